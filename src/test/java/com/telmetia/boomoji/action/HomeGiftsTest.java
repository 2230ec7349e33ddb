package com.telmetia.boomoji.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A new account's tap on an editor item locked by friend count opens the gifts
 * page on the activity the home start stored: its title, and its page, which the back end serves.
 * Robolectric's WebView runs no script, so the page's buttons are pressed as their script calls
 * the app's bridge: "copy" puts the code on the clipboard, "share" opens the share chooser.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class HomeGiftsTest {

    @Test
    public void aLockOpensTheServedPageWhoseButtonsCallTheApp() throws Exception {
        // a new account has no friends: the editor's "Star" hair needs more than three
        CharacterNewActivity editor = HomeStart.firstStart("lock_user", "13800000081", R.id.boyiv);
        HomeStart.tapPart(editor, "hair-star-1");

        Intent fromLock = shadowOf(editor).getNextStartedActivity();
        assertNotNull("the locked item opened no page", fromLock);
        assertEquals(HomeGiftsActivity.class.getName(), fromLock.getComponent().getClassName());
        HomeGiftsActivity page = Robolectric.buildActivity(HomeGiftsActivity.class, fromLock).setup().get();
        // the activity record the home start's sync stored (data/v2_get_boomoji_active_info.json)
        assertEquals("Gift week", ((TextView) page.findViewById(R.id.tv_gifts_title)).getText().toString());
        MyDWebView webView = (MyDWebView) page.findViewById(R.id.gifts_webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(System.getProperty("boomoji.server") + "srcfile/gift_week.html", url);

        HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
        assertEquals("text/html; charset=utf-8", served.getContentType());
        String html;
        try (InputStream in = served.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html, html.contains("<h1>Gift week</h1>"));
        assertTrue(html, html.contains("window._dsbridge.call(method, JSON.stringify({data: data}));"));
        assertTrue(html, html.contains("app('copy', {text: 'BOO-GIFT-WEEK'})"));
        assertTrue(html, html.contains("app('share', {url: location.href})"));

        press(webView, "copy", "{\"data\":{\"text\":\"BOO-GIFT-WEEK\"}}");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("BOO-GIFT-WEEK", clipboard.getText().toString());

        press(webView, "share", "{\"data\":{\"url\":\"" + url + "\"}}");
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(url, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A button's call of the page's script: window._dsbridge.call(method, argument). */
    private static void press(MyDWebView webView, String method, String argument) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, method, argument);
    }
}
