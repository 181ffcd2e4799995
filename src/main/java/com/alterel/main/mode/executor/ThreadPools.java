/*
 * Lazily builds two shared executors with double-checked locking on the class; the volatile fields
 * let other threads see a fully built pool.
 */
package com.alterel.main.mode.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    private static volatile Executor smallPool;

    private static volatile Executor largePool;

    public static Executor getSmallPool() {
        if (smallPool == null) {
            synchronized (ThreadPools.class) {
                if (smallPool == null) {
                    // With an unbounded queue the pool never grows past its one core thread, so
                    // tasks run one after another.
                    smallPool = new ThreadPoolExecutor(1, 2, 1, TimeUnit.MINUTES,
                            new LinkedBlockingQueue());
                }
            }
        }
        return smallPool;
    }

    public static Executor getLargePool() {
        if (largePool == null) {
            synchronized (ThreadPools.class) {
                if (largePool == null) {
                    // Four threads that stay alive, since the keep-alive only ends threads beyond
                    // the core count.
                    largePool = new ThreadPoolExecutor(4, 4, 1, TimeUnit.MINUTES,
                            new LinkedBlockingQueue());
                }
            }
        }
        return largePool;
    }

}
