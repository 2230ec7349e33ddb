package com.telmetia.boomoji.app.im;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Looper;

import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.pubnubsdk.ImGenericFramework;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.type.IMConfiguration;
import com.telmetia.pubnubsdk.util.JSONUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's IM side on the China build: after the YunXin login ImSdkHelp does, a greeting that
 * ProcessHelp sends to an account arrives there as the same BoomojiMessage. (The YunXin stand-in
 * delivers only to the signed-in account, so the user greets themself.)
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessHelpTest {

    @Test
    public void aGreetingSentThroughYunXinArrivesAsTheSameMessage() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getInstance().setRegisterBooId("1001");
        PreferenceManager.getInstance().setRegisterUsername("alice");
        PreferenceManager.getInstance().setAccessIMToken("im-token");
        IMConfiguration configuration = new IMConfiguration();
        configuration.setChina(true);
        configuration.setYunXinAppkey("test-app-key");
        ImGenericFramework.getInstance().init(context, configuration);

        ImSdkHelp.getInstance().login();
        final List<IMMessage> received = new ArrayList<>();
        ImGenericFramework.getInstance().connectYX(new ImGenericFramework.OnYXReceiveBacklistener() {
            public void observeOnlineStatus(StatusCode status) { }
            public void observeLoginSyncDataStatus(LoginSyncStatus status) { }
            public void observeOtherClients(List<OnlineClient> clients) { }
            public void observeReceiveMessage(List<IMMessage> messages) { received.addAll(messages); }
        });

        ProcessHelp.getInstance().sendGreeting("1001", "alice", "http://sound/hi.mp3", "hi", "7");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        BoomojiMessage message = JSONUtils.getPerson(received.get(0).getAttachment().toJson(true), BoomojiMessage.class);
        assertEquals(1001, message.getMsgT());
        assertEquals(0, message.getMsgS());
        assertEquals("1001", message.getMsgFId());
        assertEquals("1001", message.getMsgTId());
        assertEquals("private_chat_1001_1001", message.getRoomId());
        assertEquals("hi", message.getMsg().getMaterial());
        assertEquals("http://sound/hi.mp3", message.getMsg().getSound());
        assertEquals("7", message.getMsg().getGreeting_version());
    }
}
