/*
 * Creates the SQLite database file at schema version 1 with five tables that share one layout: an
 * autoincrement id, a required package_name, a _date column and a free _extra column. The
 * notification table also requires a _path column. onUpgrade does nothing.
 */
package com.alterel.main.mode.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		// The null argument means the default cursor factory is used. The version number 1 is what
		// SQLiteOpenHelper compares against the stored version to decide whether onUpgrade runs.
		super(context, "cleanmastermain_app_lock.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase sqlitedatabase) {
		// "if not exists" lets these statements run against an existing file without failing.
		// _date defaults to the local-time datetime text only when an insert omits the column.
		sqlitedatabase.execSQL("create table if not exists locked_app_tbl (_id integer primary key autoincrement,package_name text not null,_date timestamp default (datetime('now', 'localtime')), _extra text )");
		sqlitedatabase.execSQL("create table if not exists intercept_tbl (_id integer primary key autoincrement,package_name text not null,_date timestamp default (datetime('now', 'localtime')), _extra text )");
		// Unlike the other tables, each notification row must also carry a non-null _path.
		sqlitedatabase.execSQL("create table if not exists notification_tbl (_id integer primary key autoincrement,package_name text not null,_path text not null,_date timestamp default (datetime('now', 'localtime')), _extra text )");
		sqlitedatabase.execSQL("create table if not exists process_whitelist_tbl (_id integer primary key autoincrement,package_name text not null,_date timestamp default (datetime('now', 'localtime')), _extra text )");
		sqlitedatabase.execSQL("create table if not exists cache_whitelist_tbl (_id integer primary key autoincrement,package_name text not null,_date timestamp default (datetime('now', 'localtime')), _extra text )");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion) {
	}
}
