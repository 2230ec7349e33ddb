/*
 * A ButterKnife binding. The constructor looks up each view of the activity's layout by id and
 * stores it in the matching activity field. unbind sets those fields back to null so the activity
 * no longer points to its views.
 */
package com.telmetia.boomoji.me.setting.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.humrousz.sequence.AnimationImageView;

/**
 * Binds the views of BooCodeActivity. Every view is required, so a missing id throws while
 * binding; the activity sets its own click listeners.
 */
public class BooCodeActivity_ViewBinding<T extends BooCodeActivity> implements Unbinder {
  /**
   * Becomes null once unbound, which lets unbind detect a second call.
   */
  protected T target;

  @UiThread
  public BooCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is not of the given class,
    // and the quoted text names the field in that message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.image_me_avater = Utils.findRequiredViewAsType(source, R.id.image_me_avater, "field 'image_me_avater'", ImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tvTopTip'", TextView.class);
    // The field rel_boo_code is bound to the view with id rel_code_bg, so renaming either one must
    // keep the two paired.
    target.rel_boo_code = Utils.findRequiredViewAsType(source, R.id.rel_code_bg, "field 'rel_boo_code'", RelativeLayout.class);
    // The layout must use the imported AnimationImageView class at this id.
    target.image_boo_logo = Utils.findRequiredViewAsType(source, R.id.image_boo_logo, "field 'image_boo_logo'", AnimationImageView.class);
    target.rel_title = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'rel_title'", RelativeLayout.class);
  }

  /**
   * Unbinding is allowed only once; a second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is checked and used so that this.target can be cleared last.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each bound field is set back to null so the activity keeps no view after its layout is gone.
    target.ivBack = null;
    target.ivShare = null;
    target.ivSave = null;
    target.image_me_avater = null;
    target.ivScan = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.ivCode = null;
    target.tvTip = null;
    target.tvTopTip = null;
    target.rel_boo_code = null;
    target.image_boo_logo = null;
    target.rel_title = null;

    this.target = null;
  }
}
