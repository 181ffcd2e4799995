/*
 * Drives the app lock setup and unlock pages inside LockAppActivity. With no password stored,
 * LockFragment takes a pattern in two matching draws, the secrecy page stores a question and
 * answer, and the screen moves to AppLockListFragment. With a password stored, the same fragment
 * opens for verification. The second test checks that five wrong patterns disable input for thirty
 * seconds. AppPrefs and CountdownManager are singletons that outlive a test, so setUp resets them
 * first.
 */
package com.alterel.main.activity.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.alterel.main.activity.LockAppActivity;
import com.alterel.main.util.AppPrefs;
import com.alterel.main.util.CountdownManager;
import com.alterel.main.view.LockPattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import alterel.phone.memory.booster.cleaner.R;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    @Before
    public void setUp() {
        // A countdown left running from another test would keep the pattern view disabled.
        CountdownManager.getInstance().cancel();
        AppPrefs.getInstance().setAppLockPassword(null);
        AppPrefs.getInstance().setQuestionAnswer(null);
    }

    /**
     * Idles first so that pending fragment transactions commit; the visible page is the child of
     * AppLockFragment in lock_frameLayout.
     */
    private static Fragment page(LockAppActivity activity) {
        ShadowLooper.idleMainLooper();
        AppLockFragment host = (AppLockFragment) activity.getSupportFragmentManager().findFragmentById(R.id.lock_app_container);
        return host.getChildFragmentManager().findFragmentById(R.id.lock_frameLayout);
    }

    // Drags a finger over the cells of the 3x3 pattern.
    private static void draw(LockPattern view, int... cells) {
        // Cells are squares a third of the shorter side, with the grid centred. For example, in a
        // 300 by 300 view size is 100, so cell 5 (column 2, row 1) is touched at (250, 150).
        float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long time = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < cells.length; i++) {
            x = (view.getWidth() - 3 * size) / 2 + (cells[i] % 3 + 0.5f) * size;
            y = (view.getHeight() - 3 * size) / 2 + (cells[i] / 3 + 0.5f) * size;
            // The first cell is a down and later cells are moves, all with one timestamp; the up
            // is sent at the last point.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void setsPatternAndQuestionThenVerifies() {
        LockAppActivity activity = Robolectric.buildActivity(LockAppActivity.class).setup().get();
        LockFragment lock = (LockFragment) page(activity);
        draw(lock.lockView, 0, 1);
        // Two cells are too short for a pattern, so the error message lock_input_error_01 is
        // shown.
        assertEquals(activity.getString(R.string.lock_input_error_01), lock.messageText.getText().toString());
        // Lets the delayed work after the error run before the next draw.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        // 0 to 2 passes over 1, which joins the pattern.
        draw(lock.lockView, 0, 2, 5);
        // The same cells drawn again confirm the pattern, which is then saved as the password.
        draw(lock.lockView, 0, 1, 2, 5);
        assertEquals("0125", AppPrefs.getInstance().getAppLockPassword());

        // After confirmation the current page is the secrecy page holding the question fields.
        View secrecy = page(activity).getView();
        ((EditText) secrecy.findViewById(R.id.applock_secrecy_edit1)).setText("Pet?");
        ((EditText) secrecy.findViewById(R.id.applock_secrecy_edit2)).setText("Rex");
        secrecy.findViewById(R.id.applock_secrecy_button).performClick();
        assertEquals("Rex", AppPrefs.getInstance().getQuestionAnswer());
        assertTrue(page(activity) instanceof AppLockListFragment);

        LockAppActivity again = Robolectric.buildActivity(LockAppActivity.class).setup().get();
        LockFragment verify = (LockFragment) page(again);
        // With a password stored, the fragment starts at step 0, and one correct draw opens the
        // list.
        assertEquals(0, verify.step);
        draw(verify.lockView, 0, 1, 2, 5);
        assertTrue(page(again) instanceof AppLockListFragment);
    }

    @Test
    public void fiveWrongPatternsLockInputFor30Seconds() {
        AppPrefs.getInstance().setAppLockPassword("0125");
        AppPrefs.getInstance().setQuestionAnswer("Rex");
        LockAppActivity activity = Robolectric.buildActivity(LockAppActivity.class).setup().get();
        LockFragment lock = (LockFragment) page(activity);
        // Each wrong try is followed by 800 ms so the view is ready for the next one.
        for (int i = 0; i < 5; i++) {
            assertTrue(lock.lockView.isEnabled());
            lock.onPatternInput("8765");
            ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        }
        assertFalse(lock.lockView.isEnabled());
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertFalse(lock.lockView.isEnabled());
        // 29 s still disabled and 31 s enabled place the end of the lockout between the two, at
        // thirty seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(lock.lockView.isEnabled());
        lock.onPatternInput("0125");
        assertTrue(page(activity) instanceof AppLockListFragment);
    }
}
