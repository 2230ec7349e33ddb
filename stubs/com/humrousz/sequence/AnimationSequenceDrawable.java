// Stand-in for humorousz AnimationSequenceDrawable (com.humrousz.sequence): not served by the registry (a
// JitPack-only library), and it decodes frames through native framesequence code. Here the first
// frame is decoded with BitmapFactory and played as a one-frame sequence.
package com.humrousz.sequence;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Draws the frames of a sequence in turn once started. With LOOP_ONCE behaviour the sequence
 * plays loopCount times (1 unless set) and then tells the finished listener; otherwise it loops
 * until stopped.
 */
public class AnimationSequenceDrawable extends Drawable implements Animatable {
    public static final int LOOP_ONCE = 1;

    public interface OnFinishedListener {
        void onFinished(AnimationSequenceDrawable drawable);
    }

    private final BaseSequence sequence;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int loopBehavior;
    private int loopCount = 1;
    private OnFinishedListener onFinishedListener;
    private boolean running;
    private int frame;
    private int loopsDone;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            frame++;
            if (frame >= sequence.getFrameCount()) {
                frame = 0;
                loopsDone++;
                if (loopBehavior == LOOP_ONCE && loopsDone >= loopCount) {
                    frame = Math.max(0, sequence.getFrameCount() - 1);
                    running = false;
                    invalidateSelf();
                    if (onFinishedListener != null) {
                        onFinishedListener.onFinished(AnimationSequenceDrawable.this);
                    }
                    return;
                }
            }
            invalidateSelf();
            // The delay is one fixed value for the whole sequence, so every frame is shown for the
            // same time; the library's drawable waits for each frame's own delay as read from the
            // file.
            scheduleSelf(this, SystemClock.uptimeMillis() + sequence.getFrameDurationMs());
        }
    };

    public AnimationSequenceDrawable(BaseSequence sequence) {
        this.sequence = sequence;
    }

    public void setLoopBehavior(int loopBehavior) {
        this.loopBehavior = loopBehavior;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setOnFinishedListener(OnFinishedListener listener) {
        this.onFinishedListener = listener;
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        frame = 0;
        loopsDone = 0;
        invalidateSelf();
        scheduleSelf(nextFrame, SystemClock.uptimeMillis() + sequence.getFrameDurationMs());
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(nextFrame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        if (sequence.getFrameCount() == 0) {
            return;
        }
        Bitmap bitmap = sequence.getFrame(frame);
        canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return sequence.getFrameCount() == 0 ? -1 : sequence.getFrame(0).getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return sequence.getFrameCount() == 0 ? -1 : sequence.getFrame(0).getHeight();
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
