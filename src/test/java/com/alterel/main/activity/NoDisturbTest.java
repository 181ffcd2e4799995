/*
 * Tests the no-disturb feature across three screens that share DatabaseManager. Tapping an app's
 * row in ActivityNoDisturbSetting marks that package as intercepted. NotificationInterceptService
 * then removes, in onNotificationPosted, only notifications from intercepted packages.
 * ActivityNoDisturb finally lists the intercepted notification. A package is installed through the
 * package manager shadow so that the picker has a row to tap.
 */
package com.alterel.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.service.notification.StatusBarNotification;
import android.widget.ListView;

import com.alterel.main.mode.database.DatabaseManager;
import com.alterel.main.model.AppInfo;
import com.alterel.main.model.NotificationEntity;
import com.alterel.main.service.NotificationInterceptService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import alterel.phone.memory.booster.cleaner.R;

@RunWith(RobolectricTestRunner.class)
public class NoDisturbTest {

    /**
     * Only the posting package decides the outcome below, so both apps get the same minimal
     * notification on channel "test".
     */
    private static Notification notification(Context context) {
        return new Notification.Builder(context, "test").setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Hi").build();
    }

    @Test
    public void removesAndListsOnlyNotificationsOfInterceptedApps() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.noisy";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The picker only offers installed packages, so the noisy app must be installed before the
        // setting screen is built.
        shadowOf(context.getPackageManager()).installPackage(info);

        // Checking the app in the picker intercepts it.
        ActivityNoDisturbSetting setting = Robolectric.buildActivity(ActivityNoDisturbSetting.class).setup().get();
        // The picker fills its adapter asynchronously, so the test polls until rows exist.
        JunkCleanTest.waitFor(() -> setting.adapter.getCount() > 0);
        ListView list = (ListView) setting.findViewById(R.id.no_disturb_list);
        // The row position is found through indexOf with a new AppInfo for the same package, so it
        // relies on AppInfo.equals matching by package.
        list.performItemClick(null, setting.appList.indexOf(new AppInfo("com.example.noisy")), 0);
        assertTrue(DatabaseManager.getInstance().isIntercepted("com.example.noisy"));

        NotificationInterceptService service = Robolectric.setupService(NotificationInterceptService.class);
        shadowOf(service).addActiveNotification("com.example.noisy", 1, notification(context));
        shadowOf(service).addActiveNotification("com.example.quiet", 2, notification(context));
        // Each active notification is passed to onNotificationPosted, the same call the system
        // makes when a notification is delivered.
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            service.onNotificationPosted(sbn);
        }
        StatusBarNotification[] left = service.getActiveNotifications();
        // Only the non-intercepted package keeps its notification; the noisy one was cancelled.
        assertEquals(1, left.length);
        assertEquals("com.example.quiet", left[0].getPackageName());

        ActivityNoDisturb activity = Robolectric.buildActivity(ActivityNoDisturb.class).setup().get();
        // The list loads from the database asynchronously; one entry is expected, the notification
        // removed above.
        JunkCleanTest.waitFor(() -> activity.adapter.getCount() == 1);
        assertEquals("com.example.noisy", ((NotificationEntity) activity.adapter.getItem(0)).packageName);
    }
}
