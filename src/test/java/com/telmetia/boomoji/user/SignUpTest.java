package com.telmetia.boomoji.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.acceptcode.PhoneCodeActivity;
import com.telmetia.boomoji.user.net.MobileMcc;
import com.telmetia.boomoji.user.phone.PhoneRegisterActivity;
import com.telmetia.boomoji.user.utils.PhoneUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Phone sign-up (China build, +86): a number that is not a mainland mobile number is refused on
 * the phone page, a valid one gets an SMS code and opens the code page; the helpers split a typed
 * number into code and number.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Test
    public void phonePageRefusesAnInvalidNumberAndSendsAValidOneToTheCodePage() {
        Application app = RuntimeEnvironment.getApplication();
        PhoneRegisterActivity activity = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.input_text_phone);
        phone.setText("12345");
        activity.findViewById(R.id.bt_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView error = activity.findViewById(R.id.txt_error_phone);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.s_enter_vaild_phone), error.getText().toString());

        PhoneRegisterActivity second = Robolectric.buildActivity(PhoneRegisterActivity.class).setup().get();
        ((EditText) second.findViewById(R.id.input_text_phone)).setText("13800138000");
        second.findViewById(R.id.bt_continue).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(second).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PhoneCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138000", next.getStringExtra("PhoneNumber"));

        MobileMcc mcc = PhoneUtil.getMccFormat(app, "+86 138 0013 8000", "86");
        assertEquals(86, mcc.getMcc());
        assertEquals(13800138000L, mcc.getPhone());
    }
}
