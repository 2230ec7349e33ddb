/*
 * Wires the four views of a search result row into a ViewHolerFriend by resource id, and clears
 * them again on unbind so the holder no longer references the row's views. The constructor must
 * run before unbind, and unbind may run only once.
 */
package com.telmetia.boomoji.Friends.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.widget.AvatarImageView;
import com.telmetia.boomoji.R;

public class AddFriendsSearchAdapter$ViewHolerFriend_ViewBinding<T extends AddFriendsSearchAdapter.ViewHolerFriend>
    implements Unbinder {
  protected T target;

  @UiThread
  public AddFriendsSearchAdapter$ViewHolerFriend_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the inflated row.
    target.searchlayout = Utils.findRequiredViewAsType(source, R.id.searchlayout, "field 'searchlayout'", RelativeLayout.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.new_friends_user_head, "field 'userAvatar'", AvatarImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.new_friends_user_name, "field 'username'", TextView.class);
    target.newFriendButton = Utils.findRequiredViewAsType(source, R.id.new_friends_bt, "field 'newFriendButton'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.searchlayout = null;
    target.userAvatar = null;
    target.username = null;
    target.newFriendButton = null;

    this.target = null;
  }
}
