package com.telmetia.boomoji.discover.vrfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.DiscoverFragment;
import com.telmetia.boomoji.discover.vrfilm.model.VrFilmModel;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;

import io.objectbox.Box;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/**
 * After a new account's first start, the Discover page's film tile opens the VR-film
 * carousel, which shows the back end's film; its download button downloads and unpacks it, and the
 * card then opens the player, where Unity loads the film's scene. (The home's Discover tab is
 * DiscoveTabFragment; the tile is on its older twin DiscoverFragment, which nothing adds: hosted by
 * the home here, as its tiles require.)
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class VrFilmCarouselTest {

    @Test
    public void downloadsTheFilmAndPlaysIt() {
        HomeActivity home = HomeStart.save(HomeStart.firstStart("vr_amy", "13800000651", R.id.girliv));
        DiscoverFragment discover = DiscoverFragment.newInstance();
        home.getFragmentManager().beginTransaction().add(R.id.fl_home_content, discover).commitNow();
        HomeStart.tap(discover.getView().findViewById(R.id.rl_vr_film));
        VrFilmActivity carousel = SignedIn.next(VrFilmActivity.class);
        Idle.until(() -> carousel.findViewById(R.id.vp_film).findViewWithTag(0) != null);
        View card = carousel.findViewById(R.id.vp_film).findViewWithTag(0);

        HomeStart.tap(card.findViewById(R.id.iv_download_vr));
        Box<VrFilmModel> films = BooMojiApplication.getInstance().getBoxStore().boxFor(VrFilmModel.class);
        Idle.until(() -> films.getAll().stream().anyMatch(f -> f.getStatus() == 2));
        HomeStart.tap(card);
        BoomojiVirfilmActivity player = SignedIn.next(BoomojiVirfilmActivity.class);
        ThreaterInfoLocalData film = (ThreaterInfoLocalData) player.getIntent().getSerializableExtra("filmdata");
        assertTrue(new File(film.getLocalZipPath(), "film_dance").isFile()); // downloaded and unpacked
        assertEquals("Film", FilmPlayTest.sent("LoadScene")[2]);

        BooMojiUnityPlus.loadSceneAssetsComplete("Film");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, player.findViewById(R.id.unitytouchview).getVisibility()); // the film takes touches
    }
}
