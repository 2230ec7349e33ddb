package com.telmetia.pubnubsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;

import com.google.gson.Gson;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.check.CheckMessage;
import com.telmetia.pubnubsdk.util.IMJSONUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The chat layer's message JSON: a greeting flattened to the wire map and read back is the same
 * greeting, and a message that fails the checks is reported once and not published.
 */
@RunWith(RobolectricTestRunner.class)
public class BoomojiMessageWireTest {

    @Test
    public void greetingSurvivesTheWireMapRoundTrip() {
        ImGenericFramework.getInstance().mContext = RuntimeEnvironment.getApplication();
        BoomojiMessage message = new BoomojiMessage();
        message.setId("m-1");
        message.setMsgFId("100");
        message.setMsgFUU("alice");
        message.setMsgTId("200");
        message.setMsgTUU("bob");
        message.setRoomId("private_chat_100_200");
        message.setSt("1500000000000");
        message.getMsg().setMaterial("wave");
        message.getMsg().setSound("http://sound/wave.mp3");
        message.getMsg().setGreeting_version("3");

        Map<String, Object> wire = CheckMessage.getInstance().FieldText(message);
        assertEquals("3", ((Map<?, ?>) wire.get("msg")).get("g_v"));

        BoomojiMessage back = IMJSONUtils.fromJson(new Gson().toJson(wire), BoomojiMessage.class);
        assertEquals("m-1", back.getId());
        assertEquals(1001, back.getMsgT());
        assertEquals("100", back.getMsgFId());
        assertEquals("alice", back.getMsgFUU());
        assertEquals("200", back.getMsgTId());
        assertEquals("bob", back.getMsgTUU());
        assertEquals("private_chat_100_200", back.getRoomId());
        assertEquals("1500000000000", back.getSt());
        assertFalse(back.getV().isEmpty());
        assertEquals("wave", back.getMsg().getMaterial());
        assertEquals("http://sound/wave.mp3", back.getMsg().getSound());
        assertEquals("3", back.getMsg().getGreeting_version());

        // and back to the JSON the app process hands over (only @Expose fields)
        String json = IMJSONUtils.toJson(back, BoomojiMessage.class);
        assertEquals("3", IMJSONUtils.fromJson(json, BoomojiMessage.class).getMsg().getGreeting_version());
    }

    @Test
    public void aMessageFailingTheChecksIsReportedOnceAndNotPublished() throws Exception {
        ImGenericFramework.getInstance().mContext = RuntimeEnvironment.getApplication();
        final List<Integer> results = new ArrayList<>();
        ImGenericFramework.getInstance().send(new BoomojiMessage(), (deliveryId, result, status) -> {
            synchronized (results) {
                results.add(deliveryId);
            }
        });
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        synchronized (results) {
            assertEquals("[0]", results.toString());
        }
    }
}
