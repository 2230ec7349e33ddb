/*
 * Connects a SaveBottomDialog to its inflated view. The constructor finds four required views by
 * id and stores them in the target's fields. It attaches click listeners to the GIF, video and
 * cancel text views, and each calls the target's onClick with the clicked view, which branches on
 * that view's id. The loading container is bound without a listener. References to the three
 * clicked views are kept so that unbind can remove their listeners; unbind nulls everything and
 * throws IllegalStateException if called a second time.
 */
package com.telmetia.boomoji.discover.sticker.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class SaveBottomDialog_ViewBinding<T extends SaveBottomDialog> implements Unbinder {
  protected T target;

  private View textSaveGifView;

  private View textSaveVideoView;

  private View tvCancelView;

  @UiThread
  public SaveBottomDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and the method in the message.
    view = Utils.findRequiredView(source, R.id.text_save_gif, "field 'textSaveGif' and method 'onClick'");
    target.textSaveGif = Utils.castView(view, R.id.text_save_gif, "field 'textSaveGif'", TextView.class);
    textSaveGifView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until a reset posted to
    // the main thread has run, so a fast double tap on save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_save_video, "field 'textSaveVideo' and method 'onClick'");
    target.textSaveVideo = Utils.castView(view, R.id.text_save_video, "field 'textSaveVideo'", TextView.class);
    textSaveVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The loading container is found by type alone, with no click listener and no stored
    // reference, so unbind only nulls the target's field.
    target.rlLoadingVideo = Utils.findRequiredViewAsType(source, R.id.rl_loanding_video, "field 'rlLoadingVideo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textSaveGif = null;
    target.textSaveVideo = null;
    target.tvCancel = null;
    target.rlLoadingVideo = null;

    textSaveGifView.setOnClickListener(null);
    textSaveGifView = null;
    textSaveVideoView.setOnClickListener(null);
    textSaveVideoView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
