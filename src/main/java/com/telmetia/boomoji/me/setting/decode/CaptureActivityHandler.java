package com.telmetia.boomoji.me.setting.decode;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.me.setting.camera.CameraManager;
import com.telmetia.boomoji.me.setting.code.QrCodeActivity;

/**
 * Main-thread side of QrCodeActivity's scanner: starts the preview and the decode thread, asks the
 * camera for one frame at a time for the DecodeHandler, hands a found code to the activity
 * (decoding then pauses until restartPreviewAndDecode) and asks for the next frame after a miss.
 */
public final class CaptureActivityHandler extends Handler {

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final QrCodeActivity mActivity;
    private final DecodeThread mDecodeThread;
    private State mState;

    public CaptureActivityHandler(QrCodeActivity activity) {
        mActivity = activity;
        mDecodeThread = new DecodeThread(activity);
        mDecodeThread.start();
        mState = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            mState = State.SUCCESS;
            mActivity.handleDecode((Result) message.obj);
        } else if (message.what == R.id.decode_failed) {
            mState = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(mDecodeThread.getHandler(), R.id.decode);
        }
    }

    public void quitSynchronously() {
        mState = State.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message.obtain(mDecodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            mDecodeThread.join(500);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    public void restartPreviewAndDecode() {
        if (mState != State.PREVIEW) {
            mState = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(mDecodeThread.getHandler(), R.id.decode);
        }
    }
}
