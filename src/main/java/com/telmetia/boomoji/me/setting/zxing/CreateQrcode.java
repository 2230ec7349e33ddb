/*
 * Both public methods go through create, which asks ZXing's QRCodeWriter for a module matrix at
 * the requested pixel size, copies it row by row into an ARGB pixel array, and builds the bitmap
 * from that array. The transparent variant always makes a square of size x size.
 */
package com.telmetia.boomoji.me.setting.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a text as a QR code bitmap: black modules on white, or on a transparent background. The
 * margin is the quiet zone in modules. Returns null when the text is empty or can't be encoded.
 */
public class CreateQrcode {

    private CreateQrcode() {
    }

    public static Bitmap createQRImage(String content, int width, int height, int margin) {
        return create(content, width, height, margin, Color.WHITE);
    }

    public static Bitmap createQRImageTransparentBg(String content, int size, int margin) {
        return create(content, size, size, margin, Color.TRANSPARENT);
    }

    private static Bitmap create(String content, int width, int height, int margin, int background) {
        if (content == null || content.length() == 0 || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H is the highest error correction, so the code still reads when part of it is
        // covered, at the cost of more modules for the same text.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // The quiet zone is counted in modules and is scaled together with the code to fit width x
        // height, so a larger margin leaves smaller modules.
        hints.put(EncodeHintType.MARGIN, margin);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row: with width 300, point (5, 2) goes to index 2 * 300 + 5
            // = 605.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : background;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
