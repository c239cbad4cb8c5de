/*
 * Defines and checks the SQLite schema for the playlist, stream and favorite_channel tables
 * through Room's open-helper callbacks. createAllTables builds the three tables and stores an
 * identity hash, and dropAllTables removes the data tables. validateTables reads each table back
 * and compares it with the expected columns, stopping at the first mismatch. onOpen hands each
 * opened connection to the owning AppDatabase_Impl, while the pre- and post-migrate hooks do
 * nothing.
 */
package unnamed;

import com.dorbelix.leone.data.db.AppDatabase_Impl;

import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class AppDatabaseCallback extends DatabaseSchemaDelegate {
    /**
     * Owning database implementation; onOpen passes it every connection that is opened.
     */
    public final AppDatabase_Impl database;

    @Override
    public final void onPreMigrate() {
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase connection) {
        this.database.onConnectionOpened(connection);
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase connection) {
        // Every statement uses IF NOT EXISTS, so running it on a database that already has these
        // tables keeps their rows; each table's primary key is a single TEXT column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`playlist_url` TEXT NOT NULL, `playlist_name` TEXT NOT NULL, `user_agent` TEXT NOT NULL, `playlist_sort_num` INTEGER NOT NULL, `file_path` TEXT, PRIMARY KEY(`playlist_url`))");
        connection.execSQL("CREATE TABLE IF NOT EXISTS `stream` (`stream_url` TEXT NOT NULL, `cookie_value` TEXT, `referer_value` TEXT, `origin_value` TEXT, `drm_license` TEXT, `user_agent` TEXT, `drm_schema` TEXT, `created_at` INTEGER NOT NULL, PRIMARY KEY(`stream_url`))");
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_channel` (`fav_channel` TEXT NOT NULL, `playlist_url` TEXT NOT NULL, PRIMARY KEY(`fav_channel`))");
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for this id even if creation runs again; the hash
        // stored here equals the first hash passed to the superclass in the constructor.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6e9584c616e7c1001562cb15ebb66c78')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase connection) {
        // Only the three data tables are dropped; room_master_table stays in place.
        connection.execSQL("DROP TABLE IF EXISTS `playlist`");
        connection.execSQL("DROP TABLE IF EXISTS `stream`");
        connection.execSQL("DROP TABLE IF EXISTS `favorite_channel`");
    }

    @Override
    public final void onPostMigrate() {
    }

    @Override
    public final void onValidate(SupportSQLiteDatabase connection) {
        // Removes any FTS sync triggers on the connection; the schema itself declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    // Compares the expected layout of each table with the one found in the database.
    @Override
    public final ValidationResult validateTables(SupportSQLiteDatabase connection) {
        // The map is keyed by column name, and its insertion order follows the column order of the
        // CREATE statement.
        LinkedHashMap columns = new LinkedHashMap();
        // In each Column the fourth value is 1 only for the primary-key column. The third flag
        // is true exactly for NOT NULL columns, mirroring the CREATE statements.
        columns.put("playlist_url", new TableInfo.Column("playlist_url", "TEXT", true, 1, null, 1));
        columns.put("playlist_name", new TableInfo.Column("playlist_name", "TEXT", true, 0, null, 1));
        columns.put("user_agent", new TableInfo.Column("user_agent", "TEXT", true, 0, null, 1));
        columns.put("playlist_sort_num", new TableInfo.Column("playlist_sort_num", "INTEGER", true, 0, null, 1));
        columns.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
        // The two empty sets mean the expected table declares no foreign keys and no indices.
        TableInfo expected = new TableInfo("playlist", columns, new LinkedHashSet(), new LinkedHashSet());
        // If the live playlist layout differs in any column, the method returns false with both
        // layouts in the message and skips the remaining tables.
        TableInfo found = TableInfo.read(connection, "playlist");
        if (!expected.equals(found)) {
            return new ValidationResult(false, "playlist(com.dorbelix.leone.data.entities.PlaylistEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        LinkedHashMap columns2 = new LinkedHashMap();
        columns2.put("stream_url", new TableInfo.Column("stream_url", "TEXT", true, 1, null, 1));
        columns2.put("cookie_value", new TableInfo.Column("cookie_value", "TEXT", false, 0, null, 1));
        columns2.put("referer_value", new TableInfo.Column("referer_value", "TEXT", false, 0, null, 1));
        columns2.put("origin_value", new TableInfo.Column("origin_value", "TEXT", false, 0, null, 1));
        columns2.put("drm_license", new TableInfo.Column("drm_license", "TEXT", false, 0, null, 1));
        columns2.put("user_agent", new TableInfo.Column("user_agent", "TEXT", false, 0, null, 1));
        columns2.put("drm_schema", new TableInfo.Column("drm_schema", "TEXT", false, 0, null, 1));
        // Apart from the key, created_at is the only NOT NULL column in stream, matching INTEGER
        // NOT NULL in its CREATE statement.
        columns2.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        TableInfo expected2 = new TableInfo("stream", columns2, new LinkedHashSet(), new LinkedHashSet());
        TableInfo found2 = TableInfo.read(connection, "stream");
        if (!expected2.equals(found2)) {
            return new ValidationResult(false, "stream(com.dorbelix.leone.data.entities.StreamEntity).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
        }
        LinkedHashMap columns3 = new LinkedHashMap();
        columns3.put("fav_channel", new TableInfo.Column("fav_channel", "TEXT", true, 1, null, 1));
        // playlist_url is a plain NOT NULL column here; no foreign key to playlist is declared,
        // matching the empty set passed below.
        columns3.put("playlist_url", new TableInfo.Column("playlist_url", "TEXT", true, 0, null, 1));
        TableInfo expected3 = new TableInfo("favorite_channel", columns3, new LinkedHashSet(), new LinkedHashSet());
        TableInfo found3 = TableInfo.read(connection, "favorite_channel");
        if (!expected3.equals(found3)) {
            return new ValidationResult(false, "favorite_channel(com.dorbelix.leone.data.entities.FavoriteChannelEntity).\n Expected:\n" + expected3 + "\n Found:\n" + found3);
        }
        // Reached only when all three tables matched their expected layouts.
        return new ValidationResult(true, null);
    }

    public AppDatabaseCallback(AppDatabase_Impl database) {
        // The first hash matches the one that createAllTables writes to room_master_table.
        super(5, "6e9584c616e7c1001562cb15ebb66c78", "f52e9995470aa53701ba21651d5c40f2");
        this.database = database;
    }
}
