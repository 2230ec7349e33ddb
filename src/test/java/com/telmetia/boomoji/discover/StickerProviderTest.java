package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.model.TypeModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The sticker content provider, as the manifest declares it, through the app's own delegate:
 * sticker types and stickers written are read back by sex and type, newest order first.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerProviderTest {

    private static StickerModel sticker(String resId, String type, int sex, long order) {
        StickerModel model = new StickerModel();
        model.setResId(resId);
        model.setType(type);
        model.setSex(sex);
        model.setOrder(order);
        model.setShowName("sticker " + resId);
        model.setDownloadUrl("https://res.app.example/sticker/" + resId + ".zip");
        return model;
    }

    @Test
    public void stickersAndTypesComeBackBySexAndType() {
        Context context = RuntimeEnvironment.getApplication();
        StickerProviderDelegate delegate = new StickerProviderDelegate();

        TypeModel hello = new TypeModel();
        hello.setType("hello");
        hello.setSex(1);
        hello.setOrder(2);
        TypeModel love = new TypeModel();
        love.setType("love");
        love.setSex(2);
        love.setOrder(1);
        delegate.insertStickerTypes(context, Arrays.asList(hello, love));
        delegate.insertStickers(context, Arrays.asList(
                sticker("a", "hello", 1, 1), sticker("b", "hello", 1, 5), sticker("c", "love", 2, 3)));

        List<TypeModel> maleTypes = delegate.queryStickerTypes(context, 1);
        assertEquals(1, maleTypes.size());
        assertEquals("hello", maleTypes.get(0).getType());
        assertEquals(2, delegate.queryStickerTypes(context).size());

        List<StickerModel> hellos = delegate.queryStickersByType(context, "hello", "1");
        assertEquals(2, hellos.size());
        assertEquals("b", hellos.get(0).getResId());
        assertEquals("a", hellos.get(1).getResId());
        assertEquals(0, delegate.queryStickersByType(context, "love", "1").size());
    }
}
