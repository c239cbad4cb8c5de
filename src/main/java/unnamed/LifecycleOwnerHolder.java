package unnamed;

import android.os.Handler;

public final class LifecycleOwnerHolder implements LifecycleHost {

    public static final LifecycleOwnerHolder INSTANCE = new LifecycleOwnerHolder();

    public int resumeCount;
    public Handler handler;
    public int stateCount;

    public boolean firstResume = true;
    public boolean resumable = true;

    public final LifecycleStateRegistry registry = new LifecycleStateRegistry(this);

    public final MainThreadAction pendingStop = new MainThreadAction(1, this);
    public final ActivityRef pendingStart = new ActivityRef(14, this);

    public final void activityResumed() {
        // Only the count reaching 1 does anything. The very first resume dispatches ON_RESUME.
        // Later ones cancel a posted pendingStop, so handler must already be set by then.
        int resumed = ++resumeCount;

        if (resumed == 1) {
            if (firstResume) {
                registry.handleLifecycleEvent(LifecycleEvent.ON_RESUME);

                firstResume = false;
            } else {
                handler.removeCallbacks(pendingStop);
            }
        }
    }

    @Override
    public final LifecycleStateRegistry getLifecycle() {
        return registry;
    }
}
