/*
 * Updates a plain view, a scrollbar controller or a visibility animator as an animation starts,
 * ends or is canceled, depending on which constructor built the listener. Each callback switches
 * on mode and casts target back to the type that constructor took. canceled lets an end that
 * follows a cancel skip its hiding work.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatorStateListener extends AnimatorListenerAdapter {

    /**
     * 0 for a plain view, 1 for a scrollbar controller and 2 for a visibility animator. Each
     * callback's default branch handles mode 2.
     */
    public final int mode;
    public final Object target;
    /**
     * In modes 1 and 2 this records a cancel seen before the matching end; in mode 0 it holds the
     * showing flag instead.
     */
    public boolean canceled;

    public AnimatorStateListener(VisibilityAnimator animator) {
        super();
        this.mode = 2;
        this.target = animator;
    }

    public AnimatorStateListener(ScrollbarController scrollbar) {
        super();
        this.mode = 1;
        this.target = scrollbar;
        this.canceled = false;
    }

    /**
     * In mode 0, showing is stored in canceled and never changes. If true, start shows the view and end
     * leaves it. If false, end makes it invisible.
     */
    public AnimatorStateListener(View view, boolean showing) {
        super();
        this.mode = 0;
        this.target = view;
        this.canceled = showing;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 0:
                super.onAnimationCancel(animator);
                return;
            case 1:
                this.canceled = true;
                return;
            default:
                this.canceled = true;
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                if (this.canceled) {
                    return;
                }
                ((View) this.target).setVisibility(View.INVISIBLE);
                return;
            case 1:
                ScrollbarController scrollbar = (ScrollbarController) this.target;
                if (this.canceled) {
                    // The flag is reset so that the next run seen by this listener is not also
                    // treated as canceled.
                    this.canceled = false;
                    return;
                }
                // An animated value of exactly 0 means the scrollbar finished hiding, so it drops
                // to state 0. Any other value leaves it shown in state 2 and redraws the host
                // view.
                if (((Float) scrollbar.showHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
                    scrollbar.animationState = 0;
                    scrollbar.setState(0);
                    return;
                } else {
                    scrollbar.animationState = 2;
                    scrollbar.hostView.invalidate();
                    return;
                }
            default:
                VisibilityAnimator controller = (VisibilityAnimator) this.target;
                // State and animator are cleared whether or not the run was canceled; only an
                // uncanceled end hides the view.
                controller.animState = 0;
                controller.currentAnimator = null;
                if (this.canceled) {
                    return;
                }
                controller.targetView.setInternalVisibility(View.INVISIBLE, false);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                if (this.canceled) {
                    ((View) this.target).setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 1:
                super.onAnimationStart(animator);
                return;
            default:
                VisibilityAnimator controller = (VisibilityAnimator) this.target;
                controller.targetView.setInternalVisibility(View.VISIBLE, false);
                controller.animState = 1;
                controller.currentAnimator = animator;
                // Clearing the flag at start keeps an earlier cancel from suppressing this run's
                // hide at the end.
                this.canceled = false;
                return;
        }
    }
}
