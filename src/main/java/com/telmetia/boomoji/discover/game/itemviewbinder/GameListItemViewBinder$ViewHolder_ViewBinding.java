/*
 * Fills the ViewHolder's two image fields from the item view and fails if either id is absent;
 * unbind clears both fields and the stored target.
 */
package com.telmetia.boomoji.discover.game.itemviewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class GameListItemViewBinder$ViewHolder_ViewBinding<T extends GameListItemViewBinder.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public GameListItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdvImage'", ImageView.class);
        target.sdvPlaceImage = Utils.findRequiredViewAsType(source, R.id.sdv_place_image, "field 'sdvPlaceImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a repeat unbind throws instead
        // of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sdvImage = null;
        target.sdvPlaceImage = null;

        this.target = null;
    }
}
