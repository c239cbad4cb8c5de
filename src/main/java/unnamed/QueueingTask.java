/*
 * Runs a Job as a task and hands its JobResult to a ResultQueue, but only while the job is still
 * listed among the queue's active jobs. A thrown Throwable becomes a JobResult carrying the error
 * and status 2 rather than escaping runTask.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public final class QueueingTask extends AbstractTask {

    public final Job job;
    public final ResultQueue resultQueue;

    public QueueingTask(final String taskName, final Job job, final ResultQueue resultQueue) {
        super(taskName);
        this.job = job;
        this.resultQueue = resultQueue;
    }

    @Override
    public final long runTask() {
        final Job currentJob = this.job;
        JobResult result;

        try {
            result = currentJob.execute();
        } catch (Throwable t) {
            result = new JobResult(currentJob, t, 2);
        }

        final ResultQueue queue = this.resultQueue;
        final CopyOnWriteArrayList activeJobs = (CopyOnWriteArrayList) queue.activeJobs;

        // A job no longer in activeJobs has its result dropped without notice.
        if (activeJobs.contains(currentJob)) {
            LinkedBlockingDeque results = (LinkedBlockingDeque) queue.results;
            try {
                // put blocks while the deque is at capacity; an interruption there is rethrown
                // unchecked.
                results.put(result);
            } catch (Throwable t) {
                throw QueueingTask.<RuntimeException>sneakyThrow(t);
            }
        }

        return -1L;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
