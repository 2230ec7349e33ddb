package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.discovertab.DiscoveTabFragment;
import com.telmetia.boomoji.discover.discovertab.DiscoverSticker;
import com.telmetia.boomoji.discover.discovertab.DiscoverVideo;
import com.telmetia.boomoji.discover.discovertab.PhotoItems;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A new account signed up in the app: its home start finds no avatar and opens
 * the gender choice; "boy" and the editor's save store its gender and bring it back home, which
 * then, once Unity has rendered the avatar's icon, fetches the catalogues, so the Discover tab
 * lists the back end's recommended stickers, theater and photo-booth rows for it.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class NewAccountDiscoverTest {

    @Test
    public void aNewAccountsStartListsTheBackEndsRows() {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = HomeStart.save(HomeStart.firstStart("new_user", "13800000009", R.id.boyiv));
        assertEquals("1", BooMojiApplication.getLocalData().getString(Constant.SEX));
        Idle.until(() -> new StickerProviderDelegate().queryStickersByType(app, "recommend", "1").size() > 0
                && BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothModel.class).count() > 0
                && BooMojiApplication.getInstance().getBoxStore().boxFor(ThreaterInfoLocalData.class).count() > 0);

        home.findViewById(R.id.tv_tab_discover).performClick();
        DiscoveTabFragment tab = (DiscoveTabFragment) home.getFragmentManager().findFragmentByTag("home_tab_2");
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recycler_view_discover_tab);
        // beyond the camera section: the recommended stickers, theater and photo-booth rows
        Idle.until(() -> list.getAdapter().getItemCount() > 2);
        List<Class<?>> rows = new ArrayList<>();
        for (Object row : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            rows.add(row.getClass());
        }
        assertTrue("rows: " + rows, rows.containsAll(Arrays.asList(DiscoverSticker.class, DiscoverVideo.class, PhotoItems.class)));
    }
}
