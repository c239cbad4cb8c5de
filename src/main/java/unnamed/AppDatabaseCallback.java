package unnamed;

import com.dorbelix.leone.data.db.AppDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Creates, drops and checks the three tables playlist, stream and favorite_channel. The SQL here
 * and the specs in validateTables must describe the same columns, or validation fails.
 */
public final class AppDatabaseCallback extends DatabaseSchemaDelegate {
    public final AppDatabase_Impl database;

    @Override // unnamed.DatabaseSchemaDelegate
    public final void onPreMigrate() {
    }

    @Override // unnamed.DatabaseSchemaDelegate
    public final void onOpen(DbConnection connection) {
        // Hands every opened connection to the owning database.
        this.database.onConnectionOpened(connection);
    }

    @Override // unnamed.DatabaseSchemaDelegate
    public final void createAllTables(DbConnection connection) {
        // IF NOT EXISTS lets each statement run harmlessly on a database that already has the
        // table.
        CommonUtils.execSql(connection, "CREATE TABLE IF NOT EXISTS `playlist` (`playlist_url` TEXT NOT NULL, `playlist_name` TEXT NOT NULL, `user_agent` TEXT NOT NULL, `playlist_sort_num` INTEGER NOT NULL, `file_path` TEXT, PRIMARY KEY(`playlist_url`))");
        CommonUtils.execSql(connection, "CREATE TABLE IF NOT EXISTS `stream` (`stream_url` TEXT NOT NULL, `cookie_value` TEXT, `referer_value` TEXT, `origin_value` TEXT, `drm_license` TEXT, `user_agent` TEXT, `drm_schema` TEXT, `created_at` INTEGER NOT NULL, PRIMARY KEY(`stream_url`))");
        CommonUtils.execSql(connection, "CREATE TABLE IF NOT EXISTS `favorite_channel` (`fav_channel` TEXT NOT NULL, `playlist_url` TEXT NOT NULL, PRIMARY KEY(`fav_channel`))");
        CommonUtils.execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        CommonUtils.execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6e9584c616e7c1001562cb15ebb66c78')");
    }

    @Override // unnamed.DatabaseSchemaDelegate
    public final void dropAllTables(DbConnection connection) {
        // Only the three entity tables are dropped; room_master_table stays in place.
        CommonUtils.execSql(connection, "DROP TABLE IF EXISTS `playlist`");
        CommonUtils.execSql(connection, "DROP TABLE IF EXISTS `stream`");
        CommonUtils.execSql(connection, "DROP TABLE IF EXISTS `favorite_channel`");
    }

    @Override // unnamed.DatabaseSchemaDelegate
    public final void onPostMigrate() {
    }

    @Override // unnamed.DatabaseSchemaDelegate
    public final void onValidate(DbConnection connection) {
        TransactionKt.prepareSchema(connection);
    }

    // Compares the expected layout of each table with the one found in the database.
    @Override // unnamed.DatabaseSchemaDelegate
    public final ValidationResult validateTables(DbConnection connection) {
        LinkedHashMap columns = new LinkedHashMap();
        // In each ColumnSpec the first value is 1 only for the primary-key column. The last flag
        // is true exactly for NOT NULL columns, mirroring the CREATE statements.
        columns.put("playlist_url", new ColumnSpec(1, 1, "playlist_url", "TEXT", null, true));
        columns.put("playlist_name", new ColumnSpec(0, 1, "playlist_name", "TEXT", null, true));
        columns.put("user_agent", new ColumnSpec(0, 1, "user_agent", "TEXT", null, true));
        columns.put("playlist_sort_num", new ColumnSpec(0, 1, "playlist_sort_num", "INTEGER", null, true));
        columns.put("file_path", new ColumnSpec(0, 1, "file_path", "TEXT", null, false));
        TableSpec expected = new TableSpec("playlist", columns, new LinkedHashSet(), new LinkedHashSet());
        TableSpec found = SchemaReader.readTable(connection, "playlist");
        // Returns at the first mismatching table, so later tables are not checked. The message
        // names the entity class and both layouts.
        if (!expected.equals(found)) {
            return new ValidationResult(false, "playlist(com.dorbelix.leone.data.entities.PlaylistEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        LinkedHashMap columns2 = new LinkedHashMap();
        columns2.put("stream_url", new ColumnSpec(1, 1, "stream_url", "TEXT", null, true));
        columns2.put("cookie_value", new ColumnSpec(0, 1, "cookie_value", "TEXT", null, false));
        columns2.put("referer_value", new ColumnSpec(0, 1, "referer_value", "TEXT", null, false));
        columns2.put("origin_value", new ColumnSpec(0, 1, "origin_value", "TEXT", null, false));
        columns2.put("drm_license", new ColumnSpec(0, 1, "drm_license", "TEXT", null, false));
        columns2.put("user_agent", new ColumnSpec(0, 1, "user_agent", "TEXT", null, false));
        columns2.put("drm_schema", new ColumnSpec(0, 1, "drm_schema", "TEXT", null, false));
        columns2.put("created_at", new ColumnSpec(0, 1, "created_at", "INTEGER", null, true));
        TableSpec expected2 = new TableSpec("stream", columns2, new LinkedHashSet(), new LinkedHashSet());
        TableSpec found2 = SchemaReader.readTable(connection, "stream");
        if (!expected2.equals(found2)) {
            return new ValidationResult(false, "stream(com.dorbelix.leone.data.entities.StreamEntity).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
        }
        LinkedHashMap columns3 = new LinkedHashMap();
        columns3.put("fav_channel", new ColumnSpec(1, 1, "fav_channel", "TEXT", null, true));
        columns3.put("playlist_url", new ColumnSpec(0, 1, "playlist_url", "TEXT", null, true));
        TableSpec expected3 = new TableSpec("favorite_channel", columns3, new LinkedHashSet(), new LinkedHashSet());
        TableSpec found3 = SchemaReader.readTable(connection, "favorite_channel");
        if (!expected3.equals(found3)) {
            return new ValidationResult(false, "favorite_channel(com.dorbelix.leone.data.entities.FavoriteChannelEntity).\n Expected:\n" + expected3 + "\n Found:\n" + found3);
        }
        return new ValidationResult(true, null);
    }

    public AppDatabaseCallback(AppDatabase_Impl appDatabase) {
        // The first hash equals the identity_hash inserted in createAllTables; keep the two
        // identical.
        super(5, "6e9584c616e7c1001562cb15ebb66c78", "f501d014d6ca7c858e57741610bdd72c");
        this.database = appDatabase;
    }
}
