/*
 * Binds the views of one new-friend list row to the fields of a
 * NewFriendsAdapter.ViewHolerNewFriend, and later releases them. The constructor looks up each
 * view by id in the inflated row and assigns it to the holder. unbind clears those same fields and
 * the stored target, so it may run at most once after construction.
 */
package com.telmetia.boomoji.Friends.newfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.widget.AvatarImageView;
import com.telmetia.boomoji.R;

public class NewFriendsAdapter$ViewHolerNewFriend_ViewBinding<T extends NewFriendsAdapter.ViewHolerNewFriend> implements Unbinder {
  /**
   * Holder whose fields were filled. It is kept until unbind so the same fields can be cleared
   * there, and is then set to null to mark the binding as spent.
   */
  protected T target;

  @UiThread
  public NewFriendsAdapter$ViewHolerNewFriend_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent from the row or
    // the view is not of the given class, and the quoted field name is used in that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.boochat_my_layout, "field 'layout'", LinearLayout.class);
    target.newfriendiconButton = Utils.findRequiredViewAsType(source, R.id.boochat_my_newfriendicon_button, "field 'newfriendiconButton'", TextView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.boochat_my_newfriends_headicon, "field 'headIcon'", AvatarImageView.class);
    target.addfriendIcon = Utils.findRequiredViewAsType(source, R.id.boochat_my_addfriendicon, "field 'addfriendIcon'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.boochat_my_close, "field 'close'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.boochat_my_newfriends_name, "field 'name'", TextView.class);
    target.mBoochatMyIgnore = Utils.findRequiredViewAsType(source, R.id.boochat_my_ignore_button, "field 'mBoochatMyIgnore'", ImageView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.boochat_my_newfriends_contact, "field 'contact'", TextView.class);
    target.frameLayoutOption = Utils.findRequiredViewAsType(source, R.id.frameLayoutOption, "field 'frameLayoutOption'", FrameLayout.class);
    target.progressBarIgnore = Utils.findRequiredViewAsType(source, R.id.progressBarIgnore, "field 'progressBarIgnore'", ProgressBar.class);
    target.progressBarNewfriendicon = Utils.findRequiredViewAsType(source, R.id.progressBarNewfriendicon, "field 'progressBarNewfriendicon'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.newfriendiconButton = null;
    target.headIcon = null;
    target.addfriendIcon = null;
    target.close = null;
    target.name = null;
    target.mBoochatMyIgnore = null;
    target.contact = null;
    target.frameLayoutOption = null;
    target.progressBarIgnore = null;
    target.progressBarNewfriendicon = null;

    this.target = null;
  }
}
