package com.telmetia.boomoji.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.phone.SettingPhoneCodeActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.widget.dialogwiget.DialogType1_wop;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 87 and 89 against the local back end: a phone number is bound only with the code sent to
 * it (SettingPhoneCodeActivity), and the home's update check (AppUpdate) shows the newer release's
 * dialog.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class PhoneAndUpdateServerTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void phoneIsBoundOnlyWithTheRightCode() throws Exception {
        ServerSession session = new ServerSession();
        session.signUp("jo_p", "jopass11", "13800000071");
        Intent intent = new Intent().putExtra("PhoneNumber", "13800000072");
        Activity page = Robolectric.buildActivity(SettingPhoneCodeActivity.class, intent).setup().get();
        ServerSession.idle();
        String code = ServerSession.lastCode("13800000072");
        assertNotNull(code);

        type(page, code.equals("0000") ? "1111" : "0000");
        TextView error = page.findViewById(R.id.tv_registercode_error);
        assertEquals(page.getString(R.string.s_wrong_verification_code), error.getText().toString());
        assertFalse(page.isFinishing());
        assertTrue(session.signIn("13800000071", "jopass11"));

        type(page, code);
        assertTrue(page.isFinishing());
        assertTrue(session.signIn("13800000072", "jopass11"));
    }

    @Test
    public void updateCheckShowsTheNewerRelease() throws Exception {
        SignedIn.newUser("upd_user", "13800000089");
        HomeStart.open();
        // data/app_releases.json: 1.1.0, newer than this build, an optional update
        ServerSession.until(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertTrue(dialog.isShowing());
        assertEquals("A new Boomoji", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("New outfits and home items.", ((TextView) dialog.findViewById(R.id.dialog_contact)).getText().toString());
    }

    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DialogType1_wop) {
                return dialog;
            }
        }
        return null;
    }

    private static void type(Activity page, String code) {
        int[] boxes = {R.id.et_registercode_yzm1, R.id.et_registercode_yzm2, R.id.et_registercode_yzm3, R.id.et_registercode_yzm4};
        for (int k = 3; k >= 0; k--) {
            ((EditText) page.findViewById(boxes[k])).setText("");
        }
        for (int k = 0; k < 4; k++) {
            ((EditText) page.findViewById(boxes[k])).setText(code.substring(k, k + 1));
        }
        ServerSession.idle();
    }
}
