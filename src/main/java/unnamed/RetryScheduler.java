/*
 * Abstract base: subclasses implement retry, given the retries left and a position, using the
 * shared executor.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Runs RetryTasks on its executor and retries with the remaining count. */
public abstract class RetryScheduler {
    public Executor executor;

    public abstract void retry(int retries, int position);
}
