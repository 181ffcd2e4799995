// Stand-in for the app wall SDK (com.prisario.appwall): it never has wall data.
package com.prisario.appwall;

import android.content.Context;

public class AppWallManager {

    private static final AppWallManager INSTANCE = new AppWallManager();

    private final DataSource dataSource = new DataSource();

    public static AppWallManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AppWallOptions options) {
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
