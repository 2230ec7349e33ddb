package com.telmetia.boomoji.me.setting.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures of the Boo code card: a view drawn into a bitmap, and a bitmap saved as a JPEG file.
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Draws the view as it is laid out on screen, on white, with padding pixels of white around it.
     */
    public static Bitmap setViewToBitmapImage(View view, int padding) {
        int width = Math.max(1, view.getWidth() + padding * 2);
        int height = Math.max(1, view.getHeight() + padding * 2);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.translate(padding, padding);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap to dir/name.jpg and returns that file.
     */
    public static File saveToFile(Bitmap bitmap, File dir, String name) throws IOException {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }
}
