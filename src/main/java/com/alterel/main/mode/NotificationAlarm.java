package com.alterel.main.mode;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alterel.main.util.AppPrefs;

/**
 * Process-wide holder for the two-day notification alarm. init must be called before scheduling or
 * cancelling.
 */
public final class NotificationAlarm {
    private static NotificationAlarm instance;
    private AlarmManager alarmManager;
    private Context context;

    public static synchronized NotificationAlarm getInstance() {
        NotificationAlarm notificationAlarm;
        synchronized (NotificationAlarm.class) {
            if (instance == null) {
                instance = new NotificationAlarm();
            }
            notificationAlarm = instance;
        }
        return notificationAlarm;
    }

    public final void init(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService("alarm");
    }

    public final void scheduleNotification() {
        // Two days from now
        long timeInMillis = System.currentTimeMillis() + 172800000L;
        Intent intent = new Intent("action_show_notification");
        // Fires once, two days from the moment this runs; type 0 is wall-clock time that does not
        // wake the device. Request code 0 and the same action give the same PendingIntent as
        // cancelNotification, so a later call replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, 0);
        // When init has not run, nothing is scheduled and the running flag stays unset.
        if (this.alarmManager != null) {
            this.alarmManager.set(0, timeInMillis, pendingIntent);
            AppPrefs.getInstance().setNotifiRunning(true);
        }
    }

    public final void cancelNotification() {
        Intent intent = new Intent("action_show_notification");
        // This must match the intent built in scheduleNotification exactly, or cancel finds no
        // alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, 0);
        if (this.alarmManager != null) {
            this.alarmManager.cancel(pendingIntent);
        }
    }
}
