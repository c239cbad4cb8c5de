package unnamed;

import android.util.Log;

/** Shared helpers. */
public final class LaunchHelper {
    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
