// Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served).
package unnamed;

public final class AdLoadError {
    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Error code 3 is the SDK's "no fill". */
    public static AdLoadError noFill() {
        return new AdLoadError(3, "No fill.");
    }

    /**
     * Unlike LoadAdError, whose toString gives JSON.
     */
    @Override
    public String toString() {
        return code + ": " + message;
    }
}
