/*
 * Shows each guide as a framework DialogFragment on a plain Activity, reads its title through the
 * helper, and clicks its OK button. The bind guide's OK is checked by the activity Robolectric
 * records as started for a result, and the invite guide's OK by its tag leaving the fragment
 * manager.
 */
package com.telmetia.boomoji.Friends.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.phone.SettingPhoneActivity;
import com.telmetia.boomoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The bind-phone guide (mode 6) names the secret-crush reason and its OK opens phone
 * binding for a result; the invite guide asks to invite close friends and OK closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideDialogsTest {

    /**
     * This works only once the dialog's view exists, that is, after the looper has run the show
     * transaction; before then getView returns null.
     */
    private static String text(android.app.DialogFragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void bindPhoneGuideOpensBindingAndInviteGuideCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GuideFriendDialog bind = GuideFriendDialog.newInstance(6);
        bind.show(host.getFragmentManager(), "guide");
        // show commits its transaction asynchronously, and this idle runs it so the title and OK
        // views can be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.s_send_secret_crush), text(bind, R.id.guide_title));
        bind.getView().findViewById(R.id.text_ok).performClick();
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SettingPhoneActivity.class.getName(), next.intent.getComponent().getClassName());
        // The exact request code is asserted, so changing it in the dialog breaks this check.
        assertEquals(109, next.requestCode);

        // Lets work posted by the first dialog's click finish before the second dialog is shown on
        // the same fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        GuideInviteDialog invite = GuideInviteDialog.newInstance();
        invite.show(host.getFragmentManager(), "invite");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.s_invite_close_frd), text(invite, R.id.guide_title));
        invite.getView().findViewById(R.id.text_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null lookup means the dismissal transaction has run, which needs the idle just above.
        assertNull(host.getFragmentManager().findFragmentByTag("invite"));
    }
}
