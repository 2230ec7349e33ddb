/*
 * Binds BumpSucessActivity's annotated fields to views in its layout and wires the OK image's
 * clicks to the activity's onClick method. The constructor fills every field, failing if a
 * required view is missing or has the wrong type. unbind reverses this: it nulls each field,
 * removes the click listener and drops the target. A second call throws.
 */
package com.telmetia.boomoji.Friends.bump;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BumpSucessActivity_ViewBinding<T extends BumpSucessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View tvBumpOkView;

  @UiThread
  public BumpSucessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.guideline7 = Utils.findRequiredViewAsType(source, R.id.guideline7, "field 'guideline7'", Guideline.class);
    target.guideline6 = Utils.findRequiredViewAsType(source, R.id.guideline6, "field 'guideline6'", Guideline.class);
    target.ivMyIcon = Utils.findRequiredViewAsType(source, R.id.iv_my_icon, "field 'ivMyIcon'", ImageView.class);
    target.ivFriendIcon = Utils.findRequiredViewAsType(source, R.id.iv_friend_icon, "field 'ivFriendIcon'", ImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ConstraintLayout.class);
    target.image_guide_friend = Utils.findRequiredViewAsType(source, R.id.image_guide_friend, "field 'image_guide_friend'", SimpleDraweeView.class);
    // The OK view is looked up once, then cast into the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_bump_ok, "field 'tvBumpOk' and method 'onClick'");
    target.tvBumpOk = Utils.castView(view, R.id.tv_bump_ok, "field 'tvBumpOk'", ImageView.class);
    tvBumpOkView = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one has been
    // handled, so onClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.lavRibbon = Utils.findRequiredViewAsType(source, R.id.lav_ribbon, "field 'lavRibbon'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideline7 = null;
    target.guideline6 = null;
    target.ivMyIcon = null;
    target.ivFriendIcon = null;
    target.ivContent = null;
    target.image_guide_friend = null;
    target.tvBumpOk = null;
    target.lavRibbon = null;

    // Removing the listener stops the view from calling back into an activity whose bindings are
    // cleared.
    tvBumpOkView.setOnClickListener(null);
    tvBumpOkView = null;

    this.target = null;
  }
}
