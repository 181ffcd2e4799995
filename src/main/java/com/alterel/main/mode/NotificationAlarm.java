package com.alterel.main.mode;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alterel.main.util.AppPrefs;

/**
 * Process-wide holder for the clean-reminder alarm, due after the chosen interval. init must be
 * called before scheduling or cancelling.
 */
public final class NotificationAlarm {
    private static NotificationAlarm instance;
    private AlarmManager alarmManager;
    private Context context;

    public static synchronized NotificationAlarm getInstance() {
        if (instance == null) {
            instance = new NotificationAlarm();
        }
        return instance;
    }

    public final void init(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public final void scheduleNotification() {
        // The chosen reminder interval, in days, from now
        long timeInMillis = System.currentTimeMillis() + AppPrefs.getInstance().getCleanRemindDay() * AlarmManager.INTERVAL_DAY;
        // Fires once, that many days from the moment this runs; type 0 is wall-clock time that
        // does not wake the device. Request code 0 and the same intent give the same PendingIntent
        // as cancelNotification, so a later call replaces the earlier alarm.
        PendingIntent pendingIntent = createPendingIntent();
        // When init has not run, nothing is scheduled and the running flag stays unset.
        if (this.alarmManager != null) {
            this.alarmManager.set(AlarmManager.RTC, timeInMillis, pendingIntent);
            AppPrefs.getInstance().setNotifiRunning(true);
        }
    }

    public final void cancelNotification() {
        // This must match the intent built in scheduleNotification exactly, or cancel finds no
        // alarm.
        PendingIntent pendingIntent = createPendingIntent();
        if (this.alarmManager != null) {
            this.alarmManager.cancel(pendingIntent);
        }
    }

    private PendingIntent createPendingIntent() {
        // Bound to this app's package: the system delivers no implicit broadcast to a receiver
        // declared in the manifest.
        Intent intent = new Intent("action_show_notification");
        intent.setPackage(this.context.getPackageName());
        return PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
