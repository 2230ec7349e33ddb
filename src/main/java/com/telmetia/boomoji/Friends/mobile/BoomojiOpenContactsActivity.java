/*
 * Shows a screen asking the user to allow contact access, with an animated guide image and a back
 * button. Tapping the open-contact row asks PermissionBaseUtil for READ_CONTACTS. The answer comes
 * back as a PermissionEvent over EventBus, which this activity subscribes to from onResume. When
 * the permission is held and isNetworkAvailable() returns true, it sends a
 * com.telmetia.home.CONTACT_PERMISSION_CHANGED broadcast and closes. When that call returns false, it
 * shows the network-disconnected toast instead.
 */
package com.telmetia.boomoji.Friends.mobile;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionEvent;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoomojiOpenContactsActivity extends BaseActivityLogin {

    @BindView(R.id.nac_btn_back)
    ImageView nacBtnBack;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.image_guide_friend)
    SimpleDraweeView imageGuideFriend;
    @BindView(R.id.friend_text_contacts)
    TextView friendTextContacts;
    @BindView(R.id.image_contacts)
    ImageView imageContacts;
    @BindView(R.id.text_contact)
    TextView textContact;
    @BindView(R.id.tv_contact_checked)
    ImageView tvContactChecked;
    @BindView(R.id.text_open_contact)
    TextView textOpenContact;

    private boolean ischecked = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_contacts);
        // Binding must follow setContentView, since the bound views are looked up in the content
        // just set.
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50, 0, 0, 0));
        setSwipeBackEnable(false);
        initData();
        loadWebp();

    }

    private void initData() {
        // Pushes rlBg down by the notch height when getNotchHeight reports one, and zeroes the other
        // margins. A value of 80 gives a top margin of 80, while a result of 0 or less leaves the
        // layout untouched.
        if (getNotchHeight(this) > 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlBg.getLayoutParams();
            lp.setMargins(0, getNotchHeight(this), 0, 0);
            rlBg.setLayoutParams(lp);
        }
    }

    @OnClick({R.id.nac_btn_back, R.id.friend_open_contact_rel, R.id.text_open_contact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nac_btn_back:
                closeActivity();
                break;
            case R.id.friend_open_contact_rel:
            case R.id.text_open_contact:
                // Only starts the request; the outcome arrives later in setPermissionEvent.
                PermissionBaseUtil.getInstance().getPermission(BoomojiOpenContactsActivity.this, Manifest.permission.READ_CONTACTS, true);
                break;
            default:
                break;
        }

    }

    /**
     * Delivered on the main thread, so the toast and broadcast code run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPermissionEvent(PermissionEvent event) {
        // The settings path checks READ_CONTACTS directly through hasPermission, while the granted
        // path matches the event's name. Both then take the same network check and the same two
        // outcomes.
        if (event.isSetting()) {
            LOGUtils.LOGE("PermissionBaseUtil.......onSetting");
            if (PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.READ_CONTACTS)) {
                //权限发生变化，开始上传通讯录
                Logger.d("权限发生变化，开始上传通讯录");
                if (isNetworkAvailable()) {
                    sendBroadcast(new Intent("com.telmetia.home.CONTACT_PERMISSION_CHANGED"));
                    closeActivity();
                } else {
                    ToastUtil.showNoNetworkToast(BoomojiOpenContactsActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                }
            }
        } else if (event.isGranted()) {
            LOGUtils.LOGE("PermissionBaseUtil.......onSuccess");
            if (event.getName().equals(Manifest.permission.READ_CONTACTS)) {
                if (isNetworkAvailable()) {
                    sendBroadcast(new Intent("com.telmetia.home.CONTACT_PERMISSION_CHANGED"));
                    closeActivity();
                } else {
                    ToastUtil.showNoNetworkToast(BoomojiOpenContactsActivity.this, getResources().getString(R.string.s_common_network_disconnected));
                }
            }
        }
    }

    private void loadWebp() {
        try {
            imageGuideFriend.setVisibility(View.VISIBLE);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res://" + getPackageName() + "/" + R.drawable.contacts_loading)).build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setAutoPlayAnimations(true).build();
            imageGuideFriend.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and EventBus throws if the same subscriber
        // registers twice, so the check keeps registration to once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
