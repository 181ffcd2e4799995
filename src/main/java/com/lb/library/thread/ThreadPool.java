package com.lb.library.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One shared background executor, created on first use.
 */
public final class ThreadPool {

    private static Executor executor;

    private ThreadPool() {
    }

    public static synchronized Executor getExecutor() {
        if (executor == null) {
            // Core threads time out when idle, so the pool costs nothing between uses.
            ThreadPoolExecutor pool = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>());
            pool.allowCoreThreadTimeOut(true);
            executor = pool;
        }
        return executor;
    }
}
