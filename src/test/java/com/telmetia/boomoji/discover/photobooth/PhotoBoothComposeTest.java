package com.telmetia.boomoji.discover.photobooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.photobooth.adapter.PhotoBoothFragmentPagerAdapter;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.objectbox.Box;
import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * For a new "girl" account, the photo-booth editor, opened from my booth on the Discover
 * tab, loads the PhotoBooth scene and lists the
 * catalogue's emoji, poses, backgrounds and stickers; "OK" asks Unity to save the scene,
 * and the scene file Unity writes is uploaded to the user's booth on the server, then the editor
 * closes.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class PhotoBoothComposeTest {

    @Test
    public void pickersListTheCatalogueAndTheSavedSceneIsUploaded() throws Exception {
        HomeActivity home = HomeStart.save(HomeStart.firstStart("fay_booth", "13800000051", R.id.girliv));
        // my booth, from the Discover tab; its create button syncs the editor's catalogue
        HomeStart.discover(home, R.id.discover_photo_iv);
        PhotoBoothActivity booth = SignedIn.next(PhotoBoothActivity.class);
        booth.findViewById(R.id.btn_creat_photo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Box<PhotoBoothItemModel> catalogue = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothItemModel.class);
        Idle.until(() -> catalogue.count() == 5);
        PhotoBoothCreatActivity editor = SignedIn.next(PhotoBoothCreatActivity.class);
        List<String[]> sent = UnityPlayer.getSentMessages();
        assertArrayEquals(new String[]{"home", "LoadScene", "PhotoBooth"}, sent.get(sent.size() - 1));

        // one picker a type; emoji of my sex (2), the others of both sexes (3)
        TabLayout tabs = editor.findViewById(R.id.m_creat_tab_layout);
        Idle.until(() -> tabs.getTabCount() == 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first picker loads after 800 ms
        ViewPager pager = editor.findViewById(R.id.m_creat_view_pager);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            RecyclerView grid = ((PhotoBoothFragmentPagerAdapter) pager.getAdapter()).getFragment(i).getView().findViewById(R.id.m_recycler_view);
            Idle.until(() -> grid.getAdapter().getItemCount() > 0);
            for (Object item : ((MultiTypeAdapter) grid.getAdapter()).getItems()) {
                listed.add(((PhotoBoothItemModel) item).getType() + " " + ((PhotoBoothItemModel) item).getResName());
            }
        }
        assertEquals("[emoji booth_emoji_smile_2, pose booth_pose_wave, background booth_beach, sticker booth_party]", listed.toString());

        HomeStart.tap(editor.findViewById(R.id.nac_btn_ok));
        sent = UnityPlayer.getSentMessages();
        assertArrayEquals(new String[]{"PhotoBoothComponent", "NativeSavePhotoData", ""}, sent.get(sent.size() - 1));

        File scene = new File(RuntimeEnvironment.getApplication().getCacheDir(), "booth.json");
        Files.write(scene.toPath(), "{\"pose\":\"wave\"}".getBytes(StandardCharsets.UTF_8));
        BooMojiUnityPlus.PhotoBoothSaveConfig(scene.getPath()); // Unity's answer
        Map<String, List<String>> booths = ServerState.field("booths");
        String me = PreferenceManager.getInstance().getRegisterBooId();
        Idle.until(() -> booths.containsKey(me));
        // the screen finishes a second after the upload's answer, which comes on its own thread
        Idle.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return editor.isFinishing();
        });
        String key = booths.get(me).get(0);
        assertEquals("{\"pose\":\"wave\"}", new String(Base64.decode(key, Base64.NO_WRAP), StandardCharsets.UTF_8).trim());
        assertTrue(editor.isFinishing());
    }
}
