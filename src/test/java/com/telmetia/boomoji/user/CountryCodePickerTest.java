package com.telmetia.boomoji.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.code.Mcc;
import com.telmetia.boomoji.user.code.SelectCodeActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Country-code picker: the list comes from the asset mcc.json, the search narrows it, and a pick
 * stores the code and short name and returns RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryCodePickerTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void pickStoresTheCountryCode() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        SelectCodeActivity activity = Robolectric.buildActivity(SelectCodeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.list);
        assertTrue(list.getAdapter().getCount() > 10);

        activity.refresh("chin");
        shadowOf(Looper.getMainLooper()).idle();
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
