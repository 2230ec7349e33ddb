/*
 * Looks up the nine views of the sticker share dialog and assigns them to the fragment's fields.
 * These are the cancel, share and save buttons, the sms, snap, ins post and ins story buttons, the
 * preview image and the loading overlay. unbind sets all of them back to null and can run only
 * once.
 */
package com.telmetia.boomoji.discover.sticker.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetia.boomoji.R;

public class StickerShareDialogFragment_ViewBinding<T extends StickerShareDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StickerShareDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws on an absent or mistyped view. One layout change can therefore fail the
    // whole bind, and the order of lookups only decides which field is reported first.
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.sticker_cancel, "field 'cancelButton'", AppCompatTextView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.sticker_share, "field 'shareButton'", AppCompatTextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.sticker_save, "field 'saveButton'", AppCompatTextView.class);
    target.stickerSms = Utils.findRequiredViewAsType(source, R.id.sticker_sms, "field 'stickerSms'", AppCompatTextView.class);
    target.stickerSnap = Utils.findRequiredViewAsType(source, R.id.sticker_snap, "field 'stickerSnap'", AppCompatTextView.class);
    target.stickerInsPost = Utils.findRequiredViewAsType(source, R.id.sticker_ins_post, "field 'stickerInsPost'", AppCompatTextView.class);
    target.stickerInsStory = Utils.findRequiredViewAsType(source, R.id.sticker_ins_story, "field 'stickerInsStory'", AppCompatTextView.class);
    target.ivShowPic = Utils.findRequiredViewAsType(source, R.id.iv_show_pic, "field 'ivShowPic'", SimpleDraweeView.class);
    // The field rlLoadingVideo is bound to the id rl_loanding_video exactly as spelled. Renaming
    // that id in the layout requires the same change here.
    target.rlLoadingVideo = Utils.findRequiredViewAsType(source, R.id.rl_loanding_video, "field 'rlLoadingVideo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelButton = null;
    target.shareButton = null;
    target.saveButton = null;
    target.stickerSms = null;
    target.stickerSnap = null;
    target.stickerInsPost = null;
    target.stickerInsStory = null;
    target.ivShowPic = null;
    target.rlLoadingVideo = null;

    this.target = null;
  }
}
