/*
 * Fills a PhoneRegisterActivity's view fields from a layout root and later clears them. The
 * constructor looks up each view by id under source and assigns it to the matching field. unbind
 * nulls those same fields and then drops the target, so it may be called only once. A binding
 * added in the constructor needs a matching clear in unbind, or the view stays referenced after
 * unbinding.
 */
package com.telmetia.boomoji.user.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.widget.LoginLoadingButton;
import com.telmetia.boomoji.widget.dialogwiget.LoadingButton;

public class PhoneRegisterActivity_ViewBinding<T extends PhoneRegisterActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; it is set to null by unbind, which marks the bindings
     * as cleared.
     */
    protected T target;

    @UiThread
    public PhoneRegisterActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.relMcc = Utils.findRequiredViewAsType(source, R.id.rel_mcc, "field 'relMcc'", RelativeLayout.class);
        target.llPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_phone_number, "field 'llPhoneNumber'", LinearLayout.class);
        target.inputTextEmail = Utils.findRequiredViewAsType(source, R.id.input_text_email, "field 'inputTextEmail'", EditText.class);
        target.txtEmailNumber = Utils.findRequiredViewAsType(source, R.id.txt_email_number, "field 'txtEmailNumber'", TextView.class);
        target.txtErrorEmail = Utils.findRequiredViewAsType(source, R.id.txt_error_email, "field 'txtErrorEmail'", TextView.class);
        target.txtErrorLogin = Utils.findRequiredViewAsType(source, R.id.txt_error_login, "field 'txtErrorLogin'", TextView.class);
        target.llEmailSigin = Utils.findRequiredViewAsType(source, R.id.ll_email_sigin, "field 'llEmailSigin'", LinearLayout.class);
        target.circleViewPoll = Utils.findRequiredViewAsType(source, R.id.circle_view_poll, "field 'circleViewPoll'", RelativeLayout.class);
        target.ivToolBarLeft = Utils.findRequiredViewAsType(source, R.id.iv_tool_bar_left, "field 'ivToolBarLeft'", ImageView.class);
        // findRequiredView checks only that the view exists, so any View type is accepted for
        // viewPhoneNumber.
        target.viewPhoneNumber = Utils.findRequiredView(source, R.id.view_phone_number, "field 'viewPhoneNumber'");
        target.topImageViewStart = Utils.findRequiredViewAsType(source, R.id.top_image_view_start, "field 'topImageViewStart'", LinearLayout.class);
        target.txt_error_phone = Utils.findRequiredViewAsType(source, R.id.txt_error_phone, "field 'txt_error_phone'", TextView.class);
        target.txt_phone_register = Utils.findRequiredViewAsType(source, R.id.txt_phone_register, "field 'txt_phone_register'", TextView.class);
        // bt_continue and bt_continued are bound to two different button classes, so each id's
        // view in the layout must be of its listed type.
        target.mLoadingButton = Utils.findRequiredViewAsType(source, R.id.bt_continue, "field 'mLoadingButton'", LoginLoadingButton.class);
        target.mLoadingButtoned = Utils.findRequiredViewAsType(source, R.id.bt_continued, "field 'mLoadingButtoned'", LoadingButton.class);
        target.txt_phone_mcc = Utils.findRequiredViewAsType(source, R.id.txt_phone_mcc, "field 'txt_phone_mcc'", TextView.class);
        target.txt_email_phone = Utils.findRequiredViewAsType(source, R.id.txt_email_phone, "field 'txt_email_phone'", TextView.class);
        target.input_text_phone = Utils.findRequiredViewAsType(source, R.id.input_text_phone, "field 'input_text_phone'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field assigned in the constructor is set back to null here, so the activity no
        // longer holds the views after unbinding.
        target.relMcc = null;
        target.llPhoneNumber = null;
        target.inputTextEmail = null;
        target.txtEmailNumber = null;
        target.txtErrorEmail = null;
        target.txtErrorLogin = null;
        target.llEmailSigin = null;
        target.circleViewPoll = null;
        target.ivToolBarLeft = null;
        target.viewPhoneNumber = null;
        target.topImageViewStart = null;
        target.txt_error_phone = null;
        target.txt_phone_register = null;
        target.mLoadingButton = null;
        target.mLoadingButtoned = null;
        target.txt_phone_mcc = null;
        target.txt_email_phone = null;
        target.input_text_phone = null;

        // Clearing target is what makes the guard above fire on a repeat call.
        this.target = null;
    }
}
