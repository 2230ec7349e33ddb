/*
 * Binds the three image views of a DoubleProfileItemViewBinder.ViewHolder by id when it is
 * constructed, and clears them in unbind. Unbind nulls the stored target, so a second call throws
 * instead of clearing again.
 */
package com.telmetia.boomoji.Profile.doubleprofilephote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class DoubleProfileItemViewBinder$ViewHolder_ViewBinding<T extends DoubleProfileItemViewBinder.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DoubleProfileItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from the item layout or is not an
        // AppCompatImageView; the quoted field name is used in that failure message.
        target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_profile_image, "field 'sdvImage'", AppCompatImageView.class);
        target.lockImage = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'lockImage'", AppCompatImageView.class);
        target.crushImage = Utils.findRequiredViewAsType(source, R.id.iv_crush_icon, "field 'crushImage'", AppCompatImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sdvImage = null;
        target.lockImage = null;
        target.crushImage = null;

        // Clearing the target here is what makes a repeated unbind hit the check above.
        this.target = null;
    }
}
