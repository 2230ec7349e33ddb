package com.telmetia.boomoji.user.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.telmetia.boomoji.widget.dialogwiget.LoadingButton;

/**
 * The sign-up and sign-in screens' button with a loading image: the app's LoadingButton under the
 * name those layouts use (setRefresh, getRefresh, setOnClick, setLoadingBackground,
 * setLoadingText).
 */
public class LoginLoadingButton extends LoadingButton {

    public LoginLoadingButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
