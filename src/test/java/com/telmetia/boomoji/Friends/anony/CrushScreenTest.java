package com.telmetia.boomoji.Friends.anony;

import static com.telmetia.boomoji.Friends.LocalContacts.contact;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The anonymous-crush screen lists the phone contacts saved in local_contact below its two
 * header rows, and its search button opens the crush search.
 */
@RunWith(RobolectricTestRunner.class)
public class CrushScreenTest {

    @Before
    public void emptyTables() {
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).deleteAllLoacalContactsInfo();
    }

    @After
    public void close() {
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).closeDB();
    }

    @Test
    public void listsPhoneContactsAndOpensSearch() throws Exception {
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).saveLocalContactsList(Arrays.asList(
                contact("Zoe", "139000003", "Z"), contact("Amy", "139000001", "A")));

        AnonymousContactsActivity crush = Robolectric.buildActivity(AnonymousContactsActivity.class).setup().get();
        RecyclerView list = crush.findViewById(R.id.rv_whall_recycler_view);
        long end = System.currentTimeMillis() + 5000;
        while (list.getAdapter().getItemCount() < 4 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // two header rows, then the contacts
        assertEquals(4, list.getAdapter().getItemCount());

        crush.findViewById(R.id.image_search).performClick();
        Intent search = shadowOf(crush).getNextStartedActivity();
        assertEquals(SearchAnonyActivity.class.getName(), search.getComponent().getClassName());
        // lets ButterKnife's click debouncing re-enable clicks before the next test
        shadowOf(Looper.getMainLooper()).idle();
    }
}
