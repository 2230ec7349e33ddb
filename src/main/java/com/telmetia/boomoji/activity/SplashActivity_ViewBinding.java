/*
 * Butter Knife binding for SplashActivity: the constructor looks up four views in the source view
 * by id and stores them into the activity's fields, failing if any is missing or has the wrong
 * type. unbind() nulls those same fields and drops the target.
 */
package com.telmetia.boomoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.relSplash = Utils.findRequiredViewAsType(source, R.id.rel_splash, "field 'relSplash'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.text_splash = Utils.findRequiredViewAsType(source, R.id.text_splash, "field 'text_splash'", TextView.class);
    target.splashIv = Utils.findRequiredViewAsType(source, R.id.splash_iv, "field 'splashIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relSplash = null;
    target.relativeLayout = null;
    target.text_splash = null;
    target.splashIv = null;

    this.target = null;
  }
}
