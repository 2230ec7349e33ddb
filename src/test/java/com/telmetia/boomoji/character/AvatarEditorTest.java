package com.telmetia.boomoji.character;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;

/**
 * The avatar editor opens one tab per body-part type of the gender, and its cart holds one paid
 * item per body slot (a suit replaces top and shoes, and the other way round): while the cart is
 * not empty the save button gives way to the purchase bar. (The Unity plug-in's native libraries
 * are not on this host; the unity package is instrumented so they are inert.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class AvatarEditorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CharacterTypeLocalData type(int u3dType, int order) throws Exception {
        File icon = folder.newFile("icon_" + u3dType + ".png");
        CharacterTypeLocalData data = new CharacterTypeLocalData();
        data.setU3dType(u3dType);
        data.setUid("type-" + u3dType);
        data.setGender("male");
        data.setVisible(1);
        data.setOrder(order);
        data.setName("type " + u3dType);
        data.setNormalIcon("https://res.avatar-app.example/icon/" + u3dType);
        data.setPressedIcon("https://res.avatar-app.example/icon/" + u3dType + "p");
        data.setLocalNormalIconPath(icon.getAbsolutePath());
        data.setLocalPressedIconPath(icon.getAbsolutePath());
        return data;
    }

    @Test
    public void opensTheBodyPartsAndKeepsOneItemPerSlotInTheCart() throws Exception {
        // The avatar the gender screen hands over: a male avatar with one hair item.
        PreferenceManager.getInstance().setRegisterBooId("b-7");
        File avatar = new File(new BundlePathManager().getuserInfoPathTemp());
        avatar.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(avatar)) {
            writer.write("{\"gender\":\"male\",\"parameters\":[{\"type\":101,\"name\":\"hair_a\",\"path\":\"\",\"color\":\"\",\"version\":\"1\"}]}");
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new unityclass(host, MyUnityPlayer.getInstance(host));
        BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterTypeLocalData.class)
                .put(java.util.Arrays.asList(type(101, 2), type(102, 1)));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CharacterNewActivity.class)
                .putExtra(CharacterNewActivity.FROM, CharacterNewActivity.ACTIVTIY_FROM)
                .putExtra(CharacterNewActivity.GENDER, "male")
                .putExtra(CharacterNewActivity.FROM_TYPE, CharacterNewActivity.TYPE_ONE)
                .putExtra(CharacterNewActivity.SHOW_FASHION, true);
        CharacterNewActivity editor = Robolectric.buildActivity(CharacterNewActivity.class, intent).setup().get();
        TabLayout tabs = (TabLayout) editor.findViewById(R.id.character_new_tl);
        for (int i = 0; i < 100 && tabs.getTabCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, tabs.getTabCount());

        View sure = editor.findViewById(R.id.character_new_sure_aciv);
        View purchaseBar = editor.findViewById(R.id.character_purchase_ll);
        TextView count = (TextView) editor.findViewById(R.id.character_shopping_cart_count);

        editor.showPurchaseView("302", "top_b", 20, 0);
        editor.showPurchaseView("303", "shoes_c", 10, 0);
        assertEquals(View.GONE, sure.getVisibility());
        assertEquals(View.VISIBLE, purchaseBar.getVisibility());
        assertEquals("2", count.getText().toString());

        editor.showPurchaseView("301", "suit_a", 30, 0);
        assertEquals("1", count.getText().toString());

        // An owned suit costs nothing: the cart is empty again and the avatar can be saved.
        editor.showPurchaseView("301", "suit_a", 30, 1);
        assertEquals(View.VISIBLE, sure.getVisibility());
        assertEquals(View.GONE, purchaseBar.getVisibility());
    }
}
