package com.alterel.main.mode.applock;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.alterel.main.activity.LockActivity;
import com.lb.library.ApplicationHolder;

/**
 * Watches which app is in front while apps are locked, through the usage access the app asks for,
 * and opens LockActivity over a locked one. It stops by itself when no app is locked; the app
 * starts it at launch and LockReporter again when an app gets locked.
 */
public final class LockMonitor extends BroadcastReceiver implements Runnable {

    /**
     * Polling period in milliseconds.
     */
    private static final long INTERVAL = 500;
    // How far back the first look at the usage events goes.
    private static final long FIRST_WINDOW = 60 * 1000L;

    /**
     * One instance, so the screen-off receiver from the constructor is registered once and stays
     * registered.
     */
    private static LockMonitor instance;

    /**
     * Posts run on the main thread, so run and start never overlap.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastQueryTime;
    private String foreground;
    // The locked app in front whose lock screen was opened; null while no locked app is in front.
    private String lockedForeground;

    private LockMonitor() {
        ApplicationHolder.getInstance().getContext().registerReceiver(this, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    public static synchronized LockMonitor getInstance() {
        if (instance == null) {
            instance = new LockMonitor();
        }
        return instance;
    }

    /**
     * Starts the watch over, or does nothing while no app is locked.
     */
    public void start() {
        // Removing first keeps a single polling loop when start is called while one is already
        // running.
        handler.removeCallbacks(this);
        handler.post(this);
    }

    @Override
    public void run() {
        // Returning without reposting ends the loop; only a later start resumes it.
        if (!LockReporter.getInstance().hasLockedApps()) {
            return;
        }
        Context context = ApplicationHolder.getInstance().getContext();
        String packageName = queryForeground(context);
        // This app in front, the lock screen included, clears lockedForeground, so going back to
        // the locked app opens the lock again.
        if (packageName != null && !packageName.equals(context.getPackageName())
                && LockReporter.getInstance().onForeground(packageName, System.currentTimeMillis())) {
            // Once each time the locked app comes to the front, not again while it stays there.
            if (!packageName.equals(lockedForeground)) {
                Intent intent = new Intent(context, LockActivity.class);
                intent.putExtra(LockActivity.EXTRA_PACKAGE, packageName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            lockedForeground = packageName;
        } else {
            lockedForeground = null;
        }
        // Rescheduled on every pass that finds locked apps, whatever was in front.
        handler.postDelayed(this, INTERVAL);
    }

    /**
     * The package of the last move to the front since the previous look; without one, the app
     * seen before is still in front.
     */
    private String queryForeground(Context context) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // No usage service counts as no app in front.
        if (manager == null) {
            return null;
        }
        // A clock set back starts over like the first look.
        UsageEvents events = manager.queryEvents(lastQueryTime == 0 || lastQueryTime > now ? now - FIRST_WINDOW : lastQueryTime, now);
        // The next look starts where this one ended, so each reads only the span since the
        // previous one.
        lastQueryTime = now;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foreground = event.getPackageName();
            }
        }
        return foreground;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Screen off drops the unlock pass in every lock mode.
        LockReporter.getInstance().onScreenOff();
    }
}
