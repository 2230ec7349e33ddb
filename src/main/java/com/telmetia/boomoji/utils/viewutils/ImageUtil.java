package com.telmetia.boomoji.utils.viewutils;

import android.graphics.Bitmap;

public class ImageUtil {

    /**
     * The bitmap scaled to width x height (filtered); the source is left as it is.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
