/*
 * Adapts Room's open-helper callbacks to four abstract hooks that subclasses fill in for one
 * schema version. The callbacks that take a database forward to these hooks, and onCreate does
 * nothing.
 */
package unnamed;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's open-helper delegate for one schema version, with the identity hashes the open helper
 * checks: onValidate runs before a migration, validateTables after it.
 */
public abstract class DatabaseSchemaDelegate extends RoomOpenHelper.Delegate {
    public final String identityHash;
    public final String legacyIdentityHash;

    protected DatabaseSchemaDelegate(int version, String identityHash, String legacyIdentityHash) {
        // version goes to Room's delegate; the two hashes are only stored here.
        super(version);
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    public abstract void onPreMigrate();

    public abstract void onPostMigrate();

    public abstract void onValidate(SupportSQLiteDatabase connection);

    public abstract RoomOpenHelper.ValidationResult validateTables(SupportSQLiteDatabase connection);

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Validation runs before the subclass's pre-migrate step, so onValidate sees the database
        // before any migration work.
        onValidate(db);
        onPreMigrate();
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
        onPostMigrate();
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The subclass's table check result is returned to Room unchanged.
        return validateTables(db);
    }
}
