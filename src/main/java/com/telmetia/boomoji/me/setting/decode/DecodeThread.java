/*
 * The thread builds its Looper and DecodeHandler inside run, and getHandler blocks its callers
 * until that is done, so frames can be posted to it from the main thread right after start.
 */
package com.telmetia.boomoji.me.setting.decode;

import android.os.Handler;
import android.os.Looper;

import com.telmetia.boomoji.me.setting.code.QrCodeActivity;

import java.util.concurrent.CountDownLatch;

/**
 * The thread QrCodeActivity's frames are decoded on: it runs a looper with a DecodeHandler.
 */
final class DecodeThread extends Thread {

    private final QrCodeActivity mActivity;
    /**
     * Counted down once in run after mHandler is set; if the wait in getHandler is interrupted
     * first, it can return null.
     */
    private final CountDownLatch mHandlerInitLatch = new CountDownLatch(1);
    private Handler mHandler;

    DecodeThread(QrCodeActivity activity) {
        mActivity = activity;
    }

    Handler getHandler() {
        try {
            mHandlerInitLatch.await();
        } catch (InterruptedException ie) {
            // continue
        }
        return mHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Created after Looper.prepare on this thread, so the handler processes its messages on
        // this thread's looper.
        mHandler = new DecodeHandler(mActivity);
        mHandlerInitLatch.countDown();
        Looper.loop();
    }
}
