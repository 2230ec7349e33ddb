/*
 * Drives phone sign-up end to end against the instrumented back end. The phone page sends a code.
 * The code page is built from the intent the phone page started. The real code is read back from
 * the last SMSSDK log line. A code that cannot match is typed first and must raise the wrong-code
 * toast. Then the real code must start the account page and leave the number saved in preferences.
 * Each step advances the main looper so the delayed clicks, toasts and back-end replies have
 * landed before the next assertion reads them.
 */
package com.telmetia.boomoji.user.acceptcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.account.AccountActivity;
import com.telmetia.boomoji.user.phone.PhoneRegisterActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/**
 * A wrong code is told on the screen (the toast's message); the code the SMS carried, typed
 * into the code page, is checked; the back end knows no account for the number, so the page goes on
 * to create one.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class PhoneCodeActivityTest {

    @Test
    public void wrongCodeIsToldAndTheRightCodeForANewNumberOpensAccountCreation() {
        PhoneRegisterActivity phonePage = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
        ((EditText) phonePage.findViewById(R.id.input_text_phone)).setText("13800138077");
        phonePage.findViewById(R.id.bt_continue).performClick();
        // Two seconds of virtual time let the continue click's work and the activity start run.
        // Without them, the started intent read on the next line may not be there yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent toCode = shadowOf(phonePage).getNextStartedActivity();

        PhoneCodeActivity codePage = Robolectric.buildActivity(PhoneCodeActivity.class, toCode).setup().get();
        assertEquals(View.GONE, phonePage.findViewById(R.id.iv_tool_bar_left_word).getVisibility()); // the page's Close word goes with its button
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMSSDK");
        String message = sms.get(sms.size() - 1).msg;
        // The code is the last four characters of the log line, so a line ending in ": 4821"
        // yields "4821".
        String code = message.substring(message.length() - 4);
        // This picks a wrong code that can never equal the real one. If the SMS carried 0000 the
        // test types 1111, otherwise it types 0000.
        SignedIn.typeCode(codePage, code.equals("0000") ? "1111" : "0000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView toast = codePage.getWindow().getDecorView().findViewById(R.id.content);
        assertTrue(toast.isShown());
        assertEquals(codePage.getString(R.string.s_wrong_verification_code), toast.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the toast goes
        SignedIn.typeCode(codePage, code);
        // The test polls for the started activity instead of idling a fixed time, so the check of
        // the right code may take as long as it needs.
        Idle.until(() -> shadowOf(codePage).peekNextStartedActivity() != null);

        assertEquals(AccountActivity.class.getName(),
                shadowOf(codePage).getNextStartedActivity().getComponent().getClassName());
        // This is the number typed on the phone page at the very start, so it must have been
        // carried through the code page's intent into preferences.
        assertEquals("13800138077", PreferenceManager.getInstance().getRegisterPhone());
    }
}
