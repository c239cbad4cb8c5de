package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * Cancelling with interrupt also cancels the wrapped call. Without interrupt, only the future is
 * cancelled.
 */
public final class CancellableFuture extends CompletableFuture {
    public final CancellableCall task;

    public CancellableFuture(CancellableCall call) {
        this.task = call;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            this.task.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
