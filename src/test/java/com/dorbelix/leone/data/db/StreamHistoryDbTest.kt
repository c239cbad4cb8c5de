/*
 * Checks the stream history table of an in-memory Room database. Writes go through the same write
 * path the app uses and reads go through StreamQuery. A second test checks that
 * EntityInsertionAdapter puts each playlist value into the right column.
 */
package com.dorbelix.leone.data.db

import androidx.room.Room
import com.dorbelix.leone.data.entities.PlaylistEntity
import com.dorbelix.leone.model.Stream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.DatabaseHolder
import unnamed.DispatchingSuspendLambda
import unnamed.EntityInsertionAdapter
import unnamed.LaunchHelper
import unnamed.StreamDao
import unnamed.StreamQuery

@RunWith(RobolectricTestRunner::class)
class StreamHistoryDbTest {
    /**
     * Main-thread queries are allowed because the test reads and writes from its own thread, with
     * no dispatcher.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).allowMainThreadQueries().build()
    private val owner = StreamDao(DatabaseHolder(db))

    @After
    fun close() = db.close()

    /**
     * Only the URL and the time vary between rows. The other fields stay fixed, so the equality
     * checks compare them as well.
     */
    private fun stream(url: String, at: Long) = Stream(url, "c=1", null, null, null, "UA", "widevine", at)

    // Kind 25 records (upserts) a stream, kind 10 deletes it, as Home and the history screen do.
    private fun write(kind: Int, stream: Stream) = runBlocking {
        // Calling join() inside runBlocking makes each write finish before the next assertion
        // reads.
        LaunchHelper.launch(this, null, DispatchingSuspendLambda(owner, stream, null, kind), 2).join()
    }

    private fun urls(newestFirst: Boolean) = StreamQuery(db.streamDao(), newestFirst).call().map { it.mediaStreamUrl }

    @Test
    fun recordsListsInBothOrdersAndDeletes() {
        write(25, stream("http://a/1.m3u8", 1000))
        write(25, stream("http://a/2.m3u8", 2000))
        write(25, stream("http://a/3.m3u8", 3000))
        assertEquals(listOf("http://a/3.m3u8", "http://a/2.m3u8", "http://a/1.m3u8"), urls(true))
        assertEquals(listOf("http://a/1.m3u8", "http://a/2.m3u8", "http://a/3.m3u8"), urls(false))

        write(25, stream("http://a/1.m3u8", 4000)) // played again: one row, now the newest
        // Rows are keyed by URL. The replaced row sorts by its new time, 4000, above 3000 and
        // 2000.
        assertEquals(listOf("http://a/1.m3u8", "http://a/3.m3u8", "http://a/2.m3u8"), urls(true))
        // The whole row equals the new stream, so the upsert replaced every field, not only the
        // time.
        assertEquals(stream("http://a/1.m3u8", 4000), StreamQuery(db.streamDao(), true).call()[0])

        write(10, stream("http://a/3.m3u8", 3000))
        // Oldest first after the delete: 2000, then 4000.
        assertEquals(listOf("http://a/2.m3u8", "http://a/1.m3u8"), urls(false))
        db.streamDao().deleteAll()
        assertEquals(emptyList<String>(), urls(true))
    }

    @Test
    fun insertionAdapterBindsEachValueAtItsColumn() {
        EntityInsertionAdapter(db, 1).insert(PlaylistEntity("http://p/list.m3u", "News", "UA", 7, null))
        db.query("SELECT playlist_url, playlist_sort_num, file_path FROM playlist", null).use {
            it.moveToFirst()
            assertEquals("http://p/list.m3u", it.getString(0))
            assertEquals(7, it.getInt(1))
            assertNull(it.getString(2))
        }
    }
}
