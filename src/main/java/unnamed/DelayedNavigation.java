/*
 * A Runnable that finishes one deferred splash step when posted. It either shows the splash
 * manager's priority interstitial on the activity or asks the callback to retry loading.
 */
package unnamed;

import com.dorbelix.leone.ui.splash.SplashActivity;

/**
 * Posted splash step. Kind 0 shows the loaded splash interstitial once the loading dialog has
 * been up; kind 1 is the re-check after a resume, which goes on through the callback.
 */
public final class DelayedNavigation implements Runnable {
    public final SplashAdManager splashAdManager;
    public final SplashActivity activity;
    public final AbstractAdCallback callback;
    public final int kind;

    public DelayedNavigation(SplashAdManager splashAdManager, SplashActivity activity, AbstractAdCallback callback, int kind) {
        this.splashAdManager = splashAdManager;
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind other than 0 takes the retry branch, so kind 1 is not checked explicitly.
        if (kind == 0) {
            splashAdManager.interstitialSplashPriority.show(activity);
        } else {
            callback.retryLoad();
        }
    }
}
