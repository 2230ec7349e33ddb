/*
 * Copies eleven views from an inflated PhoneCodeActivity layout into the activity's fields when
 * constructed, and clears them when unbind is called. The constructor looks up each id under
 * source with ButterKnife's Utils.findRequiredViewAsType. That call fails with an exception naming
 * the quoted field when the view is absent or has another type. unbind sets every bound field and
 * the stored target to null, so each binding can be cleared only once.
 */
package com.telmetia.boomoji.user.acceptcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class PhoneCodeActivity_ViewBinding<T extends PhoneCodeActivity> implements Unbinder {
    /**
     * Holds the activity whose fields are filled in. It becomes null after unbind, and unbind uses
     * that null to detect a second call.
     */
    protected T target;

    @UiThread
    public PhoneCodeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text only labels the field in the failure message when the lookup finds no
        // view of that id and type.
        target.etRegistercodeTip1 = Utils.findRequiredViewAsType(source, R.id.et_registercode_tip1, "field 'etRegistercodeTip1'", TextView.class);
        target.llEdittet = Utils.findRequiredViewAsType(source, R.id.ll_edittet, "field 'llEdittet'", LinearLayout.class);
        target.et_registercode_yzm1 = Utils.findRequiredViewAsType(source, R.id.et_registercode_yzm1, "field 'et_registercode_yzm1'", EditText.class);
        target.et_registercode_yzm2 = Utils.findRequiredViewAsType(source, R.id.et_registercode_yzm2, "field 'et_registercode_yzm2'", EditText.class);
        target.et_registercode_yzm3 = Utils.findRequiredViewAsType(source, R.id.et_registercode_yzm3, "field 'et_registercode_yzm3'", EditText.class);
        target.et_registercode_yzm4 = Utils.findRequiredViewAsType(source, R.id.et_registercode_yzm4, "field 'et_registercode_yzm4'", EditText.class);
        target.bt_registercode_continue = Utils.findRequiredViewAsType(source, R.id.bt_registercode_continue, "field 'bt_registercode_continue'", TextView.class);
        target.tv_registercode_error = Utils.findRequiredViewAsType(source, R.id.tv_registercode_error, "field 'tv_registercode_error'", TextView.class);
        target.et_registercode_tip2 = Utils.findRequiredViewAsType(source, R.id.et_registercode_tip2, "field 'et_registercode_tip2'", TextView.class);
        target.bt_received_code = Utils.findRequiredViewAsType(source, R.id.bt_received_code, "field 'bt_received_code'", TextView.class);
        target.bt_registercode_view = Utils.findRequiredViewAsType(source, R.id.bt_registercode_view, "field 'bt_registercode_view'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding throws instead of silently re-clearing fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etRegistercodeTip1 = null;
        target.llEdittet = null;
        target.et_registercode_yzm1 = null;
        target.et_registercode_yzm2 = null;
        target.et_registercode_yzm3 = null;
        target.et_registercode_yzm4 = null;
        target.bt_registercode_continue = null;
        target.tv_registercode_error = null;
        target.et_registercode_tip2 = null;
        target.bt_received_code = null;
        target.bt_registercode_view = null;

        // Dropping the target here lets the activity be collected even if this binding object is
        // still referenced.
        this.target = null;
    }
}
