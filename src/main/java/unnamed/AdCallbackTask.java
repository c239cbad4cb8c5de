/*
 * Dispatches ad lifecycle callbacks to one of several behaviours picked by type, with target
 * holding the object that behaviour acts on. Type 0 drives a banner slot: a load swaps the shimmer
 * placeholder for the container holding the ad and records SUCCESS, and a failure hides both and
 * records FAIL. Types 1 to 3 wrap an AdCallback, forwarding retry and resume to its listener and
 * clearing the splash-showing flag when a show fails; type 2 also retries the splash show through
 * a new type 1 task. Type 4 opens the main screen when the ad fails to show, and callbacks or
 * types without a case do nothing.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dorbelix.leone.ui.splash.SplashActivity;

public final class AdCallbackTask extends AbstractAdCallback {
    // Selects which of the merged callback behaviours this instance runs.
    public final int type;
    /**
     * Must be of the class that type casts it to: BannerLoadCallback for 0, an AdCallbackTask
     * whose own target is an AdCallback for 1, AdCallback for 2 and 3, ProceedAction for 4; a
     * mismatch fails with ClassCastException only when a callback runs.
     */
    public final Object target;

    @Override
    public void onBannerStart() {
    }

    @Override
    public void onBannerStop() {
    }

    @Override
    public void onAdLoaded(BannerAdView adView) {
        switch (type) {
            case 0:
                BannerLoadCallback bannerLoadCallback = (BannerLoadCallback) target;
                final FrameLayout container = bannerLoadCallback.container;
                final ShimmerFrameLayout shimmerLayout = bannerLoadCallback.shimmerLayout;
                // Proceeds only while the state under key in statesByKey is not SUCCESS, so a slot
                // already marked loaded is left alone; the new state is written to states under
                // slotKey.
                if (bannerLoadCallback.statesByKey.get(bannerLoadCallback.key) != AdLoadState.SUCCESS) {
                    adView.getResponseInfo().describe();
                    shimmerLayout.stopShimmer();
                    // The placeholder is hidden before the container is shown.
                    shimmerLayout.setVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    bannerLoadCallback.states.put(bannerLoadCallback.slotKey, AdLoadState.SUCCESS);

                    container.addView(adView);
                }
                return;
            default:

                return;
        }
    }

    @Override
    public void retryLoad() {
        switch (type) {
            case 1:
                ((AdCallback) ((AdCallbackTask) target).target).listener.retryLoad();
                return;
            case 2:
                AdCallback adCallback = (AdCallback) target;
                // Type 2 forwards a retry only while isEnabled is false; its show-failure branch
                // below sets it true before handing the retry to a type 1 task.
                if (!adCallback.splashAdManager.isEnabled) {
                    adCallback.listener.retryLoad();
                }
                return;
            case 3:
                ((AdCallback) target).listener.retryLoad();
                return;
            case 4:
                ((ProceedAction) target).retryLoad();
                return;
            default:

        }
    }

    @Override
    public void onAdFailedToShow(AdShowError error) {
        switch (type) {
            case 1:

                ((AdCallback) ((AdCallbackTask) target).target).splashAdManager.isSplashShowing = false;
                Log.e("JioAd", "onAdFailedToShow: ");
                return;

            case 2:

                AdCallback adCallback = (AdCallback) target;
                SplashAdManager splashAdManager = adCallback.splashAdManager;
                splashAdManager.isSplashShowing = false;
                adCallback.listener.prepareLoad();
                splashAdManager.isEnabled = true;
                // The new type 1 task wraps this one, so its callbacks reach the same AdCallback,
                // and a second show failure only clears the flag and logs instead of retrying
                // again.
                splashAdManager.showSplashAdFromPriority(adCallback.activity, new AdCallbackTask(1, this));
                return;

            case 3:

                ((AdCallback) target).splashAdManager.isSplashShowing = false;
                Log.e("JioAd", "onAdFailedToShow: ");
                return;

            case 4:

                ProceedAction proceedAction = (ProceedAction) target;
                SplashActivity splashActivity = proceedAction.activity;
                // Opens the main activity only while the splash activity is neither finishing nor
                // destroyed, so a late callback does not act on a dead screen.
                if (!splashActivity.isFinishing() && !splashActivity.isDestroyed()) {
                    splashActivity.openMainActivity();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void resumeLoad() {
        switch (type) {

            case 1:
                ((AdCallback) ((AdCallbackTask) target).target).listener.resume();
                return;

            case 2:


                ((AdCallback) target).listener.resume();
                return;

            case 3:
                ((AdCallback) target).listener.resume();
                return;

            default:

        }
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        switch (type) {

            case 0:
                final BannerLoadCallback bannerLoadCallback = (BannerLoadCallback) target;
                ShimmerFrameLayout shimmerLayout = bannerLoadCallback.shimmerLayout;

                Log.e("JioAdmob", "onAdFailedToLoad: Banner Normal " + error);
                // Same guard as the load path: a slot already at SUCCESS keeps its visible ad when
                // a later load fails.
                if (bannerLoadCallback.statesByKey.get(bannerLoadCallback.key) != AdLoadState.SUCCESS) {
                    shimmerLayout.stopShimmer();
                    bannerLoadCallback.container.setVisibility(View.GONE);
                    shimmerLayout.setVisibility(View.GONE);
                    bannerLoadCallback.states.put(bannerLoadCallback.slotKey, AdLoadState.FAIL);

                }
                return;
            default:
                return;
        }
    }

    private void ignoreShown() {

    }

    private void ignoreStart() {

    }

    private void ignoreClick() {

    }

    private void ignoreLoadFailure(final AdLoadError error) {

    }

    private void ignoreImpression() {

    }

    private void ignoreOpen() {

    }

    private void ignoreClose() {

    }

    private void ignoreLoaded() {

    }

    private void ignoreDismiss() {

    }

    private void ignoreStop() {

    }

    public AdCallbackTask(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }
}
