/*
 * Wires the view fields of a FriendItemViewBinder.FriendHolder to views found by id under a source
 * view, and later clears them. ButterKnife.bind in the holder's constructor reaches the
 * constructor here, which stores the holder and fills every field. unbind() then nulls each field
 * and drops the holder, so a binding can be undone only once.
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

import com.telmetia.boomoji.Friends.widget.AvatarImageView;
import com.telmetia.boomoji.R;

public class FriendItemViewBinder$FriendHolder_ViewBinding<T extends FriendItemViewBinder.FriendHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FriendItemViewBinder$FriendHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is absent from the
    // layout or the view has another type, so no field is left null after construction.
    target.layout = Utils.findRequiredViewAsType(source, R.id.boochat_my_layout, "field 'layout'", LinearLayout.class);
    target.newfriendiconButton = Utils.findRequiredViewAsType(source, R.id.boochat_my_newfriendicon_button, "field 'newfriendiconButton'", TextView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.boochat_my_newfriends_headicon, "field 'headIcon'", AvatarImageView.class);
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
    target.headIcon = null;
    target.addfriendIcon = null;
    target.close = null;
    target.name = null;
    target.contact = null;

    this.target = null;
  }
}
