/*
 * Connects the share view's layout to its fields and its click handler; ButterKnife builds it when
 * StickerSharePopView.loadView calls ButterKnife.bind. The constructor finds each required view in
 * the inflated source and stores it in the target's field. The seven clickable views get a
 * debouncing listener that forwards to onViewClicked and are kept in their own fields. unbind
 * reverses these steps and clears the target, so a second call throws.
 */
package com.telmetia.boomoji.discover.sticker.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class StickerSharePopView_ViewBinding<T extends StickerSharePopView> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it for null to detect a repeated call.
   */
  protected T target;

  /**
   * This field and the six below each hold one clickable view, kept so that unbind can remove its
   * listener; they are set only in the constructor.
   */
  private View view2131756287;

  private View view2131756288;

  private View view2131755840;

  private View view2131756289;

  private View view2131755841;

  private View view2131755843;

  private View view2131756031;

  @UiThread
  public StickerSharePopView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivShowPic = Utils.findRequiredViewAsType(source, R.id.iv_show_pic, "field 'ivShowPic'", SimpleDraweeView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sticker_ins_story, "field 'stickerInsStory' and method 'onViewClicked'");
    target.stickerInsStory = Utils.castView(view, R.id.sticker_ins_story, "field 'stickerInsStory'", AppCompatTextView.class);
    view2131756287 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been handed
    // off, then passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_ins_post, "field 'stickerInsPost' and method 'onViewClicked'");
    target.stickerInsPost = Utils.castView(view, R.id.sticker_ins_post, "field 'stickerInsPost'", AppCompatTextView.class);
    view2131756288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_snap, "field 'stickerSnap' and method 'onViewClicked'");
    target.stickerSnap = Utils.castView(view, R.id.sticker_snap, "field 'stickerSnap'", AppCompatTextView.class);
    view2131755840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider view is bound without a cast or a listener.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.sticker_sms, "field 'stickerSms' and method 'onViewClicked'");
    target.stickerSms = Utils.castView(view, R.id.sticker_sms, "field 'stickerSms'", AppCompatTextView.class);
    view2131756289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_save, "field 'stickerSave' and method 'onViewClicked'");
    target.stickerSave = Utils.castView(view, R.id.sticker_save, "field 'stickerSave'", AppCompatTextView.class);
    view2131755841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_share, "field 'stickerShare' and method 'onViewClicked'");
    target.stickerShare = Utils.castView(view, R.id.sticker_share, "field 'stickerShare'", AppCompatTextView.class);
    view2131755843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareContent = Utils.findRequiredViewAsType(source, R.id.share_content, "field 'shareContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sticker_cancel, "field 'stickerCancel' and method 'onViewClicked'");
    target.stickerCancel = Utils.castView(view, R.id.sticker_cancel, "field 'stickerCancel'", AppCompatTextView.class);
    view2131756031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLoandingVideo = Utils.findRequiredViewAsType(source, R.id.rl_loanding_video, "field 'rlLoandingVideo'", RelativeLayout.class);
  }

  /**
   * Must run on a bound instance; it nulls the target's fields first, then detaches the listeners,
   * then drops the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShowPic = null;
    target.tvShare = null;
    target.stickerInsStory = null;
    target.stickerInsPost = null;
    target.stickerSnap = null;
    target.view = null;
    target.stickerSms = null;
    target.stickerSave = null;
    target.stickerShare = null;
    target.shareContent = null;
    target.stickerCancel = null;
    target.rlLoandingVideo = null;

    // Removing each listener releases the view's reference to the anonymous listener, which holds
    // the target.
    view2131756287.setOnClickListener(null);
    view2131756287 = null;
    view2131756288.setOnClickListener(null);
    view2131756288 = null;
    view2131755840.setOnClickListener(null);
    view2131755840 = null;
    view2131756289.setOnClickListener(null);
    view2131756289 = null;
    view2131755841.setOnClickListener(null);
    view2131755841 = null;
    view2131755843.setOnClickListener(null);
    view2131755843 = null;
    view2131756031.setOnClickListener(null);
    view2131756031 = null;

    this.target = null;
  }
}
