// Stand-in for Google Mobile Ads' AdError (the SDK is not served).
package unnamed;

public final class AdShowError {
    public final int code;
    public final String message;
    public final String domain;
    public final AdShowError cause;

    public AdShowError(int code, String message, String domain, AdShowError cause, int unused) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }
}
