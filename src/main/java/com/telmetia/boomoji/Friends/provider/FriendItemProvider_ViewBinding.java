package com.telmetia.boomoji.Friends.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

/**
 * Binds the friend tile's seven views onto the provider's fields.
 */
public class FriendItemProvider_ViewBinding<T extends FriendItemProvider> implements Unbinder {
    protected T target;

    @UiThread
    public FriendItemProvider_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view class differs from the declared one.
        target.friendHeadicon = Utils.findRequiredViewAsType(source, R.id.friend_headicon, "field 'friendHeadicon'", ImageView.class);
        target.relNewFriend = Utils.findRequiredViewAsType(source, R.id.rel_newFriend, "field 'relNewFriend'", RelativeLayout.class);
        target.friendName = Utils.findRequiredViewAsType(source, R.id.friend_name, "field 'friendName'", TextView.class);
        target.imageNewFriend = Utils.findRequiredViewAsType(source, R.id.image_new_friend, "field 'imageNewFriend'", ImageView.class);
        target.friends_greating_count = Utils.findRequiredViewAsType(source, R.id.friends_greating_count, "field 'friends_greating_count'", TextView.class);
        target.friendLayout = Utils.findRequiredViewAsType(source, R.id.friend_layout, "field 'friendLayout'", RelativeLayout.class);
        target.boomoji_add_friend = Utils.findRequiredViewAsType(source, R.id.boomoji_add_friend, "field 'boomoji_add_friend'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the null check and the clearing work on the same reference.
        T target = this.target;
        // A second unbind() throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.friendHeadicon = null;
        target.relNewFriend = null;
        target.friendName = null;
        target.imageNewFriend = null;
        target.friends_greating_count = null;
        target.friendLayout = null;
        target.boomoji_add_friend = null;

        // Cleared last so that any repeat call hits the check above.
        this.target = null;
    }
}
