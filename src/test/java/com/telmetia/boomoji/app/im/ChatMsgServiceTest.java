package com.telmetia.boomoji.app.im;

import static org.junit.Assert.assertEquals;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.telmetia.boomoji.app.im.db.ChatDBManager;
import com.telmetia.boomoji.app.im.history.ChatMsg;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 91: the chat service, started as the application starts it, signs in to YunXin and stores
 * each incoming greeting as an unread chat message of its room.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgServiceTest {

    @Test
    public void incomingGreetingIsStored() {
        PreferenceManager.getInstance().setRegisterBooId("2002");
        PreferenceManager.getInstance().setRegisterUsername("bea");
        PreferenceManager.getInstance().setAccessIMToken("im-token");
        Robolectric.buildService(ChatMsgService.class).create().startCommand(0, 1);
        ChatDBManager db = ChatDBManager.getInstance(RuntimeEnvironment.getApplication());
        Idle.until(() -> "2002".equals(NIMClient.getService(AuthService.class).currentAccount()));

        ProcessHelp.getInstance().sendGreeting("2002", "bea", "http://sound/wave.mp3", "wave", "3");
        Idle.until(() -> !db.queryAllChatMsg().isEmpty());

        List<ChatMsg> stored = db.queryAllChatMsg();
        assertEquals(1, stored.size());
        assertEquals("wave", stored.get(0).getMaterial_name());
        assertEquals("http://sound/wave.mp3", stored.get(0).getSound_remote_url());
        assertEquals("private_chat_2002_2002", stored.get(0).getRoom_id());
        assertEquals(0, stored.get(0).getIsRead());
    }
}
