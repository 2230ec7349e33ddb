package com.telmetia.boomoji.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.email.SingUpEmailActivity;
import com.telmetia.boomoji.user.email.UgradeBooMojiActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 9 and 10: the e-mail sign-up opens with its "log in" link, and the upgrade page in log-in
 * mode names the stored account.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailScreensResourcesTest {

    @Test
    public void emailSignUpOpensWithItsLogInLink() {
        SingUpEmailActivity activity = Robolectric.buildActivity(SingUpEmailActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("Log in", ((TextView) activity.findViewById(R.id.txt_login_in)).getText().toString());
    }

    @Test
    public void upgradePageShowsTheAccount() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getInstance().setRegisterUsername("amy01");
        Intent intent = new Intent(app, UgradeBooMojiActivity.class).putExtra(UgradeBooMojiActivity.INTENT_URL_LOGIN_COUNT, "1");
        // created only: its onGlobalLayout listener resizes the logo on every layout pass, which never settles under Robolectric
        UgradeBooMojiActivity activity = Robolectric.buildActivity(UgradeBooMojiActivity.class, intent).create().get();
        assertEquals("Boo account: amy01", ((TextView) activity.findViewById(R.id.text_boo_account)).getText().toString());
    }
}
