/*
 * One instance is made by init and returned by get, which returns null until init has run.
 * openDriver must come before startPreview, and requestPreviewFrame does nothing unless
 * previewing. Each request arms a one-shot callback that clears the stored handler before sending,
 * so one request yields at most one frame message, and stopPreview drops a request still pending.
 * The framing rectangle is computed from the display metrics on first use and cached.
 */
package com.telmetia.boomoji.me.setting.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera of MipcaActivityCapture's scanner, and the square scan frame drawn by
 * ViewfinderView (centred, 5/8 of the screen width). Preview frames are sent one at a time to a
 * handler as (message, width, height, NV21 bytes).
 */
public final class CameraManager {

    private static CameraManager sCameraManager;

    private final Context mContext;
    private Camera mCamera;
    private boolean mPreviewing;
    private Rect mFramingRect;
    private Handler mPreviewHandler;
    private int mPreviewMessage;

    /**
     * Message fields: what is the requested message, arg1 and arg2 the preview width and height,
     * obj the NV21 bytes.
     */
    private final Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = mPreviewHandler;
            mPreviewHandler = null;
            if (handler != null && data != null) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                handler.obtainMessage(mPreviewMessage, size.width, size.height, data).sendToTarget();
            }
        }
    };

    private CameraManager(Context context) {
        // The application context is kept so that this long-lived instance does not hold on to an
        // activity.
        mContext = context.getApplicationContext();
    }

    public static void init(Context context) {
        // Later calls, with any context, are ignored once the instance exists.
        if (sCameraManager == null) {
            sCameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return sCameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (mCamera == null) {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none.
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new IOException("no back camera");
            }
            mCamera.setPreviewDisplay(holder);
            // Turns only the on-screen preview for portrait; the bytes handed to the preview
            // callback keep the sensor's orientation.
            mCamera.setDisplayOrientation(90);
        }
    }

    public void closeDriver() {
        if (mCamera != null) {
            // Stopping first resets mPreviewing and drops any pending frame request before the
            // camera is released.
            stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    public void stopPreview() {
        if (mCamera != null && mPreviewing) {
            // Removes an armed one-shot callback so no frame is delivered after the preview stops.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mPreviewHandler = null;
            mPreviewing = false;
        }
    }

    public void requestPreviewFrame(Handler handler, int message) {
        if (mCamera != null && mPreviewing) {
            mPreviewHandler = handler;
            mPreviewMessage = message;
            // A second request before a frame arrives replaces the first handler and message, so
            // only one message is ever sent per frame.
            mCamera.setOneShotPreviewCallback(mPreviewCallback);
        }
    }

    /**
     * The scan frame on screen.
     */
    public Rect getFramingRect() {
        if (mFramingRect == null) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            // Example on a 1080 x 1920 screen: side 675, left 202, top (1920 - 675) / 3 = 415, so
            // the frame sits a third of the way down rather than centred.
            int width = metrics.widthPixels * 5 / 8;
            int left = (metrics.widthPixels - width) / 2;
            int top = (metrics.heightPixels - width) / 3;
            mFramingRect = new Rect(left, top, left + width, top + width);
        }
        return mFramingRect;
    }

    public int getframWidth() {
        return getFramingRect().width();
    }
}
