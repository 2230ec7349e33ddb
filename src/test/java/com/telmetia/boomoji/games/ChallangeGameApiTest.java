package com.telmetia.boomoji.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmetia.boomoji.games.api.ChallangeGameApi;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The H5 games' JavaScript API as a game page reaches it: a DSBridge call on the game WebView
 * goes to ChallangeGameApi, and the answer comes back to the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallangeGameApiTest {

    /** What the page's callback cb receives, read from the script the WebView last ran. */
    private static JSONObject answerTo(MyDWebView webView, String cb) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("try{" + cb + "("));
        Matcher m = Pattern.compile("decodeURIComponent\\(\"([^\"]*)\"\\)").matcher(script);
        assertTrue(m.find());
        return new JSONObject(URLDecoder.decode(m.group(1), "UTF-8"));
    }

    @Test
    public void pageGetsProfileAndRoundTripsEncryption() throws Exception {
        PreferenceManager.getInstance().setRegisterBooId("boo-42");
        MyDWebView webView = new MyDWebView(RuntimeEnvironment.getApplication());
        webView.addJavascriptObject(new ChallangeGameApi(), null);

        String ret = webView.call("gameProfile", "{\"data\":{},\"_dscbstub\":\"cb1\"}");
        assertEquals(0, new JSONObject(ret).getInt("code"));
        JSONObject profile = answerTo(webView, "cb1").getJSONObject("data");
        assertEquals("boo-42", profile.getString("booid"));

        webView.call("encrypt", "{\"data\":{\"data\":\"level 3 score 120\"},\"_dscbstub\":\"cb2\"}");
        String cipher = answerTo(webView, "cb2").getJSONObject("data").getString("data");
        assertTrue(!cipher.contains("score"));

        webView.call("decrypt", "{\"data\":{\"data\":\"" + cipher + "\"},\"_dscbstub\":\"cb3\"}");
        assertEquals("level 3 score 120", answerTo(webView, "cb3").getJSONObject("data").getString("data"));

        assertEquals(-1, new JSONObject(webView.call("noSuchMethod", "{\"data\":{}}")).getInt("code"));
    }
}
