/*
 * A Room migration for whatever version pair it is given; it brings the database up to date by
 * running AppDatabaseCallback.createAllTables on it. Every instance does the same work, whatever
 * its versions.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One step (kind) of AppDB's schema history. The older schemas are not in the tree, so each step
 * creates the tables of the current schema that an older database does not have yet.
 */
class VersionMigration(startVersion: Int, endVersion: Int, private val kind: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) = AppDatabaseCallback(null).createAllTables(db)
}
