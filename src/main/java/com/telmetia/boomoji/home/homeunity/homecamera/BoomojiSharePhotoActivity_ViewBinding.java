/*
 * Binds the views of BoomojiSharePhotoActivity's layout to the activity's fields and wires the
 * back button, then clears all of it again in unbind. The constructor must get the activity's
 * inflated root as source. Each lookup throws an exception naming the field if the id is absent or
 * the view has the wrong type. unbind is the matching teardown and may run only once per binding.
 */
package com.telmetia.boomoji.home.homeunity.homecamera;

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
import com.facebook.drawee.view.SimpleDraweeView;

public class BoomojiSharePhotoActivity_ViewBinding<T extends BoomojiSharePhotoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can detach the click listener after the target's field has been set
     * to null.
     */
    private View nacBtnBackView;

    @UiThread
    public BoomojiSharePhotoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message when the id is missing, and it
        // names both the field and the click method.
        view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onClick'");
        target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", Button.class);
        nacBtnBackView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so the activity's onClick
        // fires once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.navTvTitle2 = Utils.findRequiredViewAsType(source, R.id.nav_tv_title2, "field 'navTvTitle2'", TextView.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", RelativeLayout.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.recycleShare = Utils.findRequiredViewAsType(source, R.id.recycle_share, "field 'recycleShare'", RecyclerView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", CustomVideoView.class);
        target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_share_progress, "field 'viewProgress'", ProgressBar.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.relVideo = Utils.findRequiredViewAsType(source, R.id.rel_video, "field 'relVideo'", CardView.class);
        target.relBoomojiShare = Utils.findRequiredViewAsType(source, R.id.rel_boomoji_share, "field 'relBoomojiShare'", RelativeLayout.class);
        target.sdv_loading = Utils.findRequiredViewAsType(source, R.id.sdv_photoloading, "field 'sdv_loading'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nacBtnBack = null;
        target.navTvTitle2 = null;
        target.topTitle = null;
        target.emptyview = null;
        target.tvShare = null;
        target.recycleShare = null;
        target.mVideoView = null;
        target.viewProgress = null;
        target.ivPhoto = null;
        target.relVideo = null;
        target.relBoomojiShare = null;
        target.sdv_loading = null;

        // Removing the listener cuts the reference from the button to the anonymous listener,
        // which captures target.
        nacBtnBackView.setOnClickListener(null);
        nacBtnBackView = null;

        this.target = null;
    }
}
