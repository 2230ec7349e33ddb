/*
 * Connects FriendsToolActivity's @BindView fields to the views in its layout. The constructor
 * finds each view by id under source, casts it to the field type and stores it on target, and
 * unbind clears the fields again. Utils.findRequiredViewAsType throws an exception naming the
 * field if an id is missing or has the wrong type, so every bound view must exist in the layout.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class FriendsToolActivity_ViewBinding<T extends FriendsToolActivity> implements Unbinder {
    /**
     * Set by the constructor and kept until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public FriendsToolActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.friendstoolSearchLayout = Utils.findRequiredViewAsType(source, R.id.friendstoolSearchLayout, "field 'friendstoolSearchLayout'", RelativeLayout.class);
        target.et_search_txt = Utils.findRequiredViewAsType(source, R.id.et_search_txt, "field 'et_search_txt'", EditText.class);
        target.iv_search_txt_close = Utils.findRequiredViewAsType(source, R.id.iv_search_txt_close, "field 'iv_search_txt_close'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.friendRecyclerview = Utils.findRequiredViewAsType(source, R.id.rv_friend_recycler_view, "field 'friendRecyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.friendstoolSearchLayout = null;
        target.et_search_txt = null;
        target.iv_search_txt_close = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.friendRecyclerview = null;

        this.target = null;
    }
}
