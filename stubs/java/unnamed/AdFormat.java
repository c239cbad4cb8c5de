// Stand-in for Google Mobile Ads' AdFormat (the SDK is not served).
package unnamed;

public enum AdFormat {
    BANNER, INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL, NATIVE, APP_OPEN_AD
}
