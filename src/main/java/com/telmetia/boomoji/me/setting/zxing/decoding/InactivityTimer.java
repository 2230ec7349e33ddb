/*
 * Schedules mActivity.finish() on a single daemon timer thread and pushes the deadline back each
 * time onActivity is called. shutdown() cancels the pending task and stops the executor. After
 * that, onActivity only cancels.
 */
package com.telmetia.boomoji.me.setting.zxing.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Finishes a scanner activity after five minutes without a scan, to save the battery. Each
 * onActivity (a scan) starts the five minutes again.
 */
public final class InactivityTimer {

    /**
     * 300 seconds.
     */
    private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

    private final ScheduledExecutorService mInactivityTimer =
            Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable);
                    // A daemon thread does not keep the process alive on its own.
                    thread.setDaemon(true);
                    return thread;
                }
            });
    private final Activity mActivity;
    private ScheduledFuture<?> mInactivityFuture = null;

    public InactivityTimer(Activity activity) {
        mActivity = activity;
        onActivity();
    }

    public void onActivity() {
        cancel();
        // Scheduling on a shut-down executor would throw RejectedExecutionException, so nothing is
        // scheduled after shutdown().
        if (!mInactivityTimer.isShutdown()) {
            mInactivityFuture = mInactivityTimer.schedule(new Runnable() {
                @Override
                public void run() {
                    // Runs on the timer thread, not on the main thread.
                    mActivity.finish();
                }
            }, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
        }
    }

    private void cancel() {
        if (mInactivityFuture != null) {
            mInactivityFuture.cancel(true);
            mInactivityFuture = null;
        }
    }

    public void shutdown() {
        cancel();
        mInactivityTimer.shutdown();
    }
}
