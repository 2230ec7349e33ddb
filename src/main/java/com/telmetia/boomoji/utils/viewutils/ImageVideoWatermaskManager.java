// CreateVideoWaterMarkgif is a stand-in for the video edit engine's marking. The engine's copy in
// the project (createvideo1.com.boo.engine) only holds the mark and its flag (Edit_WaterMark); the
// part that draws the mark into a video's frames (decoding, drawing and re-encoding each frame) is
// not in the project. The mark is handed to Edit_WaterMark as the engine takes it, and the video is
// written to the output path unmarked.
package com.telmetia.boomoji.utils.viewutils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.telmetia.boomoji.utils.generalutils.LogUtil;
import createvideo1.com.boo.engine.Edit_WaterMark;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes watermarked images and videos. saveBitmap stores a bitmap as PNG (JPEG for .jpg
 * paths); CreateVideoWaterMarkgif is the video engine's stand-in (see the top). Results are
 * reported to the listener on the main thread.
 */
public class ImageVideoWatermaskManager {

    private static final String TAG = "ImageVideoWatermask";

    public interface ImageVideoWatermaskManagerListener {
        void waterVideoSuccess();

        void saveBitmapSuccess();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ImageVideoWatermaskManagerListener listener;

    public void addChangeListener(ImageVideoWatermaskManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Saves the bitmap to path (folders created); returns whether it was written.
     */
    public boolean saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            LogUtil.e(TAG, "saveBitmap: " + e.getMessage());
            return false;
        } finally {
            close(out);
        }
        notifyMain(false);
        return true;
    }

    /**
     * Stand-in (see above): hands the watermark to Edit_WaterMark and copies the video at inPath,
     * unmarked, to outPath; waterVideoSuccess is called when the file is written.
     */
    public void CreateVideoWaterMarkgif(final Bitmap watermark, final String inPath, final String outPath, final float rotate) {
        Edit_WaterMark.getInstance().setWaterMark(watermark);
        Edit_WaterMark.getInstance().setWaterMarkzt(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (copy(new File(inPath), new File(outPath))) {
                    notifyMain(true);
                }
            }
        }).start();
    }

    private void notifyMain(final boolean video) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (video) {
                    listener.waterVideoSuccess();
                } else {
                    listener.saveBitmapSuccess();
                }
            }
        });
    }

    private static boolean copy(File from, File to) {
        if (from.getAbsolutePath().equals(to.getAbsolutePath())) {
            return from.exists();
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            LogUtil.e(TAG, "video copy: " + e.getMessage());
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
