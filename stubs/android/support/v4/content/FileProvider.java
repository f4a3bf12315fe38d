// Stand-in for the support library's FileProvider: serves the files under the app's files folder
// as content://<authority>/files/<path>, read-only.
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends ContentProvider {
    private static final String ROOT = "files";

    public static Uri getUriForFile(Context context, String authority, File file) {
        try {
            String root = context.getFilesDir().getCanonicalPath();
            String path = file.getCanonicalPath();
            // Only the files folder is served, under the fixed name files; the support library's
            // FileProvider takes its roots and their names from the paths resource in its manifest
            // meta-data.
            if (!path.startsWith(root + File.separator)) {
                throw new IllegalArgumentException("Not under the files folder: " + file);
            }
            return new Uri.Builder().scheme("content").authority(authority)
                    .path(ROOT + path.substring(root.length())).build();
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot resolve " + file, e);
        }
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        String prefix = "/" + ROOT + "/";
        String path = uri.getPath();
        try {
            File root = getContext().getFilesDir().getCanonicalFile();
            File file = new File(root, path.substring(Math.min(path.length(), prefix.length()))).getCanonicalFile();
            if (path.startsWith(prefix) && file.getPath().startsWith(root.getPath() + File.separator)) {
                return file;
            }
        } catch (IOException e) {
            // Falls through to the refusal below.
        }
        throw new FileNotFoundException("Not a served file: " + uri);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored and every file opens read-only, unlike the support library's
        // FileProvider, which opens it in the requested mode.
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        try {
            File file = fileFor(uri);
            cursor.addRow(new Object[]{file.getName(), file.length()});
        } catch (FileNotFoundException e) {
            // An unknown file gives no row.
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only");
    }
}
