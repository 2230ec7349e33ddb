/*
 * Screen for removing one friend, started with that friend serialized as JSON under the "user"
 * extra. Tapping the remove row opens a confirmation dialog, and its OK button hands the user to
 * DeletePresenter and shows a loader. On success, showdeleteSucess deletes the friend's local rows
 * by booid, posts a sticky FriendListDoneEvent and finishes with RESULT_OK. On failure, showError
 * hides the loader and shows a toast. A shared Unity player view is reattached on every resume,
 * and the memory, configuration and focus callbacks are forwarded to it.
 */
package com.telmetia.boomoji.Friends.delete;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.event.FriendListDoneEvent;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.DialogTypeBase1;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class DeleteFriendActivity extends BaseActivityLogin implements DeleteConstract.View{
    private String boo_id ;
    private EaseUser easeUser ;
    private DeletePresenter mDeletePresenter;
    /**
     * Matches the "user" extra key read in onCreate.
     */
    public static final String REQUEST_USER = "user";
    @BindView(R.id.nac_btn_back)
    ImageButton nacBtnBack;
    @BindView(R.id.remove_friend_view)
    RelativeLayout removeFriendView ;
    @BindView(R.id.ll_profile_show)
    LinearLayout llProfileShow ;
    @BindView(R.id.rel_title_view)
    RelativeLayout rel_title_view ;

    @BindView(R.id.rl_unity)
    RelativeLayout rlunity;

    /**
     * Set by initUnity on each resume; the forwarding callbacks below call into it.
     */
    private MyUnityPlayer mUnityPlayer = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_friend);
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50,0,0,0));
        setSwipeBackEnable(false);
        // When getNotchHeight reports a positive inset, that value becomes the title bar's top margin so
        // the bar sits below it.
        if (getNotchHeight(DeleteFriendActivity.this)>0) {
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) rel_title_view.getLayoutParams();
            layout.setMargins(0,getNotchHeight(DeleteFriendActivity.this) ,0,0);
            rel_title_view.setLayoutParams(layout);
        }
        easeUser = JSONUtils.fromJson(getIntent().getStringExtra("user"),EaseUser.class);
        // Without a parsable user the screen has nothing to delete, so it throws rather than
        // continuing.
        if (easeUser == null)
            throw new IllegalStateException("UserProfileMoreActivity easeUser is null");
        // boo_id is used later to look up the display name shown in the dialog title.
        boo_id = easeUser.getBooid();
        initView();
    }

    private void initView() {
        // The presenter is created after easeUser is loaded and keeps this activity as its view.
        mDeletePresenter = new DeletePresenter(this);
    }

    @OnClick({R.id.nac_btn_back, R.id.remove_friend_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nac_btn_back:
                closeActivity();
                break;
            case R.id.remove_friend_view:
                showRemoveDialog();
                break;
        }
    }

    private void showRemoveDialog(){
        String booname = AppUtil.getBooName(boo_id);
        // The friend's display name fills the placeholder in the localized confirmation text.
        String title = String.format(getString(R.string.s_var_want_to_remove),booname);
        // Button 1 is the cancel button and does nothing; button 2 is the red OK button that
        // starts the removal.
        DialogTypeBase1 dialogTypeBase1 = new DialogTypeBase1(this, true, -1,
                "", title, null, getString(R.string.s_cancel),
                DialogTypeBase1.DialogType.WRITE,getString(R.string.s_common_ok)
                , DialogTypeBase1.DialogType.RED,false, new DialogTypeBase1.OnDialogBackListener() {
            @Override
            public void onButton1Back() {
            }
            @Override
            public void onButton2Back() {
                // When this check is false, the loader is hidden and a disconnected toast is shown
                // instead of sending the request.
                if(isNetworkAvailable()){
                    removeFriend();
                }else{
                    hideKPLoading();
                    ToastUtil.showNoNetworkToast(DeleteFriendActivity.this,getResources().getString(R.string.s_common_network_disconnected));
                }

            }
            @Override
            public void onClose() {
            }
        });
        dialogTypeBase1.show();
    }

    private void removeFriend(){
        mDeletePresenter.deleteFriend(easeUser);
        // The loader appears once the request is subscribed; showdeleteSucess or showError hides
        // it again.
        showKPLoading();
    }

    @Override
    public void showdeleteSucess(EaseUser mEaseUser) {
        // Local cleanup runs only after the server reports success, removing both the Boomoji
        // friend row and the contact row for this booid. It reads the activity's easeUser, the
        // same object the presenter passes back as mEaseUser.
        BoomDBManager.getInstance(BooMojiApplication.getAppContext()).deleteBoomojiFriend(easeUser.getBooid());
        BoomDBManager.getInstance(BooMojiApplication.getAppContext()).deleteContactByBooId(easeUser.getBooid());
        // Posted as sticky, so a friend list created after this screen closes still receives the
        // refresh.
        EventBus.getDefault().postSticky(new FriendListDoneEvent(true, 0));
        hideKPLoading();
        // RESULT_OK tells the caller that the friend was removed.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
    }

    @Override
    public void showError(Throwable e) {
        hideKPLoading();
        // Every failure shows the same "unable to refresh" toast whatever its cause, and the local
        // rows stay untouched.
        ToastUtil.showNoNetworkToast(DeleteFriendActivity.this,getResources().getString(R.string.s_common_unable_refresh));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the shared player is taken back if another screen used it while
        // this one was paused.
        initUnity();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded to the player.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    private void initUnity() {
        // Create the Unity Player
        mUnityPlayer = MyUnityPlayer.getInstance(this);

        // Detach the shared player from any previous parent before adding it here
        rlunity.removeAllViews();
        if (mUnityPlayer != null && mUnityPlayer.getParent() != null) {
            ((ViewGroup) mUnityPlayer.getParent()).removeView(mUnityPlayer);
        }
        rlunity.addView(mUnityPlayer);
        // Once the view is attached, the Home scene is requested.
        unityclass.getMunityclass().SetLoadScene("Home");
    }
}
