/*
 * ButterKnife binding for FooterViewHolder. The constructor assigns each required footer view by
 * id and throws if one is missing or of another type, and unbind nulls the fields and the target.
 * A second unbind finds target null and throws IllegalStateException.
 */
package com.telmetia.boomoji.Friends.schooltool.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class FooterViewHolder_ViewBinding<T extends FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_foot = Utils.findRequiredViewAsType(source, R.id.tv_foot, "field 'tv_foot'", TextView.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
    target.footer_layout = Utils.findRequiredViewAsType(source, R.id.footer_layout, "field 'footer_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_foot = null;
    target.progressBar3 = null;
    target.footer_layout = null;

    // Nulling target last is what marks the binding as cleared.
    this.target = null;
  }
}
