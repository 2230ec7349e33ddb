/*
 * Hosts the sign-up screen, where the sign-up button opens SignUpBottomDialog and a back icon
 * closes the screen. A global-layout listener sizes the logo padding and the sign-up image from
 * the measured container. The two buttons share a one-second click lock that a main-looper Handler
 * releases. gotoFaceBookUI and goToEmail are the two follow-on routes, and the phone route sends
 * the verified number through PhonePresenter. The presenter answers through the
 * PhoneCodeContract.View callbacks, which dismiss the loading dialog and then open
 * AccountActivity, report the error, or mark the user logged in and move to UnityInitactivity.
 */
package com.telmetia.boomoji.user.sign;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.manager.fcmmanage.FcmToken;
import com.telmetia.boomoji.user.UserStatisticsHelper;
import com.telmetia.boomoji.user.acceptcode.PhoneCodeContract;
import com.telmetia.boomoji.user.acceptcode.PhonePresenter;
import com.telmetia.boomoji.user.acceptcode.UserRegisterData;
import com.telmetia.boomoji.user.account.AccountActivity;
import com.telmetia.boomoji.user.dialog.ShowLoadingDialog;
import com.telmetia.boomoji.user.dialog.SignUpBottomDialog;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.net.MobileMcc;
import com.telmetia.boomoji.user.phone.PhoneRegisterActivity;
import com.telmetia.boomoji.user.utils.FacebookAccountKitClass;
import com.telmetia.boomoji.user.utils.PhoneUtil;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.user.utils.WopConstant;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.humrousz.sequence.AnimationImageView;

public class SignUpActivity extends BaseActivityLogin implements PhoneCodeContract.View {
    /**
     * Put into the PhoneRegisterActivity intent by goToEmail as both the extra key and its value.
     */
    public final static String INTENT_URL_SIGN_FIRST = "package com.telmetia.user.phone.SignUpActivity";
    public final static String INTENT_URL_LOGIN_FIRST = "package com.telmetia.user.phone.UserActivity";
    /**
     * Used by showHome as both key and value of an extra for UnityInitactivity; it is not final,
     * so any code can reassign it.
     */
    public static String ANONYMOUS_LEFT_COUNT = "package com.telmetia.boomoji.CongratulateActivity";
    public static String BOOMOJI_DAY_COMMON = "com.telmetia.boomoji.user.SignUpActivity";
    @BindView(R.id.iv_tool_bar_left)
    ImageView ivToolBarLeft;
    @BindView(R.id.image_welcome_icon_start)
    AnimationImageView imageWelcomeIconStart;
    @BindView(R.id.top_image_view_start)
    LinearLayout topImageViewStart;
    @BindView(R.id.rel_sign_up)
    RelativeLayout relSignUp;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_sigin_up)
    ImageView imageSiginUp;
    @BindView(R.id.text_logo)
    TextView textLogo;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.txt_name_terms)
    TextView txtNameTerms;
    @BindView(R.id.bt_terms)
    TextView btTerms;
    @BindView(R.id.bt_priacy)
    TextView btPriacy;
    private PhonePresenter mRegisterPresenter;
    private ShowLoadingDialog mLoadingDialog;
    @BindView(R.id.btn_sign_up)
    TextView btnSignUp;
    @BindView(R.id.ll_guide_one_point)
    LinearLayout llGuideOnePoint;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_top_bar)
    RelativeLayout llTopBar;

    /**
     * Length of the click lock in milliseconds; onClick schedules message 0 this far ahead to
     * clear isonclick.
     */
    private final int CLICK_TIME = 1000;
    /**
     * True while a click is locked; it is only read and written on the main thread, by onClick and
     * by mHandler.
     */
    private boolean isonclick = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50,0,0,0));
        // Resets the from-Boo flag every time this screen is created.
        PreferenceManager.getInstance().setBoomojiFromBoo(false);
        // Both are created here, before any click or presenter callback that uses them can run.
        mRegisterPresenter = new PhonePresenter(this);
        mLoadingDialog = new ShowLoadingDialog(this);
        initData();
    }

    private void initData() {
        // The listener removes itself once it has applied both sizes after the first layout.
        relSignUp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int marginNum = relSignUp.getMeasuredWidth();
                int height = relSignUp.getMeasuredHeight();

                // Height is 0 before the first measure, so no padding is set then; a height of
                // 1000 gives a top padding of 200.
                if (height != 0) {
                    textLogo.setPadding(0, height / 5, 0, 0);
                }

                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) imageSiginUp.getLayoutParams();
                // Integer arithmetic, so a width of 1080 gives (1080 + 100) / 4 = 295 pixels.
                layoutParams1.height = (marginNum + 100) / 4;
                imageSiginUp.setLayoutParams(layoutParams1);
                relSignUp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    // Releases the click lock after CLICK_TIME
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 clears the lock, and onClick sends only that code.
            if (msg.what == 0){
                isonclick = false;
            }
        }
    };

    /**
     * Both buttons share isonclick, so a tap on either blocks both for CLICK_TIME.
     */
    @OnClick({R.id.iv_tool_bar_left, R.id.btn_sign_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tool_bar_left:
                // The lock is taken before closeActivity, so a second tap within one second does
                // nothing.
                if (!isonclick){
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0,CLICK_TIME);
                    closeActivity();
                }
                break;
            case R.id.btn_sign_up: {
                // Repeated taps within one second return here, so the bottom dialog is not shown
                // twice.
                if (isonclick){
                    return;
                }
                isonclick = true;
                mHandler.sendEmptyMessageDelayed(0,CLICK_TIME);
                SignUpBottomDialog fragment = SignUpBottomDialog.newInstance();
                fragment.show(getFragmentManager(), "OK");
            }
        }
    }

    /**
     * The listener is registered before phoneLogin starts, so a result reported through
     * FacebookAccountKitClass reaches it.
     */
    public void gotoFaceBookUI() {
        FacebookAccountKitClass.getInstance(this).addChangeListener(new FacebookAccountKitClass.IFacebookAccountKitClassChangedListener() {
            @Override
            public void scuess(final String phone,String countryCode) {
                final UserRegisterData userRegisterInfo = new UserRegisterData();

                // Formats the returned number together with the stored MCC into a MobileMcc, whose
                // phone and MCC parts feed both the preferences and the request.
                final MobileMcc mcc = PhoneUtil.getMccFormat(SignUpActivity.this, phone, PreferenceManager.getInstance().getMccThisMcc());

                // The "" + concatenation turns each part into a String, so a null part becomes the
                // text null instead of throwing.
                PreferenceManager.getInstance().setRegisterPhone("" + mcc.getPhone());

                PreferenceManager.getInstance().setMccThisMcc("" + mcc.getMcc());
                String mccString = "" + mcc.getMcc();
                String phoneString = "" + mcc.getPhone();

                LOGUtil.e("phone = " + phoneString + "   /    mccValue = " + mccString);
                userRegisterInfo.setMcc(mccString);
                userRegisterInfo.setPhone(phoneString);
                // The device identifier from preferences goes into the request through setDid.
                userRegisterInfo.setDid(PreferenceManager.getInstance().getMyIdentifier());
                PreferenceManager.getInstance().setRegisterPhone(phoneString);

                UserStatisticsHelper.eventSignUpAKVerified();

                // When isNetworkAvailable() returns true, the loading dialog is shown and
                // registerDigitsSync starts; otherwise only a toast appears.
                if (isNetworkAvailable()) {
                    mLoadingDialog.show();
                    mRegisterPresenter.registerDigitsSync(userRegisterInfo);
                } else {
                    ToastUtil.showNoNetworkToast(SignUpActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                }
            }

            @Override
            public void error() {
                // On failure only this flag is reset; no loading dialog was shown, so there is
                // nothing to dismiss.
                WopConstant.IS_OPEN_SEX_PHONE_PAGE = false;
            }
        });
        PreferenceManager.getInstance().getMccShortName();
        FacebookAccountKitClass.getInstance(SignUpActivity.this).phoneLogin(null, SignUpActivity.this, null);
    }

    /**
     * 使用email的来登录
     */
    public void goToEmail() {
        // Request code 111 is never matched in onActivityResult, which only handles
        // APP_REQUEST_CODE.
        Intent intent = new Intent(SignUpActivity.this, PhoneRegisterActivity.class);
        intent.putExtra(INTENT_URL_SIGN_FIRST, INTENT_URL_SIGN_FIRST);
        startActivityForResult(intent, 111);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the phone login request is passed on; cancelled results and
        // other request codes are ignored.
        if (requestCode == FacebookAccountKitClass.APP_REQUEST_CODE && resultCode == RESULT_OK) { // confirm that this response matches your request
            FacebookAccountKitClass.getInstance(SignUpActivity.this).PhoneAccountState(data);
        }
    }

    @Override
    public void showRegisterResult() {

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        // AccountActivity opens on top, and this screen stays in the back stack.
        Intent intent = new Intent(this, AccountActivity.class);
        startActivity(intent);
    }

    @Override
    public void showRegisterError(Throwable e) {
        mLoadingDialog.dismiss();
        ExceptionHandler.handException(e, this);
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showHome() {
        // Google Play builds save the login through UserSaveLoginState; other builds set the login
        // flag directly.
        boolean isGooglePlayVersion = AppUtil.getGoogleVersion(this);
        if (isGooglePlayVersion) {
            UserSaveLoginState.saveSignLogin(this);
        } else {
            PreferenceManager.getInstance().setLoginState(true);
        }
        // Sends the FCM token along with the access token already stored in preferences.
        FcmToken.getInstance().updateFcmToken(PreferenceManager.getInstance().getAccessToken(), this);
        mLoadingDialog.dismiss();
        PreferenceManager.getInstance().setLoginState(true);
        Intent intent = new Intent(this, UnityInitactivity.class);
        intent.putExtra(ANONYMOUS_LEFT_COUNT, ANONYMOUS_LEFT_COUNT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        closeTo(intent);
    }
}
