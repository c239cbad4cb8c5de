/*
 * Data access for the stream table, built on Room's runtime helpers: adapters for upsert and
 * delete, a shared statement for clearing, and a pooled query for reading. Every write runs in its
 * own transaction, so invalidation observers see it. getAll maps each cursor row by column name
 * into a StreamEntity.
 */
package com.dorbelix.leone.data.db;

import android.database.Cursor;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorbelix.leone.data.entities.StreamEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.EntityInsertionAdapter;
import unnamed.EntityStatementAdapter;

/** The DAO of the stream table: upsert by URL, delete one, delete all, and the history in either order. */
public final class StreamEntityDao {
  public final RoomDatabase db;
  private final EntityUpsertionAdapter<Object> upsertAdapter;
  private final EntityStatementAdapter deleteAdapter;
  private final SharedSQLiteStatement deleteAllStatement;

  public StreamEntityDao(RoomDatabase db) {
    this.db = db;
    this.upsertAdapter = new EntityUpsertionAdapter<>(new EntityInsertionAdapter(db, 2), new EntityStatementAdapter(db, 5));
    this.deleteAdapter = new EntityStatementAdapter(db, 4);
    // SharedSQLiteStatement compiles the DELETE once and hands the same statement back on later
    // acquires while it is not in use.
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `stream`";
      }
    };
  }

  public void upsert(StreamEntity entity) {
    db.beginTransaction();
    try {
      upsertAdapter.upsert(entity);
      db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached, so an exception from
      // the upsert rolls the transaction back.
      db.endTransaction();
    }
  }

  public void delete(StreamEntity entity) {
    db.beginTransaction();
    try {
      deleteAdapter.handle(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally, so it returns to
    // the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /** The whole history, by created_at: newest first when newestFirst, else oldest first. */
  public List<StreamEntity> getAll(boolean newestFirst) {
    // When the parameter is bound to 1, the CASE yields created_at and the first key sorts rows
    // newest first. When bound to 0, the CASE yields NULL for every row, so only the created_at
    // ASC key orders them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM `stream` ORDER BY CASE WHEN ? THEN `created_at` END DESC, `created_at` ASC", 1);
    _statement.bindLong(1, newestFirst ? 1 : 0);
    // maybeCopy false keeps the live cursor instead of copying the result into memory, and no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<StreamEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // stream_url must not be NULL, because the Kotlin constructor rejects null for its
        // non-null URL. The other text columns may be NULL, and created_at is read as a long.
        _result.add(new StreamEntity(
            _cursor.getString(_cursor.getColumnIndexOrThrow("stream_url")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("cookie_value")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("referer_value")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("origin_value")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("drm_license")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("user_agent")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("drm_schema")),
            _cursor.getLong(_cursor.getColumnIndexOrThrow("created_at"))));
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query object is released back to Room's pool for
      // reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
