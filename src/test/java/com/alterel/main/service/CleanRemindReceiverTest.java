/*
 * Sends the reminder broadcast to the app's own package and checks the receiver's effects. With
 * reminders on, it posts one notification whose tap opens the junk-files screen and schedules the
 * next alarm the set number of days ahead. With notification messages turned off, it posts
 * nothing. setUp clears the AppPrefs singleton so each test reads preferences from scratch.
 */
package com.alterel.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alterel.main.activity.ActivityJunkFiles;
import com.alterel.main.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CleanRemindReceiverTest {

    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPrefs.instance = null;
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void sendReminder() {
        // setPackage limits delivery to this app's own receivers.
        app.sendBroadcast(new Intent("action_show_notification").setPackage(app.getPackageName()));
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // checks.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void reminderPostsNotificationOpeningJunkCleanAndSetsNextAlarm() {
        AppPrefs.getInstance().setCleanRemindDay(7);
        // Taken before the broadcast, so this time is no later than any time the receiver reads.
        long before = System.currentTimeMillis();
        sendReminder();

        assertEquals(1, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivityJunkFiles.class.getName(), open.getComponent().getClassName());

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        long next = shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs();
        // One day is 86400000 ms. With 7 days set, the alarm must fall at or after before plus
        // 604800000 ms and less than a day beyond that, which leaves room for the time the
        // receiver took.
        assertTrue(next >= before + 7 * 86400000L && next < before + 8 * 86400000L);
    }

    @Test
    public void reminderTurnedOffPostsNothing() {
        AppPrefs.getInstance().setNotifiMessage(false);
        sendReminder();
        assertEquals(0, shadowOf(notifications).size());
    }
}
