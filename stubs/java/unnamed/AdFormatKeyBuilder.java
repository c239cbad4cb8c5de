// Stand-in for the Google Mobile Ads builder of an ad-format cache key (the SDK is not served).
package unnamed;

public final class AdFormatKeyBuilder {
    public String adId;
    public AdFormat format;
    public String label;
}
