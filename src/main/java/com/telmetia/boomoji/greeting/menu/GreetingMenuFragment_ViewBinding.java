/*
 * Copies six views from the inflated layout into the fragment's annotated fields and clears them
 * again on unbind. The constructor looks up each id as a required view of the given type. unbind
 * sets each field to null, then drops the target, so a second unbind throws IllegalStateException.
 * The fragment guards against a second call by checking getView before using these views after
 * onDestroyView.
 */
package com.telmetia.boomoji.greeting.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class GreetingMenuFragment_ViewBinding<T extends GreetingMenuFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GreetingMenuFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails when the id is missing or the view has another type; the quoted field name goes into
    // the error message.
    target.greetingMenuVp = Utils.findRequiredViewAsType(source, R.id.greeting_menu_vp, "field 'greetingMenuVp'", ViewPager.class);
    target.greetingOptionTb = Utils.findRequiredViewAsType(source, R.id.greeting_option_tb, "field 'greetingOptionTb'", TabLayout.class);
    target.mLoadingPb = Utils.findRequiredViewAsType(source, R.id.greeting_creation_option_loading_pb, "field 'mLoadingPb'", ProgressBar.class);
    target.greetingMenuRetryActv = Utils.findRequiredViewAsType(source, R.id.greeting_menu_retry_actv, "field 'greetingMenuRetryActv'", AppCompatTextView.class);
    target.greetingMenuRetryAciv = Utils.findRequiredViewAsType(source, R.id.greeting_menu_retry_aciv, "field 'greetingMenuRetryAciv'", AppCompatImageView.class);
    target.greetingMuneRetryCl = Utils.findRequiredViewAsType(source, R.id.greeting_mune_retry_cl, "field 'greetingMuneRetryCl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of unbind, so this detects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.greetingMenuVp = null;
    target.greetingOptionTb = null;
    target.mLoadingPb = null;
    target.greetingMenuRetryActv = null;
    target.greetingMenuRetryAciv = null;
    target.greetingMuneRetryCl = null;

    this.target = null;
  }
}
