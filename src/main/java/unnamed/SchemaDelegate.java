/*
 * A Room open-helper delegate for the core AppDatabase_Impl with no table work: create, drop and
 * onCreate do nothing. On open, it only tells the database about the new connection.
 */
package unnamed;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dorbelix.leone.core.db.AppDatabase_Impl;

/**
 * Room's open-helper delegate of the older core database. Its table's statements are not in the
 * tree, so it creates and drops nothing and accepts the schema it finds.
 */
public final class SchemaDelegate extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;
    public final int kind;

    /**
     * The version goes to RoomOpenHelper.Delegate as the schema version.
     */
    public SchemaDelegate(AppDatabase_Impl database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Passes each opened connection to the database, as Room's own delegates do in onOpen.
        database.onConnectionOpened(db);
    }
}
