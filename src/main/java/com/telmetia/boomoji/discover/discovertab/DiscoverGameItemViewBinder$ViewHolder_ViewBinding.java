/*
 * Binds the holder's two image fields to sdv_image and sdv_place_image in the item view.
 * Utils.findRequiredViewAsType fails fast if either view is missing or has another type. unbind
 * nulls both fields and drops the target, so it may run only once per binding.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class DiscoverGameItemViewBinder$ViewHolder_ViewBinding<T extends DiscoverGameItemViewBinder.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DiscoverGameItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdvImage'", ImageView.class);
        target.sdvPlaceImage = Utils.findRequiredViewAsType(source, R.id.sdv_place_image, "field 'sdvPlaceImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sdvImage = null;
        target.sdvPlaceImage = null;

        this.target = null;
    }
}
