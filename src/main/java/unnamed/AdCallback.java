/*
 * Routes splash-ad events. Skips and errors continue through the listener, and an opened ad is
 * reported to it. Dismissals, retries, resumes and failed shows go to an AdCallbackTask chosen by
 * kind.
 */
package unnamed;

import com.dorbelix.leone.ui.splash.SplashActivity;

/**
 * Callback of a splash ad shown by proceedAfterAds: kind 0 for the app-open ad (a failed show
 * falls back to the priority ad), kind 1 for the interstitial. The listener goes on afterwards.
 */
public final class AdCallback extends AbstractAdCallback {
    public final SplashAdManager splashAdManager;
    public final ProceedCallback listener;
    public final SplashActivity activity;
    public final AdCallbackTask task;

    public AdCallback(SplashAdManager splashAdManager, ProceedCallback listener, SplashActivity activity, int kind) {
        this.splashAdManager = splashAdManager;
        this.listener = listener;
        this.activity = activity;
        // Kind 0 creates task kind 2, and every other kind creates task kind 3.
        this.task = new AdCallbackTask(kind == 0 ? 2 : 3, this);
    }

    @Override
    public void onSkipped() {
        listener.proceed();
    }

    @Override
    public void onError(AdShowError error) {
        listener.proceed();
    }

    @Override
    public void onAdOpened() {
        listener.onAdShown();
    }

    @Override
    public void onAdDismissed() {
        // A dismissal takes the same path as retryLoad.
        task.retryLoad();
    }

    @Override
    public void retryLoad() {
        task.retryLoad();
    }

    @Override
    public void resumeLoad() {
        task.resumeLoad();
    }

    @Override
    public void onAdFailedToShow(AdShowError error) {
        task.onAdFailedToShow(error);
    }
}
