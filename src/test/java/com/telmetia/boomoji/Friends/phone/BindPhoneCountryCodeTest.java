/*
 * Builds the country-code screen under Robolectric, types a filter into its search field and taps
 * the only match, then reads the stored choice back from the PreferenceManager singleton. The
 * looper is drained after setup and after typing so that list filling and filtering have run
 * before the adapter is checked.
 */
package com.telmetia.boomoji.Friends.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.code.Mcc;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Binding a phone: the country-code list comes from the asset mcc.json, typing narrows it, and
 * a pick hands the country back through PreferenceManager with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneCountryCodeTest {

    @Test
    public void typingNarrowsTheListAndAPickIsHandedBack() {
        SettingBindPhoneCodeActivity activity =
                Robolectric.buildActivity(SettingBindPhoneCodeActivity.class).setup().get();
        // Runs the main-thread tasks posted during setup, so the list has been filled before its
        // adapter is counted.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.list);
        // More than ten rows shows the whole list is loaded and not yet narrowed.
        assertTrue(list.getAdapter().getCount() > 10);

        ((EditText) activity.findViewById(R.id.mcc_name)).setText("Austral");
        // Drains the looper again so that filtering started by the text change has reached the
        // adapter.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        Mcc australia = (Mcc) list.getAdapter().getItem(0);
        assertEquals("Australia", australia.getName());

        // Position 0 with id 0 goes through the list's item-click listener, as a real tap on the
        // single remaining row would.
        list.performItemClick(list, 0, 0);
        assertEquals("61", PreferenceManager.getInstance().getMccThisMcc());
        assertEquals("Australia", PreferenceManager.getInstance().getMccThisName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
