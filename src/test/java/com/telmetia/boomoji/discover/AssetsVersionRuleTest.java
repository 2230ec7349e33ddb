package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.vrfilm.VideoListActivity;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 89's "update the app to use these assets" (VersionCompareUtils.isSupportAssets): in a new
 * account's theater, the back end's film that needs a newer app (1.1.0, this one is 1.0.2) shows
 * the update dialog instead of opening. (A film without a version opens: FilmPlayTest.)
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class AssetsVersionRuleTest {

    @Test
    public void aFilmNeedingANewerAppShowsTheUpdateDialog() {
        HomeActivity home = HomeStart.save(HomeStart.firstStart("film_version", "13800000089", R.id.girliv));
        VideoListActivity list = HomeStart.theaterFilm(home, 1);
        assertNotNull(list.getFragmentManager().findFragmentByTag("AssetsNeedUploadDialog"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
