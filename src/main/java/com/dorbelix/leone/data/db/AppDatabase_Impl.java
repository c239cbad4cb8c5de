/*
 * Sets up the open helper, which hands schema creation and checks to AppDatabaseCallback. It
 * registers the three tables for invalidation, deletes all of them in one transaction, and creates
 * each DAO lazily, once per database instance. onConnectionOpened sets mDatabase for each opened
 * connection and starts the invalidation tracker on it.
 */
package com.dorbelix.leone.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import unnamed.AppDatabaseCallback;

/** What Room's annotation processor would generate for AppDatabase; Room finds it by name. */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile StreamEntityDao _streamDao;
  private volatile PlaylistEntityDao _playlistDao;
  private volatile FavoriteChannelEntityDao _favoriteChannelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final AppDatabaseCallback _delegate = new AppDatabaseCallback(this);
    // RoomOpenHelper compares the delegate's identity hashes with those stored in the database to
    // detect a schema that does not match.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, _delegate, _delegate.identityHash, _delegate.legacyIdentityHash);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    // The factory from the configuration opens the SQLite file named config.name with the callback
    // above.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /** Called by the schema delegate for each opened connection. */
  public void onConnectionOpened(SupportSQLiteDatabase db) {
    mDatabase = db;
    // This lets table observers, such as Room flows, hear of writes made through this connection.
    internalInitInvalidationTracker(db);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped, so the listed names are exactly the tables observers
    // can watch.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<>(0), "playlist", "stream", "favorite_channel");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread, because deleting every row could block the UI.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all. If any execSQL throws, endTransaction in
      // finally rolls everything back.
      beginTransaction();
      _db.execSQL("DELETE FROM `playlist`");
      _db.execSQL("DELETE FROM `stream`");
      _db.execSQL("DELETE FROM `favorite_channel`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public StreamEntityDao streamDao() {
    // This is double-checked locking. The volatile field lets later calls skip the lock, and the
    // second check stops two threads that both saw null from each creating a DAO.
    if (_streamDao == null) {
      synchronized (this) {
        if (_streamDao == null) {
          _streamDao = new StreamEntityDao(this);
        }
      }
    }
    return _streamDao;
  }

  @Override
  public synchronized PlaylistEntityDao playlistDao() {
    if (_playlistDao == null) {
      _playlistDao = new PlaylistEntityDao(this);
    }
    return _playlistDao;
  }

  @Override
  public synchronized FavoriteChannelEntityDao favoriteChannelDao() {
    if (_favoriteChannelDao == null) {
      _favoriteChannelDao = new FavoriteChannelEntityDao(this);
    }
    return _favoriteChannelDao;
  }
}
