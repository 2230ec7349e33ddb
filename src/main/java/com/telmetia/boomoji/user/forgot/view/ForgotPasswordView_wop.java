/*
 * Builds the forgot-password screen as a FrameLayout. The user enters either an email address or a
 * phone number with a country code, and the view asks the server whether that account exists. A
 * preference flag read through PreferenceManager picks the mode, both when the inputs are laid out
 * and when a submission runs. Text watchers enable the submit button and attach a throttled click
 * stream to it. A click locks the input, calls verifyUser on an IO thread and handles the reply on
 * the main thread. Results leave the view only through the Handler, which maps message codes to
 * ForgotPasswordResult values for the listener given at construction.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.user.code.Mcc;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.StringUtils;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.user.widget.LoginLoadingButton;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此控件功能:忘记密码页面
 */
@SuppressLint("NewApi")
public class ForgotPasswordView_wop extends FrameLayout {

    private LinearLayout forgotPassword_email_view;
    private View forgotPassword_phone_line = null;
    private RelativeLayout forgotPassword_mcc;
    private EditText forgotPassword_phone = null;
    private EditText forgotPassword_email = null;
    private LoginLoadingButton mLoadingButton;
    private TextView registerBindPhoneError;
    private RelativeLayout rel_forgot_phone = null;
    /**
     * Holds each verifyUser subscription. Clearing it on back disposes in-flight requests, so
     * their callbacks no longer touch the views or send message 2.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private RelativeLayout rel_title_view;
    private UserService userService;
    private ImageView general_delete,general_delete_email;

    /**
     * Must be non-null, because the handler calls it without a check whenever a back, country or
     * reset message arrives.
     */
    private OnForgotPasswordBackListener listener;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Counts global-layout callbacks from every listener that both init methods register. Only the
     * callback that brings it to 1 opens the keyboard, so auto-focus happens once per view
     * instance.
     */
    private int openCishu = 0;
    private ImageView image_more;

    /**
     * Shows the country label in the form name(+code). Both init methods and the asset lookup
     * write it.
     */
    private TextView text_mcc;

    /**
     * 当点击行为发生时的接口
     */
    //接口回调
    public interface OnForgotPasswordBackListener {
        /**
         * Runs on the thread whose Looper the handler is bound to, which is the thread that
         * constructed this view.
         */
        void onForgotPasswordBack(ForgotPasswordResult result);
    }

    /**
     * BACK comes from the back arrow and MCC from tapping the country row. RESER_PASSWORD comes
     * from a verifyUser reply whose exist field is not "0".
     */
    public enum ForgotPasswordResult {
        BACK,
        MCC,
        RESER_PASSWORD
    }

    /**
     * Every constructor takes an Activity and delegates to initForgotPasswordView. The handler
     * field is already set by then, since field initializers run right after the super call.
     */
    public ForgotPasswordView_wop(Activity context, AttributeSet attrs, int defStyleAttr, OnForgotPasswordBackListener listener) {
        super(context, attrs, defStyleAttr);
        initForgotPasswordView(context, listener);
    }

    public ForgotPasswordView_wop(Activity context, AttributeSet attrs, OnForgotPasswordBackListener listener) {
        super(context, attrs);
        initForgotPasswordView(context, listener);
    }

    public ForgotPasswordView_wop(Activity context, OnForgotPasswordBackListener listener) {
        super(context);
        initForgotPasswordView(context, listener);
    }

    /**
     * Inflates the layout and wires all listeners. It then runs initPhoneOrEmail followed by
     * initPhoneOrEmailMcc, so the mode visibility and the country label are set before the first
     * display.
     */
    private void initForgotPasswordView(final Activity context, final OnForgotPasswordBackListener listener) {
        mContext = context;
        this.listener = listener;
        mLayoutInflater = LayoutInflater.from(context);
        userService = new UserService();
        // Inflating with a null root drops the layout root's own parameters. That is why
        // MATCH_PARENT parameters are set on v before addView.
        View v = mLayoutInflater.inflate(R.layout.w_usersystem_forgot_password, null);
        forgotPassword_mcc = (RelativeLayout) v.findViewById(R.id.forgotPassword_mcc);
        forgotPassword_phone_line = v.findViewById(R.id.forgotPassword_phone_line);
        forgotPassword_email_view = (LinearLayout) v.findViewById(R.id.forgotPassword_email_view);
        registerBindPhoneError = v.findViewById(R.id.registerBindPhoneError);
        forgotPassword_phone = v.findViewById(R.id.forgotPassword_phone);
        forgotPassword_email = v.findViewById(R.id.forgotPassword_email);
        mLoadingButton = v.findViewById(R.id.bt_forgotPassword_ok);
        general_delete = v.findViewById(R.id.general_delete);
        general_delete_email = v.findViewById(R.id.general_delete_email);
        rel_forgot_phone = v.findViewById(R.id.rel_forgot_phone);
        rel_title_view = v.findViewById(R.id.rel_title_view);
        image_more = v.findViewById(R.id.image_more);
        text_mcc = v.findViewById(R.id.text_mcc);
        // getNotchHeight returns 0 when the system has no notch_height dimen. Only a positive height
        // pushes the title bar down, by that height plus 10.
        if(getNotchHeight(mContext)>0){
            // The cast requires rel_title_view's parent in the inflated layout to be a
            // LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rel_title_view.getLayoutParams();
            layoutParams.setMargins(0,getNotchHeight(mContext)+10,0,0);
            rel_title_view.setLayoutParams(layoutParams);
        }
        // The button starts enabled, but it shows the disabled background and has no click
        // handler. A click does nothing until a text watcher calls initSumbitButton.
        mLoadingButton.setRefresh(false);
        mLoadingButton.setEnabled(true);
        mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
        mLoadingButton.setLoadingText(getResources().getString(R.string.s_common_continue));

        //返回
        v.findViewById(R.id.iv_tool_bar_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clearing first stops any pending verifyUser reply from unlocking views or
                // sending message 2 after the user has left.
                mCompositeDisposable.clear();
                KeyboardManagement.closeKeyboard(mContext, forgotPassword_phone);
                handler.sendEmptyMessage(0);
            }
        });
        //新:更换国家号码
        forgotPassword_mcc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                KeyboardManagement.closeKeyboard(mContext, forgotPassword_phone);
                handler.sendEmptyMessage(1);
            }
        });

        //输入手机号
        forgotPassword_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                registerBindPhoneError.setVisibility(GONE);
                if (forgotPassword_phone.getText().toString().length() >= 1) {
                    mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                    general_delete.setVisibility(VISIBLE);
                    // findViewById here searches this FrameLayout. By the time text changes, v has
                    // been added, so the clear label inside the inflated layout is found.
                    findViewById(R.id.general_delete_word).setVisibility(VISIBLE);
                    initSumbitButton();
                } else if (forgotPassword_phone.getText().toString().length() == 0) {
                    mLoadingButton.setOnClickListener(null);
                    general_delete.setVisibility(GONE);
                    findViewById(R.id.general_delete_word).setVisibility(GONE);
                    mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                }
            }
        });
        general_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Setting empty text fires the watcher above, which hides the clear controls and
                // removes the button's click listener.
                forgotPassword_phone.setText("");
            }
        });
        //输入邮箱
        forgotPassword_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                registerBindPhoneError.setVisibility(GONE);
                String email = forgotPassword_email.getText().toString();
                // Submission is armed only when the text is longer than one character and
                // StringUtils.isEmail accepts it. An empty field or any text that isEmail rejects
                // takes the else branch and disarms the button.
                if(email.length()>1 && StringUtils.isEmail(email)){
                    general_delete_email.setVisibility(VISIBLE);
                    initSumbitButton();
                    mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                }else if(email.length()==0||!StringUtils.isEmail(email)){
                    mLoadingButton.setOnClickListener(null);
                    general_delete_email.setVisibility(GONE);
                    mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                }
            }
        });
        general_delete_email.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clearing the email text runs the email watcher, which hides this icon and
                // disarms the button.
                forgotPassword_email.setText("");
            }
        });
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(v);
        // initPhoneOrEmailMcc runs second, so in phone mode its stored label shows first. The
        // asset lookup started by initPhoneOrEmail delivers later on the main thread and replaces
        // the label if it finds a match.
        initPhoneOrEmail();
        initPhoneOrEmailMcc();
    }
    /**
     * throttleFirst passes the first click and drops further clicks for one second, so a quick
     * double tap sends one request. Once another click listener replaces RxView's, for example the
     * null set by the watchers, this stream receives no more clicks.
     */
    private void initSumbitButton() {

        RxView.clicks(mLoadingButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        forgotComfirmDialog();
                    }
                });

    }

    /**
     * 确认后找回密码
     */
    private void forgotComfirmDialog() {

        String number = "";
        if(PreferenceManager.getInstance().getForgotPhoneEmail()){
            number = forgotPassword_email.getText().toString();
        }else {
            number = forgotPassword_phone.getText().toString();
        }
        // forgetPassword reads the active field itself, choosing email or phone by the same
        // preference flag.
        forgetPassword();

    }

    /**
     * 找回密码
     */
    private void forgetPassword() {
        // A true getForgotPhoneEmail flag selects the email branch and false selects the phone
        // branch.
        KeyboardManagement.closeKeyboard(mContext, forgotPassword_phone);
        String mccThisMcc;
        String phone;
        if(PreferenceManager.getInstance().getForgotPhoneEmail()){
            phone = forgotPassword_email.getText().toString();
            // The address is checked again before any request. On failure the error is shown and
            // the click listener removed, so the user must edit the text to re-arm the button.
            if(StringUtils.isEmail(phone)){
                if (new InterfaceManagement().isNetworkConnected(mContext)) {
                    //改变提交按钮为正在执行状态
                    mLoadingButton.setRefresh(true);
                    forgotPassword_email.setFocusable(false);
                    forgotPassword_email.setFocusableInTouchMode(false);
                    forgotPassword_email.setEnabled(false);
                    mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                    mLoadingButton.setEnabled(false);
                    // The address is passed as the third verifyUser argument with the others
                    // empty. The phone branch passes the number second and the country code
                    // fourth.
                    Disposable d = userService.getUserApi().verifyUser("", "", phone, "")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    try {
                                        Logger.d("s=" + s);
                                        // Unlocking happens before "data" and "exist" are
                                        // parsed. If the reply is not JSON or lacks either key,
                                        // the exception is caught and printed, and the controls
                                        // stay usable.
                                        mLoadingButton.setRefresh(false);
                                        mLoadingButton.setEnabled(true);
                                        forgotPassword_email.setFocusable(true);
                                        forgotPassword_email.setFocusableInTouchMode(true);
                                        forgotPassword_email.setEnabled(true);
                                        mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                                        initSumbitButton();
                                        JSONObject json = new JSONObject(s);
                                        // The data field is itself a JSON string and is parsed a
                                        // second time. For example, s =
                                        // {"data":"{\"exist\":\"1\"}"} yields exist "1", which
                                        // stores the email and sends message 2. An exist of "0"
                                        // shows the not-registered error instead.
                                        String data = json.getString("data");
                                        JSONObject data1 = new JSONObject(data);
                                        String exist = data1.getString("exist");
                                        if (exist.equals("0")) {
                                            registerBindPhoneError.setVisibility(VISIBLE);
                                            registerBindPhoneError.setText(mContext.getResources().getString(R.string.s_this_email_not_regis));
                                        } else {
                                            // Stores the address for the next page before
                                            // signalling RESER_PASSWORD through message 2.
                                            PreferenceManager.getInstance().setRegisterEmail(phone);
                                            PreferenceManager.getInstance().setLoginFogotPagerEmail(phone);
                                            handler.sendEmptyMessage(2);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            },new BooException(){
                                // Network or server errors restore the controls the same way a
                                // reply does, then ExceptionHandler reports the error using this
                                // view's context.
                                @Override
                                protected void handleException(Throwable e) {
                                    mLoadingButton.setRefresh(false);
                                    mLoadingButton.setEnabled(true);
                                    forgotPassword_email.setFocusable(true);
                                    forgotPassword_email.setFocusableInTouchMode(true);
                                    forgotPassword_email.setEnabled(true);
                                    mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                                    initSumbitButton();
                                    ExceptionHandler.handException(e,mContext);
                                }
                            });
                    // Adding the disposable lets the back button cancel this request.
                    mCompositeDisposable.add(d);
                } else {
                    // Without a network connection the field stays unlocked, and only a toast is
                    // shown.
                    ToastUtil.showNoNetworkToast(mContext, getResources().getString(R.string.s_common_network_disconnected));
                }

            }else {
                registerBindPhoneError.setVisibility(VISIBLE);
                registerBindPhoneError.setText(getResources().getString(R.string.s_common_enter_valid_email));
                mLoadingButton.setOnClickListener(null);
                mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
            }

        }else {
            // The phone branch has no format check. It sends whatever the field holds, together
            // with the country code last stored through setMccThisMcc.
            mccThisMcc = PreferenceManager.getInstance().getMccThisMcc();
            phone = forgotPassword_phone.getText().toString();
            if (new InterfaceManagement().isNetworkConnected(mContext)) {
                //改变提交按钮为正在执行状态
                mLoadingButton.setRefresh(true);
                forgotPassword_phone.setFocusable(false);
                forgotPassword_phone.setFocusableInTouchMode(false);
                forgotPassword_phone.setEnabled(false);
                mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                mLoadingButton.setEnabled(false);
                Disposable d = userService.getUserApi().verifyUser("", phone, "", mccThisMcc)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                try {
                                    Logger.d("s=" + s);
                                    mLoadingButton.setRefresh(false);
                                    mLoadingButton.setEnabled(true);
                                    forgotPassword_phone.setFocusable(true);
                                    forgotPassword_phone.setFocusableInTouchMode(true);
                                    forgotPassword_phone.setEnabled(true);
                                    mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                                    initSumbitButton();
                                    // Uses the same two-level parse as the email reply. On success
                                    // only the phone number is stored, via
                                    // setLoginFogotPagerPhone.
                                    JSONObject json = new JSONObject(s);
                                    String data = json.getString("data");
                                    JSONObject data1 = new JSONObject(data);
                                    String exist = data1.getString("exist");
                                    if (exist.equals("0")) {
                                        registerBindPhoneError.setVisibility(VISIBLE);
                                        registerBindPhoneError.setText(mContext.getResources().getString(R.string.s_this_num_not_regis));
                                    } else {
                                        PreferenceManager.getInstance().setLoginFogotPagerPhone(phone);
                                        handler.sendEmptyMessage(2);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        },new BooException(){
                            @Override
                            protected void handleException(Throwable e) {
                                // Like the email error path, this handler unlocks the
                                // controls, resets the button background and re-arms
                                // initSumbitButton.
                                mLoadingButton.setRefresh(false);
                                mLoadingButton.setEnabled(true);
                                forgotPassword_phone.setFocusable(true);
                                forgotPassword_phone.setFocusableInTouchMode(true);
                                forgotPassword_phone.setEnabled(true);
                                mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                                initSumbitButton();
                                ExceptionHandler.handException(e,mContext);
                            }
                        });
                mCompositeDisposable.add(d);
            } else {
                ToastUtil.showNoNetworkToast(mContext, getResources().getString(R.string.s_common_network_disconnected));
            }
        }
    }

    /**
     * 处理上一个页面的操作
     */
    private Handler handler = new Handler() {
        // Codes 0, 1 and 2 come from the back arrow, the country row and a positive verifyUser
        // reply. Any other code is ignored. The no-argument Handler binds to the Looper of the
        // thread that built this view.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    listener.onForgotPasswordBack(ForgotPasswordResult.BACK);
                    break;
                //新：更换国家
                case 1:
                    listener.onForgotPasswordBack(ForgotPasswordResult.MCC);
                    break;
                //新：重置密码
                case 2:
                    listener.onForgotPasswordBack(ForgotPasswordResult.RESER_PASSWORD);
                    break;

                default:
                    break;
            }
        }
    };

    public void initPhoneNumber() {

    }

    /**
     * 选中手机号或邮箱
     */
    public void initPhoneOrEmail() {
        // Email mode shows only the email row, while phone mode shows the country row and the
        // phone field. Unlike initPhoneOrEmailMcc, neither branch here changes rel_forgot_phone.
        if (PreferenceManager.getInstance().getForgotPhoneEmail()) {
            forgotPassword_email_view.setVisibility(View.VISIBLE);
            forgotPassword_mcc.setVisibility(View.GONE);
            forgotPassword_phone.setVisibility(GONE);
            forgotPassword_phone_line.setVisibility(GONE);
            forgotPassword_email.setVisibility(View.VISIBLE);
            PreferenceManager.getInstance().getLoginFogotPagerEmail();


            // The first layout pass focuses this field and opens the keyboard. The listener stays
            // registered afterwards and only increments openCishu.
            forgotPassword_email.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    openCishu++;
                    if (openCishu == 1) {
                        autoOpen(forgotPassword_email);
                    }
                }
            });
        } else {
            forgotPassword_email_view.setVisibility(View.GONE);
            // When getGoogleVersion is false, the country row is shown but disabled and its more
            // arrow is hidden, so the code cannot be changed from here.
            if(!AppUtil.getGoogleVersion(mContext)){
                forgotPassword_mcc.setEnabled(false);
                forgotPassword_mcc.setVisibility(VISIBLE);
                image_more.setVisibility(GONE);
            }else {
                forgotPassword_mcc.setEnabled(true);
                forgotPassword_mcc.setVisibility(VISIBLE);
            }

            forgotPassword_phone.setVisibility(View.VISIBLE);
            forgotPassword_phone_line.setVisibility(View.VISIBLE);
            forgotPassword_email.setVisibility(GONE);
            // The default code is matched against the asset list. getMcc does file IO, so
            // fromCallable runs on Schedulers.io and the result is delivered on the main thread.
            String mMobileMcc = PreferenceManager.getInstance().getMccDefaultMcc();
            Observable
                    .fromCallable(new Callable<List<Mcc>>() {
                        @Override
                        public List<Mcc> call() throws Exception {
                            return getMcc();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Mcc>>() {
                                   @Override
                                   public void accept(List<Mcc> mList) throws Exception {
                                       // Every matching entry writes the label and stores the
                                       // code, so with duplicates the last match wins. With no
                                       // match, both the label and the stored current code stay as
                                       // they were. The non-Google label uses the fixed prefix CN
                                       // instead of the entry name.
                                       for (Mcc mcc : mList) {
                                           if (mcc.getMcc().equalsIgnoreCase(mMobileMcc)) {
                                               if (AppUtil.getGoogleVersion(mContext)) {
                                                   text_mcc.setText(mcc.getName() + "(+" + mMobileMcc + ")");
                                                   PreferenceManager.getInstance().setMccThisMcc(mMobileMcc);
                                               } else {
                                                   text_mcc.setText("CN" + "(+" + mMobileMcc + ")");
                                                   PreferenceManager.getInstance().setMccThisMcc(mMobileMcc);
                                               }
                                           }
                                       }
                                   }
                               }
                            ,new BooException());


            forgotPassword_phone.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    openCishu++;
                    if (openCishu == 1) {
                        autoOpen(forgotPassword_phone);
                    }
                }
            });
        }

    }

    /**
     * 选中手机号或邮箱
     */
    public void initPhoneOrEmailMcc() {
        // Hides any earlier error, then sets the same visibilities as initPhoneOrEmail plus
        // rel_forgot_phone. The label comes from the stored current code and name rather than from
        // the asset file.
        registerBindPhoneError.setVisibility(GONE);
        if (PreferenceManager.getInstance().getForgotPhoneEmail()) {
            forgotPassword_email_view.setVisibility(View.VISIBLE);
            forgotPassword_mcc.setVisibility(View.GONE);
            rel_forgot_phone.setVisibility(GONE);
            forgotPassword_phone.setVisibility(GONE);
            forgotPassword_phone_line.setVisibility(GONE);
            forgotPassword_email.setVisibility(View.VISIBLE);
            PreferenceManager.getInstance().getLoginFogotPagerEmail();


            forgotPassword_email.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    openCishu++;
                    if (openCishu == 1) {
                        autoOpen(forgotPassword_email);
                    }
                }
            });
        } else {
            forgotPassword_email_view.setVisibility(View.GONE);
            rel_forgot_phone.setVisibility(VISIBLE);
            forgotPassword_mcc.setVisibility(View.VISIBLE);
            forgotPassword_phone.setVisibility(View.VISIBLE);
            forgotPassword_phone_line.setVisibility(View.VISIBLE);
            forgotPassword_email.setVisibility(GONE);
            String mccThisMcc = PreferenceManager.getInstance().getMccThisMcc();
            String mccThisName = PreferenceManager.getInstance().getMccThisName();
            if (AppUtil.getGoogleVersion(mContext)) {
                text_mcc.setText(mccThisName + "(+" + mccThisMcc + ")");
            } else {
                // The non-Google label pairs a fixed country name with the stored code, so a
                // stored code of 86 shows 中国(+86).
                text_mcc.setText("中国" + "(+" + mccThisMcc + ")");
            }
            forgotPassword_phone.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    openCishu++;
                    if (openCishu == 1) {
                        autoOpen(forgotPassword_phone);
                    }
                }
            });
        }

    }

    /**
     * Makes the field focusable again, since forgetPassword turns that off during a request. It
     * then focuses the field, puts the cursor after the last character and opens the soft
     * keyboard.
     */
    private void autoOpen(EditText view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setSelection(view.length());
        KeyboardManagement.OpenKeyboard(mContext, view);
    }

    /**
     * This reads assets/mcc.json in 1024-byte chunks and decodes the collected bytes as UTF-8 at
     * once, so a multi-byte character split across a chunk boundary decodes correctly.
     */
    public List<Mcc> getMcc() throws IOException {
        List<Mcc> mList = new ArrayList<>();
        // open throws IOException if mcc.json is absent. In initPhoneOrEmail that error goes to
        // the BooException error consumer, and the label is left unchanged.
        InputStream is = mContext.getAssets().open("mcc.json");
        byte[] buff = new byte[1024];
        int len = 0;
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        while ((len = is.read(buff)) != -1) {
            result.write(buff, 0, len);
        }
        is.close();
        String json = result.toString("utf-8");
        if (json != null) {
            // fastjson maps each array element to an Mcc. initPhoneOrEmail then reads getMcc and
            // getName from these objects.
            mList = JSON.parseArray(json, Mcc.class);
        }
        return mList;
    }

    /**
     * System.gc only asks the runtime to collect garbage, and the runtime may ignore it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        System.gc();
    }



    /**
     * 获取刘海屏高度
     */
    public int getNotchHeight(Context context) {
        int result = 0;
        // getIdentifier looks up notch_height among the android package's dimens and returns 0 if
        // there is none.
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            int i = Settings.Global.getInt(context.getContentResolver(), "force_black", 0);
            result = context.getResources().getDimensionPixelSize(resourceId);
            LOGUtils.LOGE("resourceId-====" + resourceId);
            LOGUtils.LOGE("resourceId-===result=" + result);
            // Adds 10 px to the dimen, and the caller adds 10 more. A notch_height of 80 px
            // returns 90 and gives the title bar a 100 px top margin.
            result = result + 10;
        }

        return result;
    }
}
