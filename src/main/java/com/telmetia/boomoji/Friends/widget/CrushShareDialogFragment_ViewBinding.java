/*
 * Fills and clears the @BindView fields of a CrushShareDialogFragment, and ButterKnife.bind in
 * onCreateView finds this class by its name. The constructor looks up each view in the inflated
 * layout by id and casts it to the field's type. findRequiredViewAsType throws when an id is
 * missing or the view has another type, so binding fails at once rather than leaving a null field.
 * unbind() nulls every view field so the fragment no longer holds the views.
 */
package com.telmetia.boomoji.Friends.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CrushShareDialogFragment_ViewBinding<T extends CrushShareDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CrushShareDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each quoted field description is used only in the error raised when that view is missing or
    // has the wrong type.
    target.stickerInsPost = Utils.findRequiredViewAsType(source, R.id.sticker_ins_post, "field 'stickerInsPost'", AppCompatTextView.class);
    target.stickerInsStory = Utils.findRequiredViewAsType(source, R.id.sticker_ins_story, "field 'stickerInsStory'", AppCompatTextView.class);
    target.stickerSnap = Utils.findRequiredViewAsType(source, R.id.sticker_snap, "field 'stickerSnap'", AppCompatTextView.class);
    target.stickerSms = Utils.findRequiredViewAsType(source, R.id.sticker_sms, "field 'stickerSms'", AppCompatTextView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.sticker_share, "field 'shareButton'", AppCompatTextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.sticker_save, "field 'saveButton'", AppCompatTextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.sticker_cancel, "field 'cancelButton'", AppCompatTextView.class);
    target.ivShowPic = Utils.findRequiredViewAsType(source, R.id.iv_show_pic, "field 'ivShowPic'", SimpleDraweeView.class);
    target.rlLoadingVideo = Utils.findRequiredViewAsType(source, R.id.rl_loanding_video, "field 'rlLoadingVideo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.stickerInsPost = null;
    target.stickerInsStory = null;
    target.stickerSnap = null;
    target.stickerSms = null;
    target.shareButton = null;
    target.saveButton = null;
    target.cancelButton = null;
    target.ivShowPic = null;
    target.rlLoadingVideo = null;

    // Clearing target is what makes a second unbind() call throw.
    this.target = null;
  }
}
