/*
 * Room database implementation that backs AppDatabase with one table, a lazily created ContentDao
 * and no migrations or type converters. createOpenHelper wraps a SchemaDelegate at version 1 in a
 * RoomOpenHelper, and the configured factory builds the SQLite helper from it. The delegate calls
 * back into onConnectionOpened, which stores the connection and starts the invalidation tracker
 * that createInvalidationTracker built for the same table.
 */
package com.dorbelix.leone.core.db;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.ContentDao;
import unnamed.SchemaDelegate;
import unnamed.StringCipher;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile ContentDao _dao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The two decoded strings fill RoomOpenHelper's identity-hash and legacy-hash arguments, which
    // Room compares with the hash stored in an existing database file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new SchemaDelegate(this, 1, 1),
        StringCipher.decode(-6386129797024610L), StringCipher.decode(-6386271530945378L));
    StringCipher.decode(-5594253791759202L);
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = new SupportSQLiteOpenHelper.Configuration.Builder(config.context);
    _builder.name(config.name);
    StringCipher.decode(-5594215137053538L);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /** Called by the schema delegate for each opened connection. */
  public void onConnectionOpened(SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public void clearAllTables() {
    // Only the single table that the invalidation tracker watches is emptied, so observers of that
    // table see the change.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `" + StringCipher.decode(-6386413264866146L) + "`");
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringCipher.decode(-6386413264866146L));
  }

  @Override
  public final ContentDao getDao() {
    // Double-checked locking. _dao is volatile, so the unsynchronised read sees a fully built
    // instance, and the second null check inside the lock stops two threads from each creating
    // one.
    if (_dao != null) {
      return _dao;
    } else {
      synchronized(this) {
        if (_dao == null) {
          _dao = new ContentDao(this);
        }
        return _dao;
      }
    }
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecs) {
    // An empty migration array means auto-migration has no steps to run for this schema.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap _typeConvertersMap = new HashMap<>();
    // ContentDao is registered with an empty list, so Room supplies no type converters to it.
    _typeConvertersMap.put(ContentDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }
}
