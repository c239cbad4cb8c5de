/*
 * Process-wide singleton that listens to both activity callbacks and the process lifecycle.
 * Activity starts and resumes update currentActivity, and the process onStart decides whether to
 * show an ad or load one. isLoading blocks a second load while one is pending, and isShowingAd
 * blocks a second show. onFinished stores the loaded ad and onAdDismissed clears it, so each ad is
 * shown at most once. application and appId must be set before the first foreground.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashSet;
import java.util.Set;

/**
 * App-open ads: when the process comes to the foreground over an activity that is not excluded,
 * a loaded app-open ad is shown, else one is loaded for the next time.
 */
public final class ActivityLifecycleTracker extends AbstractAdCallback implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    private static ActivityLifecycleTracker instance;

    public boolean isShowingAd;
    public BaseApplication application;
    public String appId;
    public final Set<Class> excludedActivities = new HashSet<>();
    private Activity currentActivity;
    private SplashAdLoader appOpenAd;
    private boolean isLoading;

    /**
     * synchronized makes concurrent first calls share one instance.
     */
    public static synchronized ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleTracker();
        }
        return instance;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // With no tracked activity, before any activity starts or after the tracked one is
        // destroyed, nothing happens.
        if (isShowingAd || currentActivity == null || excludedActivities.contains(currentActivity.getClass())) {
            return;
        }
        if (appOpenAd == null) {
            if (!isLoading) {
                isLoading = true;
                // When onFinished arrives it clears isLoading. A null ad leaves appOpenAd null, so
                // the next foreground tries to load again.
                SplashAdLoader.load(application, appId, new AdRequestWrapper(new AdRequestBuilder(0)), new LoadCallbackAdapter(this));
            }
            // A freshly started load is never shown in this foreground; it waits for the next one.
            return;
        }
        // isShowingAd is set before show, so another onStart during the ad returns early.
        isShowingAd = true;
        appOpenAd.show(new ShowStepListener(SplashAdManager.getInstance(), this, 3));
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onFinished(Object ad) {
        isLoading = false;
        appOpenAd = (SplashAdLoader) ad;
    }

    @Override
    public void onAdDismissed() {
        isShowingAd = false;
        appOpenAd = null;
    }

    @Override
    public void onAdFailedToShow(AdShowError error) {
        // A failed show resets state as a dismissal does, so the next foreground loads a fresh ad.
        onAdDismissed();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the reference; destroying any other activity leaves it
        // in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
