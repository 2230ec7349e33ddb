/*
 * Tests the upgrade landing in its two modes, each built by open from an explicit intent. Without
 * the login extra, sign-up goes through the e-mail page and its confirmation dialog to account
 * creation, checked against the user the back end stored. With INTENT_URL_LOGIN_COUNT set, the
 * page names the account created just before it, and its button starts the Unity screen and
 * finishes the page. Both tests leave the remaining flow steps to SignedIn and read the back end's
 * records through ServerState.
 */
package com.telmetia.boomoji.user.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The "upgrade" landing (on the China build no code opens it: started by intent, as
 * its manifest entry allows). Its sign-up goes to the e-mail sign-up, where a free address,
 * confirmed, leads to the account page and an account the back end keeps with that address; in
 * log-in mode it names the saved account and goes into the app.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class UpgradePageTest {

    // Runs the activity through setup, so its views exist and can be found and clicked as soon as
    // this returns.
    private static UgradeBooMojiActivity open(Intent intent) {
        return Robolectric.buildActivity(UgradeBooMojiActivity.class, intent).setup().get();
    }

    @Test
    public void signsUpByEmail() {
        Application app = RuntimeEnvironment.getApplication();
        open(new Intent(app, UgradeBooMojiActivity.class)).findViewById(R.id.btn_sign_up).performClick();
        SingUpEmailActivity email = SignedIn.next(SingUpEmailActivity.class);
        ((EditText) email.findViewById(R.id.input_text_email)).setText("amy.mail@example.com");
        email.findViewById(R.id.bt_continued).performClick();
        // The confirmation dialog appears asynchronously, so the test waits until the latest
        // dialog both exists and is showing before reading it.
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog shows the typed address in capitals, and only its start is compared, so any
        // text after the address does not matter.
        assertTrue(((TextView) confirm.findViewById(R.id.dialog_contact)).getText().toString().startsWith("AMY.MAIL@EXAMPLE.COM"));
        confirm.findViewById(R.id.dialog_button2).performClick();

        String booid = SignedIn.account("amy_mail");
        assertEquals("AMY.MAIL@EXAMPLE.COM", ServerState.user("AMY_MAIL").get("email"));
        // String.valueOf lets the stored booid be compared with the returned String whatever type
        // the server map holds it as.
        assertEquals(booid, String.valueOf(ServerState.user("AMY_MAIL").get("booid")));
        assertTrue(PreferenceManager.getInstance().getLoginState());
    }

    @Test
    public void logInModeNamesTheAccountAndGoesIntoTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.newUser("upgrader", "13800138010");
        UgradeBooMojiActivity page = open(new Intent(app, UgradeBooMojiActivity.class)
                .putExtra(UgradeBooMojiActivity.INTENT_URL_LOGIN_COUNT, UgradeBooMojiActivity.INTENT_URL_LOGIN_COUNT));
        // The label carries the username of the account created above, in capitals.
        assertEquals("Boo account: UPGRADER", ((TextView) page.findViewById(R.id.text_boo_account)).getText().toString());

        page.findViewById(R.id.btn_sign_up).performClick();
        // Idling runs the work the click posted, so the next started activity is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UnityInitactivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
