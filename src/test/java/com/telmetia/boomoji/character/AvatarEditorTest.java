package com.telmetia.boomoji.character;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Job 74. A new account that picks "girl" gets the editor with the part types and parts of sex 2
 * from the home start's sync; its save uploads the avatar with that gender. From the home, the
 * outfit button opens the editor's store on that sex's items, and its cart keeps one paid item per
 * body slot (a suit replaces top and shoes, and the other way round): while the cart is not empty
 * the save button gives way to the purchase bar.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class AvatarEditorTest {

    @Test
    public void listsThePartsAndStoreItemsOfTheChosenSex() {
        CharacterNewActivity editor = HomeStart.firstStart("eve_editor", "13800000074", R.id.girliv);
        assertEquals(1, ((TabLayout) editor.findViewById(R.id.character_new_tl)).getTabCount());
        assertEquals(Arrays.asList("hair-bob-2", "hair-star-2"), uids(editor.findViewById(R.id.character_rv)));

        HomeActivity home = HomeStart.save(editor);
        Map<String, Object> account = ServerState.user(PreferenceManager.getInstance().getRegisterUsername());
        Idle.until(() -> account.get("moji") != null);
        assertEquals("2", account.get("sex"));

        CharacterNewActivity store = HomeStart.store(home);
        assertEquals(Arrays.asList("top-blue-hoodie-2", "top-red-shirt-2"), uids(store.findViewById(R.id.character_rv)));

        View sure = store.findViewById(R.id.character_new_sure_aciv);
        View purchaseBar = store.findViewById(R.id.character_purchase_ll);
        TextView count = store.findViewById(R.id.character_shopping_cart_count);
        store.showPurchaseView("302", "top_b", 20, 0);
        store.showPurchaseView("303", "shoes_c", 10, 0);
        assertEquals(View.GONE, sure.getVisibility());
        assertEquals(View.VISIBLE, purchaseBar.getVisibility());
        assertEquals("2", count.getText().toString());
        store.showPurchaseView("301", "suit_a", 30, 0);
        assertEquals("1", count.getText().toString());
        // an owned suit costs nothing: the cart is empty again and the avatar can be saved
        store.showPurchaseView("301", "suit_a", 30, 1);
        assertEquals(View.VISIBLE, sure.getVisibility());
        assertEquals(View.GONE, purchaseBar.getVisibility());
    }

    /** The uids of the parts or store items a grid lists. */
    private static List<String> uids(RecyclerView grid) {
        List<String> uids = new ArrayList<>();
        if (grid.getAdapter() != null) {
            for (Object item : ((MultiTypeAdapter) grid.getAdapter()).getItems()) {
                uids.add(item instanceof CharacterLocalData ? ((CharacterLocalData) item).getUid() : ((StoreLocalData) item).getUid());
            }
        }
        return uids;
    }
}
