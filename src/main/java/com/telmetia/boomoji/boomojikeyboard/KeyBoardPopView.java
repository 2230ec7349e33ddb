/*
 * Content view for a two-step keyboard setup prompt: first enable the keyboard in system settings,
 * then pick it as the current input method. Two system signals drive it: the input-method-changed
 * broadcast, which tells whether it is the default, and a content observer on the
 * enabled-input-methods setting, which tells whether it is enabled. Both only post message codes
 * to a main-looper Handler, which runs the matching restyle method. The host passes a listener
 * through addChangeListener and calls unregisterReceiver when finished, because the constructor
 * registers both watchers on the activity.
 */
package com.telmetia.boomoji.boomojikeyboard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.widget.generalview.CustomPopwindow;

public class KeyBoardPopView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "KeyBoardPopView";
    private LinearLayout mViewMainGroup = null;
    private Activity mActivity = null;
    /**
     * Message codes for mMainHandler: the observer posts the enable pair, while the broadcast and
     * loadView post the choose pair. Only their distinctness matters.
     */
    private static final int KEYBOARDENABLE = 800;
    private static final int KEYBOARDUNENABLE = 900;
    private static final int KEYBOARDCHOOSE = 1000;
    private static final int KEYBOARDUNCHOOSE = 1100;

    private LinearLayout ll_enable_keyboard, ll_switch_keyboard;
    private IBooMojiKeyboardViewListener mIBooMojiKeyboardViewListener = null;
    private CustomPopwindow mKeyboardWindow;
    private Bitmap bitmap;
    private ImageButton btn_enable_keyboard, btn_switch_keyboard;
    private InputMethodChangeReceiver inputMethodChangeReceiver;
    private IntentFilter intentFilter;
    private SettingValueChangeContentObserver settingValueChangeContentObserver;
    private Context mContext;
    private ImageView iv_keyboard_pic;
    private TextView tv_keyboard_hint, tv_success, tv_cancel;
    /**
     * Every restyle method returns without change while this is false; the constructor sets it
     * true before its first restyle.
     */
    private boolean isShow;
    private Handler mMainHandler;

    public KeyBoardPopView(@NonNull Activity activity, Context context) {
        super(context);
        mActivity = activity;
        mContext = context;
        // Must come before loadView, which may post KEYBOARDCHOOSE to the handler.
        initMainHandler();
        loadView();
        initKeyReceiver();
        // Relies on iv_keyboard_pic having been looked up by loadView.
        iv_keyboard_pic.setImageDrawable(getResources().getDrawable(R.drawable.keyboard_pic));
        // The starting style of the enable step is applied directly, not through the handler;
        // checkAction may also record the one-time activation statistic.
        if (KeyBoardController.checkAction(mContext)) {
            isShow = true;
            activityEnableKeyboardView();
        } else {
            isShow = true;
            unEnableKeyboardView();
        }
    }

    /**
     * Both watchers are registered on mActivity and stay active until unregisterReceiver removes
     * them.
     */
    private void initKeyReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_INPUT_METHOD_CHANGED);
        inputMethodChangeReceiver = new InputMethodChangeReceiver();
        mActivity.registerReceiver(inputMethodChangeReceiver, intentFilter);
        Uri uri = Settings.Secure.getUriFor(Settings.Secure.ENABLED_INPUT_METHODS);
        settingValueChangeContentObserver = new SettingValueChangeContentObserver();
        // notifyForDescendants is false, so only changes to this exact setting URI reach the
        // observer.
        mActivity.getContentResolver().registerContentObserver(uri, false, settingValueChangeContentObserver);
    }

    /**
     * Safe to call again: it inflates only when the layout is not attached and looks up each view
     * once per inflated layout.
     */
    public void loadView() {
        // indexOfChild gives -1 once the layout has been removed from this view. A fresh layout is
        // then inflated, and every cached view is cleared so the lookups below find the new
        // children.
        if (mViewMainGroup == null || indexOfChild(mViewMainGroup) == -1) {
            // With no parent given, the root's own size attributes are not applied, so addView
            // gives it FrameLayout's default match-parent size.
            mViewMainGroup = (LinearLayout) View.inflate(mContext, R.layout.keyboard_hint_pop, null);
            addView(mViewMainGroup);
            iv_keyboard_pic = null;
            tv_keyboard_hint = tv_success = null;
            btn_enable_keyboard = btn_switch_keyboard = null;
            tv_cancel = null;
            ll_enable_keyboard = ll_switch_keyboard = null;
        }
        if (iv_keyboard_pic == null) {
            iv_keyboard_pic = mViewMainGroup.findViewById(R.id.iv_keyboard_pic);
        }
        if (tv_keyboard_hint == null) {
            tv_keyboard_hint = mViewMainGroup.findViewById(R.id.tv_keyboard_hint);
        }
        if (tv_success == null) {
            tv_success = mViewMainGroup.findViewById(R.id.tv_keyboard_ok);
        }
        if (btn_enable_keyboard == null) {
            btn_enable_keyboard = mViewMainGroup.findViewById(R.id.btn_enable_keyboard);
        }
        if (btn_switch_keyboard == null) {
            btn_switch_keyboard = mViewMainGroup.findViewById(R.id.btn_switch_keyboard);
        }
        if (tv_cancel == null) {
            tv_cancel = mViewMainGroup.findViewById(R.id.btn_keyboard_cancel);
        }
        // Listeners are set on every call, which does no harm because each setter replaces the
        // previous one.
        tv_cancel.setOnClickListener(this);
        if (ll_enable_keyboard == null) {
            ll_enable_keyboard = mViewMainGroup.findViewById(R.id.ll_enable_keyboard);
        }
        ll_enable_keyboard.setOnClickListener(this);
        if (ll_switch_keyboard == null) {
            ll_switch_keyboard = mViewMainGroup.findViewById(R.id.ll_switch_keyboard);
        }
        ll_switch_keyboard.setOnClickListener(this);
        // sendEmptyMessage only queues the message, so hideKeyboardBtn runs later on the main
        // looper. A listener attached right after construction on the main thread is therefore
        // already in place.
        if (KeyBoardController.checkIsDefault(mActivity, mContext)) {
            mMainHandler.sendEmptyMessage(KEYBOARDCHOOSE);
        }
    }

    /**
     * Handles the two step rows and the cancel/done button; the rows only open system UI, and the
     * resulting state change comes back through the watchers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_enable_keyboard:
                //enable keyboard interface
                Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                // Enabling the keyboard there changes the enabled list, which the content observer
                // turns into KEYBOARDENABLE.
                mContext.startActivity(intent);
                break;
            case R.id.ll_switch_keyboard:
                InputMethodManager mImm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Picking the keyboard fires the input-method-changed broadcast, which leads to
                // KEYBOARDCHOOSE.
                mImm.showInputMethodPicker();
                break;
            case R.id.btn_keyboard_cancel:
                // The same button reads cancel or done depending on state, and either way it goes
                // to the listener's cancel.
                mIBooMojiKeyboardViewListener.cancel();
                break;
            default:
                break;
        }
    }

    private void initMainHandler() {
        // Bound to the main looper, so restyling runs on the UI thread whichever thread posts the
        // message; unknown codes are ignored.
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                switch (what) {
                    case KEYBOARDENABLE:
                        activityEnableKeyboardView();
                        break;
                    case KEYBOARDUNCHOOSE:
                        unChooserBoomojiKeyboardView();
                        break;
                    case KEYBOARDCHOOSE:
                        hasChooserBoomojiKeyboardView();
                        break;
                    case KEYBOARDUNENABLE:
                        unEnableKeyboardView();
                        break;
                }
            }
        };
    }

    public void setActvity() {
        isShow = true;
    }

    /**
     * Enabled state: the enable row takes the dimmed background and pressed button, and the switch
     * row becomes highlighted and clickable.
     */
    private void activityEnableKeyboardView() {
        if (isShow) {
            ll_enable_keyboard.setBackground(getResources().getDrawable(R.drawable.keyboard_bg_not_enable));
            ll_switch_keyboard.setBackground(getResources().getDrawable(R.drawable.keyboard_bg_enable));
            btn_enable_keyboard.setBackground(getResources().getDrawable(R.drawable.btn_select_press));
            ll_switch_keyboard.setEnabled(true);
        }
    }

    /**
     * Not-enabled state is the reverse, with the switch row disabled so the picker cannot be
     * opened yet.
     */
    private void unEnableKeyboardView() {
        if (isShow) {
            ll_enable_keyboard.setBackground(getResources().getDrawable(R.drawable.keyboard_bg_enable));
            ll_switch_keyboard.setBackground(getResources().getDrawable(R.drawable.keyboard_bg_not_enable));
            btn_enable_keyboard.setBackground(getResources().getDrawable(R.drawable.btn_select_normal));
            ll_switch_keyboard.setEnabled(false);
        }
    }

    /**
     * Chosen state: asks the host to hide its keyboard button, shows the success text, done label
     * and finished image, and stores HASSHOWKEYBOARD as true in local data.
     */
    private void hasChooserBoomojiKeyboardView() {
        if (isShow) {
            mIBooMojiKeyboardViewListener.hideKeyboardBtn();
            tv_keyboard_hint.setText(mContext.getResources().getString(R.string.s_congrats));
            tv_success.setVisibility(VISIBLE);
            tv_cancel.setText(getResources().getString(R.string.s_common_done));
            iv_keyboard_pic.setImageDrawable(getResources().getDrawable(R.drawable.keyboard_done));
            ll_switch_keyboard.setBackground(getResources().getDrawable(R.drawable.keyboard_bg_not_enable));
            btn_switch_keyboard.setBackground(getResources().getDrawable(R.drawable.btn_select_press));
            BooMojiApplication.getLocalData().setBoolean(Constant.HASSHOWKEYBOARD, true);
        }

    }

    /**
     * Not-chosen state: restores the prompt text, image and cancel label and asks the host to show
     * its button; HASSHOWKEYBOARD is left as it was.
     */
    private void unChooserBoomojiKeyboardView() {
        if (isShow) {
            mIBooMojiKeyboardViewListener.showKeyboardBtn();
            tv_keyboard_hint.setText(mContext.getResources().getString(R.string.s_try_boom_key));
            tv_success.setVisibility(INVISIBLE);
            tv_cancel.setText(getResources().getString(R.string.s_cancel));
            iv_keyboard_pic.setImageDrawable(getResources().getDrawable(R.drawable.keyboard_pic));
            ll_switch_keyboard.setBackground(getResources().getDrawable(R.drawable.keyboard_bg_enable));
            btn_switch_keyboard.setBackground(getResources().getDrawable(R.drawable.btn_select_normal));
        }
    }

    public void addChangeListener(IBooMojiKeyboardViewListener mIBooMojiKeyboardViewListener) {
        this.mIBooMojiKeyboardViewListener = mIBooMojiKeyboardViewListener;
    }

    /**
     * Re-reads the system default on each broadcast, so the result does not depend on the intent's
     * extras; each match also reports the activation statistic.
     */
    class InputMethodChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_INPUT_METHOD_CHANGED)) {
                if (KeyBoardController.checkIsDefault(mActivity, mContext)) {
                    mMainHandler.sendEmptyMessage(KEYBOARDCHOOSE);
                } else {
                    mMainHandler.sendEmptyMessage(KEYBOARDUNCHOOSE);
                }
            }
        }
    }

    class SettingValueChangeContentObserver extends ContentObserver {
        public SettingValueChangeContentObserver() {
            // new Handler() takes the looper of the thread that builds this view, so onChange is
            // delivered on that thread.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Checks the enabled list afresh on every change, whichever input method the change
            // concerned.
            if (KeyBoardController.checkAction(mContext)) {
                mMainHandler.sendEmptyMessage(KEYBOARDENABLE);
            } else {
                mMainHandler.sendEmptyMessage(KEYBOARDUNENABLE);
            }
        }
    }

    public void recycBitmap() {
    }

    /**
     * Host callbacks: hide and show follow the chosen and not-chosen states, and cancel comes from
     * the cancel/done button.
     */
    public interface IBooMojiKeyboardViewListener {
        void hideKeyboardBtn();

        void showKeyboardBtn();

        void cancel();
    }

    /**
     * Removes the broadcast receiver and the content observer registered in initKeyReceiver.
     */
    public void unregisterReceiver() {
        Log.e("----", "----ungister");
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so this must run at most once per constructed view.
        mActivity.unregisterReceiver(inputMethodChangeReceiver);
        mActivity.getContentResolver().unregisterContentObserver(settingValueChangeContentObserver);
    }
}
