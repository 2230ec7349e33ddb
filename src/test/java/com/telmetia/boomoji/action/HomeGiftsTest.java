package com.telmetia.boomoji.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.games.MyDWebView;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 81. The gifts page shows the campaign's title, loads its page, and the page can call the
 * app: "copy" puts its text on the clipboard, "socialShare" opens the share sheet. A new account's
 * tap on an editor item locked by friend count opens it on the activity the home start stored.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class HomeGiftsTest {

    @Test
    public void showsTheCampaignAndServesItsPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeGiftsActivity.class)
                .putExtra("gift_action_name", "Spring gifts")
                .putExtra("gift_h5_url", "https://gifts.example/spring");
        HomeGiftsActivity activity = Robolectric.buildActivity(HomeGiftsActivity.class, intent).setup().get();

        assertEquals("Spring gifts", ((TextView) activity.findViewById(R.id.tv_gifts_title)).getText().toString());
        MyDWebView webView = (MyDWebView) activity.findViewById(R.id.gifts_webview);
        assertEquals("https://gifts.example/spring", shadowOf(webView).getLastLoadedUrl());

        assertEquals("{\"code\":0}", webView.call("copy", "{\"data\":{\"text\":\"GIFT-2024\"}}"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT-2024", clipboard.getText().toString());

        webView.call("socialShare", "{\"data\":{\"title\":\"Join me\"}}");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join me", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void openedByALockShowsTheStoredActivity() {
        // a new account has no friends: the editor's "Star" hair needs more than three
        CharacterNewActivity editor = HomeStart.firstStart("lock_user", "13800000081", R.id.boyiv);
        HomeStart.tapPart(editor, "hair-star-1");

        Intent fromLock = shadowOf(editor).getNextStartedActivity();
        assertNotNull("the locked item opened no page", fromLock);
        assertEquals(HomeGiftsActivity.class.getName(), fromLock.getComponent().getClassName());
        HomeGiftsActivity page = Robolectric.buildActivity(HomeGiftsActivity.class, fromLock).setup().get();
        // the activity record the home start's sync stored (data/v2_get_boomoji_active_info.json)
        assertEquals("Gift week", ((TextView) page.findViewById(R.id.tv_gifts_title)).getText().toString());
    }
}
