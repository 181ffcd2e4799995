package com.alterel.main.mode.install;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lb.library.ApplicationHolder;

/**
 * Listens for package installs and removals while at least one screen has started it; the
 * receiver turns them into TypedName events on the main-thread bus.
 */
public final class AppInstallObserver {
    private static AppInstallObserver instance;
    private PackageChangeReceiver receiver;
    /**
     * Starts not yet matched by a stop; receiver is non-null exactly while this is above 0.
     */
    private int users;

    public static synchronized AppInstallObserver getInstance() {
        if (instance == null) {
            instance = new AppInstallObserver();
        }
        return instance;
    }

    /**
     * Registers the receiver on the first start; later starts only count the extra user.
     */
    public synchronized void start() {
        // Post-increment compares the old count, so only the call that finds 0 registers.
        if (users++ == 0) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            filter.addDataScheme("package");
            receiver = new PackageChangeReceiver(this);
            getContext().registerReceiver(receiver, filter);
        }
    }

    /**
     * Unregisters the receiver once every start has been matched by a stop.
     */
    public synchronized void stop() {
        // The users > 0 guard makes an extra stop do nothing, so the count never goes below 0 and
        // the receiver is never unregistered twice.
        if (users > 0 && --users == 0) {
            getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * The application context, so the registration is tied to no single screen.
     */
    private static Context getContext() {
        return ApplicationHolder.getInstance().getContext();
    }
}
