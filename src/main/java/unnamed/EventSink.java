/*
 * Marks a coroutine Job type and adds no members of its own.
 */
package unnamed;

import kotlinx.coroutines.Job;

public interface EventSink extends Job {
}
