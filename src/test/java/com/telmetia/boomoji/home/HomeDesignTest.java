package com.telmetia.boomoji.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.character.shoppingcart.ShoppingCartFragment;
import com.telmetia.boomoji.home.homeunity.HomeDesignActivity;
import com.telmetia.boomoji.home.homeunity.adapter.HomeDesignFragmentPagerAdapter;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * From a new account's home, the home design lists the back end's home catalogue by type.
 * The brick wall (30 coins) and the wood floor (free) are placed in Unity's home; the paid one
 * goes into the cart, which buys it with coins on the back end; the design is then saved: Unity
 * hands over the home's configuration, which the back end keeps, and the design closes.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class HomeDesignTest {

    @Test
    @SuppressWarnings("unchecked")
    public void placedItemsAreBoughtAndTheHomeSaved() throws Exception {
        HomeActivity home = HomeStart.save(HomeStart.firstStart("design_user", "13800000026", R.id.boyiv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the home scene has settled
        HomeStart.tap(home.findViewById(R.id.ibtn_home));
        HomeDesignActivity design = SignedIn.next(HomeDesignActivity.class);
        Map<String, Object> account = ServerState.user(PreferenceManager.getInstance().getRegisterUsername());
        long coins = ((Number) account.get("coins")).longValue();

        RecyclerView walls = items(design, 0);
        assertEquals("home_wall_brick", place(walls, 0));
        BooMojiUnityPlus.unityAddStickerSuccess("home_wall_brick");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, design.findViewById(R.id.home_purchase_ll).getVisibility());
        assertEquals("1", ((TextView) design.findViewById(R.id.home_shopping_cart_count)).getText().toString());
        ((TabLayout) design.findViewById(R.id.m_creat_tab_layout)).getTabAt(1).select();
        assertEquals("home_floor_wood", place(items(design, 1), 0));
        BooMojiUnityPlus.unityAddStickerSuccess("home_floor_wood");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) design.findViewById(R.id.home_shopping_cart_count)).getText().toString());

        HomeStart.tap(design.findViewById(R.id.home_purchase_ll));
        ShoppingCartFragment cart = (ShoppingCartFragment) design.getSupportFragmentManager().findFragmentByTag("ShoppingCartFragment");
        TextView total = cart.getView().findViewById(R.id.character_shopping_cart_total_count_actv);
        Idle.until(() -> total.length() > 0);
        assertEquals("30", total.getText().toString());
        HomeStart.tap(cart.getView().findViewById(R.id.character_shopping_cart_purchase_acb));
        Idle.until(() -> ((Number) account.get("coins")).longValue() == coins - 30);
        assertEquals(coins - 30, ((Number) account.get("coins")).longValue());
        Map<String, List<Map<String, Object>>> bought = ServerState.field("purchases");
        assertEquals("home_wall_brick", bought.get(PreferenceManager.getInstance().getRegisterUsername()).get(0).get("res_name"));

        // the purchase saves the design: Unity is asked for the home's configuration and writes it to a file
        String[] save = {"MyhomeComponent", "NativeSaveMyhomeData", "1"};
        Idle.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the design saves 500 ms after the purchase
            return UnityPlayer.getSentMessages().stream().anyMatch(m -> Arrays.equals(m, save));
        });
        assertTrue(UnityPlayer.getSentMessages().stream().anyMatch(m -> Arrays.equals(m, save)));
        String config = "{\"home_wall\":\"home_wall_brick\",\"home_wall_url\":\"\",\"home_floor\":\"home_floor_wood\","
                + "\"home_floor_url\":\"\",\"sticker_config\":\"\"}";
        File saved = new File(design.getCacheDir(), "myhome.json");
        Files.write(saved.toPath(), config.getBytes(StandardCharsets.UTF_8));
        BooMojiUnityPlus.unitySenderMyhomeJsonConfig(saved.getPath());
        Idle.until(design::isFinishing);
        assertTrue(design.isFinishing());
        String stored = (String) ((Map<String, Object>) account.get("moji")).get("home");
        assertEquals(config, new String(Base64.decode(stored, Base64.DEFAULT), StandardCharsets.UTF_8).trim());
    }

    /** The item list of the design's page at that place. */
    private static RecyclerView items(HomeDesignActivity design, int page) {
        ViewPager pages = design.findViewById(R.id.m_creat_view_pager);
        Idle.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > page);
        return ((HomeDesignFragmentPagerAdapter) pages.getAdapter()).getFragment(page).getView().findViewById(R.id.m_recycler_view);
    }

    /**
     * Once its file is downloaded, a tap on the item at that place of the list: Unity is asked to
     * place it. Returns the name of the item placed.
     */
    private static String place(RecyclerView list, int position) {
        Idle.until(() -> list.getAdapter().getItemCount() > position && item(list, position).getFirstSequencePath() != null);
        String name = item(list, position).getResName();
        HomeStart.tapRow(list, position, R.id.sdv_image);
        assertTrue(UnityPlayer.getSentMessages().stream().anyMatch(m -> m[1].equals("NativeChangeHomeWithChangeInfo")
                && m[2].contains("\"resName\":\"" + name + "\"")));
        return name;
    }

    private static HomeResInfoLocalData item(RecyclerView list, int position) {
        return (HomeResInfoLocalData) ((MultiTypeAdapter) list.getAdapter()).getItems().get(position);
    }
}
