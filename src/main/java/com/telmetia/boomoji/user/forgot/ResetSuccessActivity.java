/*
 * Final screen of the password reset flow. It shows an animated welcome image through Fresco and
 * clears the phone and email values saved for the forgot-password pages. Its one button opens
 * SignInActivity and finishes every activity registered in CacheActivity. A flag blocks repeat
 * taps until the local handler clears it one second later. Swipe-back is turned off, and isBack is
 * never set true in this class, so the button is the only way out.
 */
package com.telmetia.boomoji.user.forgot;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.user.forgot.view.ForgotPasswordResetDoneView_wop;
import com.telmetia.boomoji.user.net.CacheActivity;
import com.telmetia.boomoji.user.sign.SignInActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ResetSuccessActivity extends BaseActivityLogin
{

    private ForgotPasswordResetDoneView_wop.OnForgotPasswordResetDoneBackListener listener;
    private TextView bt_forgotPassword_ok;
    /**
     * Gates onBackPressed. It starts false and nothing here changes it, so system back presses are
     * ignored.
     */
    private boolean isBack = false;
    /**
     * Debounce flag for the OK button: set on the first tap and cleared by handler message 9999.
     */
    private boolean isonclick = false;
    private SimpleDraweeView image_welcome_icon;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        showStatusBar(Color.argb(0x32, 0x00, 0x00, 0x00));
        setContentView(R.layout.w_usersystem_forgot_password_reset_done);
        // With swipe-back disabled and the back key gated, the user cannot return to the reset
        // form.
        setSwipeBackEnable(false);

        if (!CacheActivity.activityList.contains(this))
        {
            CacheActivity.addActivity(this);
        }
        initView();

    }

    private void initView()
    {
        bt_forgotPassword_ok = (TextView) findViewById(R.id.bt_forgotPassword_ok);
        image_welcome_icon = (SimpleDraweeView) findViewById(R.id.image_welcome_icon);
        bt_forgotPassword_ok.setEnabled(true);
        bt_forgotPassword_ok.setFocusable(true);
        // Both stored fields are overwritten as soon as the screen opens.
        PreferenceManager.getInstance().setLoginFogotPagerPhone("");
        PreferenceManager.getInstance().setLoginFogotPagerEmail("");
        // 重置成功 回退登录页面
        bt_forgotPassword_ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Example: a tap at 0 s sets the flag, a second tap at 0.5 s returns here, and the
                // 9999 message at 1 s clears the flag again.
                if (isonclick)
                {
                    return;
                }
                isonclick = true;
                handler.sendEmptyMessageDelayed(9999, 1000);
                Intent intent = new Intent(ResetSuccessActivity.this, SignInActivity.class);
                // FLAG_ACTIVITY_NEW_TASK starts the sign-in screen in a new task, or brings up its
                // existing task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentTo(intent);
                // Finishes the activities registered in CacheActivity, which includes this screen
                // and the reset screens that added themselves.
                CacheActivity.finishActivity();

            }
        });
        initData();
    }

    private void initData()
    {
        // Any failure while building the image request is printed and swallowed, so the screen
        // still opens without the image.
        try
        {
            image_welcome_icon.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse("res://" + getPackageName() + "/" + R.drawable.reset_success_welcome);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setAutoPlayAnimations(true).build();
            image_welcome_icon.setController(controller);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Only a true isBack passes the press to the default handling.
        if (isBack)
        {
            super.onBackPressed();
        }
    }

    // Re-enables the sign-in button after the click debounce delay
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Only what 9999 has an effect, clearing the debounce flag; any other message is
            // ignored.
            switch (msg.what)
            {
                case 9999:
                    isonclick = false;
                    break;
                default:
                    break;
            }
        }
    };
}
