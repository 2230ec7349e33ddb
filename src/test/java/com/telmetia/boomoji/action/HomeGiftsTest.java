package com.telmetia.boomoji.action;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.games.MyDWebView;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 81. The gifts page shows the campaign's title, loads its page, and the page can call the
 * app: "copy" puts its text on the clipboard, "socialShare" opens the share sheet. Opened by a
 * friend-count lock (no extras) it shows the stored activity.
 */
@RunWith(RobolectricTestRunner.class)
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
        // the activity record the home start stores from get_boomoji_active_info
        ActivityModel activity = new ActivityModel();
        activity.setUid("act1");
        activity.setName("Invite friends");
        activity.setUrl("https://gifts.example/invite");
        BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class).put(activity);

        // StoreFragment, CharacterFragment and the greeting OptionFragments start it so
        Intent fromLock = new Intent(RuntimeEnvironment.getApplication(), HomeGiftsActivity.class);
        HomeGiftsActivity page = Robolectric.buildActivity(HomeGiftsActivity.class, fromLock).setup().get();

        assertEquals("Invite friends", ((TextView) page.findViewById(R.id.tv_gifts_title)).getText().toString());
        assertEquals("https://gifts.example/invite", shadowOf((MyDWebView) page.findViewById(R.id.gifts_webview)).getLastLoadedUrl());
    }
}
