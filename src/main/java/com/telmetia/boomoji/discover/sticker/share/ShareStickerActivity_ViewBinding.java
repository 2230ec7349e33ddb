/*
 * Connects ShareStickerActivity's view fields to views in its layout and routes taps on the back
 * button to the activity's onClick. The constructor looks up each view by id and fails if one is
 * missing or has another type. unbind reverses this work: it nulls every field and removes the
 * back button's listener, so it can run only once after construction.
 */
package com.telmetia.boomoji.discover.sticker.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShareStickerActivity_ViewBinding<T extends ShareStickerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener set on the back button.
   */
  private View nacBtnBackView;

  @UiThread
  public ShareStickerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onClick'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", Button.class);
    nacBtnBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling the activity's
    // no-argument onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.navTvTitle2 = Utils.findRequiredViewAsType(source, R.id.nav_tv_title2, "field 'navTvTitle2'", TextView.class);
    target.imageSelect = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'imageSelect'", ImageView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", RelativeLayout.class);
    target.rlShareStickerUnityView = Utils.findRequiredViewAsType(source, R.id.rl_share_sticker_unity_view, "field 'rlShareStickerUnityView'", RelativeLayout.class);
    target.ivShowPic = Utils.findRequiredViewAsType(source, R.id.iv_show_pic, "field 'ivShowPic'", SimpleDraweeView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.recycleShare = Utils.findRequiredViewAsType(source, R.id.recycle_share, "field 'recycleShare'", RecyclerView.class);
    target.iv_show_photo_pic = Utils.findRequiredViewAsType(source, R.id.iv_show_photo_pic, "field 'iv_show_photo_pic'", ImageView.class);
    target.rlLoadingVideo = Utils.findRequiredViewAsType(source, R.id.rl_loanding_video, "field 'rlLoadingVideo'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nacBtnBack = null;
    target.navTvTitle2 = null;
    target.imageSelect = null;
    target.topTitle = null;
    target.rlShareStickerUnityView = null;
    target.ivShowPic = null;
    target.tvShare = null;
    target.recycleShare = null;
    target.iv_show_photo_pic = null;
    target.rlLoadingVideo = null;

    // Removing the listener stops the button from calling into the activity once its fields are
    // nulled.
    nacBtnBackView.setOnClickListener(null);
    nacBtnBackView = null;
  }
}
