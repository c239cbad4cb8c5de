/*
 * Runnable that branches on kind. Kind 1 dispatches pause and then stop on a LifecycleOwnerHolder.
 * Any other kind asks SplashAdManager for an interstitial, passing itself as the callback, and
 * onFinished keeps a loaded ad on the manager.
 */
package unnamed;

import com.dorbelix.leone.ApplicationLoader;
import com.dorbelix.leone.ui.splash.SplashActivity;

/**
 * Runnable whose kind picks the work. Kind 1 (LifecycleOwnerHolder): the delayed pause and stop
 * of the process. Kind 6 (SplashActivity): loads the splash interstitial, which proceedAfterAds
 * shows if it has arrived by then.
 */
public final class MainThreadAction extends AbstractAdCallback implements Runnable {
    public final int kind;
    public final Object target;

    public MainThreadAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Every kind other than 1 takes the splash branch, not only 6, so the target must then be
        // a SplashActivity or the cast throws.
        if (kind == 1) {
            LifecycleOwnerHolder holder = (LifecycleOwnerHolder) target;
            holder.dispatchPauseIfNeeded();
            holder.dispatchStopIfNeeded();
        } else {
            SplashAdManager.loadInterstitialIfAllowed((SplashActivity) target, ApplicationLoader.adConfig.appId, this);
        }
    }

    @Override
    public void onFinished(Object ad) {
        // A null ad leaves any interstitial stored earlier in place.
        if (ad != null) {
            SplashAdManager.getInstance().interstitialSplashPriority = (SplashAdLoader) ad;
        }
    }
}
