/*
 * Second step of a forgotten-password flow: shows the email the code was sent to and checks the
 * code the user types. When VerifyCodeView reports complete input, verCode posts the email and
 * code, encrypted and wrapped as a data field, and a 200 reply stores both in preferences and
 * opens ResetPasswordActivity. The resend button starts disabled behind a 30-second TimeCount;
 * once enabled, sendVerCode restarts the countdown and asks the server to send another code. Any
 * requests still tagged with this activity are cancelled in onDestroy.
 */
package com.telmetia.boomoji.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.PrefUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.telmetia.boomoji.widget.generalview.VerifyCodeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VerificationCodeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "VerificationCodeActivit";
    private Button btn_back;
    private TextView tv_title;
    private Button btn_ver;

    /**
     * Set from the FORGETPSDEMSIL extra; it is the only identity sent to the server and is passed
     * on to ResetPasswordActivity.
     */
    private String userEmail;
    /**
     * Filled from VerifyCodeView only when input completes, just before verCode reads it.
     */
    private String verification_code;

    private TextView tv_userEmail;
    private TextView tv_erro_hint;
    private TimeCount mTimeCount;

    private VerifyCodeView verifyCodeView;

    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        userEmail = intent.getStringExtra(Constant.FORGETPSDEMSIL);
    }

    private void initView() {
        btn_back = (Button) findViewById(R.id.nac_btn_back);
        btn_ver = (Button) findViewById(R.id.btn_ver);
        tv_title = (TextView) findViewById(R.id.nav_tv_title2);

        tv_userEmail = (TextView) findViewById(R.id.tv_has_sent_email);
        tv_erro_hint = (TextView) findViewById(R.id.tv_ver_code_info);

        // The email label keeps its layout text when TextUtil.isNull reports the extra as null.
        if (!TextUtil.isNull(userEmail)) {
            tv_userEmail.setText(userEmail);
        }
        tv_title.setText(getString(R.string.s_enter_confir_code));

        verifyCodeView = (VerifyCodeView) findViewById(R.id.verify_code_view);
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                verification_code = verifyCodeView.getEditContent();
                verCode();
            }

            @Override
            public void invalidContent() {

            }
        });
        btn_ver.setOnClickListener(this);
        // Clicking is disabled here and re-enabled only by TimeCount.onFinish, so the first resend
        // is possible only after the 30 s countdown ends.
        btn_ver.setClickable(false);

        mTimeCount = new TimeCount(30000, 1000);
        mTimeCount.start();

        btn_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nac_btn_back:
                finish();
                break;
            case R.id.btn_ver:
                sendVerCode();
                break;

        }
    }

    private void sendVerCode() {
        // Each resend starts a fresh 30 s countdown, whose ticks disable the button again.
        mTimeCount = new TimeCount(30000, 1000);
        mTimeCount.start();

        Map<String, String> map = new HashMap<String, String>();
        map.put("email", userEmail);

        JSONObject jsonObject = new JSONObject(map);
        // The plain JSON holding the email is encrypted with KeyAes under Constant.AES256KEY, and
        // the ciphertext is sent as the single data field of the request body.
        String res = KeyAes.encode(Constant.AES256KEY, jsonObject.toString());

        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("data", res);
        JSONObject jsonObject2 = new JSONObject(map2);

        new MyHttpUtils(mContext).postJsonUtils(Constant.SENDEMAILVERURL, jsonObject2, new MyHttpUtilsInterface() {
            @Override
            public void onStart(BaseRequest request) {

            }

            @Override
            public void onSuccess(String t, Call call, Response response) {
                try {
                    // The reply is only parsed; nothing in it changes the screen, and a malformed
                    // reply just prints the stack trace.
                    JSONObject jsonObject = new JSONObject(t.toString());
                    jsonObject.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mTimeCount.cancel();
                mTimeCount.onFinish();
                DevUtil.showInfo(mContext, getString(R.string.s_common_unable_refresh));
            }

            @Override
            public void onAfter(String t, Exception e) {

            }
        });
    }

    private void verCode() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("email", userEmail);
        map.put("code", verification_code);
        JSONObject jsonObject = new JSONObject(map);
        // Same envelope as sendVerCode, with the code added beside the email before encryption.
        String res = KeyAes.encode(Constant.AES256KEY, jsonObject.toString());

        Map<String, String> map2 = new HashMap<String, String>();
        map2.put("data", res);
        JSONObject jsonObject2 = new JSONObject(map2);
        new MyHttpUtils(mContext).postJsonUtils(Constant.VEREMAILCODEURL, jsonObject2, new MyHttpUtilsInterface() {
            @Override
            public void onStart(BaseRequest request) {

            }

            @Override
            public void onSuccess(String t, Call call, Response response) {
                Log.e(TAG, "返回数据：" + t);
                try {
                    JSONObject jsonObject = new JSONObject(t.toString());
                    // Only code 200 means the code was accepted. A 500 shows a generic refresh
                    // error, and any other code, for example 401, shows the wrong-code hint and
                    // clears the input so the user can type again. A reply without data throws
                    // from getString before any branch runs.
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("data");
                    if (code == 200) {
                        PrefUtils.setString(mContext, Constant.EMAIL, userEmail);
                        PrefUtils.setString(mContext, Constant.VERCODE, verification_code);

                        Intent intent = new Intent(mContext, ResetPasswordActivity.class);
                        intent.putExtra(Constant.FORGETPSDEMSIL, userEmail);
                        startActivity(intent);

                        finish();
                    } else if (code == 500) {
                        DevUtil.showInfo(mContext, getString(R.string.s_common_unable_refresh));
                    } else {
                        tv_erro_hint.setText(getString(R.string.s_wrong_verification_code));
                        verifyCodeView.clearContent();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.e(TAG, "错误：" + response);
            }

            @Override
            public void onAfter(String t, Exception e) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending OkGo requests tagged with this activity before teardown, so they do not
        // complete against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        mTimeCount.cancel();
        super.onDestroy();
    }

    //计时器
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_ver.setBackgroundResource(R.drawable.user_login_bg_not_enable);
            btn_ver.setClickable(false);
            btn_ver.setText(getResources().getString(R.string.s_common_resend) + "  (" + millisUntilFinished / 1000 + ")");

        }

        @Override
        public void onFinish() {
            // Once the 30 s run out, the button gets the enabled background and becomes clickable
            // and focusable, showing the plain resend label.
            btn_ver.setBackgroundResource(R.drawable.user_login_bg_enable);
            btn_ver.setClickable(true);
            btn_ver.setFocusable(true);

            btn_ver.setText(getResources().getString(R.string.s_common_resend));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code;
    }
}
