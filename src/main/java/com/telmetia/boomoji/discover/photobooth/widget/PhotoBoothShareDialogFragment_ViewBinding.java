/*
 * Connects PhotoBoothShareDialogFragment to its layout by looking up nine views by id and
 * assigning each one, cast to the type shown, to the matching field of the fragment. The share
 * options, the save and cancel buttons, the preview image and the loading overlay are all bound
 * here. No click listeners are attached, so any click handling must be set up by the fragment on
 * these fields. unbind nulls every field so the fragment no longer holds views after its layout is
 * gone.
 */
package com.telmetia.boomoji.discover.photobooth.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoBoothShareDialogFragment_ViewBinding<T extends PhotoBoothShareDialogFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PhotoBoothShareDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view is not of the given
        // class, so layout and fields must change together.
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

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because target is nulled at the end of the first.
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

        this.target = null;
    }
}
