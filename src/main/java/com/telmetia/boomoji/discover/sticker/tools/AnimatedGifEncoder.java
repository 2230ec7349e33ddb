package com.telmetia.boomoji.discover.sticker.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Glide's GIF encoder with one addition: setbackground(true) lays every frame over a solid black
 * background before encoding, so the frame's see-through pixels all become exactly black and so
 * match the transparent colour set with setTransparent(Color.BLACK).
 */
public class AnimatedGifEncoder extends com.bumptech.glide.gifencoder.AnimatedGifEncoder {

    private boolean mBackground = false;

    public void setbackground(boolean background) {
        this.mBackground = background;
    }

    @Override
    public boolean addFrame(Bitmap im) {
        if (!mBackground || im == null) {
            return super.addFrame(im);
        }
        Bitmap flat = Bitmap.createBitmap(im.getWidth(), im.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(flat);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(im, 0, 0, null);
        boolean added = super.addFrame(flat);
        flat.recycle();
        return added;
    }
}
