/*
 * Wires a FriendHolder to the nested crush row layout: name text, icon and outer layout are found
 * by id under source and stored, and unbind clears them and the target. A missing id throws during
 * lookup, and a second unbind throws IllegalStateException.
 */
package com.telmetia.boomoji.Friends.anony.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

/**
 * @====================================
 * @== 匿名 ------ mMultiTypeAdapter
 */

public class AnonymousItemBinder$FriendHolder_ViewBinding<T extends AnonymousItemBinder.FriendHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AnonymousItemBinder$FriendHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvContactsName = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name, "field 'tvContactsName'", TextView.class);
    // Cast to ImageView, matching the binder's use of it to show an icon.
    target.tvContactChecked = Utils.findRequiredViewAsType(source, R.id.tv_contact_checked, "field 'tvContactChecked'", ImageView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContactsName = null;
    target.tvContactChecked = null;
    target.rlLayout = null;

    this.target = null;
  }
}
