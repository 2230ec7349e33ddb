/*
 * Draws a scanner overlay above the camera preview. It dims everything outside the framing
 * rectangle that CameraManager supplies. Inside the frame it either shows a captured result
 * bitmap, or slides a scan-line image downward with a hint line of text beneath and dots for
 * candidate points. Points arrive through addPossibleResultPoint. Each scanning draw hands that
 * set over to lastPossibleResultPoints, so new points are drawn large and the previous frame's
 * points small and faded. drawViewfinder and drawResultBitmap switch modes. Only scanning mode
 * posts another redraw of the frame area 10 ms later, so the animation runs until result mode
 * begins.
 */
package com.telmetia.boomoji.me.setting.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.me.setting.zxing.camera.CameraManager;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.google.zxing.ResultPoint;

import java.io.InputStream;
import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 10L;
    private final int maskColor;
    private final int resultColor;
    private final int resultPointColor;
    private static final int MIDDLE_LINE_WIDTH = 6;
    private static final int MIDDLE_LINE_PADDING = 5;
    private static final int SPEEN_DISTANCE = 5;
    private int ScreenRate;
    /**
     * Static, so all instances share it and each constructor overwrites it with its context's
     * display density. It converts the dp text size and text offset into pixels.
     */
    private static float density;
    // 字体大小
    private static final int TEXT_SIZE = 14;
    // 字体距离扫描框下边的距离
    private static final int TEXT_PADDING_TOP = 30;
    // 四个绿色边角对应的长度
    private static final int CORNER_WIDTH = 10;
    // 不透明度
    private static final int OPAQUE = 0xFF;
    /**
     * When non-null, onDraw switches to result mode: the mask uses resultColor, this bitmap is
     * drawn at the frame's top-left corner, and no further redraw is scheduled.
     */
    private Bitmap resultBitmap;
    private Bitmap bitLine = null;
    /**
     * Current y of the scan line; it starts at the frame top and moves 5 px down on each scanning
     * frame.
     */
    private int slideTop;
    private int slideBottom;
    /**
     * Set on the first draw that has a non-null frame, so the slide bounds are taken from that
     * frame once and never reset later.
     */
    boolean isFirst;
    int width = 0;
    int height = 0;
    private Paint paint;
    /**
     * Points gathered since the last draw; onDraw replaces this set with a new one and keeps the
     * old one in lastPossibleResultPoints for one more frame.
     */
    private Collection<ResultPoint> possibleResultPoints;
    private Collection<ResultPoint> lastPossibleResultPoints;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        //将dp转换成像素
        ScreenRate = (int) (20 * density);
        paint = new Paint();
        Resources resources = context.getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        resultPointColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    /**
     * Loads the scan-line image and scales it by one factor on both axes so its width equals
     * CameraManager's frame width. For example, a 300 px wide image and a 600 px frame give a
     * factor of 2.0, which doubles the height as well.
     */
    private void small() {
        InputStream in = getResources().openRawResource(R.drawable.my_scan_line);
        try {
            bitLine = BitmapFactory.decodeStream(in);
        } finally {
            AbFileUtil.closeQuietly(in);
        }
        Matrix matrix = new Matrix();
        float i = (float) CameraManager.get().getframWidth() / bitLine.getWidth();
        matrix.postScale(i, i);
        bitLine = Bitmap.createBitmap(bitLine, 0, 0, bitLine.getWidth(),
                bitLine.getHeight(), matrix, true);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        // Loaded lazily on the first draw that has a framing rect, since the scaling needs the
        // frame width.
        if (null == bitLine) {
            small();
        }
        if (!isFirst) {
            isFirst = true;
            slideTop = frame.top;
            slideBottom = frame.bottom;
        }
        width = canvas.getWidth();
        height = canvas.getHeight();
        // 画扫描框外边的阴影部分
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four bands cover everything except the frame: above, left, right and below. The +1 makes
        // the right and bottom bands start one pixel past frame.right and frame.bottom, so those
        // edges stay unmasked.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // 画扫描线
            paint.setColor(Color.rgb(0x32, 0xDD, 0xB0));
            // With top 100 and bottom 400, the line is drawn at 105, 110, …, 385. Then 390 reaches
            // bottom - 10, so it jumps back to 100.
            slideTop += SPEEN_DISTANCE;
            if (slideTop >= frame.bottom - 10) {
                slideTop = frame.top;
            }
            // Drawn 5 px in from the frame's left edge and 3 px above slideTop.
            canvas.drawBitmap(bitLine, frame.left + MIDDLE_LINE_PADDING, slideTop - 3, paint);

            // 画扫描框外的文字
            paint.setColor(Color.parseColor("#929292"));
            paint.setTextSize(density * TEXT_SIZE);
            paint.setTypeface(Typeface.create("System", Typeface.NORMAL));
            // Centred horizontally by halving the canvas width minus the measured text width; the
            // baseline sits 30 dp below the frame.
            float textWidth = paint.measureText(getResources().getString(R.string.s_scan_frd_boocode_add));
            canvas.drawText(getResources().getString(R.string.s_scan_frd_boocode_add),
                    (int) ((width - textWidth) / 2), frame.bottom + TEXT_PADDING_TOP * density, paint);

            // Draw the possible result points, the previous ones half transparent
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;
            // An empty current set also clears the previous one, so the faded dots vanish one
            // frame after points stop arriving.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                // Swapping in a new set first sends any point added during the loop below to the
                // next frame. The lock stops a late add to the old set from changing it
                // mid-iteration.
                possibleResultPoints = new HashSet<ResultPoint>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(OPAQUE);
                paint.setColor(resultPointColor);
                synchronized (currentPossible) {
                    for (ResultPoint point : currentPossible) {
                        // Point coordinates are treated as offsets from the frame's top-left
                        // corner.
                        canvas.drawCircle(frame.left + point.getX(), frame.top
                                + point.getY(), 6.0f, paint);
                    }
                }
            }
            if (currentLast != null) {
                // 0xFF / 2 is 127, about half opacity, for the previous frame's smaller dots.
                paint.setAlpha(OPAQUE / 2);
                paint.setColor(resultPointColor);
                synchronized (currentLast) {
                    for (ResultPoint point : currentLast) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top
                                + point.getY(), 3.0f, paint);
                    }
                }
            }
            //更新绘制
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top,
                    frame.right, frame.bottom);
        }
    }

    /**
     * Leaves result mode; the invalidate runs onDraw, which restarts the 10 ms redraw loop.
     */
    public void drawViewfinder() {
        resultBitmap = null;
        invalidate();
    }

    /**
     * Enters result mode; the next onDraw draws this bitmap and schedules no further frames.
     */
    public void drawResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        // The field is read once, so the lock and the add act on the same set even if onDraw swaps
        // in a new one meanwhile.
        Collection<ResultPoint> points = possibleResultPoints;
        synchronized (points) {
            points.add(point);
        }
    }

}
