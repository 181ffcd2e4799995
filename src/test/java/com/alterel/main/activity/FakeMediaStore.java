/*
 * An in-memory SQLite content provider stands in for the platform media store. install registers
 * it under MediaStore.AUTHORITY. After that, add writes a real file and inserts its row through
 * the app's content resolver, which reaches insert here. The query, delete and update methods
 * ignore the URI and all act on the one files table, so every media URI sees the same rows.
 * install must be called before add or before any code queries the media store.
 */
package com.alterel.main.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Test media store: one SQLite "files" table behind the "media" authority, answering the scanners'
 * queries and the deletes of FileObserverManager whatever the media URI.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * The database is opened in onCreate. A null path makes it in-memory, so its rows last only as
     * long as this provider instance.
     */
    private SQLiteDatabase db;

    public static void install() {
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /**
     * Makes a file of the given length (sparse) and its media row; returns the file's path.
     */
    public static String add(File dir, String name, int mediaType, long size, String bucket) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        // Only a missing file with a positive size is created, as a sparse file of that length. An
        // existing file keeps its length, and size 0 creates nothing. _size records file.length(),
        // so the row always matches the disk; for example, size 0 with no file gives a row of size
        // 0.
        if (size > 0 && !file.exists()) {
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            raf.setLength(size);
            raf.close();
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("title", name);
        values.put("_size", file.length());
        values.put("media_type", mediaType);
        values.put("bucket_display_name", bucket);
        // lastModified is in milliseconds and the column holds seconds; for example, 1500 ms is
        // stored as 1.
        values.put("date_modified", file.lastModified() / 1000);
        values.put("date_added", file.lastModified() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Files.getContentUri("external"), values);
        return file.getAbsolutePath();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // add never sets duration or artist, so those columns stay null unless a caller inserts
        // them.
        db.execSQL("create table files (_id integer primary key autoincrement, _data text, title text,"
                + " _size integer, media_type integer, bucket_display_name text, date_modified integer,"
                + " date_added integer, duration integer, artist text)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No grouping or having clause is used; the caller's selection, arguments and sort order
        // pass straight through.
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to whatever URI was used. SQLiteDatabase.insert returns -1 on
        // failure, and that value would be appended in the same way.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns the number of rows removed. A null selection removes every row.
        return db.delete("files", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }
}
