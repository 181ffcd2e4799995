/*
 * Groups device and permission checks with factories for the app's dialogs. Each check returns a
 * boolean taken from the configuration, the package manager, a secure setting or AppOpsManager.
 * createDefaultDialog and createDefaultAlert apply the same colours and backgrounds to two builder
 * types, and createRedDialog starts from createDefaultDialog and recolours only the positive text.
 */
package com.alterel.main.util;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import alterel.phone.memory.booster.cleaner.R;

import com.lb.library.dialog.AlertBuilder;
import com.lb.library.dialog.IosAlertBuilder;

import java.util.List;

public final class SystemUtil {

    public static boolean isTablet(Context context) {
        // Masks the size bits of screenLayout, so large and xlarge screens count as tablets while
        // small and normal ones do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean hasIntentHandler(Context context, String action) {
        List<ResolveInfo> resolveInfo = null;
        // Any exception during the lookup is printed and treated as no handler; only activities
        // matching the default category count.
        try {
            Intent intent = new Intent(action);
            PackageManager packageManager = context.getPackageManager();
            resolveInfo = packageManager.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resolveInfo != null && resolveInfo.size() > 0;
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        String packageName = context.getPackageName();
        // The setting holds flattened component names joined by ':'; matching on package alone
        // means any listener of this app counts, and unparsable entries are skipped.
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(packageName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean hasUsageStatsAccess(Context context) {
        boolean granted = true;
        // Below Lollipop, or when AppOpsManager is unavailable, access is reported as granted
        // without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppOpsManager appOps = (AppOpsManager) context
                    .getSystemService(Context.APP_OPS_SERVICE);
            if (appOps != null) {
                int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        Process.myUid(), context.getPackageName());
                // Only MODE_ALLOWED counts; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all yield
                // false.
                granted = mode == AppOpsManager.MODE_ALLOWED;
            }
        }
        return granted;
    }

    public static IosAlertBuilder createDefaultDialog(Context context) {
        IosAlertBuilder dialog = IosAlertBuilder.createDefault(context);
        dialog.background = context.getResources().getDrawable(R.drawable.custom_bg_dialog);
        dialog.cancelable = true;
        // Colours are ARGB: 0xff999999 is opaque grey, alpha 0xdb makes titles about 86% opaque
        // black and 0x8a makes messages about 54%.
        dialog.negativeTextColor = 0xff999999;
        dialog.positiveTextColor = context.getResources().getColor(R.color.theme_blue);
        dialog.titleColor = 0xdb000000;
        dialog.messageColor = 0x8a000000;
        dialog.positiveBackground = context.getResources().getDrawable(R.drawable.selector_item_bg_t_ab);
        dialog.negativeBackground = context.getResources().getDrawable(R.drawable.selector_item_bg_t_ab);
        return dialog;
    }

    public static IosAlertBuilder createRedDialog(Context context) {
        IosAlertBuilder dialog =  SystemUtil.createDefaultDialog(context);
        dialog.positiveTextColor = context.getResources().getColor(R.color.red);
        return dialog;
    }

    public static AlertBuilder createDefaultAlert(Context context) {
        AlertBuilder alertBuilder = AlertBuilder.createDefault(context);
        alertBuilder.background = context.getResources().getDrawable(R.drawable.custom_bg_dialog);
        alertBuilder.cancelable = true;
        alertBuilder.negativeTextColor = 0xff999999;
        alertBuilder.positiveTextColor = context.getResources().getColor(R.color.theme_blue);
        alertBuilder.titleColor = 0xdb000000;
        alertBuilder.messageColor = 0x8a000000;
        // Only this builder sets the divider, to a fully transparent colour and zero height; the
        // other values match createDefaultDialog.
        alertBuilder.dividerColor = 0;
        alertBuilder.dividerHeight = 0;
        alertBuilder.positiveBackground = context.getResources().getDrawable(R.drawable.selector_item_bg_t_ab);
        alertBuilder.negativeBackground = context.getResources().getDrawable(R.drawable.selector_item_bg_t_ab);
        return alertBuilder;
    }
}
