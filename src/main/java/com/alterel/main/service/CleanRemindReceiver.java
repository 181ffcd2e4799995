/*
 * onReceive acts only on its own action: it posts the reminder while the reminder preference is
 * on, then calls schedule, which reads the same preference to set the next alarm or cancel it.
 * Each reminder reuses one channel and one notification id.
 */
package com.alterel.main.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.ActivityJunkFiles;
import com.alterel.main.mode.NotificationAlarm;
import com.alterel.main.util.AppPrefs;

/**
 * Receives the clean-reminder alarm ("action_show_notification"): posts the reminder, which opens
 * junk clean, and sets the next alarm.
 */
public class CleanRemindReceiver extends BroadcastReceiver {

    /**
     * The channel is created and the notification is built with this same id; on Android 8 and
     * above a notification whose channel does not exist is not shown.
     */
    static final String CHANNEL_ID = "clean_remind";
    /**
     * With a fixed id, a new reminder replaces the one already in the shade instead of adding
     * another.
     */
    static final int NOTIFICATION_ID = 1001;

    /**
     * Sets the reminder alarm from the chosen interval while reminders are on, or cancels it.
     */
    public static void schedule(Context context) {
        NotificationAlarm alarm = NotificationAlarm.getInstance();
        // init is given the application context rather than the receiver's short-lived one.
        alarm.init(context.getApplicationContext());
        if (AppPrefs.getInstance().isNotifiMessage()) {
            alarm.scheduleNotification();
        } else {
            alarm.cancelNotification();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, and no new alarm is set for it.
        if (!"action_show_notification".equals(intent.getAction())) {
            return;
        }
        if (AppPrefs.getInstance().isNotifiMessage()) {
            showReminder(context);
        }
        // This runs even when reminders are off, so the alarm takes the cancel branch and stops
        // firing.
        schedule(context);
    }

    private static void showReminder(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26; creating the same id again on each reminder keeps
            // the one channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.clean_remind_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, ActivityJunkFiles.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is required from API 31. With request code 0 and FLAG_UPDATE_CURRENT,
        // every reminder shares one PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.clean_remind_title))
                .setContentText(context.getString(R.string.clean_remind_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
