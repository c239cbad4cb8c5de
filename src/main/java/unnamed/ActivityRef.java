/*
 * A single class reused for several roles, told apart by kind. Each method assumes target has the
 * type its role needs and casts it without checking kind.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

/**
 * One reference type for several roles; kind picks it. Kind 11: the binding of the settings layout
 * (target is its root view). Kind 13: the fast-seek overlay's reference to the PlayerActivity.
 * Kind 14: passes the application's activity starts, resumes, pauses and stops to
 * LifecycleOwnerHolder.
 */
public final class ActivityRef implements Application.ActivityLifecycleCallbacks, LayoutBinding {
    public final int kind;
    public final Object target;
    public final Object activity;

    public ActivityRef(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        // activity always refers to the same object as target.
        this.activity = target;
    }

    @Override
    public View getRoot() {
        // Meaningful only in the layout-binding role; if target is not a View, the cast throws
        // ClassCastException.
        return (View) target;
    }

    /**
     * In the forwarding role, target must be a LifecycleOwnerHolder. The activity argument is
     * ignored, so events from every activity are forwarded alike.
     */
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

    /**
     * Creation, state saving and destruction are not forwarded.
     */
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
