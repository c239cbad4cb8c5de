/*
 * Relays a banner load's outcome to an AbstractAdCallback. A success hands over the adView fixed
 * at construction rather than a view from the load, and a failure passes the AdLoadError through
 * unchanged.
 */
package unnamed;

/** Passes the result of a banner load to the callback. */
public final class BannerAdListener {
    public final SplashAdManager splashAdManager;
    public final AbstractAdCallback callback;
    public final BannerAdView adView;

    public BannerAdListener(SplashAdManager splashAdManager, AbstractAdCallback callback, BannerAdView adView) {
        this.splashAdManager = splashAdManager;
        this.callback = callback;
        this.adView = adView;
    }

    public void onAdLoaded() {
        callback.onAdLoaded(adView);
    }

    public void onAdFailedToLoad(AdLoadError error) {
        callback.onAdFailedToLoad(error);
    }
}
