/*
 * Reads and writes the playlist table for the playlists screen. PlaylistDao exposes a Room-backed
 * flow of mapped playlists. It launches its writes on the IO dispatcher in viewModelScope, either
 * directly or through DispatchingSuspendLambda kinds 16 and 17. PlaylistMapper converts between
 * Playlist and PlaylistEntity in both directions. Each Callable class wraps one DAO call, so
 * RoomQueries can run it from a coroutine on Room's executors.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.dorbelix.leone.data.db.AppDatabase
import com.dorbelix.leone.data.db.PlaylistEntityDao
import com.dorbelix.leone.data.entities.PlaylistEntity
import com.dorbelix.leone.model.Playlist
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** A view model that writes the playlist table of the database its repository holds. */
interface PlaylistStoreClient {
    /**
     * PlaylistDao casts its database to AppDatabase, so it must hold that type or the first access
     * throws ClassCastException.
     */
    val repository: DatabaseHolder
}

/** The playlists screen's view model: the playlists in sort order, and their writes. */
class PlaylistDao(override val repository: DatabaseHolder) : ViewModel(), PlaylistStoreClient {
    /**
     * A getter, not a stored value: each access casts again and asks the database for its DAO.
     */
    private val store get() = (repository.database as AppDatabase).playlistDao()

    /** Re-read whenever the playlist table changes. */
    val playlists: Flow<List<Playlist>> =
        CoroutinesRoom.createFlow(store.db, false, arrayOf("playlist"), Callable { store.getAll().map(PlaylistMapper::fromEntity) })

    /** Stores the playlists with their sort numbers (kind 17). */
    fun savePlaylists(playlists: List<Playlist>) {
        // Copies the list first, so changes the caller makes after this call do not reach the
        // write, which runs later on IO.
        LaunchHelper.launch(viewModelScope, Dispatchers.IO, DispatchingSuspendLambda(this, ArrayList(playlists), null, 17), 2)
    }

    /** Deletes the playlist's cached file and row and closes the gap in the sort numbers (kind 16). */
    fun delete(playlist: Playlist) {
        // Queued in viewModelScope, so a delete still pending when the view model is cleared is
        // cancelled.
        LaunchHelper.launch(viewModelScope, Dispatchers.IO, DispatchingSuspendLambda(this, playlist, null, 16), 2)
    }

    /** Adds or updates a playlist; an edit that changed the URL (the key) removes the old row. */
    fun save(playlist: Playlist, replaced: Playlist?) {
        // Runs off the main thread, because Room refuses database access on the main thread by
        // default.
        viewModelScope.launch(Dispatchers.IO) {
            // One transaction, so the playlists flow sees the old row's removal and the new row
            // together, never both rows or neither.
            store.db.runInTransaction(Runnable {
                // A new playlist (replaced is null) or an edit with the same URL goes straight to
                // the upsert, which overwrites the row with that key.
                if (replaced != null && replaced.playlistUrl != playlist.playlistUrl) store.delete(PlaylistMapper.toEntity(replaced))
                store.upsert(listOf(PlaylistMapper.toEntity(playlist)))
            })
        }
    }
}

/**
 * The entity takes the URL first and the name second, while Playlist takes the name first; the two
 * functions swap the order to match.
 */
object PlaylistMapper {
    /**
     * Static so Java callers can use it without the object instance.
     */
    @JvmStatic
    fun toEntity(playlist: Playlist) =
        PlaylistEntity(playlist.playlistUrl, playlist.playlistName, playlist.userAgent, playlist.sortNum, playlist.filePath)

    /**
     * Applied to each row by the playlists flow's query.
     */
    @JvmStatic
    fun fromEntity(entity: PlaylistEntity) =
        Playlist(entity.playlistName, entity.playlistUrl, entity.userAgent, entity.sortNum, entity.filePath)
}

/** One write of a playlist row: mode 0 deletes it, any other mode upserts it. */
class PlaylistWrite(private val store: PlaylistEntityDao, private val entity: PlaylistEntity, private val mode: Int) : Callable<Unit> {
    /**
     * Mode 0 deletes; every other value, negatives included, upserts a one-element list.
     */
    override fun call() = if (mode == 0) store.delete(entity) else store.upsert(listOf(entity))
}

/** Upserts the playlists with their new sort numbers. */
class IndexedTask(private val store: PlaylistEntityDao, private val entities: List<PlaylistEntity>) : Callable<Unit> {
    /**
     * One batch upsert; the entities must already carry their new sort numbers.
     */
    override fun call() = store.upsert(entities)
}

/** The path of the file the playlist's text is cached in, if any. */
class UrlQuery(private val store: PlaylistEntityDao, private val url: String) : Callable<String?> {
    /**
     * The Callable's type allows null, so callers must handle a playlist with no cached file.
     */
    override fun call() = store.getFilePath(url)
}

/** Records the file the playlist's text is cached in. */
class PathUpdate(private val store: PlaylistEntityDao, private val path: String, private val url: String) : Callable<Unit> {
    /**
     * Argument order matters: the path comes first, then the URL that selects the row.
     */
    override fun call() = store.updateFilePath(path, url)
}

/** Moves the playlists after a removed one up by one. */
class SortShift(private val store: PlaylistEntityDao, private val removed: Int) : Callable<Unit> {
    override fun call() = store.shiftSortNums(removed)
}

/** Runs a database call on Room's executors from a coroutine. */
object RoomQueries {
    /**
     * CoroutinesRoom.execute suspends until the block has run on Room's executor, the transaction
     * one when inTransaction is true. It returns the block's result or rethrows its exception.
     */
    suspend fun <R> performSuspending(block: Callable<R>, db: RoomDatabase, readOnly: Boolean, inTransaction: Boolean): R =
        CoroutinesRoom.execute(db, inTransaction, block)
}
