/*
 * Clears Glide's memory and disk caches through a lazily created shared instance that holds no
 * state.
 */
package com.telmetia.boomoji.utils.viewutils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's image caches: memory on the main thread, disk on a worker thread.
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    public void clearImageAllCache(final Context context) {
        clearImageMemoryCache(context);
        clearImageDiskCache(context);
    }

    public void clearImageMemoryCache(Context context) {
        // Glide requires clearMemory on the main thread; called from any other thread, this step
        // is skipped silently.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
    }

    public void clearImageDiskCache(final Context context) {
        // Glide requires clearDiskCache off the main thread; each call starts a new thread, and
        // nothing signals when it finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
