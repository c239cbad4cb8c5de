/*
 * Moves history streams between the model and Room. StreamMapper copies every field one to one.
 * StreamWrite and StreamQuery wrap DAO calls as Callables. DbRunner runs such a Callable through
 * Room's coroutine executor on behalf of a hand-written continuation, and DatabaseHolder carries
 * the database object for a view model.
 */
package unnamed

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.dorbelix.leone.data.db.StreamEntityDao
import com.dorbelix.leone.data.entities.StreamEntity
import com.dorbelix.leone.model.Stream
import java.util.concurrent.Callable
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A history stream as a row of the stream table and back. */
object StreamMapper {
    /**
     * The fields are passed by position, so both constructors must keep the same order; createdAt
     * is copied unchanged.
     */
    @JvmStatic
    fun toEntity(stream: Stream) = StreamEntity(
        stream.mediaStreamUrl, stream.cookieValue, stream.refererValue, stream.originValue,
        stream.drmLicense, stream.userAgent, stream.drmSchema, stream.createdAt
    )

    @JvmStatic
    fun fromEntity(entity: StreamEntity) = Stream(
        entity.mediaStreamUrl, entity.cookieValue, entity.refererValue, entity.originValue,
        entity.drmLicense, entity.userAgent, entity.drmSchema, entity.createdAt
    )
}

/** One write of a stream row: mode 0 upserts it (a replay refreshes created_at), mode 1 deletes it. */
class StreamWrite(private val store: StreamEntityDao, private val entity: StreamEntity, private val mode: Int) : Callable<Unit> {
    /**
     * Every mode other than 0 deletes the row.
     */
    override fun call() = if (mode == 0) store.upsert(entity) else store.delete(entity)
}

/** The history in the order asked for, as the screen's streams. */
class StreamQuery(private val store: StreamEntityDao, private val newestFirst: Boolean) : Callable<List<Stream>> {
    /**
     * newestFirst goes to the DAO query, and the rows are mapped back in the order the DAO returns
     * them.
     */
    override fun call() = store.getAll(newestFirst).map(StreamMapper::fromEntity)
}

/** Runs a database call off the main thread for a hand-written state machine, resuming it with the result. */
object DbRunner {
    /**
     * CoroutinesRoom.execute runs block on Room's executor, inside a transaction when
     * inTransaction is set. The result is either COROUTINE_SUSPENDED, after which completion is
     * resumed later with the value or the failure, or the value itself when nothing suspended.
     */
    @JvmStatic
    fun <R> performSuspending(completion: ContinuationFrame, block: Callable<R>, db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean): Any? =
        suspend { CoroutinesRoom.execute(db, inTransaction, block) }.startCoroutineUninterceptedOrReturn(completion)
}

/** Holds the app's database for a view model. */
class DatabaseHolder(@JvmField val database: Any) {
    /** The same value where it is a screen (a list's owner). */
    @JvmField
    val fragment: Any = database
}
