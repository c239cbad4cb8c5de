/*
 * Selection wrapper that refreshes its message through updateMessage, then stores the given index
 * as the message's size.
 */
package unnamed;

public final class IndexSelector extends AbstractSelection {
    public final void selectIndex(int index) {
        updateMessage();
        ((PlaybackSettingsProto) this.message).setSize(index);
    }

    public IndexSelector(LiteMessage playbackNotification) {
        super(playbackNotification);
    }
}
