/*
 * Reports whether the wrapped delegate, cast to PlayerActivity, is currently in landscape
 * orientation according to its resources' configuration.
 */
package unnamed;

import android.content.res.Configuration;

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
        // A delegate that is not a PlayerActivity throws ClassCastException here.
        return ((PlayerActivity) this.delegate).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
