// Stand-in for Google Mobile Ads' InitializationStatus (the SDK is not served).
package unnamed;

public final class AdapterInitStatus {
}
