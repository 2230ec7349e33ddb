/*
 * Follows a new account from its avatar editor through a locked part's dialog to the Boo promo
 * page, then checks where the promo page's button leads. The test registers a browser for the Boo
 * page's address itself, so that the app's view intent resolves to an activity.
 */
package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.boomojirider.RiderActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * In a new account's avatar editor, a part locked until the Boo app is installed
 * (lock type 1, data/v2_get_body_info.json) opens the lock dialog; its "Download Boo" opens the
 * Boo promo page, whose button, without the Boo app installed, opens the Boo download page.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class PromoPageTest {

    // Taps a locked part in the editor, follows the lock dialog to the promo page, then expects
    // its button to open the Boo page in a browser.
    @Test
    public void aLockedPartLeadsToThePromoPageAndItsDownloadLink() {
        // The editor is used as firstStart returns it, unsaved, so the locked part can still be
        // tapped in it.
        CharacterNewActivity editor = HomeStart.firstStart("promo_user", "13800000069", R.id.boyiv);
        HomeStart.tapPart(editor, "hair-cap-1");
        Dialog lock = ShadowDialog.getLatestDialog();
        assertNotNull("the locked part opened no dialog", lock);
        HomeStart.tap(lock.findViewById(R.id.tv_lock_down_boo));
        // The lock dialog's "Download Boo" has to start the promo page; SignedIn.next returns the
        // activity started next.
        RiderActivity rider = SignedIn.next(RiderActivity.class);

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.BOOMOJI_BANNER_ME));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Without a resolvable handler the view intent would have nowhere to go; a made-up browser
        // activity is registered for this exact address.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);
        // The Boo app is not installed here, so the button takes the download-page path.
        HomeStart.tap(rider.findViewById(R.id.text_open_boo));
        Intent open = shadowOf(rider).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The started intent must be a plain view of the Boo page's address, the one the browser
        // was registered for.
        assertEquals(Constant.BOOMOJI_BANNER_ME, open.getDataString());
    }
}
