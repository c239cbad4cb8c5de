/*
 * A two-call contract with no arguments or results; implementers keep any state both calls share.
 */
package unnamed;

/** A task ActionRunnable drives: process() does the work, complete() finishes it. */
public interface TaskController {
    void process();

    void complete();
}
