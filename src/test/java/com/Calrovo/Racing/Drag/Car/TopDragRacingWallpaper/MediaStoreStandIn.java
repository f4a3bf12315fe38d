package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in, not app code: the media store of a device where apps of target SDK 28 may record
 * a file's path in _data, which Robolectric's own media provider refuses. It keeps the rows in memory.
 */
public class MediaStoreStandIn extends ContentProvider {
    final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        paths.add(values.getAsString("_data"));
        return ContentUris.withAppendedId(uri, paths.size());
    }

    /** Answers the one query the app makes: the _id of the row whose _data is the given path. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
        int id = paths.indexOf(selectionArgs[0]) + 1;
        if (id > 0) {
            cursor.addRow(new Object[]{id});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
