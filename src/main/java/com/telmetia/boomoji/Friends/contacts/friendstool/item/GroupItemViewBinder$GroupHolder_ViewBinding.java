/*
 * Resolves the five views of a group row by id, type-checks each, and stores them in the
 * GroupHolder. unbind nulls them all along with the target, and a second call throws
 * IllegalStateException.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class GroupItemViewBinder$GroupHolder_ViewBinding<T extends GroupItemViewBinder.GroupHolder>
  implements Unbinder {
  protected T target;

  @UiThread
  public GroupItemViewBinder$GroupHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The first id missing from source aborts the constructor with an exception naming that field,
    // so every one of these ids must exist in the inflated layout.
    target.sendto_layout = Utils.findRequiredViewAsType(source, R.id.sendto_layout, "field 'sendto_layout'", LinearLayout.class);
    // Looked up as a plain ImageView, so any ImageView subclass in the layout passes this type
    // check.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.userMark = Utils.findRequiredViewAsType(source, R.id.tv_user_mark, "field 'userMark'", TextView.class);
    target.userHead2 = Utils.findRequiredViewAsType(source, R.id.user_head2, "field 'userHead2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After this check passes once and the target is cleared, the holder's fields stay null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sendto_layout = null;
    target.userAvatar = null;
    target.userName = null;
    target.userMark = null;
    target.userHead2 = null;

    this.target = null;
  }
}
