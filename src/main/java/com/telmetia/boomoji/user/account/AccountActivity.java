/*
 * Collects a username and password for a new account, checks them as the user types, and runs
 * registration through AccountPresenter, whose results return through the View callbacks below. A
 * click first asks whether the name exists; a free name leads to signUp, and the first sign-up
 * failure triggers a phone registration and a retry. While a request runs, the fields and button
 * are locked, and each callback unlocks them again. Handler messages debounce clicks and reset the
 * form after 60 seconds. An animated image reacts to focus and typing with different raw sequence
 * files.
 */
package com.telmetia.boomoji.user.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.user.UserStatisticsHelper;
import com.telmetia.boomoji.user.acceptcode.UserRegisterData;
import com.telmetia.boomoji.user.email.SingUpEmailActivity;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.phone.PhoneRegisterActivity;
import com.telmetia.boomoji.user.school.CongratulateActivity;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.Letter2Uppcase;
import com.telmetia.boomoji.user.utils.PhoneInfo;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.widget.dialogwiget.LoadingButton;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.humrousz.sequence.AnimationImageView;
import com.humrousz.sequence.AnimationSequenceDrawable;
import com.humrousz.sequence.BaseSequenceFactory;
import com.humrousz.sequence.FrescoSequence;

import java.io.InputStream;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountActivity extends BaseActivityLogin implements AccountContract.View {

    /**
     * Created in initView with this activity as its view; every server call in this class goes
     * through it.
     */
    private AccountPresenter mAccountPresenter;

    /**
     * Intent extra key for the chosen age label, read in initData and turned into a birth year by
     * getBirthdayByAge.
     */
    public static final String AGE = "com.telmetia.user.account.AGE";
    /**
     * Intent extra key for an email address; when present, signUp sends an email instead of a
     * phone number and MCC.
     */
    public static final String EMAIL = "com.telmetia.user.account.email";
    /**
     * Holds the same string as EMAIL, so both constants name one intent extra.
     */
    public static final String REGISTER_EMAIL = "com.telmetia.user.account.email";

    /**
     * True when the username-input animation may be loaded. landWelcomeUser clears it so further
     * keystrokes do not reload the same sequence, and the other animation methods set it back.
     */
    private boolean isEditUser = true;
    /**
     * Same role as isEditUser for the password-input animation; landWelcomePassword clears it.
     */
    private boolean isPassword = true;
    /**
     * Gate for onBackPressed; back presses are ignored while it is false.
     */
    private boolean isSelected;


    @BindView(R.id.user_name)
    EditText mUsernameEditText;

    @BindView(R.id.user_password)
    EditText mPasswordEditText;

    @BindView(R.id.loading_button)
    LoadingButton mLoadingButton;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.show_password)
    ImageView mShowPassword;

    private String mNewCurritem;

    /**
     * Age label from the AGE extra, may be null.
     */
    private String mAge;
    private TextWatcher userNameTextWatcher;
    private TextWatcher passwordTextWatcher;

    /**
     * Debounce flag set on a click and cleared by handler message 0 after CLICK_TIME, so clicks
     * inside that window are dropped.
     */
    private boolean isonclick = false;

    @BindView(R.id.login_password_error)
    TextView mPasswordErrorTextView;
    /**
     * Debounce window in milliseconds for the sign-up button.
     */
    private final int CLICK_TIME = 1000;

    @BindView(R.id.image_welcome_icon_start)
    AnimationImageView imageWelcomeIconStart;
    @BindView(R.id.age_hint)
    TextView ageHint;
    @BindView(R.id.top_image_view_start)
    LinearLayout topImageViewStart;
    /**
     * Holds only the password and error sequences; landWelcomeUser and landWelcomeNormal build
     * local drawables instead.
     */
    private AnimationSequenceDrawable drawable;
    private boolean isRequested = true;
    /**
     * The view that is actually animated, chosen in initData from this layout or
     * SingUpEmailActivity's static view; null until initData runs.
     */
    private AnimationImageView image_welcome_icon_start;
    /**
     * EMAIL extra from the intent; non-null selects the email branch in signUp.
     */
    private String registerEmail;

    /**
     * Sign-up failures seen by showSignUpError; the first one triggers the fallback registration,
     * and later ones show the taken message.
     */
    private int mCount = 0;

    /**
     * Click counter for the password toggle; its parity decides whether the next click shows or
     * hides the text.
     */
    private int mShowCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in force when the window and content view are
        // created.
        setTheme(R.style.NoTranslucent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        UserStatisticsHelper.eventSignUpUserName();
        // Binding must follow setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);
        showStatusBar(Color.argb(0, 0, 0, 0));
        // initView runs before initData, so image_welcome_icon_start is still null here; the
        // watchers and focus listeners only read it later, on user input.
        initView();
        initData();
        setTheme(R.style.DialogStyle);
        initFoucsView();

    }

    /**
     * Installs focus listeners that load the username or password animation whenever a field gains
     * focus, whatever its text. It runs last in onCreate, after initView, so these listeners
     * replace the ones set by initFocused.
     */
    private void initFoucsView() {
        mUsernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    landWelcomeUser(image_welcome_icon_start);
                }
            }
        });
        mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    landWelcomePassword(image_welcome_icon_start);
                }
            }
        });
    }

    /**
     * Creates the presenter, attaches the two validation watchers that share one error label and
     * control the loading button, hides the phone screen's toolbar back arrow and installs the
     * first focus listeners.
     */
    private void initView() {
        ButterKnife.bind(this);
        mAccountPresenter = new AccountPresenter(this);
        // Turns off long-press on both fields.
        mPasswordEditText.setLongClickable(false);
        mUsernameEditText.setLongClickable(false);
        // A transformation method changes only what is drawn, not the stored text, so
        // judeUsenameExists and signUp upper-case the name themselves before sending.
        mUsernameEditText.setTransformationMethod(new Letter2Uppcase());
        userNameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads both fields, not only the edited one, because the button state depends
                    // on both.
                    String username = mUsernameEditText.getText().toString();
                    String password = mPasswordEditText.getText().toString();
                    // The && chain reaches pdusername only when both lengths are between 6 and 20.
                    // pdusername also shows or hides the error label as a side effect.
                    if (username != null && username.length() >= 6 && username.length() <= 20
                            && password != null
                            && password.length() >= 6 && password.length() <= 20 && pdusername()) {
                        mPasswordErrorTextView.setVisibility(View.INVISIBLE);
                        mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                        setOnClickViews(mLoadingButton);
                    } else {
                        // Repeats pdusername's checks to pick a message when the form is
                        // incomplete. "1abcdef" gets the letter message, "abcdef_" the underscore
                        // message, "abc" the length message. "abcdef" with a short password hides
                        // the label, because this watcher does not report the password.
                        if (username.length() > 0) {
                            if (!isStringzm(username.substring(0, 1))) {
                                isRequested = false;
                                mPasswordErrorTextView.setVisibility(View.VISIBLE);
                                mPasswordErrorTextView.setText(getResources().getString(R.string.s_username_letter));
                            } else if (username.length() >= 6 && username.length() <= 20) {
                                if (username.substring(username.length() - 1, username.length()).equals("_")) {
                                    isRequested = false;
                                    mPasswordErrorTextView.setVisibility(View.VISIBLE);
                                    mPasswordErrorTextView.setText(getResources().getString(R.string.s_username_underline));
                                } else {

                                    isRequested = true;
                                    mPasswordErrorTextView.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                isRequested = false;
                                mPasswordErrorTextView.setVisibility(View.VISIBLE);
                                mPasswordErrorTextView.setText(getResources().getString(R.string.s_username_characters));
                            }
                        } else {

                            isRequested = true;
                            mPasswordErrorTextView.setVisibility(View.INVISIBLE);
                        }

                        // Any incomplete state removes the click listener and shows the disabled
                        // background, so the button cannot send.
                        mLoadingButton.setOnClickListener(null);
                        mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                    }

                    // Because isEditUser is cleared on loading, the user animation loads once per
                    // run of typing instead of on every keystroke. Clearing the field returns to
                    // the idle sequence.
                    if (mUsernameEditText.getText().toString().length() > 0) {
                        if(isEditUser){

                            landWelcomeUser(image_welcome_icon_start);
                        }

                    } else {
                        landWelcomeNormal(image_welcome_icon_start);
                    }
                }
        };
        passwordTextWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

            @Override
            public void afterTextChanged(Editable s) {
                String username = mUsernameEditText.getText().toString();
                String password = mPasswordEditText.getText().toString();
                // pdusername runs on every password change and updates the shared label for the
                // username. When it fails, this watcher leaves the button as it is and the
                // username message stays visible.
                if (pdusername()) {
                    if (username != null && username.length() >= 6 && username.length() <= 20
                            && password != null
                            && password.length() >= 6 && password.length() <= 20) {
                        mPasswordErrorTextView.setVisibility(View.INVISIBLE);
                        mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                        setOnClickViews(mLoadingButton);
                    } else {
                        // Reached only with a valid username. A password of 1 to 5 characters, or
                        // more than 20, gets the short-password message; for example, "abc" has
                        // length 3. An empty password hides the label.
                        if (password.length() > 0) {
                            if (password.length() >= 6 && password.length() <= 20) {

                                isRequested = true;
                                mPasswordErrorTextView.setVisibility(View.INVISIBLE);
                            } else {
                                isRequested = false;
                                mPasswordErrorTextView.setVisibility(View.VISIBLE);
                                mPasswordErrorTextView.setText(getResources().getString(R.string.s_password_short));
                            }
                        } else {

                            isRequested = true;
                            mPasswordErrorTextView.setVisibility(View.INVISIBLE);
                        }

                        mLoadingButton.setOnClickListener(null);
                        mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));

                    }
                }
                // As in the username watcher, isPassword limits reloading of the password
                // animation to once until another animation runs.
                if (mPasswordEditText.getText().toString().length() > 0) {
                    if(isPassword){

                        landWelcomePassword(image_welcome_icon_start);
                    }

                } else {
                    landWelcomeNormal(image_welcome_icon_start);
                }
            }
        };
        mUsernameEditText.addTextChangedListener(userNameTextWatcher);
        mPasswordEditText.addTextChangedListener(passwordTextWatcher);
        setSwipeBackEnable(false);
        // The static toolbar view on PhoneRegisterActivity may be null, hence the check; when
        // present, its back arrow and the label next to it are hidden.
        if (PhoneRegisterActivity.iv_tool_bar_left != null) {
            PhoneRegisterActivity.iv_tool_bar_left.setVisibility(View.GONE);
            PhoneRegisterActivity.iv_tool_bar_left.getRootView().findViewById(R.id.iv_tool_bar_left_word).setVisibility(View.GONE);
        }
        initFind();
        initFocused();

    }

    /**
     * Focus listeners that choose the user, password or idle animation from whether the focused
     * field is empty; initFoucsView later replaces them.
     */
    private void initFocused() {
        mUsernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mUsernameEditText.getText().toString().length() > 0) {

                        if(isEditUser){

                            landWelcomeUser(image_welcome_icon_start);
                        }
                    } else {

                        landWelcomeNormal(image_welcome_icon_start);
                    }
                }
            }
        });
        mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LOGUtils.LOGE("input_text_phone====BBBBB");
                    if (mPasswordEditText.getText().toString().length() > 0) {
                        if(isPassword){

                            landWelcomePassword(image_welcome_icon_start);
                        }
                    } else {

                        landWelcomeNormal(image_welcome_icon_start);
                    }

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back press is swallowed unless isSelected is true.
        if (isSelected) {
            super.onBackPressed();
        }
    }

    /**
     * Checks the username alone and returns true only for 6 to 20 characters that start with an
     * ASCII letter and do not end with "_". On failure it shows the matching message in the shared
     * label, and on success it hides the label. An empty name returns false without touching the
     * label. For example, "a_b_cd" passes, while "a_bcd" fails on length 5.
     */
    @SuppressLint("ResourceAsColor")
    private boolean pdusername() {
        String username = mUsernameEditText.getText().toString();
        if (username.length() == 0) {
            return false;
        } else if (!isStringzm(username.substring(0, 1))) {
            mPasswordErrorTextView.setVisibility(View.VISIBLE);
            mPasswordErrorTextView.setText(getResources().getString(R.string.s_username_letter));
            return false;
        } else if (username.length() >= 6 && username.length() <= 20) {
            if (username.substring(username.length() - 1, username.length()).equals("_")) {
                mPasswordErrorTextView.setVisibility(View.VISIBLE);
                mPasswordErrorTextView.setText(getResources().getString(R.string.s_username_underline));
                return false;
            } else {
                mPasswordErrorTextView.setVisibility(View.INVISIBLE);
                return true;
            }
        } else {
            mPasswordErrorTextView.setVisibility(View.VISIBLE);
            mPasswordErrorTextView.setText(getResources().getString(R.string.s_username_characters));
            return false;
        }
    }

    /**
     * Matches the whole string against one or more ASCII letters. Callers pass only the first
     * character, so "a" and "Z" pass, while "_", "1" or an accented letter fail. The pattern is
     * compiled again on every call.
     */
    public static boolean isStringzm(String string) {
        Pattern pattern = Pattern.compile("[a-zA-Z]+");
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }


    @Override
    protected void onViewClick(View view) {
        // Only the loading button is handled; other views are ignored.
        if (view == mLoadingButton) {
            judeUsenameExists();
        }
    }

    /**
     * Asks the presenter whether the upper-cased name is taken. isonclick and message 0 drop
     * repeat clicks for CLICK_TIME milliseconds. Message 9999 unlocks the form after 60000 ms if
     * the button is still refreshing. Answers arrive in showUserNameExists, showUserNotExist or
     * showError.
     */
    private void judeUsenameExists() {
        // A click inside the debounce window does nothing.
        if (isonclick) {

        } else {
            isonclick = true;
            mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
            // When isNetworkAvailable() returns true, both fields and the button are locked and
            // the existence check is sent. Otherwise the form is unlocked and the no-network toast
            // is shown.
            if (isNetworkAvailable()) {
                mLoadingButton.setRefresh(true);
                mShowPassword.setEnabled(false);
                isRequested = false;
                // The keyboard is closed before the fields lose focusability.
                KeyboardManagement.closeKeyboard(this, mUsernameEditText);
                mUsernameEditText.setFocusable(false);
                mUsernameEditText.setFocusableInTouchMode(false);
                mPasswordEditText.setFocusable(false);
                mPasswordEditText.setFocusableInTouchMode(false);
                mUsernameEditText.setEnabled(false);
                mPasswordEditText.setEnabled(false);
                mLoadingButton.setOnClick(false);
                mLoadingButton.setEnabled(false);
                // Upper-cased here and again in signUp, so the existence check and the sign-up
                // request carry the same name.
                String username = mUsernameEditText.getText().toString().toUpperCase();
                mAccountPresenter.usernameExists(username, null, null, null);
                // Timeout guard; handler case 9999 skips its reset if a callback has already
                // stopped the spinner.
                mHandler.sendEmptyMessageDelayed(9999, 60000);
            } else {
                isRequested = false;
                mUsernameEditText.setFocusable(true);
                mUsernameEditText.setFocusableInTouchMode(true);
                mPasswordEditText.setFocusable(true);
                mPasswordEditText.setFocusableInTouchMode(true);
                mUsernameEditText.setEnabled(true);
                mPasswordEditText.setEnabled(true);
                mLoadingButton.setEnabled(true);
                setOnClickViews(mLoadingButton);
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));

            }
        }
    }

    /**
     * Called after the existence check reports the name as free, and again after the fallback
     * registration succeeds. The same field locking and the same isNetworkAvailable() branching
     * as in judeUsenameExists apply here.
     */
    private void signUp() {
        // The name is upper-cased as in the existence check, while the password is sent exactly as
        // typed.
        String username = mUsernameEditText.getText().toString().toUpperCase();
        String password = mPasswordEditText.getText().toString();
        LoginRequestBean mRegisterReq = new LoginRequestBean();
        mRegisterReq.setUsername(username);
        mRegisterReq.setPassword(password);
        PreferenceManager.getInstance().getForgotPhoneEmail();
        // Email branch: the stored input email is used unless it is null or empty, in which case
        // the EMAIL extra is sent. Otherwise the stored phone and MCC are sent.
        if (registerEmail != null) {
            String email = PreferenceManager.getInstance().getRegisterInputEmail();
            mRegisterReq.setEmail(email == null || email.isEmpty() ? registerEmail : email);
        } else {
            String phone = PreferenceManager.getInstance().getRegisterPhone();
            String mcc = PreferenceManager.getInstance().getMccThisMcc();
            mRegisterReq.setPhone(phone);
            mRegisterReq.setMcc(mcc);
        }

        mRegisterReq.setCversion(PhoneInfo.getVersion(BooMojiApplication.getAppContext()));
        mRegisterReq.setDversion("" + Build.VERSION.SDK_INT);
        mRegisterReq.setDid(PreferenceManager.getInstance().getMyIdentifier());
        mRegisterReq.setDtype("android");
        mRegisterReq.setVerifycode("");
        // null without an AGE extra, "0" for the special age labels, otherwise a year string; see
        // getBirthdayByAge.
        mRegisterReq.setBirthyear(getBirthdayByAge(mAge));
        mRegisterReq.setFacebookId(PreferenceManager.getInstance().getRegisterInputFacebook());
        mRegisterReq.setAvatar("");
        if(isNetworkAvailable()) {
            isRequested = false;
            mUsernameEditText.setFocusable(false);
            mUsernameEditText.setFocusableInTouchMode(false);
            mPasswordEditText.setFocusable(false);
            mPasswordEditText.setFocusableInTouchMode(false);
            mUsernameEditText.setEnabled(false);
            mPasswordEditText.setEnabled(false);
            mLoadingButton.setRefresh(true);
            mShowPassword.setEnabled(false);
            // The disabled background stays while the request runs; the no-network branch below
            // restores the enabled one.
            mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
            mAccountPresenter.signUp(mRegisterReq);

        }else {
            isRequested = true;
            mLoadingButton.setRefresh(false);
            mShowPassword.setEnabled(true);
            mLoadingButton.setOnClick(true);
            mUsernameEditText.setFocusable(true);
            mUsernameEditText.setFocusableInTouchMode(true);
            mPasswordEditText.setFocusable(true);
            mPasswordEditText.setFocusableInTouchMode(true);
            mUsernameEditText.setEnabled(true);
            mPasswordEditText.setEnabled(true);
            setOnClickViews(mLoadingButton);
            mLoadingButton.setOnClick(true);
            mLoadingButton.setEnabled(true);
            setOnClickViews(mLoadingButton);
            mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
           ToastUtil.showNoNetworkToast(this,getResources().getString(R.string.s_common_network_disconnected));

        }
    }

    /**
     * Converts an age label to a birth-year string. "21+", the less-than-13 label and the
     * keep-private label give "0". Any other label must parse as an integer, otherwise
     * Integer.valueOf throws NumberFormatException. For example, "18" gives the current calendar
     * year minus 18. The result is also left in the select field.
     */
    private String getBirthdayByAge(String age) {
        if (age == null){
            return null;
        }

        String less13 = getResources().getString(R.string.s_less_than_13);
        String keepPrivateStr = getResources().getString(R.string.s_keep_private);
        if (age.equals("21+") || age.equals(less13) || age.equals(keepPrivateStr)) {
            select = 0;
        } else {
            int age2 = Integer.valueOf(age);
            Calendar date = Calendar.getInstance();
            select = date.get(Calendar.YEAR);
            select -= age2;
        }

        return "" + select;
    }

    /**
     * Last value computed by getBirthdayByAge; only that method writes or reads it.
     */
    private int select = 0;

    private void initData() {
        Intent intent = getIntent();
        // Either extra may be null. A null age gives a null birth year and selects this layout's
        // animation view.
        mAge = intent.getStringExtra(AGE);
        registerEmail = intent.getStringExtra(EMAIL);
        // With no AGE extra, or when SingUpEmailActivity's static view is gone (e.g. after process
        // recreation), the animation view of this layout is used. Otherwise the static view from
        // SingUpEmailActivity is animated instead.
        if (mAge == null || SingUpEmailActivity.image_welcome_icon_start == null) {
            image_welcome_icon_start = imageWelcomeIconStart;
        } else {
            image_welcome_icon_start = SingUpEmailActivity.image_welcome_icon_start;
        }
        // Starts from the idle sequence, which also sets isEditUser and isPassword so the first
        // keystroke loads an input animation.
        landWelcomeNormal(image_welcome_icon_start);
    }

    /**
     * Empty; called from initView and from handler message 9090.
     */
    private void initFind() {


    }

    // 0 re-allows clicks, 9090 refreshes after resume, 9999 resets the UI after a request timeout
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9090:
                    initFind();
                    break;
                case 0:
                    isonclick = false;
                    break;
                case 9999:
                    // getRefresh is still true only if no callback ended the request within the
                    // 60-second window; otherwise the reset is skipped.
                    if (mLoadingButton.getRefresh()) {
                        LOGUtils.LOGI("mAccountPresenter===999999999999999999");
                        mLoadingButton.setRefresh(false);
                        // Re-enables swipe-back, which initView turned off.
                        setSwipeBackEnable(true);
                        mShowPassword.setEnabled(true);
                        isRequested = false;
                        mPasswordEditText.setFocusable(true);
                        mUsernameEditText.setFocusableInTouchMode(true);
                        mPasswordEditText.setFocusable(true);
                        mPasswordEditText.setFocusableInTouchMode(true);
                        mUsernameEditText.setEnabled(true);
                        mPasswordEditText.setEnabled(true);
                        setOnClickViews(mLoadingButton);
                        mLoadingButton.setEnabled(true);
                        mLoadingButton.setOnClick(true);
                        mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String username = mUsernameEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();
        // Uses the same minimum lengths as the watchers, but without the maximum or the username
        // pattern; the next text change re-applies the full rules.
        if (username != null && username.length() >= 6
                && password != null && password.length() >= 6) {
            // A request that is still running keeps the button disabled even when the input is
            // valid.
            if (mLoadingButton.getRefresh()) {
                mLoadingButton.setOnClickListener(null);
                mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
            } else {
                mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                setOnClickViews(mLoadingButton);
            }
        } else {
            mLoadingButton.setOnClickListener(null);
            mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
        }
        // Queues message 9090, which calls initFind half a second later.
        mHandler.sendEmptyMessageDelayed(9090, 500);
    }

    @Override
    public void showSignUpError(Throwable throwable) {
        mCount ++;
        if(mCount >= 2) {
            isRequested = true;
            mLoadingButton.setRefresh(false);
            mShowPassword.setEnabled(true);
            mLoadingButton.setOnClick(true);
            mUsernameEditText.setFocusable(true);
            mUsernameEditText.setFocusableInTouchMode(true);
            mPasswordEditText.setFocusable(true);
            mPasswordEditText.setFocusableInTouchMode(true);
            mUsernameEditText.setEnabled(true);
            mPasswordEditText.setEnabled(true);
            setOnClickViews(mLoadingButton);
            mLoadingButton.setOnClick(true);
            mLoadingButton.setEnabled(true);
            setOnClickViews(mLoadingButton);
            mPasswordErrorTextView.setVisibility(View.VISIBLE);
            mPasswordErrorTextView.setText(getResources().getString(R.string.s_username_taken));

        } else {
            UserRegisterData req = new UserRegisterData();
            String mcc = PreferenceManager.getInstance().getMccThisMcc();
            String phone = PreferenceManager.getInstance().getRegisterPhone();
            req.setMcc(mcc);
            req.setPhone(phone);
            if(isNetworkAvailable()) {
                mUsernameEditText.setFocusable(false);
                mUsernameEditText.setFocusableInTouchMode(false);
                mPasswordEditText.setFocusable(false);
                mPasswordEditText.setFocusableInTouchMode(false);
                mUsernameEditText.setEnabled(false);
                mPasswordEditText.setEnabled(false);
                // The fields stay locked and the spinner runs while the fallback registration is
                // pending.
                mLoadingButton.setOnClick(true);
                mLoadingButton.setRefresh(true);
                mShowPassword.setEnabled(false);
                setOnClickViews(mLoadingButton);
                isRequested = false;
                mAccountPresenter.registerDigitsSync(req);
            }else {
                mUsernameEditText.setFocusable(true);
                mUsernameEditText.setFocusableInTouchMode(true);
                mPasswordEditText.setFocusable(true);
                mPasswordEditText.setFocusableInTouchMode(true);
                mUsernameEditText.setEnabled(true);
                mPasswordEditText.setEnabled(true);
                mLoadingButton.setRefresh(false);
                mShowPassword.setEnabled(true);
                mLoadingButton.setOnClick(true);
                mLoadingButton.setEnabled(true);
                setOnClickViews(mLoadingButton);
                isRequested = true;
                mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                setOnClickViews(mLoadingButton);
                ToastUtil.showNoNetworkToast(this,getResources().getString(R.string.s_common_network_disconnected));
            }
        }

    }


    @Override
    public void hideLoading() {
        mUsernameEditText.setFocusable(true);
        mUsernameEditText.setFocusableInTouchMode(true);
        mPasswordEditText.setFocusable(true);
        mPasswordEditText.setFocusableInTouchMode(true);
        mUsernameEditText.setEnabled(true);
        mPasswordEditText.setEnabled(true);
        mLoadingButton.setRefresh(false);
        mLoadingButton.setOnClick(true);
    }

    @Override
    public void showUserNameExists(String username) {

        mUsernameEditText.setFocusable(true);
        mUsernameEditText.setFocusableInTouchMode(true);
        mPasswordEditText.setFocusable(true);
        mPasswordEditText.setFocusableInTouchMode(true);
        mUsernameEditText.setEnabled(true);
        mPasswordEditText.setEnabled(true);
        mLoadingButton.setRefresh(false);
        mShowPassword.setEnabled(true);
        mLoadingButton.setOnClick(true);
        mLoadingButton.setEnabled(true);
        setOnClickViews(mLoadingButton);
        isRequested = true;
        mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
        setOnClickViews(mLoadingButton);
        mPasswordErrorTextView.setVisibility(View.VISIBLE);
        mPasswordErrorTextView.setText(getResources().getString(R.string.s_username_taken));
        // Emptying this preference makes the next signUp send the EMAIL extra instead of the
        // stored input email.
        PreferenceManager.getInstance().setRegisterInputEmail("");
        landWelcomeError(image_welcome_icon_start);
    }

    @Override
    public void showUserNotExist() {
        signUp();
    }

    @Override
    public void showRegisterResult() {
        signUp();
    }

    @Override
    public void showError(Throwable throwable) {
        // ExceptionHandler reports the failure. The form is then unlocked as in
        // showUserNameExists, without the taken message, and the keyboard is closed before the
        // warning animation plays.
        ExceptionHandler.handException(throwable, this);
        mUsernameEditText.setFocusable(true);
        mUsernameEditText.setFocusableInTouchMode(true);
        mPasswordEditText.setFocusable(true);
        mPasswordEditText.setFocusableInTouchMode(true);
        mUsernameEditText.setEnabled(true);
        mPasswordEditText.setEnabled(true);
        mLoadingButton.setRefresh(false);
        mShowPassword.setEnabled(true);
        mLoadingButton.setOnClick(true);
        mLoadingButton.setEnabled(true);
        setOnClickViews(mLoadingButton);
        isRequested = true;
        mLoadingButton.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
        setOnClickViews(mLoadingButton);
        KeyboardManagement.closeKeyboard(this, mUsernameEditText);
        landWelcomeError(image_welcome_icon_start);
    }

    @Override
    protected void onDestroy() {
        // Removes both watchers and every pending handler message, so messages 0, 9090 and 9999
        // cannot run after the activity is destroyed.
        mUsernameEditText.removeTextChangedListener(userNameTextWatcher);
        mPasswordEditText.removeTextChangedListener( passwordTextWatcher);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void showRegisterError(Throwable throwable) {
        ExceptionHandler.handException(throwable, this);
        mShowPassword.setEnabled(true);
        mLoadingButton.setOnClick(true);
        mLoadingButton.setEnabled(true);
        setOnClickViews(mLoadingButton);
    }

    @Override
    public void showHome(){
        mLoadingButton.setRefresh(false);
        isRequested = true;
        KeyboardManagement.closeKeyboard(this, mUsernameEditText);
        PreferenceManager.getInstance().setLoginState(true);
        intentTo(new Intent(this, CongratulateActivity.class));
        if(AppUtil.getGoogleVersion(this)){
            UserSaveLoginState.saveSignLogin(this);
        }else{
            PreferenceManager.getInstance().setLoginState(true);
        }
    }

    @Override
    public void hideReset() {  mUsernameEditText.setFocusable(true);
        mUsernameEditText.setFocusableInTouchMode(true);
        mPasswordEditText.setFocusable(true);
        mPasswordEditText.setFocusableInTouchMode(true);
        mUsernameEditText.setEnabled(true);
        mPasswordEditText.setEnabled(true);
        mLoadingButton.setRefresh(false);
        mShowPassword.setEnabled(true);
        mLoadingButton.setOnClick(true);
        mLoadingButton.setEnabled(true);
        setOnClickViews(mLoadingButton);}

    @OnClick(R.id.show_password)
    public void onClick() {
        if(mShowCount % 2 == 0) {
            ++ mShowCount;
            mShowPassword.setImageResource(R.drawable.login_unlocked_b2x);
            mPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            CharSequence text = mPasswordEditText.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                // Moves the cursor to the end of the text after the transformation is swapped.
                Selection.setSelection(spanText, text.length());
            }
        }else {
            ++ mShowCount;
            mShowPassword.setImageResource(R.drawable.show_password2x);
            mPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            CharSequence text = mPasswordEditText.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        }

    }

    /**
     * Loads the username-input sequence into the given view and clears isEditUser. Unlike the
     * password and error versions, it does not call start itself.
     */
    private void landWelcomeUser(AnimationImageView view) {

        isEditUser = false;
        isPassword = true;
        InputStream inputStream = getResources().openRawResource(R.raw.sign_up_action_input_something);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        AnimationSequenceDrawable drawable = new AnimationSequenceDrawable(factory.createSequence(inputStream));
        AbFileUtil.closeQuietly(inputStream);
        drawable.setLoopCount(10000);
        drawable.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable drawable) {
            }
        });
        view.setImageDrawable(drawable);
    }

    /**
     * Loads the password-input sequence into the drawable field and starts it at once. It clears
     * isPassword so the password watcher does not reload it on each keystroke.
     */
    private void landWelcomePassword(AnimationImageView view) {
        isPassword = false;
        isEditUser = true;
        InputStream inputStream = getResources().openRawResource(R.raw.sign_up_action_password_input);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        drawable = new AnimationSequenceDrawable(factory.createSequence(inputStream));
        AbFileUtil.closeQuietly(inputStream);
        drawable.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable drawable) {

            }
        });
        view.setImageDrawable(drawable);
        drawable.start();

    }

    /**
     * Idle sequence shown when the focused field is empty. It sets both flags so the next typed
     * character loads an input animation, and, like landWelcomeUser, it does not call start.
     */
    private void landWelcomeNormal(AnimationImageView view) {
        isEditUser = true;
        isPassword = true;
        InputStream inputStream = getResources().openRawResource(R.raw.sign_up_action_normal);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        AnimationSequenceDrawable drawable = new AnimationSequenceDrawable(factory.createSequence(inputStream));
        AbFileUtil.closeQuietly(inputStream);
        drawable.setLoopCount(10000);
        drawable.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable drawable) {

            }
        });
        view.setImageDrawable(drawable);
    }
    /**
     * Warning sequence for failed requests, started at once. Afterwards the view gets LinearLayout
     * parameters with MATCH_PARENT width and height.
     */
    private void landWelcomeError(AnimationImageView view) {
        isEditUser = true;
        isPassword = true;
        InputStream inputStream = getResources().openRawResource(R.raw.sign_up_action_show_warning);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        drawable = new AnimationSequenceDrawable(factory.createSequence(inputStream));
        AbFileUtil.closeQuietly(inputStream);
        drawable.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable drawable) {
            }
        });
        view.setImageDrawable(drawable);
        drawable.start();
        getResources().getDisplayMetrics();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
    }

}
