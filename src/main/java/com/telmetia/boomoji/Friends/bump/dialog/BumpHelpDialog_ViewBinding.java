/*
 * Connects a BumpHelpDialog to its inflated layout. The constructor looks up each bound view by
 * id, stores it in the dialog's package-visible fields, and sends clicks on text_ok and
 * text_cancel to the dialog's onClick. unbind reverses all of this. The constructor is meant for
 * the UI thread, and unbind works only once.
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

public class BumpHelpDialog_ViewBinding<T extends BumpHelpDialog> implements Unbinder {
    protected T target;

    /**
     * These hold the text_ok and text_cancel views so unbind can detach their listeners;
     * text_cancel has no field on the dialog itself.
     */
    private View view2131756009;
    private View view2131755445;

    @UiThread
    public BumpHelpDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.guideMessage = Utils.findRequiredViewAsType(source, R.id.guide_message, "field 'guideMessage'", TextView.class);
        // The description string is used in the exception message thrown when the id is missing
        // from the layout or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.text_ok, "field 'textOk' and method 'onClick'");
        target.textOk = Utils.castView(view, R.id.text_ok, "field 'textOk'", TextView.class);
        view2131756009 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable task it posts, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.text_cancel, "method 'onClick'");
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
        // A second call throws, because the first call nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.guideMessage = null;
        target.textOk = null;
        target.imageClose = null;

        view2131756009.setOnClickListener(null);
        view2131756009 = null;
        view2131755445.setOnClickListener(null);
        view2131755445 = null;

        this.target = null;
    }
}
