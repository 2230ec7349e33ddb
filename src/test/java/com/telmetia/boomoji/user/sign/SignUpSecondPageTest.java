package com.telmetia.boomoji.user.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.account.AccountActivity;
import com.telmetia.boomoji.user.phone.PhoneRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The second sign-up page (no code opens it: started by intent, as its manifest entry
 * allows). Its sign-up sheet offers phone (Account Kit, a service that is shut down) or e-mail; the
 * e-mail row opens the sign-up page in e-mail mode, and a free address, confirmed, leads to the
 * account page and an account the back end keeps with that address.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class SignUpSecondPageTest {

    @Test
    public void emailRowSignsUpWithTheAddress() {
        confirmAddress("ben.mail@example.com");
        SignedIn.account("ben_mail");
        assertEquals("BEN.MAIL@EXAMPLE.COM", ServerState.user("BEN_MAIL").get("email"));
    }

    /** A name that is taken first, then a free one: the account still keeps the address. */
    @Test
    public void theAddressStaysAfterATakenName() {
        SignedIn.newUser("gina_taken", "13800138090");
        confirmAddress("gina@example.com");
        AccountActivity page = SignedIn.register("gina_taken");
        TextView error = page.findViewById(R.id.login_password_error);
        Idle.until(() -> error.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button's double-tap gate
        ((EditText) page.findViewById(R.id.user_name)).setText("gina_free");
        page.findViewById(R.id.loading_button).performClick();
        Idle.until(() -> ServerState.user("GINA_FREE") != null);
        assertEquals("GINA@EXAMPLE.COM", ServerState.user("GINA_FREE").get("email"));
    }

    /** From the second sign-up page's e-mail row: the address typed and confirmed as right. */
    private static void confirmAddress(String address) {
        SignUpActivity page = Robolectric.buildActivity(SignUpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)).setup().get();
        page.findViewById(R.id.btn_sign_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) page.getFragmentManager().findFragmentByTag("OK");
        assertNotNull(sheet);
        ((ViewGroup) sheet.getView()).getChildAt(1).performClick(); // "via e-mail"

        PhoneRegisterActivity email = SignedIn.next(PhoneRegisterActivity.class);
        ((EditText) email.findViewById(R.id.input_text_email)).setText(address);
        email.findViewById(R.id.bt_continued).performClick();
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button2).performClick(); // "Yes", the address is right
    }
}
