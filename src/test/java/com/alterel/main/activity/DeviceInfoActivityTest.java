package com.alterel.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.ViewGroup;

import com.alterel.main.util.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import alterel.phone.memory.booster.cleaner.R;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

    @Test
    public void showsModelVersionAndOneRowPerCore() throws InterruptedException {
        ActivityController<DeviceInfoActivity> controller = Robolectric.buildActivity(DeviceInfoActivity.class).setup();
        DeviceInfoActivity activity = controller.get();
        // The loader publishes its rows from a background thread.
        for (int i = 0; i < 400 && activity.infoViews[11].getText().length() == 0; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(Build.MODEL, activity.infoViews[0].getText().toString());
        assertEquals(Build.VERSION.RELEASE, activity.infoViews[1].getText().toString());
        assertTrue(activity.infoViews[11].getText().toString().endsWith("MHz"));

        int cores = Math.max(DeviceInfo.getCpuCoreCount(), 0);
        ViewGroup cpuRows = (ViewGroup) activity.findViewById(R.id.device_cpu_container);
        assertEquals(cores, cpuRows.getChildCount());
        // The updater names each core's row; the frequency text is "...MHz" or the stopped text.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        for (int i = 0; i < cores; i++) {
            assertEquals("CPU" + i, activity.cpuNameViews[i].getText().toString());
            assertTrue(activity.cpuFreqViews[i].getText().length() > 0);
        }

        // The updater stays queued every 1.5 s until the screen is destroyed.
        assertTrue(activity.handler.hasCallbacks(activity.cpuFreqUpdater));
        controller.pause().stop().destroy();
        assertFalse(activity.handler.hasCallbacks(activity.cpuFreqUpdater));
    }
}
