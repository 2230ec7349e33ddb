/*
 * Checks that a game in another process can reach the IM service through the binder it binds to,
 * both receiving and sending. The test creates two users and switches IM to PubNub. It builds the
 * service and registers its binder with the shadow application, then binds through the linker.
 * Over that link it registers one callback and joins a game room. It publishes a move into the
 * room over HTTP and expects it back under its source. It then sends a greeting and checks the
 * send result and the friend's channel history on the back end.
 */
package com.telmetia.boomoji.app.im.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.codezjx.andlinker.AndLinker;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.util.IMJSONUtils;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Another process (a game) links to the cross-process IM service through the binder the
 * bound service returns (ImAidlManager's linker). With the IM layer over PubNub (the non-China
 * build's), a game room it joins delivers the other player's message to it as JSON under its
 * source (2 = game), and a greeting it sends is published to the friend's channel and answered
 * as sent (1).
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class ImAidlServiceTest {

    @Test
    public void theLinkedServiceJoinsAGameRoomAndSends() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String ben = SignedIn.newUser("aidl_ben", "13800000801");
        String amy = SignedIn.newUser("aidl_amy", "13800000802");
        SignedIn.imOverPubNub();
        // the platform starts the service the action names and hands its binder to the binding process
        Intent action = new Intent("com.telmetia.boomojicn.im.AIDL").setPackage("com.telmetia.boomojicn");
        // create() runs the service's onCreate before onBind is asked for its binder below.
        ImAidlService service = Robolectric.buildService(ImAidlService.class, action).create().get();
        // Without this registration the shadow application has no service to hand back for the
        // intent, and the linker's bindService would never connect.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(action, new ComponentName(app, ImAidlService.class),
                service.onBind(action));
        AndLinker linker = ImAidlManager.buildLinker(app);
        linker.bind();
        // The connection callback is posted to the main looper, so it must be drained before
        // isBind can turn true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(linker.isBind());
        ImSendReceive im = linker.create(ImSendReceive.class);

        // A copy-on-write list, since the callbacks may add rows on another thread while the test
        // thread polls it with Idle.until.
        final List<Object[]> got = new CopyOnWriteArrayList<>();
        ImSendReceiveCallBack game = new ImSendReceiveCallBack() {
            // Send results are stored as [id, index] and received messages as [type, index,
            // message, time], so slot 0 holds the id or the type depending on which callback added
            // the row.
            public void onImSendResult(String id, int index) { got.add(new Object[]{id, index}); }
            public void onImReceiveResult(int type, int index, String message, long time, boolean isConsume) {
                got.add(new Object[]{type, index, message, time});
            }
        };
        im.imReceive(game);
        im.addGameRoom("game_room_7");
        // Waits for the IM log line that reports the room subscription connected; a publish before
        // that point could be missed by the subscriber.
        Idle.until(() -> ShadowLog.getLogsForTag("IM_").stream().anyMatch(l -> l.msg.startsWith("game room state PNConnectedCategory")));

        BoomojiMessage move = new BoomojiMessage();
        move.setId("move-1");
        move.setMsgT(1001);
        move.setMsgS(4);
        move.setMsgFId(ben);
        move.setMsgTId(amy);
        move.setRoomId("game_room_7");
        // URLEncoder turns spaces into '+', which is not a space inside a URL path, so each '+' is
        // rewritten as %20.
        String json = URLEncoder.encode(IMJSONUtils.toJson(move, BoomojiMessage.class), "UTF-8").replace("+", "%20");
        try (InputStream in = new URL(System.getProperty("boomoji.server") + "publish/pub-key/sub-key/0/game_room_7/0/" + json
                + "?uuid=" + ben).openStream()) { // ben's phone plays in the room
            // Reading one byte makes the request go out and get its answer before the test starts
            // waiting for delivery.
            in.read();
        }
        Idle.until(() -> !got.isEmpty());
        // A single row shows the move was delivered once to the one registered callback.
        assertEquals(1, got.size());
        assertEquals(2, got.get(0)[0]);
        assertEquals("move-1", IMJSONUtils.fromJson((String) got.get(0)[2], BoomojiMessage.class).getId());

        // Cleared so that the wait below sees only the send result.
        got.clear();
        BoomojiMessage hi = new BoomojiMessage();
        hi.setId("hi-1");
        hi.setMsgFId(amy);
        hi.setMsgTId(ben);
        hi.setRoomId("private_chat_" + ben + "_" + amy);
        hi.getMsg().setMaterial("wave");
        hi.getMsg().setSound("http://sound/wave.mp3");
        hi.getMsg().setGreeting_version("3");
        im.imSend(IMJSONUtils.toJson(hi, BoomojiMessage.class), game);
        Idle.until(() -> !got.isEmpty());
        assertEquals("hi-1", got.get(0)[0]);
        assertEquals(1, got.get(0)[1]);
        // The friend's private-channel history on the back end must contain the id, which shows
        // the greeting was published to that channel and not only reported as sent.
        try (InputStream in = new URL(System.getProperty("boomoji.server") + "v2/history/sub-key/sub-key/channel/user-private-channel." + ben).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"hi-1\""));
        }
    }
}
