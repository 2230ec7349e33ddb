/*
 * Connects a ProfileActivity's view fields to the views in a given source hierarchy, sends taps on
 * the left toolbar image to the activity's no-argument onViewClicked, and undoes all of this in
 * unbind. The constructor fills the six fields and installs one debounced click listener. It keeps
 * the clicked view in view2131755510 so that unbind can detach that listener later. unbind may run
 * only once, after construction.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
  protected T target;

  private View view2131755510;

  @UiThread
  public ProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    // The untyped view is fetched first because it is needed twice: once cast into ivToolBarLeft
    // and once to carry the click listener.
    view = Utils.findRequiredView(source, R.id.iv_tool_bar_left, "field 'ivToolBarLeft' and method 'onViewClicked'");
    target.ivToolBarLeft = Utils.castView(view, R.id.iv_tool_bar_left, "field 'ivToolBarLeft'", ImageView.class);
    view2131755510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvUserProfile = Utils.findRequiredViewAsType(source, R.id.rv_user_profile, "field 'rvUserProfile'", RecyclerView.class);
    target.rlProfileUnityView = Utils.findRequiredViewAsType(source, R.id.rl_profile_unity_view, "field 'rlProfileUnityView'", RelativeLayout.class);
    target.llProfilePhoto = Utils.findRequiredViewAsType(source, R.id.ll_profile_photo, "field 'llProfilePhoto'", LinearLayout.class);
    target.btDone = Utils.findRequiredViewAsType(source, R.id.bt_done, "field 'btDone'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvTitle4 = null;
    target.ivToolBarLeft = null;
    target.rvUserProfile = null;
    target.rlProfileUnityView = null;
    target.llProfilePhoto = null;
    target.btDone = null;

    // The anonymous listener captures target, so detaching it stops the held view from keeping the
    // activity reachable.
    view2131755510.setOnClickListener(null);
    view2131755510 = null;

    this.target = null;
  }
}
