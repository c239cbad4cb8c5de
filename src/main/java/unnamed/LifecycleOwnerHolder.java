package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleOwnerHolder implements LifecycleOwner {

    public static final LifecycleOwnerHolder INSTANCE = new LifecycleOwnerHolder();

    public int resumeCount;
    public Handler handler;
    public int stateCount;

    public boolean firstResume = true;
    public boolean resumable = true;

    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    public final MainThreadAction pendingStop = new MainThreadAction(1, this);
    public final ActivityRef pendingStart = new ActivityRef(14, this);

    public final void activityResumed() {
        // Only the count reaching 1 does anything. The very first resume dispatches ON_RESUME.
        // Later ones cancel a posted pendingStop, so handler must already be set by then.
        int resumed = ++resumeCount;

        if (resumed == 1) {
            if (firstResume) {
                registry.handleLifecycleEvent(Event.ON_RESUME);

                firstResume = false;
            } else {
                handler.removeCallbacks(pendingStop);
            }
        }
    }

    /** Dispatches ON_CREATE and follows the application's activities from then on. */
    public final void attach(Context context) {
        handler = new Handler();
        registry.handleLifecycleEvent(Event.ON_CREATE);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(pendingStart);
    }

    public final void activityStarted() {
        if (++stateCount == 1 && resumable) {
            registry.handleLifecycleEvent(Event.ON_START);
            resumable = false;
        }
    }

    public final void activityPaused() {
        // The pause and stop are sent 700 ms later, so a configuration change does not send them.
        if (--resumeCount == 0) {
            handler.postDelayed(pendingStop, 700);
        }
    }

    public final void activityStopped() {
        stateCount--;
        dispatchStopIfNeeded();
    }

    public final void dispatchPauseIfNeeded() {
        if (resumeCount == 0) {
            firstResume = true;
            registry.handleLifecycleEvent(Event.ON_PAUSE);
        }
    }

    public final void dispatchStopIfNeeded() {
        if (stateCount == 0 && firstResume) {
            registry.handleLifecycleEvent(Event.ON_STOP);
            resumable = true;
        }
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        return registry;
    }
}
