/*
 * Keeps a shared watermark on/off flag and the watermark Bitmap. setWaterMark stores a new bitmap
 * or, given null, recycles and drops the current one; canWaterMark turns the flag off and
 * recycles; initdata clears both fields and the singleton itself.
 */
package com.telmetia.videoedit.engine;

import android.graphics.Bitmap;

public class Edit_WaterMark {
    private static Edit_WaterMark mWaterMark;
    private boolean isTrue = false;
    private Bitmap bitWaterMark = null;

    public static Edit_WaterMark getInstance() {
        synchronized (Edit_WaterMark.class) {
            if (mWaterMark == null) {
                mWaterMark = new Edit_WaterMark();
            }
            return mWaterMark;
        }
    }

    public boolean isWaterMark() {
        return isTrue;
    }

    /**
     * A null Boolean throws NullPointerException when unboxed into the primitive field.
     */
    public void setWaterMarkzt(Boolean zt) {
        isTrue = zt;
    }

    public void setWaterMark(Bitmap bit) {
        if (bit != null) {
            bitWaterMark = bit;
        } else if (bitWaterMark != null && !bitWaterMark.isRecycled()) {
            bitWaterMark.recycle();
            bitWaterMark = null;
        }
    }

    public Bitmap getWaterMark() {
        return bitWaterMark;
    }

    public void canWaterMark() {
        isTrue = false;
        if (bitWaterMark != null && !bitWaterMark.isRecycled()) {
            bitWaterMark.recycle();
            bitWaterMark = null;
        }
    }

    public void initdata() {
        // Clearing the instance makes the next getInstance build a fresh object; the bitmap
        // reference is dropped without calling recycle.
        mWaterMark = null;
        isTrue = false;
        bitWaterMark = null;
    }
}
