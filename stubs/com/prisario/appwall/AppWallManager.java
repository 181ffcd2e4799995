// Stand-in for the app wall SDK (com.prisario.appwall): it never has wall data.
package com.prisario.appwall;

import android.content.Context;

import com.prisario.appwall.loader.GiftDataListener;
import com.prisario.appwall.loader.GiftLoadListener;
import com.prisario.appwall.loader.GiftLoader;

public class AppWallManager {

    private static final AppWallManager INSTANCE = new AppWallManager();

    private final DataSource dataSource = new DataSource();

    private GiftLoader giftLoader;

    public static AppWallManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AppWallOptions options) {
        if (giftLoader == null) {
            giftLoader = new GiftLoader();
        }
    }

    public boolean isInitialized() {
        return giftLoader != null;
    }

    /**
     * Nothing is ever fetched, so no load is ever running.
     */
    public boolean isLoading() {
        return false;
    }

    /**
     * Null until init.
     */
    public GiftLoader getGiftLoader() {
        return giftLoader;
    }

    public void addGiftListener(GiftLoadListener listener) {
        if (giftLoader != null) {
            giftLoader.addLoadListener(listener);
        }
    }

    public void removeGiftListener(GiftLoadListener listener) {
        if (giftLoader != null) {
            giftLoader.removeLoadListener(listener);
        }
    }

    /**
     * No wall data ever arrives, so data listeners would never be called: none is kept.
     */
    public void addDataListener(GiftDataListener listener) {
    }

    public void removeDataListener(GiftDataListener listener) {
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public static class DataSource {

        public boolean isReady() {
            return false;
        }
    }
}
