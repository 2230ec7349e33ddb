package com.telmetia.boomoji.Friends.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

/**
 * Binds the verification-code screen's views onto the activity's fields; one instance per bound
 * activity, released through unbind().
 */
public class SettingPhoneCodeActivity_ViewBinding<T extends SettingPhoneCodeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SettingPhoneCodeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, so a
        // layout change that drops or retypes a view fails here at bind time.
        target.etRegistercodeTip1 = Utils.findRequiredViewAsType(source, R.id.et_registercode_tip1, "field 'etRegistercodeTip1'", TextView.class);
        target.llEdittet = Utils.findRequiredViewAsType(source, R.id.ll_edittet, "field 'llEdittet'", LinearLayout.class);
        target.relTitleView = Utils.findRequiredViewAsType(source, R.id.rel_title_view, "field 'relTitleView'", LinearLayout.class);
        // The four single-character code boxes are bound in order one to four.
        target.et_registercode_yzm1 = Utils.findRequiredViewAsType(source, R.id.et_registercode_yzm1, "field 'et_registercode_yzm1'", EditText.class);
        target.et_registercode_yzm2 = Utils.findRequiredViewAsType(source, R.id.et_registercode_yzm2, "field 'et_registercode_yzm2'", EditText.class);
        target.et_registercode_yzm3 = Utils.findRequiredViewAsType(source, R.id.et_registercode_yzm3, "field 'et_registercode_yzm3'", EditText.class);
        target.et_registercode_yzm4 = Utils.findRequiredViewAsType(source, R.id.et_registercode_yzm4, "field 'et_registercode_yzm4'", EditText.class);
        target.bt_registercode_continue = Utils.findRequiredViewAsType(source, R.id.bt_registercode_continue, "field 'bt_registercode_continue'", TextView.class);
        target.tv_registercode_error = Utils.findRequiredViewAsType(source, R.id.tv_registercode_error, "field 'tv_registercode_error'", TextView.class);
        target.et_registercode_tip2 = Utils.findRequiredViewAsType(source, R.id.et_registercode_tip2, "field 'et_registercode_tip2'", TextView.class);
        target.bt_registercode_view = Utils.findRequiredViewAsType(source, R.id.bt_registercode_view, "field 'bt_registercode_view'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the null check and the field clearing work on the same
        // reference.
        T target = this.target;
        // A second unbind() is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etRegistercodeTip1 = null;
        target.llEdittet = null;
        target.relTitleView = null;
        target.et_registercode_yzm1 = null;
        target.et_registercode_yzm2 = null;
        target.et_registercode_yzm3 = null;
        target.et_registercode_yzm4 = null;
        target.bt_registercode_continue = null;
        target.tv_registercode_error = null;
        target.et_registercode_tip2 = null;
        target.bt_registercode_view = null;

        // Cleared last so that a later unbind() hits the check above.
        this.target = null;
    }
}
