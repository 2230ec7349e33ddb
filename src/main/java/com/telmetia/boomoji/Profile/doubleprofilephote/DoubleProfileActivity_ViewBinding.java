/*
 * Connects DoubleProfileActivity's annotated fields to its layout. The constructor looks up five
 * required views by id, casts each to its field type, and wires a debounced click on the toolbar
 * back icon to onViewClicked. unbind nulls those fields, removes the click listener and clears the
 * target, so a second unbind throws.
 */
package com.telmetia.boomoji.Profile.doubleprofilephote;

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

public class DoubleProfileActivity_ViewBinding<T extends DoubleProfileActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the clicked view so unbind can remove its listener.
     */
    private View view2131755510;

    @UiThread
    public DoubleProfileActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.rlDoubleProfileUnityView = Utils.findRequiredViewAsType(source, R.id.rl_double_profile_unity_view, "field 'rlDoubleProfileUnityView'", RelativeLayout.class);
        target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_tool_bar_left, "field 'ivToolBarLeft' and method 'onViewClicked'");
        target.ivToolBarLeft = Utils.castView(view, R.id.iv_tool_bar_left, "field 'ivToolBarLeft'", ImageView.class);
        view2131755510 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so onViewClicked is not run twice for
        // one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rcDoubleProfile = Utils.findRequiredViewAsType(source, R.id.rv_double_profile, "field 'rcDoubleProfile'", RecyclerView.class);
        target.llDoubleProfilePhoto = Utils.findRequiredViewAsType(source, R.id.ll_double_profile_photo, "field 'llDoubleProfilePhoto'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is null only after an earlier unbind, so calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlDoubleProfileUnityView = null;
        target.tvTitle4 = null;
        target.ivToolBarLeft = null;
        target.rcDoubleProfile = null;
        target.llDoubleProfilePhoto = null;

        view2131755510.setOnClickListener(null);
        view2131755510 = null;

        this.target = null;
    }
}
