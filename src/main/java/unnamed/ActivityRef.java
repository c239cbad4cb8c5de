package unnamed;

/**
 * Holds the activity an overlay acts for. Kind 13 is the fast-seek overlay's reference to the
 * PlayerActivity.
 */
public final class ActivityRef {
    public final Object activity;

    public ActivityRef(int kind, Object activity) {
        this.activity = activity;
    }
}
