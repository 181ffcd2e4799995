/*
 * Holds one process-wide manager that stores and reads package entries in the tables built by
 * DatabaseHelper. Each public method opens the shared database through a reference count, runs one
 * insert, delete or query, and closes it again in a finally block. Exceptions are swallowed and
 * printed only in debug builds, so a failing write is silent and a failing read returns whatever
 * rows it had gathered, often an empty list. AppInfo rows map package_name to the package name and
 * _date to the size, while notification rows carry their own path and date.
 */
package com.alterel.main.mode.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alterel.main.model.AppInfo;
import com.alterel.main.model.NotificationEntity;
import com.lb.library.ApplicationHolder;
import com.lb.library.IoUtil;
import com.lb.library.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class DatabaseManager {

	/**
	 * Created lazily by getInstance and reused for every call afterwards.
	 */
	private static DatabaseManager instance;
	private DatabaseHelper helper;
	private SQLiteDatabase database;
	/**
	 * Counts openDatabase calls that have not yet been matched by closeDatabase. The connection is
	 * opened only when the count goes from 0 to 1 and closed only when it drops back to 0.
	 */
	private AtomicInteger openCount;

	private DatabaseManager() {
		openCount = new AtomicInteger();
	}

	/**
	 * Reads the package name and reads the _date column back into size. This mirrors
	 * toContentValues.
	 */
	private static AppInfo readAppItem(Cursor cursor) {
		AppInfo appinfo = new AppInfo();
		appinfo.setPackageName(cursor.getString(cursor.getColumnIndex("package_name")));
		appinfo.setSize(cursor.getLong(cursor.getColumnIndex("_date")));
		return appinfo;
	}

	public static DatabaseManager getInstance() {
		if (instance == null) {
			instance = new DatabaseManager();
			// Uses the application context from ApplicationHolder. No database file is opened
			// here, because SQLiteOpenHelper waits until getWritableDatabase or
			// getReadableDatabase is called.
			instance.helper = new DatabaseHelper(ApplicationHolder.getInstance().getContext());
		}
		return instance;
	}

	private static ContentValues toContentValues(AppInfo appinfo) {
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("package_name", appinfo.getPackageName());
		// The size replaces the column's datetime default, so the "order by _date desc" queries
		// below sort AppInfo rows by this value, largest first.
		contentvalues.put("_date", Long.valueOf(appinfo.getSize()));
		return contentvalues;
	}

	public final void insertLockedApp(AppInfo appinfo) {
		try {
			// openDatabase sits inside the try block. If it throws after incrementing the counter,
			// the closeDatabase call in finally still brings the count back down.
			SQLiteDatabase sqlitedatabase = openDatabase();
			// Each call adds a new row, and nothing here stops the same package name from being
			// stored twice.
			sqlitedatabase.insert("locked_app_tbl", null, toContentValues(appinfo));
		} catch (Exception exception) {
			if (LogUtil.DEBUG)
				exception.printStackTrace();
		} finally {
			closeDatabase();
		}
	}

	public final void removeLockedApp(AppInfo appinfo) {
		try {
			SQLiteDatabase sqlitedatabase = openDatabase();
			// The delete matches by package name only, so it removes every duplicate row for that
			// package at once.
			sqlitedatabase.delete("locked_app_tbl", "package_name = ?", new String[] {appinfo.getPackageName()});
		} catch (Exception exception) {
			if (LogUtil.DEBUG)
				exception.printStackTrace();
		} finally {
			closeDatabase();
		}
	}

	public final void insertIntercept(AppInfo appinfo) {
		try {
			SQLiteDatabase sqlitedatabase = openDatabase();
			sqlitedatabase.insert("intercept_tbl", null, toContentValues(appinfo));
		} catch (Exception exception) {
			if (LogUtil.DEBUG)
				exception.printStackTrace();
		} finally {
			closeDatabase();
		}
	}

	/**
	 * _date takes the entity's date in milliseconds, which getNotificationList reads back.
	 */
	public final void insertNotification(NotificationEntity entity) {
		try {
			SQLiteDatabase sqlitedatabase = openDatabase();
			ContentValues contentvalues = new ContentValues();
			contentvalues.put("package_name", entity.packageName);
			contentvalues.put("_path", entity.path);
			// The same column that holds an AppInfo's size holds the notification date here, so
			// notifications are listed newest first.
			contentvalues.put("_date", Long.valueOf(entity.date));
			sqlitedatabase.insert("notification_tbl", null, contentvalues);
		} catch (Exception exception) {
			if (LogUtil.DEBUG)
				exception.printStackTrace();
		} finally {
			closeDatabase();
		}
	}

	public final boolean isIntercepted(String packageName) {
		Cursor cursor = null;
		try {
			SQLiteDatabase sqlitedatabase = openDatabase();
			cursor = sqlitedatabase.rawQuery("select * from intercept_tbl where package_name = ?", new String[] {packageName});
			// Returns true when at least one row matches the package name; a query error returns
			// false instead.
			return cursor != null && cursor.getCount() > 0;
		} catch (Exception exception) {
			if (LogUtil.DEBUG) {
				exception.printStackTrace();
			}
			return false;
		} finally {
			// The cursor is closed before closeDatabase, so it is never left reading from a
			// connection that this call may have just closed.
			IoUtil.closeQuietly(cursor);
			closeDatabase();
		}
	}

	// Reference-counted: the database is opened by the first caller and closed by the last one.
	public final synchronized SQLiteDatabase openDatabase() {
		// With two overlapping callers, the count goes 1 then 2, so only the first caller opens
		// the connection. On close it goes 1 then 0, so only the last caller closes it.
		if (openCount.incrementAndGet() == 1)
			try {
				database = helper.getWritableDatabase();
			} catch (Exception exception) {
				// If opening for writing throws, the method falls back to a read-only open. Later
				// inserts and deletes then fail inside their own try blocks and are dropped
				// silently.
				database = helper.getReadableDatabase();
			}
		// Callers that arrive while the count is above 1 receive the same shared connection
		// without reopening it.
		return database;
	}

	public final void removeIntercept(AppInfo appinfo) {
		try {
			SQLiteDatabase sqlitedatabase = openDatabase();
			sqlitedatabase.delete("intercept_tbl", "package_name = ?", new String[] {appinfo.getPackageName()});
		} catch (Exception exception) {
			if (LogUtil.DEBUG)
				exception.printStackTrace();
		} finally {
			closeDatabase();
		}
	}

	public final synchronized void closeDatabase() {
		// The database is closed only when this call brings the count back to 0; earlier calls
		// just decrement it.
		if (openCount.decrementAndGet() == 0)
			try {
				if (database != null) {
					database.close();
				}
			} catch (Exception exception) {
				if (LogUtil.DEBUG) {
					Log.e("DBManager", exception.getMessage());
				}
				return;
			}
	}

	public final void insertProcessWhitelist(AppInfo appinfo) {
		try {
			SQLiteDatabase sqlitedatabase = openDatabase();
			sqlitedatabase.insert("process_whitelist_tbl", null, toContentValues(appinfo));
		} catch (Exception exception) {
			if (LogUtil.DEBUG)
				exception.printStackTrace();
		} finally {
			closeDatabase();
		}
	}

	public final List getLockedApps() {
		ArrayList arraylist = new ArrayList();
		Cursor cursor = null;
		try {
			SQLiteDatabase sqlitedatabase = openDatabase();
			cursor = sqlitedatabase.rawQuery("select * from locked_app_tbl order by _date desc", null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					AppInfo appinfo = readAppItem(cursor);
					// Every locked entry comes back marked as selected, and its size is read from
					// _date by readAppItem.
					appinfo.setSelected(true);
					arraylist.add(appinfo);
				}
			}
		} catch (Exception exception) {
			if (LogUtil.DEBUG) {
				exception.printStackTrace();
			}
		} finally {
			IoUtil.closeQuietly(cursor);
			closeDatabase();
		}
		return arraylist;
	}

	public final void removeProcessWhitelist(AppInfo appinfo) {
		try {
			SQLiteDatabase sqlitedatabase = openDatabase();
			sqlitedatabase.delete("process_whitelist_tbl", "package_name = ?", new String[] {appinfo.getPackageName()});
		} catch (Exception exception) {
			if (LogUtil.DEBUG)
				exception.printStackTrace();
		} finally {
			closeDatabase();
		}
	}

	public final List getInterceptList() {
		ArrayList arraylist = new ArrayList();
		Cursor cursor = null;
		try {
			SQLiteDatabase sqlitedatabase = openDatabase();
			cursor = sqlitedatabase.rawQuery("select * from intercept_tbl order by _date desc", null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					AppInfo appinfo = new AppInfo();
					// Only the package name is read here, so the size keeps AppInfo's default
					// value.
					appinfo.setSelected(true);
					appinfo.setPackageName(cursor.getString(cursor.getColumnIndex("package_name")));
					arraylist.add(appinfo);
				}
			}
		} catch (Exception exception) {
			if (LogUtil.DEBUG) {
				exception.printStackTrace();
			}
		} finally {
			IoUtil.closeQuietly(cursor);
			closeDatabase();
		}
		return arraylist;
	}

	public final void insertCacheWhitelist(AppInfo appinfo) {
		try {
			SQLiteDatabase sqlitedatabase = openDatabase();
			sqlitedatabase.insert("cache_whitelist_tbl", null, toContentValues(appinfo));
		} catch (Exception exception) {
			if (LogUtil.DEBUG)
				exception.printStackTrace();
		} finally {
			closeDatabase();
		}
	}

	public final List getNotificationList() {
		ArrayList arraylist = new ArrayList();
		Cursor cursor = null;
		try {
			SQLiteDatabase sqlitedatabase = openDatabase();
			cursor = sqlitedatabase.rawQuery("select * from notification_tbl order by _date desc", null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					NotificationEntity notificationentity = new NotificationEntity();
					notificationentity.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
					notificationentity.path = cursor.getString(cursor.getColumnIndex("_path"));
					notificationentity.date = cursor.getLong(cursor.getColumnIndex("_date"));
					arraylist.add(notificationentity);
				}
			}
		} catch (Exception exception) {
			if (LogUtil.DEBUG) {
				exception.printStackTrace();
			}
		} finally {
			IoUtil.closeQuietly(cursor);
			closeDatabase();
		}
		// Runs after the finally block, so the logged count is the number of rows read before any
		// error occurred.
		LogUtil.log("NotificationDBManager", "queryNotificationList\uFF1A" + arraylist.size());
		return arraylist;
	}

	public final void removeCacheWhitelist(AppInfo appinfo) {
		try {
			SQLiteDatabase sqlitedatabase = openDatabase();
			sqlitedatabase.delete("cache_whitelist_tbl", "package_name = ?", new String[] {appinfo.getPackageName()});
		} catch (Exception exception) {
			if (LogUtil.DEBUG)
				exception.printStackTrace();
		} finally {
			closeDatabase();
		}
	}

	public final List getProcessWhitelist() {
		ArrayList arraylist = new ArrayList();
		Cursor cursor = null;
		try {
			SQLiteDatabase sqlitedatabase = openDatabase();
			cursor = sqlitedatabase.rawQuery("select * from process_whitelist_tbl order by _date desc", null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					AppInfo appinfo = readAppItem(cursor);
					// Unlike getLockedApps, process whitelist entries are not marked as selected.
					arraylist.add(appinfo);
				}
			}
		} catch (Exception exception) {
			if (LogUtil.DEBUG) {
				exception.printStackTrace();
			}
		} finally {
			IoUtil.closeQuietly(cursor);
			closeDatabase();
		}
		return arraylist;
	}

	public final List getCacheWhitelist() {
		ArrayList arraylist = new ArrayList();
		Cursor cursor = null;
		try {
			SQLiteDatabase sqlitedatabase = openDatabase();
			cursor = sqlitedatabase.rawQuery("select * from cache_whitelist_tbl order by _date desc", null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// Cache whitelist entries are built like process whitelist entries: package
					// name plus _date as the size, with no selection flag set.
					AppInfo appinfo = readAppItem(cursor);
					arraylist.add(appinfo);
				}
			}
		} catch (Exception exception) {
			if (LogUtil.DEBUG) {
				exception.printStackTrace();
			}
		} finally {
			IoUtil.closeQuietly(cursor);
			closeDatabase();
		}
		return arraylist;
	}
}
