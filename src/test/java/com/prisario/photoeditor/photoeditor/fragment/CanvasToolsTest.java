/*
 * Robolectric tests, with native graphics, that drive the photo editor's canvas tools from start
 * to finish. Each test seeds a 200x100 blue bitmap through LocalStoreUtil and starts
 * PhotoEditorActivity. It then clicks a tool button to show a CanvasToolFragment, sends touches
 * given in photo coordinates, clicks confirm and reads the result back from PhotoHistory.
 * PhotoHistory is a shared singleton, so open clears it first. The activity field holds the editor
 * opened last, so click can find views in it.
 */
package com.prisario.photoeditor.photoeditor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.lb.library.LocalStoreUtil;
import com.prisario.photoeditor.photoeditor.PhotoEditorActivity;
import com.prisario.photoeditor.photoeditor.PhotoHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import alterel.phone.memory.booster.cleaner.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasToolsTest {

    private PhotoEditorActivity activity;

    /** Opens the editor on a 200x100 blue photo, then the tool behind the button. */
    private CanvasToolFragment open(int button) {
        // PhotoHistory is process-wide, so without this clear, entries left by an earlier test
        // would change the history size asserted later.
        PhotoHistory.getInstance().clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The photo has to be stored before buildActivity, because setup() runs the editor's
        // creation right away.
        LocalStoreUtil.put("PHOTO_EDIT_BITMAP", photo);
        activity = Robolectric.buildActivity(PhotoEditorActivity.class, new Intent()).setup().get();
        click(button);
        // The fragment is looked up only after click has idled the looper, since fragment
        // transactions commit on the main looper; the cast throws if the button showed some other
        // fragment.
        return (CanvasToolFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_view);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs posted work, such as the click's fragment transaction,
        // before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    /** A touch on the preview at a point of the photo. */
    private static void touch(CanvasToolFragment tool, int action, float x, float y) {
        float[] point = {x, y};
        // The image matrix maps photo pixels to the view's content area, and padding is added
        // after it because the matrix leaves it out; with a scale of 2 and 10 px of left padding,
        // photo x 40 becomes 90.
        tool.preview.getImageMatrix().mapPoints(point);
        MotionEvent event = MotionEvent.obtain(0, 0, action, point[0] + tool.preview.getPaddingLeft(),
                point[1] + tool.preview.getPaddingTop(), 0);
        tool.preview.dispatchTouchEvent(event);
        // The event is returned to the pool only after the view has handled it.
        event.recycle();
    }

    private Bitmap confirm() {
        click(R.id.tool_confirm);
        return PhotoHistory.getInstance().getCurrentBitmap();
    }

    @Test
    public void doodleStrokeChangesOnlyThePixelsUnderIt() {
        CanvasToolFragment doodle = open(R.id.doodle_btn);
        touch(doodle, MotionEvent.ACTION_DOWN, 40, 50);
        touch(doodle, MotionEvent.ACTION_MOVE, 100, 50);
        touch(doodle, MotionEvent.ACTION_UP, 160, 50);
        Bitmap result = confirm();
        // The two entries are the original photo and the confirmed doodle.
        assertEquals(2, PhotoHistory.getInstance().getHistorySize());
        // The stroke runs along y 50 from x 40 to 160, so x 100 and 45 lie under it.
        assertNotEquals(Color.BLUE, result.getPixel(100, 50));
        assertNotEquals(Color.BLUE, result.getPixel(45, 50));
        // A pixel 10 px above the line stays blue, which bounds the stroke's thickness; x 20 and
        // 180 lie beyond its two ends.
        assertEquals(Color.BLUE, result.getPixel(100, 40));
        assertEquals(Color.BLUE, result.getPixel(20, 50));
        assertEquals(Color.BLUE, result.getPixel(180, 50));
    }

    @Test
    public void cropGivesTheChosenSize() {
        CanvasToolFragment crop = open(R.id.crop_btn);
        // The bottom-right corner is dragged in, then the box is moved right.
        touch(crop, MotionEvent.ACTION_DOWN, 199, 99);
        touch(crop, MotionEvent.ACTION_MOVE, 150, 70);
        touch(crop, MotionEvent.ACTION_UP, 150, 70);
        // This gesture has no MOVE, so only the UP 60 px to the right can shift the box, and the
        // box must keep its 150x70 size.
        touch(crop, MotionEvent.ACTION_DOWN, 60, 30);
        touch(crop, MotionEvent.ACTION_UP, 120, 30);
        Bitmap result = confirm();
        assertEquals(150, result.getWidth());
        assertEquals(70, result.getHeight());
    }

    @Test
    public void frameChangesTheBorderPixels() {
        open(R.id.frame_btn);
        // Confirming at once applies the frame with its default setting.
        Bitmap result = confirm();
        // The corners and a pixel 2 px in from the left are white, so the border is at least 3 px
        // wide there; (10, 10) stays blue, so it is narrower than 11 px at the top and left.
        assertEquals(Color.WHITE, result.getPixel(0, 0));
        assertEquals(Color.WHITE, result.getPixel(2, 50));
        assertEquals(Color.WHITE, result.getPixel(199, 99));
        assertEquals(Color.BLUE, result.getPixel(100, 50));
        assertEquals(Color.BLUE, result.getPixel(10, 10));
    }
}
