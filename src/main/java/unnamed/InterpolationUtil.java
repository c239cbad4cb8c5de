/*
 * Scales end minus start by fraction and adds base; for example, lerp(10, 2, 0.5, 2) gives 6.
 */
package unnamed;

/** Linear interpolation helper. */
public final class InterpolationUtil {
    /** Returns base + fraction * (end - start). */
    public static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
