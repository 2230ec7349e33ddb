/*
 * Binds the eight view fields of a SuggestionAdapter.ViewHolerNewFriend to the views carrying the
 * matching ids inside one row layout, and clears them again on unbind. The constructor looks up
 * each id under source and casts the result to the field's type; ButterKnife's
 * findRequiredViewAsType fails with an exception whose message names the field when an id is
 * missing or the view has the wrong type. unbind nulls every field and then the target reference.
 */
package com.telmetia.boomoji.Friends.schooltool.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.widget.AvatarImageView;
import com.telmetia.boomoji.R;

public class SuggestionAdapter$ViewHolerNewFriend_ViewBinding<T extends SuggestionAdapter.ViewHolerNewFriend> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a second unbind call is
   * detected and rejected.
   */
  protected T target;

  @UiThread
  public SuggestionAdapter$ViewHolerNewFriend_ViewBinding(T target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.boochat_my_layout, "field 'layout'", RelativeLayout.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.boochat_my_newfriends_headicon, "field 'headIcon'", AvatarImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.boochat_my_newfriends_name, "field 'name'", TextView.class);
    target.mBoochatMyIgnore = Utils.findRequiredViewAsType(source, R.id.boochat_my_ignore_button, "field 'mBoochatMyIgnore'", ImageView.class);
    target.newfriendiconButton = Utils.findRequiredViewAsType(source, R.id.boochat_my_newfriendicon_button, "field 'newfriendiconButton'", ImageView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.boochat_my_newfriends_contact, "field 'contact'", TextView.class);
    target.progressBarIgnore = Utils.findRequiredViewAsType(source, R.id.progressBarIgnore, "field 'progressBarIgnore'", ProgressBar.class);
    target.progressBarNewfriendicon = Utils.findRequiredViewAsType(source, R.id.progressBarNewfriendicon, "field 'progressBarNewfriendicon'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the holder's references to the row views, so they can be collected
    // once the row is gone.
    target.layout = null;
    target.headIcon = null;
    target.name = null;
    target.mBoochatMyIgnore = null;
    target.newfriendiconButton = null;
    target.contact = null;
    target.progressBarIgnore = null;
    target.progressBarNewfriendicon = null;

    this.target = null;
  }
}
