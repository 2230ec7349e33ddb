/*
 * Shows a congratulation screen after sign-up. It plays a ribbon animation and an animated welcome
 * image, updates the push token and records a sign-up event, and clears local messages and
 * contacts. After three seconds it replaces the whole task with UnityInitactivity. A main-thread
 * Handler carries out the timed step, and the back key is ignored while the screen waits.
 */
package com.telmetia.boomoji.user.school;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;
import com.telmetia.boomoji.manager.fcmmanage.FcmToken;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class CongratulateActivity extends BaseActivityLogin {

    private static String ANONYMOUS_LEFT_COUNT = "package com.telmetia.boomoji.CongratulateActivity";

    public static String SIGN_UP_BOOMOJI = "com.telmetia.boomoji.CongratulateActivity";

    @BindView(R.id.txt_life_style)
    TextView txtLifeStyle;

    @BindView(R.id.image_welcome_icon)
    SimpleDraweeView imageWelcomeIcon;

    @BindView(R.id.lav_ribbon)
    LottieAnimationView lavRibbon;

    /**
     * Starts false and no code in this class sets it, so onBackPressed swallows every back press.
     */
    private boolean isBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_congratulate);
        showStatusBar(Color.argb(50,0,0,0));
        // Must follow setContentView, because binding looks up the bound views in the inflated
        // layout.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        initView();
        BoomDBManager.getInstance(this).deleteAllMessage();
        BoomDBManager.getInstance(this).deleteAllContact();
    }


    private void initView() {
        FcmToken.getInstance().updateFcmToken(PreferenceManager.getInstance().getAccessToken(), this);
        FabricManagement.getInstance(this).addFlurrySignUp();
        // The delay counts from this call; message 9999 reaches the handler below once three
        // seconds pass.
        handler.sendEmptyMessageDelayed(9999, 3000);
        lavRibbon.setVisibility(View.VISIBLE);
        lavRibbon.playAnimation();
        try {
            imageWelcomeIcon.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse("res://" + getPackageName() + "/" + R.drawable.congra_temp);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setAutoPlayAnimations(true).build();
            imageWelcomeIcon.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9999) {
                Intent intent = new Intent(CongratulateActivity.this, UnityInitactivity.class);
                // Each extra uses its key string as its value, so the target only needs to check
                // that the key is present.
                intent.putExtra(ANONYMOUS_LEFT_COUNT, ANONYMOUS_LEFT_COUNT);
                intent.putExtra(SIGN_UP_BOOMOJI, SIGN_UP_BOOMOJI);
                // CLEAR_TASK together with NEW_TASK empties the current task, so pressing back
                // from the next screen cannot return to the sign-up flow.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentTo(intent);
                finish();
            }
        }
    };

    @Override
    public void onBackPressed() {
        if (isBack) {
            super.onBackPressed();
        }
    }
}
