/*
 * Binds CommoditySortDialog's two sort option views from a source view and sends the clicks on
 * each to the dialog's onViewClicked, which tells them apart by view id. unbind nulls the fields,
 * removes both listeners and clears target, and it throws IllegalStateException if called again.
 */
package com.telmetia.boomoji.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class CommoditySortDialog_ViewBinding<T extends CommoditySortDialog> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener; the next field does the same for
   * the mine-first view.
   */
  private View view2131756071;

  private View view2131756072;

  @UiThread
  public CommoditySortDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the string only describes the binding in that error.
    view = Utils.findRequiredView(source, R.id.tv_sort_arrivals, "field 'tvSortArrivals' and method 'onViewClicked'");
    target.tvSortArrivals = Utils.castView(view, R.id.tv_sort_arrivals, "field 'tvSortArrivals'", TextView.class);
    view2131756071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_mine_first, "field 'tvSortMineFirst' and method 'onViewClicked'");
    target.tvSortMineFirst = Utils.castView(view, R.id.tv_sort_mine_first, "field 'tvSortMineFirst'", TextView.class);
    view2131756072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, whose view fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSortArrivals = null;
    target.tvSortMineFirst = null;

    view2131756071.setOnClickListener(null);
    view2131756071 = null;
    view2131756072.setOnClickListener(null);
    view2131756072 = null;

    this.target = null;
  }
}
