/*
 * Generated ButterKnife binding for CrushDialogFragment. The constructor finds the required
 * fl_crush_match view in source, stores it in flCrushMatch and sends its debounced clicks to
 * onViewClicked. unbind undoes both and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.telmetia.boomoji.Friends.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class CrushDialogFragment_ViewBinding<T extends CrushDialogFragment> implements Unbinder {
  protected T target;

  private View flCrushMatchView;

  @UiThread
  public CrushDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_crush_match, "field 'flCrushMatch' and method 'onViewClicked'");
    target.flCrushMatch = Utils.castView(view, R.id.fl_crush_match, "field 'flCrushMatch'", FrameLayout.class);
    // Kept so unbind can still detach the click listener after the target's field is cleared.
    flCrushMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flCrushMatch = null;

    flCrushMatchView.setOnClickListener(null);
    flCrushMatchView = null;

    this.target = null;
  }
}
