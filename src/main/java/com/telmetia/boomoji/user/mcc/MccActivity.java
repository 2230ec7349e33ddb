/*
 * Shows the country-code picker view as this screen's whole content and adds the activity to
 * CacheActivity's list. It closes when the view reports back or a pick, and sets RESULT_OK only
 * for a pick.
 */
package com.telmetia.boomoji.user.mcc;

import android.graphics.Color;
import android.os.Bundle;

import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.user.net.CacheActivity;

public class MccActivity extends BaseActivityLogin implements RegisterMccView_wop.OnMccBackListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new RegisterMccView_wop(this, this));
        showStatusBar(Color.argb(0, 0, 0, 0));
        // The contains check keeps the activity from being registered twice in the shared list.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
    }

    @Override
    public void onMccBack(RegisterMccView_wop.MccResult result) {
        //返回
        if (result == RegisterMccView_wop.MccResult.BACK) {
            closeActivity();
        }
        //选中
        if (result == RegisterMccView_wop.MccResult.SELECT) {
            setResult(RESULT_OK);
            closeActivity();
        }
    }
}
