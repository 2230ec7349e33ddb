/*
 * Connects AssetsNeedUploadDialog's two button fields to views in the inflated layout and routes
 * their clicks to the dialog's onClick. The constructor looks up, casts and wires each view, and
 * keeps a reference to it. unbind() later uses those references to remove the listeners and to
 * null out both the dialog's fields and its own.
 */
package com.telmetia.boomoji.widget.dialogwiget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class AssetsNeedUploadDialog_ViewBinding<T extends AssetsNeedUploadDialog> implements Unbinder {
  protected T target;

  private View btnSureView;

  private View btnNotNowView;

  /**
   * Must be called on the UI thread with the view returned by the dialog's onCreateView as source.
   */
  @UiThread
  public AssetsNeedUploadDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not an AppCompatButton; the strings only feed those error messages.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    btnSureView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so rapid
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_not_now, "field 'btnNotNow' and method 'onClick'");
    target.btnNotNow = Utils.castView(view, R.id.btn_not_now, "field 'btnNotNow'", Button.class);
    btnNotNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSure = null;
    target.btnNotNow = null;

    // Removing the listeners drops the anonymous classes' references from the views back to the
    // dialog.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnNotNowView.setOnClickListener(null);
    btnNotNowView = null;

    this.target = null;
  }
}
