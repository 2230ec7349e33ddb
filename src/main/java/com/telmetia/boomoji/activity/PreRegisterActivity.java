/*
 * Entry screen offering sign-up or login. Each button opens RegisterEmailActivity or
 * LoginActivity, and only when DevUtil.isClickAllowed() returns true.
 */
package com.telmetia.boomoji.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.widget.dialogwiget.LoadingButton;

/**
 * 激活界面
 */
public class PreRegisterActivity extends BaseActivity implements View.OnClickListener {
    private LoadingButton loadingButton;
    private TextView tv_login_in;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_register;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tv_login_in = findViewById(R.id.tv_login);
        loadingButton = findViewById(R.id.btn_sign_up);

        tv_login_in.setOnClickListener(this);
        loadingButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sign_up:  //SIGN UP
                if(DevUtil.isClickAllowed()){
                    DevUtil.gotoActivity(this, RegisterEmailActivity.class);
                }
                break;
            case R.id.tv_login:  //LOGIN IN
                if(DevUtil.isClickAllowed()){
                    DevUtil.gotoActivity(this, LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }
}
