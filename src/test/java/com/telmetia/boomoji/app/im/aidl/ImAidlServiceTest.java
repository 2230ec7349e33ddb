package com.telmetia.boomoji.app.im.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.telmetia.boomoji.app.im.friendim.MessageHelper;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.util.IMJSONUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 92: the cross-process IM service binds by its action; a message the app receives reaches
 * the remote caller as JSON under its source (0 = friend), and a send is answered for its id
 * (0, not sent: the China build has no PubNub client).
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class ImAidlServiceTest {

    @Test
    public void receivedMessagesReachTheCallerAndSendsAreAnswered() {
        Context app = RuntimeEnvironment.getApplication();
        String me = SignedIn.newUser("aidl_amy", "13800000802");
        IBinder binder = Robolectric.buildService(ImAidlService.class, new Intent("com.telmetia.boomojicn.im.AIDL"))
                .create().get().onBind(new Intent("com.telmetia.boomojicn.im.AIDL"));
        assertNotNull(binder);

        final List<Object[]> got = new ArrayList<>();
        ImSendReceiveCallBack caller = new ImSendReceiveCallBack() {
            public void onImSendResult(String id, int index) { got.add(new Object[]{id, index}); }
            public void onImReceiveResult(int type, int index, String message, long time, boolean isConsume) {
                got.add(new Object[]{type, index, message, time});
            }
        };
        ImSendReceiveCallImp im = new ImSendReceiveCallImp(); // the object the service registers
        im.imReceive(caller);
        BoomojiMessage hi = new BoomojiMessage();
        hi.setId("m-1");
        hi.setMsgT(1001);
        hi.setMsgS(0);
        hi.setMsgFId("4004");
        hi.setMsgTId(me);
        hi.setRoomId("private_chat_" + me + "_4004");
        hi.getMsg().setMaterial("wave");
        MessageHelper.getInstance().onMessage(app, hi, 77L, false);
        assertEquals(1, got.size());
        assertEquals(0, got.get(0)[0]);
        assertEquals(1001, got.get(0)[1]);
        assertEquals(77L, got.get(0)[3]);
        BoomojiMessage back = IMJSONUtils.fromJson((String) got.get(0)[2], BoomojiMessage.class);
        assertEquals("m-1", back.getId());
        assertEquals("wave", back.getMsg().getMaterial());

        got.clear();
        im.imSend(IMJSONUtils.toJson(hi, BoomojiMessage.class), caller);
        com.telmetia.boomoji.host.Idle.until(() -> !got.isEmpty());
        assertEquals("m-1", got.get(0)[0]);
        assertEquals(0, got.get(0)[1]);
    }
}
