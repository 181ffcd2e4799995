/*
 * Tests how ActivityAppReset handles rows when the user returns from an app's settings. A row
 * whose size now measures nothing is dropped, and the empty view shows. A row still over 1 MB
 * stays and takes its new size. Each row's size in bytes is stored through setUsageTime.
 */
package com.alterel.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.alterel.main.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import alterel.phone.memory.booster.cleaner.R;

@RunWith(RobolectricTestRunner.class)
public class ActivityAppResetTest {

    @Test
    public void dropsAnAppWhoseSizeFellOnReturn() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.big";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Makes the package known to the package manager, so the activity's lookups of it succeed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        ActivityController<ActivityAppReset> controller = Robolectric.buildActivity(ActivityAppReset.class).setup();
        final ActivityAppReset activity = controller.get();
        // The scan finds nothing over 1 MB here (the framework reports no data for the app).
        JunkCleanTest.waitFor(() -> activity.findViewById(R.id.app_reset_loading).getVisibility() == View.GONE);

        AppInfo big = new AppInfo(info.packageName);
        big.setUsageTime(20L * 1024 * 1024);
        List items = new ArrayList();
        items.add(big);
        activity.adapter.setItems(items);

        // Back from the app's settings, where its data was cleared: the row goes.
        activity.pendingResetApp = big;
        // Pausing and resuming with pendingResetApp set makes the activity re-measure that app.
        // The framework reports no data for it, so the 20 MB row must go.
        controller.pause().resume();
        JunkCleanTest.waitFor(() -> activity.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.app_reset_empty).getVisibility());
    }

    @Test
    public void keepsAnAppStillOverOneMegabyteWithItsNewSize() {
        ActivityAppReset activity = Robolectric.buildActivity(ActivityAppReset.class).setup().get();
        AppInfo app = new AppInfo("com.example.app");
        app.setUsageTime(9L * 1024 * 1024);
        List items = new ArrayList();
        items.add(app);
        activity.adapter.items = items;
        // The 3 MB new size is still over the 1 MB line, so the row for the same package stays and
        // its value changes from 9 MB to 3 MB.
        activity.updateResetApp(new AppInfo("com.example.app"), 3L * 1024 * 1024);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(3L * 1024 * 1024, app.getUsageTime());
    }
}
