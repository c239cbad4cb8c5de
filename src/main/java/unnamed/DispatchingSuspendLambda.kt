/*
 * Runs one of four database jobs, chosen by kind, as a suspendable state machine: invoke builds a
 * fresh copy through create and starts it, and invokeSuspend resumes at the step stored in label.
 * Kinds 10 and 25 map the captured Stream to an entity and hand a StreamWrite to DbRunner; they
 * differ only in the integer given to StreamWrite. Kind 17 maps a captured list of Playlist values
 * and submits them as one IndexedTask. Kind 16 looks up a path by playlist URL, deletes that file
 * if it exists, writes the playlist entity, then runs a SortShift with its sortNum.
 */
package unnamed

import com.dorbelix.leone.data.db.AppDatabase
import com.dorbelix.leone.data.entities.PlaylistEntity
import com.dorbelix.leone.data.entities.StreamEntity
import com.dorbelix.leone.model.Playlist
import com.dorbelix.leone.model.Stream
import java.io.File

/**
 * Two-argument suspend lambda whose body is selected by [kind].
 * [captured] holds the value bound at construction, [argument] the value passed on invocation.
 */
class DispatchingSuspendLambda : SuspendBlock, BinaryFunction {

    /**
     * Resume point. It starts at 0 and is set to the next step's number just before each DbRunner
     * call, so a resumption continues after that call. Kinds 10, 25 and 17 use 0 and 1; kind 16
     * uses 0 to 3.
     */
    @JvmField
    var label = 0

    /**
     * Fixed at construction and copied by create. Any value other than 10, 16, 17 or 25 throws on
     * the first run.
     */
    @JvmField
    val kind: Int

    /**
     * Holds a Stream for kinds 10 and 25, a Playlist for kind 16 and an ArrayList of Playlist for
     * kind 17.
     */
    @JvmField
    val captured: Any?

    @JvmField
    var argument: Any? = null

    /**
     * The 2 passed to super is the lambda's arity; completion receives the final result.
     */
    constructor(argument: Any?, captured: Any?, completion: ContinuationFrame?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.argument = argument
        this.captured = captured
    }

    /**
     * Each call runs on a new instance from create, so its label starts at 0 no matter how far an
     * earlier run got.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val value: Any? = first as ScopeHandle?
        return (create(second as ContinuationFrame?, value) as DispatchingSuspendLambda)
            .invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Kinds 10, 16, 17 and 25 keep the bound argument and ignore the value.
     */
    override fun create(completion: ContinuationFrame?, value: Any?): ContinuationFrame {
        return DispatchingSuspendLambda(argument, captured, completion, kind)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Normal return value. The one-step kinds replace it with the suspension marker when their
        // write suspends, so a single expression returns either one.
        var unit: Any? = UnitValue.INSTANCE
        var suspended: Any? = CoroutineSignals.COROUTINE_SUSPENDED
        return when (kind) {
            10 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        // Only labels 0 and 1 are valid here; any other label means a resume
                        // arrived out of order.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Resumed after the write: rethrows a failure carried in result, otherwise
                    // returns unit.
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repository = (argument as StreamStoreClient).repository
                    val stream = captured as Stream
                    // Set before the call because performSuspending may suspend and later re-enter
                    // invokeSuspend, which must then take the label 1 branch.
                    this.label = 1
                    val store = (repository.database as AppDatabase).streamDao()
                    val entity: StreamEntity = StreamMapper.toEntity(stream)
                    val db = store.db
                    // StreamWrite gets 1 here and 0 in kind 25; otherwise the two branches are
                    // identical.
                    val written = DbRunner.performSuspending(this, StreamWrite(store, entity, 1), db, false, true)
                    if (written === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            25 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repository = (argument as StreamStoreClient).repository
                    val stream = captured as Stream
                    this.label = 1
                    val store = (repository.database as AppDatabase).streamDao()
                    val entity: StreamEntity = StreamMapper.toEntity(stream)
                    val db = store.db
                    val written = DbRunner.performSuspending(this, StreamWrite(store, entity, 0), db, false, true)
                    if (written === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            16 -> {
                val playlist = captured as Playlist
                val repository = (argument as PlaylistStoreClient).repository
                val label = this.label
                // Labels 0 and 1 share the file deletion and the playlist write; label 2 skips
                // ahead to the sort shift; label 3 only finishes.
                if (label == 0 || label == 1) {
                    val path: Any?
                    if (label == 0) {
                        ResultChecks.throwOnFailure(result)
                        val store = (repository.database as AppDatabase).playlistDao()
                        val playlistUrl = playlist.playlistUrl
                        this.label = 1
                        val db = store.db
                        // The lookup passes true, false to DbRunner, while every write here passes
                        // false, true.
                        path = DbRunner.performSuspending(this, UrlQuery(store, playlistUrl), db, true, false)
                        if (path === suspended) {
                            return suspended
                        }
                    } else {
                        ResultChecks.throwOnFailure(result)
                        // On resume at label 1, the lookup's value arrives as result.
                        path = result
                    }
                    // A null path or a file that does not exist skips deletion, and the playlist
                    // write still follows.
                    val filePath = path as String?
                    if (filePath != null) {
                        val file = File(filePath)
                        if (file.exists()) {
                            file.delete()
                        }
                    }
                    val store = (repository.database as AppDatabase).playlistDao()
                    val entity: PlaylistEntity = PlaylistMapper.toEntity(playlist)
                    this.label = 2
                    val db = store.db
                    val deleted = DbRunner.performSuspending(this, PlaylistWrite(store, entity, 0), db, false, true)
                    if (deleted === suspended) {
                        return suspended
                    }
                } else if (label == 2) {
                    ResultChecks.throwOnFailure(result)
                } else if (label == 3) {
                    ResultChecks.throwOnFailure(result)
                    return unit
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached either straight from the write above or on resume at label 2.
                val store = (repository.database as AppDatabase).playlistDao()
                val sortNum = playlist.sortNum
                this.label = 3
                val db = store.db
                val shifted = DbRunner.performSuspending(this, SortShift(store, sortNum), db, false, true)
                if (shifted === suspended) {
                    return suspended
                }
                unit
            }
            17 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repository = (argument as PlaylistStoreClient).repository
                    // Elements are cast to Playlist one by one, so a foreign element throws before
                    // any database call, even though label is already 1.
                    val playlists = captured as ArrayList<*>
                    this.label = 1
                    val store = (repository.database as AppDatabase).playlistDao()
                    val size = playlists.size
                    // Sized to the input, so an empty list still submits an IndexedTask with no
                    // entities.
                    val entities = ArrayList<PlaylistEntity>(size)
                    for (playlist in playlists) {
                        entities.add(PlaylistMapper.toEntity(playlist as Playlist))
                    }
                    val db = store.db
                    val inserted = DbRunner.performSuspending(this, IndexedTask(store, entities), db, false, true)
                    if (inserted === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            else -> throw IllegalStateException("No body for kind $kind")
        }
    }
}
