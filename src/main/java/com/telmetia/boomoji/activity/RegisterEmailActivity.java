/*
 * Runs an email sign-up screen. Two text watchers strip spaces from the email and password on
 * every edit, and they enable the sign-up button only when the stripped password has at least six
 * characters. Pressing the button checks the email format and a 20-character password ceiling,
 * then shows a centered confirmation popup that repeats the email. Confirming in the popup builds
 * a RegisterReq, checks connectivity and calls register, which locks parts of the form and posts
 * the encoded request. On success register stores the returned token and account and moves to
 * MainActivity. The username and password fields hold the latest stripped values, shared by the
 * watchers, onClick and the popup.
 */
package com.telmetia.boomoji.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.boomojikeyboard.KeyBoardUtils;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.manager.ActivityManager;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;
import com.telmetia.boomoji.manager.fcmmanage.FcmToken;
import com.telmetia.boomoji.user.usermodel.BaseModel;
import com.telmetia.boomoji.user.usermodel.RegisterModel;
import com.telmetia.boomoji.user.usermodel.RegisterReq;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.telmetia.boomoji.widget.dialogwiget.LoadingButton;
import com.telmetia.boomoji.widget.generalview.CustomPopwindow;
import com.telmetia.boomoji.widget.generalview.MyInputFilter;
import com.telmetia.boomoji.widget.generalview.SpaceEditText;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterEmailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used only to tag the log line written in the request's onError callback.
     */
    private static final String TAG = "RegisterActivity";
    private Button btn_back;
    private TextView tv_title;
    private TextView tv_unvaild_email;
    private CharSequence unvaildEmailText;
    /**
     * Shows a loading state through setRefresh(true) while a registration request is running and
     * is reset by setRefresh(false) in every exit path.
     */
    private LoadingButton btnRegister;
    private Context context;
    private SpaceEditText etUsername;
    private EditText etPassword;
    /**
     * Filled only when the server answers with code 200.
     */
    private RegisterModel registerModel;
    /**
     * Updated by both text watchers with all spaces removed; onClick, the popup and register read
     * this value rather than the raw field text.
     */
    private String username;
    private String password;
    private TextView tv_privacy;//隐私
    private TextView tv_tapping;
    private TextView tv_email;
    /**
     * Overwritten by isNetworkConnected each time the popup's yes button passes the email check.
     */
    private boolean isnet = true;//网络是否连接
    /**
     * Made visible only after the server answers with code 400, and it holds tv_can_loginIn, which
     * leads to LoginActivity.
     */
    private LinearLayout ll_hasSingUp;
    private TextView tv_can_loginIn;
    private InterfaceManagement mInterfaceManagement;
    /**
     * Assigned each time the confirmation popup is shown; the popup's button listener dismisses
     * it.
     */
    private CustomPopwindow mSignUpWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_email;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initView();
        Fresco.initialize(this);
        // Used only for the connectivity check in the popup's yes handler.
        mInterfaceManagement = new InterfaceManagement();
    }

    private void initView() {
        btn_back = (Button) findViewById(R.id.nac_btn_back);
        tv_title = (TextView) findViewById(R.id.nav_tv_title2);
        tv_title.setText(getString(R.string.s_sign_up));
        ll_hasSingUp = (LinearLayout) findViewById(R.id.ll_hasSingUp);
        tv_can_loginIn = (TextView) findViewById(R.id.tv_can_loginIn);
        tv_unvaild_email = (TextView) findViewById(R.id.tv_unvaild_email);
        unvaildEmailText = tv_unvaild_email.getText();
        tv_privacy = (TextView) findViewById(R.id.tv_privacy);
        tv_tapping = (TextView) findViewById(R.id.tv_taping);
        // Colors the characters from index 32 up to index 48 of s_agree_term_policy in text_blue;
        // the offsets are fixed, so the string must be at least 48 characters long or setSpan
        // throws, and rewording it moves the highlight.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getResources().getString(R.string.s_agree_term_policy));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_blue));
        builder.setSpan(blueSpan, 32, 48, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_tapping.setText(builder);
        tv_tapping.setMovementMethod(LinkMovementMethod.getInstance());
        // The listener covers the whole TextView, so a tap anywhere on the sentence opens
        // TermActivity, not just the blue range.
        tv_tapping.setOnClickListener(this);
        etUsername = (SpaceEditText) findViewById(R.id.et_reg_username);
        etPassword = (EditText) findViewById(R.id.et_reg_password);
        // Long-click is turned off on both fields, and each accepts input only through
        // MyInputFilter.
        etUsername.setLongClickable(false);
        etPassword.setLongClickable(false);
        etUsername.setFilters(new InputFilter[]{new MyInputFilter()});
        etPassword.setFilters(new InputFilter[]{new MyInputFilter()});
        btnRegister = (LoadingButton) findViewById(R.id.btn_reg_sign_up);
        // The button starts disabled with the not-enabled background until a watcher finds valid
        // input.
        btnRegister.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
        btnRegister.setEnabled(false);
        btn_back.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        tv_can_loginIn.setOnClickListener(this);
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the invalid-email message and the already-registered row left
                // over from an earlier attempt.
                if (tv_unvaild_email.getVisibility() == View.VISIBLE)
                    tv_unvaild_email.setVisibility(View.INVISIBLE);
                if (ll_hasSingUp.getVisibility() == View.VISIBLE)
                    ll_hasSingUp.setVisibility(View.INVISIBLE);
                username = etUsername.getText().toString();
                password = etPassword.getText().toString();
                // Spaces are removed before the length check, so a typed password "ab c12" becomes
                // "abc12", has length 5 and keeps the button disabled.
                username = username.replace(" ", "");
                password = password.replace(" ", "");
                // The email format is not checked here, only in onClick; the gate that matters is
                // a stripped password of at least 6 characters plus the two containSpace checks.
                if (username != null && password != null && password.length() >= 6 && !TextUtil.containSpace(username)
                        && !TextUtil.containSpace(password)) {
                    btnRegister.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_enable));
                    btnRegister.setEnabled(true);
                } else {
                    btnRegister.setEnabled(false);
                    btnRegister.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                }
            }
        });
        // Repeats the email watcher's logic, so that editing either field re-evaluates the button
        // with both current values.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                username = etUsername.getText().toString();
                password = etPassword.getText().toString();
                username = username.replace(" ", "");
                password = password.replace(" ", "");
                if (tv_unvaild_email.getVisibility() == View.VISIBLE)
                    tv_unvaild_email.setVisibility(View.INVISIBLE);
                if (ll_hasSingUp.getVisibility() == View.VISIBLE)
                    ll_hasSingUp.setVisibility(View.INVISIBLE);
                if (username != null && password != null && password.length() >= 6 && !TextUtil.containSpace(username)
                        && !TextUtil.containSpace(password)) {
                    btnRegister.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_enable));
                    btnRegister.setEnabled(true);
                } else {
                    btnRegister.setEnabled(false);
                    btnRegister.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nac_btn_back://返回
                finish();
                break;
            case R.id.tv_taping://Terms of Use
                Intent intentTap = new Intent(context, TermActivity.class);
                intentTap.putExtra(Constant.TERM, getString(R.string.s_menu_privacy));
                startActivity(intentTap);
                break;
            case R.id.tv_privacy://privacy polic
                Intent intentPri = new Intent(context, TermActivity.class);
                intentPri.putExtra(Constant.TERM, getString(R.string.s_priva_poli));
                startActivity(intentPri);
                break;
            case R.id.tv_can_loginIn:
                Intent intentLogin = new Intent(context, LoginActivity.class);
                intentLogin.putExtra(Constant.FORGETPSDEMSIL, username);
                startActivity(intentLogin);
                break;
            case R.id.btn_reg_sign_up:
                if (!TextUtil.isEmail(username)) {//判断是否是邮箱
                    tv_unvaild_email.setText(unvaildEmailText);
                    tv_unvaild_email.setVisibility(View.VISIBLE);
                } else {
                    if (password.length() > 20) {
                        tv_unvaild_email.setVisibility(View.VISIBLE);
                        tv_unvaild_email.setText(getString(R.string.s_password_short));
                    } else {
                        tv_unvaild_email.setVisibility(View.INVISIBLE);
                        // The keyboard is hidden before the popup is shown, so the centered popup
                        // is not covered.
                        KeyBoardUtils.hideSoftKeyboard(this);
                        showSignUpHintPop();
                    }
                }
                break;
        }

    }

    /**
     * Inflates pop_signup, puts the stripped email into it for the user to confirm, wires its two
     * buttons and shows it over the decor view.
     */
    private void showSignUpHintPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_signup, null);
        tv_email = (TextView) contentView.findViewById(R.id.tv_signup_email);
        tv_email.setText(username);
        handleLogic(contentView);
        // Outside touches do not dismiss the popup and the background is darkened to 0.6 alpha, so
        // the popup's own buttons are the way to close it.
        mSignUpWindow = new CustomPopwindow.PopupWindowBuilder(context)
                .setBgDarkAlpha(0.6f)
                .setView(contentView)
                .enableOutsideTouchableDissmiss(false)
                .enableBackgroundDark(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create()
                .showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Attaches one shared listener to the popup's edit and yes buttons and dispatches on the view
     * id.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either button first dismisses the popup.
                if (mSignUpWindow != null)
                    mSignUpWindow.dissmiss();
                switch (v.getId()) {
                    // Gives focus back to the email field so the user can correct the address.
                    case R.id.btn_edit:
                        mSignUpWindow.dissmiss();
                        etUsername.setFocusable(true);
                        etUsername.setFocusableInTouchMode(true);
                        etUsername.requestFocus();
                        break;
                    case R.id.btn_yes:
                        // The email format is checked again; if it fails, only the invalid-email
                        // message is shown and nothing is sent.
                        if (TextUtil.isEmail(username)) {
                            RegisterReq registerReq = new RegisterReq();
                            registerReq.setAccount(username);
                            // The app key is the fixed string "android"; the account and password
                            // are the stripped values.
                            registerReq.setAppkey("android");
                            registerReq.setPassword(password);
                            String reqJson = new Gson().toJson(registerReq);
                            // The loading state starts before the connectivity check and is
                            // cleared again if there is no network.
                            btnRegister.setRefresh(true);
                            isnet = mInterfaceManagement.isNetworkConnected(context);
                            if (!isnet) {
                                DevUtil.showInfo(RegisterEmailActivity.this, getString(R.string.s_common_network_disconnected));
                                btnRegister.setRefresh(false);
                                return;
                            }
                            KeyBoardUtils.hideSoftKeyboard(RegisterEmailActivity.this);
                            register(reqJson);
                        } else {
                            tv_unvaild_email.setVisibility(View.VISIBLE);
                            ll_hasSingUp.setVisibility(View.INVISIBLE);
                        }
                        break;
                }
            }
        };
        contentView.findViewById(R.id.btn_edit).setOnClickListener(listener);
        contentView.findViewById(R.id.btn_yes).setOnClickListener(listener);
    }

    /**
     * Takes the plain request JSON. While the request runs it keeps focus on the email field and
     * disables password focus and the back, terms and privacy clicks, and both onSuccess and
     * onError restore them.
     */
    public void register(String reqJson) {
        etUsername.setFocusable(true);
        etUsername.setFocusableInTouchMode(true);
        etUsername.requestFocus();
        etPassword.setFocusable(false);
        btn_back.setClickable(false);
        tv_tapping.setClickable(false);
        tv_privacy.setClickable(false);
        // The request JSON is passed through KeyAes.encode with Constant.AES256KEY and sent as the
        // single "data" field of the body.
        String content = KeyAes.encode(Constant.AES256KEY, reqJson);
        Map<String, String> map = new HashMap<>();
        map.put("data", content);
        JSONObject json = new JSONObject(map);
        MyHttpUtils mHttpUtils = new MyHttpUtils(context);
        mHttpUtils.postJsonUtils(Constant.REGISTERURL, json, new MyHttpUtilsInterface() {

            @Override
            public void onStart(BaseRequest request) {
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Restores the controls that register locked, before the response is parsed, so
                // they come back even if parsing fails.
                btnRegister.setRefresh(false);
                etUsername.setFocusable(true);
                etUsername.setFocusableInTouchMode(true);
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                btn_back.setClickable(true);
                tv_tapping.setClickable(true);
                tv_privacy.setClickable(true);
                try {
                    // The response must be JSON with an int "code" and a string "data"; bad JSON
                    // or a missing key falls into the catch, which only prints the stack trace and
                    // shows no message.
                    JSONObject jsonResponse = new JSONObject(s.toString());
                    int code = jsonResponse.getInt("code");
                    String data = jsonResponse.getString("data");
                    // For code 200, data is decoded with the same key and parsed into
                    // RegisterModel. The token and username are stored in local data, the sign-up
                    // event and FCM token are sent, and MainActivity is started with ISLOGIN set
                    // to "login".
                    if (code == 200) {
                        data = KeyAes.decode(Constant.AES256KEY, data);
                        registerModel = BaseModel.getGson().fromJson(data.toString(), RegisterModel.class);
                        BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN, registerModel.getToken());
                        BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_ACCOUNT, registerModel.getUsername());
                        FabricManagement.getInstance(context).addFlurrySignUp();
                        FcmToken.getInstance().updateFcmToken(registerModel.getToken(), context);
                        Intent intent = new Intent(RegisterEmailActivity.this, MainActivity.class);
                        intent.putExtra(Constant.ISLOGIN, "login");
                        startActivity(intent);
                        ActivityManager.getInstance().clearAll();
                    } else if (code == 400) {
                        JSONObject json = new JSONObject(data);
                        int msgCode = json.getInt("msg_id");
                        String msg = Constant.gerErroMsg(msgCode, context);
                        tv_unvaild_email.setVisibility(View.INVISIBLE);
                        tv_unvaild_email.setText(msg);
                        ll_hasSingUp.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Logs the response, stops the loading state, shows s_common_unable_refresh and
                // restores the locked controls.
                Log.e(TAG, "错误：" + response);
                btnRegister.setRefresh(false);
                DevUtil.showInfo(context, getString(R.string.s_common_unable_refresh));
                etUsername.setFocusable(true);
                etUsername.setFocusableInTouchMode(true);
                etPassword.setFocusable(true);
                etPassword.setFocusableInTouchMode(true);
                btn_back.setClickable(true);
                tv_tapping.setClickable(true);
                tv_privacy.setClickable(true);
            }

            @Override
            public void onAfter(String s, Exception e) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels any OkGo requests tagged with this activity before the base class tears it down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

}
