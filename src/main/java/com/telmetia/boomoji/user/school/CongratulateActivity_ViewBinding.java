/*
 * Connects CongratulateActivity's three view fields to the views in its layout, and clears them
 * again on unbind.
 */
package com.telmetia.boomoji.user.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CongratulateActivity_ViewBinding<T extends CongratulateActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing from source or its view has another type, so the
   * layout must contain all three.
   */
  @UiThread
  public CongratulateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.txtLifeStyle = Utils.findRequiredViewAsType(source, R.id.txt_life_style, "field 'txtLifeStyle'", TextView.class);
    target.imageWelcomeIcon = Utils.findRequiredViewAsType(source, R.id.image_welcome_icon, "field 'imageWelcomeIcon'", SimpleDraweeView.class);
    target.lavRibbon = Utils.findRequiredViewAsType(source, R.id.lav_ribbon, "field 'lavRibbon'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtLifeStyle = null;
    target.imageWelcomeIcon = null;
    target.lavRibbon = null;

    this.target = null;
  }
}
