/*
 * Connects a LockClickDialogFragment to its layout: the constructor looks up three views by id,
 * stores them in the target's fields, and sends clicks on the text view and the cancel image to
 * the target's onViewClicked with the clicked view. It keeps its own references to those two
 * clickable views so that unbind can detach their listeners. unbind clears the target's fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.telmetia.boomoji.discover.sticker.widget;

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

  private View tvLockDownBooView;

  private View ivBooLockCancelView;

  @UiThread
  public LockClickDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivBooLock = Utils.findRequiredViewAsType(source, R.id.iv_boo_lock, "field 'ivBooLock'", SimpleDraweeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_lock_down_boo, "field 'tvLockDownBoo' and method 'onViewClicked'");
    target.tvLockDownBoo = Utils.castView(view, R.id.tv_lock_down_boo, "field 'tvLockDownBoo'", TextView.class);
    tvLockDownBooView = view;
    // Both clickable views share one handler, so passing the clicked view is what lets
    // onViewClicked tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_boo_lock_cancel, "field 'ivBooLockCancel' and method 'onViewClicked'");
    target.ivBooLockCancel = Utils.castView(view, R.id.iv_boo_lock_cancel, "field 'ivBooLockCancel'", ImageView.class);
    ivBooLockCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already finished, since it is set to null only at its end.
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
