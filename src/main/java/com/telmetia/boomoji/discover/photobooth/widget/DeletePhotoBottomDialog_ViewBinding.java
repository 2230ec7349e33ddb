/*
 * Connects DeletePhotoBottomDialog to its inflated layout. The constructor finds the remove and
 * cancel views, stores them in the dialog's fields and routes their clicks to the dialog's
 * onClick. unbind reverses all of this.
 */
package com.telmetia.boomoji.discover.photobooth.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class DeletePhotoBottomDialog_ViewBinding<T extends DeletePhotoBottomDialog> implements Unbinder {
    protected T target;

    private View textRemovePhotoView;
    private View tvCancelView;

    @UiThread
    public DeletePhotoBottomDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout. The description string
        // names the field and method, so the exception message shows what needed the view.
        view = Utils.findRequiredView(source, R.id.text_remove_photo, "field 'textDeletePhoto' and method 'onClick'");
        target.textDeletePhoto = Utils.castView(view, R.id.text_remove_photo, "field 'textDeletePhoto'", TextView.class);
        textRemovePhotoView = view;
        // The clicked view is passed through, so onClick's switch on its id chooses remove or
        // cancel. DebouncingOnClickListener drops a second click that arrives before the first is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // unbind can run only once per binding, because the target is cleared at the end and a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textDeletePhoto = null;
        target.tvCancel = null;

        // Clearing the listeners drops the anonymous classes that hold the target, so the dialog
        // can be released.
        textRemovePhotoView.setOnClickListener(null);
        textRemovePhotoView = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

        this.target = null;
    }

}
