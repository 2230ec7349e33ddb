/*
 * Binds the five view fields of BumpRetryDialog to their layout ids and sends clicks on text_ok
 * and text_cancel to the dialog's onClick. The constructor is meant for the UI thread. unbind
 * nulls the fields, removes both listeners, and throws if the bindings were already cleared.
 */
package com.telmetia.boomoji.Friends.bump.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.humrousz.sequence.AnimationImageView;

public class BumpRetryDialog_ViewBinding<T extends BumpRetryDialog> implements Unbinder {
    protected T target;

    /**
     * These keep the text_ok and text_cancel views so unbind can detach their listeners.
     */
    private View view2131756009;
    private View view2131755445;

    @UiThread
    public BumpRetryDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The layout view must be an AnimationImageView, because loadInviteFriend sets a sequence
        // drawable on it; a view of any other type makes this lookup throw.
        target.image_guide_friend = Utils.findRequiredViewAsType(source, R.id.image_guide_friend, "field 'image_guide_friend'", AnimationImageView.class);
        target.guideMessage = Utils.findRequiredViewAsType(source, R.id.guide_message, "field 'guideMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_ok, "field 'textOk' and method 'onClick'");
        target.textOk = Utils.castView(view, R.id.text_ok, "field 'textOk'", TextView.class);
        view2131756009 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
        // Unlike the help dialog's binding, text_cancel is also stored in a dialog field,
        // textCancel, so unbind must null it too.
        view = Utils.findRequiredView(source, R.id.text_cancel, "field 'textCancel' and method 'onClick'");
        target.textCancel = Utils.castView(view, R.id.text_cancel, "field 'textCancel'", TextView.class);
        view2131755445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.image_guide_friend = null;
        target.guideMessage = null;
        target.textOk = null;
        target.imageClose = null;
        target.textCancel = null;

        // Listeners are removed before the references are dropped, so neither view can call
        // onClick on the dialog after unbind.
        view2131756009.setOnClickListener(null);
        view2131756009 = null;
        view2131755445.setOnClickListener(null);
        view2131755445 = null;

        this.target = null;
    }
}
