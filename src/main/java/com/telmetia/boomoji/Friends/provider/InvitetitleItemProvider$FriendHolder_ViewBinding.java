/*
 * Binds the eight views of an InvitetitleItemProvider.FriendHolder from the invite title row, and
 * unbind clears those same eight fields and then target. Each lookup throws if source lacks the id
 * or the view found is not of the stated class. The quoted text names the field in that error.
 */
package com.telmetia.boomoji.Friends.provider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class InvitetitleItemProvider$FriendHolder_ViewBinding<T extends InvitetitleItemProvider.FriendHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InvitetitleItemProvider$FriendHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tab_invite = Utils.findRequiredViewAsType(source, R.id.tab_invite, "field 'tab_invite'", TextView.class);
    target.image_invite_friend = Utils.findRequiredViewAsType(source, R.id.image_invite_friend, "field 'image_invite_friend'", ImageView.class);
    target.rel_login = Utils.findRequiredViewAsType(source, R.id.rel_login, "field 'rel_login'", LinearLayout.class);
    target.relIvite = Utils.findRequiredViewAsType(source, R.id.rel_ivite, "field 'relIvite'", RelativeLayout.class);
    // The view with id text_invite_fail must be an ImageView, because the field it fills is
    // declared as one.
    target.textInviteFail = Utils.findRequiredViewAsType(source, R.id.text_invite_fail, "field 'textInviteFail'", ImageView.class);
    target.relInviteFail = Utils.findRequiredViewAsType(source, R.id.rel_invite_fail, "field 'relInviteFail'", RelativeLayout.class);
    // The view with id image_loading_invite must be a Fresco SimpleDraweeView, or this lookup
    // fails.
    target.imageLoadingInvite = Utils.findRequiredViewAsType(source, R.id.image_loading_invite, "field 'imageLoadingInvite'", SimpleDraweeView.class);
    target.textInviteEmpty = Utils.findRequiredViewAsType(source, R.id.text_invite_empty, "field 'textInviteEmpty'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab_invite = null;
    target.image_invite_friend = null;
    target.rel_login = null;
    target.relIvite = null;
    target.textInviteFail = null;
    target.relInviteFail = null;
    target.imageLoadingInvite = null;
    target.textInviteEmpty = null;

    this.target = null;
  }
}
