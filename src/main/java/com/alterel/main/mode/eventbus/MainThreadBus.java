package com.alterel.main.mode.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.lb.library.LogUtil;

/**
 * Extends Otto's Bus; events go through post(Object), and unregister(Object) is wrapped so its
 * exceptions never reach the caller.
 */
public class MainThreadBus extends Bus {

    private static volatile MainThreadBus instance;

    private Handler mainHandler;

    private MainThreadBus() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked lazy creation; the field is volatile, so a thread that sees it set sees the
     * bus fully built.
     */
    public static MainThreadBus getInstance() {
        if (instance == null) {
            synchronized (MainThreadBus.class) {
                if (instance == null) {
                    instance = new MainThreadBus();
                }
            }
        }
        return instance;
    }

    // Events posted from a background thread are re-posted on the main thread.
    @Override
    public final void post(Object event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The handler is bound to the main looper, so the retried post() call runs on the main
            // thread and takes the else branch.
            mainHandler.post(new MainThreadPost(this, event));
        } else {
            super.post(event);
        }
    }

    // Failures are swallowed and only printed in debug builds.
    @Override
    public final void unregister(Object object) {
        try {
            super.unregister(object);
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
    }

}
