/*
 * Creates the one-table SQLite store behind HideDatabaseManager, named ".db" at version 1. On
 * first creation it seeds the table with whatever FileQuery.loadDefault returns. Because
 * HideDatabaseManager builds this helper with a DatabaseContext, the file lands in the hidden
 * directory.
 */
package com.prisario.file.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prisario.file.entity.FileEntity;
import com.prisario.file.storage.FileQuery;

import java.util.List;

public final class HideDatabaseHelper extends SQLiteOpenHelper {
  public HideDatabaseHelper(Context context) {
    super(context, ".db", null, 1);
  }

  @Override
  public final void onCreate(SQLiteDatabase db) {
    // The data column is UNIQUE NOT NULL, so the file path acts as the row key; deleteByPath
    // matches on it.
    db.execSQL(
        "CREATE TABLE IF NOT EXISTS hide (  _id INTEGER DEFAULT 0,  bucketId  INTEGER DEFAULT 0,  bucketName TEXT,  title TEXT,  displayName TEXT,  mimeType TEXT,  dateTaken INTEGER NOT NULL,  data TEXT UNIQUE NOT NULL,  width INTEGER DEFAULT 0,  height INTEGER DEFAULT 0,  longitude REAL DEFAULT 0,  latitude REAL DEFAULT 0,  size INTEGER DEFAULT 0,  location TEXT,  fullAddress TEXT,  fileInfoType INTEGER DEFAULT 1,  orientation INTEGER DEFAULT 0,  duration INTEGER DEFAULT 0,  resolution TEXT,  bookmark TEXT,  isPrivate TEXT,  dateAdded INTEGER DEFAULT 0,  albumId INTEGER DEFAULT 0,  album TEXT,  artist TEXT,  genres TEXT,  folderPath TEXT,  encryptTime INTEGER DEFAULT 0,  trashTime INTEGER DEFAULT 0,  recentPlayTime INTEGER DEFAULT 0,  rememberTime INTEGER DEFAULT 0,  isEncryptFile INTEGER DEFAULT 0,  tempEncryptAlbum TEXT)");
    List<FileEntity> list = FileQuery.loadDefault();
    // With nothing to seed, the table stays empty and no transaction is opened.
    if (list.isEmpty()) {
      return;
    }
    try {
      db.beginTransaction();
      for (FileEntity entity : list) {
        // makes sure the manager singleton exists
        HideDatabaseManager.getInstance();
        // insert, unlike insertOrThrow, returns -1 on a constraint failure such as a duplicate
        // data path, so that row is skipped and the remaining rows still commit.
        db.insert("hide", null, HideDatabaseManager.toContentValues(entity));
      }
      // Without this mark, endTransaction rolls back every seeded row, as happens when an
      // SQLException leaves the loop early.
      db.setTransactionSuccessful();
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      if (db != null) {
        db.endTransaction();
      }
    }
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
