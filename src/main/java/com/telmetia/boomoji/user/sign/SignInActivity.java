/*
 * Runs the sign-in screen: it reads a username and password, enables the loading button only when
 * both are at least 6 characters, builds a LoginReq and passes it to SignInPresenter. The
 * presenter answers through the SignInContract.View callbacks (showSignInResult, the two
 * showSignInError overloads, hideLoading, hideReset). While a request is pending, isRequested is
 * true and the inputs, the button and the forgot link are locked; each failure callback, or the
 * 60-second handler message 9999, unlocks them again. At most one of the two text fields is
 * focusable at a time; touch listeners and the keyboard's Next action move focus between them. An
 * animated image follows focus and typing, switching between start, normal, user-input,
 * password-input and warning sequences.
 */
package com.telmetia.boomoji.user.sign;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.DialogTypeBase2;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;
import com.telmetia.boomoji.manager.fcmmanage.FcmToken;
import com.telmetia.boomoji.user.forgot.EmailActivity;
import com.telmetia.boomoji.user.forgot.ForgotPasswordActivity;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.usermodel.LoginReq;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.Letter2Uppcase;
import com.telmetia.boomoji.user.utils.PhoneInfo;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.user.widget.LoginLoadingButton;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.humrousz.sequence.AnimationImageView;
import com.humrousz.sequence.AnimationSequenceDrawable;
import com.humrousz.sequence.BaseSequenceFactory;
import com.humrousz.sequence.FrescoSequence;

import java.io.InputStream;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SignInActivity extends BaseActivityLogin implements SignInContract.View {

    /**
     * Request code used for both forgot-password screens; onActivityResult finishes this activity
     * with RESULT_OK when either of them returns RESULT_OK, passing the success on to whoever
     * started this screen.
     */
    public static final int FINISH_CREATE_CODE = 101;
    /**
     * Used as both the key and the value of the extra that showSignInResult puts on the intent for
     * UnityInitactivity.
     */
    private static String ANONYMOUS_LEFT_COUNT = "package com.telmetia.boomoji.CongratulateActivity";
    @BindView(R.id.user_password)
    EditText mPasswordEditText;
    @BindView(R.id.age_hint)
    TextView mAgeTextView;
    @BindView(R.id.login_error)
    TextView mErrorTextView;
    @BindView(R.id.forget_password)
    TextView mForgotPasswordTextView;
    @BindView(R.id.loading_button)
    LoginLoadingButton mLoadingButton;
    @BindView(R.id.user_name)
    EditText mUserNameEditText;
    @BindView(R.id.layout)
    LinearLayout mMainLayout;
    /**
     * Shared target of every landWelcome* method; each one replaces this view's drawable, so only
     * the latest sequence is shown.
     */
    @BindView(R.id.image_welcome_icon_start)
    AnimationImageView image_welcome_icon_start;
    @BindView(R.id.ll_password_layout)
    LinearLayout llPasswordLayout;
    /**
     * Static handles to this activity and its back button; both are reassigned on every onCreate,
     * so they point at the most recently created instance, and are cleared when it is destroyed.
     */
    public static SignInActivity instance;
    public static ImageView mBackImageView;
    @BindView(R.id.top_image_view_start)
    LinearLayout topImageViewStart;

    /**
     * Value of the "initGoLogin" extra, or null when the extra is absent. When it is non-null, the
     * screen shows a back arrow, allows swipe-back, prefills the username with it and closes
     * through closeActivity; when null, it shows a close icon and finishes with a slide-out.
     */
    private String initGoLoginEmail;
    /**
     * True from signIn until a callback or the timeout resets it; while true, onViewClick ignores
     * the back image and onResume keeps the loading button disabled.
     */
    private boolean isRequested = false;
    private final int CLICK_TIME = 1000;
    /**
     * Kept as a field so the dialog's cancel callback can dismiss it.
     */
    private DialogTypeBase2 mDialogTypeBase2;
    /**
     * Guard read by initBcakSwiplayout.
     */
    private boolean mSwipeListenerAdded = false;

    private SignInPresenter mSignInPresenter;
    private String mNewCurritem;
    private String mNeedPhoneVerify = null;
    private int count_i = 0;
    private boolean isErrorPush = true;
    /**
     * Together with isPassword, lets each text watcher replay its animation only once per switch
     * between fields: landWelcomeUser clears isEditUser and sets isPassword, and
     * landWelcomePassword does the reverse. Example: focusing the username plays the user
     * animation and clears isEditUser, so the following keystrokes in that field don't restart it.
     */
    private boolean isEditUser = true;
    private boolean isPassword = true;
    private boolean isonclick = false;
    /**
     * Holds the sequence last built by landWelcomePassword, landWelcomeError or landWelcomeStart;
     * landWelcomeUser and landWelcomeNormal use locals instead.
     */
    private AnimationSequenceDrawable drawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window is created with this theme.
        setTheme(R.style.NoTranslucent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        PreferenceManager.getInstance().setBoomojiFromBoo(false);
        // Must run before initView and initData, which read the bound fields.
        ButterKnife.bind(this);
        initfind();
        // Alpha 0 gives a fully transparent status bar colour.
        showStatusBar(Color.argb(0, 0, 0, 0));
        initView();
        initData();
        // Changes the theme after the layout is already inflated, so only views and dialogs
        // created from this context afterwards pick it up.
        setTheme(R.style.DialogStyle);
        // Assigned last, after setup has finished.
        instance = this;
    }

    /**
     * Looks up the back button by id (it is not a ButterKnife field) and, on a device where
     * getNotchHeight reports a positive height, pushes it down by that many pixels as a top margin. The
     * cast assumes the button's parent is a RelativeLayout.
     */
    private void initfind() {
        mBackImageView = findViewById(R.id.iv_tool_bar_left);
        if (getNotchHeight(this) > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBackImageView.getLayoutParams();
            layoutParams.setMargins(0, getNotchHeight(this), 0, 0);
            mBackImageView.setLayoutParams(layoutParams);
        }
    }

    private void initView() {
        // The presenter reports back through this activity's SignInContract.View methods.
        mSignInPresenter = new SignInPresenter(this);
        ButterKnife.bind(this);
        // Only the back image and the forgot link get click handling here; the loading button is
        // registered later, by the text watchers or onResume, once both fields are long enough.
        setOnClickViews(mBackImageView, mForgotPasswordTextView);
        initGoLoginEmail = getIntent().getStringExtra("initGoLogin");

        // AppUtil.getGoogleVersion selects between two variants throughout this class: the
        // username hint, the error text, how login state is saved and whether forgot-password
        // opens a choice dialog.
        if (AppUtil.getGoogleVersion(this)) {
            mUserNameEditText.setHint(getResources().getString(R.string.s_common_usename_email));
        } else {
            mUserNameEditText.setHint(getResources().getString(R.string.s_common_username));
        }
        // Disabling long press stops the text selection and paste menu from opening on these
        // fields.
        mPasswordEditText.setLongClickable(false);
        mUserNameEditText.setLongClickable(false);
        mUserNameEditText.setFocusable(true);
        mPasswordEditText.setFocusable(true);

        // A TransformationMethod changes only how the text is displayed, not its content; signIn
        // upper-cases the actual value before sending it.
        mUserNameEditText.setTransformationMethod(new Letter2Uppcase());
        mPasswordEditText.addTextChangedListener(passwordTextWatcher);
        mUserNameEditText.addTextChangedListener(userNameTextWatcher);
        initEnter();

        // initData repeats this prefill and then decides which field gets focus.
        if (PreferenceManager.getInstance().getRegisterUsername() != null) {
            mUserNameEditText.setText(PreferenceManager.getInstance().getRegisterUsername());
        }
        initFoucsView();
    }

    private void initFoucsView() {
        // Focus changes replay the matching animation; the text watchers use isEditUser and
        // isPassword so that typing right afterwards doesn't restart it.
        mUserNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    landWelcomeUser(image_welcome_icon_start);
            }
        });
        mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    landWelcomePassword(image_welcome_icon_start);
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        // While a request is pending, clicks on the back image do nothing.
        if (v == mBackImageView && !isRequested) {
            if (initGoLoginEmail != null) {
                closeActivity();
                landWelcomeNormal(image_welcome_icon_start);
            } else {
                finish();
                overridePendingTransition(0, R.anim.slide_out_from_top);
            }
            KeyboardManagement.closeKeyboard(SignInActivity.this, mUserNameEditText);
            KeyboardManagement.closeKeyboard(SignInActivity.this, mPasswordEditText);
        }

        // Each login click removes any pending timeout and schedules a fresh one, so there is only
        // one 9999 message at a time. It fires after 1000 * 60 = 60000 ms and unlocks the UI if
        // the button is still loading.
        if (v == mLoadingButton) {
            if (isNetworkAvailable()) {
                KeyboardManagement.closeKeyboard(getApplicationContext(), mUserNameEditText);
                signIn();
                mHandler.removeMessages(9999);
                mHandler.sendEmptyMessageDelayed(9999, 1000 * 60);
            } else {
                // With no network, no request is sent, and the UI is restored to the same unlocked
                // state the error callbacks produce.
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
                mLoadingButton.setRefresh(false);
                mLoadingButton.setOnClick(true);
                mLoadingButton.setEnabled(true);
                setSwipeBackEnable(true);
                isRequested = false;
                mUserNameEditText.setFocusable(true);
                mUserNameEditText.setFocusableInTouchMode(true);
                mPasswordEditText.setFocusable(true);
                mPasswordEditText.setFocusableInTouchMode(true);
                mUserNameEditText.setEnabled(true);
                mPasswordEditText.setEnabled(true);
                setOnClickViews(mForgotPasswordTextView, mLoadingButton);
            }
        }
        if (v == mForgotPasswordTextView) {
            // One variant offers a phone-or-email choice dialog; the other goes straight to the
            // phone flow.
            if (AppUtil.getGoogleVersion(this)) {
                showDialog();
            } else {
                forGotPassword();
            }
        }
    }

    private void showDialog() {
        // In the dialog, button 1 opens the phone flow, button 2 the email flow and button 3
        // dismisses it; onClose does nothing.
        mDialogTypeBase2 = new DialogTypeBase2(this, false, -1,
                getResources().getString(R.string.s_reset_password),
                getResources().getString(R.string.s_choose_reset), null,
                getResources().getString(R.string.s_via_phone), DialogTypeBase2.DialogType.RED,
                getResources().getString(R.string.s_via_email), DialogTypeBase2.DialogType.RED,
                getResources().getString(R.string.s_cancel), DialogTypeBase2.DialogType.WRITE,
                true,
                new DialogTypeBase2.OnDialogBackListener() {
                    @Override
                    public void onButton1Back() {
                        forGotPassword();
                    }

                    @Override
                    public void onButton2Back() {
                        forGotPasswordEmail();
                    }

                    @Override
                    public void onButton3Back() {
                        if (mDialogTypeBase2 != null)
                            mDialogTypeBase2.dismiss();
                    }

                    @Override
                    public void onClose() {

                    }
                });
        mDialogTypeBase2.show();
    }

    public void forGotPassword() {
        // Stores false for the phone flow (true in forGotPasswordEmail), so the preference records
        // which reset path was chosen.
        PreferenceManager.getInstance().setForgotPhoneEmail(false);
        Intent intent = new Intent(SignInActivity.this, ForgotPasswordActivity.class);
        // The outcome returns to onActivityResult under FINISH_CREATE_CODE.
        startActivityForResult(intent, FINISH_CREATE_CODE);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }

    public void forGotPasswordEmail() {
        PreferenceManager.getInstance().setForgotPhoneEmail(true);
        Intent intent = new Intent(SignInActivity.this, EmailActivity.class);
        startActivityForResult(intent, FINISH_CREATE_CODE);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }

    private void initData() {
        mNeedPhoneVerify = getIntent().getStringExtra("package com.telmetia.user.phone.UserActivity");
        mHandler.sendEmptyMessageDelayed(9090, 1700);
        // The start sequence plays once, then its finish listener switches to the normal sequence.
        landWelcomeStart(image_welcome_icon_start);
        if (initGoLoginEmail != null) {
            mBackImageView.setImageResource(R.drawable.general_icon_back_w2x);
            setSwipeBackEnable(true);
        } else {
            mBackImageView.setImageResource(R.drawable.general_icon_close_login2x);
            setSwipeBackEnable(false);
        }
        // When a registered username is stored, it fills the field with the cursor at the end and
        // gives focus to the password field, locking the username. Otherwise the username field
        // takes focus, unless an initGoLogin value was passed, in which case that value fills the
        // username and the password field takes focus.
        if (!"".equals(PreferenceManager.getInstance().getRegisterUsername())) {
            String username = PreferenceManager.getInstance().getRegisterUsername();
            mUserNameEditText.setText(username);
            mUserNameEditText.setSelection(username.length());

            if (initGoLoginEmail != null) {
                // initGoLoginEmail, when present, replaces the stored username just written above.
                mUserNameEditText.setText(initGoLoginEmail);
            }
            mUserNameEditText.setCursorVisible(false);
            mUserNameEditText.setFocusable(false);
            mUserNameEditText.setFocusableInTouchMode(false);
            mPasswordEditText.setCursorVisible(true);
            mPasswordEditText.setFocusable(true);
            mPasswordEditText.setFocusableInTouchMode(true);
        } else {
            mPasswordEditText.setCursorVisible(false);
            mPasswordEditText.setFocusable(false);
            mPasswordEditText.setFocusableInTouchMode(false);
            mUserNameEditText.setCursorVisible(true);
            mUserNameEditText.setFocusable(true);
            mUserNameEditText.setFocusableInTouchMode(true);

            if (initGoLoginEmail != null) {
                mUserNameEditText.setText(initGoLoginEmail);
                mUserNameEditText.setCursorVisible(false);
                mUserNameEditText.setFocusable(false);
                mUserNameEditText.setFocusableInTouchMode(false);
                mPasswordEditText.setCursorVisible(true);
                mPasswordEditText.setFocusable(true);
                mPasswordEditText.setFocusableInTouchMode(true);
            }
        }

        // On ACTION_DOWN, the touched field becomes focusable and the other one does not, so only
        // one field can hold focus. Returning false lets the EditText still handle the touch
        // itself, placing the cursor and opening the keyboard.
        mPasswordEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mUserNameEditText.setCursorVisible(false);
                    mUserNameEditText.setFocusable(false);
                    mUserNameEditText.setFocusableInTouchMode(false);
                    mPasswordEditText.setCursorVisible(true);
                    mPasswordEditText.setFocusable(true);
                    mPasswordEditText.setFocusableInTouchMode(true);
                }
                return false;
            }
        });

        mUserNameEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mPasswordEditText.setCursorVisible(false);
                    mPasswordEditText.setFocusable(false);
                    mPasswordEditText.setFocusableInTouchMode(false);
                    mUserNameEditText.setCursorVisible(true);
                    mUserNameEditText.setFocusable(true);
                    mUserNameEditText.setFocusableInTouchMode(true);
                }
                return false;
            }
        });

        initDone();
    }

    private void initDone() {
        // All three listed actions only close the keyboard, and returning true consumes every
        // editor action, so the default Done handling does not run. Signing in still requires
        // tapping the button.
        mPasswordEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    KeyboardManagement.closeKeyboard(SignInActivity.this, mPasswordEditText);
                }
                return true;
            }
        });
    }

    private void signIn() {
        // The username is trimmed and upper-cased to match its upper-case display, so "  alice "
        // is sent as "ALICE". The password is sent exactly as typed, without trimming.
        String userName = mUserNameEditText.getText().toString().trim().toUpperCase();
        String password = mPasswordEditText.getText().toString();

        // Only a non-empty username overwrites the stored login input.
        if (!userName.equals("")) {
            PreferenceManager.getInstance().setLoginInputUsername(userName);
        }

        LoginReq mLoginReq = new LoginReq();
        mLoginReq.setAccount(userName);
        mLoginReq.setPassword(password);
        mLoginReq.setDid(PreferenceManager.getInstance().getMyIdentifier());
        // mcc is sent empty, dtype is the fixed "android", cversion is the app version from
        // PhoneInfo, and dversion is the SDK level as text, for example "30".
        mLoginReq.setMcc("");
        mLoginReq.setDtype("android");
        mLoginReq.setCversion(PhoneInfo.getVersion(this));
        mLoginReq.setDversion(String.valueOf(Build.VERSION.SDK_INT));

        // The UI is locked before the presenter call, so a callback that arrives immediately
        // re-enables it rather than being overwritten by this lock.
        mLoadingButton.setRefresh(true);
        SignInActivity.this.isRequested = true;
        mUserNameEditText.setFocusable(false);
        mUserNameEditText.setFocusableInTouchMode(false);
        mPasswordEditText.setFocusable(false);
        mPasswordEditText.setFocusableInTouchMode(false);
        mUserNameEditText.setEnabled(false);
        mPasswordEditText.setEnabled(false);
        // The forgot link is disabled here; the failure paths restore it through setOnClickViews.
        mForgotPasswordTextView.setOnClickListener(null);
        mLoadingButton.setEnabled(false);
        mSignInPresenter.signIn(mLoginReq);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void showSignInResult() {
        mLoadingButton.setRefresh(true);
        mLoadingButton.setOnClickListener(null);
        mLoadingButton.setEnabled(false);
        mUserNameEditText.setFocusable(false);
        mUserNameEditText.setFocusableInTouchMode(false);
        mPasswordEditText.setFocusable(false);
        mPasswordEditText.setFocusableInTouchMode(false);

        mUserNameEditText.setEnabled(false);
        mPasswordEditText.setEnabled(false);
        mErrorTextView.setVisibility(View.INVISIBLE);

        if (AppUtil.getGoogleVersion(this)) {
            UserSaveLoginState.saveSignLogin(this);
        } else {
            PreferenceManager.getInstance().setLoginState(true);
        }

        FcmToken.getInstance().updateFcmToken(PreferenceManager.getInstance().getAccessToken(), this);
        FabricManagement.getInstance(this).addFlurrySignIn();

        Intent intent = new Intent(SignInActivity.this, UnityInitactivity.class);
        intent.putExtra(ANONYMOUS_LEFT_COUNT, ANONYMOUS_LEFT_COUNT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentTo(intent);

        finish();
    }

    @Override
    public void showSignInError(String msg) {
        KeyboardManagement.closeKeyboard(getApplicationContext(), mUserNameEditText);
        mErrorTextView.setVisibility(View.VISIBLE);
        if (AppUtil.getGoogleVersion(this)) {
            mErrorTextView.setText(getResources().getString(R.string.s_common_incorret_uername));
        } else {
            mErrorTextView.setText(getResources().getString(R.string.s_common_error_login));
        }
        mLoadingButton.setRefresh(false);
        mLoadingButton.setEnabled(true);
        setSwipeBackEnable(true);
        isRequested = false;
        mUserNameEditText.setFocusable(true);
        mUserNameEditText.setFocusableInTouchMode(true);
        mPasswordEditText.setFocusable(true);
        mPasswordEditText.setFocusableInTouchMode(true);
        mUserNameEditText.setEnabled(true);
        mPasswordEditText.setEnabled(true);
        setOnClickViews(mForgotPasswordTextView, mLoadingButton);

        landWelcomeError(image_welcome_icon_start);
    }

    @Override
    public void showSignInError(Throwable error) {
        mLoadingButton.setRefresh(false);
        mLoadingButton.setEnabled(true);
        setSwipeBackEnable(true);
        isRequested = false;
        ExceptionHandler.handException(error, this);
        mUserNameEditText.setFocusable(true);
        mUserNameEditText.setFocusableInTouchMode(true);
        mPasswordEditText.setFocusable(true);
        mPasswordEditText.setFocusableInTouchMode(true);
        mUserNameEditText.setEnabled(true);
        mPasswordEditText.setEnabled(true);
        setOnClickViews(mForgotPasswordTextView, mLoadingButton);
    }

    @Override
    public void hideLoading() {
        mLoadingButton.setRefresh(false);
        isRequested = false;
        mLoadingButton.setEnabled(true);
        ToastUtil.showFailToast(this, getResources().getString(R.string.s_common_unable_refresh));
        setOnClickViews(mForgotPasswordTextView, mLoadingButton);
        mUserNameEditText.setFocusable(true);
        mUserNameEditText.setFocusableInTouchMode(true);
        mPasswordEditText.setFocusable(true);
        mPasswordEditText.setFocusableInTouchMode(true);
        mUserNameEditText.setEnabled(true);
        mPasswordEditText.setEnabled(true);
    }

    @Override
    public void hideReset() {
        mLoadingButton.setRefresh(false);
        isRequested = false;
        mLoadingButton.setEnabled(true);
        setOnClickViews(mForgotPasswordTextView, mLoadingButton);
        mUserNameEditText.setFocusable(true);
        mUserNameEditText.setFocusableInTouchMode(true);
        mPasswordEditText.setFocusable(true);
        mPasswordEditText.setFocusableInTouchMode(true);
        mUserNameEditText.setEnabled(true);
        mPasswordEditText.setEnabled(true);
        setOnClickViews(mForgotPasswordTextView, mLoadingButton);
        ToastUtil.showFailToast(this, getResources().getString(R.string.s_common_unable_refresh));
    }

    @Override
    protected void onDestroy() {
        // Watchers are detached before the views are released.
        mUserNameEditText.removeTextChangedListener(userNameTextWatcher);
        mPasswordEditText.removeTextChangedListener(passwordTextWatcher);
        // Clears the statics only if they still point at this instance, so destroying an older
        // instance doesn't wipe a newer one's references.
        if (instance == this) {
            instance = null;
            mBackImageView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds the swipe listener on the first resume only, so the edge-touch handler runs once
        // per gesture.
        initBcakSwiplayout();
        // The button state is recomputed on each resume because the field contents may have
        // changed while the screen was paused.
        String userName = mUserNameEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();
        if (!isRequested) {
            // Both fields need at least 6 characters: "abc123" with "secret" enables the button,
            // while "abc12" with "secret" leaves it disabled.
            if (userName.length() >= 6 && password.length() >= 6) {
                mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                setOnClickViews(mLoadingButton);
            } else {
                mLoadingButton.setOnClickListener(null);
                mLoadingButton.setOnClick(false);
                mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
            }
        } else {
            mLoadingButton.setOnClickListener(null);
            mLoadingButton.setOnClick(false);
            mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
        }
    }

    private void initBcakSwiplayout() {
        if (mSwipeListenerAdded) {
            return;
        }
        mSwipeListenerAdded = true;
        // Both onScrollStateChange and onScrollOverThreshold are empty; only onEdgeTouch acts.
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                // Starting a swipe from the edge closes both keyboards and replays the start
                // sequence, which then falls back to the normal one.
                KeyboardManagement.closeKeyboard(SignInActivity.this, mUserNameEditText);
                KeyboardManagement.closeKeyboard(SignInActivity.this, mPasswordEditText);
                landWelcomeStart(image_welcome_icon_start);
            }

            @Override
            public void onScrollOverThreshold() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of the forgot flow, leaves this screen
        // open.
        if (requestCode == FINISH_CREATE_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private TextWatcher userNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str_key = s.toString().trim();
            if (str_key.equals("-"))
                return;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Applies the same 6-character rule as onResume on every username edit, attaching or
            // removing the button's click handler.
            String strUsername = mUserNameEditText.getText().toString();
            String strPassword = mPasswordEditText.getText().toString();
            if (strUsername == null || strUsername.length() < 6 || strPassword == null || strPassword.length() < 6) {
                mLoadingButton.setOnClickListener(null);
                mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
            } else {
                mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                setOnClickViews(mLoadingButton);
            }
            // Typing replays the user animation only while isEditUser is set; clearing the field
            // returns the animation to the normal sequence.
            if (mUserNameEditText.getText().toString().length() > 0) {
                if (isEditUser)
                    landWelcomeUser(image_welcome_icon_start);
            } else {
                landWelcomeNormal(image_welcome_icon_start);
            }
        }

    };
    private TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit to the password hides a previous error message.
            mErrorTextView.setVisibility(View.INVISIBLE);
            String strUsername = mUserNameEditText.getText().toString();
            String strPassword = mPasswordEditText.getText().toString();

            if (strUsername == null || strUsername.length() < 6 || strPassword == null || strPassword.length() < 6) {
                mLoadingButton.setOnClickListener(null);
                mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
            } else {
                mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                setOnClickViews(mLoadingButton);
            }

            // Mirrors the username watcher, gated by isPassword instead of isEditUser.
            if (mPasswordEditText.getText().toString().length() > 0) {
                if (isPassword)
                    landWelcomePassword(image_welcome_icon_start);
            } else {
                landWelcomeNormal(image_welcome_icon_start);
            }
        }

    };

    private void initEnter() {
        mUserNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Focus moves to the password only when the username is not blank. Returning true consumes
        // the action in every case, so a blank username keeps focus.
        mUserNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if ((actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
                        && !TextUtils.isEmpty(mUserNameEditText.getText().toString().trim())) {
                    mPasswordEditText.setCursorVisible(true);
                    mPasswordEditText.setFocusable(true);
                    mPasswordEditText.setFocusableInTouchMode(true);
                    mUserNameEditText.setCursorVisible(false);
                    mUserNameEditText.setFocusable(false);
                    mUserNameEditText.setFocusableInTouchMode(false);
                }
                return true;
            }
        });
    }

    /**
     * Bound to the main looper, so the timeout runs on the UI thread and can touch views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    isonclick = false;
                    break;
                case 9999:
                    // sign-in request timed out: restore the inputs and the button
                    if (mLoadingButton.getRefresh()) {
                        mLoadingButton.setRefresh(false);
                        isRequested = false;
                        mUserNameEditText.setFocusable(true);
                        mUserNameEditText.setFocusableInTouchMode(true);
                        mPasswordEditText.setFocusable(true);
                        mPasswordEditText.setFocusableInTouchMode(true);
                        mUserNameEditText.setEnabled(true);
                        mPasswordEditText.setEnabled(true);
                        mLoadingButton.setEnabled(true);
                        setOnClickViews(mForgotPasswordTextView, mLoadingButton);
                        // The enabled background is restored as well, which the callbacks leave to
                        // the text watchers.
                        mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                    }
                    break;
            }

        }
    };

    @Override
    public void onBackPressed() {
        if (initGoLoginEmail != null) {
            closeActivity();
            landWelcomeNormal(image_welcome_icon_start);
        } else {
            finish();
            overridePendingTransition(0, R.anim.slide_out_from_top);
        }
    }

    /**
     * Loads the user-input sequence from a raw resource, sets a loop count with LOOP_ONCE
     * behaviour, and shows it in place of the current image.
     */
    private void landWelcomeUser(final AnimationImageView animationImageView) {
        isEditUser = false;
        isPassword = true;
        // The raw resource stream is closed once the sequence has been read from it.
        InputStream is = getResources().openRawResource(R.raw.sign_up_action_input_something);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        AnimationSequenceDrawable drawable = new AnimationSequenceDrawable(factory.createSequence(is));
        // The stream is closed right after the sequence is created from it.
        AbFileUtil.closeQuietly(is);
        drawable.setLoopCount(10000);
        drawable.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable d) {

            }
        });
        animationImageView.setImageDrawable(drawable);
    }

    /**
     * Builds and starts the password sequence. The view's layout params are then replaced with
     * MATCH_PARENT LinearLayout params, which assumes its parent is a LinearLayout.
     */
    private void landWelcomePassword(final AnimationImageView animationImageView) {
        isEditUser = true;
        isPassword = false;
        InputStream is = getResources().openRawResource(R.raw.sign_up_action_password_input);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        drawable = new AnimationSequenceDrawable(factory.createSequence(is));
        AbFileUtil.closeQuietly(is);
        drawable.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable d) {

            }
        });
        animationImageView.setImageDrawable(drawable);
        drawable.start();
        getResources().getDisplayMetrics();
        // The line above has no effect because its result is discarded.
        animationImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Resets both flags, so the next edit in either field replays its animation.
     */
    private void landWelcomeNormal(final AnimationImageView animationImageView) {
        isEditUser = true;
        isPassword = true;
        InputStream is = getResources().openRawResource(R.raw.sign_up_action_normal);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        AnimationSequenceDrawable drawable = new AnimationSequenceDrawable(factory.createSequence(is));
        AbFileUtil.closeQuietly(is);
        drawable.setLoopCount(10000);
        drawable.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable d) {

            }
        });
        animationImageView.setImageDrawable(drawable);
    }

    /**
     * Also resets both flags, so the user's next edit after an error replays its field's
     * animation.
     */
    private void landWelcomeError(final AnimationImageView animationImageView) {
        isEditUser = true;
        isPassword = true;
        InputStream is = getResources().openRawResource(R.raw.sign_up_action_show_warning);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        drawable = new AnimationSequenceDrawable(factory.createSequence(is));
        AbFileUtil.closeQuietly(is);
        drawable.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable d) {

            }
        });
        animationImageView.setImageDrawable(drawable);
        drawable.start();
        getResources().getDisplayMetrics();
        animationImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Leaves isEditUser and isPassword unchanged; when the bubble sequence ends, its listener
     * switches the same view to the normal sequence.
     */
    private void landWelcomeStart(final AnimationImageView animationImageView) {
        InputStream is = getResources().openRawResource(R.raw.sign_up_action_show_bubble);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        drawable = new AnimationSequenceDrawable(factory.createSequence(is));
        AbFileUtil.closeQuietly(is);
        drawable.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable d) {
                landWelcomeNormal(animationImageView);
            }
        });
        animationImageView.setImageDrawable(drawable);
        drawable.start();
        getResources().getDisplayMetrics();
        animationImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

}
