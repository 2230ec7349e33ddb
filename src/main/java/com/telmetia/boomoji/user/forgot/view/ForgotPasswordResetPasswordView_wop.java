/*
 * Shows the forgot-password step where the user types a new password twice and submits it. Text
 * watchers on both fields wire the submit button only while each trimmed entry has at least 6
 * characters. A click, throttled to one per second, checks that the two entries match, builds a
 * ForgetPasswordReq from values stored earlier in PreferenceManager, encrypts it with KeyAes and
 * sends it through UserService. While the request runs, the fields and the button are locked, and
 * either outcome unlocks them. Results reach the listener through the handler: message 0 reports
 * BACK from the toolbar arrow, and message 1 reports SUCCESS.
 */
package com.telmetia.boomoji.user.forgot.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.forgot.data.ForgetPasswordReq;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.user.widget.LoginLoadingButton;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
public class ForgotPasswordResetPasswordView_wop extends FrameLayout {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    EditText resetPassword_pwd;
    EditText resetPassword_pwd_confirm;

    private LoginLoadingButton mLoadingButton;
    private UserService userService;
    /**
     * Holds the reset request subscription. It is cleared on back and on detach, so a pending
     * response no longer updates this view or reaches the listener.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Counts the global layout passes of the first password field; only the first pass opens the
     * keyboard.
     */
    private int openCishu = 0;
    ImageView backImageView;

    public enum ResetPasswordResult{
        BACK,
        SUCCESS
    }
    public interface OnForgotPasswordResetPasswordBackListener{
        void onForgotPasswordResetPasswordBack(ResetPasswordResult result);
    }
    private OnForgotPasswordResetPasswordBackListener listener;
    /**
     * Each constructor differs only in its super call; all setup is shared in
     * initForgotPasswordView.
     */
    public ForgotPasswordResetPasswordView_wop(Activity context, AttributeSet attrs, int defStyle, OnForgotPasswordResetPasswordBackListener listener) {
        super(context, attrs, defStyle);
        initForgotPasswordView(context,listener);
    }

    public ForgotPasswordResetPasswordView_wop(Activity context, AttributeSet attrs, OnForgotPasswordResetPasswordBackListener listener) {
        super(context, attrs);
        initForgotPasswordView(context,listener);
    }

    public ForgotPasswordResetPasswordView_wop(Activity context,OnForgotPasswordResetPasswordBackListener listener) {
        super(context);
        initForgotPasswordView(context,listener);
    }
    RelativeLayout rel_title_view;
    /**
     * Builds the view tree once: it finds the fields and the button, gives the button its idle
     * look, moves the title below any notch, and installs the back, text and layout listeners.
     */
    private void initForgotPasswordView(Activity context,OnForgotPasswordResetPasswordBackListener listener) {
        mContext = context;
        this.listener = listener;
        mLayoutInflater = LayoutInflater.from(context);
        userService = new UserService();
        View v = mLayoutInflater.inflate(R.layout.w_usersystem_forgot_password_reset_password, null);
        resetPassword_pwd=(EditText)v.findViewById(R.id.forgotPassword_ResetPassword_pwd);
        resetPassword_pwd_confirm=(EditText)v.findViewById(R.id.forgotPassword_ResetPassword_pwd_confirm);
        mLoadingButton = (LoginLoadingButton) v.findViewById(R.id.bt_forgotPassword_ResetPassword_ok);
        rel_title_view =(RelativeLayout) v.findViewById(R.id.rel_title_view);
        // The button starts with the not-enabled background and no click listener. A watcher
        // supplies both once the length rule holds.
        mLoadingButton.setLoadingText(getResources().getString(R.string.s_common_submit));
        mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rel_title_view.getLayoutParams();
        // The top margin moves the title below a display notch: getNotchHeight's pixel value plus 10;
        // with no notch it is 0 + 10.
        layoutParams.setMargins(0, getNotchHeight(mContext)+10,0,0);
        // Worked example: with a notch_height of 80 px, getNotchHeight returns 90 and the top
        // margin is 100. With no such resource it returns 0 and the margin is 10.
        rel_title_view.setLayoutParams(layoutParams);
        backImageView=(ImageView)v.findViewById(R.id.iv_tool_bar_left);
        backImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first disposes of an in-flight reset, so its success cannot send
                // SUCCESS after BACK has been reported.
                mCompositeDisposable.clear();
                KeyboardManagement.closeKeyboard(mContext, resetPassword_pwd);
                KeyboardManagement.closeKeyboard(mContext, resetPassword_pwd_confirm);
                // BACK goes through the handler the same way SUCCESS does, so the listener is
                // always called from a posted message.
                handler.sendEmptyMessage(0);
            }
        });
        resetPassword_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is wired only while both fields hold at least 6 characters once trimmed.
                // Below that the click listener is removed, so the button does nothing.
                if(resetPassword_pwd.getText().toString().trim().length() >= 6 && resetPassword_pwd_confirm.getText().toString().trim().length() >= 6){
                    mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                    initSubmitButton();
                }
                else
                {
                    mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                    mLoadingButton.setOnClickListener(null);
                }
            }
        });
        resetPassword_pwd_confirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the same rule as the first field's watcher, so editing either field
                // re-checks the lengths of both.
                if(resetPassword_pwd.getText().toString().trim().length() >= 6 && resetPassword_pwd_confirm.getText().toString().trim().length() >= 6){
                    mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                    initSubmitButton();
                }
                else
                {
                    mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                    mLoadingButton.setOnClickListener(null);
                }
            }
        });
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(v);

        // Open the keyboard on the first layout pass only
        resetPassword_pwd.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays registered, so the counter keeps rising on later layouts but
                // never equals 1 again. Only the first layout opens the keyboard.
                openCishu++;
                if(openCishu==1){
                    autoOpen(resetPassword_pwd);
                }
            }
        });

    }

    private void initSubmitButton(){
        // RxView.clicks installs itself as the button's click listener, which is why
        // setOnClickListener(null) elsewhere stops these events. throttleFirst passes the first
        // click and drops any others within one second.
        RxView.clicks(mLoadingButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        resetPassword();
                    }
                });
    }
    @Override
    protected void onDetachedFromWindow() {
        // Disposing of the request before detaching keeps its callbacks from touching these views
        // or the listener after removal.
        mCompositeDisposable.clear();
        super.onDetachedFromWindow();
    }

    /**
     * Runs on a submit click. It hides the keyboard for both fields, stops on a mismatch, and
     * otherwise builds the request in phone or email mode from the stored flag.
     */
    private void resetPassword(){
        KeyboardManagement.closeKeyboard(mContext, resetPassword_pwd);
        KeyboardManagement.closeKeyboard(mContext, resetPassword_pwd_confirm);
        // Both values are trimmed before comparing, so leading and trailing spaces are not part of
        // the password. The length check above counts the trimmed text too.
        String pwd=resetPassword_pwd.getText().toString().trim();
        String pwd2=resetPassword_pwd_confirm.getText().toString().trim();
        // On a mismatch a toast shows and nothing is sent. For example, "secret1" against
        // "secret2" stops here, but " secret1" against "secret1 " passes, because both are
        // trimmed.
        if(!pwd.equals(pwd2)){
            Toast.makeText(mContext,getResources().getString(R.string.s_reset_psw_error),Toast.LENGTH_SHORT).show();
            return;
        }

        String mcc= PreferenceManager.getInstance().getMccThisMcc();
        String phone=PreferenceManager.getInstance().getLoginFogotPagerPhone();
        String email=PreferenceManager.getInstance().getLoginFogotPagerEmail();
        String code=PreferenceManager.getInstance().getRegisterCode();
        ForgetPasswordReq req=new ForgetPasswordReq();
        // True selects email recovery: the code, the email and the new password are sent, with
        // phone and mcc as empty strings. False sends the phone with mcc and an empty email. The
        // code and the new password are sent in both modes.
        if(PreferenceManager.getInstance().getForgotPhoneEmail()){
            req.setCode(code);
            req.setPhone("");
            req.setEmail(email);
            req.setMcc("");
            req.setNewpassword(pwd2);
        }else{
            req.setCode(code);
            req.setPhone(phone);
            req.setEmail("");
            req.setMcc(mcc);
            req.setNewpassword(pwd2);
        }

        getResetForgetPassword(req);
    }

    /**
     * Makes the field focusable, puts the caret after any existing text and asks
     * KeyboardManagement to show the keyboard for it.
     */
    private void autoOpen(EditText edit) {
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        edit.setSelection(edit.length());
        KeyboardManagement.OpenKeyboard(mContext,edit);
    }

    public void getResetForgetPassword(ForgetPasswordReq req) {

        // With no network only a toast appears. The fields and the button keep their current
        // state, so the user can tap submit again.
        if (new InterfaceManagement().isNetworkConnected(mContext)) {
            final String key = "YOUR_AES_KEY";
            // Entering the loading state: the spinner goes on, clicks go off, both fields are
            // locked and the background shows not-enabled. The success and error callbacks each
            // undo every one of these steps.
            mLoadingButton.setRefresh(true);
            mLoadingButton.setOnClickListener(null);
            resetPassword_pwd.setFocusable(false);
            resetPassword_pwd.setFocusableInTouchMode(false);
            resetPassword_pwd.setEnabled(false);
            resetPassword_pwd_confirm.setFocusable(false);
            resetPassword_pwd_confirm.setFocusableInTouchMode(false);
            resetPassword_pwd_confirm.setEnabled(false);
            mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));

            RequestData data = new RequestData();
            // The request is serialized to JSON by fastjson, encrypted with KeyAes under key, and
            // sent as the data field of RequestData.
            data.setData(KeyAes.encode(key, JSON.toJSONString(req)));
            mCompositeDisposable.add(userService.getUserApi().resetPassword(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String response) throws Exception {
                            mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                            mLoadingButton.setRefresh(false);
                            resetPassword_pwd.setFocusable(true);
                            resetPassword_pwd.setFocusableInTouchMode(true);
                            resetPassword_pwd.setEnabled(true);
                            resetPassword_pwd_confirm.setFocusable(true);
                            resetPassword_pwd_confirm.setFocusableInTouchMode(true);
                            resetPassword_pwd_confirm.setEnabled(true);
                            // Rewires the click subscription whose listener was removed when
                            // loading started.
                            initSubmitButton();
                            // The response string is not read: reaching this callback sends
                            // SUCCESS through the handler.
                            handler.sendEmptyMessage(1);
                        }
                    }, new BooException() {
                        @Override
                        protected void handleException(Throwable throwable) {
                            // Errors are passed to ExceptionHandler with the context, and then the
                            // form returns to its ready state. No result reaches the listener, so
                            // the user stays on this screen.
                            ExceptionHandler.handException(throwable,mContext);
                            mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                            mLoadingButton.setRefresh(false);
                            resetPassword_pwd.setFocusable(true);
                            resetPassword_pwd.setFocusableInTouchMode(true);
                            resetPassword_pwd.setEnabled(true);
                            resetPassword_pwd_confirm.setFocusable(true);
                            resetPassword_pwd_confirm.setFocusableInTouchMode(true);
                            resetPassword_pwd_confirm.setEnabled(true);
                            initSubmitButton();
                        }
                    })
            );
        } else {
            ToastUtil.showNoNetworkToast(mContext, mContext.getString(R.string.s_common_network_disconnected));
        }
    }

    /**
     * Returns a height in pixels: the platform notch_height dimension plus 10, or 0 when that
     * resource does not exist.
     */
    public int getNotchHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no dimen named notch_height, and that case
        // falls through to return 0.
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            Settings.Global.getInt(context.getContentResolver(),"force_black", 0);
            result = context.getResources().getDimensionPixelSize(resourceId);
            LOGUtils.LOGE("resourceId-====" + resourceId);
            LOGUtils.LOGE("resourceId-===result=" + result);
            return  result+10;
        }
        return  result;
    }

    /**
     * Message 0 reports BACK. Message 1 reports SUCCESS and then, once the listener call returns,
     * clears the stored phone and email. The handler is bound to the looper of the constructing
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    listener.onForgotPasswordResetPasswordBack(ResetPasswordResult.BACK);
                    break;
                case 1:
                    listener.onForgotPasswordResetPasswordBack(ResetPasswordResult.SUCCESS);
                    PreferenceManager.getInstance().setLoginFogotPagerPhone("");
                    PreferenceManager.getInstance().setLoginFogotPagerEmail("");
                    break;
            }
        }
    };
}
