package com.telmetia.boomoji.greeting.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.friendhome.FriendHomeBean;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.im.db.ChatDBManager;
import com.telmetia.boomoji.app.im.history.ChatMsg;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 38: a friend's unread greeting, stored in the chat database, is handed to Unity's
 * "FriendGreet" scene with an unread badge; when Unity reports it played, it is deleted and the
 * badge goes away.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class GreetingPlayTest {

    @After
    public void closeDb() {
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).closeDB();
    }

    @Test
    public void friendsGreetingIsPlayedThenRemoved() throws Exception {
        String benId = SignedIn.newUser("benny_greet", "13800138041");
        JSONObject moji = new JSONObject(); // ben's avatar, uploaded as the avatar editor does
        moji.put("avatar_3d_base64", Base64.encodeToString("{\"gender\":\"1\",\"parameters\":[]}".getBytes("UTF-8"), Base64.NO_WRAP));
        new MyHttpUtils(RuntimeEnvironment.getApplication()).postJsonWithTokenUtils(Constant.UPLOAD_MOJI_V2_INFO, moji,
                "Bearer " + PreferenceManager.getInstance().getAccessToken()).close();
        SignedIn.newUser("amy_watch", "13800138042");
        Robolectric.buildActivity(UnityInitactivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        GreetingInfo hello = new GreetingInfo();
        hello.setUid("greet-hello");
        hello.setResName("greeting_hello");
        hello.setShowName("Hello");
        BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class).put(hello);
        ChatMsg msg = new ChatMsg();
        msg.setMsg_id("g-1");
        msg.setSender_id(benId);
        msg.setSend_time("1000");
        msg.setMaterial_name("greeting_hello");
        msg.setSound_remote_url("http://sound/hello.mp3");
        msg.setSound_local_url("/sdcard/hello.mp3"); // the sound download has finished
        ChatDBManager db = ChatDBManager.getInstance(RuntimeEnvironment.getApplication());
        db.saveChatMsg(msg);

        EaseUser ben = new EaseUser("benny_greet"); // ben in the friends table, one greeting unread
        ben.setBooid(benId);
        ben.setUserType(1);
        ben.setIs_boomoji_greating_count(1);
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).saveContactList(Collections.singletonList(ben));

        FriendHomeBean bean = new FriendHomeBean(); // as the friend grid's tile builds it
        bean.setBooid(benId);
        bean.setUsername("benny_greet");
        bean.setMessageCount(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GreetingPlayActivity.class)
                .putExtra(PageJumpUtil.OPEN_TYPE_FRIEND_INFO, JSON.toJSONString(bean));
        GreetingPlayActivity page = Robolectric.buildActivity(GreetingPlayActivity.class, intent).setup().get();
        BooleanSupplier sceneAsked = () -> UnityPlayer.getSentMessages().stream()
                .anyMatch(m -> Arrays.asList(m).equals(Arrays.asList("home", "LoadScene", "FriendGreet")));
        Idle.until(sceneAsked);
        assertTrue(sceneAsked.getAsBoolean());

        TextView badge = page.findViewById(R.id.greeting_play_count);
        assertEquals("1", badge.getText().toString());
        BooMojiUnityPlus.GreetPlayFinish("g-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge.getVisibility());
        assertNull(db.getChatAboutMsgId("g-1"));
        assertEquals(0, BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).getUserInfo(benId).getIs_boomoji_greating_count());
    }
}
