/*
 * Fills the three view fields of a DiscoverTitleViewBinder.ViewHolder by looking each one up by id
 * in the inflated row and checking its type, then clears them again. unbind nulls the fields and
 * the stored target, so a second call throws IllegalStateException.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class DiscoverTitleViewBinder$ViewHolder_ViewBinding<T extends DiscoverTitleViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DiscoverTitleViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is only used in the error thrown when the id is missing from the
    // layout or the view found has another type.
    target.sdvMoreImage = Utils.findRequiredViewAsType(source, R.id.iv_more_photo, "field 'sdvMoreImage'", ImageView.class);
    target.sdvMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'sdvMoreTv'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_title_layout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdvMoreImage = null;
    target.sdvMoreTv = null;
    target.constraintLayout = null;

    this.target = null;
  }
}
