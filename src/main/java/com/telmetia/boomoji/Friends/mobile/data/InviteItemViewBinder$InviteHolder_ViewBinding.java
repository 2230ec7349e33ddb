/*
 * Wires the eight view fields of an InviteItemViewBinder.InviteHolder to views found by id under a
 * source view, and later clears them. ButterKnife.bind in the holder's constructor reaches the
 * constructor here, which stores the holder and fills each field. unbind() nulls every field and
 * drops the holder, so it may run only once per binding.
 */
package com.telmetia.boomoji.Friends.mobile.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class InviteItemViewBinder$InviteHolder_ViewBinding<T extends InviteItemViewBinder.InviteHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InviteItemViewBinder$InviteHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from the
    // layout or the view has another type, so no field is null once construction ends.
    target.layout = Utils.findRequiredViewAsType(source, R.id.boochat_my_layout, "field 'layout'", LinearLayout.class);
    target.newfriendiconButton = Utils.findRequiredViewAsType(source, R.id.boochat_my_newfriendicon_button, "field 'newfriendiconButton'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'userAvatar'", ImageView.class);
    target.userHead2 = Utils.findRequiredViewAsType(source, R.id.user_head2, "field 'userHead2'", TextView.class);
    target.addfriendIcon = Utils.findRequiredViewAsType(source, R.id.boochat_my_addfriendicon, "field 'addfriendIcon'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.boochat_my_close, "field 'close'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.boochat_my_newfriends_name, "field 'name'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.boochat_my_newfriends_contact, "field 'contact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind(), since the last step clears this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.newfriendiconButton = null;
    target.userAvatar = null;
    target.userHead2 = null;
    target.addfriendIcon = null;
    target.close = null;
    target.name = null;
    target.contact = null;

    this.target = null;
  }
}
