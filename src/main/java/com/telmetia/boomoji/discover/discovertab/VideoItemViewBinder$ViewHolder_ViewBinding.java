/*
 * Fills the sdvImage and sdvPlaceImage fields of a VideoItemViewBinder.ViewHolder by id lookup
 * with a type check, and nulls both plus the target on unbind. A missing id or a wrong view type
 * throws during construction, and a second unbind throws IllegalStateException.
 */
package com.telmetia.boomoji.discover.discovertab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class VideoItemViewBinder$ViewHolder_ViewBinding<T extends VideoItemViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdvImage'", ImageView.class);
    target.sdvPlaceImage = Utils.findRequiredViewAsType(source, R.id.sdv_place_image, "field 'sdvPlaceImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdvImage = null;
    target.sdvPlaceImage = null;

    this.target = null;
  }
}
