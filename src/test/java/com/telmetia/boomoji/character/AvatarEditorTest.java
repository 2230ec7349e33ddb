package com.telmetia.boomoji.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A new account that picks "girl" gets the editor with the part types and parts of sex 2
 * from the home start's sync; a tapped part is applied in Unity, as is a first pick of its colour
 * with a brightness range at the slider's middle, and the save uploads the avatar
 * with that gender. Its one part type's tab reads the type's name (the catalogue has
 * no icon). (The store's items are ShoppingCartTest's.)
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class AvatarEditorTest {

    @Test
    public void listsThePartsOfTheChosenSexAndSavesIt() {
        CharacterNewActivity editor = HomeStart.firstStart("eve_editor", "13800000074", R.id.girliv);
        assertEquals(Arrays.asList("Hair"), tabNames(editor.findViewById(R.id.character_new_tl)));
        RecyclerView parts = editor.findViewById(R.id.character_rv);
        assertEquals(Arrays.asList("hair-bob-2", "hair-star-2"), uids(parts));
        HomeStart.tapPart(editor, "hair-bob-2");
        String[] last = UnityPlayer.getSentMessages().get(UnityPlayer.getSentMessages().size() - 1);
        assertEquals("ChangeFeatureWithJson", last[1]);
        assertTrue(last[2], last[2].contains("hair_bob"));
        // the hair's second swatch, brightness 60 with a range of 15: its slider starts in the middle
        RecyclerView colours = editor.findViewById(R.id.character_color_rv);
        assertEquals(View.VISIBLE, colours.getVisibility());
        HomeStart.tap(colours.findViewHolderForAdapterPosition(1).itemView);
        SeekBar slider = editor.findViewById(R.id.character_acsb);
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(50, slider.getProgress());
        last = UnityPlayer.getSentMessages().get(UnityPlayer.getSentMessages().size() - 1);
        assertEquals("ChangeFeatureColorJson", last[1]);
        assertTrue(last[2], last[2].contains("HSB(210,0.5,0.6)"));

        HomeStart.save(editor);
        Map<String, Object> account = ServerState.user(PreferenceManager.getInstance().getRegisterUsername());
        Idle.until(() -> account.get("moji") != null);
        assertEquals("2", account.get("sex"));
    }

    /** The type names its tabs read (the editor's and the store's). */
    static List<String> tabNames(TabLayout tabs) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.view_character_tab_tv)).getText().toString());
        }
        return names;
    }

    /** The uids of the parts a grid lists. */
    private static List<String> uids(RecyclerView grid) {
        List<String> uids = new ArrayList<>();
        if (grid.getAdapter() != null) {
            for (Object item : ((MultiTypeAdapter) grid.getAdapter()).getItems()) {
                uids.add(((CharacterLocalData) item).getUid());
            }
        }
        return uids;
    }
}
