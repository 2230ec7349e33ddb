/*
 * Collects an email address for sign-up, checks its format on the device, then asks the server
 * whether the address is already registered. Text changes drive the avatar animation and whether
 * the continue button is enabled. A click on continue runs initDateSumbit, then initSendMessage,
 * which locks the form, calls verifyUser on a background thread and unlocks the form on the main
 * thread. An unregistered address opens a confirmation dialog whose buttons either return focus to
 * the field or open AccountActivity with the email. All click handlers share the isonclick flag,
 * which mHandler clears one second after each accepted click.
 */
package com.telmetia.boomoji.user.email;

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
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.DialogTypeBase1;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.user.account.AccountActivity;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.sign.SignInActivity;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.Letter2Uppcase;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.StringUtils;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.telmetia.boomoji.widget.dialogwiget.LoadingButton;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.humrousz.sequence.AnimationImageView;
import com.humrousz.sequence.AnimationSequenceDrawable;
import com.humrousz.sequence.BaseSequenceFactory;
import com.humrousz.sequence.FrescoSequence;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class SingUpEmailActivity extends BaseActivityLogin {

    @BindView(R.id.input_text_email)
    EditText inputTextEmail;// 输入邮箱
    @BindView(R.id.bt_continued)
    LoadingButton mLoadingButtoned;
    @BindView(R.id.circle_view_poll)
    RelativeLayout circleViewPoll;
    @BindView(R.id.txt_error_email)
    TextView txtErrorEmail;// 错误提示
    @BindView(R.id.iv_tool_bar_left)
    ImageView ivToolBarLeft;
    private InputMethodManager mInputMethodManager;
    private DialogTypeBase1 mDialogTypeBase1_;
    @BindView(R.id.top_image_view_start)
    LinearLayout topImageViewStart;
    /**
     * True while the next non-empty text change may start the typing animation. landWelcomeSucess
     * clears it so later keystrokes do not restart that animation, and the other animation methods
     * set it again.
     */
    private boolean isEdittext = true;
    /**
     * Click guard shared by every case of onClick; it is set on an accepted click and cleared only
     * when mHandler receives message 0.
     */
    private boolean isonclick = false;
    private boolean isRequested = false;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Debounce window in milliseconds. A second click that comes within 1000 ms of an accepted one
     * finds isonclick still true and is ignored.
     */
    private final int CLICK_TIME = 1000;
    /**
     * Static and public, so all instances of this class share this one view reference; initView
     * assigns it before any animation method uses it.
     */
    public static AnimationImageView image_welcome_icon_start;//欢迎头像
    //已经注册还过
    @BindView(R.id.txt_login_in)
    TextView txtLoginIn;
    private UserService userService;

    //email
    @BindView(R.id.txt_email_number)
    TextView txtEmailNumber;
    @BindView(R.id.ll_email_sigin)
    LinearLayout llEmailSigin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.NoTranslucent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_email);
        // Binding must come after setContentView, because the annotated views exist only once the
        // layout is inflated; initView depends on these bindings.
        ButterKnife.bind(this);
        showStatusBar(Color.argb(0x32, 0x00, 0x00, 0x00));
        getIntent();
        setTheme(R.style.DialogStyle);
        initView();
    }

    private void initView() {
        image_welcome_icon_start = (AnimationImageView) findViewById(R.id.image_welcome_icon_start);
        mInputMethodManager = (InputMethodManager) SingUpEmailActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        //第一次启动自动打开键盘 start
        mInputMethodManager.showSoftInput(inputTextEmail, InputMethodManager.SHOW_FORCED);
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        inputTextEmail.setFocusable(true);
        inputTextEmail.setText("");
        inputTextEmail.setFocusableInTouchMode(true);
        inputTextEmail.requestFocus();//获取焦点
        inputTextEmail.setFocusable(true);
        inputTextEmail.setTransformationMethod(new Letter2Uppcase());

        initBcakSwiplayout();
        inputTextEmail.setFocusable(true);
        userService = new UserService();
        // Plays the intro animation, which switches to the normal looping animation once it ends.
        landWelcomeStart(image_welcome_icon_start);
        initData();

    }

    private void initData() {
        // Fills the field with the stored account value when one exists.
        String email = BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_ACCOUNT);
        if (!TextUtil.isNull(email)) {
            // The text watcher is added only further down, so this setText does not trigger it.
            // That is why the button is enabled by hand here and the cursor is moved to the end of
            // the text.
            inputTextEmail.setText(email);
            mLoadingButtoned.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
            mLoadingButtoned.setEnabled(true);
            Editable editable = inputTextEmail.getText();
            Spannable spanText = (Spannable) editable;
            Selection.setSelection(spanText, editable.length());
        }


        inputTextEmail.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Closes the keyboard on done or on an enter key; returning true consumes the action in
        // every case.
        inputTextEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_FLAG_NO_ENTER_ACTION || i == EditorInfo.IME_NULL) {
                    KeyboardManagement.closeKeyboard(SingUpEmailActivity.this, inputTextEmail);
                }
                return true;
            }
        });


        inputTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit hides the previous error and the sign-in link, which initSendMessage
                // shows when the address is already registered.
                txtErrorEmail.setVisibility(View.INVISIBLE);
                txtLoginIn.setVisibility(View.INVISIBLE);
                if (inputTextEmail.getText().toString().length() > 0) {
                    // The typing animation starts only on the first non-empty change after
                    // isEdittext was set; clearing the field goes back to the normal loop.
                    if (isEdittext) {
                        landWelcomeSucess(image_welcome_icon_start);
                    }
                } else {
                    landWelcomeNormal(image_welcome_icon_start);
                }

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
    protected void onPause() {
        super.onPause();
        //关闭软键盘
        KeyboardManagement.closeKeyboard(this, inputTextEmail);
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.clear();
        mHandler.removeCallbacksAndMessages(null);
        if (image_welcome_icon_start != null && image_welcome_icon_start.getContext() == this) {
            image_welcome_icon_start = null;
        }
        super.onDestroy();
    }



    /**
     * 欢迎动态 Start
     *
     * @param image_welcome_icon_start
     */
    private void landWelcomeStart(AnimationImageView image_welcome_icon_start) {
        isEdittext = true;
        // Each animation method opens a raw resource, wraps it in a drawable sequence and replaces
        // the image's drawable, so only the latest state is shown.
        InputStream is = getResources().openRawResource(R.raw.sign_up_action_show_bubble);
        BaseSequenceFactory sequenceFactory = FrescoSequence.getSequenceFactory(1);
        final AnimationSequenceDrawable asd = new AnimationSequenceDrawable(sequenceFactory.createSequence(is));
        AbFileUtil.closeQuietly(is);
        asd.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        // When this intro animation ends, the avatar falls back to the normal looping animation.
        asd.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable drawable) {
                landWelcomeNormal(image_welcome_icon_start);
            }
        });
        image_welcome_icon_start.setImageDrawable(asd);
        asd.start();

        getResources().getDisplayMetrics();
        // Stretches the image to fill its LinearLayout parent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        image_welcome_icon_start.setLayoutParams(lp);
    }


    /**
     * 欢迎动态  Sucess
     *
     * @param image_welcome_icon_start
     */
    private void landWelcomeSucess(AnimationImageView image_welcome_icon_start) {
        // Cleared here so afterTextChanged does not restart this animation on every keystroke
        // while the field stays non-empty.
        isEdittext = false;
        InputStream is = getResources().openRawResource(R.raw.sign_up_action_input_something);
        BaseSequenceFactory sequenceFactory = FrescoSequence.getSequenceFactory(1);
        final AnimationSequenceDrawable asd = new AnimationSequenceDrawable(sequenceFactory.createSequence(is));
        AbFileUtil.closeQuietly(is);
        asd.setLoopCount(10000);
        asd.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        asd.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable drawable) {
            }
        });
        image_welcome_icon_start.setImageDrawable(asd);
    }


    /**
     * 欢迎动态   Normal
     *
     * @param image_welcome_icon_start
     */
    private void landWelcomeNormal(AnimationImageView image_welcome_icon_start) {
        // Setting isEdittext back lets the next non-empty text change start the typing animation
        // again.
        isEdittext = true;
        InputStream is = getResources().openRawResource(R.raw.sign_up_action_normal);
        BaseSequenceFactory sequenceFactory = FrescoSequence.getSequenceFactory(1);
        final AnimationSequenceDrawable asd = new AnimationSequenceDrawable(sequenceFactory.createSequence(is));
        AbFileUtil.closeQuietly(is);
        asd.setLoopCount(10000);
        asd.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        asd.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable drawable) {
            }
        });
        image_welcome_icon_start.setImageDrawable(asd);
    }

    /**
     * 欢迎动态  Error
     *
     * @param image_welcome_icon_start
     */
    private void landWelcomeError(AnimationImageView image_welcome_icon_start) {
        // The warning animation also sets isEdittext, so the first edit after an error switches
        // back to the typing animation.
        isEdittext = true;
        InputStream is = getResources().openRawResource(R.raw.sign_up_action_show_warning);
        BaseSequenceFactory sequenceFactory = FrescoSequence.getSequenceFactory(1);
        final AnimationSequenceDrawable asd = new AnimationSequenceDrawable(sequenceFactory.createSequence(is));
        AbFileUtil.closeQuietly(is);
        asd.setLoopBehavior(AnimationSequenceDrawable.LOOP_ONCE);
        asd.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable drawable) {
            }
        });
        image_welcome_icon_start.setImageDrawable(asd);
        asd.start();

        getResources().getDisplayMetrics();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        image_welcome_icon_start.setLayoutParams(lp);
    }


    @OnClick({R.id.iv_tool_bar_left, R.id.input_text_email, R.id.txt_error_email, R.id.bt_continued,
            R.id.txt_login_in
    })
    public void onClick(View view) {
        // Every case is guarded by isonclick and posts message 0, so mHandler reopens clicks after
        // CLICK_TIME; the field and error-text cases only start that window.
        switch (view.getId()) {
            case R.id.iv_tool_bar_left: //Back
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    closeActivity();
                }
                break;
            case R.id.input_text_email: //输入邮箱
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                }
                break;
            case R.id.txt_error_email://邮箱格式
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                }
                break;
            case R.id.bt_continued://发送
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // Submission runs only on an accepted click, so a double tap within one second
                    // sends a single request.
                    initDateSumbit();
                }
                break;
            case R.id.txt_login_in://登录
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    Intent intent = new Intent(SingUpEmailActivity.this, SignInActivity.class);
                    // Hands the typed text, untrimmed and not upper-cased, to SignInActivity under
                    // the initGoLogin extra.
                    intent.putExtra("initGoLogin", inputTextEmail.getText().toString());
                    intentTo(intent);
                }
                break;
        }
    }

    /**
     * 检查邮箱格式
     */
    private void initDateSumbit() {
        // The format check runs on the trimmed text. On failure no request is sent and the button
        // gets the disabled background, but its enabled state is left unchanged.
        if (StringUtils.isEmail(inputTextEmail.getText().toString().trim())) {//验证邮箱
            initSendMessage();
        } else {
            landWelcomeError(image_welcome_icon_start);
            txtErrorEmail.setVisibility(View.VISIBLE);
            txtLoginIn.setVisibility(View.INVISIBLE);
            txtErrorEmail.setText(getResources().getString(R.string.s_enter_valid_email));
            txtErrorEmail.setTextColor(getResources().getColor(R.color.text_red));
            mLoadingButtoned.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
        }
    }

    public void initSendMessage() {


        final String email = inputTextEmail.getText().toString().trim().toUpperCase();

        //关闭软键盘
        KeyboardManagement.closeKeyboard(this, inputTextEmail);
        InterfaceManagement interfaceManagement = new InterfaceManagement();
        // Without a connection, only a toast is shown and the form stays editable.
        if (interfaceManagement.isNetworkConnected(this)) {
            // Locks the form for the request: the button shows loading and is disabled, swipe-back
            // is off, the number text is disabled and the field cannot take focus.
            mLoadingButtoned.setRefresh(true);
            setSwipeBackEnable(false);
            isRequested = true;
            mLoadingButtoned.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
            mLoadingButtoned.setEnabled(false);
            txtEmailNumber.setEnabled(false);
            inputTextEmail.setFocusable(false);
            inputTextEmail.setCursorVisible(false);
            inputTextEmail.setFocusableInTouchMode(false);
            mHandler.sendEmptyMessageDelayed(9998, 60000);

            // verifyUser receives the email as its third argument and empty strings for the other
            // three. It runs on the io scheduler, and results are handled on the main thread.
            mCompositeDisposable.add(userService.getUserApi().verifyUser(
                    "",
                    "",
                    email,
                    "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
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
                    })
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            try {
                                Logger.d("s=" + s);
                                // The data field is read as a string and parsed a second time,
                                // which works whether the server sends a nested object or a JSON
                                // string. A missing key throws, and the exception is only printed.
                                JSONObject jsonObject = new JSONObject(s);
                                String data = jsonObject.getString("data");
                                JSONObject jsonObjectData = new JSONObject(data);
                                String exist = jsonObjectData.getString("exist");
                                mLoadingButtoned.setRefresh(false);
                                mLoadingButtoned.setEnabled(true);
                                setSwipeBackEnable(true);
                                inputTextEmail.setFocusable(true);
                                inputTextEmail.setCursorVisible(true);
                                inputTextEmail.setFocusableInTouchMode(true);
                                isRequested = false;
                                mLoadingButtoned.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                                // An exist value of "1" marks the address as registered: the red
                                // error text, the sign-in link and the warning animation are
                                // shown. Any other value opens the confirmation dialog.
                                if (exist.equals("1")) {
                                    txtErrorEmail.setVisibility(View.VISIBLE);
                                    txtLoginIn.setVisibility(View.VISIBLE);
                                    txtErrorEmail.setText(getResources().getString(R.string.s_registered_boo));
                                    txtErrorEmail.setTextColor(Color.parseColor("#FF3D00"));
                                    landWelcomeError(image_welcome_icon_start);
                                } else {
                                    initGoAccount(email);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new BooException() {
                        @Override
                        protected void handleException(Throwable e) {
                            // Errors unlock the form in the same way, then ExceptionHandler
                            // handles the throwable for this activity.
                            mLoadingButtoned.setRefresh(false);
                            mLoadingButtoned.setEnabled(true);
                            setSwipeBackEnable(true);
                            inputTextEmail.setFocusable(true);
                            inputTextEmail.setCursorVisible(true);
                            inputTextEmail.setFocusableInTouchMode(true);
                            mLoadingButtoned.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
                            ExceptionHandler.handException(e, SingUpEmailActivity.this);
                        }
                    }));
        } else {
            ToastUtil.showNoNetworkToast(this, this.getResources().getString(R.string.s_common_network_disconnected));
        }

    }


    /**
     * 进入创建账号
     *
     * @param email
     */
    private void initGoAccount(String email) {
        // The upper-cased email is saved before the dialog opens, whichever button is chosen
        // later.
        PreferenceManager.getInstance().setRegisterInputEmail(email);
        String accountEmail = email;
        // Long addresses are cut for display only. A 60-character email shows its first 50
        // characters followed by four dots, while the saved value keeps all 60.
        if (email.trim().length() > 50) {
            accountEmail = email.trim().substring(0, 50) + "....";
        }
        mDialogTypeBase1_ = new DialogTypeBase1(SingUpEmailActivity.this, false, -1, "",
                accountEmail + "\n" + getResources().getString(R.string.s_email_secure_acct_chk),
                null,
                this.getResources().getString(R.string.s_common_edit),
                DialogTypeBase1.DialogType.RED,
                this.getResources().getString(R.string.s_common_yes), DialogTypeBase1.DialogType.RED, true,
                new DialogTypeBase1.OnDialogBackListener() {
                    // The edit button returns focus to the field; the yes button goes on to
                    // account creation.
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

    public void initEmailGO() {
        // Hides the back button before AccountActivity starts; the email extra is read again from
        // the field and upper-cased.
        ivToolBarLeft.setVisibility(View.GONE);
        findViewById(R.id.text_perfect_email_back).setVisibility(View.GONE);
        Intent intent = new Intent(SingUpEmailActivity.this, AccountActivity.class);
        intent.putExtra("com.telmetia.user.account.AGE", "12");
        intent.putExtra("com.telmetia.user.account.email", inputTextEmail.getText().toString().trim().toUpperCase());
        intentTo(intent);
    }


    public void initFIXEmail() {
        // Undoes the focus lock from initSendMessage, places the cursor after the last character
        // and forces the keyboard open for editing.
        inputTextEmail.setFocusable(true);
        inputTextEmail.setCursorVisible(true);
        inputTextEmail.setFocusableInTouchMode(true);
        inputTextEmail.requestFocus();//获取焦点
        Editable editable = inputTextEmail.getText();
        Spannable spanText = (Spannable) editable;
        Selection.setSelection(spanText, editable.length());
        mInputMethodManager = (InputMethodManager) SingUpEmailActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.showSoftInput(inputTextEmail, InputMethodManager.SHOW_FORCED);
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private void initBcakSwiplayout() {
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                // Closes the keyboard as soon as an edge swipe starts.
                KeyboardManagement.closeKeyboard(SingUpEmailActivity.this, inputTextEmail);
            }

            @Override
            public void onScrollOverThreshold() {

            }
        });
    }

    /**
     * Bound to the main looper, so isonclick is cleared on the UI thread that reads it; only
     * message 0 has an effect here.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                isonclick = false;
            }
        }
    };
}
