/*
 * A content provider that Robolectric installs under the media store's authority, backed by an
 * in-memory SQLite table whose columns use media store names. Tests fill it with add(), the app
 * reads it through query() on the video path, and delete() removes a row by the id taken from the
 * URI. The app's delete request is answered from call() with a pending intent, which removes
 * nothing.
 */
package com.dorbelix.leone;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import java.io.File;
import org.robolectric.Robolectric;

/**
 * The device's media store as the host gives it: the video rows a test puts in, served for the
 * `media` authority with their sort order; a delete request answers with a pending intent, and the
 * user's confirmation is the test's delete().
 */
public final class TestMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    public static TestMediaStore install() {
        // setupContentProvider creates the provider, runs onCreate() and registers it, so add()
        // can be called on the returned instance straight away.
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Adds a video at path; returns its id. */
    public long add(String path, long durationMs, long size, long modifiedSeconds) {
        ContentValues row = new ContentValues();
        row.put("_display_name", new File(path).getName());
        row.put("_data", path);
        row.put("duration", durationMs);
        row.put("_size", size);
        row.put("date_modified", modifiedSeconds);
        row.put("mime_type", "video/mp4");
        // Ids come from the INTEGER PRIMARY KEY, starting at 1 and counting up. SQLite's insert
        // returns -1 if the row is refused.
        return db.insert("video", null, row);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lives as long as this provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _display_name TEXT, _data TEXT, duration INTEGER, _size INTEGER, date_modified INTEGER, mime_type TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only paths under /external/video/media answer; any other path gives a null cursor.
        if (!uri.getPath().startsWith("/external/video/media")) {
            return null;
        }
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The selection and its arguments are ignored. Only the row whose id ends the URI is
        // deleted, and the count returned is 0 or 1.
        return db.delete("video", "_id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))});
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        if ("create_delete_request".equals(method)) {
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent("delete"), PendingIntent.FLAG_IMMUTABLE));
        }
        // Any method other than create_delete_request gets an empty bundle.
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return "video/mp4";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
