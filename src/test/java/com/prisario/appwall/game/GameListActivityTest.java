/*
 * Starts the game list over an app wall set up with default options and waits for it to settle
 * into the empty state. In that state the empty view is shown and the grid and the loading view
 * are gone. A click on back must then finish the activity.
 */
package com.prisario.appwall.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import alterel.phone.memory.booster.cleaner.R;

import com.prisario.appwall.AppWallManager;
import com.prisario.appwall.AppWallOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameListActivityTest {

    @Test
    public void emptyWallShowsEmptyStateAndBackCloses() throws Exception {
        AppWallManager.getInstance().init(RuntimeEnvironment.getApplication(), new AppWallOptions().build());
        GameListActivity activity = Robolectric.buildActivity(GameListActivity.class).setup().get();
        View empty = activity.findViewById(R.id.gift_empty_view);
        // The empty state arrives later, so this polls up to 100 times every 20 ms, about two
        // seconds. Each round idles the main looper so that posted updates reach the views.
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gift_grid_content).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gift_loading).getVisibility());

        activity.findViewById(R.id.gift_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
