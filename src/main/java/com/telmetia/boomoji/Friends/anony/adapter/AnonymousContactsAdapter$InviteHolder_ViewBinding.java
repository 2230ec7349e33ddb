/*
 * Wires an InviteHolder to its item layout: the letter heading, contact name, check mark,
 * clickable area, outer layout and bottom divider are found by id under source and stored in the
 * holder. unbind clears all six fields and the target. A missing id makes the lookup throw, and a
 * second unbind throws IllegalStateException.
 */
package com.telmetia.boomoji.Friends.anony.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

/**
 * @====================================
 * @== 匿名
 */

public class AnonymousContactsAdapter$InviteHolder_ViewBinding<T extends AnonymousContactsAdapter.InviteHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AnonymousContactsAdapter$InviteHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvAnonyLove = Utils.findRequiredViewAsType(source, R.id.tv_anony_love, "field 'tvAnonyLove'", TextView.class);
    target.tvContactsName = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name, "field 'tvContactsName'", TextView.class);
    // Typed as CheckedTextView so the adapter can read and set its checked state when drawing the
    // selection.
    target.tvContactChecked = Utils.findRequiredViewAsType(source, R.id.tv_contact_checked, "field 'tvContactChecked'", CheckedTextView.class);
    target.relLoveLetter = Utils.findRequiredViewAsType(source, R.id.rel_love_Letter, "field 'relLoveLetter'", RelativeLayout.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", LinearLayout.class);
    // Fetched without a cast since the field is a plain View; the adapter only toggles its
    // visibility.
    target.view_contacts = Utils.findRequiredView(source, R.id.view_contacts, "field 'view_contacts'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAnonyLove = null;
    target.tvContactsName = null;
    target.tvContactChecked = null;
    target.relLoveLetter = null;
    target.rlLayout = null;
    target.view_contacts = null;

    this.target = null;
  }
}
