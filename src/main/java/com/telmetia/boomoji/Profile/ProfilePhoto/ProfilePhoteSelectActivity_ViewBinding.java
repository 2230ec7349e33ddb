/*
 * Binds ProfilePhoteSelectActivity's six view fields from a source hierarchy and attaches
 * debounced click listeners to the back image, the save button and the share button. All three
 * listeners pass the tapped view to onViewClicked, which dispatches on its id. Each clickable view
 * is kept in its own field so that unbind can detach its listener. unbind clears the fields, the
 * listeners and target, and throws if called a second time.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class ProfilePhoteSelectActivity_ViewBinding<T extends ProfilePhoteSelectActivity> implements Unbinder {
  protected T target;

  private View view2131755510;

  private View view2131755759;

  private View view2131755760;

  @UiThread
  public ProfilePhoteSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    // The untyped view is needed both for the cast field and as the holder of the click listener,
    // so it is fetched before casting.
    view = Utils.findRequiredView(source, R.id.iv_tool_bar_left, "field 'ivToolBarLeft' and method 'onViewClicked'");
    target.ivToolBarLeft = Utils.castView(view, R.id.iv_tool_bar_left, "field 'ivToolBarLeft'", ImageView.class);
    view2131755510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through is what lets the shared handler's switch on getId tell the three
        // clickable views apart.
        target.onViewClicked(p0);
      }
    });
    target.ivProfilePhote = Utils.findRequiredViewAsType(source, R.id.iv_profile_phote, "field 'ivProfilePhote'", ImageView.class);
    target.rvProfileBackgroud = Utils.findRequiredViewAsType(source, R.id.rv_profile_backgroud, "field 'rvProfileBackgroud'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_profile, "field 'btnSaveProfile' and method 'onViewClicked'");
    target.btnSaveProfile = Utils.castView(view, R.id.btn_save_profile, "field 'btnSaveProfile'", Button.class);
    view2131755759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_profile, "field 'btnShareProfile' and method 'onViewClicked'");
    target.btnShareProfile = Utils.castView(view, R.id.btn_share_profile, "field 'btnShareProfile'", Button.class);
    view2131755760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeated call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvTitle4 = null;
    target.ivToolBarLeft = null;
    target.ivProfilePhote = null;
    target.rvProfileBackgroud = null;
    target.btnSaveProfile = null;
    target.btnShareProfile = null;

    // Each listener captures target, so all three are detached to keep these views from holding
    // the activity.
    view2131755510.setOnClickListener(null);
    view2131755510 = null;
    view2131755759.setOnClickListener(null);
    view2131755759 = null;
    view2131755760.setOnClickListener(null);
    view2131755760 = null;

    this.target = null;
  }
}
