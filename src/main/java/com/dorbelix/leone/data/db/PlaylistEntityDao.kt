/*
 * Two DAOs over the playlist and favorite_channel tables, built on two private helpers. rows runs
 * a query and maps every cursor row, and write runs raw SQL inside a Room transaction.
 * Whole-entity inserts, upserts and deletes go through the adapters, and reads build entities by
 * column name.
 */
package com.dorbelix.leone.data.db

import android.database.Cursor
import android.database.sqlite.SQLiteConstraintException
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import com.dorbelix.leone.data.entities.FavoriteChannelEntity
import com.dorbelix.leone.data.entities.PlaylistEntity
import unnamed.EntityInsertionAdapter
import unnamed.EntityStatementAdapter

/** The DAO of the playlist table: the list in sort order, upsert and delete by URL, the cached file path and the sort shift. */
class PlaylistEntityDao(@JvmField val db: RoomDatabase) {
    /**
     * EntityUpsertionAdapter inserts with the first adapter and, when that fails on a unique key,
     * updates with the second one.
     */
    private val upsertAdapter = EntityUpsertionAdapter<Any>(EntityInsertionAdapter(db, 1), EntityStatementAdapter(db, 3))
    private val deleteAdapter = EntityStatementAdapter(db, 2)

    fun getAll(): List<PlaylistEntity> = db.rows("SELECT * FROM `playlist` ORDER BY `playlist_sort_num`") {
        // playlist_url, playlist_name and user_agent are asserted non-null with !!, so a NULL in
        // any of them throws. file_path may be null.
        PlaylistEntity(it.text("playlist_url")!!, it.text("playlist_name")!!, it.text("user_agent")!!, it.getInt(it.getColumnIndexOrThrow("playlist_sort_num")), it.text("file_path"))
    }

    /**
     * The whole list is upserted in one transaction, so a failure part-way leaves none of it
     * written.
     */
    fun upsert(entities: List<PlaylistEntity>) = db.runInTransaction(Runnable { upsertAdapter.upsert(entities) })

    fun delete(entity: PlaylistEntity) = db.runInTransaction(Runnable { deleteAdapter.handle(entity) })

    /**
     * An empty result gives null, so an unknown URL and a row whose file_path is NULL look the
     * same to the caller.
     */
    fun getFilePath(url: String): String? = db.rows("SELECT `file_path` FROM `playlist` WHERE `playlist_url` = ?", url) { it.getString(0) }.firstOrNull()

    /**
     * Same null rule as getFilePath: no matching row and a NULL user_agent both give null.
     */
    fun getUserAgent(url: String): String? = db.rows("SELECT `user_agent` FROM `playlist` WHERE `playlist_url` = ?", url) { it.getString(0) }.firstOrNull()

    fun updateFilePath(path: String, url: String) = db.write("UPDATE `playlist` SET `file_path` = ? WHERE `playlist_url` = ?", path, url)

    /** Closes the gap a removed playlist leaves in the sort numbers. */
    fun shiftSortNums(removed: Int) =
        db.write("UPDATE `playlist` SET `playlist_sort_num` = `playlist_sort_num` - 1 WHERE `playlist_sort_num` > ?", removed)
}

/**
 * The DAO of the favorite_channel table. Its key is fav_channel alone, so a name starred in one
 * playlist is not starred again for another one, and a delete touches only the given playlist's row.
 */
class FavoriteChannelEntityDao(@JvmField val db: RoomDatabase) {
    private val insertAdapter = EntityInsertionAdapter(db, 0)

    /**
     * Both columns are asserted non-null, so a NULL in either one throws while mapping.
     */
    fun getAll(): List<FavoriteChannelEntity> =
        db.rows("SELECT * FROM `favorite_channel`") { FavoriteChannelEntity(it.text("fav_channel")!!, it.text("playlist_url")!!) }

    /**
     * The exception is caught inside the Runnable, so runInTransaction ends normally and the
     * caller never sees the duplicate.
     */
    fun insert(entity: FavoriteChannelEntity) = db.runInTransaction(Runnable {
        try {
            insertAdapter.insert(entity)
        } catch (taken: SQLiteConstraintException) {
            // The name is a favourite of another playlist: that row stays as it is.
        }
    })

    fun delete(entity: FavoriteChannelEntity) = db.write(
        "DELETE FROM `favorite_channel` WHERE `fav_channel` = ? AND `playlist_url` = ?", entity.favoriteChannel, entity.playlistUrl
    )
}

/**
 * List(count) calls moveToNext before each row, stepping from before the first row to the last.
 * use closes the cursor even if row throws, and zero rows give an empty list.
 */
private fun <T> RoomDatabase.rows(sql: String, vararg args: Any, row: (Cursor) -> T): List<T> =
    query(sql, args).use { cursor -> List(cursor.count) { cursor.moveToNext(); row(cursor) } }

/**
 * getColumnIndexOrThrow fails on an unknown column name instead of returning -1.
 */
private fun Cursor.text(column: String): String? = getString(getColumnIndexOrThrow(column))

/** A write in a transaction, so that the flows watching the table see it. */
private fun RoomDatabase.write(sql: String, vararg args: Any) = runInTransaction(Runnable { openHelper.writableDatabase.execSQL(sql, args) })
