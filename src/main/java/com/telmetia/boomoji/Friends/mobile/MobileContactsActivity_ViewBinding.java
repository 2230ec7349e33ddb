/*
 * Fills MobileContactsActivity's view fields from a source view by id and clears them again in
 * unbind. It attaches no listeners, so it keeps no views of its own, and unbind only nulls the
 * target's fields.
 */
package com.telmetia.boomoji.Friends.mobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MobileContactsActivity_ViewBinding<T extends MobileContactsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MobileContactsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // each layout id must match its field's declared type.
    target.imageFriendBoomoji = Utils.findRequiredViewAsType(source, R.id.image_friend_boomoji, "field 'imageFriendBoomoji'", SimpleDraweeView.class);
    target.textFriendSetting = Utils.findRequiredViewAsType(source, R.id.text_friend_setting, "field 'textFriendSetting'", TextView.class);
    target.et_search_txt = Utils.findRequiredViewAsType(source, R.id.et_search_txt, "field 'et_search_txt'", EditText.class);
    target.iv_search_txt_close = Utils.findRequiredViewAsType(source, R.id.iv_search_txt_close, "field 'iv_search_txt_close'", ImageView.class);
    target.friendRecyclerview = Utils.findRequiredViewAsType(source, R.id.friend_recyclerview, "field 'friendRecyclerview'", RecyclerView.class);
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'mBackImageView'", ImageView.class);
    target.mPermissionLayout = Utils.findRequiredViewAsType(source, R.id.permission_layout, "field 'mPermissionLayout'", RelativeLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.hide_etittext = Utils.findRequiredViewAsType(source, R.id.hide_etittext, "field 'hide_etittext'", EditText.class);
    // These two are plain View fields, so no class check is made, only a presence check.
    target.view_premission = Utils.findRequiredView(source, R.id.view_premission, "field 'view_premission'");
    target.title_view = Utils.findRequiredView(source, R.id.title_view, "field 'title_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, as target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imageFriendBoomoji = null;
    target.textFriendSetting = null;
    target.et_search_txt = null;
    target.iv_search_txt_close = null;
    target.friendRecyclerview = null;
    target.mBackImageView = null;
    target.mPermissionLayout = null;
    target.searchLayout = null;
    target.hide_etittext = null;
    target.view_premission = null;
    target.title_view = null;

    // Dropping target here marks the binding as spent for the check above.
    this.target = null;
  }
}
