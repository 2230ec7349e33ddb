/*
 * Runs the sign-up screen where a user enters a phone number under a chosen country code, or
 * switches to an email form. A phone number is first sent through SMSSDK; after the SDK reports a
 * failure, later attempts post an encrypted code request through UserService instead, and either
 * success opens PhoneCodeActivity. An email is looked up with verifyUser and, if not yet
 * registered, confirmed in a dialog before AccountActivity opens. The country code lives in
 * PreferenceManager, shared by the picker result, the EventBus handler and the phone submit, while
 * delayed mHandler messages restore a form whose request hangs.
 */
package com.telmetia.boomoji.user.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import cn.smssdk.gui.RegisterPage;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.SharedPreferencesUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.DialogTypeBase1;
import com.telmetia.boomoji.app.DialogTypeBase2;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.user.UserStatisticsHelper;
import com.telmetia.boomoji.user.acceptcode.PhoneCodeActivity;
import com.telmetia.boomoji.user.acceptcode.PhoneCodeContract;
import com.telmetia.boomoji.user.acceptcode.PhonePresenter;
import com.telmetia.boomoji.user.acceptcode.UserRegisterData;
import com.telmetia.boomoji.user.account.AccountActivity;
import com.telmetia.boomoji.user.code.Mcc;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.code.SelectCodeActivity;
import com.telmetia.boomoji.user.code.VerificationCodeReq;
import com.telmetia.boomoji.user.dialog.ShowLoadingDialog;
import com.telmetia.boomoji.user.net.ErrorRes;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.net.MobileMcc;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.sign.SignInActivity;
import com.telmetia.boomoji.user.usermodel.BaseRes;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.FacebookAccountKitClass;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.Letter2Uppcase;
import com.telmetia.boomoji.user.utils.PhoneInfo;
import com.telmetia.boomoji.user.utils.PhoneUtil;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.StringUtils;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.user.utils.WopConstant;
import com.telmetia.boomoji.user.widget.LoginLoadingButton;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.widget.dialogwiget.LoadingButton;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.facebook.accountkit.PhoneNumber;
import com.humrousz.sequence.AnimationImageView;
import com.humrousz.sequence.AnimationSequenceDrawable;
import com.humrousz.sequence.BaseSequenceFactory;
import com.humrousz.sequence.FrescoSequence;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * Within this class mRegisterPresenter is called only in gotoFaceBookUI's success callback; the
 * PhoneCodeContract.View methods further down close the loading dialog that callback opens and
 * route the outcome to the next screen.
 */
public class PhoneRegisterActivity extends BaseActivityLogin implements PhoneCodeContract.View {

    /**
     * Used only as an intent extra key: initDate stores mPhoneMessage under it when it opens
     * PhoneCodeActivity.
     */
    private static final String CODE_URL_PATH = "package com.telmetia.user.phone.PhoneCodeActivity";
    /**
     * Intent extra key read in onCreate to fill mPhoneMessage, which is passed along unchanged to
     * the code screen.
     */
    private static final String INTENT_URL_PATH = "package com.telmetia.useinitGoAccountr.phone.PhoneRegisterActivity";
    /**
     * Request code for SelectCodeActivity; onActivityResult matches it together with RESULT_OK
     * before refreshing the country label.
     */
    public static final int SELECT_CODE = 101;
    @BindView(R.id.txt_error_phone)
    TextView txt_error_phone;
    @BindView(R.id.txt_phone_mcc)
    TextView txt_phone_mcc;
    @BindView(R.id.rel_mcc)
    RelativeLayout relMcc;
    @BindView(R.id.circle_view_poll)
    RelativeLayout circleViewPoll;
    @BindView(R.id.iv_tool_bar_left)
    ImageView ivToolBarLeft;
    /**
     * Static reference to the close button, set in initfind; being static it is shared by every
     * instance, so onDestroy clears it only while it still equals this instance's bound view.
     */
    public  static ImageView iv_tool_bar_left;
    @BindView(R.id.top_image_view_start)
    LinearLayout topImageViewStart;
    @BindView(R.id.txt_phone_register)
    TextView txt_phone_register;
    @BindView(R.id.txt_email_phone)
    TextView txt_email_phone;
    @BindView(R.id.txt_email_number)
    TextView txtEmailNumber;
    @BindView(R.id.bt_continue)
    LoginLoadingButton mLoadingButton;
    @BindView(R.id.input_text_phone)
    EditText input_text_phone;
    @BindView(R.id.txt_error_login)
    TextView txtErrorLogin;
    @BindView(R.id.view_phone_number)
    View viewPhoneNumber;
    @BindView(R.id.txt_error_email)
    TextView txtErrorEmail;
    @BindView(R.id.ll_phone_number)
    LinearLayout llPhoneNumber;
    @BindView(R.id.input_text_email)
    public EditText inputTextEmail;
    @BindView(R.id.bt_continued)
    LoadingButton mLoadingButtoned;
    @BindView(R.id.ll_email_sigin)
    LinearLayout llEmailSigin;

    private String loginName;
    private String mAge;
    private String signUp_name;
    private InputMethodManager mInputMethodManager;
    private PhonePresenter mRegisterPresenter;
    private UserService userService;
    /**
     * Holds the phone-code and email-check requests. The RxView click subscriptions are not added
     * to it, so clear() in onStop and initEmailGO cancels network calls but leaves the buttons
     * wired.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private String mPhoneMessage;
    private ShowLoadingDialog mLoadingDialog;
    private DialogTypeBase1 mDialogTypeBase1_;
    /**
     * The activity itself, checked by submitEmail so that a click arriving while the activity is
     * finishing or destroyed does nothing.
     */
    private Activity mComtext = this;
    private DialogTypeBase2 mDialogTypeBase2_;
    /**
     * Set to true only by registerEmail while its lookup runs, and switchPhoneNumber ignores
     * clicks during that time. The terminate, error and 60-second timeout paths all set it back to
     * false.
     */
    private boolean isRequested = false;
    /**
     * Milliseconds during which a second initDate call will not launch PhoneCodeActivity again;
     * mHandler1 clears isonclick when this time has passed.
     */
    private final int CLICK_TIME = 1500;
    /**
     * Set when initDate launches the code screen and cleared by mHandler1 after CLICK_TIME, e.g.
     * two initDate calls 500 ms apart open one screen, while a call 2000 ms after the first opens
     * another.
     */
    private boolean isonclick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place when the window and content
        // view are created.
        setTheme(R.style.NoTranslucent);
        super.onCreate(savedInstanceState);
        // AppUtil.getGoogleVersion picks the flavor: true loads the layout with the country
        // picker, false loads the other layout, registers the SMSSDK handler in initfind and fixes
        // the code to CN+86 in initMcc.
        if (AppUtil.getGoogleVersion(this))
            setContentView(R.layout.activity_register_phone);
        else
            setContentView(R.layout.activity_china_register_phone);
        // Binds the @BindView fields; initView binds again, which reassigns the same views.
        ButterKnife.bind(this);
        initfind();
        UserStatisticsHelper.eventSignUpMobile();
        showStatusBar(Color.argb(0, 0, 0, 0));
        Intent intent = getIntent();
        // loginName is read only by the back and close handlers.
        loginName = intent.getStringExtra("package com.telmetia.user.phone.UserActivity");
        // A non-empty signUp_name makes initView open the email form instead of the phone form.
        signUp_name = intent.getStringExtra("package com.telmetia.user.phone.SignUpActivity");
        mLoadingDialog = new ShowLoadingDialog(this);
        mPhoneMessage = intent.getStringExtra(INTENT_URL_PATH);
        // The presenter reports back through this activity's PhoneCodeContract.View methods.
        mRegisterPresenter = new PhonePresenter(this);
        // initView runs after the extras are read because it branches on signUp_name.
        initView();
        initData();
        initSumbitButton();
        setTheme(R.style.DialogStyle);
    }

    /**
     * Static animated header view passed to every landWelcome method; onDestroy clears it only
     * when its context is this activity, so a newer instance's view survives an older instance's
     * destruction.
     */
    public static AnimationImageView image_welcome_icon_start;

    /**
     * Registers the SMSSDK callback on the non-Google flavor, keeps two views in static fields and
     * wires the close button.
     */
    private void initfind() {
        if (!AppUtil.getGoogleVersion(this))
            SMSSDK.registerEventHandler(eventHandler);
        image_welcome_icon_start = (AnimationImageView) findViewById(R.id.image_welcome_icon_start);
        iv_tool_bar_left = (ImageView) findViewById(R.id.iv_tool_bar_left);

        // On notched screens, the close button is pushed down by the notch height returned by
        // getNotchHeight.
        if (getNotchHeight(this) > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_tool_bar_left
                    .getLayoutParams();
            layoutParams.setMargins(0, getNotchHeight(this), 0, 0); // 设置距离 。 参数:左，top，右，底部。
            iv_tool_bar_left.setLayoutParams(layoutParams);
        }
        // Closing finishes with no enter animation and slide_out_from_top as the exit, the same as
        // onBackPressed.
        iv_tool_bar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginName == null) {
                    finish();
                    overridePendingTransition(0,R.anim.slide_out_from_top);
                } else {
                    finish();
                    overridePendingTransition(0,R.anim.slide_out_from_top);
                }
            }
        });
    }

    /**
     * Prepares the phone input, header text and country code, adds the phone watcher, and then
     * shows either the email form or the phone form depending on signUp_name.
     */
    private void initView() {
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; onUserEvent receives MccEvent only while this
        // registration holds.
        EventBus.getDefault().register(this);
        // Starts disabled; the watcher below enables it once more than six characters are typed.
        mLoadingButton.setEnabled(false);
        input_text_phone.setFocusable(true);
        input_text_phone.setFocusableInTouchMode(true);
        input_text_phone.requestFocus();
        // On the Google flavor the header text gets a second line.
        if (AppUtil.getGoogleVersion(this))
            txt_phone_register.setText(this.getResources().getString(R.string.s_we_verif_code) + "\n" + this.getResources().getString(R.string.s_your_num_wont_pub));
        else
            txt_phone_register.setText(this.getResources().getString(R.string.s_we_verif_code));
        initBcakSwiplayout();
        input_text_phone.setFocusable(true);
        userService = new UserService();
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // On the Google flavor initMcc fills the country label only after the asset list has been
        // loaded on an IO thread.
        initMcc();
        // Only the Google flavor lets the country label open SelectCodeActivity; the choice comes
        // back in onActivityResult under SELECT_CODE.
        if (AppUtil.getGoogleVersion(this))
            txt_phone_mcc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PhoneRegisterActivity.this, SelectCodeActivity.class);
                    startActivityForResult(intent, SELECT_CODE);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
                }
            });
        input_text_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit hides all three error labels, so a shown error disappears as soon as
                // the user retypes.
                txtErrorEmail.setVisibility(View.INVISIBLE);
                txtErrorLogin.setVisibility(View.INVISIBLE);
                txt_error_phone.setVisibility(View.INVISIBLE);

                // More than six characters enables continue, e.g. "1234567" (7) enables and
                // "123456" (6) disables; the count includes spaces, which the submit later trims.
                // Each qualifying edit saves the current text to SharedPreferencesUtil under
                // input_text_phone_phone_number.
                if (editable.length() > 6) {
                    mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                    mLoadingButton.setEnabled(true);
                    SharedPreferencesUtil.share().save("input_text_phone_phone_number", editable.toString());
                } else {
                    mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                    mLoadingButton.setEnabled(false);
                }
            }
        });
        // With signUp_name set, the email form is shown and focused with its keyboard forced open;
        // otherwise the phone form is.
        if (signUp_name != null && !TextUtils.isEmpty(signUp_name)) {
            llPhoneNumber.setVisibility(View.GONE);
            llEmailSigin.setVisibility(View.VISIBLE);
            KeyboardManagement.closeKeyboard(this, input_text_phone);
            InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm1.showSoftInput(inputTextEmail, InputMethodManager.SHOW_FORCED);
            imm1.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            inputTextEmail.setFocusable(true);
            // This runs before initData adds the email watcher, so clearing the text here does not
            // trigger the header animation.
            inputTextEmail.setText("");

            inputTextEmail.setFocusableInTouchMode(true);
            inputTextEmail.requestFocus();
            inputTextEmail.setFocusable(true);
            inputTextEmail.setTransformationMethod(new Letter2Uppcase());
            iv_tool_bar_left.setImageResource(R.drawable.general_icon_close_login2x);
            // Swipe-back is switched off in both branches; the request reset paths later call
            // setSwipeBackEnable(true).
            setSwipeBackEnable(false);
            txtEmailNumber.setVisibility(View.GONE);
        } else {
            llEmailSigin.setVisibility(View.GONE);
            llPhoneNumber.setVisibility(View.VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input_text_phone, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            input_text_phone.setFocusable(true);
            // The phone watcher is already attached, so clearing the text runs it and disables
            // continue because the length is 0.
            input_text_phone.setText("");

            input_text_phone.setFocusableInTouchMode(true);
            input_text_phone.requestFocus();
            input_text_phone.setFocusable(true);
            input_text_phone.setTransformationMethod(new Letter2Uppcase());
            iv_tool_bar_left.setImageResource(R.drawable.general_icon_close_login2x);
            setSwipeBackEnable(false);
            txt_email_phone.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the keyboard of both inputs as soon as an edge swipe starts.
     */
    private void initBcakSwiplayout() {
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                KeyboardManagement.closeKeyboard(PhoneRegisterActivity.this, input_text_phone);
                KeyboardManagement.closeKeyboard(PhoneRegisterActivity.this, inputTextEmail);
            }

            @Override
            public void onScrollOverThreshold() {

            }
        });
    }

    /**
     * Fills the country label: the Google flavor matches the device's default mcc against the
     * mcc.json asset, the other flavor uses CN and 86 directly. Both paths write the chosen mcc
     * and short name to PreferenceManager, which initSumbitButton and registerPhoneNumber read.
     */
    private void initMcc() {
        if (AppUtil.getGoogleVersion(this)) {
            // getDefaultMcc runs before the read below, which takes the default mcc from
            // PreferenceManager.
            PhoneInfo.getDefaultMcc(this);
            final String mMobileMcc = PreferenceManager.getInstance().getMccDefaultMcc();
            // The asset is read and parsed on an IO thread, and the label is updated back on the
            // main thread.
            Observable.fromCallable(new Callable<List<Mcc>>() {
                @Override
                public List<Mcc> call() throws Exception {
                    return getMcc();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Mcc>>() {
                        @Override
                        public void accept(List<Mcc> mccs) throws Exception {
                            // Each entry whose mcc matches ignoring case sets the label to short
                            // name plus mcc, e.g. "AB" and "12" give "AB+12"; if several entries
                            // match, the last one wins, and if none matches, the label and stored
                            // values stay as they were.
                            for (Mcc s : mccs) {
                                if (s.getMcc().equalsIgnoreCase("" + mMobileMcc)) {
                                    String value = s.getShortname() + "+" + mMobileMcc;
                                    if (value.length() > 5) {

                                        txt_phone_mcc.setTextSize(21);
                                    } else {

                                        txt_phone_mcc.setTextSize(21);
                                    }
                                    txt_phone_mcc.setText(value);
                                    PreferenceManager.getInstance().setMccThisMcc(mMobileMcc);
                                    PreferenceManager.getInstance().setMccShortName(s.getShortname());

                                }

                            }
                        }

                    });
        } else {
            // Fixed values for the non-Google flavor, where the country label gets no click
            // listener.
            txt_phone_mcc.setText("CN+86");
            PreferenceManager.getInstance().setMccThisMcc("86");
            PreferenceManager.getInstance().setMccShortName("CN");
        }


    }

    @Override
    protected void onResume() {
        // Request paths disable the country label; onResume turns it back on and shows the close
        // button and its word label.
        super.onResume();
        txt_phone_mcc.setEnabled(true);
        iv_tool_bar_left.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_tool_bar_left_word).setVisibility(View.VISIBLE);
    }

    /**
     * Opens PhoneCodeActivity with the entered number and the forwarded message; b marks the
     * SMSSDK path by adding the mobSdk extra. The number is also saved under china_PhoneNumber.
     * The loading button is reset first, and the launch is skipped while isonclick is set, so a
     * call within CLICK_TIME of a launch only resets the button and closes the keyboard.
     */
    private void initDate(boolean b) {
        SharedPreferencesUtil.share().save("china_PhoneNumber", input_text_phone.getText().toString());
        Intent intent = new Intent(this, PhoneCodeActivity.class);
        intent.putExtra("PhoneNumber", input_text_phone.getText().toString());
        intent.putExtra(CODE_URL_PATH, mPhoneMessage);
        if (b) {
            intent.putExtra("mobSdk", "mobSdk");
        }
        mLoadingButton.setRefresh(false);
        mLoadingButton.setEnabled(true);
        if (!isonclick) {
            isonclick = true;
            mHandler1.sendEmptyMessageDelayed(0,CLICK_TIME);
            intentTo(intent);
        }
        KeyboardManagement.closeKeyboard(this, input_text_phone);


    }

    /**
     * Wires every button through RxView with throttleFirst of one second, which passes the first
     * click and drops further clicks for that second, so a double tap submits once.
     */
    private void initSumbitButton() {
        RxView.clicks(mLoadingButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The mcc is read at click time, so a change from the picker or from onUserEvent
                // applies to the next submit.
                String mccThisMcc = PreferenceManager.getInstance().getMccThisMcc();
                String string = input_text_phone.getText().toString().trim();
                // An all-space entry passes the watcher's length check but trims to empty, so the
                // click does nothing, e.g. seven spaces enable the button yet nothing is sent.
                if (!TextUtils.isEmpty(string)) {

                    // More than 17 characters after trimming is rejected before
                    // PhoneUtil.checkPhoneNumber runs; an 18-digit entry shows the invalid-number
                    // error and plays the warning animation.
                    if (string.length() > 17) {
                        txt_error_phone.setVisibility(View.VISIBLE);
                        txt_error_phone.setText(getResources().getString(R.string.s_enter_vaild_phone));
                        txt_error_phone.setTextColor(getResources().getColor(R.color.text_red));
                        mLoadingButton.setEnabled(true);
                        landWelcomeError(image_welcome_icon_start);

                    } else if (PhoneUtil.checkPhoneNumber(string, mccThisMcc)) {

                        // Only a number that passes checkPhoneNumber for the stored mcc reaches
                        // registerPhoneNumber.
                        txt_error_phone.setVisibility(View.INVISIBLE);
                        registerPhoneNumber();
                    } else {
                        txt_error_phone.setVisibility(View.VISIBLE);
                        txt_error_phone.setText(getResources().getString(R.string.s_enter_vaild_phone));
                        txt_error_phone.setTextColor(getResources().getColor(R.color.text_red));
                        mLoadingButton.setEnabled(true);
                        landWelcomeError(image_welcome_icon_start);
                    }
                }

            }

        });


        // Switches to the email form; unlike switchPhoneNumber this path is not blocked by
        // isRequested.
        RxView.clicks(txt_email_phone).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                switchEmail();
            }

        });
        RxView.clicks(mLoadingButtoned).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {


                submitEmail();
            }
        });
        // The login link is made visible only after the email lookup reports the address as
        // registered.
        RxView.clicks(txtErrorLogin).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                initGoLogin();
            }
        });

        RxView.clicks(txtEmailNumber).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                switchPhoneNumber();
            }
        });

        // Forces the keyboard open for the phone input once setup ends.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input_text_phone, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Passes the current email text to SignInActivity under the initGoLogin extra.
     */
    private void initGoLogin() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("initGoLogin", inputTextEmail.getText().toString());
        intentTo(intent);
    }

    /**
     * Shows the phone form again unless an email lookup is in flight. Clearing the text runs the
     * phone watcher, which disables continue until more than six characters are typed.
     */
    private void switchPhoneNumber() {
        if (!isRequested) {
            llPhoneNumber.setVisibility(View.VISIBLE);
            llEmailSigin.setVisibility(View.GONE);
            KeyboardManagement.closeKeyboard(this, inputTextEmail);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input_text_phone, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            input_text_phone.setFocusable(true);
            input_text_phone.setText("");

            input_text_phone.setFocusableInTouchMode(true);
            input_text_phone.requestFocus();
            input_text_phone.setFocusable(true);
        }


    }

    /**
     * Shows the email form. Clearing the email text runs the email watcher, which plays the normal
     * header animation and disables the email continue button.
     */
    private void switchEmail() {
        llPhoneNumber.setVisibility(View.GONE);
        llEmailSigin.setVisibility(View.VISIBLE);
        KeyboardManagement.closeKeyboard(PhoneRegisterActivity.this, input_text_phone);

        InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm1.showSoftInput(inputTextEmail, InputMethodManager.SHOW_FORCED);
        imm1.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        inputTextEmail.setFocusable(true);
        inputTextEmail.setText("");

        inputTextEmail.setFocusableInTouchMode(true);
        inputTextEmail.requestFocus();
        inputTextEmail.setFocusable(true);
        inputTextEmail.setTransformationMethod(new Letter2Uppcase());
    }

    /**
     * Schedules the opening header animation, makes Done on either keyboard hide it, restores the
     * phone cursor on touch, and adds the email watcher that drives the header animation and the
     * email button.
     */
    private void initData() {
        // A zero delay still posts to the main queue, so landWelcomeStart runs after onCreate has
        // returned.
        mHandler.sendEmptyMessageDelayed(9009, 0);
        input_text_phone.setImeOptions(EditorInfo.IME_ACTION_DONE);
        input_text_phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, IME_FLAG_NO_ENTER_ACTION or IME_NULL hides the keyboard and the cursor;
                // returning true consumes every action, so the editor's default handling never
                // runs.
                if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION || actionId == EditorInfo.IME_NULL)
                        && getCurrentFocus().getWindowToken() != null) {
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    input_text_phone.setCursorVisible(false);
                }
                return true;
            }
        });


        inputTextEmail.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputTextEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION || actionId == EditorInfo.IME_NULL)
                        && getCurrentFocus().getWindowToken() != null) {
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    input_text_phone.setCursorVisible(false);
                }
                return true;
            }
        });
        input_text_phone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the phone input brings back the cursor hidden by the Done action;
                // returning false lets the touch still place the cursor and take focus.
                input_text_phone.setCursorVisible(true);
                return false;
            }
        });
        inputTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                txtErrorEmail.setVisibility(View.INVISIBLE);
                txtErrorLogin.setVisibility(View.INVISIBLE);
                // isEdittext makes the typing animation play once per run: a character typed while
                // it is true plays landWelcomeSucess, which clears it, and later characters skip
                // it until clearing the field plays landWelcomeNormal and sets it again, e.g.
                // typing "ab" plays it once.
                if (inputTextEmail.getText().toString().length() > 0) {

                    if (isEdittext) {
                        landWelcomeSucess(image_welcome_icon_start);
                    }
                } else {
                    landWelcomeNormal(image_welcome_icon_start);
                }
                txt_error_phone.setVisibility(View.INVISIBLE);
                if (editable.length() > 6) {
                    mLoadingButtoned.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                    mLoadingButtoned.setEnabled(true);
                } else {
                    mLoadingButtoned.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                    mLoadingButtoned.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // 注销EventBus
        super.onDestroy();
        // Both listener registrations made during setup are released here.
        EventBus.getDefault().unregister(this);
        SMSSDK.unregisterEventHandler(eventHandler);
        // Static fields are shared by all instances; they are cleared only while they still refer
        // to this instance's views, so a newer instance's references are kept.
        if (iv_tool_bar_left == ivToolBarLeft) iv_tool_bar_left = null;
        if (image_welcome_icon_start != null && image_welcome_icon_start.getContext() == this) image_welcome_icon_start = null;
    }

    /**
     * Receives MccEvent on the main thread while registered, hides the keyboard, shows short name
     * plus mcc and re-enables continue whatever the length of the typed number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(MccEvent event) {
        mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        String value = (event.getShortname()) + "+" + event.getMcc();
        if (value.trim().length() > 5) {

            txt_phone_mcc.setTextSize(21);
        } else {
            txt_phone_mcc.setTextSize(21);
        }
        txt_phone_mcc.setText(value);
        // The chosen mcc and short name are both stored, so the next submit uses the new mcc.
        PreferenceManager.getInstance().setMccThisMcc(event.getMcc());
        PreferenceManager.getInstance().setMccShortName(event.getShortname());
        mLoadingButton.setEnabled(true);
    }

    private int count_i = 0;
    private boolean isErrorPush = true;

    /**
     * Sends the entered number for a verification code. While isMobileSend is true the request
     * goes to SMSSDK and the answer arrives in eventHandler; afterwards an encrypted request goes
     * through UserService and the answer is handled here. Both paths lock the form while waiting.
     */
    public void registerPhoneNumber() {
        KeyboardManagement.closeKeyboard(PhoneRegisterActivity.this, input_text_phone);
        KeyboardManagement.closeKeyboard(PhoneRegisterActivity.this, inputTextEmail);
        String mccThisMcc = PreferenceManager.getInstance().getMccThisMcc();
        String trim = input_text_phone.getText().toString().trim();

        if (isMobileSend) {

            RegisterPage registerPage = new RegisterPage();

            registerPage.setTempCode("13987610");

            // The call returns at once; eventHandler later unlocks the form and calls
            // initDate(true) or shows a failure toast. This branch schedules no timeout message.
            SMSSDK.getVerificationCode(mccThisMcc, trim);
            mLoadingButton.setRefresh(true);
            mLoadingButton.setEnabled(false);
            txt_phone_mcc.setEnabled(false);
            input_text_phone.setFocusable(false);
            input_text_phone.setFocusableInTouchMode(false);
            input_text_phone.setFocusable(false);
            txt_email_phone.setEnabled(false);
        } else {
            // getIdentifier runs before getMyIdentifier is read for the did field.
            PhoneInfo.getIdentifier(this);
            VerificationCodeReq req = new VerificationCodeReq();
            req.setPhone(trim);
            req.setMcc(mccThisMcc);
            req.setDid(PreferenceManager.getInstance().getMyIdentifier());
            InterfaceManagement management = new InterfaceManagement();
            // Without a network only the toast is shown, and the form is never locked.
            if (management.isNetworkConnected(this)) {
                RequestData data = new RequestData();
                String s = JSON.toJSONString(req);
                mLoadingButton.setRefresh(true);
                mLoadingButton.setEnabled(false);
                txt_phone_mcc.setEnabled(false);
                input_text_phone.setFocusable(false);
                input_text_phone.setFocusableInTouchMode(false);
                input_text_phone.setFocusable(false);
                txt_email_phone.setEnabled(false);
                setSwipeBackEnable(false);
                // isRequested stays false on the phone path, so switchPhoneNumber is not blocked
                // by a pending phone request.
                isRequested = false;
                // If the button is still refreshing after 60 seconds, message 9999 unlocks the
                // form; after a normal finish the refresh flag is already off and the message does
                // nothing.
                mHandler.sendEmptyMessageDelayed(9999, 60000);
                Logger.d("data=" + s);
                // The JSON holding phone, mcc and did is encrypted with KeyAes and sent as the
                // data field of RequestData.
                data.setData(KeyAes.encode("YOUR_AES_KEY", s));
                mCompositeDisposable.add(userService.getUserApi().getPhoneCode(data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(new Action() {
                            @Override
                            public void run() throws Exception {
                                // doOnTerminate runs when the stream completes or fails, before
                                // the terminal event reaches the subscriber; on success it runs
                                // after accept, so the form is unlocked twice. A dispose from
                                // onStop skips it, leaving the 60-second message to unlock the
                                // form.
                                mLoadingButton.setRefresh(false);
                                mLoadingButton.setEnabled(true);
                                txt_phone_mcc.setEnabled(true);

                                input_text_phone.setFocusable(true);
                                input_text_phone.setCursorVisible(true);
                                input_text_phone.setFocusableInTouchMode(true);
                                txt_email_phone.setEnabled(true);

                                setSwipeBackEnable(true);
                                isRequested = false;
                            }
                        })
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                try {
                                    // Only a parsed BaseRes whose data decodes leads to
                                    // initDate(false); the decoded value is not kept. A null
                                    // baseRes makes getData throw NullPointerException, caught
                                    // below, which shows a failure toast and opens no code screen.
                                    BaseRes baseRes = JSONUtils.fromJson(s, BaseRes.class);
                                    KeyAes.decode("YOUR_AES_KEY", baseRes.getData());
                                    mLoadingButton.setRefresh(false);
                                    mLoadingButton.setEnabled(true);
                                    txt_phone_mcc.setEnabled(true);

                                    input_text_phone.setFocusable(true);
                                    input_text_phone.setCursorVisible(true);
                                    input_text_phone.setFocusableInTouchMode(true);
                                    txt_email_phone.setEnabled(true);
                                    setSwipeBackEnable(true);
                                    isRequested = false;
                                    initDate(false);
                                } catch (NullPointerException n) {
                                    n.printStackTrace();
                                    ToastUtil.showFailToast(PhoneRegisterActivity.this, getResources().getString(R.string.s_common_unable_refresh));
                                }
                            }
                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable ex) {
                                // An HTTP error with a parsable body shows the code-limit message
                                // whatever the body contains; a body that cannot be read is only
                                // printed.
                                if (ex instanceof HttpException) {
                                    mLoadingButton.setRefresh(false);
                                    mLoadingButton.setEnabled(true);
                                    txt_phone_mcc.setEnabled(true);

                                    txt_email_phone.setEnabled(true);

                                    setSwipeBackEnable(true);
                                    input_text_phone.setFocusable(true);
                                    input_text_phone.setCursorVisible(true);
                                    input_text_phone.setFocusableInTouchMode(true);
                                    isRequested = false;
                                    try {
                                        HttpException httpException = (HttpException) ex;
                                        ErrorRes jsonRes = JSONUtils.fromJson(httpException.response().errorBody().string(), ErrorRes.class);
                                        if (jsonRes != null) {
                                            jsonRes.getMessage();
                                            txt_error_phone.setVisibility(View.VISIBLE);
                                            txt_error_phone.setText(getResources().getString(R.string.s_code_limit));
                                            txt_error_phone.setTextColor(Color.parseColor("#FF3D00"));
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Any other failure is passed to ExceptionHandler after the
                                    // form, including the email input, is unlocked.
                                    mLoadingButton.setRefresh(false);
                                    mLoadingButton.setEnabled(true);
                                    setSwipeBackEnable(true);
                                    txt_phone_mcc.setEnabled(true);

                                    inputTextEmail.setFocusable(true);
                                    inputTextEmail.setCursorVisible(true);
                                    txt_email_phone.setEnabled(true);
                                    inputTextEmail.setFocusableInTouchMode(true);
                                    input_text_phone.setFocusable(true);
                                    input_text_phone.setCursorVisible(true);
                                    input_text_phone.setFocusableInTouchMode(true);
                                    isRequested = false;
                                    ExceptionHandler.handException(ex, PhoneRegisterActivity.this);
                                }
                            }
                        }));

            } else {
                ToastUtil.showNoNetworkToast(this,getResources().getString(R.string.s_common_network_disconnected));
            }

        }
    }

    /**
     * Main-thread handler for three message codes: 9009 starts the header animation, 9999 unlocks
     * the phone form and 9998 the email form. Both unlock cases act only while their button is
     * still refreshing, so a timeout after a finished request has no effect.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9009:
                    landWelcomeStart(image_welcome_icon_start);
                    break;
                case 9999:
                    if (mLoadingButton.getRefresh()) {
                        mLoadingButton.setRefresh(false);
                        mLoadingButton.setEnabled(true);
                        mLoadingButton.setOnClick(true);
                        txt_phone_mcc.setEnabled(true);

                        input_text_phone.setFocusable(true);
                        input_text_phone.setCursorVisible(true);
                        input_text_phone.setFocusableInTouchMode(true);
                        txt_email_phone.setEnabled(true);

                        setSwipeBackEnable(true);
                        isRequested = false;
                    }
                    break;
                case 9998:
                    if (mLoadingButtoned.getRefresh()) {
                        mLoadingButtoned.setRefresh(false);
                        mLoadingButtoned.setEnabled(true);
                        setSwipeBackEnable(true);
                        inputTextEmail.setFocusable(true);
                        inputTextEmail.setCursorVisible(true);
                        inputTextEmail.setFocusableInTouchMode(true);
                        isRequested = false;
                        inputTextEmail.setEnabled(true);
                        txtEmailNumber.setEnabled(true);
                        mLoadingButtoned.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                    }
                    break;

            }

        }
    };
    private boolean isSelected = false;

    /**
     * Starts FacebookAccountKitClass phone login with the stored mcc and the typed number; the
     * listener is added before the login starts, and onActivityResult forwards the login result to
     * PhoneAccountState.
     */
    public void gotoFaceBookUI() {
        FacebookAccountKitClass.getInstance(this).addChangeListener(new FacebookAccountKitClass.IFacebookAccountKitClassChangedListener() {
            @Override
            public void scuess(String phone, String token) {
                UserRegisterData userRegisterData = new UserRegisterData();
                // getMccFormat splits the verified phone into mcc and number, which replace the
                // stored register phone and mcc and fill UserRegisterData together with the stored
                // identifier.
                MobileMcc mobileMcc = PhoneUtil.getMccFormat(PhoneRegisterActivity.this, phone, PreferenceManager.getInstance().getMccThisMcc());
                PreferenceManager.getInstance().setRegisterPhone(mobileMcc.getPhone() + "");
                PreferenceManager.getInstance().setMccThisMcc(mobileMcc.getMcc() + "");
                String mcc = mobileMcc.getMcc() + "";
                String p = mobileMcc.getPhone() + "";
                Logger.d("phone = " + p + "   /    mccValue = " + mcc);
                userRegisterData.setMcc(mcc);
                userRegisterData.setPhone(p);
                userRegisterData.setDid(PreferenceManager.getInstance().getMyIdentifier());
                PreferenceManager.getInstance().setRegisterPhone(p);
                UserStatisticsHelper.eventSignUpAKVerified();
                // Registration is only attempted when isNetworkAvailable returns true. Otherwise
                // a no-network toast is shown.
                if (isNetworkAvailable()) {
                    // The loading dialog opened here is closed by hideLoading, showRegisterResult
                    // or showRegisterError.
                    mLoadingDialog.show();
                    mRegisterPresenter.registerDigitsSync(userRegisterData);
                } else {
                    ToastUtil.showNoNetworkToast(PhoneRegisterActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                }
            }

            @Override
            public void error() {
                // On failure the page flag is reset and the keyboard hidden.
                WopConstant.IS_OPEN_SEX_PHONE_PAGE = false;
                InputMethodManager imm1 = (InputMethodManager) PhoneRegisterActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        });
        PhoneNumber phoneNumber1 = new PhoneNumber(PreferenceManager.getInstance().getMccThisMcc(), input_text_phone.getText().toString());
        FacebookAccountKitClass.getInstance(this).phoneLogin(null, this, phoneNumber1);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear() disposes the pending requests but keeps the container usable, so requests made
        // after the activity restarts can still be added.
        mCompositeDisposable.clear();
    }

    @Override
    public void showHome() {
        // Saves the login state for the flavor, then sets the login flag in PreferenceManager on
        // both flavors before leaving for UnityInitactivity through closeTo.
        if (AppUtil.getGoogleVersion(this)) {
            UserSaveLoginState.saveSignLogin(this);
        } else {
            PreferenceManager.getInstance().setLoginState(true);
        }
        KeyboardManagement.closeKeyboard(PhoneRegisterActivity.this, inputTextEmail);
        KeyboardManagement.closeKeyboard(PhoneRegisterActivity.this, input_text_phone);
        PreferenceManager.getInstance().setLoginState(true);

        Intent intent = new Intent(this,  UnityInitactivity.class);
        //给Activity添加一个会清空所有Activity的标记
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        closeTo(intent);

    }

    @Override
    public void showRegisterResult() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // AccountActivity is started on top; this activity is not finished here.
        startActivity(new Intent(this, AccountActivity.class));
    }

    @Override
    public void showRegisterError(Throwable ex) {
        hideLoading();
        ExceptionHandler.handException(ex, this);
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Shows a red one-button failure dialog whose callbacks all do nothing.
     */
    private void initFailed() {
        mDialogTypeBase2_ = new DialogTypeBase2(this, false, -1, getResources().getString(R.string.s_code_failed),
                getResources().getString(R.string.sigin_with_code_failed_message1),
                null, getResources().getString(R.string.s_common_ok),
                DialogTypeBase2.DialogType.RED, null, null, null, null, true,
                new DialogTypeBase2.OnDialogBackListener() {
                    @Override
                    public void onButton1Back() {

                    }

                    @Override
                    public void onButton2Back() {

                    }

                    @Override
                    public void onButton3Back() {

                    }

                    @Override
                    public void onClose() {

                    }
                });
        mDialogTypeBase2_.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FacebookAccountKitClass.APP_REQUEST_CODE && resultCode == RESULT_OK) {
            FacebookAccountKitClass.getInstance(this).PhoneAccountState(data);
        }
        // The picker's choice is read back from PreferenceManager, not from data. Labels longer
        // than five characters use size 20, others 26, e.g. "AB+12" (5) gets 26 and "AB+123" (6)
        // gets 20; continue is re-enabled and the error labels hidden.
        if (requestCode == SELECT_CODE && resultCode == RESULT_OK) {
            String mMobileMcc = PreferenceManager.getInstance().getMccThisMcc();
            String mccShotName = PreferenceManager.getInstance().getMccShortName();
            String value = mccShotName + "+" + mMobileMcc;
            if (value.trim().length() > 5) {
                txt_phone_mcc.setTextSize(20);
            } else {
                txt_phone_mcc.setTextSize(26);
            }
            txt_phone_mcc.setText(value);
            PreferenceManager.getInstance().setMccShortName(mccShotName);
            mLoadingButton.setEnabled(true);
            txtErrorEmail.setVisibility(View.INVISIBLE);
            txt_error_phone.setVisibility(View.INVISIBLE);
            txtErrorLogin.setVisibility(View.GONE);
            iv_tool_bar_left.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_tool_bar_left_word).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies event, result and data into a Message handled by a callback; a fresh main-looper
     * Handler is created for each event.
     */
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(final int event, final int result, final Object data) {
            // Deliver the SDK callback on the main thread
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
                    // A completed code request unlocks the form and opens the code screen with the
                    // mobSdk extra.
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (result == SMSSDK.RESULT_COMPLETE) {

                            txt_phone_mcc.setEnabled(true);
                            input_text_phone.setFocusable(true);
                            input_text_phone.setCursorVisible(true);
                            input_text_phone.setFocusableInTouchMode(true);
                            txt_email_phone.setEnabled(true);

                            setSwipeBackEnable(true);
                            initDate(true);

                        } else {
                            ((Throwable) data).printStackTrace();
                            // After a failure isMobileSend stays false, so every later submit in
                            // this instance uses the UserService request; data is cast to
                            // Throwable on this path.
                            isMobileSend = false;
                            mLoadingButton.setRefresh(false);
                            mLoadingButton.setEnabled(true);
                            txt_phone_mcc.setEnabled(true);
                            txt_email_phone.setEnabled(true);
                            setSwipeBackEnable(true);
                            input_text_phone.setFocusable(true);
                            input_text_phone.setCursorVisible(true);
                            input_text_phone.setFocusableInTouchMode(true);
                            ToastUtil.showFailToast(PhoneRegisterActivity.this,getResources().getString(R.string.s_common_unable_refresh));
                        }
                    } else if (event == 3) {
                        // For event 3 only a failure is acted on, by printing its throwable.
                        if (result != SMSSDK.RESULT_COMPLETE) {
                            ((Throwable) data).printStackTrace();
                        }
                    }

                    // Returning false lets the Handler fall through to its own handleMessage,
                    // which this anonymous Handler does not override.
                    return false;
                }
            }).sendMessage(msg);
        }
    };
    /**
     * Starts true, so the first phone submit in each instance goes through SMSSDK.
     */
    private boolean isMobileSend = true;

    /**
     * Validates the trimmed email with StringUtils.isEmail; a valid one goes to registerEmail, an
     * invalid one shows the error, hides the login link and greys the button background while
     * leaving it enabled.
     */
    private void submitEmail() {
        if (mComtext.isDestroyed() || mComtext.isFinishing() || mComtext == null) {
            return;
        }
        if (StringUtils.isEmail(inputTextEmail.getText().toString().trim())) {
            registerEmail();
        } else {
            landWelcomeError(image_welcome_icon_start);
            txtErrorEmail.setVisibility(View.VISIBLE);
            txtErrorEmail.setText(this.getResources().getString(R.string.s_enter_valid_email));
            txtErrorLogin.setVisibility(View.GONE);
            txtErrorEmail.setTextColor(this.getResources().getColor(R.color.text_red));
            mLoadingButtoned.setLoadingBackground(this.getResources().getDrawable(R.drawable.user_login_bg_not_enable));
        }
    }

    public void registerEmail() {
        String trim = inputTextEmail.getText().toString().trim().toUpperCase();
        KeyboardManagement.closeKeyboard(this, input_text_phone);
        KeyboardManagement.closeKeyboard(this, inputTextEmail);
        InterfaceManagement management = new InterfaceManagement();
        if (management.isNetworkConnected(this)) {
            mLoadingButtoned.setRefresh(true);
            isSelected = true;
            setSwipeBackEnable(false);
            isRequested = true;
            mLoadingButtoned.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
            mLoadingButtoned.setEnabled(false);
            mLoadingButtoned.setOnClick(false);
            txtEmailNumber.setEnabled(false);
            inputTextEmail.setFocusable(false);
            inputTextEmail.setCursorVisible(false);
            inputTextEmail.setFocusableInTouchMode(false);
            mHandler.sendEmptyMessageDelayed(9998, 60000);

            // verifyUser gets empty strings for its other three arguments and the email as the
            // third.
            mCompositeDisposable.add(userService.getUserApi().verifyUser(
                    "",
                    "",
                    trim,
                    "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(new Action() {
                        @Override
                        public void run() throws Exception {

                            // Runs on completion or failure but never re-enables the button; that
                            // is left to accept, the error handler, the timeout or initFIXEmail.
                            mLoadingButtoned.setRefresh(false);
                            setSwipeBackEnable(true);
                            inputTextEmail.setFocusable(true);
                            inputTextEmail.setCursorVisible(true);
                            inputTextEmail.setFocusableInTouchMode(true);
                            isRequested = false;
                            inputTextEmail.setEnabled(true);
                            txtEmailNumber.setEnabled(true);
                            mLoadingButtoned.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                        }
                    })
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            isSelected = false;
                            try {
                                Logger.d("s=" + s);
                                JSONObject jsonObject = new JSONObject(s);
                                // The "data" field is itself a JSON string, so it is parsed a
                                // second time to read "exist". A missing key throws JSONException,
                                // which re-enables the button and shows a failure toast.
                                String exist = new JSONObject(jsonObject.getString("data")).getString("exist");
                                mLoadingButtoned.setRefresh(false);

                                // The button is disabled here; only the already-registered branch
                                // turns it back on, while a new email keeps it off until the
                                // dialog's edit choice runs initFIXEmail.
                                mLoadingButtoned.setEnabled(false);
                                setSwipeBackEnable(true);
                                inputTextEmail.setFocusable(true);
                                inputTextEmail.setCursorVisible(true);
                                inputTextEmail.setFocusableInTouchMode(true);
                                isRequested = false;
                                mLoadingButtoned.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                                // exist equal to "1" shows the registered message, the login link
                                // and the warning animation; any other value opens the
                                // confirmation dialog.
                                if (exist.equals("1")) {
                                    txtErrorEmail.setVisibility(View.VISIBLE);
                                    txtErrorLogin.setVisibility(View.VISIBLE);
                                    mLoadingButtoned.setEnabled(true);
                                    txtErrorEmail.setText(getResources().getString(R.string.s_email_regis) + " ");
                                    txtErrorLogin.setText(getResources().getString(R.string.s_log_in));
                                    txtErrorEmail.setTextColor(Color.parseColor("#FF3D00"));
                                    landWelcomeError(image_welcome_icon_start);
                                } else {

                                    initGoAccount(trim);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                mLoadingButtoned.setEnabled(true);
                                ToastUtil.showFailToast(PhoneRegisterActivity.this, getResources().getString(R.string.s_common_unable_refresh));
                            } catch (Exception e) {
                                // Other exceptions are only printed, leaving the button disabled.
                                e.printStackTrace();
                            }

                        }
                    }, new BooException() {
                        @Override
                        protected void handleException(Throwable ex) {

                            mLoadingButtoned.setRefresh(false);
                            mLoadingButtoned.setEnabled(true);
                            setSwipeBackEnable(true);
                            inputTextEmail.setFocusable(true);
                            inputTextEmail.setCursorVisible(true);
                            inputTextEmail.setFocusableInTouchMode(true);
                            isRequested = false;
                            mLoadingButtoned.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                            ExceptionHandler.handException(ex, PhoneRegisterActivity.this);


                        }
                    }));

        } else {
            ToastUtil.showNoNetworkToast(this,getResources().getString(R.string.s_common_network_disconnected));
            isSelected = false;
        }
    }

    /**
     * Asks the user to confirm the entered email before continuing.
     */
    private void initGoAccount(String text) {
        // The email is stored before the dialog opens. More than 50 trimmed characters are cut to
        // the first 50 plus four dots, e.g. a 60-character address shows its first 50; shorter
        // input is shown as given.
        PreferenceManager.getInstance().setRegisterInputEmail(text);
        String substring = "";
        if (text.trim().length() > 50) {
            substring = text.trim().substring(0, 50) + "....";
        } else {
            substring = text;
        }
        isSelected = false;
        // The first button's callback returns to editing through initFIXEmail, the second
        // continues through initEmailGO; closing does nothing.
        mDialogTypeBase1_ = new DialogTypeBase1(this, false, -1, "",
                substring + "\n" + this.getResources().getString(R.string.s_email_secure_acct_chk),
                null, getResources().getString(R.string.s_common_edit), DialogTypeBase1.DialogType.RED,
                getResources().getString(R.string.s_common_yes), DialogTypeBase1.DialogType.RED, true,
                new DialogTypeBase1.OnDialogBackListener() {
                    @Override
                    public void onButton1Back() {
                        initFIXEmail();
                    }

                    @Override
                    public void onButton2Back() {
                        initEmailGO();
                    }

                    @Override
                    public void onClose() {

                    }
                });
        mDialogTypeBase1_.show();
    }

    /**
     * Clears pending requests and opens AccountActivity with the email re-read from the field,
     * trimmed and upper-cased.
     */
    public void initEmailGO() {
        UserStatisticsHelper.eventSignUpEmailConfirmed();
        mCompositeDisposable.clear();
        Intent mIntent = new Intent(this, AccountActivity.class);
        mIntent.putExtra("com.telmetia.user.account.email", inputTextEmail.getText().toString().trim().toUpperCase());
        intentTo(mIntent);
    }

    /**
     * Refocuses the email field, re-enables its button, moves the caret to the end of the text and
     * forces the keyboard open.
     */
    public void initFIXEmail() {

        inputTextEmail.setFocusable(true);
        inputTextEmail.setCursorVisible(true);
        inputTextEmail.setFocusableInTouchMode(true);
        inputTextEmail.requestFocus();
        mLoadingButtoned.setEnabled(true);
        CharSequence charSequence = inputTextEmail.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputTextEmail, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the activity finishes itself with the
        // slide_out_from_top exit animation.
        if (loginName == null) {
            finish();
            overridePendingTransition(0,R.anim.slide_out_from_top);
        } else {
            finish();
            overridePendingTransition(0,R.anim.slide_out_from_top);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Keyboards are closed on every pause.
        KeyboardManagement.closeKeyboard(this, input_text_phone);
        KeyboardManagement.closeKeyboard(this, inputTextEmail);
    }

    /**
     * Plays the bubble animation once from a raw resource, and its finish listener swaps in the
     * normal animation. isEdittext is set so the next email character plays the typing animation.
     */
    private void landWelcomeStart(AnimationImageView view) {
        isEdittext = true;
        InputStream inputStream = getResources().openRawResource(R.raw.sign_up_action_show_bubble);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        AnimationSequenceDrawable drawable = new AnimationSequenceDrawable(factory.createSequence(inputStream));
        AbFileUtil.closeQuietly(inputStream);

        drawable.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable animationDrawable2) {
                landWelcomeNormal(view);
            }
        });
        view.setImageDrawable(drawable);
        drawable.start();
        // The view is resized to fill its parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Allows the typing animation in the email watcher; landWelcomeSucess clears it and the start,
     * normal and error animations set it.
     */
    private boolean isEdittext = true;

    /**
     * Loads the typing animation without calling start and clears isEdittext so further keystrokes
     * do not reload it.
     */
    private void landWelcomeSucess(AnimationImageView view) {
        isEdittext = false;
        InputStream inputStream = getResources().openRawResource(R.raw.sign_up_action_input_something);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        AnimationSequenceDrawable drawable = new AnimationSequenceDrawable(factory.createSequence(inputStream));
        AbFileUtil.closeQuietly(inputStream);
        drawable.setLoopCount(10000);
        drawable.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable animationDrawable2) {
            }
        });
        view.setImageDrawable(drawable);
    }


    /**
     * Loads the idle animation without calling start and sets isEdittext again.
     */
    private void landWelcomeNormal(AnimationImageView view) {

        isEdittext = true;
        InputStream inputStream = getResources().openRawResource(R.raw.sign_up_action_normal);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        AnimationSequenceDrawable drawable = new AnimationSequenceDrawable(factory.createSequence(inputStream));
        AbFileUtil.closeQuietly(inputStream);
        drawable.setLoopCount(10000);
        drawable.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable animationDrawable2) {

            }
        });
        view.setImageDrawable(drawable);
    }

    /**
     * Plays the warning animation once, sets isEdittext again and resizes the view to fill its
     * parent.
     */
    private void landWelcomeError(AnimationImageView view) {
        isEdittext = true;
        InputStream inputStream = getResources().openRawResource(R.raw.sign_up_action_show_warning);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);

        AnimationSequenceDrawable drawable = new AnimationSequenceDrawable(factory.createSequence(inputStream));
        AbFileUtil.closeQuietly(inputStream);
        drawable.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable animationDrawable2) {
            }
        });
        view.setImageDrawable(drawable);
        drawable.start();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
    }


    /**
     * Reads the whole mcc.json asset into memory in 1024-byte chunks, decodes it as UTF-8 and
     * parses it into Mcc entries with fastjson. initMcc calls it on an IO thread.
     */
    public List<Mcc> getMcc() throws IOException {
        List<Mcc> mList = new ArrayList<>();
        // 从assets目录下读取mcc.json文件
        InputStream input = this.getAssets().open("mcc.json");
        int size = 1024;
        byte[] buffer = new byte[size];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while (true) {
            // read returns -1 at end of stream; any other count is copied, so a short last chunk
            // is written only up to its length.
            int i = input.read(buffer);
            if (i == -1) {
                break;
            }
            bos.write(buffer, 0, i);
        }
        input.close();
        String result = bos.toString("utf-8");
        if (result != null) {
            mList = JSON.parseArray(result, Mcc.class);
        }
        return mList;
    }
    /**
     * Message 0, sent by initDate after CLICK_TIME, allows the code screen to be launched again.
     */
    private Handler mHandler1 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    isonclick = false;
                    break;
            }

        }
    };

}
