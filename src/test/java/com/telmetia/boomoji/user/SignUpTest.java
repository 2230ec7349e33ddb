package com.telmetia.boomoji.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.user.acceptcode.PhoneCodeActivity;
import com.telmetia.boomoji.user.phone.PhoneRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Phone sign-up (China build, +86), from the landing page's sign-up: a number that is not a
 * mainland mobile number is refused on the phone page; a valid one gets an SMS code and opens the
 * code page for that number.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Test
    public void phonePageRefusesAnInvalidNumberAndTextsAValidOne() {
        Robolectric.buildActivity(BoomojiGuideActivity.class).setup().get().findViewById(R.id.btn_sign_up).performClick();
        PhoneRegisterActivity page = SignedIn.next(PhoneRegisterActivity.class);
        EditText phone = page.findViewById(R.id.input_text_phone);
        phone.setText("1380013800");
        HomeStart.tap(page.findViewById(R.id.bt_continue));
        TextView error = page.findViewById(R.id.txt_error_phone);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(page.getString(R.string.s_enter_vaild_phone), error.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        phone.setText("13800138000");
        // the button takes one tap a second (RxView throttle on a clock thread that may run late): tap again as a user does
        Idle.until(() -> {
            HomeStart.tap(page.findViewById(R.id.bt_continue));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        PhoneCodeActivity code = SignedIn.next(PhoneCodeActivity.class);
        assertEquals("13800138000", code.getIntent().getStringExtra("PhoneNumber"));
        assertTrue("no SMS code was sent to the number",
                ShadowLog.getLogsForTag("SMSSDK").stream().anyMatch(sms -> sms.msg.matches(".* 13800138000: [0-9]{4}")));
    }
}
