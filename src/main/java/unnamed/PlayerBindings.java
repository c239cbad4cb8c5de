/*
 * A plain holder for the player layout's views. Every field stays null until assigned, and the
 * constructor ignores its argument.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorbelix.leone.player.views.CustomExoPlayerView;
import com.dorbelix.leone.player.views.PlayerFastSeekOverlay;

/** The view binding of activity_player, filled by PlayerActivity.onCreate. */
public final class PlayerBindings implements LayoutBinding {
    public FrameLayout root;
    public AppCompatImageView brightnessIcon;
    public ProgressBar brightnessBar;
    public RelativeLayout brightnessPanel;
    public PlayerFastSeekOverlay fastSeekOverlay;
    public CustomExoPlayerView playerView;
    public AppCompatImageView volumeIcon;
    public ProgressBar volumeBar;
    public RelativeLayout volumePanel;

    public PlayerBindings(int kind) {
    }

    @Override
    public View getRoot() {
        // Returns null if root has not been assigned yet.
        return root;
    }
}
