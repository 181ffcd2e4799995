package com.alterel.main.mode.scan.app;

import alterel.phone.memory.booster.cleaner.R;

import com.alterel.main.mode.eventbus.ItemList;
import com.alterel.main.mode.eventbus.MainThreadBus;
import com.alterel.main.model.AppInfo;
import com.alterel.main.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user apps with their size and last use, for the uninstall tab. Every few apps the list so
 * far is posted as an ItemList, so the tab fills while the sizes are read.
 */
public final class AppUsageScanner extends UserAppScanner {
    /**
     * Items between partial posts.
     */
    private static final int PARTIAL_STEP = 5;

    @Override
    public final int getType() {
        return 18;
    }

    @Override
    protected String describe(AppInfo app) {
        return describeLastUse(appContext, app);
    }

    /**
     * A lastUsed of 0 or less reads as never used.
     */
    static String describeLastUse(android.content.Context context, AppInfo app) {
        return app.getLastUsed() > 0 ? context.getString(R.string.app_last_used, TimeUtils.formatDate(app.getLastUsed()))
                : context.getString(R.string.app_not_used);
    }

    @Override
    protected void onItemAdded(List<AppInfo> result) {
        // Posts at 5, 10, 15 items and so on; with 12 apps, lists of 5 and 10 go out from here.
        if (result.size() % PARTIAL_STEP == 0) {
            // A copy, since the scan keeps adding to its list.
            MainThreadBus.getInstance().post(new ItemList(new ArrayList<>(result)));
        }
    }
}
