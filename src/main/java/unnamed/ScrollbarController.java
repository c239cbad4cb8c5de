/*
 * Holds the state that a fast-scroll bar's show/hide animation reads; setState stores a new state
 * and invalidates the host so it redraws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/** A list's fast-scroll bar as its show/hide animation sees it. */
public class ScrollbarController {
    /**
     * Each controller gets its own animator running from 0 to 1.
     */
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public int animationState;
    public int state;
    public final View hostView;

    public ScrollbarController(View hostView) {
        this.hostView = hostView;
    }

    public void setState(int state) {
        this.state = state;
        hostView.invalidate();
    }
}
