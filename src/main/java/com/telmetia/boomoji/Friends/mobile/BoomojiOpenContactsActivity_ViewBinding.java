/*
 * Binds BoomojiOpenContactsActivity's annotated fields to views in a source view and wires three
 * click targets to its onClick. The constructor looks each view up by id and fails with the given
 * description if one is missing. It keeps the clickable views so that unbind can detach their
 * listeners. unbind reverses everything and may run only once.
 */
package com.telmetia.boomoji.Friends.mobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BoomojiOpenContactsActivity_ViewBinding<T extends BoomojiOpenContactsActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; the same holds for the two fields below.
   */
  private View nacBtnBackClickView;

  private View textOpenContactClickView;

  private View friendOpenContactRelClickView;

  @UiThread
  public BoomojiOpenContactsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onClick'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", ImageView.class);
    nacBtnBackClickView = view;
    // DebouncingOnClickListener drops a tap that comes right after another, so a double tap calls
    // onClick once. All three listeners pass the tapped view, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.imageGuideFriend = Utils.findRequiredViewAsType(source, R.id.image_guide_friend, "field 'imageGuideFriend'", SimpleDraweeView.class);
    target.friendTextContacts = Utils.findRequiredViewAsType(source, R.id.friend_text_contacts, "field 'friendTextContacts'", TextView.class);
    target.imageContacts = Utils.findRequiredViewAsType(source, R.id.image_contacts, "field 'imageContacts'", ImageView.class);
    target.textContact = Utils.findRequiredViewAsType(source, R.id.text_contact, "field 'textContact'", TextView.class);
    target.tvContactChecked = Utils.findRequiredViewAsType(source, R.id.tv_contact_checked, "field 'tvContactChecked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_open_contact, "field 'textOpenContact' and method 'onClick'");
    target.textOpenContact = Utils.castView(view, R.id.text_open_contact, "field 'textOpenContact'", TextView.class);
    textOpenContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row has no field, only a click listener, so nothing is cast or stored on target.
    view = Utils.findRequiredView(source, R.id.friend_open_contact_rel, "method 'onClick'");
    friendOpenContactRelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind hits this, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.nacBtnBack = null;
    target.rlBg = null;
    target.imageGuideFriend = null;
    target.friendTextContacts = null;
    target.imageContacts = null;
    target.textContact = null;
    target.tvContactChecked = null;
    target.textOpenContact = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold the
    // target through them.
    nacBtnBackClickView.setOnClickListener(null);
    nacBtnBackClickView = null;
    textOpenContactClickView.setOnClickListener(null);
    textOpenContactClickView = null;
    friendOpenContactRelClickView.setOnClickListener(null);
    friendOpenContactRelClickView = null;

    this.target = null;
  }
}
