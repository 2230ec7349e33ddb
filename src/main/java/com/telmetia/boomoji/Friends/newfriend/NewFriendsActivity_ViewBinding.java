/*
 * Binds the views for NewFriendsActivity. The constructor looks up each id in the source view and
 * assigns the view to the matching field on the activity; a missing view or a wrong type makes the
 * lookup throw, and the quoted field name appears in that error. unbind sets every field and the
 * stored target to null, so calling it a second time throws IllegalStateException.
 */
package com.telmetia.boomoji.Friends.newfriend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.schooltool.SuggestionView;
import com.telmetia.boomoji.Friends.widget.AnonymousZooImageView;
import com.telmetia.boomoji.Friends.widget.easyrecyclerview.swipe.SwipeRefreshLayout;
import com.telmetia.boomoji.R;

public class NewFriendsActivity_ViewBinding<T extends NewFriendsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewFriendsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.friend_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'mBackImageView'", AnonymousZooImageView.class);
    target.mAddIamgeView = Utils.findRequiredViewAsType(source, R.id.add_menu, "field 'mAddIamgeView'", AnonymousZooImageView.class);
    target.mAddContactLayout = Utils.findRequiredViewAsType(source, R.id.add_contact_layout, "field 'mAddContactLayout'", RelativeLayout.class);
    target.add_contact_tv = Utils.findRequiredViewAsType(source, R.id.add_contact_tv, "field 'add_contact_tv'", TextView.class);
    target.add_contact_btn = Utils.findRequiredViewAsType(source, R.id.add_contact_btn, "field 'add_contact_btn'", TextView.class);
    target.friendSug = Utils.findRequiredViewAsType(source, R.id.friend_sug, "field 'friendSug'", SuggestionView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swiperefreshlayout = null;
    target.mBackImageView = null;
    target.mAddIamgeView = null;
    target.mAddContactLayout = null;
    target.add_contact_tv = null;
    target.add_contact_btn = null;
    target.friendSug = null;
    target.titleView = null;

    // Dropping the activity reference makes the next unbind call hit the check above.
    this.target = null;
  }
}
