/*
 * Holds the player's controller views for PlayerActivity. The constructor receives every view and
 * keeps most of them under new names. touchArea points at the player view itself, which is also
 * the binding's root.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.DefaultTimeBar;

import com.dorbelix.leone.player.views.CustomExoPlayerView;

/**
 * The controller views of CustomExoPlayerView, under the names PlayerActivity uses. Touches for the
 * gestures go to the player view itself, which also receives them while the controller is hidden.
 * The top strip behind the status bar is hidden once a brightness or volume drag starts.
 */
public final class ControlsBinding implements LayoutBinding {
    public final CustomExoPlayerView root;
    public final ImageButton backButton;
    public final LinearLayout centerControls;
    public final View topSpacer;
    public final Button fastForwardButton;
    public final ImageButton volumeButton;
    public final ImageButton pipButton;
    public final DefaultTimeBar progressBar;
    public final TextView resizeButton;
    public final Button rewindButton;
    public final ImageButton rotateButton;
    public final ImageButton trackSelectionButton;
    public final ImageButton settingsButton;
    public final ImageButton lockButton;
    public final TextView titleView;
    public final View touchArea;

    /**
     * Several adjacent parameters share a type (ImageButton, View, FrameLayout), so callers must
     * keep this exact order: a swap still compiles and silently binds the wrong view.
     */
    public ControlsBinding(CustomExoPlayerView root, ImageButton backButton, FrameLayout bottomBar,
            LinearLayout centerControls, FrameLayout controlsBackground, Button ffwdWithAmount, View exoLeft,
            ImageButton muteButton, ImageButton pipButton, DefaultTimeBar progressBar, TextView resizeTextView,
            Button rewWithAmount, View exoRight, ImageButton screenRotateButton, ImageButton selectTrackButton,
            ImageButton settingsButton, View exoTop, ImageButton lockPlayerButton, TextView titleView) {
        this.root = root;
        this.backButton = backButton;
        this.centerControls = centerControls;
        // Names change here: ffwdWithAmount becomes fastForwardButton, muteButton becomes
        // volumeButton and so on, so callers use only the field names.
        this.fastForwardButton = ffwdWithAmount;
        this.volumeButton = muteButton;
        this.pipButton = pipButton;
        this.progressBar = progressBar;
        this.resizeButton = resizeTextView;
        this.rewindButton = rewWithAmount;
        this.rotateButton = screenRotateButton;
        this.trackSelectionButton = selectTrackButton;
        this.settingsButton = settingsButton;
        this.lockButton = lockPlayerButton;
        this.titleView = titleView;
        // Built from exoTop, the strip that the brightness and volume drags hide.
        this.topSpacer = exoTop;
        // touchArea and root are the same view, so a touch listener set through either replaces
        // one set through the other.
        this.touchArea = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
