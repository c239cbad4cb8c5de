package unnamed;

import com.dorbelix.leone.player.PlayerActivity;

/**
 * The player screen's orientation check (the ObjectDelegateAdapter role that PlayerActivity uses;
 * that file merges many library roles and stays out of the build).
 */
public final class OrientationHelper {
    public final Object delegate;

    public OrientationHelper(Object delegate) {
        this.delegate = delegate;
    }

    public boolean isLandscape() {
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
        return ((PlayerActivity) this.delegate).getResources().getConfiguration().orientation == 2;
    }
}
