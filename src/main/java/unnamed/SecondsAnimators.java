/*
 * A ValueAnimator set up as one of the five steps of the seconds view's cycle, each taking a fifth
 * of the cycle duration. It runs the start action when the animation starts, the update action on
 * each frame with the animated value, and the end action only when the animation finishes
 * normally.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.dorbelix.leone.player.views.SecondsView;

/**
 * One step of the seconds view's arrow animation: runs start, then update with each value from 0
 * to 1, then end (which starts the next step). A cancelled step does not run end, so cancelling
 * stops the loop.
 */
public final class SecondsAnimators extends ValueAnimator {
    /**
     * Reset on every start, because ValueAnimator also calls onAnimationEnd after
     * onAnimationCancel.
     */
    private boolean canceled;

    public SecondsAnimators(SecondsView view, Runnable start, SecondsViewAlphaAction update, Runnable end) {
        // A 750 ms cycle, for example, gives 150 ms per step.
        setDuration(view.getCycleDuration() / 5);
        setFloatValues(0f, 1f);
        // getAnimatedValue returns a Float because the values were set with setFloatValues.
        addUpdateListener(animator -> update.update((Float) animator.getAnimatedValue()));
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                canceled = false;
                start.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    end.run();
                }
            }
        });
    }
}
