package com.telmetia.boomoji.host;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Screens that must settle: a screen whose layout keeps asking for another pass never lets the
 * main looper go idle, so Robolectric's setup() and shadowOf(getMainLooper()).idle() never
 * return. Run under within(), such a screen fails instead: after the given time a task posted to
 * the main looper (asynchronous, so layout barriers do not hold it) throws.
 */
public final class Settle {

    private Settle() {
    }

    public static void within(int seconds, Runnable body) {
        final Handler main = Handler.createAsync(Looper.getMainLooper());
        final AtomicBoolean done = new AtomicBoolean();
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(seconds * 1000L);
            } catch (InterruptedException e) {
                return;
            }
            if (!done.get()) {
                main.post(() -> {
                    throw new AssertionError("the main looper never went idle");
                });
            }
        });
        watchdog.setDaemon(true);
        watchdog.start();
        try {
            body.run();
        } finally {
            done.set(true);
            watchdog.interrupt();
        }
    }
}
