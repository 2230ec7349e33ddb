/*
 * Wires RecentVisitorsActivity's bound fields to views found under a source view and routes taps
 * on the back image to onViewClicked. unbind clears those references and the listener again. The
 * constructor must run before unbind, and unbind only once.
 */
package com.telmetia.boomoji.home.visitors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class RecentVisitorsActivity_ViewBinding<T extends RecentVisitorsActivity> implements Unbinder {
    protected T target;

    private View view2131755795;

    @UiThread
    public RecentVisitorsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout.
        // A layout change that drops this view therefore fails when binding, not later.
        view = Utils.findRequiredView(source, R.id.recent_visitors_back_iv, "field 'recentVisitorsBackIv' and method 'onViewClicked'");
        target.recentVisitorsBackIv = Utils.castView(view, R.id.recent_visitors_back_iv, "field 'recentVisitorsBackIv'", AppCompatImageView.class);
        // The back view is kept so unbind can remove its click listener.
        view2131755795 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.recentVisitorsTitleTv = Utils.findRequiredViewAsType(source, R.id.recent_visitors_title_tv, "field 'recentVisitorsTitleTv'", AppCompatTextView.class);
        target.tvTotalVistor = Utils.findRequiredViewAsType(source, R.id.tv_total_vistor, "field 'tvTotalVistor'", TextView.class);
        target.recentVisitorsRv = Utils.findRequiredViewAsType(source, R.id.recent_visitors_rv, "field 'recentVisitorsRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recentVisitorsBackIv = null;
        target.recentVisitorsTitleTv = null;
        target.tvTotalVistor = null;
        target.recentVisitorsRv = null;


        view2131755795.setOnClickListener(null);
        view2131755795 = null;

        this.target = null;
    }
}
