/*
 * Binds FriendsFragment's annotated view fields from a root view by id and sends clicks from five
 * views to the fragment's onClick. Every lookup is required, so a missing id or a wrong view type
 * throws when the binding is built. unbind undoes both: it clears the fields, then detaches the
 * click listeners it kept references to.
 */
package com.telmetia.boomoji.Friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.schooltool.SuggestionView;
import com.telmetia.boomoji.R;

public class FriendsFragment_ViewBinding<T extends FriendsFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * The five clickable views are kept only so unbind can remove their listeners, since those
   * listeners capture the target.
   */
  private View view2131756118;

  private View view2131756480;

  private View view2131756114;

  private View view2131756116;

  private View view2131756112;

  @UiThread
  public FriendsFragment_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.cRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contact_recycler_view, "field 'cRecyclerView'", RecyclerView.class);
    target.friendTitleRel = Utils.findRequiredViewAsType(source, R.id.friend_title_rel, "field 'friendTitleRel'", LinearLayout.class);
    target.friendSug = Utils.findRequiredViewAsType(source, R.id.friend_sug, "field 'friendSug'", SuggestionView.class);
    // Fetched as a plain view first so the same reference serves as both the typed field and the
    // click source; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.image_friend_gg, "field 'imageFriendGg' and method 'onClick'");
    target.imageFriendGg = Utils.castView(view, R.id.image_friend_gg, "field 'imageFriendGg'", ImageView.class);
    view2131756118 = view;
    // The debouncing listener drops repeat clicks that arrive too close together, across all such
    // listeners, before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_contact, "field 'friend_contact' and method 'onClick'");
    target.friend_contact = Utils.castView(view, R.id.friend_contact, "field 'friend_contact'", RelativeLayout.class);
    view2131756116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addContactIv = Utils.findRequiredViewAsType(source, R.id.add_contact_iv, "field 'addContactIv'", ImageView.class);
    target.addContactTv = Utils.findRequiredViewAsType(source, R.id.add_contact_tv, "field 'addContactTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_contact_btn, "field 'addContactBtn' and method 'onClick'");
    target.addContactBtn = Utils.castView(view, R.id.add_contact_btn, "field 'addContactBtn'", TextView.class);
    view2131756480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.joinPublicGroupBtn = Utils.findRequiredViewAsType(source, R.id.join_public_group_btn, "field 'joinPublicGroupBtn'", TextView.class);
    target.mAddContactLayout = Utils.findRequiredViewAsType(source, R.id.add_contact_layout, "field 'mAddContactLayout'", RelativeLayout.class);
    target.imageEnableContact = Utils.findRequiredViewAsType(source, R.id.image_enable_contact, "field 'imageEnableContact'", ImageView.class);
    // friend_bump_rel and friend_boocard_rel have no field, only a click route, so they are
    // fetched without a cast.
    view = Utils.findRequiredView(source, R.id.friend_bump_rel, "method 'onClick'");
    view2131756112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_boocard_rel, "method 'onClick'");
    view2131756114 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cRecyclerView = null;
    target.friendTitleRel = null;
    target.friendSug = null;
    target.imageFriendGg = null;
    target.friend_contact = null;
    target.addContactIv = null;
    target.addContactTv = null;
    target.addContactBtn = null;
    target.joinPublicGroupBtn = null;
    target.mAddContactLayout = null;
    target.imageEnableContact = null;

    view2131756118.setOnClickListener(null);
    view2131756118 = null;
    view2131756480.setOnClickListener(null);
    view2131756480 = null;
    view2131756114.setOnClickListener(null);
    view2131756114 = null;
    view2131756116.setOnClickListener(null);
    view2131756116 = null;
    view2131756112.setOnClickListener(null);
    view2131756112 = null;

    this.target = null;
  }
}
