/*
 * Content provider that serves files packaged in the app's assets, using the URI path without its
 * leading slash as the asset name. Both open methods return an asset file descriptor and turn any
 * failure into a FileNotFoundException with a localized message. query returns a single metadata
 * row, and insert, update and delete change nothing. Every URI is reported as image/jpeg
 * regardless of the asset.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Set in onCreate, so every other method depends on the provider having been created first.
     */
    private AssetManager assets;

    private static String buildFileNotFoundMessage(Uri uri) {
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        this.assets = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // A URI path such as /wallpapers/car.jpg becomes the asset name wallpapers/car.jpg.
        String fileName = uri.getPath().substring(1);
        if (fileName == null) {
            throw new FileNotFoundException(buildFileNotFoundMessage(uri));
        }
        try {
            // openFd needs the asset to be stored uncompressed in the package; otherwise it throws
            // IOException, which becomes FileNotFoundException here.
            return this.assets.openFd(fileName);
        } catch (IOException e) {
            throw new FileNotFoundException(buildFileNotFoundMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String fileName = uri.getPath().substring(1);
        if (fileName == null) {
            throw new FileNotFoundException(buildFileNotFoundMessage(uri));
        }
        try {
            return this.assets.openFd(fileName);
        } catch (IOException e) {
            throw new FileNotFoundException(buildFileNotFoundMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String fileName = uri.getPath().substring(1);
        // Stays 0 when the asset cannot be opened, so a failed lookup still yields a row, just
        // without a size.
        long fileSize = 0;
        if (fileName != null) {
            try {
                AssetFileDescriptor assetFileDescriptor = this.assets.openFd(fileName);
                if (assetFileDescriptor != null) {
                    try {
                        fileSize = assetFileDescriptor.getLength();
                        assetFileDescriptor.close();
                    } catch (IOException e) {
                    }
                }
            } catch (IOException e2) {
            }
        }
        // The size column is only reported when the asset length is known
        MatrixCursor matrixCursor = new MatrixCursor(fileSize == 0 ? new String[]{"_display_name", "mime_type", "_data"} : new String[]{"_display_name", "_size", "mime_type", "_data"});
        // The display name and _data both hold the last path segment, and the value order must
        // match whichever column array was chosen just above.
        Object[] row = fileSize == 0 ? new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()} : new Object[]{uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()};
        matrixCursor.addRow(row);
        return matrixCursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
