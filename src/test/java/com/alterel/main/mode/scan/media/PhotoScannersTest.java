/*
 * Runs the photo scanners, the media cleaner, the image loader, the hash task and the preview
 * screen against real image files in a temporary folder, with native graphics so bitmaps are truly
 * encoded and decoded. Before each test the TaskManager singleton is initialised and
 * FakeMediaStore is installed; the rows the tests add to it (folder, name, two numbers and a
 * bucket label) are what the scanners read. writeImage makes half-dark, half-bright pictures from
 * a fixed seed, so two writes with the same layout and size give the same pixels, while a left
 * split and a top split differ in half their pixels.
 */
package com.alterel.main.mode.scan.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.activity.ActivityPhotoPreview;
import com.alterel.main.activity.FakeMediaStore;
import com.alterel.main.mode.cleaner.MediaCleaner;
import com.alterel.main.mode.image.ImageLoader;
import com.alterel.main.mode.eventbus.ScanResult;
import com.alterel.main.model.AppInfo;
import com.alterel.main.model.AppInfoGroup;
import com.alterel.main.view.CustomToolbarLayout;
import com.prisario.file.task.TaskManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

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
        // The fixed seed makes the noise repeat on every call, which is what lets a second write
        // of the same layout match the first pixel for pixel.
        Random random = new Random(7);
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                // With splitLeft, columns with x below side/2 are dark; otherwise rows with y
                // below side/2 are. For side 64 that is a dark band 32 pixels wide.
                boolean dark = splitLeft ? x < side / 2 : y < side / 2;
                // nextInt(30) adds 0 to 29, so dark pixels fall in 30 to 59 and bright ones in 220
                // to 249. The wide gap keeps every pixel clearly on one side of the image's mean.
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
        // Only icon.jpg, at 5000, falls under the limit. photo.jpg, at 50000, is over it, and
        // note.txt has 0 where the images have 1, so one "Pics" group holding only the icon is
        // expected.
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
    public void compressingGivesASmallerFileInThePhotosOwnFormat() throws Exception {
        // A JPEG is written again at a lower quality; a PNG over 2048 pixels is scaled down.
        File[] photos = {writeImage("camera.jpg", true, Bitmap.CompressFormat.JPEG, 600),
                writeImage("shot.png", true, Bitmap.CompressFormat.PNG, 2100)};
        // Expected MIME types, matched by index to photos: after compressing, each file must still
        // decode as its own format.
        String[] types = {"image/jpeg", "image/png"};
        for (int i = 0; i < photos.length; i++) {
            File photo = photos[i];
            long before = photo.length();
            AppInfo item = new AppInfo();
            item.setPath(photo.getAbsolutePath());
            // The item carries its starting length in the usage-time field, and the total-size
            // check below compares the saved bytes against it.
            item.setUsageTime(before);
            ScanResult result = new MediaCleaner().cleanMedia(Collections.singletonList(item));
            assertEquals(0, result.getCount());
            assertEquals(1, result.getItems().size());
            // The file must shrink but not be emptied.
            assertTrue(photo.length() > 0 && photo.length() < before);
            // The reported total is exactly the bytes saved. For example, 10000 bytes before and
            // 7000 after must give 3000.
            assertEquals(before - photo.length(), result.getTotalSize());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the header, which is enough to fill outMimeType
            // without decoding the pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photo.getAbsolutePath(), options);
            assertEquals(types[i], options.outMimeType);
        }
    }

    @Test
    public void twoCopiesOfOneImageMakeOneSimilarSetWithoutTheOtherImage() throws Exception {
        writeImage("a.png", true, Bitmap.CompressFormat.PNG, 64);
        File copy = new File(folder.getRoot(), "copy");
        // writeImage opens its output file directly, so the subfolder must exist before copy/a.png
        // is written.
        copy.mkdirs();
        FakeMediaStore.add(folder.getRoot(), "a.png", 1, 0, "Pics");
        writeImage("copy/a.png", true, Bitmap.CompressFormat.PNG, 64);
        // The copy sits under a different bucket label from the original, so the set must cross
        // buckets.
        FakeMediaStore.add(copy, "a.png", 1, 0, "Copy");
        writeImage("b.png", false, Bitmap.CompressFormat.PNG, 64);
        FakeMediaStore.add(folder.getRoot(), "b.png", 1, 0, "Pics");

        List groups = new SimilarPhotoScanner().doScan();
        // b.png is dark on its top half rather than its left, so half its pixels differ and it
        // must stay out of the one set.
        assertEquals(1, groups.size());
        AppInfoGroup set = (AppInfoGroup) groups.get(0);
        assertEquals(2, set.getItemCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(set.getItem(i).getPath().endsWith("a.png"));
        }
        // The first photo of a set is kept, the copy comes selected.
        assertEquals(1, countSelected(set));
    }

    @Test
    public void photoAlreadyAtTheHashSizeLoadsGray() throws Exception {
        // An 8 by 8 source, 64 pixels, is already at the size the 64-bit hash works on. It is
        // filled with a strongly red colour so that any gray conversion shows up as equal
        // channels.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.rgb(200, 40, 40));
        File file = new File(folder.getRoot(), "red.png");
        FileOutputStream out = new FileOutputStream(file);
        red.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Glide's blocking load must not run on the main thread.
        Bitmap loaded = Executors.newSingleThreadExecutor().submit(
                () -> ImageLoader.loadBitmap(RuntimeEnvironment.getApplication(), file.getAbsolutePath())).get();
        // Red, green and blue can only be equal here if the loader turned the colour to gray.
        int pixel = loaded.getPixel(3, 3);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.red(pixel), Color.blue(pixel));
    }

    @Test
    public void hashOfAPhotoWhoseLowerHalfIsBrightFillsOnlyTheLow32Bits() throws Exception {
        // Pixel rows 4 to 7 (bits 32 to 63 of the pixel order) are above the average; read from
        // the end, they make bits 0 to 31 of the hash, bit 31 included.
        AppInfo item = new AppInfo();
        // With splitLeft false, rows 0 to 3 are dark (30 to 59) and rows 4 to 7 bright (220 to
        // 249). The mean falls between the two, so exactly the 32 bright pixels are above it.
        item.setPath(writeImage("lower.png", false, Bitmap.CompressFormat.PNG, 8).getAbsolutePath());
        // Run on a plain thread and joined, so the hash is stored on the item before the check.
        // The counter and the latch are fresh objects that the test never reads.
        Thread hashing = new Thread(new SimilarHashTask(new SimilarPhotoScanner(), new AtomicInteger(), item, 1,
                new CountDownLatch(1)));
        hashing.start();
        hashing.join();
        // The hash is read back from the install-time field. 0xFFFFFFFF is 32 set bits with bit 31
        // among them, and the long literal keeps it positive rather than the -1 an int would give.
        assertEquals(0xFFFFFFFFL, item.getInstallTime());
    }

    /**
     * Counts the items of a group that are marked selected.
     */
    private static int countSelected(AppInfoGroup group) {
        int n = 0;
        for (int i = 0; i < group.getItemCount(); i++) {
            n += group.getItem(i).isSelected() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void previewTitlesThePhotoItOpensAtAndATapHidesTheToolbar() throws Exception {
        ArrayList<AppInfo> photos = new ArrayList<AppInfo>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            AppInfo photo = new AppInfo();
            photo.setPath(writeImage(name, true, Bitmap.CompressFormat.JPEG, 64).getAbsolutePath());
            photos.add(photo);
        }
        Activity grid = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 is the second of the two photos, so the title must read 2 of 2.
        ActivityPhotoPreview.start(grid, photos, 1);
        // start only fires an intent from the grid activity; the test takes that intent and builds
        // the preview from it, as the system would.
        Intent intent = shadowOf(grid).getNextStartedActivity();
        ActivityPhotoPreview preview = Robolectric.buildActivity(ActivityPhotoPreview.class, intent).setup().get();
        CustomToolbarLayout toolbar = (CustomToolbarLayout) preview.findViewById(R.id.custom_toolbar_layout);
        assertEquals(preview.getString(R.string.deep_preview_count, 2, 2), toolbar.getToolbar().getTitle().toString());

        // A finger's tap on the photo: down, then the lift, then no second tap.
        View pager = preview.findViewById(R.id.preview_pager);
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // The lift comes 50 ms after the press at the same point, close enough in time and place
        // to count as a tap.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // Idling a second of main-looper time lets the wait for a possible second tap run out, so
        // the single tap is handled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, toolbar.getVisibility());
    }
}
