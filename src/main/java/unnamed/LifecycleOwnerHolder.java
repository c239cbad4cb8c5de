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
    public int startedCount;

    public boolean pauseSent = true;
    public boolean stopSent = true;

    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    public final MainThreadAction delayedPauseRunnable = new MainThreadAction(1, this);
    public final ActivityRef activityCallbacks = new ActivityRef(14, this);

    public final void activityResumed() {
        // Only the count reaching 1 does anything. The very first resume dispatches ON_RESUME.
        // Later ones cancel a posted delayedPauseRunnable, so handler must already be set by then.
        int resumed = ++resumeCount;

        if (resumed == 1) {
            if (pauseSent) {
                registry.handleLifecycleEvent(Event.ON_RESUME);

                pauseSent = false;
            } else {
                handler.removeCallbacks(delayedPauseRunnable);
            }
        }
    }

    /** Dispatches ON_CREATE and follows the application's activities from then on. */
    public final void attach(Context context) {
        handler = new Handler();
        registry.handleLifecycleEvent(Event.ON_CREATE);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(activityCallbacks);
    }

    public final void activityStarted() {
        if (++startedCount == 1 && stopSent) {
            registry.handleLifecycleEvent(Event.ON_START);
            stopSent = false;
        }
    }

    public final void activityPaused() {
        // The pause and stop are sent 700 ms later, so a configuration change does not send them.
        if (--resumeCount == 0) {
            handler.postDelayed(delayedPauseRunnable, 700);
        }
    }

    public final void activityStopped() {
        startedCount--;
        dispatchStopIfNeeded();
    }

    public final void dispatchPauseIfNeeded() {
        if (resumeCount == 0) {
            pauseSent = true;
            registry.handleLifecycleEvent(Event.ON_PAUSE);
        }
    }

    public final void dispatchStopIfNeeded() {
        if (startedCount == 0 && pauseSent) {
            registry.handleLifecycleEvent(Event.ON_STOP);
            stopSent = true;
        }
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        return registry;
    }
}
