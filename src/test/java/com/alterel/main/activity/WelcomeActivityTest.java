/*
 * Tests the consent dialog that WelcomeActivity shows on start. Agreeing starts ActivityMain and
 * finishes the welcome screen, while disagreeing finishes it without starting anything. After
 * agreeing, the test also builds the main screen from the started intent and checks that its
 * button text shows a percentage.
 */
package com.alterel.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import alterel.phone.memory.booster.cleaner.R;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Idles once so the dialog appears, clicks the given button, then runs two seconds of the
     * delayed work that follows the answer.
     */
    private WelcomeActivity answer(int button) {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void agreeingOpensTheHomeScreen() {
        WelcomeActivity activity = answer(DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        String text = ((TextView) main.findViewById(R.id.main_button)).getText().toString();
        // Passing the text as the message puts the actual label in the failure report.
        assertTrue(text, text.contains("%"));
    }

    @Test
    public void disagreeingEndsTheApp() {
        WelcomeActivity activity = answer(DialogInterface.BUTTON_NEGATIVE);
        // The negative answer starts no activity at all, the home screen included.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
