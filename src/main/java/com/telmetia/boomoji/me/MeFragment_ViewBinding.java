/*
 * Connects a MeFragment to views found in a layout. The constructor looks up each required id,
 * stores the views on the fragment's fields and routes the download button's clicks to
 * onViewClicked. unbind reverses all of it, so the fragment stops holding those views.
 */
package com.telmetia.boomoji.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the download button's listener, which captures the fragment.
   */
  private View view7f0802f5;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception naming the field.
    target.ivBoo = Utils.findRequiredViewAsType(source, R.id.iv_boo, "field 'ivBoo'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.btn_download_boo, "field 'btnDownloadBoo' and method 'onViewClicked'");
    target.btnDownloadBoo = Utils.castView(view, R.id.btn_download_boo, "field 'btnDownloadBoo'", Button.class);
    view7f0802f5 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.new_friends_point = Utils.findRequiredViewAsType(source, R.id.new_friends_point, "field 'new_friends_point'", TextView.class);
    target.text_crush_point = Utils.findRequiredViewAsType(source, R.id.text_crush_point, "field 'text_crush_point'", TextView.class);
    target.ll_down_boo = Utils.findRequiredViewAsType(source, R.id.ll_down_boo, "field 'll_down_boo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBoo = null;
    target.btnDownloadBoo = null;
    target.new_friends_point = null;
    target.text_crush_point = null;
    target.ll_down_boo = null;

    view7f0802f5.setOnClickListener(null);
    view7f0802f5 = null;

    this.target = null;
  }
}
