package com.telmetia.boomoji.Friends.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

/**
 * Binds the title text and image of the holder.
 */
public class CrushtitleItemProvider$FriendHolder_ViewBinding<T extends CrushtitleItemProvider.FriendHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CrushtitleItemProvider$FriendHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups throw if the ids are absent or retyped in the layout.
        target.tab_mycrushe = Utils.findRequiredViewAsType(source, R.id.tab_mycrushe, "field 'tab_mycrushe'", TextView.class);
        target.image_my_crashe = Utils.findRequiredViewAsType(source, R.id.image_my_crashe, "field 'image_my_crashe'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tab_mycrushe = null;
        target.image_my_crashe = null;

        this.target = null;
    }
}
