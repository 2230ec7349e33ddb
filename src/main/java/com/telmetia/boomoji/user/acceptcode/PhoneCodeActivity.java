/*
 * Collects a four-character SMS verification code, checks it and signs the user in or sends them
 * on to account setup. The user only ever types into box one: its text watcher moves each second
 * character into the first empty box of two to four, and filling box four submits the code. The
 * mobSdk field picks the route. When it is empty, an encrypted request goes to the user API.
 * Otherwise the code goes to SMSSDK, whose answer comes back through eventHandler on the main
 * thread. Both routes end in PhonePresenter.registerDigitsSync, which reports back through the
 * contract's view methods. A 60-second TimeCount locks the resend button, and meeageCout limits
 * resends before the Account Kit phone login takes over on Google-version devices.
 */
package com.telmetia.boomoji.user.acceptcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.SharedPreferencesUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.manager.fcmmanage.FcmToken;
import com.telmetia.boomoji.user.UserStatisticsHelper;
import com.telmetia.boomoji.user.account.AccountActivity;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.code.VerificationCodeReq;
import com.telmetia.boomoji.user.dialog.ShowLoadingDialog;
import com.telmetia.boomoji.user.net.ErrorRes;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.net.MobileMcc;
import com.telmetia.boomoji.user.phone.PhoneRegisterActivity;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.usermodel.BaseRes;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.FacebookAccountKitClass;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.PhoneUtil;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.user.utils.WopConstant;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.facebook.accountkit.PhoneNumber;
import com.humrousz.sequence.AnimationImageView;
import com.humrousz.sequence.AnimationSequenceDrawable;
import com.humrousz.sequence.BaseSequenceFactory;
import com.humrousz.sequence.FrescoSequence;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * PhonePresenter is built with this activity as its view, so registration outcomes come back
 * through showRegisterResult, showRegisterError, hideLoading and showHome.
 */
public class PhoneCodeActivity extends BaseActivityLogin implements PhoneCodeContract.View {

    //请求数据加密密钥
    private static final String AES_KEY = "YOUR_AES_KEY";

    @BindView(R.id.bt_registercode_view)
    LinearLayout bt_registercode_view;

    @BindView(R.id.bt_registercode_continue)
    TextView bt_registercode_continue;

    @BindView(R.id.bt_received_code)
    TextView bt_received_code;

    /**
     * Box one is the only input the user types into. OnTouch_lay sends taps on any box here, and
     * the watcher below spreads the characters into boxes two to four.
     */
    @BindView(R.id.et_registercode_yzm1)
    EditText et_registercode_yzm1;

    @BindView(R.id.et_registercode_yzm2)
    EditText et_registercode_yzm2;

    @BindView(R.id.et_registercode_yzm3)
    EditText et_registercode_yzm3;

    @BindView(R.id.et_registercode_yzm4)
    EditText et_registercode_yzm4;

    @BindView(R.id.et_registercode_tip1)
    TextView etRegistercodeTip1;

    @BindView(R.id.et_registercode_tip2)
    TextView et_registercode_tip2;


    /**
     * 错误提示
     */
    @BindView(R.id.tv_registercode_error)
    TextView tv_registercode_error;

    /**
     * Set in box one's afterTextChanged to the length of that box's text, and read only there to
     * spot a second character.
     */
    private int count = 0;
    private boolean isJin = false;
    /**
     * Starts at zero for each activity instance and is raised only when a resend request is
     * actually issued while connected. On Google-version devices the continue button calls
     * initSendMessage while it is 0 or 1, and calls gotoFaceBookUI from 2 on.
     */
    private int meeageCout = 0;//验证码发送次数
    /**
     * Holds the resend and verify network subscriptions. onDestroy disposes it so their callbacks
     * don't reach this activity's views after it is gone.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();



    private ShowLoadingDialog mLoadingDialog;
    private String mPhoneNumber;
    private String mphoneMessage;
    private PhonePresenter mRegisterPresenter;
    private TimeCount mTimeCount;
    /**
     * Static, so it stays reachable from outside this instance. onDestroy nulls it only when the
     * view belongs to this activity, so a view set by another instance is left alone.
     */
    public static ImageView iv_tool_bar_left;
    private UserService userService;
    @BindView(R.id.ll_edittet)
    LinearLayout llEdittet;
    /**
     * Used as both the key and the value of the extra put on the intent in showHome.
     */
    private static String ANONYMOUS_LEFT_COUNT = "package com.telmetia.boomoji.CongratulateActivity";
    /**
     * Intent extra key read into mphoneMessage in initView.
     */
    private static final String CODE_URL_PATH = "package com.telmetia.user.phone.PhoneCodeActivity";
    /**
     * Route selector for a completed code: null or empty sends it to the user API through
     * submitCode, and any other value sends it to SMSSDK through submitSDKCode. initSendMessage
     * empties it, so once a resend has been made, checks always go to the user API.
     */
    private String mobSdk;
    private String mAge;
    private AnimationImageView image_welcome_icon_start;
    /**
     * True while the normal or warning animation is shown. landWelcomeSucess sets it false, so the
     * typing animation is loaded once per run of non-empty input rather than on every keystroke.
     */
    private boolean isEdittext = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A theme set before super.onCreate is the one the window and the inflated layout are
        // built with. The later setTheme call comes after setContentView, so it does not restyle
        // views that are already inflated.
        setTheme(R.style.NoTranslucent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_code_activity);
        ButterKnife.bind(this);
        ///改变状态栏和底部颜色（导航栏）
        showStatusBar(Color.argb(0, 0, 0, 0));
        // Reuses the animation view held statically by PhoneRegisterActivity. It may be null, and
        // every landWelcome method checks for that before setting a drawable.
        image_welcome_icon_start = PhoneRegisterActivity.image_welcome_icon_start;
        initView();
        // initView must run first: initData attaches listeners to the bound boxes and reads
        // mobSdk, which initView loads from the intent.
        initData();
        setTheme(R.style.DialogStyle);
    }

    private void initView() {
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy. eventHandler receives the SMSSDK
        // verification results started by submitSDKCode.
        SMSSDK.registerEventHandler(eventHandler);//注册短信监听
        iv_tool_bar_left = findViewById(R.id.iv_tool_bar_left);
        // On a notched screen the back arrow is pushed down by the notch height, so it sits below
        // the cutout instead of under it.
        if (getNotchHeight(this) > 0) {
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv_tool_bar_left.getLayoutParams(); //取返回按钮当前的布局参数
            linearParams.setMargins(0, getNotchHeight(this), 0, 0);// 顶部留出刘海高度
            iv_tool_bar_left.setLayoutParams(linearParams); //使设置好的布局参数应用到返回按钮
        }
        userService = new UserService();
        // 60,000 ms total with 1,000 ms ticks. Starting it here keeps the resend button disabled
        // and counting down for the first minute on this screen.
        mTimeCount = new TimeCount(60000, 1000);//构造CountDownTimer对象
        mTimeCount.start();//开始跑秒计时
        mLoadingDialog = new ShowLoadingDialog(this);//加载对话框
        mRegisterPresenter = new PhonePresenter(this);//注册
        Intent intent = getIntent();
        mPhoneNumber = intent.getStringExtra("PhoneNumber");//获取输入的电话号码
        mphoneMessage = intent.getStringExtra(CODE_URL_PATH);
        mobSdk = intent.getStringExtra("mobSdk");
        landWelcomeNormal(image_welcome_icon_start);
        // Picks the number shown in the sent-to hint. The intent's PhoneNumber wins when
        // non-empty. Otherwise the cached china_PhoneNumber is used, and if that is empty too, the
        // cached input_text_phone_phone_number. For example, intent "" with cache "" falls through
        // to the second cached value.
        String path = SharedPreferencesUtil.share().getString("china_PhoneNumber");//获取本地缓存电话号码

        Log.e("PhoneCodeActivity===", "mPhoneNumber==" + mPhoneNumber);
        Log.e("PhoneCodeActivity===", "缓存中存取=====" + path);
        if (!mPhoneNumber.equals("")) {
            path = mPhoneNumber;
        } else if (path.equals("")) {//如果没有电话号码
            path = SharedPreferencesUtil.share().getString("input_text_phone_phone_number");
        }
        // Produces the hint text, then a line break, then "+", the current MCC, a space and the
        // chosen number.
        et_registercode_tip2.setText(getResources().getString(R.string.s_code_sent) + " \n+" + PreferenceManager.getInstance().getMccThisMcc() + " " + path);
        initDate();
        // Hides the back arrow and its label on PhoneRegisterActivity's static view, so only this
        // screen's arrow, re-shown in initFind, stays visible.
        if (PhoneRegisterActivity.iv_tool_bar_left != null) {
            PhoneRegisterActivity.iv_tool_bar_left.setVisibility(View.GONE);
            PhoneRegisterActivity.iv_tool_bar_left.getRootView().findViewById(R.id.iv_tool_bar_left_word).setVisibility(View.GONE);
        }
        initBcakSwiplayout();
        // Without a Google version the received-code button is hidden, and the continue button
        // below always resends through initSendMessage.
        if (!AppUtil.getGoogleVersion(this)) {
            bt_received_code.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from onResume on every return to this screen: it finds the back arrow again, shows it,
     * and makes a tap close the activity and reset the animation to normal.
     */
    private void initFind() {
        iv_tool_bar_left = findViewById(R.id.iv_tool_bar_left);
        iv_tool_bar_left.setVisibility(View.VISIBLE);
        if (iv_tool_bar_left != null) {
            iv_tool_bar_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                    landWelcomeNormal(image_welcome_icon_start);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, the shared animation view is reset to the normal
        // sequence, because it belongs to the register screen the user goes back to.
        super.onBackPressed();
        landWelcomeNormal(image_welcome_icon_start);
    }

    /**
     * Wires the two buttons, the box touch handling and the first keyboard opening.
     */
    private void initDate() {
        //FaceBook接收短信验证码
        RxView.clicks(bt_received_code)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        gotoFaceBookUI();
                    }
                });
//重新发送 取代登录
        RxView.clicks(bt_registercode_continue)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Clearing all four boxes empties box four, and its watcher then hides the
                        // error text before the new code arrives.
                        et_registercode_yzm1.setText("");
                        et_registercode_yzm2.setText("");
                        et_registercode_yzm3.setText("");
                        et_registercode_yzm4.setText("");
                        if (AppUtil.getGoogleVersion(PhoneCodeActivity.this)) {
                            // With meeageCout at 0 or 1 a new code is requested from the user API.
                            // At 2 or more the phone login from FacebookAccountKitClass is opened
                            // instead.
                            if (meeageCout < 2) {
                                initSendMessage();
                            } else {//发送两次后改用FaceBook发送登录短信
                                gotoFaceBookUI();
                            }
                        } else {
                            initSendMessage();
                        }


                    }
                });
        // The same listener on all four boxes keeps focus and the cursor in box one, which the
        // redistribution watcher depends on.
        et_registercode_yzm1.setOnTouchListener(OnTouch_lay);
        et_registercode_yzm2.setOnTouchListener(OnTouch_lay);
        et_registercode_yzm3.setOnTouchListener(OnTouch_lay);
        et_registercode_yzm4.setOnTouchListener(OnTouch_lay);
        bt_registercode_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touches on this container unhandled, so they reach the
                // normal view handling.
                return false;
            }
        });
        // Asks for the soft keyboard on box one as soon as the screen is built, so the user can
        // type the code without tapping first.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//展开键盘快捷方法；
        imm.showSoftInput(et_registercode_yzm1, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);//打开软件盘
    }

    private void initData() {
        // Box one always holds focus, so its delete key has to act on the whole code. Each press
        // clears the last filled box, checked from four down to one. For example, with boxes 5,7,2
        // and an empty fourth, one press clears the 2. Returning true consumes the key, so box
        // one's own character is removed only when it is the last one left.
        et_registercode_yzm1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //当删除键按下且删除键未抬起时才可以进行下列操作
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //如果第四个EditText之中已经有内容
                    String text = et_registercode_yzm1.getText().toString();
                    if (et_registercode_yzm4.length() > 0) {
                        //使第四个没有内容
                        et_registercode_yzm4.setText("");
                        //第一个保留之前未删掉的内容
                        et_registercode_yzm1.setText(text);
                        //重新设置第一个光标
                        et_registercode_yzm1.setSelection(text.length());
                        //如果第四个没有内容，且第三个有内容
                    } else if (et_registercode_yzm3.length() > 0) {
                        //使第三个没内容
                        et_registercode_yzm3.setText("");
                        //第一个保留之前未删掉的内容
                        et_registercode_yzm1.setText(text);
                        //重新设置第一个光标
                        et_registercode_yzm1.setSelection(text.length());
                        //如果第三个和第四个都没有内容，且第二个有内容
                    } else if (et_registercode_yzm2.length() > 0) {
                        //使第二个也没内容
                        et_registercode_yzm2.setText("");
                        //第一个保留未删除之前的内容
                        et_registercode_yzm1.setText(text);
                        //重新设置第一个输入框光标
                        et_registercode_yzm1.setSelection(text.length());
                    } else if (et_registercode_yzm1.length() > 0) {
                        //只删除第一个输入框的内容
                        et_registercode_yzm1.setText("");
                    }
                    //不响应删除事件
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
                // Only the length of box one matters here. A length of 2 means a new character was
                // just typed after the one already held there.
                count = et_registercode_yzm1.length() + et_registercode_yzm2.length() + et_registercode_yzm3.length() + et_registercode_yzm4.length();
                count = s.length();
                // With box one holding 5 and the user typing 7, box one reads "57". If box two is
                // empty it gets 7 and box one is cut back to 5. Otherwise the 7 goes to box three,
                // then box four. With all boxes full, the extra character is dropped. Trimming box
                // one runs this watcher again with length 1, so it does not loop.
                if (count == 2) {//双
                    if (et_registercode_yzm2.length() == 0) {//2为空
                        et_registercode_yzm2.setText(s.subSequence(1, 2));//自动填充2
                        et_registercode_yzm1.setText(s.subSequence(0, 1));//自动填充1
                        et_registercode_yzm1.setSelection(1);
                    } else if (et_registercode_yzm3.length() == 0) {//3
                        et_registercode_yzm3.setText(s.subSequence(1, 2));//自动填充3
                        et_registercode_yzm1.setText(s.subSequence(0, 1));//自动填充1
                        et_registercode_yzm1.setSelection(1);
                    } else if (et_registercode_yzm4.length() == 0) {//4
                        // Filling box four runs its watcher, which submits the code at once. At
                        // that moment box one still holds two characters, which is why the submit
                        // methods take only its first character.
                        et_registercode_yzm4.setText(s.subSequence(1, 2));//自动填充4
                        et_registercode_yzm1.setText(s.subSequence(0, 1));//自动填充1
                        et_registercode_yzm1.setSelection(1);
                    } else {
                        et_registercode_yzm1.setText(s.subSequence(0, 1));//自动填充1
                        et_registercode_yzm1.setSelection(1);
                    }
                }
                // A non-empty box one plays the typing animation once until the normal or warning
                // animation is set again. An empty box one restores the normal animation.
                if (s.length() > 0) {
                    if (isEdittext) {
                        landWelcomeSucess(image_welcome_icon_start);
                    }
                } else {
                    landWelcomeNormal(image_welcome_icon_start);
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
                // Box four becomes empty when the boxes are cleared for a resend, after a failed
                // registration or by the delete key, and the previous error text is hidden then.
                if (s.length() == 0) {//如果没有错误提示隐藏
                    tv_registercode_error.setVisibility(View.INVISIBLE);
                }
                //填充第四个输入框后
                if (s.length() > 0) {
                    //启动SDK方法
                    if (mobSdk == null || mobSdk.equals("")) {
                        submitCode();
                    } else {
                        submitSDKCode();
                    }
                }
            }
        });
    }

    /**
     * Joins the first character of box one with boxes two to four, so 5, 7, 2 and 9 give "5729".
     * It then hides the keyboard and hands the code, MCC and phone to SMSSDK. The loading dialog
     * is shown only when online and stays up until eventHandler or a presenter callback dismisses
     * it.
     */
    private void submitSDKCode() {
        //调用SMS验证码
        String code = et_registercode_yzm1.getText().toString().substring(0, 1) + et_registercode_yzm2.getText().toString() + et_registercode_yzm3.getText().toString() + et_registercode_yzm4.getText().toString();//拼接code码
        String country = PreferenceManager.getInstance().getMccThisMcc();
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm1);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm2);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm3);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm4);
        if (isNetworkAvailable()) {
            mLoadingDialog.show();
            SMSSDK.submitVerificationCode(country, mPhoneNumber, code);
        } else {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }
    }

    //SMSSDK的回应事件
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object data = msg.obj;
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码的回复事件是3
                        // On success the phone is split into MCC and national number by
                        // PhoneUtil.getMccFormat, both are saved, and registration goes to the
                        // presenter. Offline, the dialog shown by submitSDKCode is dismissed here
                        // instead.
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            UserRegisterData registerData = new UserRegisterData();
                            MobileMcc mMobileMcc = PhoneUtil.getMccFormat(PhoneCodeActivity.this, mPhoneNumber, PreferenceManager.getInstance().getMccThisMcc());
                            PreferenceManager.getInstance().setRegisterPhone("" + mMobileMcc.getPhone());
                            PreferenceManager.getInstance().setMccThisMcc("" + mMobileMcc.getMcc());
                            String mccValue = "" + mMobileMcc.getMcc();
                            String phone = "" + mMobileMcc.getPhone();
                            Logger.d("phone = " + phone + "   /    mccValue = " + mccValue);
                            registerData.setMcc(mccValue);
                            registerData.setPhone(phone);
                            registerData.setDid(PreferenceManager.getInstance().getMyIdentifier());
                            PreferenceManager.getInstance().setRegisterPhone(phone);
                            UserStatisticsHelper.eventSignUpAKVerified();
                            if (isNetworkAvailable()) {
                                mRegisterPresenter.registerDigitsSync(registerData);
                            } else {
                                mLoadingDialog.dismiss();
                                ToastUtil.showNoNetworkToast(PhoneCodeActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                            }
                        } else {
                            // On failure SMSSDK's data is treated as a Throwable. Its stack trace
                            // is logged through getStackTraceText, the dialog is closed and the
                            // wrong-code toast is shown.
                            Throwable throwable = (Throwable) data;
                            throwable.printStackTrace();
                            mLoadingDialog.dismiss();
                            Log.e("phonecodeActivity==00 ", "Throwable==" + getStackTraceText(throwable));
                            ToastUtil.showFailToast(PhoneCodeActivity.this, getResources().getString(R.string.s_wrong_verification_code));
                        }
                    }
                    return false;
                }
            }).sendMessage(msg);
        }
    };

    /**
     * 发送验证码
     */
    public void initSendMessage() {
        // Emptying mobSdk switches every later submission of this screen to the user API verify
        // route in submitCode.
        mobSdk = "";
        String vcodeMcc = PreferenceManager.getInstance().getMccThisMcc();
        VerificationCodeReq mVerificationCodeReq = new VerificationCodeReq();
        mVerificationCodeReq.setPhone(mPhoneNumber);
        mVerificationCodeReq.setMcc(vcodeMcc);
        mVerificationCodeReq.setDid(PreferenceManager.getInstance().getMyIdentifier());
        // The timer restart and the send counter happen only when connected, so an offline tap
        // uses up no resend and leaves the button unlocked.
        if (new InterfaceManagement().isNetworkConnected(this)) {
            mTimeCount.start();
            meeageCout++;
            RequestData mRequestData = new RequestData();
            String body = JSON.toJSONString(mVerificationCodeReq);
            Logger.d("data=" + body);
            // The request is serialized to JSON with the phone, MCC and device id, then
            // AES-encoded with AES_KEY and wrapped in RequestData.
            mRequestData.setData(KeyAes.encode(AES_KEY, body));
            mCompositeDisposable.add(userService.getUserApi().getPhoneCode(mRequestData).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            try {
                                Log.e(String.class.getSimpleName(), "获取验证码   " + s);
                                // The reply's data field is decoded but only logged. On success
                                // the hint is rewritten with the MCC that was sent. A
                                // NullPointerException from a reply without data is caught here so
                                // it does not reach the error handler.
                                BaseRes baseRes = JSONUtils.fromJson(s, BaseRes.class);
                                String body = baseRes.getData();
                                body = KeyAes.decode(AES_KEY, body);
                                Log.e(String.class.getSimpleName(), "解密后  " + "获取验证码   " + body);
                                et_registercode_tip2.setText(getResources().getString(R.string.s_code_sent) + " \n+" + mVerificationCodeReq.getMcc() + " " + mPhoneNumber);
                            } catch (NullPointerException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }, new BooException() {
                        @Override
                        protected void handleException(Throwable e) {
                            // Any HTTP error reply shows the s_code_limit text in orange under the
                            // boxes, whatever its body says. Other failures such as timeouts go to
                            // ExceptionHandler.
                            if (e instanceof HttpException) {
                                try {
                                    HttpException exception = (HttpException) e;
                                    String errorMessage = exception.response().errorBody().string();
                                    ErrorRes errorRes = JSONUtils.fromJson(errorMessage, ErrorRes.class);
                                    errorRes.getCode();
                                    errorRes.getMessage();
                                    tv_registercode_error.setVisibility(View.VISIBLE);
                                    tv_registercode_error.setText(getResources().getString(R.string.s_code_limit));//获取次数过多
                                    tv_registercode_error.setTextColor(Color.parseColor("#FF3D00"));
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            } else {
                                ExceptionHandler.handException(e, PhoneCodeActivity.this);
                            }
                        }
                    }));

        } else {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }
    }

    /**
     * 通过FaceBook接收短信验证码
     */
    public void gotoFaceBookUI() {
        // The listener must be added before phoneLogin. The login screen's answer comes back
        // through onActivityResult and PhoneAccountState, which calls scuess with the verified
        // phone and token, or error.
        FacebookAccountKitClass.getInstance(this).addChangeListener(new FacebookAccountKitClass.IFacebookAccountKitClassChangedListener() {
            @Override
            public void scuess(String phone, String token) {
                UserRegisterData mUserData = new UserRegisterData();
                // The phone returned by the login is re-split with the current MCC and saved, then
                // goes through the same presenter registration as the SMSSDK route.
                MobileMcc mMobileMcc = PhoneUtil.getMccFormat(PhoneCodeActivity.this, phone, PreferenceManager.getInstance().getMccThisMcc());
                PreferenceManager.getInstance().setRegisterPhone("" + mMobileMcc.getPhone());
                PreferenceManager.getInstance().setMccThisMcc("" + mMobileMcc.getMcc());
                String mccValue = "" + mMobileMcc.getMcc();
                String phoneValue = "" + mMobileMcc.getPhone();
                Logger.d("phone = " + phoneValue + "   /    mccValue = " + mccValue);
                mUserData.setMcc(mccValue);
                mUserData.setPhone(phoneValue);
                mUserData.setDid(PreferenceManager.getInstance().getMyIdentifier());
                PreferenceManager.getInstance().setRegisterPhone(phoneValue);
                UserStatisticsHelper.eventSignUpAKVerified();
                if (isNetworkAvailable()) {
                    mLoadingDialog.show();
                    mRegisterPresenter.registerDigitsSync(mUserData);
                } else {
                    ToastUtil.showNoNetworkToast(PhoneCodeActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                }

            }

            @Override
            public void error() {
                // On a failed or abandoned login the WopConstant flag is cleared and the keyboard
                // is hidden if any view has focus.
                WopConstant.IS_OPEN_SEX_PHONE_PAGE = false;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }
        });
        // The login is started with the saved short country name and this screen's phone number,
        // so the user does not have to type them again.
        String countryCode = PreferenceManager.getInstance().getMccShortName();
        PhoneNumber phoneNumber = new PhoneNumber(countryCode, mPhoneNumber);
        FacebookAccountKitClass.getInstance(this).phoneLogin(null, this, phoneNumber);//打开短信验证界面
    }


    @Override
    public void showRegisterResult() {
        hideLoading();
        UserStatisticsHelper.eventSignUpCodeVerified();
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm1);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm2);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm3);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm4);
        mLoadingDialog.dismiss();
        intentTo(new Intent(this, AccountActivity.class));
    }

    @Override
    public void showRegisterError(Throwable e) {
        mLoadingDialog.dismiss();
        et_registercode_yzm1.setText("");
        et_registercode_yzm2.setText("");
        et_registercode_yzm3.setText("");
        et_registercode_yzm4.setText("");
        ExceptionHandler.handException(e, this);
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showHome() {
        mLoadingDialog.dismiss();
        hideLoading();
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm1);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm2);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm3);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm4);
        if (AppUtil.getGoogleVersion(this)) {
            UserSaveLoginState.saveSignLogin(this);//google系统登录
        } else {
            PreferenceManager.getInstance().setLoginState(true);
        }
        FcmToken.getInstance().updateFcmToken(PreferenceManager.getInstance().getAccessToken(), this);
        PreferenceManager.getInstance().setLoginState(true);
        Intent intent = new Intent(PhoneCodeActivity.this, UnityInitactivity.class);
        intent.putExtra(ANONYMOUS_LEFT_COUNT, ANONYMOUS_LEFT_COUNT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        closeTo(intent);
    }

    /**
     * 验证code码是否正确方法
     */
    private void submitCode() {

        String code1 = et_registercode_yzm1.getText().toString().substring(0, 1);
        String code2 = et_registercode_yzm2.getText().toString();
        String code3 = et_registercode_yzm3.getText().toString();
        String code4 = et_registercode_yzm4.getText().toString();
        String code = code1 + code2 + code3 + code4;
        PreferenceManager.getInstance().setRegisterCode(code1 + code2 + code3 + code4);//缓存验证码
        bt_registercode_view.setVisibility(View.VISIBLE);
        String mccThisMcc = PreferenceManager.getInstance().getMccThisMcc();
        if (new InterfaceManagement().isNetworkConnected(this)) {
            RequestData mRequestData = new RequestData();
            PhoneCodeRequest mPhoneCodeRequest = new PhoneCodeRequest();
            mPhoneCodeRequest.setCode(code);
            mPhoneCodeRequest.setMcc(mccThisMcc);
            mPhoneCodeRequest.setPhone(mPhoneNumber);
            String body = JSON.toJSONString(mPhoneCodeRequest);
            Logger.d("data=" + body);
            mRequestData.setData(KeyAes.encode(AES_KEY, body));
            showKPLoading();
            mCompositeDisposable.add(userService.getUserApi().verifyPhone(mRequestData).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            hideKPLoading();
                            try {
                                // The reply is read as JSON whose data field is itself a JSON
                                // string with a boolean rst. For example {"data":"{\"rst\":true}"}
                                // leads to initlogin, while rst false shows the wrong-code text. A
                                // reply that cannot be parsed shows the generic error text.
                                JSONObject jsonObject0 = new JSONObject(s);
                                String body = jsonObject0.getString("data");
                                JSONObject jsonObject = new JSONObject(body);
                                if (jsonObject.getBoolean("rst")) {
                                    initlogin();
                                } else {
                                    tv_registercode_error.setVisibility(View.VISIBLE);
                                    tv_registercode_error.setText(getResources().getString(R.string.s_wrong_verification_code));//"验证码不对"
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                tv_registercode_error.setVisibility(View.VISIBLE);
                                tv_registercode_error.setText(getResources().getString(R.string.s_sth_went_wrong));
                            } catch (Exception e) {
                                e.printStackTrace();
                                tv_registercode_error.setVisibility(View.VISIBLE);
                                tv_registercode_error.setText(getResources().getString(R.string.s_sth_went_wrong));
                            }

                        }
                    }, new BooException() {
                        @Override
                        protected void handleException(Throwable e) {
                            hideKPLoading();
                            // For HTTP errors, the body's message "code is not match" becomes the
                            // localized wrong-code text plus the warning animation. Any other
                            // message is shown as received, and a body that cannot be parsed
                            // counts as a wrong code. Non-HTTP failures clear the boxes before
                            // ExceptionHandler reports them.
                            if (e instanceof HttpException) {
                                try {
                                    HttpException exception = (HttpException) e;
                                    String errorMessage = exception.response().errorBody().string();
                                    ErrorRes errorRes = JSONUtils.fromJson(errorMessage, ErrorRes.class);
                                    if (errorRes != null) {
                                        errorRes.getCode();
                                        String message = errorRes.getMessage();
                                        tv_registercode_error.setVisibility(View.VISIBLE);
                                        if (message.equals("code is not match")) {//码不同 验证码错误，请重新输入
                                            landWelcomeError(image_welcome_icon_start);
                                            tv_registercode_error.setText(getResources().getString(R.string.s_wrong_verification_code));
                                        } else {
                                            tv_registercode_error.setText(message);
                                        }
                                    } else {
                                        landWelcomeError(image_welcome_icon_start);
                                        tv_registercode_error.setVisibility(View.VISIBLE);
                                        tv_registercode_error.setText(getResources().getString(R.string.s_wrong_verification_code));
                                    }
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            } else {//验证情况下错误提示
                                et_registercode_yzm1.setText("");
                                et_registercode_yzm2.setText("");
                                et_registercode_yzm3.setText("");
                                et_registercode_yzm4.setText("");
                                ExceptionHandler.handException(e, PhoneCodeActivity.this);
                            }
                        }
                    }));


        } else {//网络状态判断
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }


    }

    /**
     * Runs after verifyPhone accepts the code. Unlike the SMSSDK and login routes, it registers
     * with mPhoneNumber and the saved MCC as they stand, without passing them through
     * PhoneUtil.getMccFormat.
     */
    private void initlogin() {
        //登录接口
        UserRegisterData mUserData = new UserRegisterData();
        String mccValue = PreferenceManager.getInstance().getMccThisMcc();
        Logger.d("phone = " + mPhoneNumber + "   /    mccValue = " + mccValue);
        mUserData.setMcc(mccValue);
        mUserData.setPhone(mPhoneNumber);
        mUserData.setDid(PreferenceManager.getInstance().getMyIdentifier());
        PreferenceManager.getInstance().setRegisterPhone(mPhoneNumber);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm1);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm2);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm3);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm4);
        if (isNetworkAvailable()) {
            mLoadingDialog.show();
            mRegisterPresenter.registerDigitsSync(mUserData);
        } else {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }


    }

    /**
     * Makes the box focusable, focuses it, puts the cursor after its text and opens the keyboard
     * on it.
     */
    private void autoOpen(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setSelection(editText.length());
        KeyboardManagement.OpenKeyboard(this, editText);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//FB回调获取手机号码
        // Only the request code of FacebookAccountKitClass with RESULT_OK is forwarded. Cancelled
        // or unrelated results are ignored, so no listener callback follows them.
        if (requestCode == FacebookAccountKitClass.APP_REQUEST_CODE && resultCode == RESULT_OK) {
            FacebookAccountKitClass.getInstance(this).PhoneAccountState(data);
        }
    }

    /**
     * Returning true consumes every touch on the four boxes, so none of them takes focus on its
     * own. On finger lift focus and the cursor go to the end of box one, and the keyboard is
     * requested on every event.
     */
    private View.OnTouchListener OnTouch_lay = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                et_registercode_yzm1.requestFocus();
                et_registercode_yzm1.setSelection(et_registercode_yzm1.length());
                autoOpen(et_registercode_yzm1);
            }
            KeyboardManagement.OpenKeyboard(PhoneCodeActivity.this, et_registercode_yzm1);
            return true;
        }
    };

    /**
     * Counts down the resend lock and drives only the continue button's look and clickability.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        /**
         * When the minute is up the button returns to the normal background and plain resend text
         * and accepts clicks again.
         */
        @Override
        public void onFinish() {
            //计时结束
            bt_registercode_continue.setBackgroundResource(R.drawable.user_sign_up_normal_bg);
            bt_registercode_continue.setText(getResources().getString(R.string.s_common_resend));
            bt_registercode_continue.setClickable(true);
            bt_registercode_continue.setTextColor(Color.WHITE);
        }

        /**
         * Each tick shows whole seconds left by integer division: 42,500 ms gives 42, shown as the
         * resend text followed by "42s". The button stays unclickable until onFinish.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            //未结束
            bt_registercode_continue.setBackgroundResource(R.drawable.user_login_bg_not_enable);
            bt_registercode_continue.setTextColor(Color.WHITE);
            bt_registercode_continue.setClickable(false);
            bt_registercode_continue.setText(getResources().getString(R.string.s_common_resend) + " " + millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initFind runs on every resume, so the back arrow is shown and its click handler set
        // again after returning from another screen.
        initFind();
    }

    @Override
    protected void onDestroy() {
        // The SMSSDK handler is unregistered, pending requests are disposed and the timer is
        // cancelled before destruction, so no callback or tick updates views of a destroyed
        // activity.
        SMSSDK.unregisterEventHandler(eventHandler);
        mCompositeDisposable.dispose();
        mTimeCount.cancel();
        if (iv_tool_bar_left != null && iv_tool_bar_left.getContext() == this) {
            iv_tool_bar_left = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Stopping or pausing the screen always hides the soft keyboard, whichever box it was
        // opened on.
        super.onStop();
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm1);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm2);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm3);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm4);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm1);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm2);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm3);
        KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm4);
    }

    /**
     * Starting a swipe-back from the edge hides the keyboard and resets the shared animation to
     * normal, matching what the back button does.
     */
    private void initBcakSwiplayout() {
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                KeyboardManagement.closeKeyboard(PhoneCodeActivity.this, et_registercode_yzm1);
                landWelcomeNormal(image_welcome_icon_start);
            }

            @Override
            public void onScrollOverThreshold() {
            }
        });
    }

    /**
     * Only landWelcomeError stores its drawable here. The other two animation methods keep theirs
     * in a local variable.
     */
    private AnimationSequenceDrawable drawable;

    /**
     * Builds a drawable from a raw animated sequence through the Fresco sequence factory and
     * closes the stream once the sequence is created. It then sets it on the view if there is one.
     * Setting isEdittext false keeps box one's watcher from reloading it on each further
     * keystroke.
     */
    private void landWelcomeSucess(AnimationImageView imageView) {
        isEdittext = false;
        InputStream is = getResources().openRawResource(R.raw.sign_up_action_input_something);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        AnimationSequenceDrawable drawable = new AnimationSequenceDrawable(factory.createSequence(is));
        AbFileUtil.closeQuietly(is);
        drawable.setLoopCount(10000);
        drawable.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable drawable) {
            }
        });
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Same loading steps with the normal sequence. It sets isEdittext true, so the next non-empty
     * box one plays the typing animation again.
     */
    private void landWelcomeNormal(AnimationImageView imageView) {
        isEdittext = true;
        InputStream is = getResources().openRawResource(R.raw.sign_up_action_normal);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        AnimationSequenceDrawable drawable = new AnimationSequenceDrawable(factory.createSequence(is));
        AbFileUtil.closeQuietly(is);
        drawable.setLoopCount(10000);
        drawable.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable drawable) {
            }
        });
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }


    /**
     * Warning sequence for a rejected code. Unlike the other two, it starts the drawable
     * explicitly and gives the view LinearLayout MATCH_PARENT layout params. When the view is null
     * it returns before either step.
     */
    private void landWelcomeError(AnimationImageView imageView) {
        isEdittext = true;
        InputStream is = getResources().openRawResource(R.raw.sign_up_action_show_warning);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        drawable = new AnimationSequenceDrawable(factory.createSequence(is));
        AbFileUtil.closeQuietly(is);
        drawable.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable drawable) {
            }
        });
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(drawable);
        drawable.start();

        this.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
    }


    /**
     * Writes the full stack trace into a string for logging and returns an empty string if writing
     * it throws.
     */
    public String getStackTraceText(Throwable e) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            pw.close();
            return sw.toString();
        } catch (Exception e2) {
            return "";
        }
    }


}
