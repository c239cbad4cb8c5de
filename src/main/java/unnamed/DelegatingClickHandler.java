/*
 * Combines two click clients. Every query method is forwarded to the delegate from
 * fallbackProvider, which is looked up again on each call. Only execute uses the primary client,
 * either as the source of the returned task or as a side trigger started alongside the fallback's
 * own execute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DelegatingClickHandler implements ClickHandler {
    /**
     * Providers are queried on every use, so this handler never holds a client instance.
     */
    public final ValueProvider primaryProvider;
    public final ValueProvider fallbackProvider;
    public final ValueProvider schedulerProvider;
    public final boolean preferPrimary;
    public final long delayMillis;

    @Override // unnamed.ClickHandler
    public final String getLabel() {
        return ((ClickDelegate) this.fallbackProvider.get()).getLabel();
    }

    @Override // unnamed.ClickHandler
    public final UrlResult resolveAction(Context context, View view, Activity activity) {
        return ((ClickDelegate) this.fallbackProvider.get()).resolveAction(context, view, activity);
    }

    @Override // unnamed.ClickHandler
    public final void dispatchEvent(InputEvent inputEvent) {
        ((ClickDelegate) this.fallbackProvider.get()).dispatchEvent(inputEvent);
    }

    @Override // unnamed.ClickHandler
    public final UrlResult execute() {
        boolean usePrimary = this.preferPrimary;
        ValueProvider primary = this.primaryProvider;
        if (usePrimary) {
            // The primary fetch becomes the result source; any Throwable it fails with is replaced
            // through FallbackFunction.FALLBACK, and both steps run on the inline executor, not on
            // another thread.
            TaskFactory source = TaskFactory.wrap(((PrimaryClient) primary.get()).fetch());
            Class<Throwable> errorType = Throwable.class;
            FallbackFunction fallback = FallbackFunction.FALLBACK;
            InlineExecutor executor = InlineExecutor.INSTANCE;
            // The recovered task is then passed through DispatchFunction, which receives this
            // handler.
            return CommonUtils.transform(CommonUtils.withFallback(source, errorType, fallback, executor), new DispatchFunction(17, this), executor);
        }
        // In this branch the returned value always comes from the fallback delegate; the primary
        // fetch below runs only for its side effect, and its result is dropped.
        TaskFactory result = ((ClickDelegate) this.fallbackProvider.get()).execute();
        long delay = this.delayMillis;
        // With a delay the primary client is triggered later on the scheduler, otherwise right away.
        if (delay > 0) {
            ((ScheduledExecutorService) this.schedulerProvider.get()).schedule(new DispatchRunnable(8, this), delay, TimeUnit.MILLISECONDS);
        } else {
            ((PrimaryClient) primary.get()).fetch();
        }
        return result;
    }

    @Override // unnamed.ClickHandler
    public final int getPriority() {
        return ((ClickDelegate) this.fallbackProvider.get()).getPriority();
    }

    @Override // unnamed.ClickHandler
    public final UrlResult resolveContext(Context context) {
        return ((ClickDelegate) this.fallbackProvider.get()).resolveContext(context);
    }

    @Override // unnamed.ClickHandler
    public final UrlResult resolveTarget(Context context, String time, View view) {
        return ((ClickDelegate) this.fallbackProvider.get()).resolveTarget(context, time, view);
    }

    /**
     * delay is in milliseconds; zero or a negative value means the primary fetch runs at once
     * instead of being scheduled.
     */
    public DelegatingClickHandler(ValueProvider primary, ValueProvider fallback, ValueProvider scheduler, boolean preferPrimary, long delay) {
        this.primaryProvider = primary;
        this.fallbackProvider = fallback;
        this.schedulerProvider = scheduler;
        this.preferPrimary = preferPrimary;
        this.delayMillis = delay;
    }
}
