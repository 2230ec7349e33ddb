/*
 * Binds BoomojiBumpActivity's views from a layout root: each required view is looked up by id and
 * cast into the activity's fields. Clicks on the back button and the help text go to the
 * activity's onClick through debouncing listeners. unbind undoes this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.telmetia.boomoji.Friends.bump;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Kept until unbind; null afterwards marks the bindings as cleared.
 */
public class BoomojiBumpActivity_ViewBinding<T extends BoomojiBumpActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back-button view, so that unbind can detach its click listener.
     */
    private View view2131755334;

    /**
     * Holds the help-text view, so that unbind can detach its click listener.
     */
    private View view2131755356;

    @UiThread
    public BoomojiBumpActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; its message names the
        // field and the method that needed it.
        view = Utils.findRequiredView(source, R.id.nac_btn_back, "field 'nacBtnBack' and method 'onClick'");
        target.nacBtnBack = Utils.castView(view, R.id.nac_btn_back, "field 'nacBtnBack'", Button.class);
        view2131755334 = view;
        // ButterKnife's debouncing listener suppresses rapid repeated clicks before calling
        // doClick, which passes the clicked view to onClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        }
        );
        target.navTvTitle2 = Utils.findRequiredViewAsType(source, R.id.nav_tv_title2, "field 'navTvTitle2'", TextView.class);
        target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
        target.imageGuideFriend = Utils.findRequiredViewAsType(source, R.id.image_guide_friend, "field 'imageGuideFriend'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.text_help, "field 'textHelp' and method 'onClick'");
        target.textHelp = Utils.castView(view, R.id.text_help, "field 'textHelp'", TextView.class);
        view2131755356 = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        }
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call, or a call after clearing, throws instead of touching null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nacBtnBack = null;
        target.navTvTitle2 = null;
        target.rlBg = null;
        target.imageGuideFriend = null;
        target.textHelp = null;

        // Listeners are detached before the view references are dropped, so the views no longer
        // call into the activity.
        view2131755334.setOnClickListener(null);
        view2131755334 = null;
        view2131755356.setOnClickListener(null);
        view2131755356 = null;

        this.target = null;
    }
}
