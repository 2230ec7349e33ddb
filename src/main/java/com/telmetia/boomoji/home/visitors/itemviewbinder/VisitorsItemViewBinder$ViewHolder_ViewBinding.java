/*
 * Connects the seven annotated fields of a visitor row's ViewHolder to views found by id in the
 * row layout. Each lookup requires the id to be present and castable to the field's type. The two
 * count badges must therefore be StrokeTextView instances. No click listeners are attached here,
 * because the row binder sets them on every bind. unbind nulls each field and then the target.
 */
package com.telmetia.boomoji.home.visitors.itemviewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.friendhome.widget.StrokeTextView;
import com.telmetia.boomoji.R;

public class VisitorsItemViewBinder$ViewHolder_ViewBinding<T extends VisitorsItemViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VisitorsItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.friendsHeadicon = Utils.findRequiredViewAsType(source, R.id.friends_headicon, "field 'friendsHeadicon'", ImageView.class);
    target.tvVisitorTime = Utils.findRequiredViewAsType(source, R.id.tv_visitor_time, "field 'tvVisitorTime'", TextView.class);
    target.tvFriendsname = Utils.findRequiredViewAsType(source, R.id.tv_friends_name, "field 'tvFriendsname'", TextView.class);
    target.ll_home_title = Utils.findRequiredViewAsType(source, R.id.ll_home_title, "field 'll_home_title'", RelativeLayout.class);
    target.text_home_count = Utils.findRequiredViewAsType(source, R.id.text_home_count, "field 'text_home_count'", StrokeTextView.class);
    target.text_greeting_count = Utils.findRequiredViewAsType(source, R.id.text_greeting_count, "field 'text_greeting_count'", StrokeTextView.class);
    target.rel_friend_ship = Utils.findRequiredViewAsType(source, R.id.rel_friend_ship, "field 'rel_friend_ship'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendsHeadicon = null;
    target.tvVisitorTime = null;
    target.tvFriendsname = null;
    target.ll_home_title = null;
    target.text_home_count = null;
    target.text_greeting_count = null;
    target.rel_friend_ship = null;

    // Clearing the target marks the binding as spent for the guard above.
    this.target = null;
  }
}
