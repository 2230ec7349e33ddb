/*
 * Binds the share-video screen's views onto a BoomojiShareVideoActivity: the constructor finds
 * each required view by id under source, casts it and stores it in the target's field, and routes
 * the back button's clicks to target.onClick() through a debouncing listener. unbind() reverses
 * this by nulling every bound field, detaching the back button's listener and dropping the target,
 * so it may run only once after construction.
 */
package com.telmetia.boomoji.Friends.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.widget.CustomVideoView;

public class BoomojiShareVideoActivity_ViewBinding<T extends BoomojiShareVideoActivity> implements Unbinder {
  protected T target;

  private View viewNacBtnBack;

  @UiThread
  public BoomojiShareVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onClick'");
    target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", Button.class);
    // The back button is also kept here so unbind can still clear its listener after
    // target.nacBtnBack has been nulled.
    viewNacBtnBack = view;
    // The debouncing listener drops rapid repeat taps before calling doClick, so onClick runs once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.navTvTitle2 = Utils.findRequiredViewAsType(source, R.id.nav_tv_title2, "field 'navTvTitle2'", TextView.class);
    target.imageSelect = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'imageSelect'", ImageView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", RelativeLayout.class);
    target.recycleShare = Utils.findRequiredViewAsType(source, R.id.recycle_share, "field 'recycleShare'", RecyclerView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", CustomVideoView.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_share_progress, "field 'viewProgress'", ProgressBar.class);
    target.relVideo = Utils.findRequiredViewAsType(source, R.id.rel_video, "field 'relVideo'", CardView.class);
    target.relBoomojiShare = Utils.findRequiredViewAsType(source, R.id.rel_boomoji_share, "field 'relBoomojiShare'", RelativeLayout.class);
    target.text_set_bizhi = Utils.findRequiredViewAsType(source, R.id.text_set_bizhi, "field 'text_set_bizhi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nacBtnBack = null;
    target.navTvTitle2 = null;
    target.imageSelect = null;
    target.topTitle = null;
    target.recycleShare = null;
    target.mVideoView = null;
    target.viewProgress = null;
    target.relVideo = null;
    target.relBoomojiShare = null;
    target.text_set_bizhi = null;

    // Removing the listener stops the retained view from referencing the target through the
    // anonymous listener.
    viewNacBtnBack.setOnClickListener(null);
    viewNacBtnBack = null;

    this.target = null;
  }
}
