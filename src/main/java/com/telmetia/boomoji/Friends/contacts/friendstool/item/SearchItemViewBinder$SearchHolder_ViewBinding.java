/*
 * Fills a SearchHolder's seven view fields from its row view and clears them again. The
 * constructor looks up each view by id and casts it to the field's type, so the layout must
 * contain every listed id with a matching widget type. unbind nulls the fields and the stored
 * target, after which a second unbind throws IllegalStateException.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class SearchItemViewBinder$SearchHolder_ViewBinding<T extends SearchItemViewBinder.SearchHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchItemViewBinder$SearchHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Field names differ from ids here (userAvatar maps to iv_user_avatar), so renaming either
    // side must keep this mapping in step with the @BindView ids in SearchHolder.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.userMark = Utils.findRequiredViewAsType(source, R.id.tv_user_mark, "field 'userMark'", TextView.class);
    target.userHead2 = Utils.findRequiredViewAsType(source, R.id.user_head2, "field 'userHead2'", TextView.class);
    target.text_home_count = Utils.findRequiredViewAsType(source, R.id.text_home_count, "field 'text_home_count'", TextView.class);
    target.text_greeting_count = Utils.findRequiredViewAsType(source, R.id.text_greeting_count, "field 'text_greeting_count'", TextView.class);
    target.rel_friend = Utils.findRequiredViewAsType(source, R.id.rel_friend, "field 'rel_friend'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userAvatar = null;
    target.userName = null;
    target.userMark = null;
    target.userHead2 = null;
    target.text_home_count = null;
    target.text_greeting_count = null;
    target.rel_friend = null;

    this.target = null;
  }
}
