/*
 * Holds the state of a view's show or hide animation: the wrapped view, an int state and the
 * running Animator. It only stores them, and callers read and write animState and currentAnimator
 * directly.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

/** Shows and hides a view with an animation, remembering which one runs. */
public class VisibilityAnimator {
    /** The animated view; its visibility is set without a second animation. */
    public static class Target {
        public final View view;

        public Target(View view) {
            this.view = view;
        }

        public void setInternalVisibility(int visibility, boolean fromUser) {
            // Sets visibility directly, with no animation, whatever fromUser is.
            view.setVisibility(visibility);
        }
    }

    public int animState;
    public Animator currentAnimator;
    public final Target targetView;

    public VisibilityAnimator(View view) {
        this.targetView = new Target(view);
    }
}
