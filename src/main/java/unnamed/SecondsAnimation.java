/*
 * A Runnable with ten kinds that drive the seconds view's looping arrow animation. Kinds 0, 2, 4,
 * 6 and 9 set the three icon alphas when a step starts. The other odd kinds start the next
 * animator when a step ends. Kind 7 and any unknown kind restart the first animator, which closes
 * the loop.
 */
package unnamed;

import com.dorbelix.leone.player.views.SecondsView;

/**
 * Start and end actions of the five arrow steps. Starts 0, 9, 2, 4, 6 set the icon alphas a step
 * begins with; ends 8, 1, 3, 5, 7 start the following step, the last one the first again.
 */
public final class SecondsAnimation implements Runnable {
    public final SecondsView view;
    public final int kind;

    public SecondsAnimation(SecondsView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        SeekIndicatorViews binding = view.binding;
        switch (kind) {
            case 0:
                // All icons start hidden before the first step fades icon1 in.
                setAlphas(binding, 0f, 0f, 0f);
                return;
            case 9:
                setAlphas(binding, 1f, 0f, 0f);
                return;
            // The third step starts with icon1 and icon2 shown, then fades icon1 out and icon3 in.
            // It ends with icon2 and icon3 shown, which is what kind 4 sets for the fourth step.
            case 2:
                setAlphas(binding, 1f, 1f, 0f);
                return;
            case 4:
                setAlphas(binding, 0f, 1f, 1f);
                return;
            case 6:
                setAlphas(binding, 0f, 0f, 1f);
                return;
            case 8:
                view.secondAnimator.start();
                return;
            case 1:
                view.thirdAnimator.start();
                return;
            case 3:
                view.fourthAnimator.start();
                return;
            case 5:
                view.fifthAnimator.start();
                return;
            // The default covers kind 7, the last step's end, and restarts the first step, so the
            // animation loops until it is cancelled.
            default:
                view.firstAnimator.start();
        }
    }

    /**
     * Sets the three icons' alpha values in order.
     */
    private static void setAlphas(SeekIndicatorViews binding, float first, float second, float third) {
        binding.icon1.setAlpha(first);
        binding.icon2.setAlpha(second);
        binding.icon3.setAlpha(third);
    }
}
