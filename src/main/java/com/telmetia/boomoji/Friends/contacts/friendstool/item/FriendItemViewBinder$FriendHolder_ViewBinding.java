/*
 * Resolves the eight views of a friend row by id, checks each against its expected type, and
 * stores them in the FriendHolder's fields. unbind reverses this by nulling every field and the
 * target. The constructor runs once per holder, and unbind is single-use: a second call throws.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.widget.AvatarImageView;
import com.telmetia.boomoji.R;

public class FriendItemViewBinder$FriendHolder_ViewBinding<T extends FriendItemViewBinder.FriendHolder>
  implements Unbinder {
  protected T target;

  @UiThread
  public FriendItemViewBinder$FriendHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in this order, and the first id missing from source aborts the constructor with
    // an exception naming that field.
    target.sendto_layout = Utils.findRequiredViewAsType(source, R.id.sendto_layout, "field 'sendto_layout'", LinearLayout.class);
    // The view under this id must be an AvatarImageView, not just any ImageView, or the typed
    // lookup throws.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'userAvatar'", AvatarImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.userHead2 = Utils.findRequiredViewAsType(source, R.id.user_head2, "field 'userHead2'", TextView.class);
    target.text_home_count = Utils.findRequiredViewAsType(source, R.id.text_home_count, "field 'text_home_count'", TextView.class);
    target.text_greeting_count = Utils.findRequiredViewAsType(source, R.id.text_greeting_count, "field 'text_greeting_count'", TextView.class);
    target.rel_friend = Utils.findRequiredViewAsType(source, R.id.rel_friend, "field 'rel_friend'", RelativeLayout.class);
    target.ll_friend = Utils.findRequiredViewAsType(source, R.id.ll_friend, "field 'll_friend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After unbinding, the holder's view fields are null, so binding data to that holder
    // afterwards would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sendto_layout = null;
    target.userAvatar = null;
    target.userName = null;
    target.userHead2 = null;
    target.text_home_count = null;
    target.text_greeting_count = null;
    target.rel_friend = null;
    target.ll_friend = null;

    this.target = null;
  }
}
