/*
 * Loads a set for a target through the source, and returns an empty set when the target's check is
 * true or the load throws SQLException.
 */
package unnamed

import android.database.SQLException

class SetCollector(private val source: SetSource) {
    suspend fun collectItem(item: TargetScope): Set<*> = source.load(item)

    suspend fun collectTarget(target: CollectorTarget): Set<*> = if (target.check()) emptySet<Any>() else try {
        target.collect(Dispatch.IMMEDIATE, ::collectItem)
    } catch (ignored: SQLException) {
        emptySet<Any>()
    }
}
