/*
 * Starts the app's screens with explicit Intents. Each jump method builds an Intent for one
 * activity, adds any extras under string keys and starts it. Most then call
 * overridePendingTransition to pick a slide animation. Most methods that take a Context cast it to
 * Activity for the transition or for startActivityForResult, so callers must pass an Activity.
 * Three methods start for a result. That result comes back to the caller's onActivityResult under
 * request code PermissionBaseUtil.PremissionSetting, BooAlbumActivity.REQUEST_SCAN or 1001.
 */
package com.telmetia.boomoji.Friends.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.FriendsAllActivity;
import com.telmetia.boomoji.Friends.addfriends.AddFriendsActivity;
import com.telmetia.boomoji.Friends.anony.AnonymousContactsActivity;
import com.telmetia.boomoji.Friends.bump.BoomojiBumpActivity;
import com.telmetia.boomoji.Friends.bump.BumpSucessActivity;
import com.telmetia.boomoji.Friends.contacts.ContactsActivity;
import com.telmetia.boomoji.Friends.delete.DeleteFriendActivity;
import com.telmetia.boomoji.Friends.friendhome.FriendsHomeActivity;
import com.telmetia.boomoji.Friends.mobile.BoomojiOpenContactsActivity;
import com.telmetia.boomoji.Friends.newfriend.NewFriendsActivity;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.games.ChallengeGameActivity;
import com.telmetia.boomoji.greeting.play.GreetingPlayActivity;
import com.telmetia.boomoji.me.ProfileShowActivity;
import com.telmetia.boomoji.me.setting.code.BooCodeActivity;
import com.telmetia.boomoji.me.setting.code.QrCodeActivity;
import com.telmetia.boomoji.me.setting.code.album.BooAlbumActivity;

public class PageJumpUtil {


    /**
     * Extra key under which jumpProfileShowActivity stores the OpenType name.
     */
    public static final String OPEN_TYPE_PROFILSHOW = "open_profile_show";
    /**
     * Extra key for the friend name, shared by jumpGreetingPlayActivity and
     * jumpGreetingShowActivity.
     */
    public static final String OPEN_TYPE_FRIEND_INFO = "friend_show_name";

    /**
     * 进入朋友主页
     */
    public static final String OPEN_FRIEND_HOME = "friend_show_visit";

    /**
     * Public, non-final statics: any caller can change them, and every other reader then sees the
     * new value.
     */
    public static int CLICK_TIME = 1500;
    public static long mLastClickTime = 0;

    /**
     * 跳转到系统应用管理界面
     *
     * @param context Activity
     */
    public static void jumpAppDetailSetting(Context context) {
        // context must be an Activity, because the result is requested through a cast below; any
        // other Context type throws ClassCastException.
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens the settings page for this app. The result arrives in
        // onActivityResult with request code PremissionSetting.
        i.setData(Uri.parse("package:" + context.getPackageName()));
        ((Activity)context).startActivityForResult(i,PermissionBaseUtil.PremissionSetting);
    }

    /**
     * 页面跳转
     * 个人信息展示界面
     */
    public static void jumpProfileShowActivity(Context context, String booId, String userName, String nickName,
                                               int type, int messageCount, int isBoo, OpenType openType) {
        // Each value goes under a literal key, so a receiver must use the same spelling, case
        // included, to read it back; type, messageCount and isBoo are stored as int extras.
        Intent intent = new Intent(context, ProfileShowActivity.class);
        intent.putExtra("booid", booId);
        intent.putExtra("username", userName);
        intent.putExtra("nickname", nickName);
        intent.putExtra("type", type);
        intent.putExtra("messageCount", messageCount);
        intent.putExtra("isBoo", isBoo);
        // Enum toString returns the constant name, so OpenType.scan_camera is stored as
        // "scan_camera"; a null openType throws NullPointerException here, before anything starts.
        intent.putExtra(OPEN_TYPE_PROFILSHOW, openType.toString());
        // overridePendingTransition must come right after startActivity to apply to this
        // transition; the new screen slides in from the right while the current one slides out to
        // the left.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }

    /**
     * 跳转到 保存到动态详情
     *
     * @param context
     * @param friendName
     */
    public static void jumpGreetingPlayActivity(Context context, String friendName) {
        // Only this screen enters from the bottom instead of sliding in from the right.
        Intent intent = new Intent(context, GreetingPlayActivity.class);
        intent.putExtra(OPEN_TYPE_FRIEND_INFO, friendName);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);
    }
    /**
     * 跳转朋友主界面
     *
     * @param context
     * @param friendName
     */
    public static void jumpGreetingShowActivity(Context context, String friendName) {
        // Uses the same friend-name extra as jumpGreetingPlayActivity but opens
        // FriendsHomeActivity with the side slide.
        Intent intent = new Intent(context, FriendsHomeActivity.class);
        intent.putExtra(OPEN_TYPE_FRIEND_INFO, friendName);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }
    /**
     * This method and the ones after it, up to jumpFriendsAllActivity, pass no extras and all use
     * the same right-to-left slide.
     */
    public static void jumpAddFriendActivity(Context context) {
        Intent intent = new Intent(context, AddFriendsActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }
    public static void jumpOpenContactActivity(Context context) {
        Intent intent = new Intent(context, BoomojiOpenContactsActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }
    public static void jumpLoveLetter(Context context){
        Intent intent = new Intent(context, AnonymousContactsActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }
    public static void jumpFriends(Context context){
        Intent intent = new Intent(context, ContactsActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }
    public static void jumpBumpActivity(Context context){
        Intent intent = new Intent(context, BoomojiBumpActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }
    /**
     * Opens the same BooCodeActivity as jumpBooCodeActivity below, but with the slide animation
     * and without FLAG_ACTIVITY_CLEAR_TOP.
     */
    public static void jumpBoocodeActivity(Context context){
        Intent intent = new Intent(context, BooCodeActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }
    public static void jumpBumpSucessActivity(Context context){
        Intent intent = new Intent(context, BumpSucessActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }
    public static void jumpFriendsAllActivity(Context context){
        Intent intent = new Intent(context, FriendsAllActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }
    /**
     * Takes an Activity, so no cast is needed. With FLAG_ACTIVITY_CLEAR_TOP, if BooCodeActivity
     * already runs in this task, the activities above it are closed. setFlags replaces any flags
     * set before, and the default transition is used.
     */
    public static void jumpBooCodeActivity(Activity activity){
        Intent intent = new Intent(activity, BooCodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
    /**
     * Same launch rules as jumpBooCodeActivity, applied to QrCodeActivity.
     */
    public static void jumpQrCodeActivity(Activity activity){
        Intent intent = new Intent(activity, QrCodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
    public static void jumpBooAlbumActivity(Activity activity){
        Intent intent = new Intent(activity, BooAlbumActivity.class);
        // The result comes back to this activity's onActivityResult with request code
        // BooAlbumActivity.REQUEST_SCAN.
        activity.startActivityForResult(intent, BooAlbumActivity.REQUEST_SCAN);
    }
    public static void jumpNewFriendsActivity(Context context){
        Intent intent = new Intent(context, NewFriendsActivity.class );
        context.startActivity(intent);
         ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }
    /**
     * The user is sent as a fastjson JSON string, so the receiver must parse it back into an
     * EaseUser. The result returns under request code 1001, and the current screen leaves with
     * alpha_normal rather than a slide.
     */
    public static void jumpUserProfileMoreActivity(Context context , EaseUser user){
            Intent intent = new Intent(context, DeleteFriendActivity.class);
            intent.putExtra("user", JSON.toJSONString(user));
            ((Activity) context).startActivityForResult(intent, 1001);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.alpha_normal);
    }
    /**
     * Unlike the other Context-taking methods, this one neither casts to Activity nor overrides
     * the transition, and its icon and name extras are sent empty.
     */
    public static void jumpChallengeGameActivity(Context context,String gameId){
        Intent intent = new Intent(context, ChallengeGameActivity.class);
        intent.putExtra("gameid", gameId);
        intent.putExtra("gameicon", "");
        intent.putExtra("gameName", "");
        context.startActivity(intent);
    }

}
