/*
 * Wraps the RoomDatabase it was built with, kept in a public final field.
 */
package unnamed;

import androidx.room.RoomDatabase;

/** The DAO of the older core database (its one table is named by a hidden string). */
public final class ContentDao {
    public final RoomDatabase db;

    public ContentDao(RoomDatabase db) {
        this.db = db;
    }
}
