/*
 * Connects SearchAnonyActivity's annotated fields to views in an inflated layout and sends clicks
 * on the close icon and the send button to its onClick. The constructor looks up each view by id
 * and throws if a required view is missing or has the wrong type. unbind clears those fields,
 * removes the click listeners and works only once per binding.
 */
package com.telmetia.boomoji.Friends.anony;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class SearchAnonyActivity_ViewBinding<T extends SearchAnonyActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131755349;

  private View view2131755338;

  @UiThread
  public SearchAnonyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivSearchTxtIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_txt_icon, "field 'ivSearchTxtIcon'", ImageView.class);
    target.etSearchTxt = Utils.findRequiredViewAsType(source, R.id.et_search_txt, "field 'etSearchTxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_txt_close, "field 'ivSearchTxtClose' and method 'onClick'");
    target.ivSearchTxtClose = Utils.castView(view, R.id.iv_search_txt_close, "field 'ivSearchTxtClose'", ImageView.class);
    view2131755349 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, then calls target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.viewAnony = Utils.findRequiredView(source, R.id.view_anony, "field 'viewAnony'");
    target.rvWhallRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_whall_recycler_view, "field 'rvWhallRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_send_love, "field 'textSendLove' and method 'onClick'");
    target.textSendLove = Utils.castView(view, R.id.text_send_love, "field 'textSendLove'", TextView.class);
    view2131755338 = view;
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
    // A second unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSearchTxtIcon = null;
    target.etSearchTxt = null;
    target.ivSearchTxtClose = null;
    target.searchLayout = null;
    target.viewAnony = null;
    target.rvWhallRecyclerView = null;
    target.textSendLove = null;

    // The listeners are cleared so the views no longer reach the activity through them.
    view2131755349.setOnClickListener(null);
    view2131755349 = null;
    view2131755338.setOnClickListener(null);
    view2131755338 = null;

    this.target = null;
  }
}
