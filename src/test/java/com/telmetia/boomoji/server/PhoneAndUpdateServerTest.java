/*
 * Two tests drive the app's screens under Robolectric against the back end: they set up accounts
 * and releases in its state first and check that state afterwards. The phone test goes through
 * e-mail sign-up, the friends hub, the number screen, a confirmation dialog and the code page, and
 * reads the sent code from the running back end through ServerSession.lastCode. The update test
 * adds a release map to the back end's releases list, launches the app, picks a gender and checks
 * the dialog that follows. Both tests wait for answers with Idle.until, and shown picks out the
 * visible dialog of a given class.
 */
package com.telmetia.boomoji.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.mobile.MobileContactsActivity;
import com.telmetia.boomoji.Friends.phone.SettingPhoneActivity;
import com.telmetia.boomoji.Friends.phone.SettingPhoneCodeActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.DialogTypeBase2;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.home.GenderActivity;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.user.email.SingUpEmailActivity;
import com.telmetia.boomoji.user.email.UgradeBooMojiActivity;
import com.telmetia.boomoji.widget.dialogwiget.DialogType1_wop;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Against the local back end: an account with no phone (signed up by e-mail) binds
 * one from the contacts page's number screen: a number another account holds is refused, a free
 * one is confirmed in a dialog and is bound only with the code sent to it. The launcher (Splash)
 * of a signed-up account reaches the home, whose update check shows the forced release the back
 * end has published, a dialog that can't be cancelled.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class PhoneAndUpdateServerTest {

    // The rule from ServerFriends applies to each test in this class, including the update test,
    // which never opens the friends hub.
    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    // A taken number and a free one are tried in turn, and then a wrong code and the right one, so
    // each refusal is seen before the success.
    @Test
    public void phoneIsBoundOnlyWithTheRightCode() {
        // a phone with a Chinese SIM: the number screen takes its country code (+86) from it
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso("cn");
        // This other account is given 13800000071, so the first number typed on the number screen
        // must be refused as already held.
        SignedIn.newUser("jo_phone", "13800000071");
        // the e-mail sign-up of the upgrade landing (nothing on the China build opens it)
        Robolectric.buildActivity(UgradeBooMojiActivity.class).setup().get().findViewById(R.id.btn_sign_up).performClick();
        SingUpEmailActivity email = SignedIn.next(SingUpEmailActivity.class);
        ((EditText) email.findViewById(R.id.input_text_email)).setText("amy.bind@example.com");
        email.findViewById(R.id.bt_continued).performClick();
        // Idle.until waits here because the dialog appears only after the continue click has been
        // handled; its second button is then pressed to go on.
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button2).performClick();
        SignedIn.account("amy_bind");
        // HomeStart.save keeps the home screen that firstStart returns after the girliv choice;
        // the phone binding starts from it.
        HomeActivity home = HomeStart.save(HomeStart.firstStart(R.id.girliv));

        // The mobile-contacts entry of the friends hub leads to the contacts page, and its setting
        // text opens the number screen.
        ServerFriends.hub(home).findViewById(R.id.mobile_contact_rl).performClick();
        HomeStart.tap(SignedIn.next(MobileContactsActivity.class).findViewById(R.id.text_friend_setting));
        SettingPhoneActivity numberPage = SignedIn.next(SettingPhoneActivity.class);
        EditText number = numberPage.findViewById(R.id.settingBindPhoneNumber);
        TextView numberError = numberPage.findViewById(R.id.registerBindPhoneError);
        number.setText("13800000071");
        HomeStart.tap(numberPage.findViewById(R.id.settingBindPhoneOk));
        // The error view is filled in only after the back end answers, so the test waits until the
        // view is shown and then compares its text.
        Idle.until(numberError::isShown);
        assertEquals(numberPage.getString(R.string.s_register_chongfu_phone), numberError.getText().toString());

        // 13800000072 belongs to no account, so this attempt goes on to the confirmation dialog.
        number.setText("13800000072");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen's own click gate
        HomeStart.tap(numberPage.findViewById(R.id.settingBindPhoneOk));
        Idle.until(() -> shown(DialogTypeBase2.class) != null);
        Dialog confirm = shown(DialogTypeBase2.class);
        // Only the end of the dialog text is compared: the +86 comes from the SIM country cn set
        // at the start, followed by a space and the typed number.
        assertTrue(((TextView) confirm.findViewById(R.id.dialog_contact)).getText().toString().endsWith("+86 13800000072"));
        // The first button confirms, and the code page opens.
        confirm.findViewById(R.id.dialog_button1).performClick();
        Activity codePage = SignedIn.next(SettingPhoneCodeActivity.class);
        // The code is sent only once the code page has opened, so lastCode can be null at first;
        // the test waits for it.
        Idle.until(() -> ServerSession.lastCode("13800000072") != null);
        String code = ServerSession.lastCode("13800000072");
        assertNotNull(code);

        // The wrong code differs from the real one by construction: if the back end sent 0000 the
        // test types 1111, otherwise 0000.
        type(codePage, code.equals("0000") ? "1111" : "0000");
        TextView error = codePage.findViewById(R.id.tv_registercode_error);
        Idle.until(() -> error.getText().toString().equals(codePage.getString(R.string.s_wrong_verification_code)));
        assertEquals(codePage.getString(R.string.s_wrong_verification_code), error.getText().toString());
        // After a wrong code the page shows the error and stays open.
        assertFalse(codePage.isFinishing());

        type(codePage, code);
        Idle.until(codePage::isFinishing);
        assertTrue(codePage.isFinishing());
        // The back end's record is looked up under the upper-case name, and its phone field now
        // holds the second number.
        assertEquals("13800000072", ServerState.user("AMY_BIND").get("phone"));
    }

    @Test
    public void launcherReachesTheHomeWhoseUpdateCheckForcesTheRelease() {
        // The account is set up first so that the launcher goes past sign-up to the home.
        SignedIn.newUser("upd_user", "13800000089");
        // a forced release, newer than this build (1.0.2), published on the back end
        Map<String, Object> release = new HashMap<>();
        release.put("platform", "android");
        release.put("package", "com.telmetia.boomojicn");
        release.put("version", "1.2.0");
        release.put("link", "market://details?id=com.telmetia.boomojicn");
        release.put("title", "A new Boomoji");
        release.put("btitle", "Update");
        release.put("content", "New outfits and home items.");
        // must set to true is what makes the dialog below impossible to cancel; title, content and
        // btitle reappear as the dialog's title, text and button.
        release.put("must", true);
        release.put("upgrade", true);
        // The release is appended to the back end's releases list before launch, so the home's
        // update check finds it.
        ServerState.<List<Map<String, Object>>>field("releases").add(release);
        Intent toUnity = SignedIn.launch();
        // The intent the launcher started has to target UnityInitactivity, which genderChoice then
        // takes to reach the gender screen.
        assertEquals(UnityInitactivity.class.getName(), toUnity.getComponent().getClassName());
        GenderActivity gender = HomeStart.genderChoice(toUnity);
        HomeStart.tap(gender.findViewById(R.id.boyiv));

        Idle.until(() -> shown(DialogType1_wop.class) != null);
        Dialog dialog = shown(DialogType1_wop.class);
        assertTrue(dialog.isShowing());
        // A forced release leaves no way to cancel the dialog.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("A new Boomoji", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("New outfits and home items.", ((TextView) dialog.findViewById(R.id.dialog_contact)).getText().toString());
        assertEquals("Update", ((TextView) dialog.findViewById(R.id.dialog_button1)).getText().toString());
    }

    /** The dialog of that type that is showing, or null. */
    private static Dialog shown(Class<? extends Dialog> type) {
        // The shadow's list can still hold dialogs that were dismissed, so each match is also
        // checked with isShowing; the first one still showing is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        // null means no such dialog is visible yet, which keeps the Idle.until calls above
        // waiting.
        return null;
    }

    private static void type(Activity page, String code) {
        // The four boxes are emptied from the last to the first, so a second entry does not land
        // on top of the first one's digits.
        int[] boxes = {R.id.et_registercode_yzm1, R.id.et_registercode_yzm2, R.id.et_registercode_yzm3, R.id.et_registercode_yzm4};
        for (int k = 3; k >= 0; k--) {
            ((EditText) page.findViewById(boxes[k])).setText("");
        }
        SignedIn.typeCode(page, code);
        // Idling the main looper runs whatever the typing posted, so the page's check has started
        // before the caller waits on its outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
