/*
 * Runs one retry step for a RetryScheduler, first moving onto the scheduler's executor and then
 * calling retry with one attempt fewer.
 */
package unnamed;

public final class RetryTask implements Runnable {
    public final int phase;
    public final RetryScheduler owner;
    public final int retries;
    public final int position;

    // Phase 0 re-posts this task on the owner's executor as phase 1, which performs the retry.
    @Override
    public final void run() {
        switch (this.phase) {
            case 0:
                RetryTask retryTask = new RetryTask(this.owner, this.retries, this.position, 1);
                this.owner.executor.execute(retryTask);
                break;
            default:
                // Any phase other than 0 lands here; for example, retries 3 at position 5 calls
                // retry(2, 5), and nothing stops retries 0 from passing -1.
                int remaining = this.retries - 1;
                this.owner.retry(remaining, this.position);
                break;
        }
    }

    public RetryTask(RetryScheduler owner, int retries, int position, int phase) {
        this.phase = phase;
        this.owner = owner;
        this.retries = retries;
        this.position = position;
    }
}
