/*
 * Builds a ShowMessageFromWX request and serialises it to a Bundle the way the SDK does. It hands
 * the Bundle to WeChat.deliver under the cn package's entry name. It checks that the activity
 * opened is the share handler in the Friends package, which shows the message's app data as a
 * toast and finishes.
 */
package com.telmetia.boomojicn.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat opens the app's entry (application id + .wxapi.WXEntryActivity) with a message
 * the app shared; the share handler receives it and shows its app data.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void aSharedMessageOpenedInWeChatReachesTheShareHandler() throws Exception {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        // The app-extend object's first argument is the string the handler must show, so it is the
        // text the toast assertion expects.
        req.message = new WXMediaMessage(new WXAppExtendObject("boo:invite:42", (String) null));
        req.message.title = "Boomoji";
        Bundle message = new Bundle();
        req.toBundle(message);

        // The name given is the cn package's entry, but the next assertion requires the activity
        // opened to be the share handler class from another package.
        Activity activity = WeChat.deliver("com.telmetia.boomojicn.wxapi.WXEntryActivity", message);
        assertTrue(activity instanceof com.telmetia.boomoji.Friends.share.wxapi.WXEntryActivity);
        assertEquals("boo:invite:42", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
