/*
 * Copies two views found under the given root into a UnityInitactivity's fields, then nulls them
 * again on unbind. The constructor sets target and unbind clears it, so a second unbind throws
 * IllegalStateException.
 */
package com.telmetia.boomoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the views of UnityInitactivity. Every view is required, so a missing id throws while
 * binding.
 */
public class UnityInitactivity_ViewBinding<T extends UnityInitactivity> implements Unbinder {
  protected T target;

  @UiThread
  public UnityInitactivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name labels the error raised when this id is missing or has another view
    // type.
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", SimpleDraweeView.class);
    target.etitHide = Utils.findRequiredViewAsType(source, R.id.etit_hide, "field 'etitHide'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLoading = null;
    target.etitHide = null;

    // Dropping the reference frees the activity and marks these bindings as cleared.
    this.target = null;
  }
}
