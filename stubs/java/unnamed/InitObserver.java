// Stand-in for Google Mobile Ads' start observer (the SDK is not served).
package unnamed;

public final class InitObserver {
    public InitObserver(int kind, MobileAdsInitializer initializer) {
    }
}
