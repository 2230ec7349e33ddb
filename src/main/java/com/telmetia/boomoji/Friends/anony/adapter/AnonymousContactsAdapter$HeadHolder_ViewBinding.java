/*
 * Wires a HeadHolder to its layout: the two title texts and the Fresco SimpleDraweeView are looked
 * up by id under source and assigned to the holder's fields, and unbind nulls them again. Unbind
 * may run once per binding; a repeat finds target already null and throws IllegalStateException.
 */
package com.telmetia.boomoji.Friends.anony.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * @====================================
 * @== 匿名
 */

public class AnonymousContactsAdapter$HeadHolder_ViewBinding<T extends AnonymousContactsAdapter.HeadHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AnonymousContactsAdapter$HeadHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textAnonyTitle = Utils.findRequiredViewAsType(source, R.id.text_anony_title, "field 'textAnonyTitle'", TextView.class);
    target.textReceiveTitle = Utils.findRequiredViewAsType(source, R.id.text_receive_title, "field 'textReceiveTitle'", TextView.class);
    // Must be a SimpleDraweeView because the adapter loads an animated drawable into it through a
    // Fresco controller.
    target.image_anony_friend = Utils.findRequiredViewAsType(source, R.id.image_anony_friend, "field 'image_anony_friend'", SimpleDraweeView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textAnonyTitle = null;
    target.textReceiveTitle = null;
    target.image_anony_friend = null;

    this.target = null;
  }
}
