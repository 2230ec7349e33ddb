/*
 * Shows the result screen after two users bump. It reads the other user's profile as JSON from the
 * launching intent and fires the add-friend request through BoomojiBumpPresenter. It then plays a
 * ribbon, a vibration and two avatars sliding toward each other. When the presenter reports
 * success, the friend is written into the local contact database, the matching invite row is
 * marked as added, and a sticky friend-list event is posted. The screen closes when the OK image
 * is tapped, on back, or when the user returns after sending the app to the background.
 */
package com.telmetia.boomoji.Friends.bump;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.event.FriendListDoneEvent;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.util.GlideCircleTransform;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.user.usermodel.BaseModel;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BumpSucessActivity extends BaseActivityLogin implements BoomojiBumpContract.View{

    private BoomojiBumpPresenter mPresenter;
    /**
     * The friend parsed from the intent stays null when no JSON extra was passed, and
     * showAddFriendSucess checks for that before saving anything.
     */
    private SchoolFriendInfo userInfo;
    @BindView(R.id.guideline7)
    Guideline guideline7;
    @BindView(R.id.guideline6)
    Guideline guideline6;
    @BindView(R.id.iv_my_icon)
    ImageView ivMyIcon;
    @BindView(R.id.iv_friend_icon)
    ImageView ivFriendIcon;
    @BindView(R.id.iv_content)
    ConstraintLayout ivContent;
    @BindView(R.id.tv_bump_ok)
    ImageView tvBumpOk;
    @BindView(R.id.image_guide_friend)
    SimpleDraweeView image_guide_friend;
    @BindView(R.id.lav_ribbon)
    LottieAnimationView lavRibbon;
    /**
     * Set by onStop only while the app is in the background, so that onResume closes the screen
     * once the user comes back.
     */
    private boolean isActived = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bump_sucess);
        ButterKnife.bind(this);
        // An alpha of 0 gives a fully transparent status bar.
        showStatusBar(Color.argb(0, 0, 0, 0));
        setSwipeBackEnable(false);
        mPresenter = new BoomojiBumpPresenter(this);
        initData();

    }



    private void initData() {

        DipperStatisticsHelper.eventEntreBump("Boomoji_add_friends");

        String lastUserJson = getIntent().getStringExtra(BoomojiBumpActivity.BOOMOJI_BUMP);
        // Only a non-empty extra starts the friend request. Without one, the else branch shows the
        // user's own avatar in both circles and no request is sent.
        if(lastUserJson!=null&&!lastUserJson.equals("")){
            userInfo = BaseModel.getGson().fromJson(lastUserJson.toString(), SchoolFriendInfo.class);

            String ava = BooMojiApplication.getLocalData().getString(Constant.USERAVART);
            setUserAvatar(BooMojiApplication.getAppContext(), ava, ivMyIcon);

            // This expects at least one entry in getData(). The friend's moji icon is preferred;
            // for example, a null moji or an empty icon string falls back to the plain avatar URL.
            String iconurl =  userInfo.getData().get(0).getMoji()!=null&&userInfo.getData().get(0).getMoji().getIcon()!=null&& !TextUtils.isEmpty(userInfo.getData().get(0).getMoji().getIcon())? userInfo.getData().get(0).getMoji().getIcon():userInfo.getData().get(0).getAvatar();
            setUserAvatar(this, iconurl, ivFriendIcon);
            if (userInfo != null) {
                loadInviteFriend(image_guide_friend);
                String hello = "";
                String name = PreferenceManager.getInstance().getRegisterUsername();
                // The nickname wins over the username for the greeting and the request name. With
                // username "ann01" and nickname "Ann", both use "Ann"; with an empty nickname,
                // both use "ann01".
                String remark_name = PreferenceManager.getInstance().getRegisterNickname();
                String nameTip = getResources().getString(R.string.s_var_add_hello_msg, name);
                if (remark_name != null && remark_name.length() > 0) {
                    nameTip = getResources().getString(R.string.s_var_add_hello_msg, remark_name);
                }
                hello = nameTip;


                Follow follow = new Follow();
                follow.setUsername(userInfo.getData().get(0).getUsername());
                follow.setMsg(hello);
                follow.setBooid(userInfo.getData().get(0).getBooid());
                follow.setRequestName(name);
                if (remark_name != null && remark_name.length() > 0) {
                    follow.setRequestName(remark_name);
                }
                // Starts the network call; its success path ends in showAddFriendSucess, which
                // stores the contact.
                mPresenter.addBoomojiFriend(follow,userInfo);
                lavRibbon.setVisibility(View.VISIBLE);

                TipHelper.Vibrate(BumpSucessActivity.this,300);
                lavRibbon.playAnimation();
                // The repeat count is set right after playback starts, and its large value keeps
                // the ribbon replaying for as long as the screen is open.
                lavRibbon.setRepeatCount(100000);
                showViewUp();
                showViewUpDown();

            }
        }else {

            String ava = BooMojiApplication.getLocalData().getString(Constant.USERAVART);
            setUserAvatar(BooMojiApplication.getAppContext(), ava, ivMyIcon);
            setUserAvatar(BooMojiApplication.getAppContext(), ava, ivFriendIcon);
        }
    }

    /**
     * Slides the friend's avatar in from the right and then nudges it, mirroring showViewUpDown
     * for the user's own avatar.
     */
    private void showViewUp() {
        ivFriendIcon.setVisibility(View.VISIBLE);
        // translationX runs from 1500 px off to the right back to the icon's laid-out position.
        ObjectAnimator out = ObjectAnimator.ofFloat(ivFriendIcon, "translationX", 1500, 0);
        out.setDuration(500);

        ObjectAnimator up = ObjectAnimator.ofFloat(ivFriendIcon, "translationX", 0, 50);
        up.setDuration(50);
        // A repeat count of 1 makes the 0-to-50 nudge play twice.
        up.setRepeatCount(1);

        ObjectAnimator down = ObjectAnimator.ofFloat(ivFriendIcon, "translationX", -50, 0);
        out.setDuration(10);


        AnimatorSet animator = new AnimatorSet();
        // The three animations run one after another: out, then up, then down.
        animator.playSequentially(out, up, down);// 顺序执行
        // A duration set on the set is applied to every child animation it plays.
        animator.setDuration(700);
        animator.start();



    }

    private void showViewUpDown() {
        ivMyIcon.setVisibility(View.VISIBLE);
        // Mirror of showViewUp: the user's own icon enters from 1500 px to the left and is nudged
        // to -50.
        ObjectAnimator out = ObjectAnimator.ofFloat(ivMyIcon, "translationX", -1500, 0);
        out.setDuration(500);

        ObjectAnimator up = ObjectAnimator.ofFloat(ivMyIcon, "translationX", 0, -50);
        up.setDuration(50);
        up.setRepeatCount(1);

        ObjectAnimator down = ObjectAnimator.ofFloat(ivMyIcon, "translationX", -50, 0);
        out.setDuration(10);


        AnimatorSet animator = new AnimatorSet();
        animator.playSequentially(out, up, down);// 顺序执行
        animator.setDuration(700);
        animator.start();

    }

    @OnClick(R.id.tv_bump_ok)
    public void onClick() {
        // RESULT_OK tells the launching screen that the bump finished normally.
        setResult(Activity.RESULT_OK);

        finish();
    }

    @Override
    public void onBackPressed() {

        // Finishes without setting a result, so the caller gets the default RESULT_CANCELED.
        finish();

    }

    /**
     * Loads a circular avatar with Glide. Any null or empty URL, and any exception thrown while
     * building the request, falls back to the bundled default avatar. Load failures after that
     * point show the same drawable through error().
     */
    private void setUserAvatar(Context context, String url, ImageView view) {
        view.setVisibility(View.VISIBLE);
        if (view != null && url != null && !url.equals("")) {
            try {
                Glide.with(context).load(url)
                        .transform(new GlideCircleTransform(context, 1, context.getResources().getColor(R.color.white)))
                        .error(R.drawable.boomoji_me_avatar).placeholder(R.drawable.boomoji_me_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
            } catch (Exception e) {
                Glide.with(context).load(R.drawable.boomoji_me_avatar).into(view);
            }
        } else {
            Glide.with(context).load(R.drawable.boomoji_me_avatar).into(view);
        }
    }

    /**
     * Lookup results and errors are ignored; this screen reacts only to a successful add.
     */
    @Override
    public void showBoomojiUser(SchoolFriendInfo userInfo) {
    }

    @Override
    public void showBoomojiUserError(Throwable throwable) {
    }

    @Override
    public void showAddFriendError(Throwable throwable) {
    }

    @Override
    public void showAddFriendSucess() {
        // Runs only when the intent carried a friend. Just the first data entry is stored.
        if(userInfo!=null&&userInfo.getData()!=null&&userInfo.getData().get(0)!=null){
            runAcceptIm(userInfo.getData().get(0));
        }

    }
    /**
     * Writes the bumped user into the local contact table as a friend, then updates that user's
     * invite-message row to the added status. The row read first only decides whether isJsonChange
     * is set.
     */
    private void runAcceptIm(SchoolFriendInfo.DataBean dataBean){

        EaseUser easeUser = BoomDBManager.getInstance(BooMojiApplication.mContext).getUserInfo(dataBean.getBooid());
        //要存入数据据的数据
        LOGUtils.LOGE("handleAcceptFriend ......addWhoInvitedMe follow data= runAcceptIm" + "");
        EaseUser user1 = new EaseUser(dataBean.getUsername());
        user1.setNickname(dataBean.getNickname());
        user1.setBooid(dataBean.getBooid());
        user1.setAvatar(dataBean.getAvatar());
        user1.setUsername(dataBean.getUsername());
        user1.setHaveMsg(1);

        // Display-name precedence is remark name, then nickname, then username; the local variable
        // names do not match the getters they hold. Example: remark "", nickname "Ann", username
        // "ann01" gives "Ann".
        String remakrName = "";
        String userName = dataBean.getRemarkName();
        String nickName = dataBean.getUsername();
        String booName = dataBean.getNickname();
        if (userName != null && !userName.equals("")) {
            remakrName = userName;
        } else if (booName != null && !booName.equals("")) {
            remakrName = booName;
        } else if (nickName != null && !nickName.equals("")) {
            remakrName = nickName;
        }

        user1.setIs_boo(1);
        user1.setBooname(remakrName);
        user1.setRemarkName(dataBean.getRemarkName());
        user1.setReMsgNumber(0);
        user1.setUserType(1);
        user1.setIsFriend(1);
        user1.setIs_new_friend(0);
        if (easeUser == null) {
            // isJsonChange is flagged only when no contact with this booid existed before.
            user1.setIsJsonChange(1);
        }
        user1.setLast_msg_time(System.currentTimeMillis() + "");
        user1.setIs_boomoji_greating_lasttime(System.currentTimeMillis() + "");
        user1.setInMyContacts(true);
        user1.setBeInContacts(true);
        user1.setSchoolId(dataBean.getNewSchooleId());
        user1.setNewSchoolGrandYear(dataBean.getNewSchoolGrandYear());
        user1.setSex(dataBean.getSex());
        user1.setSchoolName(dataBean.getNewSchoolName());
        user1.setSignature(dataBean.getBio());


        if (dataBean.getMoji() != null) {
        user1.getMoji().setChat_standard_url(dataBean.getMoji().getChat_standard_url());
        user1.getMoji().setIcon(dataBean.getMoji().getIcon());
        // The active, big and standard "me" URLs all take the source's me_standard_url. This step
        // and the streaks copy below run only when the source has moji and bj_streaks objects.
        user1.getMoji().setMe_active_url(dataBean.getMoji().getMe_standard_url());
        user1.getMoji().setMe_bigstandard_url(dataBean.getMoji().getMe_standard_url());
        user1.getMoji().setMe_standard_url(dataBean.getMoji().getMe_standard_url());
        user1.getMoji().setSelfie(dataBean.getMoji().getSelfie());
        user1.getMoji().setAvatar_3d_base64(dataBean.getMoji().getAvatar_3d_base64());
        }

        if (dataBean.getBj_streaks() != null) {
        user1.getBjStreaksBean().setHome(dataBean.getBj_streaks().getHome());
        user1.getBjStreaksBean().setGreeting(dataBean.getBj_streaks().getGreeting());
        }


        LOGUtils.LOGE("handleAcceptFriend ......addWhoInvitedMe follow data= runAcceptIm" + dataBean.getUsername());
        Logger.d("开始开始保存accpet 数据,"+"booid="+dataBean.getBooid()+":name="+dataBean.getUsername());
        // The contact row is saved before the invite row is updated, so a friend-list refresh
        // triggered by the event finds both.
        BoomDBManager.getInstance(BooMojiApplication.mContext).saveContact(user1);
        Logger.d("结束保存accpet 数据,"+"booid="+dataBean.getBooid()+":name="+dataBean.getUsername());
        ContentValues values = new ContentValues();
        values.put("inMyContacts", dataBean.isInMyContacts() ? 1 : 0);
        values.put("beInContacts", dataBean.isBeInContacts() ? 1 : 0);
        values.put("msg_time", "1000");
        values.put("isPushed", 1);
        values.put("delete_time", System.currentTimeMillis());
        // The status column stores the enum's ordinal, so reordering InviteMesageStatus would
        // change what stored rows mean.
        values.put("status", InviteMessage.InviteMesageStatus.ADDED.ordinal());
        // The friend-list event that follows is posted as sticky, so subscribers that register
        // later still receive it.
        BoomDBManager.getInstance(BooMojiApplication.mContext).updateMessageBooid(dataBean.getBooid(), values);
        //添加进入了通讯录；
        EventBus.getDefault().postSticky(new FriendListDoneEvent(true,0));

    }
    private void loadInviteFriend(SimpleDraweeView simpleDraweeView) {
        try {
            simpleDraweeView.setVisibility(View.VISIBLE);
            ImageRequest req = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res://" + getPackageName() + "/" + R.drawable.addfriend_adddone_guide))
                    .build();
            PipelineDraweeController ctrl = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(req).setAutoPlayAnimations(true).build();
            simpleDraweeView.setController(ctrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // A stop while the app is still in the foreground, such as opening another screen of this
        // app, does not arm the close-on-return flag.
        if (!isAppOnForeground()) {
            isActived = true;
            LOGUtils.LOGE("isActived==onStop=" + isActived);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before finishing so that the close happens only once.
        if (isActived) {
            isActived = false;
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Reports whether a running process named after this package has IMPORTANCE_FOREGROUND. A null
     * process list counts as not in the foreground.
     */
    @Override
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        android.app.ActivityManager activityManager = (android.app.ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        // Returns at the first process that matches both name and importance; a match on name
        // alone is not enough.
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
