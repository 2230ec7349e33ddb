/*
 * Binds the views of an inflated treasure-box layout onto a TreasureBoxFragment's fields and
 * routes clicks on the commit and close views to the fragment's onViewClicked. The constructor
 * must run on the UI thread after the layout exists; each required lookup fails with an exception
 * if its id is missing or has another view type. The fields dialogCommitView and closeView keep
 * the two clickable views so unbind can detach their listeners. unbind nulls every bound field,
 * removes both listeners and clears target, so it can succeed only once.
 */
package com.telmetia.boomoji.coins.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class TreasureBoxFragment_ViewBinding<T extends TreasureBoxFragment> implements Unbinder {
    /**
     * Bound fragment; stays non-null from construction until unbind, which uses null here to
     * detect a second call.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener even after the fragment's own dialogCommitTv
     * field has been nulled.
     */
    private View dialogCommitView;
    private View closeView;

    @UiThread
    public TreasureBoxFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.treasureBoxBgImage = Utils.findRequiredViewAsType(source, R.id.treasure_box_bg_image, "field 'treasureBoxBgImage'", ImageView.class);
        target.treasureBoxTitleTv = Utils.findRequiredViewAsType(source, R.id.treasure_box_title_tv, "field 'treasureBoxTitleTv'", TextView.class);
        target.treasureBoxContentTv = Utils.findRequiredViewAsType(source, R.id.treasure_box_content_tv, "field 'treasureBoxContentTv'", TextView.class);
        target.treasureBoxGetcoinsTv = Utils.findRequiredViewAsType(source, R.id.treasure_box_getcoins_tv, "field 'treasureBoxGetcoinsTv'", TextView.class);
        // Looked up as a plain View first so one reference can be cast into the field, saved for
        // unbinding and given the listener.
        View view = Utils.findRequiredView(source, R.id.dialog_commit_tv, "field 'dialogCommitTv' and method 'onViewClicked'");
        target.dialogCommitTv = Utils.castView(view, R.id.dialog_commit_tv, "field 'dialogCommitTv'", TextView.class);
        dialogCommitView = view;
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind removes it; quick repeated clicks are filtered before doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The commit and close views both call this same method, so the fragment must tell
                // them apart by the clicked view, for example by its id.
                target.onViewClicked(clicked);
            }
        });
        target.friendsSizeTv = Utils.findRequiredViewAsType(source, R.id.friends_size_tv, "field 'friendsSizeTv'", TextView.class);
        target.friendsTotalTv = Utils.findRequiredViewAsType(source, R.id.friends_total_tv, "field 'friendsTotalTv'", TextView.class);
        target.daysSizeTv = Utils.findRequiredViewAsType(source, R.id.days_size_tv, "field 'daysSizeTv'", TextView.class);
        target.daysTotalSizeTv = Utils.findRequiredViewAsType(source, R.id.days_total_size_tv, "field 'daysTotalSizeTv'", TextView.class);
        target.openConditionLayout = Utils.findRequiredViewAsType(source, R.id.open_condition_layout, "field 'openConditionLayout'", LinearLayout.class);
        target.conditionNameLayout = Utils.findRequiredViewAsType(source, R.id.condition_name_layout, "field 'conditionNameLayout'", LinearLayout.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", ConstraintLayout.class);
        // Same three steps as for the commit view: find, cast into closeIv, store for unbind, then
        // attach a listener.
        View view2 = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
        target.closeIv = Utils.castView(view2, R.id.close_iv, "field 'closeIv'", ImageView.class);
        closeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.treasureBoxIv = Utils.findRequiredViewAsType(source, R.id.treasure_box_iv, "field 'treasureBoxIv'", ImageView.class);
        target.coinsImage = Utils.findRequiredViewAsType(source, R.id.coins_image, "field 'coinsImage'", ImageView.class);
        target.treasureBoxCoinsSizeTv = Utils.findRequiredViewAsType(source, R.id.treasure_box_coins_size_tv, "field 'treasureBoxCoinsSizeTv'", TextView.class);
        target.treasureBoxContentLl = Utils.findRequiredViewAsType(source, R.id.treasure_box_content_ll, "field 'treasureBoxContentLl'", LinearLayout.class);
        target.coinsSmallImage = Utils.findRequiredViewAsType(source, R.id.coins_small_image, "field 'coinsSmallImage'", ImageView.class);
        target.treasureBoxCoinsSmallSizeTv = Utils.findRequiredViewAsType(source, R.id.treasure_box_coins_small_size_tv, "field 'treasureBoxCoinsSmallSizeTv'", TextView.class);
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
        target.booIcon = Utils.findRequiredViewAsType(source, R.id.boo_icon, "field 'booIcon'", RelativeLayout.class);
        target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
        target.isFinishfriendIv = Utils.findRequiredViewAsType(source, R.id.is_finishfriend_iv, "field 'isFinishfriendIv'", ImageView.class);
        target.isFinishdaysIv = Utils.findRequiredViewAsType(source, R.id.is_finishdays_iv, "field 'isFinishdaysIv'", ImageView.class);
        target.isSignIv = Utils.findRequiredViewAsType(source, R.id.is_sign_iv, "field 'isSignIv'", ImageView.class);
        target.friendSizeLl = Utils.findRequiredViewAsType(source, R.id.friend_size_ll, "field 'friendSizeLl'", LinearLayout.class);
        target.daySizeLl = Utils.findRequiredViewAsType(source, R.id.day_size_ll, "field 'daySizeLl'", LinearLayout.class);
    }

    /**
     * Order matters: target is read and checked first, then fields and listeners are cleared, and
     * target is nulled last so a repeat call hits the guard.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the fields were already cleared, throws instead of failing
        // on the null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.treasureBoxBgImage = null;
        target.treasureBoxTitleTv = null;
        target.treasureBoxContentTv = null;
        target.treasureBoxGetcoinsTv = null;
        target.dialogCommitTv = null;
        target.friendsSizeTv = null;
        target.friendsTotalTv = null;
        target.daysSizeTv = null;
        target.daysTotalSizeTv = null;
        target.openConditionLayout = null;
        target.conditionNameLayout = null;
        target.parentLayout = null;
        target.closeIv = null;
        target.treasureBoxIv = null;
        target.coinsImage = null;
        target.treasureBoxCoinsSizeTv = null;
        target.treasureBoxContentLl = null;
        target.coinsSmallImage = null;
        target.treasureBoxCoinsSmallSizeTv = null;
        target.contentLl = null;
        target.booIcon = null;
        target.tvSignUp = null;
        target.isFinishfriendIv = null;
        target.isFinishdaysIv = null;
        target.isSignIv = null;
        target.friendSizeLl = null;
        target.daySizeLl = null;

        // Detaching the listeners drops the captured fragment reference held by each view.
        dialogCommitView.setOnClickListener(null);
        dialogCommitView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
