/*
 * Stateless helpers for device and ad checks. The television test also decides the focus overlay,
 * so both give the same answer for a given context.
 */
package unnamed

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

object AdsDisabledChecker {
    /** Whether ads are removed for this user: the app sells no ad removal, so never. */
    @JvmStatic
    fun isAdsDisabled(context: Context): Boolean = false

    /** Whether the device is a television (used with a remote's D-pad). */
    @JvmStatic
    fun isTelevision(context: Context): Boolean =
        (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?)?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

    /** The focus overlay is drawn on a television. */
    @JvmStatic
    fun isOverlayEnabled(activity: Activity): Boolean = isTelevision(activity)
}
