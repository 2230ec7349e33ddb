/*
 * Runs the step that confirms a phone number with a four-digit SMS code and binds it to the user's
 * profile. On creation it asks the server to send a code to the number from the intent. It also
 * starts a 60-second countdown that locks the resend button. All typing is routed into the first
 * box, and its watcher moves each extra character into the next empty box. When the fourth box
 * receives text, submitCode sends the code, country code (mcc) and phone number to the server. A
 * confirmed reply stores the number, logs a statistics event, returns RESULT_OK and finishes;
 * every request lives in one CompositeDisposable that onDestroy clears along with the timer.
 */
package com.telmetia.boomoji.Friends.phone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.user.acceptcode.PhoneCodeContract;
import com.telmetia.boomoji.user.acceptcode.PhoneCodeRequest;
import com.telmetia.boomoji.user.acceptcode.PhonePresenter;
import com.telmetia.boomoji.user.acceptcode.UserRegisterData;
import com.telmetia.boomoji.user.account.AccountActivity;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.code.VerificationCodeReq;
import com.telmetia.boomoji.user.net.ErrorRes;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.usermodel.BaseRes;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.widget.dialogwiget.LoadingDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import retrofit2.HttpException;

public class SettingPhoneCodeActivity extends BaseActivityLogin implements PhoneCodeContract.View {
    /**
     * Used only as the intent-extra key whose value initView reads into mphoneMessage.
     */
    private static final String CODE_URL_PATH = "package com.telmetia.user.phone.PhoneCodeActivity";
    /**
     * Key passed to KeyAes, both to encode the code-request payload and to decode the data field
     * of its response.
     */
    private static final String AES_KEY = "AES_KEY_PLACEHOLDER";
    @BindView(R.id.ll_edittet)
    LinearLayout llEdittet;
    @BindView(R.id.et_registercode_yzm1)
    EditText et_registercode_yzm1;//验证码输入框
    @BindView(R.id.et_registercode_yzm2)
    EditText et_registercode_yzm2;//验证码输入框
    @BindView(R.id.et_registercode_yzm3)
    EditText et_registercode_yzm3;//验证码输入框
    @BindView(R.id.et_registercode_yzm4)
    EditText et_registercode_yzm4;//验证码输入框
    @BindView(R.id.bt_registercode_view)
    LinearLayout bt_registercode_view;
    @BindView(R.id.et_registercode_tip2)
    TextView et_registercode_tip2;//发送至 （手机号）tip提示
    @BindView(R.id.bt_registercode_continue)
    TextView bt_registercode_continue;//验证码重新发送
    @BindView(R.id.et_registercode_tip1)
    TextView etRegistercodeTip1;//请输入验证码
    @BindView(R.id.tv_registercode_error)
    TextView tv_registercode_error;  //验证码输入错误提示
    @BindView(R.id.rel_title_view)
    LinearLayout relTitleView;
    /**
     * Static, so it is shared by every instance of this activity; onDestroy clears it only when
     * the view belongs to the instance being destroyed.
     */
    public static ImageView iv_tool_bar_left;// 返回箭头

    private String mphoneMessage;
    private PhonePresenter mRegisterPresenter;
    private LoadingDialog mLoadingDialog;
    private String mPhoneNumber;
    private String mAge;
    private UserService userService;
    /**
     * Created and started in initView, started again by each call to initSendMessage, and
     * cancelled in onDestroy.
     */
    private TimeCount mTimeCount;
    /**
     * Written only by the first box's afterTextChanged; after its two assignments it holds the
     * length of box 1's text.
     */
    private int count = 0;
    private boolean isJin = false;
    /**
     * Incremented once for each code request that passes the network check.
     */
    private int meeageCout = 0;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Read at the end of onCreate and consulted only in initlogin, to choose the statistics label.
     */
    private String crushphoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_code_activity);
        ButterKnife.bind(this);
        // On a notched screen the title bar is pushed down by the notch height plus 10 px; the
        // cast assumes the bar's parent is a RelativeLayout.
        if (getNotchHeight(this)> 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relTitleView.getLayoutParams();
            layoutParams.setMargins(0, getNotchHeight(this) + 10, 0, 0);
            relTitleView.setLayoutParams(layoutParams);
        }
        // initView must run first: it creates userService and mTimeCount and reads mPhoneNumber,
        // all of which its own call to initSendMessage needs.
        initView();
        initData();
        // Alpha 0 makes the status bar fully transparent.
        showStatusBar(Color.argb(0, 0, 0, 0));
        crushphoneNumber = getIntent().getStringExtra("CrushphoneNumber");
    }

    private void initView() {
        ButterKnife.bind(this);
        iv_tool_bar_left = (ImageView) findViewById(R.id.iv_tool_bar_left);
        userService = new UserService();
        // 60 000 ms total with a tick every 1000 ms, so onTick updates the resend label about once
        // per second.
        mTimeCount = new TimeCount(60000L, 1000);
        mTimeCount.start();
        mLoadingDialog = new LoadingDialog(this);
        mRegisterPresenter = new PhonePresenter(this);
        Intent intent = getIntent();
        // Must be set before initSendMessage runs below, because the code request carries this
        // number.
        mPhoneNumber = intent.getStringExtra("PhoneNumber");
        mphoneMessage = intent.getStringExtra(CODE_URL_PATH);
        // The tip shows the "code sent" string, a line break, then "+", the stored mcc, a space
        // and the number, e.g. mcc "1" and number "5550100" give "...\n+1 5550100".
        et_registercode_tip2.setText(getResources().getString(R.string.s_code_sent) + " \n" + "+" + PreferenceManager.getInstance().getMccThisMcc() + " " + mPhoneNumber);//发送至
        initDate();
        initBcakSwiplayout();
        initSendMessage();
    }

    //查找
    private void initFind() {
        // Called from every onResume, so the back arrow is looked up and given its click listener
        // each time the activity returns to the foreground.
        iv_tool_bar_left = (ImageView) findViewById(R.id.iv_tool_bar_left);
        iv_tool_bar_left.setVisibility(View.VISIBLE);
        if (iv_tool_bar_left != null) {
            iv_tool_bar_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // closeActivity comes from the base class; the back arrow does not call
                    // onBackPressed.
                    closeActivity();
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private void initDate() {
        // Resend-code taps; throttleFirst keeps the first tap in each one-second window and drops
        // the rest. During the countdown TimeCount.onTick also makes the button unclickable.
        RxView.clicks(bt_registercode_continue)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {//重新发送验证码

                    @Override
                    public void accept(Object o) throws Exception {
                        // Clears every box so the new code is typed from box 1. Emptying box 4
                        // also fires its watcher, which hides the error label.
                        et_registercode_yzm1.setText("");
                        et_registercode_yzm2.setText("");
                        et_registercode_yzm3.setText("");
                        et_registercode_yzm4.setText("");
                        initSendMessage();
                    }
                });

        // All four boxes share one listener that sends focus to box 1, since every character is
        // entered through box 1.
        et_registercode_yzm1.setOnTouchListener(OnTouch_lay);//触摸获得焦点
        et_registercode_yzm2.setOnTouchListener(OnTouch_lay);
        et_registercode_yzm3.setOnTouchListener(OnTouch_lay);
        et_registercode_yzm4.setOnTouchListener(OnTouch_lay);
        // Returning false leaves touches on this view to normal handling.
        bt_registercode_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //键盘自动弹出
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open, aimed at box 1, as soon as the screen is set up.
        imm.showSoftInput(et_registercode_yzm1, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private View.OnTouchListener OnTouch_lay = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only on ACTION_UP is focus moved to box 1 with the caret at its end. OpenKeyboard
            // below runs for every action of the gesture.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                et_registercode_yzm1.requestFocus();
                et_registercode_yzm1.setSelection(et_registercode_yzm1.length());
                autoOpen(et_registercode_yzm1);
            }
            KeyboardManagement.OpenKeyboard(SettingPhoneCodeActivity.this, et_registercode_yzm1);
            // Returning true consumes the touch, so a tapped box 2–4 never takes focus or shows a
            // caret of its own.
            return true;
        }
    };

    private void initData() {
        et_registercode_yzm1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete in box 1 removes the last filled digit counting from the right: box 4,
                // then 3, then 2, and box 1 itself only when the others are empty. For example,
                // "1","2","3","" followed by delete clears box 3 only. Box 1's text is set again
                // with the caret at its end so focus and position stay put.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {//删除第一个的时候，要把只存在第一个的数据抹去
                    String yzm1 = et_registercode_yzm1.getText().toString();
                    if (et_registercode_yzm4.length() > 0) {
                        et_registercode_yzm4.setText("");
                        et_registercode_yzm1.setText(yzm1);
                        et_registercode_yzm1.setSelection(yzm1.length());
                    } else if (et_registercode_yzm3.length() > 0) {
                        et_registercode_yzm3.setText("");
                        et_registercode_yzm1.setText(yzm1);
                        et_registercode_yzm1.setSelection(yzm1.length());
                    } else if (et_registercode_yzm2.length() > 0) {
                        et_registercode_yzm2.setText("");
                        et_registercode_yzm1.setText(yzm1);
                        et_registercode_yzm1.setSelection(yzm1.length());
                    } else if (et_registercode_yzm1.length() > 0) {
                        et_registercode_yzm1.setText("");
                    }
                    // The delete key is consumed even when nothing was cleared, so the default
                    // handling never removes box 1's character a second time.
                    return true;
                }
                return false;
            }
        });

        et_registercode_yzm1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                count = et_registercode_yzm1.length() + et_registercode_yzm2.length() + et_registercode_yzm3.length() + et_registercode_yzm4.length();
                count = s.length();
                // Box 1 holds one digit, so a second typed character gives length 2. The second
                // character goes to the first empty box among 2–4 and box 1 is cut back to its
                // first character. Example: box 1 "7", box 2 empty, type "3": box 1 reads "73",
                // box 2 becomes "3", box 1 becomes "7". Resetting box 1 runs this watcher again
                // with length 1, which changes nothing.
                if (count == 2) {
                    if (et_registercode_yzm2.length() == 0) {
                        et_registercode_yzm2.setText(s.subSequence(1, 2));
                        et_registercode_yzm1.setText(s.subSequence(0, 1));
                        et_registercode_yzm1.setSelection(1);
                    } else if (et_registercode_yzm3.length() == 0) {
                        et_registercode_yzm3.setText(s.subSequence(1, 2));
                        et_registercode_yzm1.setText(s.subSequence(0, 1));
                        et_registercode_yzm1.setSelection(1);
                    } else if (et_registercode_yzm4.length() == 0) {
                        // Setting box 4 fires its watcher, which calls submitCode, before the next
                        // line trims box 1. That is why submitCode takes only the first character
                        // of box 1.
                        et_registercode_yzm4.setText(s.subSequence(1, 2));
                        et_registercode_yzm1.setText(s.subSequence(0, 1));
                        et_registercode_yzm1.setSelection(1);
                    } else {
                        et_registercode_yzm1.setText(s.subSequence(0, 1));
                        et_registercode_yzm1.setSelection(1);
                    }
                }
            }

        });

        et_registercode_yzm4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When box 4 becomes empty, through clearing or resend, the error label is hidden.
                if (s.length() == 0) {
                    tv_registercode_error.setVisibility(View.INVISIBLE);
                }
                // Any text in box 4 submits the code, so deleting the last digit and typing it
                // again submits once more.
                if (s.length() > 0) {
                    submitCode();
                }
            }
        });
    }

    /**
     * Called from initView and from the resend button. With no network it only shows a toast and
     * the countdown is not restarted. Otherwise it restarts the timer, serialises phone, mcc and
     * device identifier to JSON, and encrypts the JSON into RequestData. The call runs on the io
     * scheduler and its result is handled on the main thread.
     */
    public void initSendMessage() {
        String mccCode = PreferenceManager.getInstance().getMccThisMcc();
        VerificationCodeReq mVerificationCodeReq = new VerificationCodeReq();
        mVerificationCodeReq.setPhone(mPhoneNumber);
        mVerificationCodeReq.setMcc(mccCode);
        mVerificationCodeReq.setDid(PreferenceManager.getInstance().getMyIdentifier());
        if (new InterfaceManagement().isNetworkConnected(this)) {
            mTimeCount.start();
            meeageCout++;
            RequestData requestData = new RequestData();
            String data = JSON.toJSONString(mVerificationCodeReq);
            Logger.d("data=" + data);
            requestData.setData(KeyAes.encode(AES_KEY, data));
            // Added to mCompositeDisposable so that clearing it in onDestroy stops the result from
            // reaching views that no longer exist.
            mCompositeDisposable.add(userService.getUserApi().getPhoneCode(requestData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String data) throws Exception {
                            // A NullPointerException while parsing or decoding the reply is
                            // printed and the tip text is left as it was.
                            try {
                                Log.e("String", "获取验证码   " + data);
                                BaseRes res = JSONUtils.fromJson(data, BaseRes.class);
                                Log.e("String", "解密后  获取验证码   " + KeyAes.decode(AES_KEY, res.getData()));
                                // The tip is rewritten with the mcc that was actually sent in this
                                // request.
                                et_registercode_tip2.setText(getResources().getString(R.string.s_code_sent) + " \n" + "+" + mVerificationCodeReq.getMcc() + " " + mPhoneNumber);//发送至
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new BooException() {
                        @Override
                        protected void handleException(Throwable e) {
                            // For HTTP errors the error body is parsed as ErrorRes and its message
                            // is shown in red in the error label. If reading the body throws an
                            // IOException, it is only printed. Any other error goes to
                            // ExceptionHandler.
                            if (e instanceof HttpException) {
                                try {
                                    ErrorRes errorRes = JSONUtils.fromJson(((HttpException) e).response().errorBody().string(), ErrorRes.class);
                                    if (errorRes != null) {
                                        errorRes.getCode();
                                        String mes = errorRes.getMessage();
                                        tv_registercode_error.setVisibility(View.VISIBLE);
                                        tv_registercode_error.setText(mes);
                                        tv_registercode_error.setTextColor(Color.parseColor("#FF3D00"));
                                    }
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            } else {
                                ExceptionHandler.handException(e, SettingPhoneCodeActivity.this);
                            }
                        }
                    }));
        } else {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }
    }


    @Override
    public void showRegisterResult() {
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm1);
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm2);
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm3);
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm4);
        intentTo(new Intent(SettingPhoneCodeActivity.this, AccountActivity.class));
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showRegisterError(Throwable e) {
        hideLoading();
        et_registercode_yzm1.setText("");
        et_registercode_yzm2.setText("");
        et_registercode_yzm3.setText("");
        et_registercode_yzm4.setText("");
        ExceptionHandler.handException(e, SettingPhoneCodeActivity.this);
    }

    @Override
    public void showHome() {
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm1);
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm2);
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm3);
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm4);
    }

    /**
     * Expects box 1 to hold at least one character. Only its first character is used, because box
     * 1 can briefly hold two while box 4 is being filled.
     */
    private void submitCode() {
        String code1 = et_registercode_yzm1.getText().toString().substring(0, 1);
        String code2 = et_registercode_yzm2.getText().toString();
        String code3 = et_registercode_yzm3.getText().toString();
        String code4 = et_registercode_yzm4.getText().toString();
        String verificationCode = code1 + code2 + code3 + code4;
        // The assembled code is saved to preferences before the network check, so it is stored
        // even when no request is sent.
        PreferenceManager.getInstance().setRegisterCode(code1 + code2 + code3 + code4);
        bt_registercode_view.setVisibility(View.VISIBLE);
        String mccCode = PreferenceManager.getInstance().getMccThisMcc();
        if (new InterfaceManagement().isNetworkConnected(this)) {
            RequestData requestData = new RequestData();

            PhoneCodeRequest phoneCodeRequest = new PhoneCodeRequest();
            phoneCodeRequest.setCode(verificationCode);
            phoneCodeRequest.setMcc(mccCode);
            phoneCodeRequest.setPhone(mPhoneNumber);

            // The request body sent to setprofilePhone is this CodeBean, which carries the same
            // code, mcc and phone.
            CodeBean codeBean = new CodeBean();
            codeBean.setCode(verificationCode);
            codeBean.setMcc(mccCode);
            codeBean.setPhone(mPhoneNumber);

            mCompositeDisposable.add(userService.getUserApi().setprofilePhone(codeBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CodeSucesInfo>() {
                        @Override
                        public void accept(CodeSucesInfo info) throws Exception {
                            // Success means the reply message is exactly "phone verified". The
                            // number is then saved to preferences and to the saved login state
                            // before initlogin finishes the screen. Any other message shows the
                            // wrong-code text.
                            if (info.getData().getMessage().equals("phone verified")) {
                                PreferenceManager.getInstance().setRegisterPhone(mPhoneNumber);
                                UserSaveLoginState.updateBoomojiPhoneNumber(SettingPhoneCodeActivity.this, mPhoneNumber);
                                initlogin();
                            } else {
                                tv_registercode_error.setVisibility(View.VISIBLE);
                                tv_registercode_error.setText(getResources().getString(R.string.s_wrong_verification_code));
                            }
                        }
                    }, new BooException() {
                        @Override
                        protected void handleException(Throwable e) {
                            // The HTTP error message "code is not match" is replaced by the
                            // localised wrong-code text, and other messages are shown as received.
                            // A body that parses to null also shows wrong-code. Non-HTTP errors
                            // clear all four boxes and go to ExceptionHandler.
                            if (e instanceof HttpException) {
                                try {
                                    ErrorRes errorRes = JSONUtils.fromJson(((HttpException) e).response().errorBody().string(), ErrorRes.class);
                                    if (errorRes != null) {
                                        errorRes.getCode();
                                        String mes = errorRes.getMessage();
                                        tv_registercode_error.setVisibility(View.VISIBLE);
                                        if (mes.equals("code is not match")) {
                                            tv_registercode_error.setText(getResources().getString(R.string.s_wrong_verification_code));
                                        } else {
                                            tv_registercode_error.setText(mes);
                                        }
                                    } else {
                                        tv_registercode_error.setVisibility(View.VISIBLE);
                                        tv_registercode_error.setText(getResources().getString(R.string.s_wrong_verification_code));
                                    }
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            } else {
                                et_registercode_yzm1.setText("");
                                et_registercode_yzm2.setText("");
                                et_registercode_yzm3.setText("");
                                et_registercode_yzm4.setText("");
                                ExceptionHandler.handException(e, SettingPhoneCodeActivity.this);
                            }
                        }
                    }));
        } else {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }

    }


    /**
     * Makes no network call. It fills a UserRegisterData with mcc and phone, stores the phone
     * again, closes the keyboards, logs the bind event and finishes.
     */
    private void initlogin() {
        UserRegisterData userRegisterData = new UserRegisterData();
        String mccCode = PreferenceManager.getInstance().getMccThisMcc();
        Logger.d("phone = " + mPhoneNumber +"   /    mccValue = "+ mccCode);
        userRegisterData.setMcc(mccCode);
        userRegisterData.setPhone(mPhoneNumber);
        PreferenceManager.getInstance().setRegisterPhone(mPhoneNumber);
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm1);
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm2);
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm3);
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm4);
        // The "crush" label is used only when the intent supplied a non-null, non-empty
        // CrushphoneNumber; otherwise "default" is used.
        if (crushphoneNumber != null && !crushphoneNumber.equals("")) {
            DipperStatisticsHelper.eventBindPhone("crush");
        } else {
            DipperStatisticsHelper.eventBindPhone("default");
        }
        // RESULT_OK tells the caller the phone was bound.
        setResult(RESULT_OK); // 返回绑定成功结果
        finish();
    }

    /**
     * Enabling focus in touch mode first lets requestFocus succeed on a touch. The caret is then
     * placed at the end and the keyboard opened for this box.
     */
    private void autoOpen(final EditText edit) {
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        edit.setSelection(edit.length());
        KeyboardManagement.OpenKeyboard(SettingPhoneCodeActivity.this, edit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches the back-arrow listener each time the activity resumes.
        initFind();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop and onPause both close the keyboard for each box, so it does not stay open over
        // the next screen.
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm1);
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm2);
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm3);
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm4);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching the resend button after
        // destroy. Clearing the disposables drops any pending code or verification result.
        mTimeCount.cancel();
        mCompositeDisposable.clear();
        // The shared static view is cleared only when it belongs to this instance, so another live
        // instance's reference is kept.
        if (iv_tool_bar_left != null && iv_tool_bar_left.getContext() == this) {
            iv_tool_bar_left = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm1);
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm2);
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm3);
        KeyboardManagement.closeKeyboard(this, et_registercode_yzm4);
    }

    /**
     * 倒计时类
     */
    class TimeCount extends CountDownTimer {
        /**
         * millisInFuture is the total countdown and countDownInterval the gap between ticks;
         * initView passes 60 000 and 1000.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture为计时的时间,countDownInterval为计时的间隔
        }

        @Override
        public void onFinish() {//计时完毕
            bt_registercode_continue.setBackgroundResource(R.drawable.user_sign_up_normal_bg);
            bt_registercode_continue.setText(getResources().getString(R.string.s_common_resend));
            bt_registercode_continue.setClickable(true);
            bt_registercode_continue.setTextColor(Color.WHITE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            bt_registercode_continue.setBackgroundResource(R.drawable.user_login_bg_not_enable);
            bt_registercode_continue.setTextColor(Color.WHITE);
            bt_registercode_continue.setClickable(false);
            bt_registercode_continue.setText(getResources().getString(R.string.s_common_resend) + " " + millisUntilFinished / 1000 + "s");
        }
    }

    private void initBcakSwiplayout() {
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                KeyboardManagement.closeKeyboard(SettingPhoneCodeActivity.this, et_registercode_yzm1);
            }

            @Override
            public void onScrollOverThreshold() {

            }

        });//滑动事件监听
    }

}
