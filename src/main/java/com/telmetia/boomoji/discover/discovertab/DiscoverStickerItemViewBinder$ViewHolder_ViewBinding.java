/*
 * Binds the sticker holder's three image fields, sdvImage, lockImage and placeImage, to sdv_image,
 * iv_lock and sdv_place_image. Each is looked up as a required AppCompatImageView, so a missing or
 * wrongly typed view throws at bind time. unbind nulls all three and drops the target.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class DiscoverStickerItemViewBinder$ViewHolder_ViewBinding<T extends DiscoverStickerItemViewBinder.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DiscoverStickerItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdvImage'", AppCompatImageView.class);
        target.lockImage = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'lockImage'", AppCompatImageView.class);
        target.placeImage = Utils.findRequiredViewAsType(source, R.id.sdv_place_image, "field 'placeImage'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sdvImage = null;
        target.lockImage = null;
        target.placeImage = null;

        this.target = null;
    }
}
