/*
 * Checks the three ways PermissionGuideActivity closes: a CloseDialogEvent on the default
 * EventBus, the home key broadcast, and a timer. The "guide" extra chooses which guide is shown;
 * index 2 makes the ll_guide_3 layout visible.
 */
package com.alterel.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import cleaner.core.app.general.event.CloseDialogEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import alterel.phone.memory.booster.cleaner.R;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideActivityTest {

    /**
     * Builds the activity through the full create, start and resume lifecycle with the given guide
     * index.
     */
    private static PermissionGuideActivity open(int guide) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionGuideActivity.class).putExtra("guide", guide);
        return Robolectric.buildActivity(PermissionGuideActivity.class, intent).setup().get();
    }

    @Test
    public void closesOnCloseDialogEvent() {
        PermissionGuideActivity guide = open(2);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.ll_guide_3).getVisibility());
        // No idling is needed here, because the activity finishes during the post itself.
        EventBus.getDefault().post(new CloseDialogEvent());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void homeKeyClosesTheGuide() {
        PermissionGuideActivity guide = open(0);
        // ACTION_CLOSE_SYSTEM_DIALOGS with reason "homekey" is the broadcast sent when home is
        // pressed; idling delivers it to the activity's receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void closesAfterItsDelay() {
        PermissionGuideActivity guide = open(1);
        // 4.9 s and 5.1 s in total bracket the close delay: still open just before five seconds,
        // finishing just after.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertFalse(guide.isFinishing());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(guide.isFinishing());
    }
}
