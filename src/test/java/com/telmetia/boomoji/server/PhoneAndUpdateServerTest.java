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
import android.widget.EditText;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.phone.SettingPhoneCodeActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.widget.dialogwiget.DialogType1_wop;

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

    @Test
    public void phoneIsBoundOnlyWithTheRightCode() {
        SignedIn.newUser("jo_phone", "13800000071");
        Intent intent = new Intent().putExtra("PhoneNumber", "13800000072");
        Activity page = Robolectric.buildActivity(SettingPhoneCodeActivity.class, intent).setup().get();
        Idle.until(() -> ServerSession.lastCode("13800000072") != null);
        String code = ServerSession.lastCode("13800000072");
        assertNotNull(code);

        type(page, code.equals("0000") ? "1111" : "0000");
        TextView error = page.findViewById(R.id.tv_registercode_error);
        Idle.until(() -> error.getText().toString().equals(page.getString(R.string.s_wrong_verification_code)));
        assertEquals(page.getString(R.string.s_wrong_verification_code), error.getText().toString());
        assertFalse(page.isFinishing());

        type(page, code);
        Idle.until(page::isFinishing);
        assertTrue(page.isFinishing());
        SignedIn.logIn("13800000072"); // the new number signs in
    }

    @Test
    public void updateCheckShowsTheNewerRelease() {
        SignedIn.newUser("upd_user", "13800000089");
        HomeStart.open();
        // data/app_releases.json: 1.1.0, newer than this build, an optional update
        Idle.until(() -> updateDialog() != null);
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
        shadowOf(Looper.getMainLooper()).idle();
    }
}
