/*
 * An implementer gets these calls from a splash-ad load; a failure arrives with its AdLoadError.
 */
package unnamed;

/** Result of a tiered splash-ad load. */
public interface SplashLoadCallback {
    void showAd();

    void onLoadEnded();

    void onLoadFailed(AdLoadError error);
}
