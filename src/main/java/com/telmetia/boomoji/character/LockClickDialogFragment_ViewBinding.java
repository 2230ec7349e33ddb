/*
 * Binds the fragment's three views from the source view by id into the target's fields, and sends
 * clicks on the lock-down text and the cancel image to the target's shared onViewClicked. unbind()
 * undoes this once: it clears the fields and listeners and drops the target, so a second call
 * throws.
 */
package com.telmetia.boomoji.character;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LockClickDialogFragment_ViewBinding<T extends LockClickDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind() can remove the click listener set here.
   */
  private View tvLockDownBooView;

  private View ivBooLockCancelView;

  @UiThread
  public LockClickDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, so the layout must contain all three
    // views.
    target.ivBooLock = Utils.findRequiredViewAsType(source, R.id.iv_boo_lock, "field 'ivBooLock'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_lock_down_boo, "field 'tvLockDownBoo' and method 'onViewClicked'");
    target.tvLockDownBoo = Utils.castView(view, R.id.tv_lock_down_boo, "field 'tvLockDownBoo'", TextView.class);
    tvLockDownBooView = view;
    // The debouncing listener drops clicks that come too close together; both views share one
    // handler, which tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_boo_lock_cancel, "field 'ivBooLockCancel' and method 'onViewClicked'");
    target.ivBooLockCancel = Utils.castView(view, R.id.iv_boo_lock_cancel, "field 'ivBooLockCancel'", ImageView.class);
    ivBooLockCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBooLock = null;
    target.tvLockDownBoo = null;
    target.ivBooLockCancel = null;

    tvLockDownBooView.setOnClickListener(null);
    tvLockDownBooView = null;
    ivBooLockCancelView.setOnClickListener(null);
    ivBooLockCancelView = null;

    this.target = null;
  }
}
