/*
 * Wraps an Android context so that databases opened through it are stored under
 * TaskManager.hiddenDirectory rather than under the base context's location. getDatabasePath
 * builds the file and creates any missing parent folders. Both openOrCreateDatabase overloads
 * resolve the name through getDatabasePath, so an SQLiteOpenHelper given this context writes its
 * file there.
 */
package com.prisario.file.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.prisario.file.task.TaskManager;

import java.io.File;

public final class DatabaseContext extends ContextWrapper {

  public DatabaseContext(Context base) {
    super(base);
  }

  @Override
  public final File getDatabasePath(String name) {
    File result = new File(TaskManager.hiddenDirectory, name);
    // Creating the parent folders before returning lets the first open succeed when the hidden
    // directory does not exist yet.
    if (!result.getParentFile().exists()) {
      result.getParentFile().mkdirs();
    }
    return result;
  }

  @Override
  public final SQLiteDatabase openOrCreateDatabase(
      String name, int mode, SQLiteDatabase.CursorFactory factory) {
    return super.openOrCreateDatabase(getDatabasePath(name).getAbsolutePath(), mode, factory);
  }

  @Override
  public final SQLiteDatabase openOrCreateDatabase(
      String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
    return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
  }
}
