package com.telmetia.boomoji.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.user.code.Mcc;
import com.telmetia.boomoji.user.code.SelectCodeActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sign-up's country-code picker (only the Google build's phone page opens it, so it is
 * started by its manifest entry): the list comes from the asset mcc.json, typing into its search
 * field narrows it, and a pick stores the code and short name and returns RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryCodePickerTest {

    @Test
    public void pickStoresTheCountryCode() {
        SelectCodeActivity activity = Robolectric.buildActivity(SelectCodeActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        Idle.until(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getCount() > 10);

        ((EditText) activity.findViewById(R.id.mcc_name)).setText("chin");
        assertEquals(1, list.getAdapter().getCount());
        Mcc china = (Mcc) list.getAdapter().getItem(0);
        assertEquals("86", china.getMcc());

        list.performItemClick(list, 0, 0);
        assertEquals("86", PreferenceManager.getInstance().getMccThisMcc());
        assertEquals("CN", PreferenceManager.getInstance().getMccShortName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
