package com.telmetia.boomoji.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.search.data.FriendRequest;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.LoginActivity;
import com.telmetia.boomoji.activity.MainActivity;
import com.telmetia.boomoji.activity.RegisterEmailActivity;
import com.telmetia.boomoji.activity.SplashActivity;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.user.BoomojiGuideActivity;
import com.telmetia.boomoji.user.acceptcode.PhoneCodeActivity;
import com.telmetia.boomoji.user.account.AccountActivity;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.phone.PhoneRegisterActivity;
import com.telmetia.boomoji.user.school.CongratulateActivity;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.sign.SignInActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.pubnubsdk.ImGenericFramework;
import com.telmetia.pubnubsdk.type.IMConfiguration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * A user signed up on the running back end in the app, as a user does it: the landing page's sign
 * up, the phone number, the SMS code (from the SMS stand-in's log), then username and password on
 * the account page, then the welcome screen, which moves on to the app's start (UnityInitactivity,
 * not opened here); or an account signed up so that logs in again on the sign-in page. The app
 * then holds a token the back end accepts.
 */
public final class SignedIn {

    public static final String PASSWORD = "secret12";

    private SignedIn() {
    }

    /** username: 6 or more letters, as the account page requires. */
    public static String newUser(String username, String phone) {
        List<ActivityController<?>> pages = verifyPhone(phone);
        String booid = account(username);
        // the welcome screen opened the app's start in a cleared task, so the sign-up's screens go away
        pages.forEach(ActivityController::destroy);
        return booid;
    }

    /**
     * The landing page's sign up, the phone number and the SMS code (from the SMS stand-in's log),
     * after which the app opens the account page. Returns the screens opened.
     */
    public static List<ActivityController<?>> verifyPhone(String phone) {
        ActivityController<BoomojiGuideActivity> landing = Robolectric.buildActivity(BoomojiGuideActivity.class).setup();
        landing.get().findViewById(R.id.btn_sign_up).performClick();
        ActivityController<PhoneRegisterActivity> phonePage = screen(PhoneRegisterActivity.class);
        ((EditText) phonePage.get().findViewById(R.id.input_text_phone)).setText(phone);
        phonePage.get().findViewById(R.id.bt_continue).performClick();

        ActivityController<PhoneCodeActivity> codePage = screen(PhoneCodeActivity.class);
        String code = null;
        for (ShadowLog.LogItem sms : ShadowLog.getLogsForTag("SMSSDK")) {
            if (sms.msg.contains(" " + phone + ": ")) code = sms.msg.substring(sms.msg.length() - 4);
        }
        typeCode(codePage.get(), code);
        return Arrays.asList(landing, phonePage, codePage);
    }

    /** The four digits of a code typed into the four boxes of a code page. */
    public static void typeCode(Activity page, String code) {
        int[] boxes = {R.id.et_registercode_yzm1, R.id.et_registercode_yzm2, R.id.et_registercode_yzm3, R.id.et_registercode_yzm4};
        for (int i = 0; i < 4; i++) {
            ((EditText) page.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    /**
     * The account page that the app opens after a verified phone number or e-mail: username and
     * password, then the welcome screen. Returns the booid.
     */
    public static String account(String username) {
        register(username);
        next(CongratulateActivity.class);
        // the welcome screen moves on to the app's start after 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        opened(UnityInitactivity.class);
        return PreferenceManager.getInstance().getRegisterBooId();
    }

    /** The account page the app opened, sent with that username and the password. */
    public static AccountActivity register(String username) {
        AccountActivity page = next(AccountActivity.class);
        ((EditText) page.findViewById(R.id.user_name)).setText(username);
        ((EditText) page.findViewById(R.id.user_password)).setText(PASSWORD);
        page.findViewById(R.id.loading_button).performClick();
        return page;
    }

    /** The sign-in page, opened from the landing page's log-in choices. */
    public static ActivityController<SignInActivity> signInPage() {
        BoomojiGuideActivity landing = Robolectric.buildActivity(BoomojiGuideActivity.class).setup().get();
        landing.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment choices = (DialogFragment) landing.getFragmentManager().findFragmentByTag("OK");
        ((ViewGroup) choices.getView()).getChildAt(0).performClick();
        return screen(SignInActivity.class);
    }

    /** An account signed up here logs in again on the sign-in page, which moves on to the app's start. */
    public static void logIn(String username) {
        ActivityController<SignInActivity> page = signInPage();
        ((EditText) page.get().findViewById(R.id.user_name)).setText(username);
        ((EditText) page.get().findViewById(R.id.user_password)).setText(PASSWORD);
        page.get().findViewById(R.id.loading_button).performClick();
        opened(UnityInitactivity.class);
        page.destroy();
    }

    /** The screen the app opens next, once the background work of the one before has answered. */
    public static <T extends Activity> T next(Class<T> screen) {
        return screen(screen).get();
    }

    private static <T extends Activity> ActivityController<T> screen(Class<T> screen) {
        return Robolectric.buildActivity(screen, opened(screen)).setup();
    }

    private static Intent opened(Class<? extends Activity> screen) {
        Idle.until(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return intent != null && screen.getName().equals(intent.getComponent().getClassName());
        });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("the app opened " + intent + ", not " + screen.getSimpleName());
        }
        return intent;
    }

    /** The signed-in user follows (asks, or accepts) another, as the profile page does. */
    public static void follow(String otherUsername) {
        FriendRequest request = new FriendRequest();
        request.setMsg("Accept");
        request.setOtherusername(otherUsername);
        RequestData data = new RequestData();
        data.setData(KeyAes.encode("YOUR_AES_KEY", JSON.toJSONString(request)));
        new UserService().getUserApi().relationShipFollow(data).blockingFirst();
    }

    /**
     * The legacy e-mail screens (with server.BackEnd running): an account signed up on the legacy
     * sign-up, which opens the legacy home, then logged in on the legacy log-in, which opens it
     * again: that legacy home (MainActivity), returned.
     */
    public static MainActivity legacyLogIn(String email) {
        // granted at install on a device; without them the legacy home exits the process
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        RegisterEmailActivity signUp = Robolectric.buildActivity(RegisterEmailActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.et_reg_username)).setText(email);
        ((EditText) signUp.findViewById(R.id.et_reg_password)).setText(PASSWORD);
        signUp.findViewById(R.id.btn_reg_sign_up).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_yes).performClick();
        opened(MainActivity.class);
        LoginActivity logIn = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) logIn.findViewById(R.id.et_login_username)).setText(email);
        ((EditText) logIn.findViewById(R.id.et_login_password)).setText(PASSWORD);
        logIn.findViewById(R.id.btn_log_in).performClick();
        return next(MainActivity.class);
    }

    /**
     * The app's launcher (Splash) as the platform starts it, with the permissions granted at
     * install: the intent of the screen it opens next.
     */
    public static Intent launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens opened before
        }
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The IM layer of the signed-in account as the non-China build's application sets it up
     * (BooMojiApplication.initIm), so its chat goes over PubNub to the back end's chat route; the
     * PubNub keys, which the first commit does not carry, are any the route takes.
     */
    public static void imOverPubNub() {
        IMConfiguration configuration = new IMConfiguration();
        configuration.setChina(false);
        configuration.setBooid(PreferenceManager.getInstance().getRegisterBooId());
        configuration.setAccessToken(PreferenceManager.getInstance().getAccessToken());
        configuration.setPublishKey("pub-key");
        configuration.setSubscribeKey("sub-key");
        ImGenericFramework.getInstance().init(RuntimeEnvironment.getApplication(), configuration);
    }
}
