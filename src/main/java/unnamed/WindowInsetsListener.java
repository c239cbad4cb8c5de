/*
 * Forwards every insets dispatch on its view to PlayerActivity.applyWindowInsets, along with the
 * activity it was built with. It returns the same insets unchanged, so nothing is consumed here.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import com.dorbelix.leone.player.PlayerActivity;

/** Lays the controller out around the system bars and cutouts (PlayerActivity.applyWindowInsets). */
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final PlayerActivity activity;

    public WindowInsetsListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        PlayerActivity.applyWindowInsets(activity, v, insets);
        return insets;
    }
}
