package com.alterel.main.activity.base;

import android.app.Application;
import android.content.Context;

import com.alterel.main.mode.applock.LockMonitor;
import com.alterel.main.service.CleanRemindReceiver;
import com.alterel.main.service.FloatWindowService;
import com.alterel.main.util.AdHelper;
import com.lb.library.ApplicationHolder;
import com.prisario.file.task.TaskManager;

/**
 * The application: sets up the context holder, the file-task module and the ads at start. init()
 * starts the parts that run beside the screens, once the home screen is up.
 */
public class MyApplication extends Application {

    // Failed unlock attempts on the lock screen, shared by its runnables.
    public static int unlockErrorCount;

    @Override
    public void onCreate() {
        super.onCreate();
        // The holder is set first, since init() reads the context from it.
        ApplicationHolder.getInstance().init(this);
        TaskManager.getInstance().init(this);
        AdHelper.initAds(this);
        // The lock monitor starts with the process, without waiting for init().
        LockMonitor.getInstance().start();
    }

    /**
     * Static and using the held context, so it only works after onCreate has run.
     */
    public static void init() {
        Context context = ApplicationHolder.getInstance().getContext();
        FloatWindowService.start(context);
        CleanRemindReceiver.schedule(context);
    }
}
