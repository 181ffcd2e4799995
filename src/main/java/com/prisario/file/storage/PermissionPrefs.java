/*
 * Singleton wrapper over a private SharedPreferences file that stores a document tree URI, a count
 * and a no-reminder flag. init must run before any getter or setter, because sp and editor stay
 * null until then. Each setter commits synchronously through the one shared editor.
 */
package com.prisario.file.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class PermissionPrefs {

	private static PermissionPrefs instance;

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private PermissionPrefs() {

	}

	public static synchronized PermissionPrefs getInstance() {
		if (instance == null) {
			instance = new PermissionPrefs();
		}
		return instance;
	}

	public final void init(Context context) {
		sp = context.getSharedPreferences("my_preference", Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	public final void setDocumentUri(String uri) {
		editor.putString("key_document_uri", uri).commit();
	}

	/**
	 * Returns null when nothing was ever saved, and FileAccessChecker then builds no document URI.
	 */
	public final String getDocumentUri() {
		return sp.getString("key_document_uri", null);
	}

	public final void setAccreditCount(int count) {
		editor.putInt("key_accredit_count", count).commit();
	}

	/**
	 * Returns 0 until a count is saved.
	 */
	public final int getAccreditCount() {
		return sp.getInt("key_accredit_count", 0);
	}

	public final void setNoReminder(boolean noReminder) {
		editor.putBoolean("key_no_reminder", noReminder).commit();
	}

	public final boolean isNoReminder() {
		return sp.getBoolean("key_no_reminder", false);
	}
}
