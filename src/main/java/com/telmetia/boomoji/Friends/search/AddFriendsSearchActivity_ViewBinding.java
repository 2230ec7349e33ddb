/*
 * Finds each bound view by id in the source view and stores it in the matching
 * AddFriendsSearchActivity field, then clears those fields again on unbind. ButterKnife.bind(this)
 * in the activity's onCreate creates it, so every field is set before initView runs.
 */
package com.telmetia.boomoji.Friends.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class AddFriendsSearchActivity_ViewBinding<T extends AddFriendsSearchActivity> implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect a second call.
     */
    protected T target;

    @UiThread
    public AddFriendsSearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is missing or the
        // view has another type, so a layout mismatch shows up at bind time.
        target.et_search_txt = Utils.findRequiredViewAsType(source, R.id.et_search_txt, "field 'et_search_txt'", EditText.class);
        target.iv_search_txt_close = Utils.findRequiredViewAsType(source, R.id.iv_search_txt_close, "field 'iv_search_txt_close'", ImageView.class);
        target.meFriendsSearchTipLayout = Utils.findRequiredViewAsType(source, R.id.meFriendsSearchTipLayout, "field 'meFriendsSearchTipLayout'", LinearLayout.class);
        target.meFriendsSearchTipName = Utils.findRequiredViewAsType(source, R.id.meFriendsSearchTipName, "field 'meFriendsSearchTipName'", TextView.class);
        target.meFriendsSearchTipValue = Utils.findRequiredViewAsType(source, R.id.meFriendsSearchTipValue, "field 'meFriendsSearchTipValue'", TextView.class);
        target.meFriendsSearchNoResult = Utils.findRequiredViewAsType(source, R.id.meFriendsSearchNoResult, "field 'meFriendsSearchNoResult'", LinearLayout.class);
        target.meFriendsSearchNoResultText = Utils.findRequiredViewAsType(source, R.id.meFriendsSearchNoResultText, "field 'meFriendsSearchNoResultText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.friend_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.meSearchBg = Utils.findRequiredViewAsType(source, R.id.meSearchBg, "field 'meSearchBg'", ImageView.class);
        // These two are kept as plain View, so no type is checked for them.
        target.mCancelView = Utils.findRequiredView(source, R.id.addfriends_cancel, "field 'mCancelView'");
        target.rel_title_view = Utils.findRequiredView(source, R.id.rel_title_view, "field 'rel_title_view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every field so the activity no longer holds the views.
        target.et_search_txt = null;
        target.iv_search_txt_close = null;
        target.meFriendsSearchTipLayout = null;
        target.meFriendsSearchTipName = null;
        target.meFriendsSearchTipValue = null;
        target.meFriendsSearchNoResult = null;
        target.meFriendsSearchNoResultText = null;
        target.recyclerView = null;
        target.meSearchBg = null;
        target.mCancelView = null;
        target.rel_title_view = null;

        this.target = null;
    }
}
