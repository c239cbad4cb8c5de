// Stand-in for Google Mobile Ads' AdSize (the SDK is not served).
package unnamed;

public final class AdSizeSpec {
    public static final AdSizeSpec DEFAULT_SIZE = new AdSizeSpec(320, 50);
    public static final AdSizeSpec INVALID_SIZE = new AdSizeSpec(0, 0);

    public final int width;
    public final int height;
    public boolean isFluid;

    public AdSizeSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
