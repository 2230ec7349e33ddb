/*
 * Connects HomeUnityFragment's view fields to views found by id under the given root, and routes
 * clicks on nine of them to the fragment's single onViewClicked handler. Binding happens once, in
 * the constructor, which fails if a required view is missing or has the wrong type. unbind
 * reverses the work: it nulls the fragment's fields, detaches each click listener and drops this
 * object's own references. Each clickable view is kept in a field only so unbind can reach it
 * later.
 */
package com.telmetia.boomoji.home.homeunity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class HomeUnityFragment_ViewBinding<T extends HomeUnityFragment> implements Unbinder {
  /**
   * The bound fragment. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View view2131756247;

  private View view2131756248;

  private View view2131756249;

  private View view2131756250;

  private View view2131755580;

  private View view2131756242;

  private View view2131755709;

  private View view2131756243;

  private View view2131756246;

  @UiThread
  public HomeUnityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view. The view is found untyped, cast into the
    // fragment field, saved for unbind and then given a listener.
    View view;
    target.tvNewVistor = Utils.findRequiredViewAsType(source, R.id.tv_new_vistor, "field 'tvNewVistor'", TextView.class);
    target.tvTotalVistor = Utils.findRequiredViewAsType(source, R.id.tv_total_vistor, "field 'tvTotalVistor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_face, "field 'ibtnFace' and method 'onViewClicked'");
    target.ibtnFace = Utils.castView(view, R.id.ibtn_face, "field 'ibtnFace'", ImageButton.class);
    view2131756247 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onViewClicked once. All these views share that
    // handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_outfit, "field 'ibtnOutfit' and method 'onViewClicked'");
    target.ibtnOutfit = Utils.castView(view, R.id.ibtn_outfit, "field 'ibtnOutfit'", ImageButton.class);
    view2131756248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_home, "field 'ibtnHome' and method 'onViewClicked'");
    target.ibtnHome = Utils.castView(view, R.id.ibtn_home, "field 'ibtnHome'", ImageButton.class);
    view2131756249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_greeting, "field 'ibtnGreeting' and method 'onViewClicked'");
    target.ibtnGreeting = Utils.castView(view, R.id.ibtn_greeting, "field 'ibtnGreeting'", ImageButton.class);
    view2131756250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view and the text views are bound without click listeners.
    target.rcvVisitors = Utils.findRequiredViewAsType(source, R.id.rcv_visitors, "field 'rcvVisitors'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_more_visitors, "field 'ivMoreVisitors' and method 'onViewClicked'");
    target.ivMoreVisitors = Utils.castView(view, R.id.iv_more_visitors, "field 'ivMoreVisitors'", ImageView.class);
    view2131755580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_gifts, "field 'ivHomeGifts' and method 'onViewClicked'");
    target.ivHomeGifts = Utils.castView(view, R.id.iv_home_gifts, "field 'ivHomeGifts'", ImageView.class);
    view2131756242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBooCoinsCount = Utils.findRequiredViewAsType(source, R.id.tv_boo_coins_count, "field 'tvBooCoinsCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_boo_coins, "field 'llBooCoins' and method 'onViewClicked'");
    target.llBooCoins = Utils.castView(view, R.id.ll_boo_coins, "field 'llBooCoins'", LinearLayout.class);
    view2131755709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLuckBooCoinsCount = Utils.findRequiredViewAsType(source, R.id.tv_luck_boo_coins_count, "field 'tvLuckBooCoinsCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_luck_boo_coins, "field 'llLuckBooCoins' and method 'onViewClicked'");
    target.llLuckBooCoins = Utils.castView(view, R.id.ll_luck_boo_coins, "field 'llLuckBooCoins'", RelativeLayout.class);
    view2131756243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_luck_tiger, "field 'ivLuckTiger' and method 'onViewClicked'");
    target.ivLuckTiger = Utils.castView(view, R.id.iv_luck_tiger, "field 'ivLuckTiger'", AppCompatImageView.class);
    view2131756246 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be collected while the fragment object lives on.
    target.tvNewVistor = null;
    target.tvTotalVistor = null;
    target.ibtnFace = null;
    target.ibtnOutfit = null;
    target.ibtnHome = null;
    target.ibtnGreeting = null;
    target.rcvVisitors = null;
    target.ivMoreVisitors = null;
    target.ivHomeGifts = null;
    target.tvBooCoinsCount = null;
    target.llBooCoins = null;
    target.tvLuckBooCoinsCount = null;
    target.llLuckBooCoins = null;
    target.ivLuckTiger = null;

    // Each anonymous listener holds the fragment through target. Removing it breaks that reference
    // from the view back to the fragment.
    view2131756247.setOnClickListener(null);
    view2131756247 = null;
    view2131756248.setOnClickListener(null);
    view2131756248 = null;
    view2131756249.setOnClickListener(null);
    view2131756249 = null;
    view2131756250.setOnClickListener(null);
    view2131756250 = null;
    view2131755580.setOnClickListener(null);
    view2131755580 = null;
    view2131756242.setOnClickListener(null);
    view2131756242 = null;
    view2131755709.setOnClickListener(null);
    view2131755709 = null;
    view2131756243.setOnClickListener(null);
    view2131756243 = null;
    view2131756246.setOnClickListener(null);
    view2131756246 = null;

    // Cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
