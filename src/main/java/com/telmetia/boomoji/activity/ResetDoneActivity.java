/*
 * Shows a completion screen after a password reset and, after a short delay, opens LoginActivity
 * with the email it received under FORGETPSDEMSIL, then calls ActivityManager.clearOther. The back
 * button only finishes this activity.
 */
package com.telmetia.boomoji.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.ActivityManager;

public class ResetDoneActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_back;//返回按钮
    private TextView tv_title;
    private String userEmail;
    /**
     * Delay in milliseconds before the login screen opens.
     */
    private final int DONE_DISPLAY_LENGHT = 500;//跳转到登录页前的延迟
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_done;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initData();
        initView();
    }

    private void initData() {
        // The email may be null if the launching intent lacks the extra; it is passed on as is.
        userEmail = getIntent().getStringExtra(Constant.FORGETPSDEMSIL);
    }

    private void initView() {
        btn_back = (Button) findViewById(R.id.nac_btn_back);
        tv_title = (TextView) findViewById(R.id.nav_tv_title2);
        tv_title.setText(getString(R.string.s_common_done));
        btn_back.setOnClickListener(this);
        // The delayed Runnable is not removed when back is pressed, so LoginActivity still opens
        // 500 ms after initView even if this screen has already finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra(Constant.FORGETPSDEMSIL, userEmail);
                startActivity(intent);
                ActivityManager.getInstance().clearOther();
            }
        }, DONE_DISPLAY_LENGHT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nac_btn_back:
                finish();
                break;
        }
    }
}
