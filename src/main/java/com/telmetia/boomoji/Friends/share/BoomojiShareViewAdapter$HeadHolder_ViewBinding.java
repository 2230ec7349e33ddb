/*
 * Binds a share row's icon ImageView and name TextView onto a HeadHolder by id when constructed;
 * unbind() nulls both and drops the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.telmetia.boomoji.Friends.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class BoomojiShareViewAdapter$HeadHolder_ViewBinding<T extends BoomojiShareViewAdapter.HeadHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BoomojiShareViewAdapter$HeadHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the inflated row lacks the id, so the row layout must contain both
    // views.
    target.friendHeadicon = Utils.findRequiredViewAsType(source, R.id.friend_headicon, "field 'friendHeadicon'", ImageView.class);
    target.friendName = Utils.findRequiredViewAsType(source, R.id.friend_name, "field 'friendName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendHeadicon = null;
    target.friendName = null;

    this.target = null;
  }
}
