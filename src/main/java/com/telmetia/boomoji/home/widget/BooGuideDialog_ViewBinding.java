/*
 * Connects a BooGuideDialog's four view fields to views looked up in a source view, and sends
 * clicks on the cancel view and the tvDownBoo view to the dialog's onViewClicked. The constructor
 * does every lookup and listener hookup at once. unbind undoes this by nulling the fields,
 * detaching both listeners and clearing target, so it can run only once per binding.
 */
package com.telmetia.boomoji.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class BooGuideDialog_ViewBinding<T extends BooGuideDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the cancel view; the field below does
   * the same for tvDownBoo.
   */
  private View view2131756001;

  private View view2131756005;

  @UiThread
  public BooGuideDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string is used only
    // in that error message.
    view = Utils.findRequiredView(source, R.id.iv_boo_guide_cancel, "field 'ivBooGuideCancel' and method 'onViewClicked'");
    target.ivBooGuideCancel = Utils.castView(view, R.id.iv_boo_guide_cancel, "field 'ivBooGuideCancel'", ImageView.class);
    view2131756001 = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the first has
    // been handled, so one tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.ivBooGuide = Utils.findRequiredViewAsType(source, R.id.iv_boo_guide, "field 'ivBooGuide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_down_boo, "field 'tvDownBoo' and method 'onViewClicked'");
    target.tvDownBoo = Utils.castView(view, R.id.tv_down_boo, "field 'tvDownBoo'", TextView.class);
    view2131756005 = view;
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
    // A repeated unbind fails here rather than calling setOnClickListener on the already-nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBooGuideCancel = null;
    target.tvChat = null;
    target.ivBooGuide = null;
    target.tvDownBoo = null;

    view2131756001.setOnClickListener(null);
    view2131756001 = null;
    view2131756005.setOnClickListener(null);
    view2131756005 = null;

    this.target = null;
  }
}
