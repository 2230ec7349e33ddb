/*
 * Wires the three image fields of a sticker view holder to views in an inflated item layout and
 * later clears them. The constructor looks up each view by id and casts it to the expected image
 * type; unbind nulls the fields and the stored target.
 */
package com.telmetia.boomoji.Profile.doublestickers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class DoubleStickerItemViewBinder$ViewHolder_ViewBinding<T extends DoubleStickerItemViewBinder.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DoubleStickerItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required, so a layout without one of these ids fails when the holder is
        // created, not later at bind time.
        target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdvImage'", AppCompatImageView.class);
        target.lockImage = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'lockImage'", AppCompatImageView.class);
        target.crushImage = Utils.findRequiredViewAsType(source, R.id.iv_crush_icon, "field 'crushImage'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so calling it a second time throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.sdvImage = null;
        target.lockImage = null;
        target.crushImage = null;

        this.target = null;
    }
}
