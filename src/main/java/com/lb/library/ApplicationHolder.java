package com.lb.library;

import android.app.Application;
import android.content.Context;

/**
 * Holds the running Application so code without a Context of its own can reach it. The
 * Application class must call {@link #init(Application)} when it starts.
 */
public final class ApplicationHolder {

    private static final ApplicationHolder instance = new ApplicationHolder();

    private Application application;

    private ApplicationHolder() {
    }

    public static ApplicationHolder getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Null until init runs. The Application lives as long as the process, so holding it keeps no
     * activity alive.
     */
    public Context getContext() {
        return application;
    }
}
