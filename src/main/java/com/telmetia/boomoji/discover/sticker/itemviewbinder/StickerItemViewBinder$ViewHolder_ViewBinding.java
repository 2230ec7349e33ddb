/*
 * Butter Knife binding for StickerItemViewBinder.ViewHolder. The constructor finds the sticker
 * image and lock badge in the inflated item view and assigns them to the holder's fields, and
 * unbind sets them back to null. Unbind works once per binding; a second call throws because
 * target is already null.
 */
package com.telmetia.boomoji.discover.sticker.itemviewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class StickerItemViewBinder$ViewHolder_ViewBinding<T extends StickerItemViewBinder.ViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public StickerItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the view tree or the view is not
        // of the requested type, so a layout change breaks binding at once.
        target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdvImage'", AppCompatImageView.class);
        target.lockImage = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'lockImage'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.sdvImage = null;
        target.lockImage = null;

        this.target = null;
    }
}
