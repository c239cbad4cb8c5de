/*
 * No-op base class, so subclasses override only the ad events they handle. Callers can fire any
 * event on any callback without checks. onAdLoaded is overloaded, so the argument's static type
 * decides which overload runs.
 */
package unnamed;

/** Base of the ad callbacks: every event is ignored unless a subclass handles it. */
public abstract class AbstractAdCallback {
    public void onStarted() {
    }

    public void onSkipped() {
    }

    public void onError(AdShowError error) {
    }

    /** Ends a load: the loaded ad, or null when none was loaded. */
    public void onFinished(Object ad) {
    }

    public void onBannerStart() {
    }

    public void onBannerStop() {
    }

    public void onAdLoaded(BannerAdView adView) {
    }

    public void onAdLoaded(LoadedAd loadedAd) {
    }

    /** Goes on past the ad. */
    public void retryLoad() {
    }

    public void resumeLoad() {
    }

    public void onAdFailedToShow(AdShowError error) {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdImpression() {
    }
}
