package com.telmetia.boomoji.Friends.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.util.SharedPreferencesUtil;
import com.telmetia.boomoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Crush match cards: each card remembers its mutual crush (newest first, once each), names the
 * crush with the contact name, and "tell friends" hides the buttons before handing over.
 */
@RunWith(RobolectricTestRunner.class)
public class CrushMatchCardTest {

    @Test
    public void cardsRememberMatchesAndHandOverTheShare() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferencesUtil.share().save(CrushMatchView.SELECT_ANONY_BOOID, "");

        new CrushMatchView(activity, "Amy", "", "Amy Phone", "b-amy");
        CrushMatchView card = new CrushMatchView(activity, "Ben", "", "", "b-ben");
        new CrushMatchView(activity, "Amy", "", "Amy Phone", "b-amy");

        List<String> stored = JSON.parseArray(SharedPreferencesUtil.share().getString(CrushMatchView.SELECT_ANONY_BOOID), String.class);
        assertEquals(Arrays.asList("b-ben", "b-amy"), stored);

        String text = ((TextView) card.findViewById(R.id.tv_crush_match)).getText().toString();
        assertTrue(text.contains(" Ben "));

        final List<String> calls = new ArrayList<>();
        card.addChangeListener(new CrushMatchView.ICrushMatchViewListener() {
            @Override
            public void cancel() {
                calls.add("cancel");
            }

            @Override
            public void tellFriends() {
                calls.add("tell");
            }

            @Override
            public void tellFriends(String title) {
            }
        });
        card.findViewById(R.id.crush_tell_friend).performClick();
        assertEquals(View.GONE, card.findViewById(R.id.tv_crush_ok).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.crush_boomoji_mask).getVisibility());
        card.showUi();
        card.findViewById(R.id.tv_crush_ok).performClick();
        assertEquals(Arrays.asList("tell", "cancel"), calls);
    }
}
