/*
 * Fills the list and search field views of GroupsFragment by id when ButterKnife.bind runs in
 * onViewCreated, failing if either is missing or of another type. unbind clears both fields and
 * the target, and throws if called a second time.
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

public class GroupsFragment_ViewBinding<T extends GroupsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GroupsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.friendRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_friend_recycler_view, "field 'friendRecyclerview'", RecyclerView.class);
    target.et_search_txt = Utils.findRequiredViewAsType(source, R.id.et_search_txt, "field 'et_search_txt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendRecyclerview = null;
    target.et_search_txt = null;
  }
}
