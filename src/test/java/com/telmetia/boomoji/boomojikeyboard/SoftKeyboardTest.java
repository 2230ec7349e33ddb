package com.telmetia.boomoji.boomojikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.model.TypeModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker keyboard: its input view holds one sticker page per sticker type, stickers are
 * shared to the app being typed in, and the guide knows when it is the default keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {

    @Test
    public void inputViewHasAStickerPagePerTypeAndTargetsTheEditedApp() {
        List<TypeModel> types = new ArrayList<>();
        for (String name : new String[]{"hello", "love"}) {
            TypeModel type = new TypeModel();
            type.setTypeId(name);
            type.setType(name);
            types.add(type);
        }
        new StickerProviderDelegate().insertStickerTypes(RuntimeEnvironment.getApplication(), types);
        int stored = new StickerProviderDelegate().queryStickerTypes(RuntimeEnvironment.getApplication()).size();

        SoftKeyboard keyboard = Robolectric.buildService(SoftKeyboard.class).create().get();
        View view = keyboard.onCreateInputView();
        assertTrue(view instanceof ViewPager);
        assertEquals(stored, ((ViewPager) view).getAdapter().getCount());
        assertTrue(stored >= 2);

        EditorInfo info = new EditorInfo();
        info.packageName = "com.example.chat";
        keyboard.onStartInputView(info, false);
        assertEquals("com.example.chat", KeyboardViewPagerAdapter.packageName);
    }

    @Test
    public void knowsWhenItIsTheDefaultKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "other/.Ime");
        assertEquals(false, KeyBoardController.checkIsDefault(activity, activity));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, Constant.KEYBOARDID);
        assertEquals(true, KeyBoardController.checkIsDefault(activity, activity));
    }
}
