package com.prisario.appwall.game;

import com.prisario.appwall.AppWallManager;
import com.prisario.appwall.loader.GiftLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the wall's gift list off the UI thread, then hands a copy to the screen on the UI thread.
 */
class LoadGiftsTask implements Runnable {

    private final GameListActivity activity;

    LoadGiftsTask(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GiftLoader loader = AppWallManager.getInstance().getGiftLoader();
        final List gifts = loader == null ? new ArrayList() : new ArrayList(loader.getGifts());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    GameListActivity.distributeGifts(activity, gifts);
                }
            }
        });
    }
}
