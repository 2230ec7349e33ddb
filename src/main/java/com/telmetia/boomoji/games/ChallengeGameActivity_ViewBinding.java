/*
 * Binds an activity's view fields from a layout root. Each required view is looked up by id and
 * checked against the expected type, failing with a message that names the field if it is missing
 * or of another type. The two close icons also get debounced click listeners that forward to the
 * target's onViewClicked. unbind clears every field and listener and may run only once.
 */
package com.telmetia.boomoji.games;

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
import com.telmetia.boomoji.games.widget.ProgressView;

public class ChallengeGameActivity_ViewBinding<T extends ChallengeGameActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener. The next field serves the same
     * purpose for the second close icon.
     */
    private View view2131755483;

    private View view2131755485;

    @UiThread
    public ChallengeGameActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Temporary reused for the two views that need both a field and a click listener.
        View view;
        target.flUnitylay = Utils.findRequiredViewAsType(source, R.id.fl_unitylay, "field 'flUnitylay'", RelativeLayout.class);
        target.dwebview = Utils.findRequiredViewAsType(source, R.id.dwebview, "field 'dwebview'", MyDWebView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.spv = Utils.findRequiredViewAsType(source, R.id.spv, "field 'spv'", ProgressView.class);
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", ConstraintLayout.class);
        // findRequiredView followed by castView keeps the untyped View at hand for the listener
        // setup below, where findRequiredViewAsType alone would not.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view2131755483 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has
        // been handled. Both close icons call the same onViewClicked, which gets the clicked view
        // to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nativeIcon = Utils.findRequiredViewAsType(source, R.id.nativeIcon, "field 'nativeIcon'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close_1, "field 'ivClose1' and method 'onViewClicked'");
        target.ivClose1 = Utils.castView(view, R.id.iv_close_1, "field 'ivClose1'", ImageView.class);
        view2131755485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nativeIcon1 = Utils.findRequiredViewAsType(source, R.id.nativeIcon_1, "field 'nativeIcon1'", LinearLayout.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a second unbind throws instead
        // of touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.flUnitylay = null;
        target.dwebview = null;
        target.avatar = null;
        target.username = null;
        target.spv = null;
        target.llLayout = null;
        target.ivClose = null;
        target.nativeIcon = null;
        target.ivClose1 = null;
        target.nativeIcon1 = null;
        target.code = null;

        // Listeners are removed before the references are dropped so the views stop calling into
        // the target.
        view2131755483.setOnClickListener(null);
        view2131755483 = null;
        view2131755485.setOnClickListener(null);
        view2131755485 = null;

        // Clearing target last is what makes any later unbind call hit the check above.
        this.target = null;
    }
}
