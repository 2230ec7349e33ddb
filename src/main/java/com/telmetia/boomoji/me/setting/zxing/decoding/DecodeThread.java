/*
 * Runs the decode looper on its own thread. The constructor builds the hints once. run() prepares
 * a looper, creates the DecodeHandler on it and opens the latch. getHandler() blocks until that
 * has happened, so start() must come first or the caller waits with no timeout.
 */
package com.telmetia.boomoji.me.setting.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.telmetia.boomoji.me.setting.code.MipcaActivityCapture;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread MipcaActivityCapture's frames are decoded on: a looper with a DecodeHandler, for
 * the formats given (QR codes when none) and the character set given.
 */
final class DecodeThread extends Thread {

    private final MipcaActivityCapture mActivity;
    private final Hashtable<DecodeHintType, Object> mHints = new Hashtable<>();
    private final CountDownLatch mHandlerInitLatch = new CountDownLatch(1);
    private Handler mHandler;

    DecodeThread(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        mActivity = activity;
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            // A new list replaces a null or empty one, so the caller's vector is never changed.
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        mHints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            mHints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    Handler getHandler() {
        try {
            // If the waiting thread is interrupted, this returns early and mHandler may still be
            // null.
            mHandlerInitLatch.await();
        } catch (InterruptedException ie) {
            // continue
        }
        return mHandler;
    }

    @Override
    public void run() {
        // DecodeHandler binds to the looper of the thread that creates it, so prepare must come
        // first and the handler must be created here, not in the constructor.
        Looper.prepare();
        mHandler = new DecodeHandler(mActivity, mHints);
        mHandlerInitLatch.countDown();
        Looper.loop();
    }
}
