package com.alterel.main.mode.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.a.a.b;
import com.lb.library.LogUtil;

/**
 * Extends the single-letter bus class b; events go through a(Object), and b(Object) is wrapped so
 * its exceptions never reach the caller.
 */
public class MainThreadBus extends b {

    private static MainThreadBus instance;

    private Handler mainHandler;

    private MainThreadBus() {
        super();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked lazy creation; the field is not volatile, so the outer null check carries no
     * memory-visibility guarantee.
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
    public final void a(Object obj) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The handler is bound to the main looper, so the retried a() call runs on the main
            // thread and takes the else branch.
            mainHandler.post(new MainThreadPost(this, obj));
        } else {
            super.a(obj);
        }
    }

    // Failures are swallowed and only printed in debug builds.
    @Override
    public final void b(Object obj) {
        try {
            super.b(obj);
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                e.printStackTrace();
            }
        }
    }

}
