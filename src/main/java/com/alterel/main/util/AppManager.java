/*
 * Static helpers that act on another app by package name; both print and swallow any failure.
 */
package com.alterel.main.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * 应用管理器.
 */
public final class AppManager {
	/**
	 * 卸载应用.
	 * 
	 * @param context 上下文
	 * @param packageName 应用包名
	 */
	public static void uninstall(Context context, String packageName) {
		try {
			Intent intent = new Intent(Intent.ACTION_DELETE);
			// The package: URI selects which app the system uninstall screen targets; a failure to
			// start it is printed and ignored.
			intent.setData(Uri.parse("package:" + packageName));
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取应用图标.
	 * 
	 * @param context 上下文
	 * @param packageName 应用包名
	 */
	public static Drawable getAppIcon(Context context, String packageName) {
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
			if (ai != null) {
				return ai.loadIcon(pm);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
