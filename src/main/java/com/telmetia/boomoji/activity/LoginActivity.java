/*
 * Email-and-password sign-in screen. Two text watchers enable the login button only while the
 * inputs pass local checks. A click validates the email and the network state, then login() posts
 * the AES-encrypted credentials; on a 200 reply it stores the token and account and opens the main
 * screen. While a request runs, the inputs, the forget link and the back button are locked, and
 * the success, error and network-lost paths each unlock them. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy.
 */
package com.telmetia.boomoji.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import com.telmetia.boomoji.app.networkcontroller.NetworkDisConnectBus;
import com.telmetia.boomoji.boomojikeyboard.KeyBoardUtils;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.manager.ActivityManager;
import com.telmetia.boomoji.manager.fcmmanage.FcmToken;
import com.telmetia.boomoji.user.usermodel.BaseModel;
import com.telmetia.boomoji.user.usermodel.RegisterModel;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.telmetia.boomoji.widget.dialogwiget.LoadingButton;
import com.telmetia.boomoji.widget.generalview.CustomPopwindow;
import com.telmetia.boomoji.widget.generalview.MyInputFilter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";

    private Context mContext;
    private EditText et_userName;
    private EditText et_userPwd;
    private TextView tv_forget;
    /**
     * Written by both text watchers with every space removed; login() sends these cached values,
     * not the raw field text.
     */
    private String userName;
    private String userPassword;
    private TextView tv_title;
    protected UnityPlayer mUnityPlayer;
    private LinearLayout ll_unity;
    private TextView tv_incorrectinfo;

    private LoadingButton btn_login;
    private RegisterModel registerModel;
    private Button btn_back;
    private InterfaceManagement mInterfaceManagement;

    /**
     * Result of the last network check made on a login click.
     */
    private boolean isnet = true;
    /**
     * Email passed in under Constant.FORGETPSDEMSIL; when present it prefills the user name field.
     */
    private String userEmail;
    /**
     * Set by showViaPop and read by the popup's click listener to dismiss it.
     */
    private CustomPopwindow mViaEmailWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initView();
        initData();
        EventBus.getDefault().register(this);
        mInterfaceManagement = new InterfaceManagement();
    }

    /**
     * When TextUtil.isNull reports the extra is present, the email fills the name field and focus
     * moves to the password, so the user only has to type the password.
     */
    private void initData() {
        userEmail = getIntent().getStringExtra(Constant.FORGETPSDEMSIL);
        Log.e(TAG, "userEmail:::" + userEmail);
        if (!TextUtil.isNull(userEmail)) {
            et_userName.setText(userEmail);
            et_userPwd.requestFocus();
        }

    }

    private void initView() {
        btn_back = findViewById(R.id.nac_btn_back);
        tv_title = findViewById(R.id.nav_tv_title2);
        tv_title.setText(getString(R.string.s_log_in));

        et_userName = findViewById(R.id.et_login_username);
        et_userPwd = findViewById(R.id.et_login_password);
        // Both fields get MyInputFilter, and long-press is turned off so the selection and paste
        // menu cannot be opened on them.
        et_userName.setFilters(new InputFilter[]{new MyInputFilter()});
        et_userPwd.setFilters(new InputFilter[]{new MyInputFilter()});
        et_userName.setLongClickable(false);
        et_userPwd.setLongClickable(false);

        tv_forget = findViewById(R.id.tv_forget_password);
        tv_incorrectinfo = findViewById(R.id.tv_incorrectinfo);

        btn_login = findViewById(R.id.btn_log_in);
        ll_unity = findViewById(R.id.ll_unity);
        // The button starts disabled with the disabled background and is switched on only by the
        // text watchers below.
        btn_login.setLoadingText(getResources().getString(R.string.s_log_in));
        btn_login.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
        btn_login.setEnabled(false);

        tv_forget.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_login.setOnClickListener(this);

        et_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Reads both fields, not just this one, so an edit in either field re-evaluates the
            // button. Spaces are removed before the checks: a password typed as "123 456" becomes
            // "123456", length 6, and enables the button. "12345" has length 5 and keeps it
            // disabled. The user name is not length-checked here, so the email check in onClick
            // catches an empty or malformed name.
            @Override
            public void afterTextChanged(Editable s) {
                userName = et_userName.getText().toString();
                userPassword = et_userPwd.getText().toString();
                userName = userName.replace(" ", "");
                userPassword = userPassword.replace(" ", "");

                // Any edit hides a previous error message. INVISIBLE keeps the text's space in the
                // layout, so the form does not shift.
                if (tv_incorrectinfo.getVisibility() == View.VISIBLE) {
                    tv_incorrectinfo.setVisibility(View.INVISIBLE);
                }

                if (userName != null && userPassword != null && userPassword.length() >= 6 && !TextUtil.containSpace(userName) && !TextUtil.containSpace(userPassword)) {
                    btn_login.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_enable));
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                    btn_login.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                }
            }
        });

        // Same rule as the name watcher, so the button state does not depend on which field was
        // edited last.
        et_userPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                userName = et_userName.getText().toString();
                userPassword = et_userPwd.getText().toString();
                userName = userName.replace(" ", "");
                userPassword = userPassword.replace(" ", "");

                if (tv_incorrectinfo.getVisibility() == View.VISIBLE) {
                    tv_incorrectinfo.setVisibility(View.INVISIBLE);
                }

                //如果用户名和密码都已输入，并且密码至少6个字符，按钮可以编辑状态
                if (userName != null && userPassword != null && userPassword.length() >= 6 && !TextUtil.containSpace(userName) && !TextUtil.containSpace(userPassword)) {
                    btn_login.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_enable));
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                    btn_login.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
                }
            }
        });
    }

    /**
     * The login case checks the raw name text for an email and the raw password for more than 20
     * characters, showing an error for either. Only then is the network checked and the request
     * sent.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_log_in:
                if (!TextUtil.isEmail(et_userName.getText().toString())) {
                    tv_incorrectinfo.setVisibility(View.VISIBLE);
                    tv_incorrectinfo.setText(getString(R.string.s_enter_vaild_email_adrs));
                } else if (et_userPwd.getText().toString().length() > 20) {
                    tv_incorrectinfo.setVisibility(View.VISIBLE);
                    tv_incorrectinfo.setText(getString(R.string.s_password_short));
                } else {
                    tv_incorrectinfo.setVisibility(View.INVISIBLE);
                    // Without a connection, a toast is shown and the button's loading state is
                    // stopped, so no request is made.
                    isnet = mInterfaceManagement.isNetworkConnected(this);
                    if (isnet) {
                        KeyBoardUtils.hideSoftKeyboard(this);
                        login();
                    } else {
                        DevUtil.showInfo(this, getString(R.string.s_common_network_disconnected));
                        btn_login.setRefresh(false);
                    }
                }
                break;

            case R.id.tv_forget_password:   //忘记密码
                // The popup opens only when DevUtil.isClickAllowed() returns true, which gates
                // repeated taps on the link.
                if (DevUtil.isClickAllowed()) {
                    KeyBoardUtils.hideSoftKeyboard(this);
                    showViaPop();
                }
                break;

            case R.id.nac_btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 登陆接口
     */
    public void login() {
        // Locks both fields, the button, the forget link and the back button before the request is
        // sent. The success and error callbacks and onNetChangeEvent restore them.
        et_userName.setFocusable(false);
        et_userPwd.setFocusable(false);
        btn_login.setEnabled(false);
        tv_forget.setClickable(false);
        btn_back.setClickable(false);

        if (TextUtil.isEmail(userName)) {
            btn_login.setRefresh(true);

            // The body is built in two layers: {"account", "password"} is serialised to JSON and
            // encrypted with KeyAes.encode, then the ciphertext is wrapped as {"data":
            // ciphertext}.
            Map<String, Object> map = new HashMap<>();
            map.put("account", userName);
            map.put("password", userPassword);
            JSONObject jsonObject = new JSONObject(map);
            String data = KeyAes.encode(Constant.AES256KEY, jsonObject.toString());

            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("data", data);
            JSONObject dataJson = new JSONObject(dataMap);

            new MyHttpUtils(mContext).postJsonUtils(Constant.LOGINURL, dataJson, new MyHttpUtilsInterface() {
                @Override
                public void onStart(BaseRequest request) {
                }

                @Override
                public void onSuccess(String t, Call call, Response response) {
                    btn_login.setRefresh(false);//登陆完成停止加载
                    btn_login.setEnabled(false);
                    tv_forget.setClickable(true);
                    btn_back.setClickable(true);
                    et_userName.setFocusable(true);
                    et_userName.setFocusableInTouchMode(true);
                    et_userPwd.setFocusable(true);
                    et_userPwd.setFocusableInTouchMode(true);
                    try {
                        JSONObject jsonObject = new JSONObject(t.toString());
                        int code = jsonObject.getInt("code");
                        String data = jsonObject.getString("data");
                        if (code == 200) {
                            String decode = KeyAes.decode(Constant.AES256KEY, data);
                            registerModel = BaseModel.getGson().fromJson(decode.toString(), RegisterModel.class);
                            // Token and account are stored before the FCM token update and before
                            // leaving the screen, so both are saved by the time MainActivity
                            // opens.
                            BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN, registerModel.getToken()); //将登录获取到的token保存到本地
                            BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_ACCOUNT, registerModel.getAccount());
                            FcmToken.getInstance().updateFcmToken(registerModel.getToken(), mContext);//登录成功后更新Fcmtoken
                            nextActivity();
                        } else if (code == 400) {
                            JSONObject err = new JSONObject(data);
                            int msg_id = err.getInt("msg_id");
                            String errorMsg = Constant.gerErroMsg(msg_id, mContext);
                            tv_incorrectinfo.setVisibility(View.VISIBLE);
                            tv_incorrectinfo.setText(errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        DevUtil.showInfo(mContext, getString(R.string.s_common_unable_refresh));
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    Log.e(TAG, "错误：" + response);
                    DevUtil.showInfo(mContext, getString(R.string.s_common_unable_refresh));
                    btn_login.setRefresh(false);//登陆失败停止加载
                    btn_login.setEnabled(true);
                    et_userName.setFocusable(true);
                    et_userName.setFocusableInTouchMode(true);
                    et_userPwd.setFocusable(true);
                    et_userPwd.setFocusableInTouchMode(true);
                    tv_forget.setClickable(true);
                    btn_back.setClickable(true);

                }

                @Override
                public void onAfter(String result, Exception exception) {

                }
            });
        }
    }

    /**
     * 忘记密码 VIA Active
     */
    private void showViaPop() {
        // Listeners are attached to the inflated view before the window is built. Outside touches
        // do not dismiss it, and the background is darkened with alpha 0.6.
        View forgetPwd = LayoutInflater.from(this).inflate(R.layout.pop_forget_password, null);
        handleLogic(forgetPwd);
        mViaEmailWindow = new CustomPopwindow.PopupWindowBuilder(mContext).setBgDarkAlpha(.6f).setView(forgetPwd)
                .enableOutsideTouchableDissmiss(false).enableBackgroundDark(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                }).create().showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void handleLogic(View contentView) {
        // Every click dismisses the popup first. The email option stores the name field's current
        // text, spaces included, as the account, then opens ForgetPasswordActivity.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mViaEmailWindow != null) {
                    mViaEmailWindow.dissmiss();
                }
                switch (view.getId()) {
                    case R.id.iv_cancel:
                        mViaEmailWindow.dissmiss();
                        break;
                    case R.id.btn_via_email:
                        BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_ACCOUNT, et_userName.getText().toString());
                        DevUtil.gotoActivity(mContext, ForgetPasswordActivity.class);
                        break;
                    default:
                        break;
                }
            }
        };

        contentView.findViewById(R.id.btn_via_email).setOnClickListener(listener);
        contentView.findViewById(R.id.iv_cancel).setOnClickListener(listener);
    }

    /**
     * 跳转主界面
     */
    private void nextActivity() {
        // Starts MainActivity with Constant.ISLOGIN set to "login", then calls
        // ActivityManager.clearAll().
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra(Constant.ISLOGIN, "login");
        startActivity(intent);
        ActivityManager.getInstance().clearAll();
    }

    //网络断开
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChangeEvent(NetworkDisConnectBus mNetworkDisConnectBus) {
        btn_login.setRefresh(false);//停止加载
        tv_forget.setClickable(true);
        btn_back.setClickable(true);
        et_userName.setFocusable(true);
        et_userName.setFocusableInTouchMode(true);
        et_userPwd.setFocusable(true);
        et_userPwd.setFocusableInTouchMode(true);
    }

    @Override
    protected void onDestroy() {
        // Cancels OkGo requests tagged with this activity before teardown, then unregisters from
        // EventBus.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
