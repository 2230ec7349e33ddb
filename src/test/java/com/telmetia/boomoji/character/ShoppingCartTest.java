package com.telmetia.boomoji.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData_;
import com.telmetia.boomoji.character.shoppingcart.ShoppingCartFragment;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

/**
 * Job 75. In a new account's avatar store, a paid item of the catalogue the home's sync stored
 * goes into the cart; the purchase bar opens the cart with its price, and buying it with coins
 * takes them on the back end (100 - 80) and closes the editor.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class ShoppingCartTest {

    @Test
    public void theCartBuysThePickedItemWithCoins() {
        CharacterNewActivity store = HomeStart.store(HomeStart.save(HomeStart.firstStart("cart_user", "13800000075", R.id.girliv)));
        StoreLocalData hoodie = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class).query()
                .equal(StoreLocalData_.uid, "top-blue-hoodie-2").build().findFirst();
        // as the store hands an applied item on (StoreFragment), once its bundle is on the phone
        store.showPurchaseView(String.valueOf(hoodie.getU3dType()), hoodie.getResName(), hoodie.getPrice(), hoodie.getStatus());
        HomeStart.tap(store.findViewById(R.id.character_purchase_ll));
        ShoppingCartFragment cart = (ShoppingCartFragment) store.getSupportFragmentManager().findFragmentByTag("ShoppingCartFragment");
        TextView total = cart.getView().findViewById(R.id.character_shopping_cart_total_count_actv);
        Idle.until(() -> total.length() > 0);
        assertEquals("80", total.getText().toString());

        HomeStart.tap(cart.getView().findViewById(R.id.character_shopping_cart_purchase_acb));
        Map<String, Object> account = ServerState.user(PreferenceManager.getInstance().getRegisterUsername());
        Idle.until(() -> ((Number) account.get("coins")).longValue() == 20);
        assertEquals(20L, ((Number) account.get("coins")).longValue());
        Idle.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the editor saves and closes 500 ms after the purchase
            return store.isFinishing();
        });
        assertTrue(store.isFinishing());
    }
}
