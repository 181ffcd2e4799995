package com.alterel.main.mode.scan.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alterel.main.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ApkScannerTest {

    @Test
    public void findsApkFilesAndDeletesTheSelectedOne() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        File apk = new File(dir, "old.apk");
        FileOutputStream out = new FileOutputStream(apk);
        out.write(new byte[]{1, 2, 3});
        out.close();
        new File(dir, "notes.txt").createNewFile();

        ApkScanner scanner = new ApkScanner();
        List<AppInfo> found = new ArrayList<>();
        for (Object item : scanner.doScan()) {
            found.add((AppInfo) item);
        }
        assertEquals(1, found.size());
        AppInfo item = found.get(0);
        assertEquals(apk.getAbsolutePath(), item.getPath());
        assertEquals(3, item.getUsageTime());
        // Not a package the device has installed.
        assertFalse(item.isStale());

        item.setSelected(true);
        scanner.submitResult(found);
        for (int i = 0; i < 400 && apk.exists(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertFalse(apk.exists());
    }
}
