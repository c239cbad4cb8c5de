/*
 * Relays each ValueAnimator frame to a ProgressDrawable. The animated float first recolors the
 * ProgressRing through the static updateColor, is then applied as progress with false as the last
 * flag, and invalidateSelf makes the drawable redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressDrawable drawable;
    public final ProgressRing state;

    public AnimationUpdateListener(ProgressDrawable drawable, ProgressRing state) {
        this.drawable = drawable;
        this.state = state;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float v = (float) animation.getAnimatedValue();
        ProgressDrawable.updateColor(v, this.state);
        ProgressDrawable drawable = this.drawable;
        drawable.applyProgress(v, state, false);
        drawable.invalidateSelf();
    }
}
