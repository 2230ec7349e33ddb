/*
 * Shows the last screen of the forgot-password flow, a confirmation with one OK button. Setup
 * inflates the layout into this frame, wires the button and empties the phone and email that
 * PreferenceManager kept for the flow. An OK click goes through the handler: message 0 reports
 * BACK to the listener given at construction, and message 9999, posted one second later, reopens
 * the click guard so OK can be pressed again.
 */
package com.telmetia.boomoji.user.forgot.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.utils.PreferenceManager;

@SuppressLint("NewApi")
public class ForgotPasswordResetDoneView_wop extends FrameLayout {

    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    private Button bt_forgotPassword_ok;
    /**
     * Click guard: it is true from an OK click until the handler receives message 9999 about one
     * second later. Clicks in that window return at once.
     */
    private boolean isonclick = false;
    private ImageView backView;

    public enum ResetDoneResult{
        BACK
    }
    public interface OnForgotPasswordResetDoneBackListener{
        void onForgotPasswordResetDoneBack(ResetDoneResult result);
    }
    private OnForgotPasswordResetDoneBackListener listener;
    /**
     * Each constructor differs only in its super call, and all of them share setup in
     * initForgotPasswordView. The handler calls the listener without a null check, so it must be
     * non-null by the time OK is clicked.
     */
    public ForgotPasswordResetDoneView_wop(Activity context, AttributeSet attrs, int defStyle,OnForgotPasswordResetDoneBackListener listener) {
        super(context, attrs, defStyle);
        initForgotPasswordView(context,listener);
    }

    public ForgotPasswordResetDoneView_wop(Activity context, AttributeSet attrs,OnForgotPasswordResetDoneBackListener listener) {
        super(context, attrs);
        initForgotPasswordView(context,listener);
    }

    public ForgotPasswordResetDoneView_wop(Activity context,OnForgotPasswordResetDoneBackListener listener) {
        super(context);
        initForgotPasswordView(context,listener);
    }

    private void initForgotPasswordView(Activity context,OnForgotPasswordResetDoneBackListener listener) {
        this.listener=listener;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);

        // The layout is inflated with no parent, so the MATCH_PARENT params set below decide its
        // size inside this frame.
        View v = mLayoutInflater.inflate(R.layout.w_usersystem_forgot_password_reset_done, null);
        bt_forgotPassword_ok=(Button)v.findViewById(R.id.bt_forgotPassword_ok);
        // The button starts enabled here so the OK click can report BACK.
        bt_forgotPassword_ok.setEnabled(true);
        bt_forgotPassword_ok.setFocusable(true);
        backView=(ImageView)v.findViewById(R.id.iv_tool_bar_left);
        bt_forgotPassword_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if(isonclick)
                    return;
                isonclick = true;
                // The reset is queued one second ahead, and then message 0 goes straight onto the
                // queue. BACK is therefore reported on the next loop pass, while repeat clicks
                // stay blocked until the reset arrives.
                handler.sendEmptyMessageDelayed(9999,1000);
                handler.sendEmptyMessage(0);
            }
        });
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(v);
        // Clearing both stored values as soon as this screen is built means a later
        // forgot-password pass starts with an empty phone and email.
        PreferenceManager.getInstance().setLoginFogotPagerPhone("");
        PreferenceManager.getInstance().setLoginFogotPagerEmail("");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        System.gc();
    }

    /**
     * The handler is bound to the looper of the thread that constructs the view, so both messages
     * and the listener call run on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 9999:
                    isonclick = false;
                    break;
                case 0:
                    listener.onForgotPasswordResetDoneBack(ResetDoneResult.BACK);
                    break;
            }
        }
    };
}
