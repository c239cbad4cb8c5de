// Stand-in for Google Mobile Ads' default request configuration (the SDK is not served).
package unnamed;

public final class DefaultRequestConfig {
}
