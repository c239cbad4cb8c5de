/*
 * Animates a colour stored as a packed ARGB int between two colours for an Android animator and
 * returns a boxed Integer. INSTANCE is one shared evaluator that keeps no state. Each channel is
 * unpacked to the range 0 to 1. Red, green and blue are raised to 2.2 before blending and to 1/2.2
 * after it, while alpha is blended without that curve.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class ArgbColorEvaluator implements TypeEvaluator {

    public static final ArgbColorEvaluator INSTANCE = new ArgbColorEvaluator();

    // Interpolates in linear color space (gamma 2.2) and converts back
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // The boxed value must be an Integer, or the cast throws ClassCastException. Masking each
        // shift with 0xff keeps the channel to 8 bits, so a sign-extended alpha of 0xFF still
        // reads as 255.
        int argbStart = (Integer) startValue;
        float startA = ((float) ((argbStart >> 24) & 0xff)) / 255.0f;
        float startR = (float) Math.pow((((float) ((argbStart >> 16) & 0xff)) / 255.0f), 2.2d);
        float startG = (float) Math.pow((((float) ((argbStart >> 8) & 0xff)) / 255.0f), 2.2d);
        float startB = (float) Math.pow((((float) (argbStart & 0xff)) / 255.0f), 2.2d);

        int argbEnd = (Integer) endValue;
        float endA = ((float) ((argbEnd >> 24) & 0xff)) / 255.0f;
        float endR = (float) Math.pow((((float) ((argbEnd >> 16) & 0xff)) / 255.0f), 2.2d);
        float endG = (float) Math.pow((((float) ((argbEnd >> 8) & 0xff)) / 255.0f), 2.2d);
        float endB = (float) Math.pow((((float) (argbEnd & 0xff)) / 255.0f), 2.2d);

        // All four channels go through the same helper with the same fraction, and they stay
        // floats until they are rounded below.
        float a = InterpolationUtil.lerp(endA, startA, fraction, startA);
        float r = InterpolationUtil.lerp(endR, startR, fraction, startR);
        float g = InterpolationUtil.lerp(endG, startG, fraction, startG);
        float b = InterpolationUtil.lerp(endB, startB, fraction, startB);

        int alpha = Math.round(a * 255.0f);
        // 0.4545... is 1/2.2, which undoes the earlier power. For example, a linear value of 0.5
        // gives about 0.7297, and times 255 that rounds to 186.
        float encodedR = ((float) Math.pow(r, 0.45454545454545453d)) * 255.0f;
        int red = Math.round(encodedR);
        float encodedG = ((float) Math.pow(g, 0.45454545454545453d)) * 255.0f;
        int green = Math.round(encodedG);
        float encodedB = ((float) Math.pow(b, 0.45454545454545453d)) * 255.0f;
        int blue = Math.round(encodedB);

        // The channels are packed back at bits 24, 16, 8 and 0. An alpha of 255 sets the sign bit,
        // so opaque colours come out as negative ints.
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}
