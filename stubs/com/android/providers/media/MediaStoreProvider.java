/*
 * Keeps media rows in an in-memory database that lives from onCreate until shutdown.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the platform's media store provider (authority "media"), which Robolectric does not
 * have. Every media row, whatever the URI's path, lives in one SQLite table; insert, query and
 * delete hand their arguments on to SQLite. The start and the tests register it with
 * Robolectric.setupContentProvider; the app's manifest does not name it.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "media";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " bucket_id INTEGER, bucket_display_name TEXT, duration INTEGER, date_added INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(TABLE, null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, whereas the platform media provider returns a MIME type for media
        // URIs.
        return null;
    }

    @Override
    public void shutdown() {
        db.close();
    }
}
