/*
 * Stateless static helpers for a video player screen: building a browser-like user agent, setting
 * a surface frame rate, showing or hiding system bars, labeling resize modes, setting margins,
 * checking picture-in-picture support and showing a timed message on the player view. Several
 * methods wrap calls that exist only from API 30 without checking the SDK level, so callers must
 * guard those. Only setSystemBarsVisible and isSupportsPip branch on the version themselves.
 */
package unnamed;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.telephony.TelephonyManager;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.media3.common.util.Log;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.dorbelix.leone.R;
import com.dorbelix.leone.player.PlayerActivity;
import com.dorbelix.leone.player.views.CustomExoPlayerView;

public abstract class ViewUtils {

    public static String buildUserAgent(Context context) {
        // With http.agent "X", a TV yields "X AppleWebKit/537.36 (KHTML, like Gecko)
        // Chrome/96.0.4664.45 TV Safari/537.36"; a null property is appended as the text "null".
        StringBuilder userAgent = new StringBuilder().append(System.getProperty("http.agent")).append(" AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.45 ");
        // Mobile stays when no UiModeManager is available, or when the device is not a TV and its
        // phone type is not PHONE_TYPE_NONE.
        String deviceType = "Mobile";
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null) {
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                deviceType = "TV";
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // A non-TV device with no telephony radio type counts as a tablet, while a missing
                // TelephonyManager leaves Mobile.
                if (telephonyManager != null && telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
                    deviceType = "Tablet";
                }
            }
        }
        return userAgent.append(deviceType).append(" Safari/537.36").toString();
    }

    public static void setSurfaceFrameRate(Surface surface, float frameRate) {
        // A rate of 0 is sent with DEFAULT compatibility; any other rate, such as 23.976, is sent
        // as FIXED_SOURCE, the value for content with a fixed frame rate.
        int compatibility = frameRate == 0.0F ? Surface.FRAME_RATE_COMPATIBILITY_DEFAULT : Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE;
        try {
            surface.setFrameRate(frameRate, compatibility);
        } catch (IllegalStateException e) {
            Log.w("VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate", e);
        }
    }

    public static void setSystemBarsVisible(Activity activity, View view, boolean visible) {
        // On API 31 and up the insets controller of the activity's window is used and the view
        // argument is ignored; a missing window or controller makes the call do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Window window = activity.getWindow();
            if (window == null) return;
            WindowInsetsController windowInsetsController = window.getInsetsController();
            if (windowInsetsController == null) return;
            if (visible) {
                windowInsetsController.show(WindowInsets.Type.systemBars());
            } else {
                windowInsetsController.hide(WindowInsets.Type.systemBars());
            }
        } else {
            if (visible) {
                // Visible keeps only the layout flags, so content stays laid out behind the bars
                // while they are shown.
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                // Hidden adds fullscreen and hide-navigation under immersive sticky, so a swipe
                // shows the bars only briefly, plus low profile.
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        }
    }

    public static Icon createAdaptiveIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }

    /**
     * Only fit, fill and zoom have labels. Any other mode, such as fixed width or fixed height,
     * throws IllegalArgumentException.
     */
    public static String resizeModeLabel(PlayerActivity activity, int resizeMode) {
        switch (resizeMode) {
            case AspectRatioFrameLayout.RESIZE_MODE_FIT -> {
                return activity.getResources().getString(R.string.resize_fit);
            }
            case AspectRatioFrameLayout.RESIZE_MODE_FILL -> {
                return activity.getResources().getString(R.string.resize_fill);
            }
            case AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> {
                return activity.getResources().getString(R.string.resize_zoom);
            }
            default -> throw new IllegalArgumentException("Unrecognized resize mode: " + resizeMode);
        }
    }

    public static void setMargins(View v, int left, int top, int right, int bottom) {
        // The cast throws ClassCastException unless the view's layout params are FrameLayout
        // params; setting them back after the change makes the view request a new layout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        v.setLayoutParams(params);
    }

    public static void setSystemUiVisible(Window window, boolean isVisible) {
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // Only the LAYOUT_STABLE bit changes and other flags are kept: visible clears it and lets
        // the decor fit system windows, hidden sets it and lets content extend under the bars.
        if (isVisible) {
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decorView.setSystemUiVisibility(systemUiVisibility);
        window.setDecorFitsSystemWindows(isVisible);
    }

    /** Whether picture-in-picture can be used on this device. */
    public static boolean isSupportsPip(Context context) {
        PackageManager pm = context.getPackageManager();
        // The device quirk check runs first and short-circuits, so a blocked device reports false
        // even when the feature is declared.
        if (DeviceQuirks.isPipBlocked(context)) {
            return false;
        }
        // Otherwise both API 26 or higher and the picture-in-picture system feature are required.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Same as setSurfaceFrameRate: a failed call is logged with Log.w and otherwise ignored.
     */
    public static void setFrameRate(Surface surface, float frameRate) {
        int compatibility = frameRate == 0.0F ? Surface.FRAME_RATE_COMPATIBILITY_DEFAULT : Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE;
        try {
            surface.setFrameRate(frameRate, compatibility);
        } catch (IllegalStateException e) {
            Log.w("VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate", e);
        }
    }

    public static void setDecorFitsSystemWindows(Window window, boolean enable) {
        window.setDecorFitsSystemWindows(enable);
    }

    public static void showTemporaryMessage(CustomExoPlayerView playerView, String message, long durationMs) {
        // Pending clears are removed first so an earlier message's timer cannot wipe this one
        // early; this only matches if getTextClearRunnable returns the same instance each time.
        playerView.removeCallbacks(playerView.getTextClearRunnable());
        // Zero for all four compound drawables drops any icon, so the message shows as bare text.
        playerView.messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        playerView.setHighlight(false);
        playerView.setCustomErrorMessage(message);
        playerView.postDelayed(playerView.getTextClearRunnable(), durationMs);
    }

    public static void setInitialSurroundingSubText(EditorInfo editorInfo, CharSequence surrounding) {
        // Start 0 declares that the surrounding text begins at the first character of the editor's
        // text.
        editorInfo.setInitialSurroundingSubText(surrounding, 0 /* subTextStart */);
    }

    public static void setStateDescription(AccessibilityNodeInfo nodeInfo, CharSequence compatibleStateDescription) {
        nodeInfo.setStateDescription(compatibleStateDescription);
    }


    public static void requireSdkExtension(int extension) { SdkExtensions.getExtensionVersion(extension); }
    public static CharSequence getStateDescriptionOf(AccessibilityNodeInfo node) { return node.getStateDescription(); }
}
