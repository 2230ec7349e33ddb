package com.telmetia.boomoji.app.im;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.telmetia.boomoji.app.im.db.ChatDBManager;
import com.telmetia.boomoji.app.im.history.ChatMsg;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The chat service, started as the application starts it for an account signed up in the
 * app, signs in to YunXin and stores each incoming greeting as an unread chat message of its room
 * (the YunXin stand-in delivers only to the signed-in account, so the user greets themself).
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class ChatMsgServiceTest {

    @Test
    public void incomingGreetingIsStored() {
        String bea = SignedIn.newUser("bea_chat", "13800000801");
        Robolectric.buildService(ChatMsgService.class).create().startCommand(0, 1);
        ChatDBManager db = ChatDBManager.getInstance(RuntimeEnvironment.getApplication());
        Idle.until(() -> bea.equals(NIMClient.getService(AuthService.class).currentAccount()));

        ProcessHelp.getInstance().sendGreeting(bea, "BEA_CHAT", "http://sound/wave.mp3", "wave", "3");
        Idle.until(() -> !db.queryAllChatMsg().isEmpty());

        List<ChatMsg> stored = db.queryAllChatMsg();
        assertEquals(1, stored.size());
        assertEquals("wave", stored.get(0).getMaterial_name());
        assertEquals("http://sound/wave.mp3", stored.get(0).getSound_remote_url());
        assertEquals("private_chat_" + bea + "_" + bea, stored.get(0).getRoom_id());
        assertEquals(0, stored.get(0).getIsRead());
    }
}
