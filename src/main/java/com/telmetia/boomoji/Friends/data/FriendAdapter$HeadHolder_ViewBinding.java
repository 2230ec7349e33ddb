/*
 * Fills the eight view fields of a FriendAdapter.HeadHolder from its item view and clears them
 * again. The constructor looks up each view by resource id inside source and casts it to the
 * field's type. FriendAdapter.HeadHolder reaches this class through ButterKnife.bind, so the
 * lookups run each time a holder is created. unbind may then run at most once.
 */
package com.telmetia.boomoji.Friends.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.widget.RotationView;
import com.telmetia.boomoji.R;

public class FriendAdapter$HeadHolder_ViewBinding<T extends FriendAdapter.HeadHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FriendAdapter$HeadHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the layout or
    // the view has another type. A layout change that drops one of these ids therefore breaks
    // holder creation instead of leaving the field null.
    target.friendHeadicon = Utils.findRequiredViewAsType(source, R.id.friend_headicon, "field 'friendHeadicon'", ImageView.class);
    target.boomojiAddFriend = Utils.findRequiredViewAsType(source, R.id.boomoji_add_friend, "field 'boomojiAddFriend'", RelativeLayout.class);
    target.friendsGreetingLoadingRv = Utils.findRequiredViewAsType(source, R.id.friends_greeting_loading_rv, "field 'friendsGreetingLoadingRv'", RotationView.class);
    target.relNewFriend = Utils.findRequiredViewAsType(source, R.id.rel_newFriend, "field 'relNewFriend'", RelativeLayout.class);
    target.friendName = Utils.findRequiredViewAsType(source, R.id.friend_name, "field 'friendName'", TextView.class);
    target.imageNewFriend = Utils.findRequiredViewAsType(source, R.id.image_new_friend, "field 'imageNewFriend'", ImageView.class);
    target.friendsGreatingCount = Utils.findRequiredViewAsType(source, R.id.friends_greating_count, "field 'friendsGreatingCount'", TextView.class);
    target.friendLayout = Utils.findRequiredViewAsType(source, R.id.friend_layout, "field 'friendLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendHeadicon = null;
    target.boomojiAddFriend = null;
    target.friendsGreetingLoadingRv = null;
    target.relNewFriend = null;
    target.friendName = null;
    target.imageNewFriend = null;
    target.friendsGreatingCount = null;
    target.friendLayout = null;

    this.target = null;
  }
}
