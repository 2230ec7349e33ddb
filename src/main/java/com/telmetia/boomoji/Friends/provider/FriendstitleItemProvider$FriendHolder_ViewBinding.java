/*
 * Binds a FriendstitleItemProvider.FriendHolder to its row view: the constructor finds the contact
 * tab text and the friend image by id and stores them in the holder's fields, and unbind clears
 * them. ButterKnife.bind in the holder's constructor creates this object.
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

public class FriendstitleItemProvider$FriendHolder_ViewBinding<T extends FriendstitleItemProvider.FriendHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FriendstitleItemProvider$FriendHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view found is not of the given
    // class; the quoted text names the field in that error.
    target.tab_contact = Utils.findRequiredViewAsType(source, R.id.tab_contact, "field 'tab_contact'", TextView.class);
    target.image_view_friend = Utils.findRequiredViewAsType(source, R.id.image_view_friend, "field 'image_view_friend'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab_contact = null;
    target.image_view_friend = null;

    this.target = null;
  }
}
