/*
 * A Runnable that clears the custom error message of one player view by setting it to null, each
 * time it runs; it holds only that view.
 */
package unnamed;

import com.dorbelix.leone.player.views.CustomExoPlayerView;

/** Removes the message shown on the player view (seek amounts, resize mode, unlock hint). */
public final class TextClearRunnable implements Runnable {
    public final CustomExoPlayerView view;

    public TextClearRunnable(CustomExoPlayerView view, int kind) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setCustomErrorMessage(null);
    }
}
