/*
 * ButterKnife view binding for BoomojiOperationDialog: the constructor finds each required view,
 * casts it and assigns it to the dialog's fields. Three of them get debouncing click listeners
 * that forward to onViewClicked. Utils throws an IllegalStateException that quotes the description
 * strings when a view is missing or has the wrong type. unbind clears the fields and the
 * listeners.
 */
package com.telmetia.boomoji.home.popinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

/**
 * Keeps the three clickable views so unbind can remove their listeners.
 */
public class BoomojiOperationDialog_ViewBinding<T extends BoomojiOperationDialog> implements Unbinder {
  protected T target;

  private View commitTvView;

  private View closeIvView;

  private View switchTvView;

  @UiThread
  public BoomojiOperationDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_commit_tv, "field 'actionCommitTv' and method 'onViewClicked'");
    target.actionCommitTv = Utils.castView(view, R.id.action_commit_tv, "field 'actionCommitTv'", TextView.class);
    commitTvView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // run once more, so a double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The background layout is only assigned; it gets no click handling.
    target.actionDownBackgroundRl = Utils.findRequiredViewAsType(source, R.id.action_down_background_rl, "field 'actionDownBackgroundRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.action_close_iv, "field 'actionCloseIv' and method 'onViewClicked'");
    target.actionCloseIv = Utils.castView(view, R.id.action_close_iv, "field 'actionCloseIv'", ImageView.class);
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_switch_tv, "field 'actionSwitchTv' and method 'onViewClicked'");
    target.actionSwitchTv = Utils.castView(view, R.id.action_switch_tv, "field 'actionSwitchTv'", CheckedTextView.class);
    switchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image_pop_info = Utils.findRequiredViewAsType(source, R.id.image_pop_info, "field 'image_pop_info'", ImageView.class);
  }

  /**
   * A second call throws because the target has already been cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionCommitTv = null;
    target.actionDownBackgroundRl = null;
    target.actionCloseIv = null;
    target.actionSwitchTv = null;
    target.image_pop_info = null;

    // Listeners are removed so the views no longer hold a reference to the dialog.
    commitTvView.setOnClickListener(null);
    commitTvView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    switchTvView.setOnClickListener(null);
    switchTvView = null;

    this.target = null;
  }
}
