/*
 * Fills a JoinPublicGroupItemViewBinder.GroupHolder with its icon and name views, found by id in
 * the row view, and clears them in unbind. The layout must contain both ids with matching widget
 * types. After unbind, target is null, and a repeated unbind throws IllegalStateException.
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

public class JoinPublicGroupItemViewBinder$GroupHolder_ViewBinding<T extends JoinPublicGroupItemViewBinder.GroupHolder> implements Unbinder {
  protected T target;

  @UiThread
  public JoinPublicGroupItemViewBinder$GroupHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.publicGroupJoinIv = Utils.findRequiredViewAsType(source, R.id.publicGroupJoinIv, "field 'publicGroupJoinIv'", ImageView.class);
    target.tname = Utils.findRequiredViewAsType(source, R.id.tname, "field 'tname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.publicGroupJoinIv = null;
    target.tname = null;

    this.target = null;
  }
}
