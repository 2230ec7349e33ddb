/*
 * Binds DeleteFriendActivity's annotated fields to views in the given root and sends clicks on the
 * back button and the remove row to the activity's onClick. The constructor must run before the
 * fields are used. unbind clears every field and listener it set, and a second unbind throws
 * because target is already null. The click listeners are debounced, so rapid repeated taps do not
 * each reach onClick.
 */
package com.telmetia.boomoji.Friends.delete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class DeleteFriendActivity_ViewBinding<T extends DeleteFriendActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewNacBtnBack;

  private View viewRemoveFriend;

  @UiThread
  public DeleteFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onClick'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", ImageButton.class);
    viewNacBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_friend_view, "field 'removeFriendView' and method 'onClick'");
    target.removeFriendView = Utils.castView(view, R.id.remove_friend_view, "field 'removeFriendView'", RelativeLayout.class);
    viewRemoveFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llProfileShow = Utils.findRequiredViewAsType(source, R.id.ll_profile_show, "field 'llProfileShow'", LinearLayout.class);
    target.rel_title_view = Utils.findRequiredViewAsType(source, R.id.rel_title_view, "field 'rel_title_view'", RelativeLayout.class);
    target.rlunity = Utils.findRequiredViewAsType(source, R.id.rl_unity, "field 'rlunity'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nacBtnBack = null;
    target.removeFriendView = null;
    target.llProfileShow = null;
    target.rel_title_view = null;
    target.rlunity = null;

    // Listeners are cleared before the view references are dropped, so the views no longer hold
    // the activity.
    viewNacBtnBack.setOnClickListener(null);
    viewNacBtnBack = null;
    viewRemoveFriend.setOnClickListener(null);
    viewRemoveFriend = null;

    this.target = null;
  }
}
