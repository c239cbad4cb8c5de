/*
 * Reports picture-in-picture as blocked on low-RAM devices, judged only by the activity manager's
 * low-RAM flag.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

/** Devices that declare a feature but cannot use it. */
public final class DeviceQuirks {
    private DeviceQuirks() {
    }

    /** Picture-in-picture is not available on low-RAM devices, whatever features they declare. */
    public static boolean isPipBlocked(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null activity manager also counts as blocked.
        return activityManager == null || activityManager.isLowRamDevice();
    }
}
