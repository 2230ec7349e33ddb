package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.vrfilm.VideoListActivity;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.widget.dialogwiget.AssetsNeedUploadDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rule "update the app to use these assets" (VersionCompareUtils.isSupportAssets): in a new
 * account's theater, the back end's film that needs a newer app (1.1.0, this one is 1.0.2) shows
 * the update dialog instead of opening, whose update button opens the app's store page. (A film
 * without a version opens: FilmPlayTest.)
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class AssetsVersionRuleTest {

    @Test
    public void aFilmNeedingANewerAppShowsTheUpdateDialog() {
        HomeActivity home = HomeStart.save(HomeStart.firstStart("film_version", "13800000089", R.id.girliv));
        VideoListActivity list = HomeStart.theaterFilm(home, 1);
        AssetsNeedUploadDialog update = (AssetsNeedUploadDialog) list.getFragmentManager().findFragmentByTag("AssetsNeedUploadDialog");
        assertNotNull(update);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // its update button opens the app's store page (the web page when no store app is installed)
        HomeStart.tap(update.getDialog().findViewById(R.id.btn_sure));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + list.getPackageName(), store.getDataString());
    }
}
