/*
 * Connects RiderActivity to its layout. The constructor looks up four required views, stores them
 * in the activity's fields and attaches debounced click listeners to the open button and the back
 * arrow. unbind reverses this once and throws if called again.
 */
package com.telmetia.boomoji.discover.boomojirider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class RiderActivity_ViewBinding<T extends RiderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener it set.
   */
  private View view2131755816;

  private View view2131755510;

  @UiThread
  public RiderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textDes = Utils.findRequiredViewAsType(source, R.id.text_des, "field 'textDes'", TextView.class);
    // findRequiredView throws an exception that names the field and the method if the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.text_open_boo, "field 'textOpenBoo' and method 'onClick'");
    target.textOpenBoo = Utils.castView(view, R.id.text_open_boo, "field 'textOpenBoo'", TextView.class);
    view2131755816 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its next
    // posted message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textInstro = Utils.findRequiredViewAsType(source, R.id.text_instro, "field 'textInstro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tool_bar_left, "field 'ivToolBarLeft' and method 'onViewClicked'");
    target.ivToolBarLeft = Utils.castView(view, R.id.iv_tool_bar_left, "field 'ivToolBarLeft'", ImageView.class);
    view2131755510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textDes = null;
    target.textOpenBoo = null;
    target.textInstro = null;
    target.ivToolBarLeft = null;

    view2131755816.setOnClickListener(null);
    view2131755816 = null;
    view2131755510.setOnClickListener(null);
    view2131755510 = null;

    // Clearing target last makes any later unbind fail at the check above.
    this.target = null;
  }
}
