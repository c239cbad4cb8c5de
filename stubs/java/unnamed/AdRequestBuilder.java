// Stand-in for Google Mobile Ads' AdRequest.Builder (the SDK is not served).
package unnamed;

public final class AdRequestBuilder {
    public AdRequestBuilder(int unused) {
    }
}
