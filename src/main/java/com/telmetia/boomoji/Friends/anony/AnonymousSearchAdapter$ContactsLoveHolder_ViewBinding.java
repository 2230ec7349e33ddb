/*
 * Finds the five views of one contact row by resource id and stores them in the holder's fields,
 * then sets those fields back to null on unbind. The constructor has to run before any holder
 * field is read, and unbind may run only once per binding.
 */
package com.telmetia.boomoji.Friends.anony;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public final class AnonymousSearchAdapter$ContactsLoveHolder_ViewBinding implements Unbinder {
  private AnonymousSearchAdapter.ContactsLoveHolder target;

  @UiThread
  public AnonymousSearchAdapter$ContactsLoveHolder_ViewBinding(
      AnonymousSearchAdapter.ContactsLoveHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name goes into that error message.
    target.checkedTextView = Utils.findRequiredViewAsType(source, R.id.tv_contact_checked, "field 'checkedTextView'", CheckedTextView.class);
    target.mTvAnonyLove = Utils.findRequiredViewAsType(source, R.id.tv_anony_love, "field 'mTvAnonyLove'", TextView.class);
    target.mTvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name, "field 'mTvContacts'", TextView.class);
    target.rel_love_Letter = Utils.findRequiredViewAsType(source, R.id.rel_love_Letter, "field 'rel_love_Letter'", RelativeLayout.class);
    // Found as a plain View, so no type is checked.
    target.view_contacts = Utils.findRequiredView(source, R.id.view_contacts, "field 'view_contacts'");
  }

  @Override
  public void unbind() {
    AnonymousSearchAdapter.ContactsLoveHolder target = this.target;
    // A second unbind fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkedTextView = null;
    target.mTvAnonyLove = null;
    target.mTvContacts = null;
    target.rel_love_Letter = null;
    target.view_contacts = null;
  }
}
