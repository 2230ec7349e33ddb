package com.telmetia.boomoji.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData_;
import com.telmetia.boomoji.character.database.StoreTypeLocalData;
import com.telmetia.boomoji.character.database.StoreTypeLocalData_;
import com.telmetia.boomoji.character.shoppingcart.ShoppingCartFragment;
import com.telmetia.boomoji.character.store.StorePageChangedEvent;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;

import io.objectbox.BoxStore;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A new account's avatar store lists the paid items of its sex from
 * the catalogue the home's sync stored, under tabs that read their types' names; a tap
 * on one downloads its bundle, the next applies it in Unity and puts it in the cart. The purchase
 * bar opens the cart with its price, and buying it
 * with coins takes them on the back end (100 - 80), which records the item, and closes the editor.
 * The buyer is a boy, and both sexes have an item of that res_name; on the next start the
 * purchase history marks his own item bought (status 1), not the girl's; a girl's purchase marks
 * her own item bought at once.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class ShoppingCartTest {

    @Test
    public void theCartBuysThePickedItemWithCoins() {
        buyHoodie("cart_user", "13800000075", R.id.boyiv, "1");

        int sent = UnityPlayer.getSentMessages().size();
        HomeStart.open(); // its sync marks the bought items, then the home renders its stickers
        Idle.until(() -> UnityPlayer.getSentMessages().stream().skip(sent).anyMatch(m -> m[0].equals("StickerRender")));
        assertEquals(1, item("top-blue-hoodie-1").getStatus());
        assertEquals(0, item("top-blue-hoodie-2").getStatus());
    }

    /**
     * A girl's purchase marks her own item bought at once, not the boy's item of that
     * res_name. Its own sandbox: the home's sync presenter is a process-wide singleton.
     */
    @Test
    @Config(instrumentedPackages = "com.telmetia.boomoji.home.tools")
    public void aGirlsPurchaseMarksHerOwnItem() {
        buyHoodie("cart_girl", "13800000076", R.id.girliv, "2");
        assertEquals(1, item("top-blue-hoodie-2").getStatus());
        assertEquals(0, item("top-blue-hoodie-1").getStatus());
    }

    /**
     * The store's page reloads, listing the shirt first now, while the tapped hoodie downloads. Its
     * own sandbox, so that no sync of an earlier case rewrites the catalogue meanwhile.
     */
    @Test
    @Config(instrumentedPackages = {"com.telmetia.boomoji.home.tools", "com.telmetia.boomoji.character.store"})
    public void aReloadDuringADownloadKeepsTheOtherItem() throws InterruptedException {
        CharacterNewActivity store = HomeStart.store(HomeStart.save(HomeStart.firstStart("reload_user", "13800000077", R.id.boyiv)));
        RecyclerView items = store.findViewById(R.id.character_rv);
        BooMojiUnityPlus.loadSceneAssetsComplete("Character Setup");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BoxStore box = BooMojiApplication.getInstance().getBoxStore();
        StoreLocalData shirt = item("top-red-shirt-1");
        shirt.setOrder(9); // the next reload lists the shirt first
        box.boxFor(StoreLocalData.class).put(shirt);
        StoreTypeLocalData tops = box.boxFor(StoreTypeLocalData.class).query().equal(StoreTypeLocalData_.u3dType, 31).build().findFirst();
        // another write holds the store, so the download cannot record its bundle until the reload is shown
        CountDownLatch held = new CountDownLatch(1);
        CompletableFuture<Void> release = new CompletableFuture<>();
        new Thread(() -> box.runInTx(() -> { held.countDown(); release.join(); })).start();
        held.await();

        HomeStart.tap(items.findViewHolderForAdapterPosition(0).itemView);
        EventBus.getDefault().post(new StorePageChangedEvent(tops));
        Idle.until(() -> uids(items).get(0).equals("top-red-shirt-1"));
        release.complete(null);
        Idle.until(() -> ((MultiTypeAdapter) items.getAdapter()).getItems().stream()
                .anyMatch(row -> ((StoreLocalData) row).getLocalBundlePath() != null)); // the downloaded hoodie is listed
        assertEquals(Arrays.asList("top-red-shirt-1", "top-blue-hoodie-1"), uids(items));
    }

    /**
     * A new account of that gender view and sex ("1" boy, "2" girl) opens the store, picks the blue
     * hoodie of its sex and buys it in the cart; returns once the editor closes.
     */
    private static void buyHoodie(String username, String phone, int genderView, String sex) {
        CharacterNewActivity store = HomeStart.store(HomeStart.save(HomeStart.firstStart(username, phone, genderView)));
        assertEquals(Arrays.asList("Tops", "Hair"), AvatarEditorTest.tabNames(store.findViewById(R.id.character_store_tl)));
        RecyclerView items = store.findViewById(R.id.character_rv);
        assertEquals(Arrays.asList("top-blue-hoodie-" + sex, "top-red-shirt-" + sex), uids(items));
        BooMojiUnityPlus.loadSceneAssetsComplete("Character Setup");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        HomeStart.tap(items.findViewHolderForAdapterPosition(0).itemView);
        Idle.until(() -> BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class).query()
                .equal(StoreLocalData_.uid, "top-blue-hoodie-" + sex).build().findFirst().getLocalBundlePath() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the grid shows the downloaded item
        HomeStart.tap(items.findViewHolderForAdapterPosition(0).itemView);
        String[] last = UnityPlayer.getSentMessages().get(UnityPlayer.getSentMessages().size() - 1);
        assertEquals("ChangeFeatureWithJson", last[1]);
        assertTrue(last[2], last[2].contains("top_blue_hoodie"));
        assertEquals(View.VISIBLE, store.findViewById(R.id.character_purchase_ll).getVisibility());

        HomeStart.tap(store.findViewById(R.id.character_purchase_ll));
        ShoppingCartFragment cart = (ShoppingCartFragment) store.getSupportFragmentManager().findFragmentByTag("ShoppingCartFragment");
        TextView total = cart.getView().findViewById(R.id.character_shopping_cart_total_count_actv);
        Idle.until(() -> total.length() > 0);
        assertEquals("80", total.getText().toString());

        HomeStart.tap(cart.getView().findViewById(R.id.character_shopping_cart_purchase_acb));
        Map<String, Object> account = ServerState.user(PreferenceManager.getInstance().getRegisterUsername());
        Idle.until(() -> ((Number) account.get("coins")).longValue() == 20);
        assertEquals(20L, ((Number) account.get("coins")).longValue());
        Map<String, List<Map<String, Object>>> bought = ServerState.field("purchases");
        assertEquals("top_blue_hoodie", bought.get(PreferenceManager.getInstance().getRegisterUsername()).get(0).get("res_name"));
        Idle.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the editor saves and closes 500 ms after the purchase
            return store.isFinishing();
        });
        assertTrue(store.isFinishing());
    }

    /** The stored store item of that uid. */
    private static StoreLocalData item(String uid) {
        return BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class).query()
                .equal(StoreLocalData_.uid, uid).build().findFirst();
    }

    /** The uids of the store items a grid lists. */
    private static List<String> uids(RecyclerView grid) {
        List<String> uids = new ArrayList<>();
        for (Object item : ((MultiTypeAdapter) grid.getAdapter()).getItems()) {
            uids.add(((StoreLocalData) item).getUid());
        }
        return uids;
    }
}
