/*
 * Wires the four TextView fields of CoinsResultFragment to the inflated layout and routes clicks
 * on the confirm view to onViewClicked. unbind undoes each of these steps and may run only once.
 */
package com.telmetia.boomoji.coins.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class CoinsResultFragment_ViewBinding<T extends CoinsResultFragment> implements Unbinder {
  protected T target;

  private View dialogCommitView;

  @UiThread
  public CoinsResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw if an id is missing or the view has another type, so the layout must
    // contain all four ids.
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
    target.dialogContentTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_tv, "field 'dialogContentTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_commit_tv, "field 'dialogCommitTv' and method 'onViewClicked'");
    target.dialogCommitTv = Utils.castView(view, R.id.dialog_commit_tv, "field 'dialogCommitTv'", TextView.class);
    // Kept so unbind can still detach the listener after the target's field has been cleared.
    dialogCommitView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogFirstBugTv = Utils.findRequiredViewAsType(source, R.id.dialog_first_bug_tv, "field 'dialogFirstBugTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.dialogTitleTv = null;
    target.dialogContentTv = null;
    target.dialogCommitTv = null;
    target.dialogFirstBugTv = null;

    dialogCommitView.setOnClickListener(null);
    dialogCommitView = null;

    this.target = null;
  }
}
