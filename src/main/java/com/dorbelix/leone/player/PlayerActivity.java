/*
 * Plays one media item or a list taken from the launching intent in a full-screen Media3 player,
 * with gesture, key, picture-in-picture and subtitle handling around it. loadMediaFromIntent turns
 * the intent's URI, its piped header suffix and its DRM extras into MediaItems, a media source
 * factory, a new ExoPlayer and a MediaSession. releasePlayer tears these down, and savePlayerState
 * first copies the item index, position, speed and play-when-ready into fields;
 * onSaveInstanceState writes those fields out and onCreate reads them back. On API 24 and above
 * the player lives from onStart to onStop, on API 23 from onResume to onPause, and onResume also
 * loads whenever no player exists. Window insets, controller visibility and PiP mode decide where
 * the controls sit, whether the system bars show and how large subtitles are drawn.
 */
package com.dorbelix.leone.player;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.media.MediaDrm;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Rational;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.BitmapLoader;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.session.CacheBitmapLoader;
import androidx.media3.session.CommandButton;
import androidx.media3.session.MediaSession;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;
import androidx.media3.ui.TrackSelectionView;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import com.dorbelix.leone.R;
import com.dorbelix.leone.player.views.CustomExoPlayerView;
import com.dorbelix.leone.player.views.PlayerFastSeekOverlay;
import com.dorbelix.leone.ui.setting.Theme;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.Objects;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KClass;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import unnamed.ActivityRef;
import unnamed.AdsDisabledChecker;
import unnamed.AppPreferences;
import unnamed.AudioHelper;
import unnamed.BaseActivity;
import unnamed.ControlClickListener;
import unnamed.ControlsBinding;
import unnamed.DisplayHelper;
import unnamed.IconClickListener;
import unnamed.IndexedObjectProvider;
import unnamed.LayoutListener;
import unnamed.MultiTaskRunnable;
import unnamed.LongClickListener;
import unnamed.MediaItemFactory;
import unnamed.MultiplexReceiver;
import unnamed.NoOpCallback;
import unnamed.OrientationHelper;
import unnamed.PermissionRequest;
import unnamed.PlayerBindings;
import unnamed.PlayerErrorMessages;
import unnamed.PlayerEventListener;
import unnamed.PlayerGestureListener;
import unnamed.PlayerViewModel;
import unnamed.PlaylistEntityMapper;
import unnamed.RotationObserver;
import unnamed.ScrollInterceptor;
import unnamed.SeekCallback;
import unnamed.SourceFactories;
import unnamed.StreamEntityMapper;
import unnamed.ToastUtil;
import unnamed.TrackSelectionCallback;
import unnamed.TrackSelectionDialogBuilder;
import unnamed.TrackSelectionListener;
import unnamed.TypedCallback;
import unnamed.UrlParser;
import unnamed.ParsedUrl;
import unnamed.ViewUtils;
import unnamed.WindowInsetsListener;
import unnamed.WrappedContext;

public class PlayerActivity extends BaseActivity implements View.OnClickListener, PlayerView.ControllerVisibilityListener {
    /**
     * Static, so one flag is shared by every instance of this activity. While it is set,
     * applyWindowInsets does not schedule the system-bar hide, and on a TV the Back key only hides
     * the controller while playing. It is separate from playerView.isPlayerLocked(), which gates
     * most key handling.
     */
    public static boolean controlsLocked;
    public CustomExoPlayerView playerView;
    public ExoPlayer player;
    public View controllerView;
    public PlayerViewModel viewModel;
    public MultiplexReceiver pipActionReceiver;
    public MediaSession mediaSession;
    public DefaultTrackSelector trackSelector;
    /**
     * Set when the track dialog opens in onClick and checked there, so a second tap does not open
     * another dialog while one is already showing.
     */
    public boolean trackSelectionShowing;
    /**
     * Items built by loadMediaFromIntent. They are replaced by an empty list on release and
     * whenever an item check fails, and are handed to setMediaItems each time a load finishes.
     */
    public List mediaItems;
    /**
     * Track parameters carried from one player instance to the next. They are restored from the
     * saved bundle or built empty in onCreate, applied to each new DefaultTrackSelector, and read
     * back from the live player before release and before state is saved.
     */
    public TrackSelectionParameters trackSelectionParameters;
    public Tracks currentTracks;
    public boolean autoPlay;
    /**
     * Item to seek to when the next player is prepared. The value -1 means none, so the player
     * starts at its default position.
     */
    public int itemIndex;
    /**
     * Content position in milliseconds within itemIndex. savePlayerState keeps it at zero or
     * above, and it is only used while itemIndex is not -1.
     */
    public long playbackPosition;
    public Uri mediaUri;
    /**
     * Created once in onCreate, and only when PiP is supported. setPipActions and
     * enterPictureInPicture both write into it, so they depend on that check having passed.
     */
    public PictureInPictureParams.Builder pipParams;
    /**
     * Multiplier set by updateSubtitleStyle and read by updateSubtitleTextSize. It stays 0 until a
     * style update has run.
     */
    public float subtitleFontScale;
    public DisplayHelper seekSteps;
    /**
     * Compared with Player.STATE_BUFFERING by updateCenterControls to hide the centre controls
     * while buffering.
     */
    public int playbackState;
    /**
     * HTTP user agent for media and licence requests. It is set from the intent extra, or from a
     * built default, only when the URL carries no user-agent header of its own.
     */
    public String userAgent;
    public RotationObserver rotationObserver;
    public OrientationHelper orientationHelper;
    public GestureDetector gestureDetector;
    public PlayerGestureListener touchListener;
    public AudioHelper audioHelper;
    public PlayerBindings viewBinding;
    public ControlsBinding binding;
    /**
     * Speed restored from the saved bundle and reapplied to each new player; savePlayerState
     * updates it from the live player.
     */
    public float playbackSpeed = 1.0F;
    /**
     * When true, updateControls gives the controller a 2.5 s timeout while playing.
     */
    public boolean controllerAutoHide = false;
    /**
     * Bounds for the PiP aspect ratio: 239/100 = 2.39, and its inverse of about 0.418. This is the
     * range Android accepts for PiP windows, so video ratios outside it are clamped before
     * setAspectRatio is called.
     */
    public final Rational maxAspectRatio = new Rational(239, 100);
    public final Rational minAspectRatio = new Rational(100, 239);
    /**
     * Posted 2.5 s after the status bar becomes visible on API 31+. It is removed in onStart and
     * onStop, and whenever insets arrive with the bar hidden or the controls locked.
     */
    public final MultiTaskRunnable hideSystemBarsRunnable = new MultiTaskRunnable(
            29,
            this
    );
    /**
     * Gathers permissions and launches the request made from loadMediaFromIntent on API 33+.
     */
    public final PermissionRequest permissionHelper = new PermissionRequest(this);
    public final ScrollInterceptor scrollInterceptor = new ScrollInterceptor(this);
    /**
     * Mirrors the PiP state from onPictureInPictureModeChanged. updateBrightnessFromPrefs and
     * onStop read it.
     */
    public boolean inPictureInPicture = false;
    /**
     * Added to playerView in onCreate and removed in onDestroy.
     */
    public final LayoutListener layoutChangeListener = new LayoutListener(
            2,
            this
    );

    /**
     * Lays out the controller around the system bars and the display cutout each time insets
     * arrive, and does nothing for null insets. Left and right insets become either padding or
     * margins on the top controls and the bottom bar, and the top controls also get a fixed 14 dp
     * of horizontal padding. On API 35 and above, spacer views on all four sides grow by the bar
     * sizes; below that, the controller view itself is padded. The buffering, error, gesture and
     * seek views are shifted by half the vertical insets so they stay centred between the bars.
     */
    public static void applyWindowInsets(PlayerActivity activity, View view, WindowInsets insets) {
        MultiTaskRunnable hideRunnable = activity.hideSystemBarsRunnable;
        if (insets != null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.S) {
                // On API 31+, a visible status bar schedules the hide 2500 ms later unless the
                // controls are locked. In any other case a pending hide is cancelled, so the bars
                // stay as they are.
                if (insets.isVisible(WindowInsets.Type.statusBars()) && !controlsLocked) {
                    activity.playerView.postDelayed(hideRunnable, 2500L);
                } else {
                    activity.playerView.removeCallbacks(hideRunnable);
                }
            }
            int insetLeft = insets.getSystemWindowInsetLeft();
            int insetRight = insets.getSystemWindowInsetRight();
            int marginLeft;
            int marginRight;
            // insets not covered by the display cutout are applied as margins, the rest as padding
            if (sdk >= Build.VERSION_CODES.P && insets.getDisplayCutout() != null) {
                // Example: a 90 px left inset that equals the cutout's safe left inset stays as
                // padding, with marginLeft 0. A 48 px left inset from a side navigation bar, with
                // a safe inset of 0, becomes marginLeft 48 and padding 0.
                if (insets.getDisplayCutout().getSafeInsetLeft() == insetLeft) {
                    marginLeft = 0;
                } else {
                    marginLeft = insetLeft;
                    insetLeft = 0;
                }
                if (insets.getDisplayCutout().getSafeInsetRight() == insetRight) {
                    marginRight = 0;
                } else {
                    marginRight = insetRight;
                    insetRight = 0;
                }
            } else {
                // Without cutout data every side inset becomes a margin, so the views move clear
                // of the bars and get no inset padding.
                marginLeft = insetLeft;
                marginRight = insetRight;
                insetLeft = 0;
                insetRight = 0;
            }
            // Uses the system display density: 14 dp at density 2.75 is 38.5, which is truncated
            // to 38 px.
            int horizontalPadding = (int) (14 * Resources.getSystem().getDisplayMetrics().density);
            int timePadding = activity.getResources()
                    .getDimensionPixelOffset(R.dimen.exo_styled_bottom_bar_time_padding);
            int bottomBarPadding;
            int progressExtraMargin;
            // API 35 path: the spacer views take the bar sizes. For example, a 66 px bottom inset
            // with a 48 px bar height gives a 114 px bottom bar with 66 px of bottom padding, and
            // the progress bar moves up by the same 66 px.
            if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                int navigationLeft = insets.getInsets(WindowInsets.Type.navigationBars()).left;
                int navigationRight = insets.getInsets(WindowInsets.Type.navigationBars()).right;
                View topView = activity.findViewById(R.id.exo_top);
                topView.getLayoutParams().height = insets.getSystemWindowInsetTop();
                ViewUtils.setMargins(topView, navigationLeft, 0, navigationRight, 0);
                View bottomBarView = (FrameLayout) activity.findViewById(R.id.exo_bottom_bar);
                ViewGroup.LayoutParams layoutParams = bottomBarView.getLayoutParams();
                int barHeight = activity.getResources()
                        .getDimensionPixelSize(R.dimen.exo_styled_bottom_bar_height);
                layoutParams.height = insets.getSystemWindowInsetBottom() + barHeight;
                bottomBarView.setLayoutParams(layoutParams);
                activity.findViewById(R.id.exo_left).getLayoutParams().width = navigationLeft;
                activity.findViewById(R.id.exo_right).getLayoutParams().width = navigationRight;
                bottomBarPadding = insets.getSystemWindowInsetBottom();
                progressExtraMargin = insets.getSystemWindowInsetBottom();
            } else {
                // Below API 35 the view that received the insets is padded top and bottom itself,
                // so the extra bottom padding and the progress margin stay at zero.
                view.setPadding(0, insets.getSystemWindowInsetTop(), 0, insets.getSystemWindowInsetBottom());
                bottomBarPadding = 0;
                progressExtraMargin = 0;
            }
            View topControls = activity.findViewById(R.id.topControls);
            int insetTop = insets.getSystemWindowInsetTop();
            topControls.setPadding(insetLeft + horizontalPadding, timePadding, horizontalPadding + insetRight,
                    timePadding);
            // The top margin equals the top inset on every API level, which places the top
            // controls below the status bar.
            ViewUtils.setMargins(topControls, marginLeft, insetTop, marginRight, 0);
            View bottomBar = activity.findViewById(R.id.exo_bottom_bar);
            bottomBar.setPadding(insetLeft, 0, insetRight, bottomBarPadding);
            ViewUtils.setMargins(bottomBar, marginLeft, 0, marginRight, 0);
            View progress = activity.findViewById(R.id.exo_progress);
            // Progress padding uses the full side insets, even where those insets became margins
            // on the bar.
            int progressLeft = insets.getSystemWindowInsetLeft();
            int progressRight = insets.getSystemWindowInsetRight();
            int progressMarginBottom = activity.getResources()
                    .getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom)
                    + progressExtraMargin;
            progress.setPadding(progressLeft, 0, progressRight, 0);
            ViewUtils.setMargins(progress, 0, 0, 0, progressMarginBottom);
            // Half of each vertical inset keeps the spinner centred between the bars: a 100 px top
            // inset and a 40 px bottom inset give margins of 50 and 20.
            ViewUtils.setMargins(activity.findViewById(R.id.exo_buffering), 0,
                    insets.getSystemWindowInsetTop() / 2, 0, insets.getSystemWindowInsetBottom() / 2);
            View errorMessage = activity.findViewById(R.id.exo_error_message);
            int errorTop = insets.getSystemWindowInsetTop() / 2;
            int errorMarginBottom = activity.getResources()
                    .getDimensionPixelSize(R.dimen.exo_error_message_margin_bottom);
            ViewUtils.setMargins(errorMessage, 0, errorTop, 0, insets.getSystemWindowInsetBottom() / 2 + errorMarginBottom);
            ViewUtils.setMargins(activity.findViewById(R.id.gestureLayout), 0,
                    insets.getSystemWindowInsetTop() / 2, 0, insets.getSystemWindowInsetBottom() / 2);
            ViewUtils.setMargins(activity.findViewById(R.id.seekLayout), 0, 0, 0,
                    insets.getSystemWindowInsetBottom() / 2);
            // Called last, after every view has taken its share of the insets.
            insets.consumeSystemWindowInsets();
        }
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(new WrappedContext(context));
    }

    /**
     * Enters PiP sized to the current video. When the PiP app-op is not allowed, it instead opens
     * the system PiP settings screen for this package, if one resolves. Before entering, the
     * controller is hidden and kept from auto-showing, and a SurfaceView gets the video's width
     * and height as its fixed buffer size. The ratio swaps width and height for a 90 or 270 degree
     * unapplied rotation, then is clamped to the bounds held in the two aspect-ratio fields.
     */
    public final void enterPictureInPicture() {
        AppOpsManager manager = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        int mode = manager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), getPackageName());
        // Returns in both cases, so PiP is not entered on this call. The user has to grant the
        // permission and trigger it again.
        if (mode != AppOpsManager.MODE_ALLOWED) {
            Intent intent = new Intent(
                    "android.settings.PICTURE_IN_PICTURE_SETTINGS",
                    Uri.fromParts("package", getPackageName(), null)
            );
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            return;
        }
        // Does nothing without a player. With no known video size (0x0, as for audio), PiP is
        // entered with whatever params were set earlier.
        if (player != null) {
            playerView.setControllerAutoShow(false);
            playerView.hideController();
            VideoSize videoSize = this.player.getVideoSize();
            if (videoSize != null && videoSize.width > 0 && videoSize.height > 0) {
                int height = videoSize.height;
                int width = videoSize.width;
                View surfaceView = playerView.getVideoSurfaceView();
                if (surfaceView instanceof SurfaceView) {
                    ((SurfaceView) surfaceView).getHolder().setFixedSize(width, height);
                }
                int rotation = videoSize.unappliedRotationDegrees;
                // Example: 1920x1080 with rotation 90 gives 1080/1920 = 0.5625. With rotation 0 it
                // gives 1920/1080, about 1.778.
                Rational rational = rotation == 90 || rotation == 270 ? new Rational(height, width) : new Rational(width, height);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // With expanded PiP on API 33+, a ratio outside the normal bounds is also set
                    // as the expanded ratio. For example, 3840x1080 (about 3.56) is kept unclamped
                    // there, while the normal ratio below is clamped to 2.39.
                    boolean hasFeature = getPackageManager().hasSystemFeature(PackageManager.FEATURE_EXPANDED_PICTURE_IN_PICTURE);
                    if (hasFeature && (rational.floatValue() > this.maxAspectRatio.floatValue() || rational.floatValue() < this.minAspectRatio.floatValue())) {
                        this.pipParams.setExpandedAspectRatio(rational);
                    }
                }
                // 3840x1080 becomes 239/100, 1080x3840 becomes 100/239, and 2560x1080 (about 2.37)
                // is left unchanged.
                if (rational.floatValue() > this.maxAspectRatio.floatValue()) {
                    rational = this.maxAspectRatio;
                } else if (rational.floatValue() < this.minAspectRatio.floatValue()) {
                    rational = this.minAspectRatio;
                }
                this.pipParams.setAspectRatio(rational);
            }
            enterPictureInPictureMode(this.pipParams.build());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the views inflated below take the chosen theme.
        setTheme(Theme.getSelected().getStyleResId());
        this.seekSteps = new DisplayHelper(this);
        this.orientationHelper = new OrientationHelper(this);
        // TV devices are always put in night mode.
        if (AdsDisabledChecker.isTelevision(this)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        super.onCreate(savedInstanceState);
        // 填充視圖綁定
        LayoutInflater layoutInflater = getLayoutInflater();
        View root = layoutInflater.inflate(R.layout.activity_player, null, false);
        int missingId;
        PlayerBindings bindings = null;
        // Each lookup stores its id in missingId before checking it. The first missing view leaves
        // the block with bindings still null, and the exception below names exactly that view. The
        // gesture and seek layouts are checked but not kept.
        find:
        {
            missingId = R.id.brightnessImageView;
            AppCompatImageView brightnessIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, missingId);
            if (brightnessIcon == null) {
                break find;
            }
            missingId = R.id.brightnessProgressBar;
            ProgressBar brightnessProgress = (ProgressBar) ViewBindings.findChildViewById(root, missingId);
            if (brightnessProgress == null) {
                break find;
            }
            missingId = R.id.brightnessRelativeLayout;
            RelativeLayout brightnessLayout = (RelativeLayout) ViewBindings.findChildViewById(root, missingId);
            if (brightnessLayout == null) {
                break find;
            }
            missingId = R.id.fast_seek_overlay;
            PlayerFastSeekOverlay fastSeekOverlay = (PlayerFastSeekOverlay) ViewBindings.findChildViewById(root, missingId);
            if (fastSeekOverlay == null) {
                break find;
            }
            missingId = R.id.gestureLayout;
            if ((RelativeLayout) ViewBindings.findChildViewById(root, missingId) == null) {
                break find;
            }
            missingId = R.id.player_view;
            CustomExoPlayerView playerViewChild = (CustomExoPlayerView) ViewBindings.findChildViewById(root, missingId);
            if (playerViewChild == null) {
                break find;
            }
            missingId = R.id.seekLayout;
            if ((RelativeLayout) ViewBindings.findChildViewById(root, missingId) == null) {
                break find;
            }
            missingId = R.id.volumeImageView;
            AppCompatImageView volumeIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, missingId);
            if (volumeIcon == null) {
                break find;
            }
            missingId = R.id.volumeProgressBar;
            ProgressBar volumeProgress = (ProgressBar) ViewBindings.findChildViewById(root, missingId);
            if (volumeProgress == null) {
                break find;
            }
            missingId = R.id.volumeRelativeLayout;
            RelativeLayout volumeLayout = (RelativeLayout) ViewBindings.findChildViewById(root, missingId);
            if (volumeLayout == null) {
                break find;
            }
            bindings = new PlayerBindings(0);
            bindings.root = (FrameLayout) root;
            bindings.brightnessIcon = brightnessIcon;
            bindings.brightnessBar = brightnessProgress;
            bindings.brightnessPanel = brightnessLayout;
            bindings.fastSeekOverlay = fastSeekOverlay;
            bindings.playerView = playerViewChild;
            bindings.volumeIcon = volumeIcon;
            bindings.volumeBar = volumeProgress;
            bindings.volumePanel = volumeLayout;
        }
        if (bindings == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        this.viewBinding = bindings;
        setContentView((FrameLayout) root);
        Window window = getWindow();
        if (window != null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.S) {
                // On API 31+ the content draws behind the system bars, so applyWindowInsets has to
                // place the controls itself.
                window.setDecorFitsSystemWindows(false);
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_DEFAULT);
                }
            }
            window.setStatusBarColor(getColor(R.color.ui_controls_background));
            window.setNavigationBarColor(getColor(R.color.ui_controls_background));
            window.setBackgroundDrawableResource(R.color.black);
            if (sdk >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Lets the video extend into the cutout on the short edges. applyWindowInsets then
                // decides, side by side, between padding and margin.
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            if (sdk >= Build.VERSION_CODES.Q) {
                window.getDecorView().setForceDarkAllowed(false);
            }
        }
        ViewModelStore modelStore = getViewModelStore();
        ViewModelProvider.Factory modelFactory = getDefaultViewModelProviderFactory();
        CreationExtras creationExtras = getDefaultViewModelCreationExtras();
        // The key matches the one ViewModelProvider.get(Class) uses by default, so this returns
        // the same instance a plain get call would. A class with no qualified name, such as a
        // local or anonymous class, is rejected first.
        ViewModelProvider resolver = new ViewModelProvider(modelStore, modelFactory, creationExtras);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(PlayerViewModel.class);
        String qualifiedName = viewModelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.viewModel = resolver.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), PlayerViewModel.class);

        this.playerView = this.viewBinding.playerView;
        this.binding = this.playerView.getBinding();
        this.playerView.setControllerVisibilityListener(this);
        this.playerView.setErrorMessageProvider(new PlayerErrorMessages(this));
        this.playerView.requestFocus();

        // Restores the last resize mode; the resize button in onClick writes the same preference.
        int resizeMode = AppPreferences.resizeMode.getValue(
                AppPreferences.INSTANCE,
                AppPreferences.delegatedProperties[17]
        );
        this.playerView.setResizeMode(resizeMode);
        this.binding.resizeButton.setText(ViewUtils.resizeModeLabel(this, resizeMode));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            getWindow().setNavigationBarContrastEnforced(false);
        }

        this.controllerView = this.playerView.findViewById(R.id.exo_controller);
        this.controllerView.setOnApplyWindowInsetsListener(new WindowInsetsListener(this));

        ProgressBar exoBuffering = (ProgressBar) findViewById(R.id.exo_buffering);
        exoBuffering.getIndeterminateDrawable()
                .setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));

        // Ad markers are drawn fully transparent, and played markers at alpha 152 of 255, about
        // 60%.
        this.binding.progressBar.setAdMarkerColor(Color.argb(0, 255, 255, 255));
        this.binding.progressBar.setPlayedAdMarkerColor(Color.argb(152, 255, 255, 255));

        this.binding.trackSelectionButton.setOnClickListener(this);
        this.binding.volumeButton.setOnClickListener(this);
        this.binding.resizeButton.setOnClickListener(this);
        this.binding.rotateButton.setOnClickListener(this);
        this.binding.backButton.setOnClickListener(this);
        this.binding.settingsButton.setOnLongClickListener(new LongClickListener());

        // One listener serves both as the gesture detector's callback and as the touch area's
        // touch listener.
        this.touchListener = new PlayerGestureListener(this, this.playerView);
        this.gestureDetector = new GestureDetector(this, this.touchListener);
        this.binding.touchArea.setOnTouchListener(this.touchListener);

        this.playerView.addOnLayoutChangeListener(this.layoutChangeListener);
        // Applies a recently saved gesture brightness before the first frame is shown.
        updateBrightnessFromPrefs();

        // The first action uses control type 1 and request code 1. Its broadcast is received by
        // the receiver that onPictureInPictureModeChanged registers while in PiP.
        if (ViewUtils.isSupportsPip(this)) {
            this.pipParams = new PictureInPictureParams.Builder();
            // The PiP button handler is installed only when the initial PiP action could be
            // registered.
            if (setPipActions(R.drawable.ic_play, R.string.exo_controls_play_description, 1, 1)) {
                this.binding.pipButton.setOnClickListener(
                        new IconClickListener(5, this)
                );
            }
        }

        Handler handler = new Handler();
        // The observer runs on a Handler for the current (main) looper and watches the system
        // auto-rotate setting. onDestroy unregisters it.
        rotationObserver = new RotationObserver(this, handler);

        getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                false,
                rotationObserver
        );

        // The overlay asks the activity for the seek seconds and the player through these two
        // callbacks, and touchListener passes gesture events on to it. onDestroy replaces and
        // clears both callbacks.
        PlayerFastSeekOverlay fastSeekOverlay = this.viewBinding.fastSeekOverlay;
        fastSeekOverlay.seekSecondsProvider = new SeekCallback(11, this);
        fastSeekOverlay.playerRef = new ActivityRef(13, this);
        this.touchListener.overlayCallback = fastSeekOverlay;

        // Keys must match onSaveInstanceState. On a fresh start, index -1 means no seek is made.
        // The position is C.TIME_UNSET and goes unused while the index is -1.
        if (savedInstanceState != null) {
            // Restores what onSaveInstanceState wrote, so the next player resumes at the same
            // item, position, speed and play state.
            trackSelectionParameters = TrackSelectionParameters.fromBundle(
                    savedInstanceState.getBundle("track_selection_parameters")
            );
            autoPlay = savedInstanceState.getBoolean("auto_play");
            itemIndex = savedInstanceState.getInt("item_index");
            playbackPosition = savedInstanceState.getLong("position");
            playbackSpeed = savedInstanceState.getFloat("play_speed");
        } else {
            TrackSelectionParameters.Builder builder = new TrackSelectionParameters.Builder();
            trackSelectionParameters = builder.build();
            autoPlay = true;
            itemIndex = -1;
            playbackPosition = C.TIME_UNSET;
        }

        // The player view's error text is centred at 18 sp and given a click handler. The lock
        // button gets the same listener type, constructed with a different number.
        TextView exoErrorMessage = (TextView) this.playerView.findViewById(R.id.exo_error_message);
        this.playerView.messageView = exoErrorMessage;
        exoErrorMessage.setGravity(Gravity.CENTER);
        this.playerView.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        this.playerView.messageView.setOnClickListener(new ControlClickListener(this.playerView, 0));
        this.playerView.getBinding().lockButton.setOnClickListener(new ControlClickListener(this.playerView, 1));

        // On TV these five buttons are hidden. Play, pause and seeking then come from keys through
        // dispatchKeyEvent and onKeyDown.
        if (AdsDisabledChecker.isTelevision(this)) {
            this.viewBinding.playerView.getBinding().backButton.setVisibility(View.GONE);
            this.viewBinding.playerView.getBinding().lockButton.setVisibility(View.GONE);
            this.viewBinding.playerView.getBinding().fastForwardButton.setVisibility(View.GONE);
            this.viewBinding.playerView.getBinding().rewindButton.setVisibility(View.GONE);
            this.viewBinding.playerView.getBinding().pipButton.setVisibility(View.GONE);
        }
    }

    /**
     * The system bars follow the controller: shown with it, and hidden again when it hides.
     */
    @Override
    public void onVisibilityChanged(int visibility) {
        ViewUtils.setSystemBarsVisible(this, this.playerView, visibility == View.VISIBLE);
    }

    /**
     * Hides the centre buttons only while playbackState is STATE_BUFFERING and shows them in every
     * other state. Without a player nothing changes.
     */
    public final void updateCenterControls() {
        if (player != null) {
            boolean buffering = this.playbackState == Player.STATE_BUFFERING;
            this.binding.centerControls.setVisibility(buffering ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Builds the player from the current intent when none exists, then seeks, sets the items,
     * prepares and applies play-when-ready. The DRM extras and the rewritten action are put on a
     * copy, so getIntent() is left unchanged. It returns with no player when no URI is found, when
     * URL decoding fails, or when an item check empties the list. When a player already exists, it
     * only reapplies the stored index, position, items and play state.
     */
    public final void loadMediaFromIntent() {
        if (player == null) {
            Intent intentOriginal = getIntent();

            Intent intent = new Intent(intentOriginal);

            String action = intent.getAction();
            String type = intent.getType();
            Uri rawUri = intent.getData();
            // A list brings its items as extras: its first item stands for it here.
            if (rawUri == null && "com.dorbelix.leone.action.VIEW_LIST".equals(action) && intent.hasExtra("uri_0")) {
                rawUri = Uri.parse(intent.getStringExtra("uri_0"));
            }
            // Every branch passes the URI through StreamEntityMapper.resolveUrl and keeps the
            // original when that returns null or throws.
            if ("com.dorbelix.leone.action.VIEW".equals(action) && rawUri != null) {
                try {
                    String realUrl = StreamEntityMapper.resolveUrl(rawUri);
                    if (realUrl != null) {
                        rawUri = Uri.parse(realUrl);
                    }
                } catch (Exception ignored) {
                }
                this.mediaUri = rawUri;
            } else if (Intent.ACTION_SEND.equals(action) && type != null) {
                // Shared text is parsed as a URI. Any other shared type is read from EXTRA_STREAM,
                // which may be null; a null URI ends the load below.
                if ("text/plain".equals(type)) {
                    String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if (sharedText != null) {
                        Uri parsed = Uri.parse(sharedText);
                        try {
                            String realUrl = StreamEntityMapper.resolveUrl(parsed);
                            if (realUrl != null) {
                                parsed = Uri.parse(realUrl);
                            }
                        } catch (Exception ignored) {
                        }
                        this.mediaUri = parsed;
                    }
                } else {
                    Uri streamUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    try {
                        String realUrl = StreamEntityMapper.resolveUrl(streamUri);
                        if (realUrl != null) {
                            streamUri = Uri.parse(realUrl);
                        }
                    } catch (Exception ignored) {
                    }
                    this.mediaUri = streamUri;
                }
            } else {
                try {
                    String realUrl = StreamEntityMapper.resolveUrl(rawUri);
                    if (realUrl != null) {
                        rawUri = Uri.parse(realUrl);
                    }
                } catch (Exception ignored) {
                }
                this.mediaUri = rawUri;
            }

            // With nothing to play, the activity stays open without a player.
            if (mediaUri == null) return;

            String decodedUrl;
            try {
                // Decoding turns escaped separators back into literal characters, so "%7C" becomes
                // "|" before the header suffix is looked for. A malformed escape throws
                // IllegalArgumentException and ends the load. UTF-8 is always supported, so the
                // checked exception is only rethrown unchecked.
                decodedUrl = URLDecoder.decode(mediaUri.toString(), "utf-8");
            } catch (IllegalArgumentException ignored) {
                return;
            } catch (UnsupportedEncodingException e) {
                throw rethrow(e);
            }

            // Headers follow the first "|" as name=value pairs joined by "&". For example,
            // "…/v.m3u8|Referer=a&drmScheme=widevine" gives {Referer=a}. Pairs without "=" are
            // dropped, a repeated name keeps its last value, and the two DRM names are always
            // removed because they are read separately below.
            int pipeIndex = decodedUrl.indexOf('|');
            Map headers;
            if (pipeIndex < 0) {
                headers = Collections.EMPTY_MAP;
            } else {
                String[] headerPairs = decodedUrl.substring(pipeIndex + 1).split("&");
                HashMap headerMap = new HashMap(headerPairs.length);
                for (String header : headerPairs) {
                    int eqIndex = header.indexOf('=');
                    if (eqIndex >= 0) {
                        String key = header.substring(0, eqIndex);
                        String value = header.substring(eqIndex + 1);
                        headerMap.put(key, value);
                        headerMap.remove("drmLicense");
                        headerMap.remove("drmScheme");
                    }
                }
                headers = headerMap;
            }

            String name = getIntent().getStringExtra("name");
            String origin = getIntent().getStringExtra("origin");
            String referer = getIntent().getStringExtra("referer");
            String cookie = getIntent().getStringExtra("cookie");

            // The check is case-insensitive over the whole decoded URL. When "user-agent" is
            // found, userAgent keeps whatever value it had before.
            if (!decodedUrl.toLowerCase().contains("user-agent")) {
                String intentUserAgent = getIntent().getStringExtra("userAgent");
                if (TextUtils.isEmpty(intentUserAgent)) {
                    intentUserAgent = ViewUtils.buildUserAgent(this);
                }
                userAgent = intentUserAgent;
            }

            String resolvedUrl;
            // The text after the last "|" is appended as a query string to a fixed base, so that
            // UrlParser can split it into name/value parameters. A parse failure just skips the
            // DRM handling.
            if (decodedUrl.contains("|")) {
                String queryBase = "https://ns.com/v?";
                String headerQuery = queryBase + decodedUrl.substring(
                        decodedUrl.lastIndexOf("|") + 1);

                ParsedUrl parsedUri;
                try {
                    UrlParser parser = new UrlParser(0);
                    parser.parse(null, headerQuery);
                    parsedUri = parser.build();
                } catch (IllegalArgumentException ignored) {
                    parsedUri = null;
                }

                // DRM extras are derived only when both names appear somewhere in the decoded URL.
                if (parsedUri != null && decodedUrl.contains("drmScheme") && decodedUrl.contains("drmLicense")) {
                    String drmScheme = null;
                    List queryParameters = parsedUri.parameters;

                    // names and values alternate in the list
                    if (queryParameters != null) {
                        // Walks the even indices 0, 2, 4 and so on, and takes the value at the
                        // next index for the first "drmScheme" name. For example, [drmScheme,
                        // widevine, Referer, a] stops at 0 with "widevine". An empty list gives an
                        // empty progression, so the loop is skipped.
                        IntProgression indices = RangesKt.step(RangesKt.until(0, queryParameters.size()), 2);
                        int first = indices.getFirst();
                        int last = indices.getLast();
                        int step = indices.getStep();
                        if ((step > 0 && first <= last) || (step < 0 && last <= first)) {
                            while (true) {
                                if ("drmScheme".equals(queryParameters.get(first))) {
                                    drmScheme = (String) queryParameters.get(first + 1);
                                    break;
                                }
                                if (first == last) {
                                    break;
                                }
                                first += step;
                            }
                        }
                    }

                    if (drmScheme != null) {
                        // Whitespace is stripped, so " widevine " is stored as "widevine".
                        intent.putExtra("drm_scheme", drmScheme.replaceAll("\\s", ""));
                    }
                    // The licence is the text after the last "drmLicense=" in the parsed URL's
                    // baseUrl, up to an optional trailing "|" part.
                    String drmLicense = PlaylistEntityMapper.extractGroup(
                            parsedUri.baseUrl,
                            ".*drmLicense=(.*?)(\\|.*)?$"
                    );

                    // Accepts http, https, rtmp, rtmps or rtsp with a host name or a dotted IPv4
                    // address, an optional port and an optional path or query.
                    String urlPattern = "^(?:https?|rtmps?|rtsp)://(?:[a-zA-Z0-9.-]+|\\d{1,3}(?:\\.\\d{1,3}){3})(?::\\d+)?(?:[/?].*)?$";

                    // Anything else, including inline "kid:key" text or a null result, is stored
                    // under drm_license_uri_byte for the local-key branch below.
                    if (drmLicense != null && Pattern.compile(urlPattern).matcher(drmLicense).matches()) {
                        intent.putExtra("drm_license_uri", drmLicense);
                    } else {
                        intent.putExtra("drm_license_uri_byte", drmLicense);
                    }
                }
                // The pattern's first group is everything before the first "|", and it becomes the
                // media URL.
                resolvedUrl = PlaylistEntityMapper.extractGroup(
                        decodedUrl, "(.+?)(\\|.*)?"
                );
            } else {
                resolvedUrl = mediaUri.toString();
            }

            Uri outputUri = null;
            if (resolvedUrl != null) {
                outputUri = Uri.parse(resolvedUrl);
            }

            // Falls back to the last path segment, for example "movie.mp4" for a URL ending in
            // /movie.mp4.
            if (TextUtils.isEmpty(name) && outputUri != null) {
                name = outputUri.getLastPathSegment();
            }

            this.binding.titleView.setText(name);
            this.binding.titleView.setSelected(true);

            // Rewriting the action to VIEW funnels SEND and external VIEW intents into the
            // single-item branch. VIEW_LIST is kept, so its items are read below.
            if (outputUri != null && !"com.dorbelix.leone.action.VIEW_LIST".equals(action)) {
                intent.setAction("com.dorbelix.leone.action.VIEW").setData(outputUri);
            }
            String intentAction = intent.getAction();

            List checkedItems;

            // Only the two app actions reach item building. Any other action shows an error,
            // finishes the activity and leaves the list empty.
            if ("com.dorbelix.leone.action.VIEW_LIST".equals(intentAction) || "com.dorbelix.leone.action.VIEW".equals(intentAction)) {
                ArrayList intentItems = new ArrayList();
                if ("com.dorbelix.leone.action.VIEW_LIST".equals(intent.getAction())) {
                    int index = 0;
                    // List items are read from the consecutive extras uri_0, uri_1 and so on, up
                    // to the first gap. Each passes its own suffix, such as "_2", to
                    // MediaItemFactory; a single item passes an empty suffix.
                    while (intent.hasExtra("uri_" + index)) {
                        String uriString = intent.getStringExtra("uri_" + index);
                        intentItems.add(MediaItemFactory.createMediaItem(Uri.parse(uriString), intent, "_" + index));
                        index++;
                    }
                } else {
                    intentItems.add(MediaItemFactory.createMediaItem(intent.getData(), intent, ""));
                }
                ArrayList itemsToPlay = new ArrayList(intentItems);
                checkedItems = itemsToPlay;
                // Items are checked in order, and the first failing check ends the loop with an
                // empty list, so one bad item stops the whole list.
                for (int i = 0; i < itemsToPlay.size(); i++) {
                    MediaItem item = (MediaItem) itemsToPlay.get(i);
                    // An item that needs cleartext traffic on a build that disallows it closes the
                    // activity.
                    if (!Util.checkCleartextTrafficPermitted(item)) {
                        showToast(R.string.error_cleartext_not_permitted);
                        finish();
                        checkedItems = Collections.EMPTY_LIST;
                        break;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // On API 33+ the video read permission is requested with no-op callbacks
                        // and the item is kept, so loading carries on while the dialog shows.
                        String[] permissions = {Manifest.permission.READ_MEDIA_VIDEO};
                        PermissionRequest request = this.permissionHelper;
                        ((ArrayList) request.permissions).addAll(Arrays.asList(permissions));
                        request.onGranted = new NoOpCallback(16);
                        request.onDenied = new NoOpCallback(16);
                        ActivityResultLauncher launcher = request.launcher;
                        if (launcher != null) {
                            launcher.launch(((ArrayList) request.permissions).toArray(new String[0]));
                        }
                    } else {
                        MediaItem.LocalConfiguration localConfiguration = item.localConfiguration;
                        if (localConfiguration != null) {
                            // Below API 33, each local item and its subtitle URIs are checked. A
                            // request started here empties the list, and
                            // onRequestPermissionsResult calls this method again after a grant.
                            boolean needsPermission = Util.maybeRequestReadExternalStoragePermission(this, localConfiguration.uri);
                            if (!needsPermission) {
                                List subtitleConfigurations = localConfiguration.subtitleConfigurations;
                                for (int j = 0; j < subtitleConfigurations.size(); j++) {
                                    if (Util.maybeRequestReadExternalStoragePermission(this, ((MediaItem.SubtitleConfiguration) subtitleConfigurations.get(j)).uri)) {
                                        needsPermission = true;
                                        break;
                                    }
                                }
                            }
                            if (needsPermission) {
                                checkedItems = Collections.EMPTY_LIST;
                                break;
                            }
                        }
                    }
                    MediaItem.DrmConfiguration drmConfiguration = item.localConfiguration.drmConfiguration;
                    if (drmConfiguration != null) {
                        UUID drmSchemeUuid = drmConfiguration.scheme;
                        // Before API 27, ClearKey support is checked under the common PSSH UUID
                        // instead of the ClearKey UUID.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1 && Objects.equals(drmSchemeUuid, C.CLEARKEY_UUID)) {
                            drmSchemeUuid = C.COMMON_PSSH_UUID;
                        }
                        // A scheme this device cannot handle closes the activity.
                        if (!MediaDrm.isCryptoSchemeSupported(drmSchemeUuid)) {
                            showToast(R.string.error_drm_unsupported_scheme);
                            finish();
                            checkedItems = Collections.EMPTY_LIST;
                            break;
                        }
                    }
                }
            } else {
                String toastText = getString(R.string.unexpected_intent_action, intentAction);
                Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
                finish();
                checkedItems = Collections.EMPTY_LIST;
            }

            this.mediaItems = checkedItems;

            // Also reached after finish(), so no player is built for a rejected intent.
            if (this.mediaItems.isEmpty()) return;

            Map drmHeaders;
            // Request properties from the intent are parsed as given. Without them a
            // case-insensitive map is used, so the lowercase containsKey checks below match any
            // capitalisation.
            String drmRequestProperties = intent.getStringExtra("drm_key_request_properties");
            if (drmRequestProperties != null) {
                drmHeaders = ToastUtil.parseProperties(drmRequestProperties);
            } else {
                drmHeaders = new TreeMap(String.CASE_INSENSITIVE_ORDER);
            }

            // The Cookie, Origin and Referer extras are added only when that header is not already
            // present.
            if (!TextUtils.isEmpty(cookie) && !drmHeaders.containsKey("cookie")) {
                drmHeaders.put("Cookie", cookie);
            }

            if (!TextUtils.isEmpty(origin) && !drmHeaders.containsKey("origin")) {
                drmHeaders.put("Origin", origin);
            }

            if (!TextUtils.isEmpty(referer) && !drmHeaders.containsKey("referer")) {
                drmHeaders.put("Referer", referer);
            }

            // Headers from the URL suffix are added last, so they replace entries with the same
            // name; in the case-insensitive map this holds whatever the case.
            drmHeaders.putAll(headers);

            // Saved track parameters are applied first, and tunneling, when enabled, is layered on
            // top of them.
            this.trackSelector = new DefaultTrackSelector(this);
            this.trackSelector.setParameters(this.trackSelectionParameters);

            boolean tunnelingEnabled = AppPreferences.tunneling.getValue(
                    AppPreferences.INSTANCE,
                    AppPreferences.delegatedProperties[13]
            );
            if (tunnelingEnabled) {
                DefaultTrackSelector.Parameters parameters = this.trackSelector.getParameters();
                DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
                builder.setTunnelingEnabled(true);
                this.trackSelector.setParameters(builder.build());
            }

            String drmLicenseByteString = intent.getStringExtra("drm_license_uri_byte");
            String drmSchemeName = intent.getStringExtra("drm_scheme");
            DefaultMediaSourceFactory mediaSourceFactory;
            // Local keys are used only when the byte-style licence contains ":" and the scheme
            // name is recognised. Every other case takes the normal licence path in the else
            // branch.
            if (drmLicenseByteString != null && drmLicenseByteString.contains(":") && PlaylistEntityMapper.parseScheme(drmSchemeName) != null) {
                String normalizedScheme = MediaItemFactory.toDrmName(drmSchemeName);

                UUID requestUuid;

                // Known names map to their Media3 UUID. Any other name is tried as a literal UUID
                // string and stays null if it is not one.
                switch (normalizedScheme) {
                    case "playready":
                        requestUuid = C.PLAYREADY_UUID;
                        break;
                    case "widevine":
                        requestUuid = C.WIDEVINE_UUID;
                        break;
                    case "clearkey":
                        requestUuid = C.CLEARKEY_UUID;
                        break;
                    default:
                        requestUuid = null;
                        try {
                            requestUuid = UUID.fromString(drmSchemeName);
                        } catch (RuntimeException ignored) {
                        }
                        break;
                }

                // Throws NullPointerException when no UUID could be resolved, which ends the load.
                requestUuid.getClass();

                // "kid:key" pairs are converted to one ClearKey JSON response holding every key
                Object result;
                try {
                    // Text that contains "kid" is used as the key response unchanged.
                    if (StringsKt.contains(drmLicenseByteString, "kid", false)) {
                        result = drmLicenseByteString.getBytes(Charsets.UTF_8);
                    } else {
                        // Pairs are split on "|" if one is present, otherwise on ",". For example,
                        // "k1:v1,k2:v2" yields two JSON key objects, each side passed through
                        // decodeBytes and then encodeBytes. A pair without ":" uses the whole pair
                        // as both key and id.
                        Iterable pairs = StringsKt.split(drmLicenseByteString, new String[]{StringsKt.contains(drmLicenseByteString, "|", false) ? "|" : ","}, false, 0);
                        ArrayList keyObjects = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs, 10));
                        for (String pair : (Iterable<String>) pairs) {
                            String key = PlaylistEntityMapper.encodeBytes(PlaylistEntityMapper.decodeBytes(StringsKt.substringBefore(pair, ":", pair)));
                            String val = PlaylistEntityMapper.encodeBytes(PlaylistEntityMapper.decodeBytes(StringsKt.substringAfter(pair, ":", pair)));
                            String text = "{\"kty\":\"oct\",\"k\":\"" + val + "\",\"kid\":\"" + key + "\"}";

                            keyObjects.add(text);
                        }
                        result = ("{\"keys\":[" + String.join(",", keyObjects) + "],\"type\":\"temporary\"}").getBytes(Charsets.UTF_8);
                    }
                } catch (Throwable e) {
                    result = e;
                }

                // If decoding or encoding threw, the same JSON is rebuilt from the raw pair sides,
                // with no conversion.
                if (result instanceof Throwable) {
                    Iterable pairs = StringsKt.split(drmLicenseByteString, new String[]{StringsKt.contains(drmLicenseByteString, "|", false) ? "|" : ","}, false, 0);
                    ArrayList keyObjects = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs, 10));

                    for (String pair : (Iterable<String>) pairs) {
                        String key = StringsKt.substringBefore(pair, ":", pair);
                        String val = StringsKt.substringAfter(pair, ":", pair);
                        String text = "{\"kty\":\"oct\",\"k\":\"" + val + "\",\"kid\":\"" + key + "\"}";

                        keyObjects.add(text);
                    }

                    result = ("{\"keys\":[" + String.join(",", keyObjects) + "],\"type\":\"temporary\"}").getBytes(Charsets.UTF_8);
                }

                byte[] keyResponse = (byte[]) result;
                // LocalMediaDrmCallback answers every key request with these fixed bytes, so no
                // licence server is contacted.
                LocalMediaDrmCallback keyCallback = new LocalMediaDrmCallback(keyResponse);
                HashMap keyRequestParameters = new HashMap();
                int[] clearContentTrackTypes = new int[0];
                DefaultLoadErrorHandlingPolicy loadPolicy = new DefaultLoadErrorHandlingPolicy();
                // Uses one session for all tracks and no sessions for clear tracks, and lets clear
                // samples play before the keys are loaded.
                DefaultDrmSessionManager drmSessionManager = new DefaultDrmSessionManager.Builder()
                        .setUuidAndExoMediaDrmProvider(requestUuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                        .setKeyRequestParameters(keyRequestParameters).setMultiSession(false)
                        .setUseDrmSessionsForClearContent(clearContentTrackTypes).setPlayClearSamplesWithoutKeys(true)
                        .setLoadErrorHandlingPolicy(loadPolicy).build(keyCallback);
                DataSource.Factory dataSourceFactory = SourceFactories.createHttpDataSourceFactory(this, userAgent, drmHeaders);
                ExtractorsFactory extractorsFactory = SourceFactories.createExtractorsFactory();
                mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory);
                // The fixed session manager is supplied to the factory through TypedCallback.
                mediaSourceFactory.setDrmSessionManagerProvider(new TypedCallback(8, drmSessionManager));
            } else {
                DataSource.Factory dataSourceFactory = SourceFactories.createHttpDataSourceFactory(this, userAgent, drmHeaders);

                ExtractorsFactory extractorsFactory = SourceFactories.createExtractorsFactory();

                mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory);
                // licence requests go out with the same user agent and DRM headers
                DefaultDrmSessionManagerProvider licenceSessions = new DefaultDrmSessionManagerProvider();
                licenceSessions.setDrmHttpDataSourceFactory(dataSourceFactory);
                mediaSourceFactory.setDrmSessionManagerProvider(licenceSessions);
            }

            boolean frameRateCheckEnabled = AppPreferences.frameRateCheck.getValue(
                    AppPreferences.INSTANCE,
                    AppPreferences.delegatedProperties[20]
            );

            currentTracks = Tracks.EMPTY;

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
            // Asynchronous codec queueing is switched off. The extension renderer mode and decoder
            // fallback come from preferences.
            renderersFactory.forceDisableMediaCodecAsynchronousQueueing();
            renderersFactory.setExtensionRendererMode(((Number) AppPreferences.decoderPriority.getValue(
                    AppPreferences.INSTANCE,
                    AppPreferences.delegatedProperties[15]
            )).intValue());
            renderersFactory.setEnableDecoderFallback(AppPreferences.decoderFallback.getValue(
                    AppPreferences.INSTANCE,
                    AppPreferences.delegatedProperties[16]
            ));
            ExoPlayer.Builder builder = new ExoPlayer.Builder(this, renderersFactory);

            // A builder produces one player only.
            builder.setTrackSelector(this.trackSelector);
            builder.setMediaSourceFactory(mediaSourceFactory);
            ExoPlayer player = builder.build();

            this.player = player;
            this.audioHelper = new AudioHelper(this, player);
            this.player.addListener(new PlayerEventListener(this));
            this.player.setPlaybackSpeed(this.playbackSpeed);
            // With frame-rate checks on, the display rate changes only when the switch is
            // seamless; with them off it never changes.
            this.player.setVideoChangeFrameRateStrategy(frameRateCheckEnabled
                    ? C.VIDEO_CHANGE_FRAME_RATE_STRATEGY_ONLY_IF_SEAMLESS : C.VIDEO_CHANGE_FRAME_RATE_STRATEGY_OFF);

            if (AppPreferences.skipSilence.getValue(AppPreferences.INSTANCE, AppPreferences.delegatedProperties[14])) {
                this.player.setSkipSilenceEnabled(true);
            }
            this.playerView.setPlayer(this.player);

            // A session left from a previous player is released before a new one is built for this
            // player.
            MediaSession session = this.mediaSession;
            if (session != null) {
                session.release();
            }

            // Creates the MediaSession().
            try {
                // Build can throw IllegalStateException. It is only logged, and playback goes on.
                MediaSession.Callback sessionCallback = new MediaSession.Callback() {};
                Bundle sessionExtras = new Bundle();
                Bundle tokenExtras = new Bundle();
                ImmutableList<CommandButton> emptyList = ImmutableList.of();
                BitmapLoader bitmapLoader = new CacheBitmapLoader(new DataSourceBitmapLoader(this));
                this.mediaSession = new MediaSession.Builder(this, this.player).setCustomLayout(emptyList)
                        .setMediaButtonPreferences(emptyList).setCommandButtonsForMediaItems(emptyList).setCallback(sessionCallback)
                        .setSessionExtras(sessionExtras).setExtras(tokenExtras).setBitmapLoader(bitmapLoader).build();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            // Every new player starts unlocked.
            this.playerView.setPlayerLocked(false);

            // Opens the audio-effect session for the new player's session id and enables the PiP
            // button. These are the counterparts of the close broadcast and the disable in
            // releasePlayer.
            sendAudioEffectBroadcast(true);
            setPipButtonEnabled(true);
        }

        // Runs for new and existing players alike. With a stored index the seek comes first and
        // setMediaItems is told not to reset, so the saved item and position survive. With -1 the
        // position resets to the start of the first item.
        int index = this.itemIndex;
        boolean hasIndex = index != -1;
        if (hasIndex) {
            this.player.seekTo(index, playbackPosition);
        }

        this.player.setMediaItems(mediaItems, !hasIndex);
        this.player.prepare();
        this.player.setPlayWhenReady(autoPlay);
        updateControls();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The volume keys take the usual way, so the system changes the volume.
        int code = event.getKeyCode();
        boolean volumeKey = code == KeyEvent.KEYCODE_VOLUME_UP || code == KeyEvent.KEYCODE_VOLUME_DOWN || code == KeyEvent.KEYCODE_VOLUME_MUTE;
        if (AdsDisabledChecker.isTelevision(this) && !this.playerView.isPlayerLocked() && !volumeKey) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                onKeyDown(event.getKeyCode(), event);
                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onKeyUp(event.getKeyCode(), event);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Counts as muted only when a player exists and its volume is exactly 0. The volume button
     * only ever sets 0 or 1, and no player counts as not muted.
     */
    public final boolean isMuted() {
        ExoPlayer player = this.player;
        if (player != null) {
            if (player.getVolume() == 0.0f) {
                return true;
            }
        }
        return false;
    }

    /**
     * Announces the opening or closing of the player's audio session to audio-effect apps. It
     * needs a non-null player, because it reads the session id. A SecurityException from
     * sendBroadcast is logged and ignored.
     */
    public final void sendAudioEffectBroadcast(boolean open) {
        // Send system broadcast intent for audio effect
        String action = open
                ? AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION
                : AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION;

        Intent intent = new Intent(action);

        int sessionId = this.player.getAudioSessionId();

        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());

        // The content type is sent only on open.
        if (open) {
            intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MOVIE);
        }
        try {
            sendBroadcast(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Teardown order matters. The close broadcast needs the live player's audio session id. Track
     * parameters and position are captured before the player is torn down. UI references are
     * cleared last. The PiP button is disabled even when there was no player.
     */
    public final void releasePlayer() {
        if (this.player != null) {
            // 發送音頻效果廣播（關閉）
            sendAudioEffectBroadcast(false);
            MediaSession mediaSession = this.mediaSession;
            if (mediaSession != null) {
                mediaSession.release();
            }
            ExoPlayer current = this.player;
            if (current != null) {
                this.trackSelectionParameters = current.getTrackSelectionParameters();
            }
            // 保存 Player 的狀態
            savePlayerState();
            this.player.release();

            this.player = null;

            this.playerView.setPlayer(null);

            // With a null player and an empty list, the next loadMediaFromIntent rebuilds
            // everything.
            this.mediaItems = Collections.EMPTY_LIST;
        }

        setPipButtonEnabled(false);
    }

    /**
     * Clamps the target to [0, duration], or only at 0 while the duration is unknown (live). For
     * example, position 5000 with an increment of -10000 seeks to 0.
     */
    public final void seekBy(long incrementMs) {
        ExoPlayer player = this.player;
        if (player != null) {
            long newPosition = player.getCurrentPosition() + incrementMs;
            if (this.player != null) {
                if (newPosition < 0L) {
                    newPosition = 0L;
                } else if (this.player.getDuration() != C.TIME_UNSET && newPosition > this.player.getDuration()) {
                    newPosition = this.player.getDuration();
                }

                // Always seeks within the current item and never moves to another one.
                int currentMediaItemIndex = this.player.getCurrentMediaItemIndex();

                this.player.seekTo(currentMediaItemIndex, newPosition);
            }
        }
    }

    /**
     * Landscape uses the scale times SubtitleView.DEFAULT_TEXT_SIZE_FRACTION (0.0533). Otherwise the size is divided by the screen's long-to-short ratio. For example,
     * 1080x2400 gives 2.22, so 0.0533 / 2.22 ≈ 0.024 at scale 1.
     */
    public final void updateSubtitleTextSize(int orientation) {
        SubtitleView subtitleView = this.playerView.getSubtitleView();
        if (subtitleView == null) {
            return;
        }
        float baseFraction = SubtitleView.DEFAULT_TEXT_SIZE_FRACTION;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            subtitleView.setFractionalTextSize(this.subtitleFontScale * baseFraction);
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float screenRatio = (float) metrics.heightPixels / metrics.widthPixels;
        // Inverting ratios below 1 makes the divisor always long side over short side, whichever
        // way the screen is held.
        if (screenRatio < 1.0f) {
            screenRatio = 1.0f / screenRatio;
        }
        subtitleView.setFractionalTextSize(this.subtitleFontScale * baseFraction / screenRatio);
    }

    /**
     * Applies a saved gesture brightness to the window, or hands brightness back to the system
     * while in PiP.
     */
    public final void updateBrightnessFromPrefs() {
        // In PiP the window returns to system brightness.
        if (this.inPictureInPicture) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            if (attributes.screenBrightness != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
                attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                getWindow().setAttributes(attributes);
            }
            return;
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean brightnessGestureControl = sharedPreferences.getBoolean(getString(R.string.brightness_gesture_control_key), true);
        float newBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        // With gesture control off, the window is left as it is, even when an override is already
        // set.
        if (!brightnessGestureControl) {
            return;
        }
        SharedPreferences brightnessPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        long savedAt = brightnessPreferences.getLong(getString(R.string.screen_brightness_timestamp_key), 0L);
        // A saved gesture brightness is reused only if saved within the last 4 hours. Otherwise the
        // system level is followed. Attributes are written only on change.
        if (System.currentTimeMillis() - savedAt <= TimeUnit.HOURS.toMillis(4L)) {
            // Example: a value saved 5 hours ago is 18,000,000 ms old, more than the 14,400,000 ms
            // limit, so BRIGHTNESS_OVERRIDE_NONE is applied instead.
            newBrightness = brightnessPreferences.getFloat(getString(R.string.screen_brightness_key), WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        }
        if (newBrightness != attributes.screenBrightness) {
            attributes.screenBrightness = newBrightness;
            getWindow().setAttributes(attributes);
        }
    }

    /**
     * Shows or hides the rotate button, unless the full-screen preference controls orientation,
     * and always sets its icon from the current orientation.
     */
    public final void updateRotateButton() {
        if (!AppPreferences.fullScreenPlayer.getValue(
                AppPreferences.INSTANCE, AppPreferences.delegatedProperties[18])) {
            boolean isTelevision = AdsDisabledChecker.isTelevision(this);
            boolean visible;

            // Hidden on TV. While system auto-rotate is on, it is also hidden on screens smaller
            // than SCREENLAYOUT_SIZE_LARGE; large and xlarge screens keep it.
            if (isTelevision) {
                visible = false;
            } else if (Settings.System.getInt(
                    ((PlayerActivity) this.orientationHelper.delegate).getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION,
                    0) == 1 && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE) {
                visible = false;
            } else {
                visible = true;
            }

            this.binding.rotateButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        // Landscape shows the exit icon, portrait the enter icon.
        int drawableRes = this.orientationHelper.isLandscape()
                ? R.drawable.exo_styled_controls_fullscreen_exit
                : R.drawable.exo_styled_controls_fullscreen_enter;

        this.binding.rotateButton.setImageDrawable(ContextCompat.getDrawable(this, drawableRes)
        );
    }

    public final void showToast(int resId) {
        String msg = getString(resId);
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Refreshes the volume icon, the rotate button, whether track selection is enabled, and the
     * centre controls. loadMediaFromIntent calls it after preparing.
     */
    public final void updateControls() {
        boolean muted = isMuted();

        int iconResId = muted ? R.drawable.ic_volume_off : R.drawable.ic_volume_up;

        this.binding.volumeButton
                .setImageDrawable(ContextCompat.getDrawable(this, iconResId));

        updateRotateButton();

        // Enabled only while a player exists and has tracks the dialog can offer.
        this.binding.trackSelectionButton.setEnabled(
                this.player != null && TrackSelectionDialogBuilder.hasTrackSelection(this.player));

        updateCenterControls();

        // The timeout is only set here, never cleared.
        if (this.controllerAutoHide) {
            Player player = this.player;
            if (player != null && player.isPlaying()) {
                this.playerView.setControllerShowTimeoutMs(2500);
            }
        }
    }

    /**
     * Skipped while the controls binding is null. The opacity is a percentage resource divided by
     * 100, so a value of 33 gives alpha 0.33.
     */
    public final void setPipButtonEnabled(boolean enabled) {
        ControlsBinding binding = this.binding;
        if (binding != null) {
            binding.pipButton.setEnabled(enabled);

            int resId = enabled
                    ? R.integer.exo_media_button_opacity_percentage_enabled
                    : R.integer.exo_media_button_opacity_percentage_disabled;

            binding.pipButton.setAlpha(getResources().getInteger(resId) / 100.0f);
        }
    }

    /**
     * Also removes the task, so the player does not stay in the recents list.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finishAndRemoveTask();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == this.binding.volumeButton.getId()) {
            if (this.player != null) {
                // Toggles between full volume 1.0 and silence 0.0. Any other level counts as not
                // muted, so it becomes 0.
                float volume = isMuted() ? 1.0f : 0.0f;

                this.player.setVolume(volume);
                boolean muted = isMuted();

                int iconResId = muted ? R.drawable.ic_volume_off : R.drawable.ic_volume_up;

                this.binding.volumeButton
                        .setImageDrawable(ContextCompat.getDrawable(this, iconResId));
            }
        } else if (view.getId() == this.binding.resizeButton.getId()) {
            if (this.playerView != null) {
                int nextMode;
                int currentMode = this.playerView.getResizeMode();

                // Cycles fit → fill → zoom → fit. Any other stored mode restarts at fit. The choice is
                // persisted and its label shown for 1.2 s.
                if (currentMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                    nextMode = AspectRatioFrameLayout.RESIZE_MODE_FILL;
                } else if (currentMode == AspectRatioFrameLayout.RESIZE_MODE_FILL) {
                    nextMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
                } else {
                    nextMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
                }

                AppPreferences.resizeMode.setValue(
                        AppPreferences.INSTANCE,
                        AppPreferences.delegatedProperties[17],
                        nextMode
                );

                this.playerView.setResizeMode(nextMode);
                this.binding.resizeButton.setText(ViewUtils.resizeModeLabel(this, nextMode));

                // Reads the mode back from the view, which now holds nextMode.
                ViewUtils.showTemporaryMessage(
                        this.playerView,
                        ViewUtils.resizeModeLabel(this, this.playerView.getResizeMode()),
                        1200L
                );
            }
        } else if (view.getId() == this.binding.rotateButton.getId()) {
            // Flips between user portrait and sensor landscape, then refreshes the icon.
            boolean isLandscape = orientationHelper.isLandscape();
            PlayerActivity context = (PlayerActivity) orientationHelper.delegate;
            if (isLandscape) {
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            } else {
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            updateRotateButton();
        } else {
            // trackSelectionShowing stops a second dialog from opening while one is showing.
            if (view == this.binding.trackSelectionButton && !this.trackSelectionShowing && TrackSelectionDialogBuilder.hasTrackSelection(this.player)) {
                this.trackSelectionShowing = true;
                ExoPlayer player = this.player;
                TrackSelectionListener trackSelectionListener = new TrackSelectionListener(this);
                Tracks tracks = player.getCurrentTracks();
                TrackSelectionParameters parameters = player.getTrackSelectionParameters();
                // Choices made in the dialog are applied to the player through this callback.
                TypedCallback parametersCallback = new TypedCallback(19, player);

                TrackSelectionDialogBuilder selectionDialogBuilder = new TrackSelectionDialogBuilder();
                TrackSelectionCallback trackSelectionCallback = new TrackSelectionCallback(parameters, selectionDialogBuilder, parametersCallback);

                selectionDialogBuilder.titleResId = R.string.track_selection_title;
                selectionDialogBuilder.trackListener = trackSelectionCallback;
                selectionDialogBuilder.dismissListener = trackSelectionListener;
                // One entry for each type in TRACK_TYPES that has at least one group in the
                // current tracks; types without groups are left out.
                for (int i = 0; i < TrackSelectionDialogBuilder.TRACK_TYPES.size(); i++) {
                    Integer trackType = (Integer) TrackSelectionDialogBuilder.TRACK_TYPES.get(i);
                    int type = trackType;
                    ArrayList groups = new ArrayList();

                    UnmodifiableListIterator it = tracks.getGroups().listIterator(0);
                    while (it.hasNext()) {
                        Tracks.Group group = (Tracks.Group) it.next();
                        if (group.getType() == type) {
                            groups.add(group);
                        }
                    }
                    if (!groups.isEmpty()) {
                        TrackSelectionDialogBuilder.TrackOptions trackOptions = new TrackSelectionDialogBuilder.TrackOptions();
                        boolean isDisabled = parameters.disabledTrackTypes.contains(trackType);
                        Map<TrackGroup, TrackSelectionOverride> trackSelectionOverrides = parameters.overrides;
                        trackOptions.groups = groups;
                        trackOptions.isDisabled = isDisabled;
                        trackOptions.allowAdaptiveSelections = true;
                        // Only the overrides for this type's groups are kept, copied into a
                        // mutable map.
                        trackOptions.overrides = new HashMap(TrackSelectionView.filterOverrides(trackSelectionOverrides, groups, false));
                        selectionDialogBuilder.optionsByType.put(type, trackOptions);
                        selectionDialogBuilder.selectedTypes.add(trackType);
                    }
                }
                selectionDialogBuilder.show(getSupportFragmentManager(), null);
            } else if (view.getId() == this.binding.backButton.getId()) {
                // Closes the activity and its task, as onBackPressed does.
                finishAndRemoveTask();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // In PiP the larger PiP subtitle size is kept.
        if (!ViewUtils.isSupportsPip(this) || !isInPictureInPictureMode()) {
            updateSubtitleTextSize(configuration.orientation);
        }
        ExoPlayer player = this.player;
        if (player != null) {
            applySubtitleAspect(player.getVideoSize());
        }
        updateRotateButton();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clean up listener to prevent memory leaks
        PlayerFastSeekOverlay overlay = this.viewBinding.fastSeekOverlay;
        overlay.seekSecondsProvider = new IndexedObjectProvider(13);

        overlay.playerRef = null;
        getContentResolver().unregisterContentObserver(rotationObserver);
        this.binding.touchArea.setOnTouchListener(null);
        this.touchListener = null;
        this.gestureDetector = null;

        this.playerView.removeOnLayoutChangeListener(this.layoutChangeListener);
        AudioHelper audioHelper = this.audioHelper;
        if (audioHelper != null) {
            audioHelper.release();
            this.audioHelper = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        int seekIncrementMs = this.seekSteps.getSeekIncrementMs();
        this.playerView.isPlayerLocked();

        switch (keyCode) {
            // KEYCODE_UNKNOWN joins the volume keys and goes to the framework unchanged.
            case KeyEvent.KEYCODE_UNKNOWN:
            // The volume keys go on to the system, which changes the volume.
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_BACK: {
                // On TV, Back while locked and playing only hides the controller. Otherwise it
                // finishes the task through onBackPressed before the framework sees the key. On
                // other devices the framework handles Back alone.
                if (AdsDisabledChecker.isTelevision(this)) {
                    if (controlsLocked) {
                        Player player = this.player;
                        if (player != null && player.isPlaying()) {
                            this.playerView.hideController();
                            return true;
                        }
                    }
                    onBackPressed();
                }
                return super.onKeyDown(keyCode, event);
            }
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_NUMPAD_ENTER: {
                // Select-type keys toggle play and pause only when a player exists and is
                // unlocked.
                if (this.player != null && !this.playerView.isPlayerLocked()) {
                    if (this.player.isPlaying()) {
                        this.player.pause();
                        return true;
                    }
                    this.player.play();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
            // These media keys act even while locked. PAUSE and PLAY act directly, and the toggle
            // keys follow isPlaying.
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE: {
                Player control = this.player;
                if (control == null) {
                    return super.onKeyDown(keyCode, event);
                }
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    control.pause();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                    control.play();
                    return true;
                }
                if (control.isPlaying()) {
                    this.player.pause();
                    return true;
                }
                this.player.play();
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_BUTTON_L2: {
                // While locked, only MEDIA_REWIND still seeks; D-pad left and L2 are passed on.
                if ((this.playerView.isPlayerLocked() && keyCode != KeyEvent.KEYCODE_MEDIA_REWIND) || this.player == null) {
                    return super.onKeyDown(keyCode, event);
                }

                seekBy(-seekIncrementMs);
                // Shows, for example, "-10 seconds" for a 10000 ms step. Integer division drops
                // part seconds, so 7500 ms shows "-7 seconds". onKeyUp clears the text after 1 s.
                this.playerView.setCustomErrorMessage(
                        "-" + seekIncrementMs / 1000 + " seconds"
                );
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_BUTTON_R2: {
                // Same lock rule as rewind, with MEDIA_FAST_FORWARD still allowed.
                if ((this.playerView.isPlayerLocked() && keyCode != KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) || this.player == null) {
                    return super.onKeyDown(keyCode, event);
                }

                seekBy(seekIncrementMs);
                this.playerView.setCustomErrorMessage(
                        "+" + seekIncrementMs / 1000 + " seconds"
                );
                return true;
            }
            default: {
                // While unlocked, any other key reveals the controller and is consumed.
                if (!this.playerView.isPlayerLocked()) {
                    this.playerView.showController();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_BUTTON_L2 || keyCode == KeyEvent.KEYCODE_BUTTON_R2) {
            this.playerView.postDelayed(this.playerView.getTextClearRunnable(), 1000L);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        releasePlayer();
        autoPlay = true;
        itemIndex = -1;
        playbackPosition = C.TIME_UNSET;
        setIntent(newIntent);
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            PlayerView exoPlayerView = this.playerView;
            if (exoPlayerView != null) {
                View videoSurfaceView = exoPlayerView.getVideoSurfaceView();
                if (videoSurfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) videoSurfaceView).onPause();
                }
            }
            releasePlayer();
        }

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (attributes.screenBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            return;
        }

        attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(attributes);
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        this.inPictureInPicture = isInPictureInPictureMode;
        if (isInPictureInPictureMode) {
            this.playerView.hideController();
            SubtitleView subtitleView = this.playerView.getSubtitleView();
            if (subtitleView != null) {
                // 0.1066 is twice DEFAULT_TEXT_SIZE_FRACTION, so subtitles take double the usual
                // share of the small window.
                subtitleView.setFractionalTextSize(0.1066f);
            }

            // The receiver for the "media_control" broadcasts from setPipActions exists only while
            // in PiP. It is not exported and is unregistered on leaving PiP.
            MultiplexReceiver pipReceiver = new MultiplexReceiver(7, this);
            this.pipActionReceiver = pipReceiver;
            ContextCompat.registerReceiver(this, pipReceiver, new IntentFilter("media_control"), ContextCompat.RECEIVER_NOT_EXPORTED);
            return;
        }
        updateSubtitleTextSize(getResources().getConfiguration().orientation);
        MultiplexReceiver receiver = this.pipActionReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
            this.pipActionReceiver = null;
        }
        // Leaving PiP restores auto-show. A playing video keeps the bars hidden, and a paused one
        // shows the controller.
        playerView.setControllerAutoShow(true);
        Player player = this.player;
        if (player != null && player.isPlaying()) {
            ViewUtils.setSystemBarsVisible(this, this.playerView, false);
            return;
        }
        this.playerView.showController();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result counts.
        if (grantResults.length == 0) {
            return;
        }
        // A grant reloads the intent now that access is given; a denial closes the activity.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadMediaFromIntent();
            return;
        }
        showToast(R.string.storage_permission_denied);
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        int sdk = Build.VERSION.SDK_INT;
        if (sdk == Build.VERSION_CODES.M || this.player == null) {
            loadMediaFromIntent();
            PlayerView exoPlayerView = this.playerView;
            if (exoPlayerView != null) {
                View videoSurface = exoPlayerView.getVideoSurfaceView();
                if (videoSurface instanceof GLSurfaceView) {
                    ((GLSurfaceView) videoSurface).onResume();
                }
            }
        }

        updateBrightnessFromPrefs();

        this.viewModel.getClass();

        boolean fullScreen = AppPreferences.fullScreenPlayer.getValue(AppPreferences.INSTANCE, AppPreferences.delegatedProperties[18]).booleanValue();
        // Full-screen mode locks the screen to sensor landscape; otherwise the user's rotation
        // setting applies.
        this.setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_USER);
        // TV on API 31+ skips the style update here; onStart applies the same rule.
        if (AdsDisabledChecker.isTelevision(this) && sdk >= Build.VERSION_CODES.S) {
            return;
        }
        updateSubtitleStyle(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ExoPlayer player = this.player;
        if (player != null) {
            this.trackSelectionParameters = player.getTrackSelectionParameters();
        }
        savePlayerState();
        outState.putBundle("track_selection_parameters", this.trackSelectionParameters.toBundle());
        outState.putBoolean("auto_play", this.autoPlay);
        outState.putInt("item_index", this.itemIndex);
        outState.putLong("position", this.playbackPosition);
        outState.putFloat("play_speed", this.playbackSpeed);
    }

    @Override
    public final void onStart() {
        super.onStart();

        int sdk = Build.VERSION.SDK_INT;

        if (sdk > Build.VERSION_CODES.M) {
            loadMediaFromIntent();

            PlayerView view = this.playerView;
            if (view != null) {
                View surface = view.getVideoSurfaceView();
                if (surface instanceof GLSurfaceView) {
                    ((GLSurfaceView) surface).onResume();
                }
            }
        }

        if (!AdsDisabledChecker.isTelevision(this) || sdk < Build.VERSION_CODES.S) {
            updateSubtitleStyle(this);
        }

        // On API 31+ any pending bar hide is cancelled and the bars are shown when the screen
        // returns.
        if (sdk >= Build.VERSION_CODES.S) {
            this.playerView.removeCallbacks(hideSystemBarsRunnable);
            ViewUtils.setSystemBarsVisible(this, this.playerView, true);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.S) {
            this.playerView.removeCallbacks(hideSystemBarsRunnable);
        }

        if (sdk > Build.VERSION_CODES.M) {
            PlayerView view = this.playerView;
            if (view != null) {
                View videoSurface = view.getVideoSurfaceView();
                if (videoSurface instanceof GLSurfaceView) {
                    ((GLSurfaceView) videoSurface).onPause();
                }
            }
            releasePlayer();
        }

        if (this.inPictureInPicture) {
            finishAndRemoveTask();
        }

        this.playerView.setCustomErrorMessage(null);
    }

    @Override
    public final void onUserLeaveHint() {
        if (AppPreferences.autoPip.getValue(AppPreferences.INSTANCE, AppPreferences.delegatedProperties[12])) {
            Player player = this.player;
            if (player != null && player.isPlaying() && ViewUtils.isSupportsPip(this)) {
                enterPictureInPicture();
                return;
            }
        }
        super.onUserLeaveHint();
    }

    /**
     * Installs a single PiP action that broadcasts "media_control" with control_type set to
     * controlId. requestCode keeps the PendingIntents of different controls apart. Returns false
     * when an IllegalStateException is thrown while setting the params, and needs pipParams, so
     * callers must first check PiP support.
     */
    public final boolean setPipActions(int iconRes, int titleRes, int controlId, int requestCode) {
        boolean success;
        try {
            ArrayList<RemoteAction> actions = new ArrayList<>();
            Intent intent = new Intent("media_control");

            Intent controlIntent = intent.putExtra("control_type", controlId);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    this,
                    requestCode,
                    controlIntent,
                    PendingIntent.FLAG_IMMUTABLE
            );

            Icon icon = Icon.createWithResource(this, iconRes);
            String title = getString(titleRes);

            RemoteAction action = new RemoteAction(icon, title, title, pendingIntent);

            actions.add(action);

            pipParams.setActions(actions);
            setPictureInPictureParams(pipParams.build());
            success = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Copies play-when-ready, item index, content position and speed into fields, and does nothing
     * without a player. A negative content position is stored as 0.
     */
    public final void savePlayerState() {
        ExoPlayer player = this.player;
        if (player == null) {
            return;
        }
        this.autoPlay = player.getPlayWhenReady();
        this.itemIndex = this.player.getCurrentMediaItemIndex();
        this.playbackPosition = Math.max(0L, this.player.getContentPosition());
        this.playbackSpeed = this.player.getPlaybackParameters().speed;
    }

    /**
     * Sets subtitleFontScale from the system caption font scale and the screen class, applies the
     * user's caption style with fallbacks, then recomputes the text size.
     */
    public final void updateSubtitleStyle(PlayerActivity activity) {
        CaptioningManager captioningManager =
                (CaptioningManager) getSystemService(Context.CAPTIONING_SERVICE);
        SubtitleView subtitleView = this.playerView.getSubtitleView();
        boolean isLargeScreen = (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        float fontScale = captioningManager.getFontScale();

        boolean isTvOrLargeScreen = AdsDisabledChecker.isTelevision(this) || isLargeScreen;

        float scale = 1.0f;

        // Examples, phone first: scale 1.0 gives 1.0 on a phone and 0.85 on a TV or large screen;
        // 2.0 gives 1.2 or 1.15; 1.5 gives 1.1 on a phone but stays 1.0 on TV; 0.25 gives 0.8 or
        // 0.65; 0.5 gives 0.9 or 0.75. The 0.01 margins let values near 1.0, 2.0 and 0.25 land in
        // those steps.
        if (fontScale > 1.01f) {
            if (fontScale >= 1.99f) {
                scale = isTvOrLargeScreen ? 1.15f : 1.2f;
            } else if (!isTvOrLargeScreen) {
                scale = 1.1f;
            }
        } else if (fontScale < 0.99f) {
            if (fontScale <= 0.26f) {
                scale = isTvOrLargeScreen ? 0.65f : 0.8f;
            } else {
                scale = isTvOrLargeScreen ? 0.75f : 0.9f;
            }
        } else if (isTvOrLargeScreen) {
            scale = 0.85f;
        }
        this.subtitleFontScale = scale;

        if (subtitleView != null) {
            CaptioningManager.CaptionStyle style = captioningManager.getUserStyle();
            CaptionStyleCompat subtitleStyle = CaptionStyleCompat.createFromCaptionStyle(style);
            // Unset user attributes fall back to white text, transparent backgrounds, outline
            // edges, black edge colour and the bold default typeface.
            CaptionStyleCompat captionStyle = new CaptionStyleCompat(
                    style.hasForegroundColor() ? subtitleStyle.foregroundColor : Color.WHITE,
                    style.hasBackgroundColor() ? subtitleStyle.backgroundColor : Color.TRANSPARENT,
                    style.hasWindowColor() ? subtitleStyle.windowColor : Color.TRANSPARENT,
                    style.hasEdgeType() ? subtitleStyle.edgeType : CaptionStyleCompat.EDGE_TYPE_OUTLINE,
                    style.hasEdgeColor() ? subtitleStyle.edgeColor : Color.BLACK,
                    subtitleStyle.typeface != null ? subtitleStyle.typeface : Typeface.DEFAULT_BOLD
            );
            subtitleView.setStyle(captionStyle);

            // With system captions enabled, embedded cue styles are ignored so the user's style
            // wins; otherwise the cue styles are shown.
            if (captioningManager.isEnabled()) {
                subtitleView.setApplyEmbeddedStyles(false);
            } else {
                subtitleView.setApplyEmbeddedStyles(true);
            }

            // Keeps the text 5.33% of the view height above the bottom edge.
            subtitleView.setBottomPaddingFraction(0.05333333F);
        }
        // The text size is recomputed with the new scale for the current orientation.
        updateSubtitleTextSize(getResources().getConfiguration().orientation);
    }

    /**
     * In landscape with video narrower than the screen, subtitles get side margins equal to the
     * pillarbox width. For example, a 2400x1080 screen with 16/9 video gives height 1080, width
     * 1080*16/9 = 1920, and (2400-1920)/2 = 240 px per side.
     */
    public final void applySubtitleAspect(VideoSize videoSize) {
        if (videoSize == null) return;

        int rotation = videoSize.unappliedRotationDegrees;
        int height = videoSize.height;
        int width = videoSize.width;
        // Width and height are swapped for 90 and 270 degree rotations, as in
        // enterPictureInPicture.
        Rational videoAspectRatio = (rotation == 90 || rotation == 270)
                ? new Rational(height, width)
                : new Rational(width, height);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Rational screenAspectRatio = new Rational(metrics.widthPixels, metrics.heightPixels);

        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        int sidePadding = 0;

        if (isLandscape && screenAspectRatio.floatValue() > videoAspectRatio.floatValue()) {
            int videoWidth = metrics.heightPixels * videoAspectRatio.getNumerator() / videoAspectRatio.getDenominator();

            sidePadding = (metrics.widthPixels - videoWidth) / 2;
        }

        // keep subtitles inside the area covered by the video
        View subtitleView = this.playerView.getSubtitleView();
        // Padding is reset and margins are set on every call, so a call in portrait, or for wide
        // video, clears earlier side margins.
        subtitleView.setPadding(0, 0, 0, 0);
        ViewUtils.setMargins(subtitleView, sidePadding, 0, sidePadding, 0);
    }

    /**
     * Throws any Throwable without declaring it: the cast to T is erased at run time. The
     * RuntimeException return type lets callers write "throw rethrow(e)", so the compiler treats
     * that branch as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
