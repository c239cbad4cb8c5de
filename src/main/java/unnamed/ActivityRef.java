package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Kind 14: passes the application's activity starts, resumes, pauses and stops to LifecycleOwnerHolder. */
public final class ActivityRef implements Application.ActivityLifecycleCallbacks {
    public final int kind;
    public final Object target;

    public ActivityRef(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ((LifecycleOwnerHolder) target).activityStarted();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ((LifecycleOwnerHolder) target).activityResumed();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ((LifecycleOwnerHolder) target).activityPaused();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ((LifecycleOwnerHolder) target).activityStopped();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
