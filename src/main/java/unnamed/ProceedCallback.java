/*
 * One continuation object for the ad callbacks: retryLoad and resume both just proceed, while
 * onAdShown and prepareLoad do nothing.
 */
package unnamed;

/**
 * Goes on once the ad is over. Kind 0 runs a Runnable target, any other kind a ProceedAction.
 */
public final class ProceedCallback {
    public final int kind;
    public final Object target;

    public ProceedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The target must match the kind: kind 0 needs a Runnable and every other kind a
     * ProceedAction, or the cast throws ClassCastException.
     */
    public void proceed() {
        if (kind == 0) {
            ((Runnable) target).run();
        } else {
            ((ProceedAction) target).retryLoad();
        }
    }

    public void onAdShown() {
    }

    public void retryLoad() {
        proceed();
    }

    public void resume() {
        proceed();
    }

    /** Nothing to prepare before another ad is tried. */
    public void prepareLoad() {
    }
}
