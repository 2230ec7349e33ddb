/*
 * Fills and clears the three view fields of ContactsFragment when ButterKnife.bind runs in
 * onViewCreated. The constructor finds each view by id in the inflated layout and casts it,
 * failing if one is missing or of another type. unbind nulls the fields and the target, so a
 * second call throws.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.contacts.friendstool.widget.SideBar;
import com.telmetia.boomoji.R;

public class ContactsFragment_ViewBinding<T extends ContactsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContactsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is what the error reports when the view is missing.
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sild_bar, "field 'sideBar'", SideBar.class);
    target.friendRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_friend_recycler_view, "field 'friendRecyclerview'", RecyclerView.class);
    target.et_search_txt = Utils.findRequiredViewAsType(source, R.id.et_search_txt, "field 'et_search_txt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sideBar = null;
    target.friendRecyclerview = null;
    target.et_search_txt = null;
  }
}
