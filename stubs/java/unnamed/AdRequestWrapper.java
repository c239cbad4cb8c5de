// Stand-in for Google Mobile Ads' AdRequest (the SDK is not served).
package unnamed;

public final class AdRequestWrapper {
    public AdRequestWrapper(AdRequestBuilder builder) {
    }
}
