/*
 * Start-up screen that prepares the shared Unity player and then forwards the user onward.
 * onCreate hides the keyboard, registers with ActivityManager, creates the MyUnityPlayer instance
 * and a unityclass around it, and refreshes the FCM token with the stored access token. It then
 * either opens ProfileActivity for a result and relays the chosen photo path back to its own
 * caller, or after 300 ms starts HomeActivity with the launch extras passed through. The back key
 * is swallowed so the user cannot leave while this runs.
 */
package com.telmetia.boomoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Profile.ProfilePhoto.ProfileActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.manager.ActivityManager;
import com.telmetia.boomoji.manager.fcmmanage.FcmToken;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.facebook.drawee.view.SimpleDraweeView;

public class UnityInitactivity extends BaseActivityLogin {


    @BindView(R.id.iv_loading)
    SimpleDraweeView ivLoading;
    @BindView(R.id.etit_hide)
    EditText etitHide;

    /**
     * These constants serve as intent extra keys, both for reading this activity's launch intent
     * and for writing the intent sent on to HomeActivity.
     */
    private static String ANONYMOUS_LEFT_COUNT = "package com.telmetia.boomoji.CongratulateActivity";
    private static String SIGN_UP_BOOMOJI = "com.telmetia.boomoji.CongratulateActivity";

    /*
       data
        */
    private String boomojiAnony;
    private String boomojiFromBoo;

    private unityclass munityclass;

    private int booOpenType = 0;
    private String sign_up_boomoji;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        KeyboardManagement.closeKeyboard(UnityInitactivity.this, etitHide);
        Log.e("liuqiang-->", "进入UnityInitactivity== " + System.currentTimeMillis());

        PreferenceManager.getInstance().setBoomojiFromBoo(false);

        ActivityManager.getInstance().addActivity(this);
        Log.e("nnd", "nnd");
        MyUnityPlayer.getInstance(UnityInitactivity.this);
        new unityclass(UnityInitactivity.this, MyUnityPlayer.getInstance(UnityInitactivity.this));
        Log.e("liuqiang-->", "unityClass== " + System.currentTimeMillis());

        FcmToken.getInstance().updateFcmToken(PreferenceManager.getInstance().getAccessToken(), this);
        Log.e("liuqiang-->", "updateFcmToken== " + System.currentTimeMillis());

        Intent intent = getIntent();
        // Defaults to 0 when the starter supplied no boo_open_boomoji; the value is forwarded
        // under the same key.
        booOpenType = intent.getIntExtra("boo_open_boomoji", 0);
        boomojiAnony = intent.getStringExtra(ANONYMOUS_LEFT_COUNT);
        sign_up_boomoji = intent.getStringExtra(SIGN_UP_BOOMOJI);
        boomojiFromBoo = intent.getStringExtra("boo_my_boomoji");


        // Only the exact boo_my_boomoji marker takes the profile path; a null or any other value
        // goes to the delayed home launch.
        if (boomojiFromBoo != null && boomojiFromBoo.equals("boo_my_boomoji")) {
            Intent intentBooOpen = new Intent(UnityInitactivity.this, ProfileActivity.class);
            intentBooOpen.putExtra("boo_my_boomoji", "boo_my_boomoji");
            startActivityForResult(intentBooOpen, 1004);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(UnityInitactivity.this, HomeActivity.class);
                    if (boomojiAnony != null) {
                        intent.putExtra(ANONYMOUS_LEFT_COUNT, ANONYMOUS_LEFT_COUNT);
                    }
                    intent.putExtra("boo_open_boomoji", booOpenType);
                    intent.putExtra(SIGN_UP_BOOMOJI, sign_up_boomoji);
                    intentTo(intent);
                    overridePendingTransition(0, 0);
                }
            }, 300);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 is the request code used when starting ProfileActivity above. The activity finishes
        // whatever the result code, and only an OK result carrying a non-null
        // profilePhotoAddress is relayed to the caller under the same key.
        if (requestCode == 1004) {
            LOGUtils.LOGE("UnityInitactivity====00000000返回");
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String profileAddress = bundle.getString("profilePhotoAddress");
                if (profileAddress != null) {
                    Intent intent = new Intent();
                    intent.putExtra("profilePhotoAddress", profileAddress);
                    setResult(RESULT_OK, intent);
                    closeActivity();
                }
            }
            finish();
        }
    }

    //禁止按物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press before the default handling, which would finish
        // the activity; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
