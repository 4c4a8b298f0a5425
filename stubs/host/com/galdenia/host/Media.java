/*
 * Serves the JPEGs written by addImage as the "media" provider, each under its 1-based index in
 * IMAGES as its id; install registers streams only for images listed at that moment.
 */
package com.galdenia.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * STAND-IN for the device's MediaStore (the photos on the phone), for the start command and the
 * tests: the images written by {@link #addImage}, served by id. It is no part of the app.
 */
public class Media extends ContentProvider {
    public static final List<File> IMAGES = new ArrayList<>();

    /** Serves the images listed so far as the "media" provider. */
    public static void install() {
        Robolectric.setupContentProvider(Media.class, "media");
        for (int i = 0; i < IMAGES.size(); i++) {
            final File file = IMAGES.get(i);
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(i + 1)), () -> {
                        try {
                            return new java.io.FileInputStream(file);
                        } catch (FileNotFoundException e) {
                            throw new IllegalStateException(e);
                        }
                    });
        }
    }

    /** Writes a width x height JPEG under DCIM/Camera and lists it; its id is its 1-based index. */
    public static File addImage(String name, int width, int height) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        IMAGES.add(file);
        return file;
    }

    /**
     * Unlike the device's MediaStore, which applies projection, selection and sort order, this
     * query ignores every argument and always returns all listed images.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "mime_type", "_data", "_size", "duration", "bucket_id", "bucket_display_name"});
        for (int i = 0; i < IMAGES.size(); i++) {
            cursor.addRow(new Object[]{i + 1, "image/jpeg", IMAGES.get(i).getPath(), IMAGES.get(i).length(), 0, "1", "Camera"});
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = IMAGES.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
