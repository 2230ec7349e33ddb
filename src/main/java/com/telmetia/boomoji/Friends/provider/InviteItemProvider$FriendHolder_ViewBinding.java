/*
 * Binds an InviteItemProvider.FriendHolder to its invite row: the constructor fills name, headIcon
 * and view_contacts from the row view, and unbind sets them and target back to null.
 */
package com.telmetia.boomoji.Friends.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class InviteItemProvider$FriendHolder_ViewBinding<T extends InviteItemProvider.FriendHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InviteItemProvider$FriendHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.friend_name, "field 'name'", TextView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.friend_headicon, "field 'headIcon'", ImageView.class);
    // This lookup only checks that the view exists, not its class, to match the plain View field.
    target.view_contacts = Utils.findRequiredView(source, R.id.view_contacts, "field 'view_contacts'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.headIcon = null;
    target.view_contacts = null;

    this.target = null;
  }
}
