/*
 * ButterKnife binding for CommonRcViewHolder. The constructor looks up each required view by id in
 * source and assigns it to the matching field, and unbind sets every field and the target back to
 * null. findRequiredViewAsType throws if a view is missing or of another type, naming the field in
 * its message. unbind may be called once; a second call finds target null and throws
 * IllegalStateException.
 */
package com.telmetia.boomoji.Friends.schooltool.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.widget.AvatarImageView;
import com.telmetia.boomoji.R;

public class CommonRcViewHolder_ViewBinding<T extends CommonRcViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommonRcViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted name identifies this field in the error raised when the id is absent.
    target.layout = Utils.findRequiredViewAsType(source, R.id.boochat_my_layout, "field 'layout'", LinearLayout.class);
    target.newfriendiconButton = Utils.findRequiredViewAsType(source, R.id.boochat_my_newfriendicon_button, "field 'newfriendiconButton'", TextView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.boochat_my_newfriends_headicon, "field 'headIcon'", AvatarImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.boochat_my_newfriends_name, "field 'name'", TextView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.boochat_my_newfriends_contact, "field 'contact'", TextView.class);
    target.progressBarNewfriendicon = Utils.findRequiredViewAsType(source, R.id.progressBarNewfriendicon, "field 'progressBarNewfriendicon'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.newfriendiconButton = null;
    target.headIcon = null;
    target.name = null;
    target.contact = null;
    target.progressBarNewfriendicon = null;

    // Clearing target is what makes a repeated unbind fail.
    this.target = null;
  }
}
