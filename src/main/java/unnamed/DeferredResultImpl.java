/*
 * Suspends a caller until this deferred completes, reading the shared atomic state in a loop. A
 * completed state returns its unwrapped value, and a FailedState throws its stored cause. While
 * incomplete, it registers an AwaitContinuation on a completion node and hooks that registration
 * to be disposed if the continuation is cancelled.
 */
package unnamed;

public final class DeferredResultImpl extends CancellationException2 implements EventSink {
    public final Object awaitResult(SuspendLambda suspendLambda) {
        try {
            while (true) {
                Object obj = stateUpdater.get(this);
                if (!(obj instanceof IncompleteState)) {
                    if (obj instanceof FailedState) {
                        throw ((FailedState) obj).cause;
                    }
                    return PlaylistEntityMapper.unwrapState(obj);
                }
                // A negative checkState result sends the loop back to re-read the state instead of
                // registering a wait.
                if (checkState(obj) >= 0) {
                    AwaitContinuation continuation = new AwaitContinuation(AdsDisabledChecker.intercept(suspendLambda), this);
                    continuation.start();
                    Disposable handle = TransactionKt.startTransaction(this, true, new CompletionNode(3, continuation));
                    continuation.disposeOnCancel(new CancelHandler(2, handle));
                    return continuation.getResult();
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves through rethrow without being wrapped.
            throw rethrow(thrown);
        }
    }

    public DeferredResultImpl(boolean z) {
        super(z);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
