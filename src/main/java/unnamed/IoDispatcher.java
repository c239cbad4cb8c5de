/*
 * Singleton dispatcher that names itself Dispatchers.IO and hands every block to the default
 * dispatcher's scheduler.
 */
package unnamed;

public final class IoDispatcher extends BaseDispatcher {

    @Override
    public final BaseDispatcher limitedParallelism(int parallelism) {

        Preconditions.checkParallelism(parallelism);

        // Requests at or above Defaults.MAX_PARALLELISM return this same dispatcher. Smaller
        // limits are passed to the base implementation after the precondition check.
        return (parallelism >= Defaults.MAX_PARALLELISM) ? this : super.limitedParallelism(parallelism);
    }

    @Override
    public final void dispatch(CoroutineScopeHolder context, Runnable block) {
        // The context is ignored, and each block is enqueued on the shared scheduler with the flag
        // set to true.
        Dispatchers.Default.scheduler.enqueue(block, true);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    public static final IoDispatcher INSTANCE = new IoDispatcher();
}
