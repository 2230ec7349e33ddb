/*
 * Login-gated activity that shows the home camera layout under a black status bar with swipe-back
 * turned off. The theme is set after super.onCreate but before setContentView, so the layout
 * inflates with that theme.
 */
package com.telmetia.boomoji.home.homeunity.homecamera;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;

public class HomeCameraActivity extends BaseActivityLogin {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_home_camera);
        showStatusBar(Color.rgb(0, 0, 0));
        setSwipeBackEnable(false);
    }

}
