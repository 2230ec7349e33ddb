/*
 * Fills and clears the three view fields of a WhItemViewBinder.FriendHolder. ButterKnife.bind in
 * the holder's constructor runs the lookups, and unbind may run once afterwards.
 */
package com.telmetia.boomoji.Friends.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class WhItemViewBinder$FriendHolder_ViewBinding<T extends WhItemViewBinder.FriendHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WhItemViewBinder$FriendHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type. Here friend_layout
    // must be a LinearLayout, while FriendAdapter's row binds the same id as a RelativeLayout.
    target.layout = Utils.findRequiredViewAsType(source, R.id.friend_layout, "field 'layout'", LinearLayout.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.friend_headicon, "field 'headIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.friend_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeat unbind calls throw, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.headIcon = null;
    target.name = null;

    this.target = null;
  }
}
