/*
 * Assigns the three views of a coin pack row to BooCoinsHolder's fields and clears them again in
 * unbind. No click listeners are set here, because the holder attaches its own in setData. The
 * constructor must run on the UI thread; a missing id or wrong view type fails with an exception.
 * unbind nulls the fields and the target, and a second call throws.
 */
package com.telmetia.boomoji.coins.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class BooCoinsHolder_ViewBinding<T extends BooCoinsHolder> implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind checks it to reject a repeat call.
     */
    protected T target;

    @UiThread
    public BooCoinsHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.coinsBuyOneTv = Utils.findRequiredViewAsType(source, R.id.coins_buy_one_tv, "field 'coinsBuyOneTv'", TextView.class);
        target.coinsSizeTv = Utils.findRequiredViewAsType(source, R.id.coins_size_tv, "field 'coinsSizeTv'", TextView.class);
        target.coinsIv = Utils.findRequiredViewAsType(source, R.id.coins_iv, "field 'coinsIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against clearing twice, since target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.coinsBuyOneTv = null;
        target.coinsSizeTv = null;
        target.coinsIv = null;

        this.target = null;
    }
}
