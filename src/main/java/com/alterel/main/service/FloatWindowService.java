package com.alterel.main.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.alterel.main.util.AppPrefs;
import com.alterel.main.util.PermissionUtils;
import com.alterel.main.window.FloatWindowManager;

/**
 * Keeps the floating memory bubble on screen while the floating-window setting is on and the
 * overlay is allowed: it brings the bubble and its launch pad back after the big view or a rocket
 * clean removed them, and updates the memory percentage once a second. When either condition
 * fails it removes the windows and stops.
 */
public class FloatWindowService extends Service implements Runnable {

    private static final long UPDATE_INTERVAL = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Called at app start and whenever the setting changes; the service looks at the setting
     * itself.
     */
    public static void start(Context context) {
        context.startService(new Intent(context, FloatWindowService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The pending tick is dropped first, so repeated starts never run two update loops.
        handler.removeCallbacks(this);
        run();
        // If the system kills the service, it restarts it, and run then checks the setting again.
        return START_STICKY;
    }

    @Override
    public void run() {
        FloatWindowManager manager = FloatWindowManager.getInstance();
        // This is checked on every tick, so turning the setting off or losing the overlay
        // permission stops the service within a second.
        if (!AppPrefs.getInstance().isLevitateWindow() || !PermissionUtils.hasOverlayPermission(this)) {
            removeWindows();
            stopSelf();
            return;
        }
        // The bubble and the launch pad are recreated together whenever the bubble is gone.
        if (!manager.isWindowShowing()) {
            manager.createSmallWindow();
            manager.createLauncher();
        }
        manager.updateUsedPercent();
        handler.postDelayed(this, UPDATE_INTERVAL);
    }

    @Override
    public void onDestroy() {
        // The loop is stopped before the windows are removed, so a late tick cannot create them
        // again.
        handler.removeCallbacks(this);
        removeWindows();
        super.onDestroy();
    }

    private static void removeWindows() {
        FloatWindowManager manager = FloatWindowManager.getInstance();
        manager.removeSmallWindow();
        manager.removeBigWindow();
        manager.removeLauncher();
    }
}
