/*
 * A Robolectric test that registers two fake cameras, starts DeviceInfoActivity and checks the
 * rows it fills in. It checks the model, the Android release, a frequency row ending in MHz, a
 * megapixel row for each camera and one CPU row per core. It also checks that the periodic
 * frequency updater stays queued on the activity's handler while the screen lives and is removed
 * when it is destroyed. The camera setup runs before the activity is built so that the loader
 * finds both cameras when it starts.
 */
package com.alterel.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;
import android.os.Build;
import android.view.ViewGroup;

import com.alterel.main.util.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import alterel.phone.memory.booster.cleaner.R;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

    @Test
    public void showsModelVersionCamerasAndOneRowPerCore() throws InterruptedException {
        // A back camera of 3264x2448 (7.99 MP, shown as 8) and a front one of 1280x720 (0.92 MP, shown as 1).
        Application app = RuntimeEnvironment.getApplication();
        // Both camera features are declared so the package manager reports a back camera and a
        // front camera.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera", true);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.front", true);
        String[] sizes = {"3264x2448", "1280x720"};
        int[] facings = {Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT};
        // Id 0 gets the back facing and 3264x2448, and id 1 gets the front facing and 1280x720, so
        // the array index ties each size to its camera.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facings[id];
            ShadowCamera.addCameraInfo(id, info);
            // The picture sizes are written through an opened camera's parameters and the camera
            // is released again, leaving it free for the activity to open.
            Camera camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            parameters.set("picture-size-values", sizes[id]);
            camera.setParameters(parameters);
            camera.release();
        }

        // setup() runs create, start and resume, which starts the background loader.
        ActivityController<DeviceInfoActivity> controller = Robolectric.buildActivity(DeviceInfoActivity.class).setup();
        DeviceInfoActivity activity = controller.get();
        // The loader publishes its rows from a background thread.
        for (int i = 0; i < 400 && activity.infoViews[11].getText().length() == 0; i++) {
            // Each pass runs main-looper tasks due within 50 ms and sleeps 10 ms so the worker can
            // post. Row 11 having text is the sign that loading has finished, and 400 passes bound
            // the wait.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // Row 0 holds Build.MODEL and row 1 holds Build.VERSION.RELEASE, exactly as the platform
        // reports them.
        assertEquals(Build.MODEL, activity.infoViews[0].getText().toString());
        assertEquals(Build.VERSION.RELEASE, activity.infoViews[1].getText().toString());
        assertTrue(activity.infoViews[11].getText().toString().endsWith("MHz"));
        // Row 7 is the back camera, row 8 the front one.
        assertEquals("8" + activity.getString(R.string.battery_pixels), activity.infoViews[7].getText().toString());
        assertEquals("1" + activity.getString(R.string.battery_pixels), activity.infoViews[8].getText().toString());

        // The count is clamped at zero, so a negative core count is expected to produce an empty
        // container.
        int cores = Math.max(DeviceInfo.getCpuCoreCount(), 0);
        ViewGroup cpuRows = (ViewGroup) activity.findViewById(R.id.device_cpu_container);
        assertEquals(cores, cpuRows.getChildCount());
        // The updater names each core's row; the frequency text is "...MHz" or the stopped text.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        // Looper time has moved 1600 ms, past one 1.5 s period, so each row has been through the
        // updater at least once.
        for (int i = 0; i < cores; i++) {
            assertEquals("CPU" + i, activity.cpuNameViews[i].getText().toString());
            assertTrue(activity.cpuFreqViews[i].getText().length() > 0);
        }

        // The updater stays queued every 1.5 s until the screen is destroyed.
        assertTrue(activity.handler.hasCallbacks(activity.cpuFreqUpdater));
        // The callback is checked both before and after the teardown, so the test shows that the
        // lifecycle teardown is what removes it.
        controller.pause().stop().destroy();
        assertFalse(activity.handler.hasCallbacks(activity.cpuFreqUpdater));
    }
}
