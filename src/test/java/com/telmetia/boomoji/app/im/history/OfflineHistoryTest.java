/*
 * Checks the offline inbox path from publish to acknowledgement. A greeting is published over HTTP
 * to the recipient's private channel before the app starts. Opening the home then triggers the
 * history fetch. The test waits for the chat database to hold exactly that message with its
 * material and sender. It also waits for the back end's message-state query to come back empty.
 */
package com.telmetia.boomoji.app.im.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telmetia.boomoji.app.im.db.ChatDBManager;
import com.telmetia.boomoji.app.im.history.api.HistoryChatService;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.util.IMJSONUtils;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A greeting published while the user was away is fetched from the offline inbox when the
 * app next starts, stored as an unread chat message, and acknowledged, so the inbox is then empty.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class OfflineHistoryTest {

    @Test
    public void offlineGreetingIsStoredAndAcknowledged() throws Exception {
        String benId = SignedIn.newUser("ben_off", "13800000011");
        String amyId = SignedIn.newUser("amy_off", "13800000012");

        BoomojiMessage hi = new BoomojiMessage();
        hi.setId("off-1");
        hi.setMsgT(1001);
        hi.setMsgFId(benId);
        hi.setMsgTId(amyId);
        hi.setRoomId("private_chat_" + benId + "_" + amyId);
        hi.getMsg().setMaterial("wave");
        // Spaces are encoded as %20 rather than '+', since the JSON travels inside the URL path.
        String json = URLEncoder.encode(IMJSONUtils.toJson(hi, BoomojiMessage.class), "UTF-8").replace("+", "%20");
        try (InputStream in = new URL(System.getProperty("boomoji.server") + "publish/pub/sub/0/user-private-channel."
                + amyId + "/0/" + json + "?uuid=" + benId).openStream()) { // ben's phone publishes
            in.read();
        }

        HomeStart.open(); // its friends pull then fetches the history
        ChatDBManager db = ChatDBManager.getInstance(RuntimeEnvironment.getApplication());
        // The fetch and store run asynchronously after the home opens, so the database is polled
        // rather than read once.
        Idle.until(() -> !db.queryAllChatMsg().isEmpty());
        List<ChatMsg> stored = db.queryAllChatMsg();
        assertEquals(1, stored.size());
        assertEquals("off-1", stored.get(0).getMsg_id());
        assertEquals("wave", stored.get(0).getMaterial_name());
        assertEquals(benId, stored.get(0).getSender_id());
        // The acknowledgement can reach the back end after the database write, so the inbox state
        // is polled until its data is empty before asserting.
        Idle.until(() -> HistoryChatService.getInstance().getHistoryChatApi().getBoomojiMsgState().blockingFirst().getData().isEmpty());
        assertTrue(HistoryChatService.getInstance().getHistoryChatApi().getBoomojiMsgState().blockingFirst().getData().isEmpty());
    }
}
