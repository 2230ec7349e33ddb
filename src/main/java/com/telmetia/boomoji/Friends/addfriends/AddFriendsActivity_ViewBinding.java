/*
 * Connects AddFriendsActivity's annotated fields to the views of an inflated layout, and later
 * releases them. The constructor looks up each id under source and assigns the view to the
 * matching field of target. unbind sets those same fields to null and then drops target, so any
 * later call to unbind throws.
 */
package com.telmetia.boomoji.Friends.addfriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.schooltool.SuggestionView;
import com.telmetia.boomoji.Friends.widget.AnonymousZooImageView;
import com.telmetia.boomoji.R;

public class AddFriendsActivity_ViewBinding<T extends AddFriendsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddFriendsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws an exception naming the field if the id is missing or, for typed
    // lookups, if the view has another class, so a layout mismatch fails at bind time and not on
    // first use.
    target.meFriendsSearchTipName = Utils.findRequiredViewAsType(source, R.id.meFriendsSearchTipName, "field 'meFriendsSearchTipName'", TextView.class);
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'mBackView'", AnonymousZooImageView.class);
    target.mSearchView = Utils.findRequiredView(source, R.id.addfriends_search, "field 'mSearchView'");
    target.mScanCodeView = Utils.findRequiredView(source, R.id.scanboocode, "field 'mScanCodeView'");
    target.mBooCodeView = Utils.findRequiredView(source, R.id.myboocode, "field 'mBooCodeView'");
    target.mShareView = Utils.findRequiredView(source, R.id.shareboocode, "field 'mShareView'");
    target.mobile_contact_rl = Utils.findRequiredView(source, R.id.mobile_contact_rl, "field 'mobile_contact_rl'");
    target.title_view = Utils.findRequiredView(source, R.id.title_view, "field 'title_view'");
    target.addContactSug = Utils.findRequiredViewAsType(source, R.id.add_contact_sug, "field 'addContactSug'", SuggestionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.meFriendsSearchTipName = null;
    target.mBackView = null;
    target.mSearchView = null;
    target.mScanCodeView = null;
    target.mBooCodeView = null;
    target.mShareView = null;
    target.mobile_contact_rl = null;
    target.title_view = null;
    target.addContactSug = null;

    this.target = null;
  }
}
