/*
 * For each posted notification, onNotificationPosted filters it, removes it from the shade, and
 * builds a NotificationEntity from the package, an icon path and the post time. It then inserts
 * the entity through DatabaseManager and notifies ObserverHub listeners. saveIcon picks the icon
 * path, trying the bitmap field first, then the Icon API through toBitmap, and finally a package
 * URI.
 */
package com.alterel.main.service;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.alterel.main.mode.ObserverHub;
import com.alterel.main.mode.database.DatabaseManager;
import com.alterel.main.mode.image.PackageIconLoader;
import com.alterel.main.model.NotificationEntity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The notification listener that the app asks access for. A clearable notification posted by an
 * intercepted app is cancelled and kept in the notification table for ActivityNoDisturb; other
 * notifications are left alone.
 */
public class NotificationInterceptService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        // Three cases are skipped: notifications the user cannot clear, this app's own
        // notifications, and packages not marked as intercepted.
        if (!sbn.isClearable() || getPackageName().equals(packageName) || !DatabaseManager.getInstance().isIntercepted(packageName)) {
            return;
        }
        // The key names this exact notification, so only it is removed, not others from the same
        // app.
        cancelNotification(sbn.getKey());
        NotificationEntity entity = new NotificationEntity();
        entity.packageName = packageName;
        entity.path = saveIcon(sbn);
        entity.date = sbn.getPostTime();
        DatabaseManager.getInstance().insertNotification(entity);
        // Listeners are told after the insert, so a reload sees the new row.
        ObserverHub.getInstance().notifyListeners();
    }

    /**
     * The notification's large icon saved as a PNG in the cache; without one (or if saving fails)
     * the app's icon, which ImageLoader loads from the package.
     */
    private String saveIcon(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        Bitmap bitmap = notification.largeIcon;
        // Some notifications set only the Icon and leave the bitmap field null; getLargeIcon
        // exists from API 23.
        if (bitmap == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notification.getLargeIcon() != null) {
            bitmap = toBitmap(notification.getLargeIcon());
        }
        if (bitmap != null) {
            File dir = new File(getCacheDir(), "notification_cache");
            // Package, post time and id together keep files apart when one app posts several
            // notifications, e.g. "pkg_1234_7.png".
            File file = new File(dir, sbn.getPackageName() + "_" + sbn.getPostTime() + "_" + sbn.getId() + ".png");
            dir.mkdirs();
            // Try-with-resources closes the stream. Any exception falls through to the package
            // icon.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                return file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when there is no large icon or saving it threw.
        return PackageIconLoader.toPackageUri(sbn.getPackageName());
    }

    private Bitmap toBitmap(Icon icon) {
        Drawable drawable = icon.loadDrawable(this);
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable already holds a bitmap, which is returned without redrawing.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1; clamping to 1 keeps createBitmap from
        // rejecting a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
