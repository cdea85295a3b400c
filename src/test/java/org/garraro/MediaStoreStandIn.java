/*
 * Tests call resolveTo or contentOnly before they hand the returned Uri to the app. Both register
 * this provider under the MediaStore authority and set the static file and path, which every later
 * query and openFile read. Only one file is served at a time, and the latest call wins.
 */
package org.garraro;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The host's media store: resolves any content Uri of it to one file, which it gives as a path, or
 * under scoped storage only as content.
 */
public class MediaStoreStandIn extends ContentProvider {

    /**
     * These are static because Robolectric creates the provider instance itself, so the test's
     * choice can only reach it through these fields.
     */
    static File file;
    static String path;

    static Uri resolveTo(File file) {
        Uri uri = contentOnly(file);
        // The path is set after contentOnly, which clears it, so resolveTo leaves a path and
        // contentOnly leaves null.
        path = file.getPath();
        return uri;
    }

    static Uri contentOnly(File file) {
        MediaStoreStandIn.file = file;
        path = null;
        // The provider is registered again on each call. The Uri always ends in /external/file/1
        // whatever the file is, because query and openFile ignore it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        return Uri.parse("content://" + MediaStore.AUTHORITY + "/external/file/1");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // One row in the DATA column holds the file's path, or null after contentOnly, so a reader
        // looking for a path gets none.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        cursor.addRow(new Object[]{path});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The one file is always opened read-only, whatever mode is asked for; if the file is
        // missing, this throws FileNotFoundException.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
