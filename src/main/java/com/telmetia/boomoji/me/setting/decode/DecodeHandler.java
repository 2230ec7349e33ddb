/*
 * Decodes barcodes from camera-style frames on the thread whose looper runs this handler. A decode
 * message carries the frame bytes, with the width in arg1 and the height in arg2. The frame's
 * luminance plane is turned a quarter turn into a reused buffer and handed to a ZXing reader with
 * fixed hints. The outcome is posted as a succeeded or failed message to the activity's capture
 * handler, and a quit message stops the looper, which ends the loop.
 */
package com.telmetia.boomoji.me.setting.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.me.setting.code.QrCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

/**
 * The implicit no-argument Handler constructor binds this handler to the looper of the thread that
 * constructs it, so it has to be built on the decode thread after that thread has prepared its
 * looper.
 */
final class DecodeHandler extends Handler {

    private final QrCodeActivity mActivity;
    private final MultiFormatReader mMultiFormatReader;
    private final Map<DecodeHintType, Object> mHints;
    /**
     * Reused across frames and grown only when a frame needs more than width*height bytes, never
     * shrunk, so repeated frames of one size share one buffer.
     */
    private byte[] mRotatedData;

    DecodeHandler(QrCodeActivity activity) {
        mActivity = activity;
        mMultiFormatReader = new MultiFormatReader();
        // The hints are built once and passed on every decode: UTF-8 for byte-mode text,
        // TRY_HARDER to spend more effort per frame, and the list below, which limits the reader
        // to QR Code and three one-dimensional formats.
        mHints = new Hashtable<>();
        mHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        mHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);

        Collection<BarcodeFormat> allFormats = new ArrayList<BarcodeFormat>();
        allFormats.add(BarcodeFormat.QR_CODE);
        allFormats.add(BarcodeFormat.CODE_39);
        allFormats.add(BarcodeFormat.CODE_93);
        allFormats.add(BarcodeFormat.CODE_128);
        mHints.put(DecodeHintType.POSSIBLE_FORMATS, allFormats);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.decode:
                // obj is the frame bytes, and arg1 and arg2 are its width and height before
                // rotation.
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case R.id.quit:
                // myLooper is the looper of the thread handling this message, so quitting it stops
                // the decode thread's loop, and any messages still queued are dropped unhandled.
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                }
                break;
        }
    }

    private void decode(byte[] data, int width, int height) {
        // A buffer larger than needed is kept; the luminance source below reads only its first
        // width*height bytes.
        if (mRotatedData == null) {
            mRotatedData = new byte[width * height];
        } else if (mRotatedData.length < width * height) {
            mRotatedData = new byte[width * height];
        }

        // 用指定元素全部填充到数组
        Arrays.fill(mRotatedData, (byte) 0);

        // Rotate the frame by 90 degrees
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                // Ends the row once the source array runs out, so a short frame leaves the
                // remaining rotated bytes at the zero fill.
                if (index >= data.length) {
                    break;
                }
                // Pixel (x, y) of the width-wide source lands at row x, column height-1-y of a
                // height-wide image, a clockwise quarter turn; for width 4 and height 3, pixel (1,
                // 0) goes to 1*3 + 3 - 0 - 1 = 5, which is row 1, column 2.
                mRotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        int tmp = width; // Here we are swapping
        width = height;
        height = tmp;

        Result rawResult = null;
        try {
            // The dimensions are now the rotated ones; the crop covers the whole image and no
            // horizontal flip is applied.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(mRotatedData, width, height, 0, 0, width, height, false);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            // Throws a ReaderException subclass when no barcode is found, which leaves rawResult
            // null; exceptions of any other kind are not caught here.
            rawResult = mMultiFormatReader.decode(bitmap, mHints);
        } catch (ReaderException e) {
            // continue
        } finally {
            // Clears the reader's state after every attempt, whether or not a barcode was found.
            mMultiFormatReader.reset();
        }

        if (rawResult != null) {
            // The Result rides in obj so the capture handler can read the decoded content; the
            // failure message below carries no payload.
            Message message = Message.obtain(mActivity.getCaptureActivityHandler(), R.id.decode_succeeded, rawResult);
            message.sendToTarget();
        } else {
            Message message = Message.obtain(mActivity.getCaptureActivityHandler(), R.id.decode_failed);
            message.sendToTarget();
        }
    }
}
