/*
 * Tracks whether the app is in the foreground from activity lifecycle events and reports changes.
 * A start marks it foreground, and a stop asks ActivityManager for this process's importance, also
 * accepting isForegroundOverride. When notifyEnabled is set, changes go first to the
 * onForegroundChanged hook and then to the optional listener.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {

    /**
     * Updated on every detected change even while notifyEnabled is false, so enabling
     * notifications later does not replay a missed transition.
     */
    public boolean foreground;
    public boolean notifyEnabled;


    public BooleanCallback listener;

    public boolean isForegroundOverride() {
        return false;
    }

    public void onForegroundChanged(boolean isForeground) {

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (!foreground) {
            foreground = true;
            if (notifyEnabled) {
                onForegroundChanged(true);
                BooleanCallback callback = listener;
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        // Only an importance of exactly IMPORTANCE_FOREGROUND, or a true override, keeps the state
        // foreground; any other importance reports background.
        boolean isForeground = appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || isForegroundOverride();

        if (foreground != isForeground) {
            foreground = isForeground;

            if (notifyEnabled) {
                onForegroundChanged(isForeground);
                BooleanCallback callback = listener;
                if (callback != null) {
                    callback.onResult(isForeground);
                }
            }
        }

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }
}
