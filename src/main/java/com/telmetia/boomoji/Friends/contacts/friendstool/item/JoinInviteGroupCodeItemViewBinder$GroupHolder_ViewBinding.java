/*
 * Connects a GroupHolder to its row view. The constructor looks up the icon and the name text view
 * by id and stores them in the holder's fields, and unbind clears them again. unbind must follow a
 * binding; calling it a second time throws, because target is already null.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class JoinInviteGroupCodeItemViewBinder$GroupHolder_ViewBinding<T extends JoinInviteGroupCodeItemViewBinder.GroupHolder> implements Unbinder {
  protected T target;

  @UiThread
  public JoinInviteGroupCodeItemViewBinder$GroupHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the layout lacks this id or
    // holds a different widget type.
    target.publicGroupJoinIv = Utils.findRequiredViewAsType(source, R.id.publicGroupJoinIv, "field 'publicGroupJoinIv'", ImageView.class);
    target.tname = Utils.findRequiredViewAsType(source, R.id.tname, "field 'tname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.publicGroupJoinIv = null;
    target.tname = null;

    this.target = null;
  }
}
