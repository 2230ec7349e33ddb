/*
 * Runs an entry screen that offers sign-up by email, a login bottom sheet, and terms or privacy
 * pages. onCreate inflates the layout and binds views, and then initData sizes the logo from the
 * measured root layout. When the launching intent carries the login-count extra, initData also
 * switches the screen to log-in mode by rewriting the button text. onClick picks the next screen
 * by comparing that button text with the log-in string, so the two methods must stay in step. All
 * four buttons share one isonclick flag, which mHandler clears one second after a tap.
 */
package com.telmetia.boomoji.user.email;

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

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;
import com.telmetia.boomoji.user.dialog.LoginUpgradeBottomDialog;
import com.telmetia.boomoji.user.phone.PhoneRegisterActivity;
import com.telmetia.boomoji.user.sign.SignInActivity;
import com.telmetia.boomoji.user.term.WebActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;

public class UgradeBooMojiActivity extends BaseActivityLogin {

    /**
     * Intent extra key, and any non-null value under it switches initData to log-in mode.
     */
    public final static String INTENT_URL_LOGIN_COUNT = "package com.telmetia.user.phone.UgradeBooMojiActivity";

    @BindView(R.id.text_logo)
    TextView textLogo;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.btn_sign_up)
    TextView btnSignUp;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.txt_name_terms)
    TextView txtNameTerms;
    @BindView(R.id.bt_terms)
    TextView btTerms;
    @BindView(R.id.bt_priacy)
    TextView btPriacy;
    @BindView(R.id.ll_guide_one_point)
    LinearLayout llGuideOnePoint;
    @BindView(R.id.rel_login_sinin_first)
    RelativeLayout relLoginSininFirst;
    @BindView(R.id.text_boo_account)
    TextView textBooAccount;
    @BindView(R.id.rel_logo_upgrade)
    ImageView relLogoUpgrade;
    @BindView(R.id.rel_upgrade_login)
    RelativeLayout relUpgradeLogin;

    /**
     * Used as both the key and the value of the extra passed to UnityInitactivity on log-in.
     */
    private static String ANONYMOUS_LEFT_COUNT = "package com.telmetia.boomoji.CongratulateActivity";
    /**
     * Milliseconds for which one handled tap locks all four buttons.
     */
    private final int CLICK_TIME = 1000;
    /**
     * Shared lock that any handled tap sets and only mHandler message 0 clears.
     */
    private boolean isonclick = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugrade);
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50, 0, 0, 0));
        initData();
    }

    private void initData() {
        setSwipeBackEnable(false);
        // Only whether this is null is checked below, and its content is never read.
        String logout = getIntent().getStringExtra(INTENT_URL_LOGIN_COUNT);
        // The listener removes itself after the first layout. For a 1080 by 1920
        // root it sets a top padding of 1920 / 5 = 384 px on textLogo and a logo height of (1080 +
        // 100) / 4 = 295 px.
        relUpgradeLogin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = relUpgradeLogin.getMeasuredWidth();
                int height = relUpgradeLogin.getMeasuredHeight();
                // Height is 0 before the first measure, so the padding is skipped then, but the
                // logo height is still set from width.
                if (height != 0){
                    textLogo.setPadding(0,height / 5 ,0,0);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relLogoUpgrade.getLayoutParams();
                params.height = (width + 100)/ 4;
                relLogoUpgrade.setLayoutParams(params);
                relUpgradeLogin.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });


        if (logout != null){
            setSwipeBackEnable(false);
            // Marks the login state in preferences as soon as log-in mode is shown, before the
            // user does anything.
            PreferenceManager.getInstance().setLoginState(true);
            textLogo.setText(getResources().getString(R.string.s_login_boo));
            btnSignUp.setText(getResources().getString(R.string.s_log_in));
            // Fills the account line with the stored register username through the s_boo_acc
            // format string.
            textBooAccount.setText(String.format(getResources().getString(R.string.s_boo_acc), PreferenceManager.getInstance().getRegisterUsername()));
            tvLogin.setVisibility(View.GONE);
        }

        // Shrinks long titles, and single-argument setTextSize uses scaled-pixel units.
        if (textTitle.getText().toString().length() > 50){
            textTitle.setTextSize(15);
        }
    }
    /**
     * Gates onBackPressed. It starts false and this class never sets it true, so back presses are
     * ignored here.
     */
    private boolean isSelected = false;
    @OnClick({R.id.btn_sign_up, R.id.tv_login, R.id.bt_terms, R.id.bt_priacy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign_up:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // The button text set in initData is the only sign of log-in mode at this
                    // point. Trimming keeps padded text from breaking the match.
                    if (btnSignUp.getText().toString().trim().equals(getResources().getString(R.string.s_log_in))) {
                        FabricManagement.getInstance(this).addFlurrySignIn();
                        Intent intent = new Intent(this, UnityInitactivity.class);
                        intent.putExtra(ANONYMOUS_LEFT_COUNT, ANONYMOUS_LEFT_COUNT);
                        startActivity(intent);
                        // finish takes this screen off the stack, so back from the next activity
                        // does not return here. The sign-up branch below keeps this screen.
                        finish();
                    } else {
                        startActivity(new Intent(this, SingUpEmailActivity.class));
                    }
                }
                break;
            case R.id.tv_login:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    // Shown through the platform fragment manager under the tag OK.
                    LoginUpgradeBottomDialog.newInstance().show(getFragmentManager(), "OK");
                }
                break;
            case R.id.bt_terms:
                if (!isonclick) {
                    isonclick = true;
                    mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                    Intent intent = new Intent(this, WebActivity.class);
                    // Terms and privacy both open WebActivity and differ only in the TYPE extra
                    // value.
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

    // Re-enables clicks after the debounce delay
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Unlocks all four buttons at once, whichever one was tapped.
                    isonclick = false;
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        if (isSelected){
            super.onBackPressed();
        }
    }

    public void goToLogin() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("package com.telmetia.user.phone.UserActivity", "package com.telmetia.user.phone.UserActivity");
        // Request code 111 is shared with goToPhone, so a result handler cannot tell the two flows
        // apart by code.
        startActivityForResult(intent, 111);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }

    public void goToPhone() {
        Intent intent = new Intent(this, PhoneRegisterActivity.class);
        intent.putExtra("package com.telmetia.user.phone.UserActivity", "package com.telmetia.user.phone.UserActivity");
        startActivityForResult(intent, 111);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }

}
