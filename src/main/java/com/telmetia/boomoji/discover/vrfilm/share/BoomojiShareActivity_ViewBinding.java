/*
 * Binds the share screen's views to the activity's fields and routes six clickable views to the
 * activity's single onClick handler. The constructor looks up each view by id in the given root,
 * failing fast if one is missing or of the wrong type. It also keeps its own reference to each
 * clickable view. unbind reverses this: it nulls the activity's fields, detaches the click
 * listeners and drops the target, and may run only once.
 */
package com.telmetia.boomoji.discover.vrfilm.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.widget.CustomVideoView;

public class BoomojiShareActivity_ViewBinding<T extends BoomojiShareActivity> implements Unbinder {
  /**
   * Null once unbind has run; a second unbind sees this and throws.
   */
  protected T target;

  /**
   * Clickable views are held here, separately from the activity's fields, so unbind can remove
   * their listeners after those fields are nulled.
   */
  private View nacBtnBackView;

  private View stickerSInstagramView;

  private View stickerSnapView;

  private View stickerSaveView;

  private View stickerShareView;

  private View imageSelectView;

  @UiThread
  public BoomojiShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from source, naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onClick'");
    // castView checks the view against Button and throws if it is another type.
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", Button.class);
    nacBtnBackView = view;
    // The debouncing listener suppresses rapid repeat clicks; every bound click goes to
    // target.onClick, which must tell the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.navTvTitle2 = Utils.findRequiredViewAsType(source, R.id.nav_tv_title2, "field 'navTvTitle2'", TextView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", CustomVideoView.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_share_progress, "field 'viewProgress'", ProgressBar.class);
    target.relVideo = Utils.findRequiredViewAsType(source, R.id.rel_video, "field 'relVideo'", CardView.class);
    // The share-target texts are bound as AppCompatTextView and also route to onClick.
    view = Utils.findRequiredView(source, R.id.sticker_s_instagram, "field 'stickerSInstagram' and method 'onClick'");
    target.stickerSInstagram = Utils.castView(view, R.id.sticker_s_instagram, "field 'stickerSInstagram'", AppCompatTextView.class);
    stickerSInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_snap, "field 'stickerSnap' and method 'onClick'");
    target.stickerSnap = Utils.castView(view, R.id.sticker_snap, "field 'stickerSnap'", AppCompatTextView.class);
    stickerSnapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", LinearLayout.class);
    // Left as a plain View, so no type check is made.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.sticker_save, "field 'stickerSave' and method 'onClick'");
    target.stickerSave = Utils.castView(view, R.id.sticker_save, "field 'stickerSave'", AppCompatTextView.class);
    stickerSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_share, "field 'stickerShare' and method 'onClick'");
    target.stickerShare = Utils.castView(view, R.id.sticker_share, "field 'stickerShare'", AppCompatTextView.class);
    stickerShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.stickerHide = Utils.findRequiredViewAsType(source, R.id.sticker_hide, "field 'stickerHide'", AppCompatTextView.class);
    target.smsTicker = Utils.findRequiredViewAsType(source, R.id.sms_ticker, "field 'smsTicker'", RelativeLayout.class);
    target.relBoomojiShare = Utils.findRequiredViewAsType(source, R.id.rel_boomoji_share, "field 'relBoomojiShare'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_select, "field 'imageSelect' and method 'onClick'");
    target.imageSelect = Utils.castView(view, R.id.image_select, "field 'imageSelect'", ImageView.class);
    imageSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nacBtnBack = null;
    target.navTvTitle2 = null;
    target.mVideoView = null;
    target.viewProgress = null;
    target.relVideo = null;
    target.stickerSInstagram = null;
    target.stickerSnap = null;
    target.relTitle = null;
    target.view = null;
    target.stickerSave = null;
    target.stickerShare = null;
    target.stickerHide = null;
    target.smsTicker = null;
    target.relBoomojiShare = null;
    target.imageSelect = null;

    // Listeners are removed so the detached views no longer refer to the activity through target.
    nacBtnBackView.setOnClickListener(null);
    nacBtnBackView = null;
    stickerSInstagramView.setOnClickListener(null);
    stickerSInstagramView = null;
    stickerSnapView.setOnClickListener(null);
    stickerSnapView = null;
    stickerSaveView.setOnClickListener(null);
    stickerSaveView = null;
    stickerShareView.setOnClickListener(null);
    stickerShareView = null;
    imageSelectView.setOnClickListener(null);
    imageSelectView = null;

    this.target = null;
  }
}
