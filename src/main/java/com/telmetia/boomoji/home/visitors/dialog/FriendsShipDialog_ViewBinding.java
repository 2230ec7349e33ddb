/*
 * Connects FriendsShipDialog's annotated fields to views found by id in the inflated layout. It
 * also wires the close image's clicks to the dialog's onClick. The constructor runs once per bind,
 * and each required lookup fails when an id is missing or the view has the wrong type. unbind
 * reverses everything: it nulls the fields, removes the click listener and drops the target.
 */
package com.telmetia.boomoji.home.visitors.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class FriendsShipDialog_ViewBinding<T extends FriendsShipDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View imageCloseView;

  @UiThread
  public FriendsShipDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onClick'");
    target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
    imageCloseView = view;
    // The debouncing listener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.imageUserAvater = Utils.findRequiredViewAsType(source, R.id.image_user_avater, "field 'imageUserAvater'", ImageView.class);
    target.textHomeCount = Utils.findRequiredViewAsType(source, R.id.text_home_count, "field 'textHomeCount'", TextView.class);
    target.textGreetingCount = Utils.findRequiredViewAsType(source, R.id.text_greeting_count, "field 'textGreetingCount'", TextView.class);
    target.relFriend = Utils.findRequiredViewAsType(source, R.id.rel_friend, "field 'relFriend'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageClose = null;
    target.imageUserAvater = null;
    target.textHomeCount = null;
    target.textGreetingCount = null;
    target.relFriend = null;

    // The listener holds the target, so it is cleared before the view reference is dropped.
    imageCloseView.setOnClickListener(null);
    imageCloseView = null;

    this.target = null;
  }
}
