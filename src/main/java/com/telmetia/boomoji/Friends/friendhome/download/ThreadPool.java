/*
 * A lazily built singleton reached through getInstance; callers submit work to the executor it
 * returns. Core and maximum size are equal, so the pool never grows past the core count and extra
 * tasks wait in the queue.
 */
package com.telmetia.boomoji.Friends.friendhome.download;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The one executor the greeting downloads run on: a few worker threads sized to the CPU count,
 * with an unbounded queue.
 */
public class ThreadPool {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamped to 2..4: 8 CPUs give 4, and 2 CPUs give 1, raised to 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final long KEEP_ALIVE_SECONDS = 30;

    private final ThreadPoolExecutor mThreadPoolExecutor;

    private ThreadPool() {
        mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    private final AtomicInteger mCount = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "FriendDownload #" + mCount.getAndIncrement());
                    }
                });
        // Lets idle core threads end after 30 seconds, so the pool holds no threads while nothing
        // runs.
        mThreadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * The pool is built when getInstance first touches Holder, and class initialisation runs only
     * once even under concurrent calls.
     */
    private static final class Holder {
        private static final ThreadPool INSTANCE = new ThreadPool();
    }

    public static ThreadPool getInstance() {
        return Holder.INSTANCE;
    }

    public ThreadPoolExecutor getThreadPoolExecutor() {
        return mThreadPoolExecutor;
    }
}
