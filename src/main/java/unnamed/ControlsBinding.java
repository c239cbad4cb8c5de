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
    public final ImageButton closeButton;
    public final LinearLayout orientationView;
    public final View gestureHintView;
    public final Button captionButton;
    public final ImageButton volumeButton;
    public final ImageButton playPauseButton;
    public final DefaultTimeBar progressBar;
    public final TextView resizeButton;
    public final Button rewindButton;
    public final ImageButton fullscreenButton;
    public final ImageButton trackSelectionButton;
    public final ImageButton playbackSpeedButton;
    public final ImageButton lockButton;
    public final TextView titleView;
    public final View touchArea;

    public ControlsBinding(CustomExoPlayerView root, ImageButton backButton, FrameLayout bottomBar,
            LinearLayout centerControls, FrameLayout controlsBackground, Button ffwdWithAmount, View exoLeft,
            ImageButton muteButton, ImageButton pipButton, DefaultTimeBar progressBar, TextView resizeTextView,
            Button rewWithAmount, View exoRight, ImageButton screenRotateButton, ImageButton selectTrackButton,
            ImageButton settingsButton, View exoTop, ImageButton lockPlayerButton, TextView titleView) {
        this.root = root;
        this.closeButton = backButton;
        this.orientationView = centerControls;
        this.captionButton = ffwdWithAmount;
        this.volumeButton = muteButton;
        this.playPauseButton = pipButton;
        this.progressBar = progressBar;
        this.resizeButton = resizeTextView;
        this.rewindButton = rewWithAmount;
        this.fullscreenButton = screenRotateButton;
        this.trackSelectionButton = selectTrackButton;
        this.playbackSpeedButton = settingsButton;
        this.lockButton = lockPlayerButton;
        this.titleView = titleView;
        this.gestureHintView = exoTop;
        this.touchArea = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
