/*
 * Stores one shared set of crop settings: crop and full-screen flags, a vertical offset, scale,
 * rotation, a flip flag and two screen ratios. Other code sets and reads them through the single
 * instance from getInstance, and initdata puts every field back to its starting value so a new
 * edit begins from defaults.
 */
package com.telmetia.videoedit.engine;

public class Edit_CropVideo {
    private static Edit_CropVideo mEdit_CropVideo;
    private boolean iscrop = false;
    private boolean isFull = false;
    private float movey = 0;
    private float scale = 1;
    private float rotate = 0;
    /**
     * Because 9f is a float, 16 / 9f divides in float and gives about 1.778, where 16 / 9 would
     * give 1; the second ratio, about 0.5625, is its reciprocal.
     */
    private float sceenscale1 = 16 / 9f;
    private float sceenscale2 = 9 / 16f;
    private boolean isflip = false;

    public static Edit_CropVideo getInstance() {
        synchronized (Edit_CropVideo.class) {
            if (mEdit_CropVideo == null) {
                mEdit_CropVideo = new Edit_CropVideo();
            }
            return mEdit_CropVideo;
        }
    }

    public void setsceenscale1(float bcb) {
        sceenscale1 = bcb;
    }

    public float getsceenscale1() {
        return sceenscale1;
    }

    public void setsceenscale2(float bcb) {
        sceenscale2 = bcb;
    }

    public float getsceenscale2() {
        return sceenscale2;
    }

    public void setcrop(boolean istrue) {
        iscrop = istrue;
    }

    public void setfullstate(boolean istrue) {
        isFull = istrue;
    }

    public boolean getfullstate() {
        return isFull;
    }

    public void setmovey(float y) {
        movey = y;
    }

    public float getmovey() {
        return movey;
    }

    public boolean getcrop() {
        return iscrop;
    }

    public void setscale(float y) {
        scale = y;
    }

    public float getscale() {
        return scale;
    }

    public void setrotate(float y) {
        rotate = y;
    }

    public float getrotate() {
        return rotate;
    }

    public void setfilp(boolean isfilp) {
        isflip = isfilp;
    }

    public boolean getfilp() {
        return isflip;
    }

    /**
     * Each value here matches its field declaration, so the two must be changed together.
     */
    public void initdata() {
        iscrop = false;
        isFull = false;
        movey = 0;
        scale = 1;
        rotate = 0;
        sceenscale1 = 16 / 9f;
        sceenscale2 = 9 / 16f;
        isflip = false;
    }
}
