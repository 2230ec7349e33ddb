/*
 * Connects the FriendDeleteDialog views: it finds the name TextView and wires the cancel and
 * delete buttons to onCancel and onReport. Clicks go through DebouncingOnClickListener, which
 * drops rapid repeat clicks. unbind reverses all of this and may be called only once.
 */
package com.telmetia.boomoji.Friends.newfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class FriendDeleteDialog_ViewBinding<T extends FriendDeleteDialog> implements Unbinder {
  protected T target;

  private View view2131756080;

  private View view2131756105;

  @UiThread
  public FriendDeleteDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView methods throw if the id is absent from the layout, using the given
    // description in the message.
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTextView'", TextView.class);
    view2131756080 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view2131756080.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancel(clickedView);
      }
    });
    view2131756105 = Utils.findRequiredView(source, R.id.tv_delete, "method 'onReport'");
    view2131756105.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReport(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameTextView = null;

    // Removing the listeners and nulling the fields stops the views from keeping the dialog
    // reachable after unbinding.
    view2131756080.setOnClickListener(null);
    view2131756080 = null;
    view2131756105.setOnClickListener(null);
    view2131756105 = null;

    this.target = null;
  }
}
