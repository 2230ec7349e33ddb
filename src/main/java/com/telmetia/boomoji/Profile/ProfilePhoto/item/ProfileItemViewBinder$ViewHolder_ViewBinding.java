/*
 * Fills the four image fields of a ProfileItemViewBinder.ViewHolder by looking up views by id in
 * the item view, and clears them again on unbind, following ButterKnife's Unbinder contract.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class ProfileItemViewBinder$ViewHolder_ViewBinding<T extends ProfileItemViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProfileItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name goes into that error message.
    target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_profile_image, "field 'sdvImage'", AppCompatImageView.class);
    target.lockImage = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'lockImage'", AppCompatImageView.class);
    target.ivChooseIcon = Utils.findRequiredViewAsType(source, R.id.iv_choose_icon, "field 'ivChooseIcon'", AppCompatImageView.class);
    target.ivChooseIconBg = Utils.findRequiredViewAsType(source, R.id.iv_choose_icon_bg, "field 'ivChooseIconBg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of doing nothing, because target is set to null at the
    // end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdvImage = null;
    target.lockImage = null;
    target.ivChooseIcon = null;
    target.ivChooseIconBg = null;

    this.target = null;
  }
}
