package com.telmetia.boomoji.Friends.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

/**
 * Binds the love-letter container and badge text of the holder.
 */
public class CrushLoveItemProvider$FriendHolder_ViewBinding<T extends CrushLoveItemProvider.FriendHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CrushLoveItemProvider$FriendHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws at bind time if either id is missing or of another type.
        target.image_love_letter = Utils.findRequiredViewAsType(source, R.id.image_love_letter, "field 'image_love_letter'", ConstraintLayout.class);
        target.iv_friend_new = Utils.findRequiredViewAsType(source, R.id.iv_friend_new, "field 'iv_friend_new'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image_love_letter = null;
        target.iv_friend_new = null;

        this.target = null;
    }
}
