/*
 * Checks the country-code picker. A typed prefix filters the list down. Clicking the only match
 * stores its dialling code in preferences, sets RESULT_OK and finishes the picker.
 */
package com.telmetia.boomoji.user.mcc;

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

/** In the forgot-password flow, typing narrows the country list and a pick is handed back with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class MccActivityTest {

    @Test
    public void typingNarrowsTheListAndAPickIsHandedBack() {
        MccActivity picker = Robolectric.buildActivity(MccActivity.class).setup().get();
        // Idles after setup so any work posted while the picker was created has run before the
        // filter text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = picker.findViewById(R.id.list);
        ((EditText) picker.findViewById(R.id.mcc_name)).setText("Austral");
        shadowOf(Looper.getMainLooper()).idle();
        // "Austral" matches Australia alone, so the filtered adapter holds exactly one entry, at
        // position 0.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Australia", ((Mcc) list.getAdapter().getItem(0)).getName());

        // This clicks position 0, the Australia row. The picker then answers with 61, the code
        // checked in preferences below.
        list.performItemClick(list, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("61", PreferenceManager.getInstance().getMccThisMcc());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }
}
