/*
 * Fills the two image fields of a PhotoItemViewBinder.ViewHolder by id lookup with a type check,
 * and clears them on unbind. The placeholder must be an AppCompatImageView in the layout, not just
 * an ImageView. A second unbind throws because the first one nulls the target.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class PhotoItemViewBinder$ViewHolder_ViewBinding<T extends PhotoItemViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdvImage'", ImageView.class);
    target.placeImage = Utils.findRequiredViewAsType(source, R.id.sdv_place_image, "field 'placeImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdvImage = null;
    target.placeImage = null;

    this.target = null;
  }
}
