package com.telmetia.boomoji.Friends.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the no-contacts holder's container, image and setting text.
 */
public class FriendPhoneItemProvider$FriendHolder_ViewBinding<T extends FriendPhoneItemProvider.FriendHolder> implements Unbinder {
    protected T target;

    @UiThread
    public FriendPhoneItemProvider$FriendHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view class differs, so the layout must
        // keep all three.
        target.contactNo = Utils.findRequiredViewAsType(source, R.id.contactNo, "field 'contactNo'", RelativeLayout.class);
        target.imageFriendBoomoji = Utils.findRequiredViewAsType(source, R.id.image_friend_boomoji, "field 'imageFriendBoomoji'", SimpleDraweeView.class);
        target.friendSetting = Utils.findRequiredViewAsType(source, R.id.text_friend_setting, "field 'friendSetting'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind() a second time throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contactNo = null;
        target.imageFriendBoomoji = null;
        target.friendSetting = null;

        // Cleared last so that a repeat unbind() is caught by the check above.
        this.target = null;
    }
}
