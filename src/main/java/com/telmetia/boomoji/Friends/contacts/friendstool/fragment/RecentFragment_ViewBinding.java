/*
 * Looks up a RecentFragment's recycler view and search box in the given root view and stores them
 * in its fields, then clears them again on unbind. The constructor must run first, and unbind may
 * run only once per binding.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class RecentFragment_ViewBinding<T extends RecentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RecentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted field name goes into that error.
    target.friendRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_friend_recycler_view, "field 'friendRecyclerview'", RecyclerView.class);
    target.et_search_txt = Utils.findRequiredViewAsType(source, R.id.et_search_txt, "field 'et_search_txt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendRecyclerview = null;
    target.et_search_txt = null;

    this.target = null;
  }
}
