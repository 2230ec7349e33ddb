/*
 * Guide page that uses layout tab5 and, after the base setup, passes a fully transparent colour
 * (all four channels zero) to showStatusBar.
 */
package com.telmetia.boomoji.activity.booguide;

import android.graphics.Color;
import android.os.Bundle;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivity;

/**
 * Guide page 5 inside GuideActivity.
 */
public class Tab5Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusBar(Color.argb(0, 0, 0, 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab5;
    }
}
