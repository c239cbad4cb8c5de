// Stand-in for the Google Mobile Ads helper that gives the screen's extent in dp for the adaptive banner height.
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtil {
    public static int getAvailableWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(metrics.heightPixels / metrics.density);
    }
}
