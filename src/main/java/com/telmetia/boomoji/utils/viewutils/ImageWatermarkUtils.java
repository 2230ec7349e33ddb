package com.telmetia.boomoji.utils.viewutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Draws a watermark in the top-right corner of an image.
 */
public class ImageWatermarkUtils {

    /**
     * A copy of src with the watermark drawn paddingRight dp from the right edge and paddingTop dp
     * from the top.
     */
    public static Bitmap createWaterMaskRightTop(Context context, Bitmap src, Bitmap watermark, int paddingRight, int paddingTop) {
        return createWaterBitmap(src, watermark,
                src.getWidth() - watermark.getWidth() - dp2px(context, paddingRight),
                dp2px(context, paddingTop));
    }

    /**
     * A copy of the watermark alone, shifted by the paddings (dp) inside a bitmap of its own size
     * grown by them: the mark to lay over the top-right corner of video frames.
     */
    public static Bitmap createWaterMaskRightTop(Context context, Bitmap watermark, int paddingRight, int paddingTop) {
        int right = dp2px(context, paddingRight);
        int top = dp2px(context, paddingTop);
        Bitmap result = Bitmap.createBitmap(watermark.getWidth() + right, watermark.getHeight() + top, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(watermark, 0, top, null);
        return result;
    }

    private static Bitmap createWaterBitmap(Bitmap src, Bitmap watermark, int left, int top) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(watermark, left, top, null);
        return result;
    }

    private static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
