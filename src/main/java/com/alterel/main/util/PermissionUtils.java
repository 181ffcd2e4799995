/*
 * Checks and requests the permission to draw over other apps. hasOverlayPermission decides by API
 * level. showOverlayPermissionDialog explains the need and, through PermissionClickListener, calls
 * openOverlayPermissionSettings. On API 23 and up that opens the system overlay screen; below that
 * it picks a vendor screen from Build.MANUFACTURER and properties read with getprop. Launches go
 * through startActivitySafely, so a failure usually shows up as false.
 */
package com.alterel.main.util;

import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import alterel.phone.memory.booster.cleaner.R;

import com.lb.library.IoUtil;
import com.lb.library.dialog.IosAlertBuilder;
import com.lb.library.dialog.IosAlertDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public final class PermissionUtils {
	/**
	 * Parses the text after the first '_', so "X_3.1" gives 3.1; a missing property or unparsable
	 * text gives 4.0.
	 */
	private static double getEmuiVersion() {
		try {
			String emuiVersion = getSystemProperty("ro.build.version.emui");
			String version = emuiVersion.substring(emuiVersion.indexOf("_") + 1);
			return Double.parseDouble(version);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 4.0D;
	}

	/**
	 * Drops the first character, so "V8" gives 8; a missing or unparsable value gives -1.
	 */
	private static int getMiuiVersion() {
		String version = getSystemProperty("ro.miui.ui.version.name");
		if (version != null) {
			try {
				return Integer.parseInt(version.substring(1));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

	/**
	 * Returns getprop's first output line, or null if the process cannot start; the reader is
	 * closed and the process destroyed either way. Callers test the result with TextUtils.isEmpty,
	 * which covers null and an empty line.
	 */
	private static String getSystemProperty(String key) {
		BufferedReader reader = null;
		Process process = null;
		try {
			process = Runtime.getRuntime().exec("getprop " + key);
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
			return reader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IoUtil.closeQuietly(reader);
			if (process != null) {
				process.destroy();
			}
		}

		return null;
	}

	public static boolean hasOverlayPermission(Context context) {
		// On API 19 to 22, checkOp is called by reflection with op code 24, the calling uid and
		// this package, and a reflection failure counts as granted. Below API 19 the result is
		// true; from API 23 it is Settings.canDrawOverlays.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
			try {
				AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
				Method method = AppOpsManager.class.getDeclaredMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
				int mode = (Integer) method.invoke(appOpsManager, 24, Binder.getCallingUid(), context.getPackageName());
				return mode == AppOpsManager.MODE_ALLOWED;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		return ((Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (Settings.canDrawOverlays(context))));
	}

	public static void showOverlayPermissionDialog(AppCompatActivity activity) {
		IosAlertBuilder builder = SystemUtil.createDefaultDialog(activity);
		builder.title = activity.getString(R.string.float_window_permission_title);
		builder.message = activity.getString(R.string.float_window_permission_tip);
		// The open action sits on the negative button and cancel on the positive one.
		builder.negativeButtonText = activity.getString(R.string.open_permission);
		// The action button is handled by PermissionClickListener, which opens the settings
		// screen.
		builder.negativeButtonListener = new PermissionClickListener(activity);
		builder.positiveButtonText = activity.getString(R.string.cancel);
		builder.canceledOnTouchOutside = true;
		builder.cancelable = true;
		IosAlertDialog.showIosAlert(activity, builder);
	}

	private static boolean startActivitySafely(Context context, Intent intent) {
		try {
			// setFlags replaces any existing flags with NEW_TASK, which is needed when context is
			// not an activity; any launch exception gives false.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private static boolean openHuaweiPermissionSettings(Context context) {
		try {
			Intent intent = new Intent();

			// Version exactly 3.1 opens one activity; every other value, including the 4.0
			// fallback, opens the other.
			if (getEmuiVersion() == 3.1D) {
				ComponentName componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
				intent.setComponent(componentName);
			} else {
				ComponentName componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
				intent.setComponent(componentName);
			}
			return startActivitySafely(context, intent);
		} catch (SecurityException e) {
			Intent intent = new Intent();
			ComponentName componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
			intent.setComponent(componentName);
			return startActivitySafely(context, intent);
		} catch (ActivityNotFoundException e) {
			Intent intent = new Intent();
			ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.permission.TabItem");
			intent.setComponent(componentName);
			return startActivitySafely(context, intent);
		}
	}

	public static boolean openOverlayPermissionSettings(Context context) {
		Intent intent;
		// Below API 23 the first matching test wins, in order: the manufacturer test for
		// openHuaweiPermissionSettings, a non-empty version-name property, a second manufacturer
		// test, the display id, then the opporom property. A device matching none of these returns
		// false.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			if (Build.MANUFACTURER.contains("HUAWEI")) {
				return openHuaweiPermissionSettings(context);
			}

			if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
				// Version 5 opens the app-details screen for this package, 6 and 7 share one
				// editor activity, 8 uses another, and any other version returns false.
				int miuiVersion = getMiuiVersion();
				if (miuiVersion == 5) {
					intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					Uri uri = Uri.fromParts("package", context.getPackageName(), null);
					intent.setData(uri);
				} else if (miuiVersion == 6) {
					intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
					intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
					intent.putExtra("extra_pkgname", context.getPackageName());
				} else if (miuiVersion == 7) {
					intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
					intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
					intent.putExtra("extra_pkgname", context.getPackageName());
				} else if (miuiVersion == 8) {
					intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
					intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
					intent.putExtra("extra_pkgname", context.getPackageName());
				} else {
					return false;
				}
			} else if (Build.MANUFACTURER.contains("QiKU")) {
				intent = new Intent();
				intent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
			} else {
				String displayId = getSystemProperty("ro.build.display.id");

				// The display id is matched regardless of case; the opporom property is tried only
				// when it does not match.
				if (!((!TextUtils.isEmpty(displayId)) && ((displayId.contains("flyme")) || (displayId.toLowerCase().contains("flyme"))))) {
					if (TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))) {
						return false;
					}

					intent = new Intent();
					intent.putExtra("packageName", context.getPackageName());
					intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"));
				} else {
					intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
					intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
					intent.putExtra("packageName", context.getPackageName());
				}
			}
		} else {
			intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
			Uri uri = Uri.parse("package:" + context.getPackageName());
			intent.setData(uri);
		}

		return startActivitySafely(context, intent);
	}
}
