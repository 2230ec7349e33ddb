/*
 * Binds the views of a phone-number settings screen to fields of a SettingPhoneActivity and sends
 * clicks on four of them to the activity's onClick. The constructor looks up each view by id
 * inside the given source view, casts it to the field's type and stores it on the target. For the
 * four clickable views it also keeps its own reference, so unbind can detach their listeners
 * later. unbind clears every bound field, removes the listeners and drops the target, and can
 * succeed only once.
 */
package com.telmetia.boomoji.Friends.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class SettingPhoneActivity_ViewBinding<T extends SettingPhoneActivity> implements Unbinder {
    /**
     * Held so unbind can clear its fields; it is set to null at the end of unbind, which marks
     * this binding as cleared.
     */
    protected T target;

    /**
     * The four clickable views are kept here as plain Views apart from the target's typed fields,
     * so unbind can still remove their listeners after it has nulled those fields.
     */
    private View settingBindPhoneBackView;
    private View mSettingBindPhoneMccView;
    private View mLoadingButtonView;
    private View textAccountSkipView;

    @UiThread
    public SettingPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mSettingBindTitle = Utils.findRequiredViewAsType(source, R.id.settingBindTitle, "field 'mSettingBindTitle'", TextView.class);
        // The lookup and the cast are separate steps so the untyped View can be kept for listener
        // removal; a missing id fails here rather than leaving the field null.
        View backView = Utils.findRequiredView(source, R.id.settingBindPhoneBack, "field 'settingBindPhoneBack' and method 'onClick'");
        target.settingBindPhoneBack = Utils.castView(backView, R.id.settingBindPhoneBack, "field 'settingBindPhoneBack'", ImageView.class);
        this.settingBindPhoneBackView = backView;
        // A debouncing listener drops repeated clicks that arrive in quick succession, so a double
        // tap does not start the same action twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All four clickable views call the same onClick, so the activity must tell them
                // apart by the view it is given, for example by its id.
                target.onClick(view);
            }
        });
        View mccView = Utils.findRequiredView(source, R.id.settingBindPhoneMcc, "field 'mSettingBindPhoneMcc' and method 'onClick'");
        target.mSettingBindPhoneMcc = Utils.castView(mccView, R.id.settingBindPhoneMcc, "field 'mSettingBindPhoneMcc'", TextView.class);
        this.mSettingBindPhoneMccView = mccView;
        mccView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // This view is bound with no cast, so the field takes any View type the layout uses.
        target.mSettingBindPhoneNumberLine = Utils.findRequiredView(source, R.id.settingBindPhoneNumberLine, "field 'mSettingBindPhoneNumberLine'");
        target.mSettingBindPhoneNumber = Utils.findRequiredViewAsType(source, R.id.settingBindPhoneNumber, "field 'mSettingBindPhoneNumber'", EditText.class);
        target.txt_error_phone = Utils.findRequiredViewAsType(source, R.id.registerBindPhoneError, "field 'txt_error_phone'", TextView.class);
        View okView = Utils.findRequiredView(source, R.id.settingBindPhoneOk, "field 'mLoadingButton' and method 'onClick'");
        target.mLoadingButton = Utils.castView(okView, R.id.settingBindPhoneOk, "field 'mLoadingButton'", TextView.class);
        this.mLoadingButtonView = okView;
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.btRegisterBindView = Utils.findRequiredViewAsType(source, R.id.registerBindPhoneView, "field 'btRegisterBindView'", LinearLayout.class);
        View skipView = Utils.findRequiredView(source, R.id.text_account_skip, "field 'textAccountSkip' and method 'onClick'");
        target.textAccountSkip = Utils.castView(skipView, R.id.text_account_skip, "field 'textAccountSkip'", TextView.class);
        this.textAccountSkipView = skipView;
        skipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.relTitleView = Utils.findRequiredViewAsType(source, R.id.rel_title_view, "field 'relTitleView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of dereferencing the cleared
        // views.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mSettingBindTitle = null;
        target.settingBindPhoneBack = null;
        target.mSettingBindPhoneMcc = null;
        target.mSettingBindPhoneNumberLine = null;
        target.mSettingBindPhoneNumber = null;
        target.txt_error_phone = null;
        target.mLoadingButton = null;
        target.btRegisterBindView = null;
        target.textAccountSkip = null;
        target.relTitleView = null;
        // Removing each listener ensures the view no longer references the anonymous listener,
        // which captures the target.
        this.settingBindPhoneBackView.setOnClickListener(null);
        this.settingBindPhoneBackView = null;
        this.mSettingBindPhoneMccView.setOnClickListener(null);
        this.mSettingBindPhoneMccView = null;
        this.mLoadingButtonView.setOnClickListener(null);
        this.mLoadingButtonView = null;
        this.textAccountSkipView.setOnClickListener(null);
        this.textAccountSkipView = null;
        // Cleared last, after all work that needs the target, so a later unbind call hits the
        // check above.
        this.target = null;
    }
}
