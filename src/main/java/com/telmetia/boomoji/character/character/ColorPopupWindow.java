/*
 * Shows a popup with one slider that changes only the brightness of a colour given as an HSB
 * value, and reports each change to a listener. initData must be called before showing: it draws
 * the thumb in the current colour and the track as a gradient from the lowest to the highest
 * allowed brightness, then maps slider progress onto that range. The HSB object handed to initData
 * is changed in place on every move, and that same object is passed to the listener.
 */
package com.telmetia.boomoji.character.character;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.character.model.HSB;
import com.orhanobut.logger.Logger;

public class ColorPopupWindow extends PopupWindow {

    private Context mContext;
    private SeekBar mAppCompatSeekBar;
    /**
     * The HSB last passed to initData; the slider writes new brightness values straight into this
     * object, so the caller's instance changes too.
     */
    private HSB mHSB;
    private ColorChangeListener mColorChangeListener;

    public void setColorChangeListener(ColorChangeListener colorChangeListener) {
        mColorChangeListener = colorChangeListener;
    }

    public interface ColorChangeListener {
        void onColorChange(HSB hsb);
    }

    public ColorPopupWindow(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.character_color_seekbar, null);
        mAppCompatSeekBar = view.findViewById(R.id.character_seek_bar_acsb);
        setContentView(view);
        // Setting a background drawable lets the popup draw its backdrop, and together with
        // setOutsideTouchable it lets a touch outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#CCffffff")));
        setOutsideTouchable(true);
        mAppCompatSeekBar.setProgress(50);
    }

    public void initData(HSB hsb) {

        // The listener is cleared before the progress is reset to the middle, so the reset does
        // not fire the old listener and write a brightness from the previous colour's range into
        // the previous HSB.
        mAppCompatSeekBar.setOnSeekBarChangeListener(null);
        mAppCompatSeekBar.setProgress(50);

        mHSB = hsb;

        // H is in degrees while S and B are stored as 0 to 100, so they are scaled by 0.01 into
        // the 0 to 1 range that HSVToColor expects.
        int color = Color.HSVToColor(new float[]{mHSB.getH(), mHSB.getS() * 0.01f, mHSB.getB() * 0.01f});

        // The slider covers B plus or minus Wb; for example B 60 and Wb 20 give a range of 40 to
        // 80.
        int mItemMinB = mHSB.getB() - mHSB.getWb();

        int mItemMaxB = mHSB.getB() + mHSB.getWb();

        int colorMin = Color.HSVToColor(new float[]{mHSB.getH(), mHSB.getS() * 0.01f, mItemMinB * 0.01f});

        int colorMax = Color.HSVToColor(new float[]{mHSB.getH(), mHSB.getS() * 0.01f, mItemMaxB * 0.01f});

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize(dip2px(36f), dip2px(36f));
        drawable.setStroke(dip2px(2f), Color.WHITE);
        mAppCompatSeekBar.setThumb(drawable);

        // The track fades left to right from the darkest to the brightest allowed colour, so the
        // slider position lines up with the colour it produces.
        GradientDrawable drawable2 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{colorMin, colorMax});

        drawable2.setCornerRadius(dip2px(10f));
        drawable2.setShape(GradientDrawable.RECTANGLE);
        // A width of -1 means the track has no fixed width of its own and takes the width of the
        // seek bar.
        drawable2.setSize(-1, dip2px(5f));

        mAppCompatSeekBar.setProgressDrawable(drawable2);


        mAppCompatSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                // With no listener set the slider still moves but the HSB is left unchanged.
                if (mColorChangeListener != null) {

                    // Progress 0 to 100 maps linearly onto the span from mItemMinB to mItemMaxB.
                    int b1 = Math.round(mItemMinB + progress * (mItemMaxB - mItemMinB) / 100f);

                    // Continuing the example with range 40 to 80, progress 50 gives 40 + 50 * 40 /
                    // 100 = 60, the starting brightness, so the middle position keeps the original
                    // colour.
                    mHSB.setB(b1);

                    Logger.d("==colors== 滑动开始 " + JSON.toJSONString(mHSB));

                    mColorChangeListener.onColorChange(mHSB);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * Scales by screen density and rounds to the nearest pixel; for example 5 dp at density 2.5
     * gives 12.5 + 0.5 = 13.
     */
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
