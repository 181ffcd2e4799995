/*
 * Owns the single writable handle to the hidden-file database and maps FileEntity objects to its
 * rows. getInstance lazily builds one manager whose helper uses a DatabaseContext. getDatabase and
 * closeDatabase keep a reference count, so the handle opens for the first borrower and closes when
 * the last one returns it. Each public operation must pair one getDatabase with one closeDatabase,
 * as deleteByPath does in its finally block.
 */
package com.prisario.file.database;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.prisario.file.entity.FileEntity;
import com.prisario.file.storage.FileUtils;
import com.lb.library.ApplicationHolder;
import com.lb.library.IoUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class HideDatabaseManager {
  private static HideDatabaseManager instance;

  private HideDatabaseManager() {
    openCount = new AtomicInteger();
    helper = new HideDatabaseHelper(new DatabaseContext(ApplicationHolder.getInstance().getApplication()));
  }

  /**
   * Builds the row for one entity under the hide table's column names. Most string fields pass
   * through FileUtils.emptyIfNull. The boolean isEncryptFile is stored as 1 or 0 because its
   * column is an INTEGER.
   */
  public static ContentValues toContentValues(FileEntity entity) {
    ContentValues values = new ContentValues();
    values.put("_id", entity.id);
    values.put("bucketId", entity.bucketId);
    values.put("bucketName", FileUtils.emptyIfNull(entity.bucketName));
    values.put("title", FileUtils.emptyIfNull(entity.title));
    values.put("displayName", FileUtils.emptyIfNull(entity.displayName));
    values.put("mimeType", FileUtils.emptyIfNull(entity.mimeType));
    values.put("dateTaken", entity.dateTaken);
    values.put("data", FileUtils.emptyIfNull(entity.data));
    values.put("width", entity.width);
    values.put("height", entity.height);
    values.put("latitude", entity.latitude);
    values.put("longitude", entity.longitude);
    values.put("size", entity.size);
    values.put("location", FileUtils.emptyIfNull(entity.location));
    values.put("fullAddress", FileUtils.emptyIfNull(entity.fullAddress));
    values.put("fileInfoType", entity.fileInfoType);
    values.put("orientation", entity.orientation);
    values.put("duration", entity.duration);
    values.put("resolution", FileUtils.emptyIfNull(entity.resolution));
    values.put("bookmark", FileUtils.emptyIfNull(entity.bookmark));
    values.put("isPrivate", FileUtils.emptyIfNull(entity.isPrivate));
    values.put("dateAdded", entity.dateAdded);
    values.put("albumId", entity.albumId);
    values.put("album", FileUtils.emptyIfNull(entity.album));
    values.put("artist", FileUtils.emptyIfNull(entity.artist));
    values.put("genres", FileUtils.emptyIfNull(entity.genres));
    values.put("folderPath", FileUtils.emptyIfNull(entity.folderPath));
    values.put("encryptTime", entity.encryptTime);
    values.put("trashTime", entity.trashTime);
    values.put("recentPlayTime", entity.recentPlayTime);
    values.put("rememberTime", entity.rememberTime);
    values.put("isEncryptFile", entity.isEncryptFile ? 1 : 0);
    values.put("tempEncryptAlbum", entity.tempEncryptAlbum);
    return values;
  }

  /**
   * Creates the manager on the first call; the second null check inside the class lock stops two
   * racing threads from both constructing one.
   */
  public static HideDatabaseManager getInstance() {
    if (instance == null) {
      synchronized (HideDatabaseManager.class) {
        if (instance == null) {
          instance = new HideDatabaseManager();
        }
      }
    }
    return instance;
  }

  /**
   * Number of callers currently holding the database; it changes only inside the synchronized
   * getDatabase and closeDatabase.
   */
  private AtomicInteger openCount;
  private SQLiteDatabase database;
  private final HideDatabaseHelper helper;

  private synchronized SQLiteDatabase getDatabase() {
    // Only the call that moves the count from 0 to 1 opens the handle, and later callers share it.
    // For example, with two overlapping deletes, the first opens the handle (count 1) and the
    // second reuses it (count 2).
    if (openCount.incrementAndGet() == 1) database = helper.getWritableDatabase();
    return database;
  }

  private synchronized void closeDatabase() {
    // The handle is closed through IoUtil.closeQuietly only when the count drops back to 0.
    // Continuing the example, the count goes from 2 to 1 and the handle stays open, then from 1 to
    // 0 and it is closed.
    if (openCount.decrementAndGet() == 0) IoUtil.closeQuietly(null, database);
  }

  public final void deleteByPath(String path) {
    try {
      // Deletes each row whose data equals path, which is at most one row because data is UNIQUE.
      // An SQLException is printed and swallowed, so the caller gets no signal of failure.
      getDatabase().delete("hide", "data = ?", new String[]{path});
    } catch (SQLException e) {
      e.printStackTrace();
    } finally {
      // Released in finally so the open count stays balanced even when the open or the delete
      // throws.
      closeDatabase();
    }
  }
}
