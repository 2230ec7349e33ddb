/*
 * Collects a phone number and country dial code, checks the number's format, asks the server
 * whether the number is already registered and, when it is free, confirms it in a dialog before
 * opening the code-entry screen. onCreate binds the views, fills the dial-code label from the
 * static mccName and mccValue, then reads the mcc.json asset on an io thread to match the device's
 * default code. The continue button runs length and PhoneUtil checks and then calls
 * initSendMessaged, which locks the form during the verifyUser call and unlocks it when the call
 * ends, or from a 60-second handler fallback. One isonclick flag, cleared by a delayed handler
 * message, debounces all four buttons. Results from the dial-code picker (102) and the code screen
 * (101) either update the label or finish this screen with result 10001.
 */
package com.telmetia.boomoji.Friends.phone;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.DialogTypeBase1;
import com.telmetia.boomoji.app.DialogTypeBase2;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.user.code.Mcc;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.code.VerificationCodeReq;
import com.telmetia.boomoji.user.net.ErrorRes;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.PhoneInfo;
import com.telmetia.boomoji.user.utils.PhoneUtil;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.widget.dialogwiget.LoadingDialog;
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

import org.json.JSONObject;

import retrofit2.adapter.rxjava2.HttpException;

public class SettingPhoneActivity extends BaseActivityLogin {

    private static final String CODE_URL_PATH = "package com.telmetia.user.phone.PhoneCodeActivity";
    @BindView(R.id.settingBindTitle)
    TextView mSettingBindTitle;
    @BindView(R.id.settingBindPhoneMcc)
    TextView mSettingBindPhoneMcc;
    @BindView(R.id.settingBindPhoneNumberLine)
    View mSettingBindPhoneNumberLine;
    /**
     * The continue button. The text watcher enables it only while the field holds more than 6
     * characters, and the send step disables it until the request ends.
     */
    @BindView(R.id.settingBindPhoneOk)
    TextView mLoadingButton;

    /**
     * Error line under the number field. It is VISIBLE with a message after a failed check,
     * INVISIBLE while typing so the layout does not shift, and GONE on resume.
     */
    @BindView(R.id.registerBindPhoneError)
    TextView txt_error_phone;

    @BindView(R.id.settingBindPhoneNumber)
    EditText mSettingBindPhoneNumber;
    @BindView(R.id.text_account_skip)
    TextView textAccountSkip;
    @BindView(R.id.registerBindPhoneView)
    LinearLayout btRegisterBindView;

    @BindView(R.id.rel_title_view)
    RelativeLayout relTitleView;
    @BindView(R.id.settingBindPhoneBack)
    ImageView settingBindPhoneBack;

    private LoadingDialog mLoadingDialog;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private UserService userService;
    private InputMethodManager mInputMethodManager;
    /**
     * These are static, so the last picked name and code stay shared by every instance of this
     * screen in the process. initPhoneOrEmail reads them for the label, and onActivityResult
     * replaces them when the picker returns 102.
     */
    public static String mccName;
    public static String mccValue;
    /**
     * Read from the "CrushphoneNumber" extra in onCreate and passed on unchanged to
     * SettingPhoneCodeActivity. It is null when the caller did not supply it.
     */
    private String crushphoneNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All four components are 0, so the status bar color is fully transparent.
        showStatusBar(Color.argb(0, 0, 0, 0));
        setContentView(R.layout.w_me_setting_bind_phone);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because initView and initPhoneOrEmail touch the bound
        // views.
        initView();
        // On a notched screen the title bar is pushed down: its top margin becomes the getNotchHeight
        // value, plus 10.
        if (getNotchHeight(this) > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    relTitleView.getLayoutParams();
            layoutParams.setMargins(0, getNotchHeight(this) + 10, 0, 0);
            relTitleView.setLayoutParams(layoutParams);
        }
        userService = new UserService();
        crushphoneNumber = getIntent().getStringExtra("CrushphoneNumber");
        // Runs last, so the label that initPhoneOrEmail filled from the static fields can be
        // replaced by the device's default code once the asset list loads.
        initMcc();
    }

    private void initMcc() {
        mSettingBindPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSettingBindPhoneNumber.setCursorVisible(true);
            }
        });
        // Runs before the default code is read from PreferenceManager on the next line.
        PhoneInfo.getDefaultMcc(this);
        String mMobileMcc = PreferenceManager.getInstance().getMccDefaultMcc();
        // The asset file is read and parsed on an io thread, and the list is handed back on the
        // main thread so the label can be set. Any failure goes to BooException.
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
                    public void accept(List<Mcc> mccs) throws Exception {
                        for (Mcc mcc : mccs) {
                            // The default is concatenated with "" so a null default becomes the
                            // text "null" instead of failing the comparison call. For example, a
                            // default of "1" matches an entry whose getMcc() is "1", and the label
                            // becomes "<name>(+1)". The loop does not break, so if several entries
                            // match, the last one wins.
                            if (mcc.getMcc().equalsIgnoreCase(mMobileMcc + "")) {
                                mSettingBindPhoneMcc.setText(mcc.getName() + "(+" + mMobileMcc + ")");
                                // Makes the matched code the current one, which the continue check
                                // and initSendMessaged read through getMccThisMcc.
                                PreferenceManager.getInstance().setMccThisMcc(mMobileMcc);
                            }
                        }
                    }
                }, new BooException());
    }

    @Override
    protected void onResume() {
        super.onResume();
        txt_error_phone.setVisibility(View.GONE);
        // Same more-than-6 rule as the text watcher, but only the background is repainted here;
        // the enabled state is left as it was. For example, "5551234" has 7 characters and gets
        // the active background.
        if (mSettingBindPhoneNumber.getText().toString().length() > 6) {
            mLoadingButton.setBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
        } else {
            mLoadingButton.setBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
        }
        // The hook is empty, so this call has no effect.
        onSelectedMCC();
    }


    /**
     * 初始化View
     */
    private void initView() {
        // Runs before the text watcher below is attached, so a number prefilled here does not pass
        // through afterTextChanged.
        initPhoneOrEmail();  //判断电话号码的输入格式和切换

        mLoadingDialog = new LoadingDialog(this);
        // Starts disabled; only afterTextChanged turns it on.
        mLoadingButton.setEnabled(false);

        mSettingBindPhoneNumber.addTextChangedListener(new TextWatcher() {
            int size = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Seven or more characters enable the button; six or fewer disable it again. This
                // rule is checked after every edit, including deletions.
                size = s.length();
                txt_error_phone.setVisibility(View.GONE);
                // The label is set to GONE and then INVISIBLE, so it ends up INVISIBLE: hidden,
                // but still holding its space.
                txt_error_phone.setVisibility(View.INVISIBLE);
                if (size > 6) {
                    mLoadingButton.setBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                    mLoadingButton.setEnabled(true);
                } else {
                    mLoadingButton.setBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                    mLoadingButton.setEnabled(false);
                }
            }
        });

        mSettingBindPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Closes the keyboard for done or null editor actions. The listener returns true
                // for every action, so it always consumes the event.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION
                        || actionId == EditorInfo.IME_NULL) {
                    KeyboardManagement.closeKeyboard(SettingPhoneActivity.this, mSettingBindPhoneNumber);
                }
                return true;
            }
        });
    }

    /**
     * 这里是询问验证码的发送
     * 关于Verification code 的问题
     */
    public void initSendMessaged() {
        // The code comes from getMccThisMcc, which initMcc or the dial-code picker set; the phone
        // number is trimmed before it is sent.
        KeyboardManagement.closeKeyboard(this, mSettingBindPhoneNumber);
        String mMobileMcc = PreferenceManager.getInstance().getMccThisMcc();
        String phone = mSettingBindPhoneNumber.getText().toString().trim();
        // Runs before getMyIdentifier is read to fill the device id in the request.
        PhoneInfo.getIdentifier(this);
        VerificationCodeReq verificationCodeReq = new VerificationCodeReq();
        verificationCodeReq.setPhone(phone);
        verificationCodeReq.setMcc(mMobileMcc);
        verificationCodeReq.setDid(PreferenceManager.getInstance().getMyIdentifier());

        InterfaceManagement managements = new InterfaceManagement();
        // When offline, only a toast is shown and none of the form is locked.
        if (managements.isNetworkConnected(this)) {
            RequestData requestData = new RequestData();
            String json = JSON.toJSONString(verificationCodeReq);
            // Locks the number field, the continue and skip buttons, and swipe-back, so the number
            // cannot change while the server is being asked.
            showKPLoading();
            mLoadingButton.setEnabled(false);
            mSettingBindPhoneNumber.setFocusable(false);
            mSettingBindPhoneNumber.setFocusableInTouchMode(false);
            mSettingBindPhoneNumber.setFocusable(false);
            mSettingBindPhoneNumber.setEnabled(false);

            textAccountSkip.setEnabled(false);
            setSwipeBackEnable(false);
            // Fallback unlock: message 9999 fires after 60000 ms and re-enables the form. It is
            // removed when the request ends.
            mHandler.sendEmptyMessageDelayed(9999, 60000);
            Logger.d("data=" + json);
            requestData.setData(KeyAes.encode("YOUR_AES_KEY", json));

            // The subscription is added to mCompositeDisposable. verifyUser gets the trimmed phone
            // number and the current code.
            mCompositeDisposable.add(userService.getUserApi().verifyUser("", phone, "",
                    mMobileMcc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            mHandler.removeMessages(9999);
                            hideKPLoading();
                            mLoadingButton.setEnabled(true);
                            textAccountSkip.setEnabled(true);
                            mSettingBindPhoneMcc.setEnabled(true);
                            mSettingBindPhoneNumber.setFocusable(true);
                            mSettingBindPhoneNumber.setCursorVisible(true);
                            mSettingBindPhoneNumber.setFocusableInTouchMode(true);
                            mSettingBindPhoneNumber.setEnabled(true);
                            setSwipeBackEnable(true);
                        }
                    }).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            try {
                                // The reply holds a "data" field. It is read as text and parsed
                                // again to reach "exist".
                                JSONObject jsonObject = new JSONObject(s);
                                String data = jsonObject.getString("data");
                                JSONObject dataObject = new JSONObject(data);
                                String exist = dataObject.getString("exist");
                                //先取1、0值
                                mSettingBindPhoneNumber.setEnabled(true);
                                textAccountSkip.setEnabled(true);
                                // "exist" equal to "1" means the number is already registered, so
                                // the duplicate-number message is shown. Any other value counts as
                                // free and leads to the confirmation dialog in initData.
                                if (exist.equals("1")) {
                                    txt_error_phone.setVisibility(View.VISIBLE);
                                    txt_error_phone.setText(getResources().getString(R.string.s_register_chongfu_phone));
                                    txt_error_phone.setTextColor(getResources().getColor(R.color.text_red));
                                    mSettingBindPhoneNumber.setFocusable(true);
                                    mSettingBindPhoneNumber.setCursorVisible(true);
                                    mSettingBindPhoneNumber.setFocusableInTouchMode(true);
                                } else {
                                    hideKPLoading();
                                    mLoadingButton.setEnabled(true);
                                    mSettingBindPhoneMcc.setEnabled(true);
                                    mSettingBindPhoneNumber.setFocusable(true);
                                    mSettingBindPhoneNumber.setCursorVisible(true);
                                    mSettingBindPhoneNumber.setFocusableInTouchMode(true);
                                    setSwipeBackEnable(true);
                                    initData();
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new BooException() {
                        @Override
                        protected void handleException(Throwable throwable) {
                            // For an HTTP error status, the error body is parsed into ErrorRes and
                            // its message is shown in the error line. Any other failure, such as a
                            // connection error, goes to ExceptionHandler instead.
                            if (throwable instanceof HttpException) {
                                hideKPLoading();
                                mSettingBindPhoneMcc.setEnabled(true);
                                setSwipeBackEnable(true);
                                mLoadingButton.setEnabled(true);
                                textAccountSkip.setEnabled(true);
                                mSettingBindPhoneNumber.setFocusable(true);
                                mSettingBindPhoneNumber.setCursorVisible(true);
                                mSettingBindPhoneNumber.setFocusableInTouchMode(true);
                                try {
                                    ErrorRes response = JSONUtils.fromJson(
                                            ((HttpException) throwable).response().errorBody()
                                                    .string(), ErrorRes.class);
                                    // If the body cannot be parsed into ErrorRes, no message is
                                    // shown; the controls above are already re-enabled.
                                    if (response != null) {
                                        String message = response.getMessage();
                                        txt_error_phone.setVisibility(View.VISIBLE);
                                        txt_error_phone.setText(message);
                                        txt_error_phone.setTextColor(Color.parseColor("#FF3D00"));
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                hideKPLoading();
                                setSwipeBackEnable(true);
                                mLoadingButton.setEnabled(true);
                                mSettingBindPhoneMcc.setEnabled(true);
                                textAccountSkip.setEnabled(true);
                                mSettingBindPhoneNumber.setFocusable(true);
                                mSettingBindPhoneNumber.setCursorVisible(true);
                                mSettingBindPhoneNumber.setFocusableInTouchMode(true);
                                ExceptionHandler.handException(throwable, SettingPhoneActivity.this);
                            }
                        }
                    }));
        } else {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }
    }

    /**
     * Shows the confirmation dialog. Its text is the s_we_verif_code string followed by "+<code>
     * <phone>"; for example, code "1" and phone "5551234" give "... +1 5551234".
     */
    private void initData() {
        String mMobileMcc = PreferenceManager.getInstance().getMccThisMcc();
        final String phone = mSettingBindPhoneNumber.getText().toString().trim();
        new DialogTypeBase2(this, false, -1, "", getResources().getString(R.string.s_we_verif_code) + " "
                + "+" + mMobileMcc + " " + phone,
                null, "OK", DialogTypeBase2.DialogType.RED,
                "", null, "",
                null, true, new DialogTypeBase2.OnDialogBackListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onButton3Back() {
            }

            @Override
            public void onButton2Back() {
            }

            // Only the OK button acts. It opens SettingPhoneCodeActivity with request 101 and
            // passes the field's trimmed text as PhoneNumber, together with crushphoneNumber.
            @Override
            public void onButton1Back() {
                Intent intent;
                intent = new Intent(SettingPhoneActivity.this, SettingPhoneCodeActivity.class);
                intent.putExtra("PhoneNumber", mSettingBindPhoneNumber.getText().toString().trim());
                intent.putExtra("CrushphoneNumber", crushphoneNumber);
                startActivityForResult(intent, 101);
                KeyboardManagement.closeKeyboard(SettingPhoneActivity.this,
                        mSettingBindPhoneNumber);
            }
        }).show();
    }

    /**
     * 判断电话号码的输入格式和切换
     */
    private void initPhoneOrEmail() {
        PreferenceManager.getInstance().getForgotPhoneEmail();
        String phoneTitle = getResources().getString(R.string.s_common_phone_number);
        // A saved register phone prefills the field, but only when it is non-empty.
        String phoneNumber = PreferenceManager.getInstance().getRegisterPhone();

        // The label is built from the static fields, which may not have been set yet; initMcc
        // replaces the text once the asset list matches.
        mSettingBindPhoneMcc.setText(mccName + "(+" + mccValue + ")");
        mSettingBindPhoneMcc.setVisibility(View.VISIBLE);
        mSettingBindPhoneNumber.setVisibility(View.VISIBLE);
        mSettingBindPhoneNumberLine.setVisibility(View.VISIBLE);

        if (phoneNumber != null && !phoneNumber.equals("")) {
            mSettingBindPhoneNumber.setText(phoneNumber);
            mLoadingButton.setVisibility(View.VISIBLE);
        }
        mSettingBindPhoneNumber.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                    }
                });
        mSettingBindTitle.setText(phoneTitle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 110 with RESULT_OK simply closes this screen.
        if (requestCode == 110 && resultCode == RESULT_OK){
            closeActivity();
            KeyboardManagement.closeKeyboard(this, mSettingBindPhoneNumber);
        }
        // The dial-code picker stores its choice in PreferenceManager, so the name and code are
        // read back from there and copied into the static fields before the label is redrawn.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            mccName = PreferenceManager.getInstance().getMccThisName();
            mccValue = PreferenceManager.getInstance().getMccThisMcc();
            mSettingBindPhoneMcc.setText(mccName + "(+" + mccValue + ")");
        }
        // A number verified on the code screen finishes this screen with result 10001, the same
        // result the skip dialog returns.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(10001);
            closeActivity();
            KeyboardManagement.closeKeyboard(this, mSettingBindPhoneNumber);
        }
    }

    /**
     * Called on an io thread from initMcc. It reads the whole mcc.json asset in 1024-byte chunks,
     * decodes the collected bytes as UTF-8, and parses the text with fastjson into a list of Mcc
     * entries.
     */
    public List<Mcc> getMcc() throws IOException {
        String mccjson;
        ArrayList<Mcc> mcclist = new ArrayList<>();
        InputStream is = getAssets().open("mcc.json");
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream bank_bytes = new ByteArrayOutputStream();
        while ((len = is.read(buffer)) != -1) {
            bank_bytes.write(buffer, 0, len);
        }
        is.close();
        mccjson = bank_bytes.toString("utf-8");
        if (mccjson != null) {
            return JSON.parseArray(mccjson, Mcc.class);
        }
        return mcclist;
    }

    /**
     * Debounce window in milliseconds. A tap on any of the four buttons sets isonclick and blocks
     * all of them until handler message 0 clears it 1000 ms later.
     */
    private final int CLICK_TIME = 1000;
    private boolean isonclick = false;

    @OnClick({R.id.settingBindPhoneBack, R.id.settingBindPhoneMcc,
            R.id.settingBindPhoneOk, R.id.text_account_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_account_skip:
                if (!isonclick) {
                    isonclick = true;
                    // Every branch posts message 0 before doing its work, so the flag is cleared
                    // even if the work opens another screen.
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    skipDioalog();
                }
                break;
            case R.id.settingBindPhoneBack:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    closeActivity();
                    KeyboardManagement.closeKeyboard(SettingPhoneActivity.this, mSettingBindPhoneNumber);
                }
                break;
            case R.id.settingBindPhoneMcc:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    KeyboardManagement.closeKeyboard(SettingPhoneActivity.this, mSettingBindPhoneNumber);
                    // Opens the dial-code picker with request 102. onActivityResult then reads the
                    // chosen name and code back from PreferenceManager.
                    startActivityForResult(new Intent(this, SettingBindPhoneCodeActivity.class),
                            102);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
                }
                break;
            case R.id.settingBindPhoneOk:  //continue 首页下一步 的跳转
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    String phone = mSettingBindPhoneNumber.getText().toString();
                    String mMobileMcc = PreferenceManager.getInstance().getMccThisMcc();
                    // An empty field does nothing. More than 17 characters is rejected at once,
                    // without the format check. Otherwise PhoneUtil.checkPhoneNumber judges the
                    // number against the current code; for example, "5551234" (7 characters)
                    // passes the length check and goes on to that test.
                    if (!TextUtils.isEmpty(phone)) {
                        if (phone.length() > 17) {
                            txt_error_phone.setVisibility(View.VISIBLE);
                            txt_error_phone.setText(getResources().getString(R.string.s_enter_vaild_phone));
                            txt_error_phone.setTextColor(getResources().getColor(R.color.text_red));
                            mLoadingButton.setEnabled(true);
                        } else if (PhoneUtil.checkPhoneNumber(phone, mMobileMcc)) {
                            txt_error_phone.setVisibility(View.INVISIBLE);
                            // Only a number that passes both checks reaches the server request.
                            initSendMessaged();

                        } else {
                            txt_error_phone.setVisibility(View.VISIBLE);
                            txt_error_phone.setText(getResources().getString(R.string.s_enter_vaild_phone));
                            txt_error_phone.setTextColor(getResources().getColor(R.color.text_red));
                            mLoadingButton.setEnabled(true);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void skipDioalog() {
        new DialogTypeBase1(this, false, -1, "", "Do you have a phone number?" +
                " You need a phone number to verify your account to find more friends. ",
                null, getResources().getString(R.string.s_cancel),
                DialogTypeBase1.DialogType.RED, "I don’t have.",
                DialogTypeBase1.DialogType.RED, true, new DialogTypeBase1.OnDialogBackListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onButton1Back() {
            }

            @Override
            public void onButton2Back() {
                setResult(10001);
                closeActivity();
                PreferenceManager.getInstance().setSkipPhoneNumber("Skip");
            }
        }).show();
    }

    /**
     * Empty hook, called from onResume.
     */
    public void onSelectedMCC() {
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * Bound to the main looper, so both messages change the views on the UI thread. Message 9999
     * is the 60-second unlock posted by initSendMessaged; message 0 clears the click debounce
     * flag.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9999:
                    mLoadingButton.setEnabled(true);
                    hideKPLoading();
                    mSettingBindPhoneMcc.setEnabled(true);
                    mSettingBindPhoneNumber.setFocusable(true);
                    mSettingBindPhoneNumber.setCursorVisible(true);
                    mSettingBindPhoneNumber.setFocusableInTouchMode(true);
                    mSettingBindPhoneNumber.setEnabled(true);
                    textAccountSkip.setEnabled(true);
                    setSwipeBackEnable(true);
                    break;
                case 0:
                    isonclick = false;
                    break;
            }
        }
    };
}
