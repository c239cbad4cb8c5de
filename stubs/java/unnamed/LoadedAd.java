// Stand-in for a loaded Google Mobile Ads full-screen ad (the SDK is not served); none is ever loaded.
package unnamed;

public final class LoadedAd {
    private LoadedAd() {
    }
}
