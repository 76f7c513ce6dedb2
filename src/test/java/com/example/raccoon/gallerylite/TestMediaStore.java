/*
 * Backs the tests' image lookups with a real SQLite table and real PNG files: install registers a
 * fresh provider, addImage writes a file with writeImage and inserts its row, and openFile maps a
 * row's id back to that file. query serves listings from the same table and ignores the URI, so
 * every URI it gets sees every row. waitFor is shared by the tests that must let background
 * decoding finish before they assert. Rows come only from addImage, since the provider's own
 * insert, delete and update change nothing.
 */
package com.example.raccoon.gallerylite;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's image store for tests: rows in SQLite under the "media" authority, each row's file
 * readable through its content URI. Like the platform's, its query puts the caller's selection
 * inside parentheses after its own condition.
 */
public class TestMediaStore extends ContentProvider {
    public SQLiteDatabase db;

    /**
     * Registering under MediaStore.AUTHORITY makes content resolver calls on the platform's image
     * URIs reach this provider; each call builds a new provider with an empty database.
     */
    public static TestMediaStore install() {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        return Robolectric.buildContentProvider(TestMediaStore.class).create(info).get();
    }

    /** Lists a new image file (see writeImage) in a folder; returns its content URI. */
    public Uri addImage(File file, int width, int height, long bucketId, String bucket) throws Exception {
        writeImage(file, width, height);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        // DATE_MODIFIED is kept in seconds while lastModified gives milliseconds, so 5,500 ms is
        // stored as 5.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
    }

    /** Writes a PNG whose left half is red and right half blue. */
    public static void writeImage(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Columns from width / 2 onwards turn blue: for width 40, columns 0–19 stay red and 20–39
        // turn blue; an odd width gives blue the extra column.
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        // Creates a missing folder such as "a" or "camera" before the stream is opened.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Runs the main looper until the condition holds, giving background work up to 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each sleep, so one already true costs no wait; 500
        // rounds of 20 ms make the 10 s limit.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            // Idling runs what background work has posted to the main thread, such as setting a
            // decoded bitmap.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last check after the loop catches a condition that became true during the final idle.
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
    }

    @Override
    public boolean onCreate() {
        // create(null) gives an in-memory database, which goes away with the provider.
        db = SQLiteDatabase.create(null);
        // The column names match the MediaStore constants that addImage uses as keys.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_id INTEGER, bucket_display_name TEXT,"
                + " _display_name TEXT, _data TEXT, date_modified INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("images");
        // With "1" appended, a caller's selection is wrapped after it: "bucket_id = ?" runs as "1
        // AND (bucket_id = ?)".
        builder.appendWhere("1");
        return builder.query(db, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // parseId takes the number at the URI's end, the id addImage put there.
        Cursor cursor = db.rawQuery("SELECT _data FROM images WHERE _id = ?",
                new String[]{"" + ContentUris.parseId(uri)});
        String path = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as PNG, the only format writeImage produces.
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
