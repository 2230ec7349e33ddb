/*
 * Applies a theme and layout, then finishes inside onCreate and cancels the transition animation,
 * so the activity closes as soon as it opens, with no visible switch.
 */
package com.telmetia.boomoji.user.email;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;

public class BooToBoomojiActivity extends BaseActivityLogin {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_boo_to_boomoji);
        finish();
        overridePendingTransition(0, 0);
    }
}
