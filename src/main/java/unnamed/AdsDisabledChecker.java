package unnamed;

import android.content.Context;

/** Checks shared by the screens. */
public final class AdsDisabledChecker {
    /** Whether ads are removed for this user: the app sells no ad removal, so never. */
    public static boolean isAdsDisabled(Context context) {
        return false;
    }
}
