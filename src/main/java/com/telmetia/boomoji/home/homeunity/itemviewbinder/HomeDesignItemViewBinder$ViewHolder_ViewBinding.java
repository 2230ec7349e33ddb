/*
 * Attaches the seven view fields of a HomeDesignItemViewBinder.ViewHolder to views looked up by id
 * inside a source view, and detaches them again on unbind. The constructor fills every field in
 * one pass. unbind nulls the same fields and then drops the target reference, so each binding can
 * be unbound exactly once.
 */
package com.telmetia.boomoji.home.homeunity.itemviewbinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the view holder whose fields were filled; it becomes null after unbind, which marks the
 * binding as spent.
 */
public class HomeDesignItemViewBinder$ViewHolder_ViewBinding<T extends HomeDesignItemViewBinder.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeDesignItemViewBinder$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given view type, and fails with
    // an error naming the field in the quoted string if it does not.
    target.sdvImage = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdvImage'", SimpleDraweeView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.homeSelectedAciv = Utils.findRequiredViewAsType(source, R.id.home_selected_aciv, "field 'homeSelectedAciv'", ImageView.class);
    target.homeResPriceLl = Utils.findRequiredViewAsType(source, R.id.home_res_ll, "field 'homeResPriceLl'", LinearLayout.class);
    target.tvHomeResPrice = Utils.findRequiredViewAsType(source, R.id.tv_home_res_price, "field 'tvHomeResPrice'", AppCompatTextView.class);
    target.selectedCl = Utils.findRequiredViewAsType(source, R.id.home_selected_layout, "field 'selectedCl'", ConstraintLayout.class);
    target.homeResOk = Utils.findRequiredViewAsType(source, R.id.home_res_ok, "field 'homeResOk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.sdvImage = null;
    target.ivLock = null;
    target.homeSelectedAciv = null;
    target.homeResPriceLl = null;
    target.tvHomeResPrice = null;
    target.selectedCl = null;
    target.homeResOk = null;

    // Clearing target last is what lets the guard at the top detect a repeated call.
    this.target = null;
  }
}
