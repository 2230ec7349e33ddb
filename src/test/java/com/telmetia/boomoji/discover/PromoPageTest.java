package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.boomojirider.RiderActivity;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The companion-app promo page: a locked item's dialog leads to it, and without the Boo app
 * installed its button opens the Boo download page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class PromoPageTest {

    @Test
    public void lockDialogLeadsToThePromoPageAndItsDownloadLink() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LockClickDialogFragment.newInstance().show(host.getFragmentManager(), "LockClickDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        LockClickDialogFragment dialog = (LockClickDialogFragment) host.getFragmentManager().findFragmentByTag("LockClickDialogFragment");
        dialog.getView().findViewById(R.id.tv_lock_down_boo).performClick();
        Intent toRider = shadowOf(host).getNextStartedActivity();
        assertNotNull(toRider);
        assertEquals(RiderActivity.class.getName(), toRider.getComponent().getClassName());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.BOOMOJI_BANNER_ME));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);

        RiderActivity rider = Robolectric.buildActivity(RiderActivity.class, toRider).setup().get();
        rider.findViewById(R.id.text_open_boo).performClick();
        Intent open = shadowOf(rider).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Constant.BOOMOJI_BANNER_ME, open.getDataString());
    }
}
