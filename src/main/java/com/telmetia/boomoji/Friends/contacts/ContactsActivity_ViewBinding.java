/*
 * Binds the views of ContactsActivity by id into its fields and clears them again on unbind;
 * ButterKnife.bind in the activity goes through this class.
 */
package com.telmetia.boomoji.Friends.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.contacts.friendstool.FriendsToolView;
import com.telmetia.boomoji.Friends.widget.AnonymousZooImageView;
import com.telmetia.boomoji.R;

public class ContactsActivity_ViewBinding<T extends ContactsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ContactsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, and the quoted field
    // name goes into that error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", LinearLayout.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'mBack'", AnonymousZooImageView.class);
    target.mAddMenuImageView = Utils.findRequiredViewAsType(source, R.id.add_menu, "field 'mAddMenuImageView'", AnonymousZooImageView.class);
    target.friendtool = Utils.findRequiredViewAsType(source, R.id.friendtool, "field 'friendtool'", FriendsToolView.class);
    target.hideEd = Utils.findRequiredViewAsType(source, R.id.hideEd, "field 'hideEd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.mBack = null;
    target.mAddMenuImageView = null;
    target.friendtool = null;
    target.hideEd = null;

    // Dropping target last is what lets the null check above catch repeated calls.
    this.target = null;
  }
}
