/*
 * Describes one animation segment: a value that goes from startValue to endValue between
 * startFrame and endFrame. The segment can be shaped by one interpolator or by separate x and y
 * interpolators. When a composition is attached, the two progress getters turn frame numbers into
 * fractions of the composition's frame range and cache them. Without a composition, the segment
 * spans the whole 0 to 1 range.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe {
    /**
     * Every constructor sets these four caches to the same fixed starting values, and none of the
     * methods here read or change them.
     */
    public float cachedStartFloat;
    public float cachedEndFloat;
    public int cachedStartInt;
    public int cachedEndInt;
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one. Here it marks a
     * progress value that has not been computed yet.
     */
    public float startProgress;
    public float endProgress;
    public PointF startPoint;
    public PointF endPoint;
    public final Composition composition;
    public final Object startValue;
    public Object endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;
    /**
     * May be null, and getEndProgress then returns 1.0, so the segment runs to the end of the
     * composition.
     */
    public Float endFrame;

    /**
     * Builds a constant keyframe with the same value at both ends and no composition or
     * interpolator. isStatic is therefore true and progress spans 0 to 1.
     */
    public Keyframe(Object value) {
        this.cachedStartFloat = -3987645.8f;
        this.cachedEndFloat = -3987645.8f;
        this.cachedStartInt = 784923401;
        this.cachedEndInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Same as the single-value form, but the start and end values can differ.
     */
    public Keyframe(FrameValue startValue, FrameValue endValue) {
        this.cachedStartFloat = -3987645.8f;
        this.cachedEndFloat = -3987645.8f;
        this.cachedStartInt = 784923401;
        this.cachedEndInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Single-interpolator form; the x and y interpolators stay null.
     */
    public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.cachedStartFloat = -3987645.8f;
        this.cachedEndFloat = -3987645.8f;
        this.cachedStartInt = 784923401;
        this.cachedEndInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.cachedStartFloat = -3987645.8f;
        this.cachedEndFloat = -3987645.8f;
        this.cachedStartInt = 784923401;
        this.cachedEndInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Split-axis form with no end frame, so getEndProgress is 1.0 whenever a composition is
     * attached.
     */
    public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.cachedStartFloat = -3987645.8f;
        this.cachedEndFloat = -3987645.8f;
        this.cachedStartInt = 784923401;
        this.cachedEndInt = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPoint = null;
        this.endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * True when no interpolator of any kind is set, which is the case for both value-only
     * constructors.
     */
    public final boolean isStatic() {
        if (this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null) {
            return true;
        }
        return false;
    }

    public final float getEndProgress() {
        Composition composition = this.composition;
        if (composition == null) {
            return 1.0f;
        }
        // Adds the segment's share of the composition length to its start progress, computed in
        // double. For example, composition frames 0 to 100 with start 25 and end 75 give 0.25 + 50
        // / 100 = 0.75. The result is cached only when a composition exists.
        if (this.endProgress == Float.MIN_VALUE) {
            this.endProgress = this.endFrame == null ? 1.0f : (float) (this.getStartProgress() + (double) (this.endFrame - this.startFrame) / (composition.endFrame - composition.startFrame));
        }
        return this.endProgress;
    }

    public final float getStartProgress() {
        Composition composition = this.composition;
        if (composition == null) {
            return 0.0f;
        }
        // Places the start frame within the composition range. With composition frames 10 to 110
        // and start 35, the result is (35 - 10) / 100 = 0.25. The division is floating point, so
        // an empty range gives infinity or NaN rather than an exception.
        if (this.startProgress == Float.MIN_VALUE) {
            this.startProgress = (this.startFrame - composition.startFrame) / (composition.endFrame - composition.startFrame);
        }
        return this.startProgress;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
