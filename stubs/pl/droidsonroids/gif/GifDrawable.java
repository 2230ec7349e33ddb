// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif): the served library (1.2.17)
// decodes through its native libpl_droidsonroids_gif.so, which does not load on a JVM (checked under
// Robolectric: ExceptionInInitializerError, MissingLibraryException). Frames are decoded here in Java
// with the GIF decoder of Glide 3.7.0 (served), with only the members the app calls.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.gifdecoder.GifDecoder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** A GIF read from a file; draws the frame last sought. */
public class GifDrawable extends Drawable {
    private final GifDecoder decoder;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap current;

    public GifDrawable(String filePath) throws IOException {
        byte[] data = Files.readAllBytes(new File(filePath).toPath());
        decoder = new GifDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return Bitmap.createBitmap(width, height, config);
            }

            @Override
            public void release(Bitmap bitmap) {
                bitmap.recycle();
            }
        });
        int status = decoder.read(data);
        if (status != GifDecoder.STATUS_OK || decoder.getFrameCount() == 0) {
            throw new IOException("not a readable GIF (status " + status + "): " + filePath);
        }
    }

    /** Decodes up to frame frameIndex (from 0) and returns that frame. */
    public Bitmap seekToFrameAndGet(int frameIndex) {
        if (frameIndex < 0 || frameIndex >= decoder.getFrameCount()) {
            throw new IndexOutOfBoundsException("frameIndex " + frameIndex + " is not in range 0.."
                    + (decoder.getFrameCount() - 1));
        }
        decoder.resetFrameIndex();
        Bitmap frame = null;
        for (int i = 0; i <= frameIndex; i++) {
            decoder.advance();
            frame = decoder.getNextFrame();
        }
        current = frame;
        invalidateSelf();
        return frame;
    }

    public void recycle() {
        current = null;
        decoder.clear();
    }

    @Override
    public void draw(Canvas canvas) {
        if (current != null && !current.isRecycled()) {
            canvas.drawBitmap(current, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return decoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return decoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
