/*
 * Connects DoubleStickersActivity's view fields to the views found in the source layout, and sends
 * toolbar back-button taps to onViewClicked through a debouncing click listener. unbind reverses
 * the work: it nulls the fields, removes the listener and drops the target, and may be called only
 * once.
 */
package com.telmetia.boomoji.Profile.doublestickers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class DoubleStickersActivity_ViewBinding<T extends DoubleStickersActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back-button view so unbind can remove its click listener.
     */
    private View view2131755510;

    @UiThread
    public DoubleStickersActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.rlDoubleStickersUnityView = Utils.findRequiredViewAsType(source, R.id.rl_double_stickers_unity_view, "field 'rlDoubleStickersUnityView'", RelativeLayout.class);
        target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
        // The view is found once and then cast, because it is used both as the ivToolBarLeft field
        // and as the click source.
        view = Utils.findRequiredView(source, R.id.iv_tool_bar_left, "field 'ivToolBarLeft' and method 'onViewClicked'");
        target.ivToolBarLeft = Utils.castView(view, R.id.iv_tool_bar_left, "field 'ivToolBarLeft'", ImageView.class);
        view2131755510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.rvDoubleStickers = Utils.findRequiredViewAsType(source, R.id.rv_double_stickers, "field 'rvDoubleStickers'", RecyclerView.class);
        target.llDoubleStickers = Utils.findRequiredViewAsType(source, R.id.ll_double_stickers, "field 'llDoubleStickers'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlDoubleStickersUnityView = null;
        target.tvTitle4 = null;
        target.ivToolBarLeft = null;
        target.rvDoubleStickers = null;
        target.llDoubleStickers = null;

        // Clearing the listener stops the view from holding a reference to the activity after
        // unbind.
        view2131755510.setOnClickListener(null);
        view2131755510 = null;

        this.target = null;
    }
}
