package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

/** Device checks used around ads and the player. */
public final class AdsDisabledChecker {
    private AdsDisabledChecker() {
    }

    /** Whether the app runs on a TV (television UI mode). */
    public static boolean isTelevision(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
