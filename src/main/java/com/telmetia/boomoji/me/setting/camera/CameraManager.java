package com.telmetia.boomoji.me.setting.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera of QrCodeActivity's scanner: opened on the preview surface in portrait, and
 * asked for single preview frames that are sent to a handler as (message, width, height, NV21
 * bytes).
 */
public final class CameraManager {

    private static CameraManager sCameraManager;

    private Camera mCamera;
    private boolean mPreviewing;
    private Handler mPreviewHandler;
    private int mPreviewMessage;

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

    private CameraManager() {
    }

    public static void init() {
        if (sCameraManager == null) {
            sCameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return sCameraManager;
    }

    /**
     * Opens the camera on the surface; false when the device has no back camera.
     */
    public boolean openDriver(SurfaceHolder holder) throws IOException {
        if (mCamera == null) {
            mCamera = Camera.open();
            if (mCamera == null) {
                return false;
            }
            mCamera.setPreviewDisplay(holder);
            mCamera.setDisplayOrientation(90);
        }
        return true;
    }

    public void closeDriver() {
        if (mCamera != null) {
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
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mPreviewHandler = null;
            mPreviewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (mCamera != null && mPreviewing) {
            mPreviewHandler = handler;
            mPreviewMessage = message;
            mCamera.setOneShotPreviewCallback(mPreviewCallback);
        }
    }
}
