/*
 * Binds the ten view fields of BumpOpenDialog to their layout ids and sends clicks on image_close,
 * rel_message and rel_message_location to the dialog's onClick. The constructor fills the fields
 * and keeps the three clickable views in private fields. unbind clears every field, removes the
 * three listeners, and throws if the bindings were already cleared. Every lookup is required, so
 * the layout must contain all ten ids, each with a view of the declared type.
 */
package com.telmetia.boomoji.Friends.bump.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class BumpOpenDialog_ViewBinding<T extends BumpOpenDialog> implements Unbinder {
    protected T target;

    /**
     * These hold the image_close, rel_message and rel_message_location views, in that order, so
     * unbind can remove their click listeners.
     */
    private View view2131756006;
    private View view2131756047;
    private View view2131756050;

    @UiThread
    public BumpOpenDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.image_guide_friend = Utils.findRequiredViewAsType(source, R.id.image_guide_friend, "field 'image_guide_friend'", ImageView.class);
        target.guideMessage = Utils.findRequiredViewAsType(source, R.id.guide_message, "field 'guideMessage'", TextView.class);
        // A view that both fills a field and takes a click is found once and then cast, so the
        // same object goes into the field and receives the listener.
        view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onClick'");
        target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
        view2131756006 = view;
        // Each listener passes the clicked view to onClick, which chooses its branch from
        // view.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imageGuide = Utils.findRequiredViewAsType(source, R.id.image_guide, "field 'imageGuide'", LinearLayout.class);
        target.textBlue = Utils.findRequiredViewAsType(source, R.id.text_blue, "field 'textBlue'", TextView.class);
        target.textLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", TextView.class);
        target.imageBlue = Utils.findRequiredViewAsType(source, R.id.image_blue, "field 'imageBlue'", ImageView.class);
        // onCreateView may later disable relMessage; the listener stays attached, but a disabled
        // view does not deliver the click.
        view = Utils.findRequiredView(source, R.id.rel_message, "field 'relMessage' and method 'onClick'");
        target.relMessage = Utils.castView(view, R.id.rel_message, "field 'relMessage'", RelativeLayout.class);
        view2131756047 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imageLocation = Utils.findRequiredViewAsType(source, R.id.image_location, "field 'imageLocation'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rel_message_location, "field 'relMessageLocation' and method 'onClick'");
        target.relMessageLocation = Utils.castView(view, R.id.rel_message_location, "field 'relMessageLocation'", RelativeLayout.class);
        view2131756050 = view;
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
        target.imageClose = null;
        target.imageGuide = null;
        target.textBlue = null;
        target.textLocation = null;
        target.imageBlue = null;
        target.relMessage = null;
        target.imageLocation = null;
        target.relMessageLocation = null;

        // Listeners are removed before the references are dropped, so these views stop calling
        // into the dialog.
        view2131756006.setOnClickListener(null);
        view2131756006 = null;
        view2131756047.setOnClickListener(null);
        view2131756047 = null;
        view2131756050.setOnClickListener(null);
        view2131756050 = null;

        this.target = null;
    }
}
