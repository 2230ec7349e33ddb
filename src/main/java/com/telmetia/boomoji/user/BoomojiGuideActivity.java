/*
 * Runs the landing screen from which a user starts sign-up or log-in, and finishes phone sign-up
 * on it. Taps on the four bound views open a bottom dialog, a phone registration screen or a terms
 * page, guarded by the isonclick flag that mHandler clears one second later. A phone number
 * verified through the SMSSDK RegisterPage or through FacebookAccountKitClass is formatted with
 * PhoneUtil, stored in PreferenceManager and passed to PhonePresenter.registerDigitsSync, with
 * mLoadingDialog shown first. The PhoneCodeContract.View methods further down each dismiss that
 * dialog and, on success, move on to AccountActivity or UnityInitactivity. SMSSDK events reach
 * handleMessage through a Handler created in registerSDK.
 */
package com.telmetia.boomoji.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.gui.CommonDialog;
import cn.smssdk.gui.RegisterPage;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.DialogTypeBase2;
import com.telmetia.boomoji.manager.fcmmanage.FcmToken;
import com.telmetia.boomoji.user.acceptcode.PhoneCodeContract;
import com.telmetia.boomoji.user.acceptcode.PhonePresenter;
import com.telmetia.boomoji.user.acceptcode.UserRegisterData;
import com.telmetia.boomoji.user.account.AccountActivity;
import com.telmetia.boomoji.user.dialog.LoginBottomDialog;
import com.telmetia.boomoji.user.dialog.ShowLoadingDialog;
import com.telmetia.boomoji.user.dialog.SignUpBottomDialog;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.net.MobileMcc;
import com.telmetia.boomoji.user.phone.PhoneRegisterActivity;
import com.telmetia.boomoji.user.sign.SignInActivity;
import com.telmetia.boomoji.user.sign.SignUpActivity;
import com.telmetia.boomoji.user.term.WebActivity;
import com.telmetia.boomoji.user.utils.FacebookAccountKitClass;
import com.telmetia.boomoji.user.utils.PhoneUtil;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.user.utils.WopConstant;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

/**
 * <p>
 * 注册登录界面
 * </p>
 */
public class BoomojiGuideActivity extends BaseActivityLogin implements PhoneCodeContract.View, Handler.Callback {

    public static final String INTENT_URL_LOGIN_FIRST = "package com.telmetia.user.phone.UserActivity";
    public static final String INTENT_URL_SIGN_FIRST = "package com.telmetia.user.phone.SignUpActivity";

    /**
     * Shown just before a registration request goes to the presenter and dismissed in every View
     * callback, so each result path must keep its dismiss call or the dialog stays up.
     */
    private ShowLoadingDialog mLoadingDialog;
    /**
     * Takes this activity as its PhoneCodeContract.View; the interface methods below are where its
     * outcomes are handled.
     */
    private PhonePresenter mRegisterPresenter;

    @BindView(R.id.btn_sign_up)
    TextView btnSignUp;

    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.txt_name_terms)
    TextView txtNameTerms;

    @BindView(R.id.bt_terms)
    TextView btTerms;

    @BindView(R.id.bt_priacy)
    TextView btPriacy;

    @BindView(R.id.ll_guide_one_point)
    LinearLayout llGuideOnePoint;

    @BindView(R.id.image_logo_name)
    SimpleDraweeView imageLogoName;

    @BindView(R.id.rel_boomoji_logo)
    RelativeLayout relBoomojiLogo;

    @BindView(R.id.rel_booid_name)
    RelativeLayout relBooidName;

    private Dialog pd;

    @BindView(R.id.text_splash)
    TextView text_splash;

    @BindView(R.id.text_login)
    TextView textLogin;

    @BindView(R.id.ll_login)
    LinearLayout llLogin;

    /**
     * Height of relBooidName from the latest layout pass; it is zero until the view has been
     * measured.
     */
    private int mHeight;
    /**
     * Debounce window, in milliseconds, shared by all four click cases.
     */
    private final int CLICK_TIME = 1000;
    /**
     * True from an accepted tap until mHandler receives message 0, CLICK_TIME later; while it is
     * true, onClick ignores all four views.
     */
    private boolean isonclick = false;
    /**
     * Bound to the main looper, the thread that also runs onClick, so the flag is read and cleared
     * on that one thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                isonclick = false;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_register);
        PreferenceManager.getInstance().setBoomojiFromBoo(false);
        //登陆页面埋点
        UserStatisticsHelper.eventLandingPage();
        mRegisterPresenter = new PhonePresenter(BoomojiGuideActivity.this);
        mLoadingDialog = new ShowLoadingDialog(this);

        // Tints the status bar black at alpha 50 of 255, about 20 percent opacity.
        showStatusBar(Color.argb(50, 0, 0, 0));
        ButterKnife.bind(this);

        PreferenceManager.getInstance().setLoginState(false);

        btTerms.setText(getResources().getString(R.string.s_menu_privacy) + " ");
        btPriacy.setText(" " + getResources().getString(R.string.s_pri_poli));
        textLogin.setText(getResources().getString(R.string.s_have_account));
        btnSignUp.setText(getResources().getString(R.string.s_sign_up));

        initData();

        BooMojiUtils.loadRefreshLoading(this, imageLogoName, R.raw.register);

        registerSDK();
    }

    private boolean ready;
    private EventHandler eventHandler;
    private boolean gettingFriends;

    /**
     * Copies each SMSSDK event into a Message (event in arg1, result in arg2, payload in obj) and
     * sends it to a Handler whose callback is this activity. As a result, handleMessage runs on
     * the thread that created that Handler, which is the main thread when this is called from
     * onCreate.
     */
    private void registerSDK() {
        final Handler handler = new Handler(this);
        eventHandler = new EventHandler() {
            public void afterEvent(int event, int result, Object data) {
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        };
        SMSSDK.registerEventHandler(eventHandler);
        ready = true;
    }

    /**
     * The global layout listener stays attached and runs on every layout pass. Each time, it sets
     * the logo's top padding to one third of relBooidName's height; a 90 px height gives 30 px of
     * padding. Passes where the height is still 0 are skipped, so the padding is not reset to
     * zero. Swipe-back is turned off for this screen.
     */
    private void initData() {

        ViewTreeObserver viewTreeObserver = relBooidName.getViewTreeObserver();

        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                relBooidName.getWidth();
                mHeight = relBooidName.getMeasuredHeight();

                if (0 != mHeight) {
                    relBoomojiLogo.setPadding(0, mHeight / 3, 0, 0);
                }
            }
        });
        setSwipeBackEnable(false);
    }

    /**
     * Each case first checks isonclick, so after one accepted tap every tap on these four views is
     * dropped for 1000 ms until mHandler clears the flag. Sign-up branches on
     * AppUtil.getGoogleVersion: true shows SignUpBottomDialog, while false opens
     * PhoneRegisterActivity for a result with request code 111. Terms and privacy both open
     * WebActivity and differ only in the type extra.
     */
    @OnClick({R.id.btn_sign_up, R.id.tv_login, R.id.bt_terms, R.id.bt_priacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_up:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    if (AppUtil.getGoogleVersion(this)) {
                        SignUpBottomDialog signUpBottomDialog = SignUpBottomDialog.newInstance();
                        signUpBottomDialog.show(getFragmentManager(), "OK");
                    } else {
                        Intent intent = new Intent(this, PhoneRegisterActivity.class);
                        startActivityForResult(intent, 111);
                        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
                    }
                }
                break;

            case R.id.tv_login:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    LoginBottomDialog loginBottomDialog = LoginBottomDialog.newInstance();
                    loginBottomDialog.show(getFragmentManager(), "OK");
                }
                break;
            case R.id.bt_terms:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("com.telmetia.user.terms.TYPE", "com.telmetia.user.terms.TERMS");
                    startActivity(intent);
                }
                break;
            case R.id.bt_priacy:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("com.telmetia.user.terms.TYPE", "com.telmetia.user.terms.PRIACY");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Opens the SMSSDK RegisterPage with a null temp code. On result -1, the callback payload is
     * cast to a map and its "country" and "phone" strings go to signUpLoginPhone. Any other result
     * shows a failure toast, and the cast relies on the success payload being that HashMap.
     */
    public void sendCode(Context context) {
        RegisterPage registerPage = new RegisterPage();
        String tempCode = null;
        registerPage.setTempCode(tempCode);

        registerPage.setRegisterCallback(new EventHandler() {

            public void afterEvent(int event, int result, Object data) {
                // -1: 操作成功
                if (result == -1) {
                    HashMap<String, Object> phoneMap = (HashMap<String, Object>) data;
                    String country = (String) phoneMap.get("country");
                    String phone = (String) phoneMap.get("phone");
                    LOGUtil.e("获取当前的验证码逻辑==" + country + "aaaaa==" + phone);
                    signUpLoginPhone(country, phone);
                } else {
                    ToastUtil.showFailToast(BoomojiGuideActivity.this, "短信验证出错");
                }
            }

        });
        registerPage.show(context);
    }

    /**
     * Stores the PhoneUtil-formatted number and the raw country, then builds the request from the
     * unformatted country and phone plus the device identifier. The later setRegisterPhone call
     * overwrites the formatted number, so the raw phone is what stays stored. The verification
     * event is logged before the network check. The request is sent, after the loading dialog is
     * shown, only when isNetworkAvailable() returns true; otherwise a no-network toast appears
     * and nothing is sent.
     */
    private void signUpLoginPhone(final String country, final String phone) {

        UserRegisterData registerData = new UserRegisterData();
        MobileMcc codeAndPhone = PhoneUtil.getMccFormat(this, phone, country);

        String mContrycode = "" + country;
        String mPhone = "" + codeAndPhone.getPhone();
        PreferenceManager.getInstance().setRegisterPhone(mPhone);
        PreferenceManager.getInstance().setMccThisMcc(mContrycode);
        LOGUtil.e("phone = " + phone + "   /    mccValue = " + country);
        registerData.setMcc(country);
        registerData.setPhone(phone);
        registerData.setDid(PreferenceManager.getInstance().getMyIdentifier());
        PreferenceManager.getInstance().setRegisterPhone(phone);

        //验证码验证成功的埋点
        UserStatisticsHelper.eventSignUpAKVerified();

        if (isNetworkAvailable()) {
            mLoadingDialog.show();

            mRegisterPresenter.registerDigitsSync(registerData);
        } else {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }
    }

    /**
     * Opens SignInActivity for a result with request code 111, puts INTENT_URL_LOGIN_FIRST in as
     * both the extra key and its value, and slides the new screen in from the bottom.
     */
    public void goToLogin() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra(INTENT_URL_LOGIN_FIRST, INTENT_URL_LOGIN_FIRST);
        startActivityForResult(intent, 111);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }

    /**
     * Uses the same platform branch as the sign-up button, except that on the getGoogleVersion
     * path it starts the FacebookAccountKitClass phone flow directly instead of showing
     * SignUpBottomDialog.
     */
    public void goToPhone() {
        if (AppUtil.getGoogleVersion(this)) {
            gotoFaceBookUI();
        } else {
            Intent intent = new Intent(this, PhoneRegisterActivity.class);
            startActivityForResult(intent, 111);
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
        }
    }

    /**
     * The listener is added before phoneLogin starts the flow, so it is in place before any result
     * can be reported. On success, the network check and the loading dialog work as in
     * signUpLoginPhone. On error, only WopConstant.IS_OPEN_SEX_PHONE_PAGE is cleared.
     */
    public void gotoFaceBookUI() {
        FacebookAccountKitClass.getInstance(this).addChangeListener(new FacebookAccountKitClass.IFacebookAccountKitClassChangedListener() {
            @Override
            public void scuess(String phone, String mccValue) {
                UserRegisterData registerData = new UserRegisterData();
                // Formats against the mcc already stored in PreferenceManager, not the mccValue
                // passed in. The parameters are then replaced by the formatted values, so unlike
                // signUpLoginPhone this request carries the formatted mcc and phone.
                MobileMcc codeAndPhone = PhoneUtil.getMccFormat(BoomojiGuideActivity.this, phone, PreferenceManager.getInstance().getMccThisMcc());
                String mContrycode = "" + codeAndPhone.getMcc();
                String mPhone = "" + codeAndPhone.getPhone();
                PreferenceManager.getInstance().setRegisterPhone(mPhone);//保存注册手机号码,用于验证码输入
                PreferenceManager.getInstance().setMccThisMcc(mContrycode);
                mccValue = mContrycode;
                phone = mPhone;
                LOGUtil.e("phone = " + phone + "   /    mccValue = " + mccValue);
                registerData.setMcc(mccValue);
                registerData.setPhone(phone);
                registerData.setDid(PreferenceManager.getInstance().getMyIdentifier());
                PreferenceManager.getInstance().setRegisterPhone(phone);

                //验证码验证成功的埋点
                UserStatisticsHelper.eventSignUpAKVerified();

                if (isNetworkAvailable()) {
                    mLoadingDialog.show();

                    mRegisterPresenter.registerDigitsSync(registerData);
                } else {
                    ToastUtil.showNoNetworkToast(BoomojiGuideActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                }

            }

            @Override
            public void error() {
                WopConstant.IS_OPEN_SEX_PHONE_PAGE = false;
            }
        });
        PreferenceManager.getInstance().getMccShortName();
        FacebookAccountKitClass.getInstance(this).phoneLogin(null, this, null);
    }

    /**
     * Checked on every resume, so a conflict flagged while this screen was in the background is
     * reported as soon as the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();

        isConnectionConflict();
    }

    private DialogTypeBase2 mDialogTypeBase2;

    /**
     * Clears the preference flag before building the dialog, so one flagged conflict produces one
     * dialog even if the screen resumes again. Only the first button callback acts, and it just
     * dismisses the dialog.
     */
    private void isConnectionConflict() {
        boolean conflict = PreferenceManager.getInstance().isConnectionConflict();
        LOGUtils.LOGE("ist=====12" + conflict);
        if (conflict) {
            PreferenceManager.getInstance().setConnectionConflict(false); // Clear the flag

            String title = getResources().getString(R.string.s_common_oops);
            String msg = getResources().getString(R.string.s_common_sign_out_log_again);
            String button = getResources().getString(R.string.s_common_ok);
            mDialogTypeBase2 = new DialogTypeBase2(this, false, -1, title, msg, null, button, DialogTypeBase2.DialogType.RED, null, null,
                    null, null, true, new DialogTypeBase2.OnDialogBackListener() {
                @Override
                public void onButton1Back() {
                    mDialogTypeBase2.dismiss();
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
            mDialogTypeBase2.show();
        }
    }

    /**
     * Handles only FacebookAccountKitClass.APP_REQUEST_CODE, forwarding the data to
     * PhoneAccountState only with RESULT_OK. Results for request code 111 from the screens opened
     * here pass through without any action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == FacebookAccountKitClass.APP_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                FacebookAccountKitClass.getInstance(this).PhoneAccountState(data);
            }
            return;
        }
    }

    /**
     * Navigates to AccountActivity through the base class's intentTo, then dismisses the loading
     * dialog.
     */
    @Override
    public void showRegisterResult() {
        //注册成功, 去到账户界面
        Intent intent = new Intent(BoomojiGuideActivity.this, AccountActivity.class);
        intentTo(intent);
        mLoadingDialog.dismiss();
    }

    /**
     * Dismisses the loading dialog first, so it does not stay up whatever ExceptionHandler does
     * with the error.
     */
    @Override
    public void showRegisterError(Throwable e) {
        mLoadingDialog.dismiss();
        // Deal the code of exception by myself
        ExceptionHandler.handException(e, this);
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }

    /**
     * On the getGoogleVersion path the sign-in is saved with UserSaveLoginState; otherwise only
     * the login flag is set. In both cases the flag is set true again after the FCM token is sent
     * with the stored access token. The UnityInitactivity intent carries FLAG_ACTIVITY_CLEAR_TASK
     * and ANONYMOUS_LEFT_COUNT as both extra key and value, and it goes to the base class's
     * closeTo.
     */
    @Override
    public void showHome() {

        if (AppUtil.getGoogleVersion(this)) {
            UserSaveLoginState.saveSignLogin(this);
        } else {
            PreferenceManager.getInstance().setLoginState(true);
        }

        FcmToken.getInstance().updateFcmToken(PreferenceManager.getInstance().getAccessToken(), this);
        mLoadingDialog.dismiss();
        PreferenceManager.getInstance().setLoginState(true);

        Intent intent = new Intent(BoomojiGuideActivity.this, UnityInitactivity.class);
        intent.putExtra(SignUpActivity.ANONYMOUS_LEFT_COUNT, SignUpActivity.ANONYMOUS_LEFT_COUNT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        closeTo(intent);
    }

    @Override
    protected void onDestroy() {
        SMSSDK.unregisterEventHandler(eventHandler);
        super.onDestroy();
    }

    /**
     * Receives the events posted from registerSDK. A result other than -1 is treated as a
     * Throwable payload and its stack trace is printed. Event 7 on success clears gettingFriends,
     * and all other event codes are ignored. Returning false lets the Handler's own handleMessage
     * run as well, which does nothing for the plain Handler created in registerSDK.
     */
    @Override
    public boolean handleMessage(Message msg) {
        int event = msg.arg1;
        int result = msg.arg2;
        Object data = msg.obj;
        if (event == 5) {
            // 該代码表明您已经成功的将用户信息提交给了短信SDK
            if (result == -1) {
                Toast.makeText(this, R.string.smssdk_user_info_submited, Toast.LENGTH_SHORT).show();
            } else {
                ((Throwable) data).printStackTrace();
            }
        } else if (event == 7) {
            if (result == -1) {
                gettingFriends = false;
            } else {
                ((Throwable) data).printStackTrace();
            }
        }
        return false;
    }

    /**
     * Register
     */
    public void goToEmail() {
        // Opens PhoneRegisterActivity for a result with request code 111, with
        // INTENT_URL_SIGN_FIRST as both the extra key and its value.
        Intent intent = new Intent(this, PhoneRegisterActivity.class);
        intent.putExtra(INTENT_URL_SIGN_FIRST, INTENT_URL_SIGN_FIRST);
        startActivityForResult(intent, 111);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }

    /**
     * 进度加载对话框.
     */
    private void showDialog() {
        // An earlier progress dialog that is still showing is dismissed before pd is replaced, so
        // it is not left on screen with nothing referencing it.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        pd = CommonDialog.ProgressDialog(this);
        pd.show();
    }
}
