package com.alterel.main.mode.scan.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alterel.main.activity.FakeMediaStore;
import com.alterel.main.mode.cleaner.MediaCleaner;
import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.model.AppInfo;
import com.alterel.main.model.AppInfoGroup;
import com.prisario.file.task.TaskManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoScannersTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        TaskManager.getInstance().init(RuntimeEnvironment.getApplication());
        FakeMediaStore.install();
    }

    /**
     * Writes a picture whose left half (or top half) is dark, with some noise.
     */
    private File writeImage(String name, boolean splitLeft, Bitmap.CompressFormat format, int side) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Random random = new Random(7);
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                boolean dark = splitLeft ? x < side / 2 : y < side / 2;
                int v = (dark ? 30 : 220) + random.nextInt(30);
                bitmap.setPixel(x, y, Color.rgb(v, v, v));
            }
        }
        File file = new File(folder.getRoot(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(format, 100, out);
        out.close();
        return file;
    }

    @Test
    public void smallPhotoScanFindsOnlyPhotosUnderTheLimit() throws Exception {
        String icon = FakeMediaStore.add(folder.getRoot(), "icon.jpg", 1, 5000, "Pics");
        FakeMediaStore.add(folder.getRoot(), "photo.jpg", 1, 50000, "Pics");
        FakeMediaStore.add(folder.getRoot(), "note.txt", 0, 100, "Pics");
        List groups = new SmallPhotoScanner().doScan();
        assertEquals(1, groups.size());
        AppInfoGroup group = (AppInfoGroup) groups.get(0);
        assertEquals("Pics", group.getLabel());
        assertEquals(1, group.getItemCount());
        assertEquals(icon, group.getItem(0).getPath());
    }

    @Test
    public void compressingAJpegGivesASmallerFile() throws Exception {
        File photo = writeImage("camera.jpg", true, Bitmap.CompressFormat.JPEG, 600);
        long before = photo.length();
        AppInfo item = new AppInfo();
        item.setPath(photo.getAbsolutePath());
        item.setUsageTime(before);
        ScanResult result = new MediaCleaner().cleanMedia(Collections.singletonList(item));
        assertEquals(0, result.getCount());
        assertEquals(1, result.getItems().size());
        assertTrue(photo.length() > 0 && photo.length() < before);
        assertEquals(before - photo.length(), result.getTotalSize());
    }

    @Test
    public void twoCopiesOfOneImageMakeOneSimilarSetWithoutTheOtherImage() throws Exception {
        writeImage("a.png", true, Bitmap.CompressFormat.PNG, 64);
        File copy = new File(folder.getRoot(), "copy");
        copy.mkdirs();
        FakeMediaStore.add(folder.getRoot(), "a.png", 1, 0, "Pics");
        writeImage("copy/a.png", true, Bitmap.CompressFormat.PNG, 64);
        FakeMediaStore.add(copy, "a.png", 1, 0, "Copy");
        writeImage("b.png", false, Bitmap.CompressFormat.PNG, 64);
        FakeMediaStore.add(folder.getRoot(), "b.png", 1, 0, "Pics");

        List groups = new SimilarPhotoScanner().doScan();
        assertEquals(1, groups.size());
        AppInfoGroup set = (AppInfoGroup) groups.get(0);
        assertEquals(2, set.getItemCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(set.getItem(i).getPath().endsWith("a.png"));
        }
        // The first photo of a set is kept, the copy comes selected.
        assertEquals(1, countSelected(set));
    }

    private static int countSelected(AppInfoGroup group) {
        int n = 0;
        for (int i = 0; i < group.getItemCount(); i++) {
            n += group.getItem(i).isSelected() ? 1 : 0;
        }
        return n;
    }
}
