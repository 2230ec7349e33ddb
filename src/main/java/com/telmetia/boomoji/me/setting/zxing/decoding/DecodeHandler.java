/*
 * Decodes one camera frame at a time on the thread that owns this handler. A decode message
 * carries the frame bytes and their size. decode turns the luminance plane a quarter turn, runs
 * the shared reader over it and posts the outcome. A quit message stops this thread's looper,
 * which ends the loop in DecodeThread.run.
 */
package com.telmetia.boomoji.me.setting.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.me.setting.code.MipcaActivityCapture;

import java.util.Hashtable;

/**
 * Decodes one preview frame at a time (turned to portrait) and answers the activity's handler
 * with decode_succeeded (the Result) or decode_failed.
 */
final class DecodeHandler extends Handler {

    private final MipcaActivityCapture mActivity;
    /**
     * One reader serves every frame. Its hints are set once, in the constructor, and its state is
     * cleared after each attempt.
     */
    private final MultiFormatReader mMultiFormatReader = new MultiFormatReader();

    DecodeHandler(MipcaActivityCapture activity, Hashtable<DecodeHintType, Object> hints) {
        mActivity = activity;
        mMultiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        // The sender puts the frame bytes in obj, the width in arg1 and the height in arg2.
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            Looper looper = Looper.myLooper();
            if (looper != null) {
                looper.quit();
            }
        }
    }

    private void decode(byte[] data, int width, int height) {
        // Only the first width*height bytes, the Y plane, are copied. Pixel (x, y) lands at row x,
        // column height-1-y, which is a clockwise turn. With width 4 and height 3, pixel (0, 0)
        // goes to index 2 and pixel (3, 2) goes to index 9.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // When the buffer is short, the missing pixels stay zero.
                if (x + y * width < data.length) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
        }
        Result rawResult = null;
        try {
            // The turned image is height pixels wide and width pixels tall, so the two sizes swap
            // here. The crop covers the whole image.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
            // A ReaderException, including no code found in the frame, leaves rawResult null, and
            // the frame is reported as decode_failed.
            rawResult = mMultiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // continue
        } finally {
            mMultiFormatReader.reset();
        }
        // If the activity has no handler, the outcome is dropped.
        Handler handler = mActivity.getHandler();
        if (handler == null) {
            return;
        }
        if (rawResult != null) {
            Message.obtain(handler, R.id.decode_succeeded, rawResult).sendToTarget();
        } else {
            Message.obtain(handler, R.id.decode_failed).sendToTarget();
        }
    }
}
