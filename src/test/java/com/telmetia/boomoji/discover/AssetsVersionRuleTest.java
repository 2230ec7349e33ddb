package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmDownloadActivity;
import com.telmetia.boomoji.discover.vrfilm.VideoListActivity;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Jobs 62, 65, 66 (the rule VersionCompareUtils.isSupportAssets gives double stickers, VR films
 * and the theater): a film without a version, or with one this app (1.0.2) meets, opens with no
 * update dialog; one that needs a newer app shows the update dialog instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class AssetsVersionRuleTest {

    @Test
    public void onlyAFilmNeedingANewerAppShowsTheUpdateDialog() {
        Robolectric.buildActivity(UnityInitactivity.class).setup(); // the app's start sets up the engine
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class);
        intent.putExtra("theatertype", "1");
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();

        for (String version : new String[]{null, "", "1.0.2", "1.0"}) {
            activity.onDiscoverVideoClick(null, film("f" + version, version), 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(activity.getFragmentManager().findFragmentByTag("AssetsNeedUploadDialog"));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(BoomojiVirfilmDownloadActivity.class.getName(), next.getComponent().getClassName());
        }

        activity.onDiscoverVideoClick(null, film("fnew", "1.1.0"), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("AssetsNeedUploadDialog"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static ThreaterInfoLocalData film(String uid, String lastAppVersion) {
        ThreaterInfoLocalData film = new ThreaterInfoLocalData();
        film.setUid(uid);
        film.setResName("film_" + uid);
        film.setShowName(uid);
        film.setVisible(1);
        film.setLastAppVersion(lastAppVersion);
        BooMojiApplication.getInstance().getBoxStore().boxFor(ThreaterInfoLocalData.class).put(film);
        return film;
    }
}
