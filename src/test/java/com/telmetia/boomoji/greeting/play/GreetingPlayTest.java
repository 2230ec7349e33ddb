package com.telmetia.boomoji.greeting.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.data.FriendAdapter;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.im.db.ChatDBManager;
import com.telmetia.boomoji.app.im.history.ChatMsg;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.greeting.Greetings;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 38: a new account (first start, gender choice, editor save) accepts ben from the Me tab;
 * ben's greeting, received with its sound downloaded, shows on his tile in the Friends tab, which
 * opens the play screen: the greeting is handed to Unity's "FriendGreet" scene with an unread
 * badge; when Unity reports it played, it is deleted and the badge and ben's greeting count go.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class GreetingPlayTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void friendsGreetingIsPlayedThenRemoved() throws Exception {
        String benId = SignedIn.newUser("benny_greet", "13800138041");
        String bensToken = PreferenceManager.getInstance().getAccessToken();
        JSONObject moji = new JSONObject(); // ben's avatar, uploaded by his phone's avatar editor
        moji.put("avatar_3d_base64", Base64.encodeToString("{\"gender\":\"1\",\"parameters\":[]}".getBytes("UTF-8"), Base64.NO_WRAP));
        new MyHttpUtils(RuntimeEnvironment.getApplication()).postJsonWithTokenUtils(Constant.UPLOAD_MOJI_V2_INFO, moji,
                "Bearer " + bensToken).close();
        // amy's first start; meanwhile ben asks her on his phone
        HomeActivity home = Greetings.firstStartAskedBy(bensToken, "amy_watch", "13800138042");

        // ben's greeting as the chat service stores it on receipt, its sound downloaded
        ChatMsg msg = new ChatMsg();
        msg.setMsg_id("g-1");
        msg.setSender_id(benId);
        msg.setSend_time("1000");
        msg.setMaterial_name("greeting_hello");
        msg.setSound_remote_url("http://sound/hello.mp3");
        msg.setSound_local_url("/sdcard/hello.mp3");
        ChatDBManager db = ChatDBManager.getInstance(RuntimeEnvironment.getApplication());
        db.saveChatMsg(msg);
        Greetings.acceptFromMe(home);

        home.findViewById(R.id.tv_tab_friends).performClick();
        RecyclerView grid = home.getFragmentManager().findFragmentByTag("home_tab_1").getView().findViewById(R.id.rv_contact_recycler_view);
        Idle.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1
                && ((FriendAdapter) grid.getAdapter()).getItemList().get(0).getIs_boomoji_greating_count() == 1);
        assertEquals(1, ((FriendAdapter) grid.getAdapter()).getItemList().get(0).getIs_boomoji_greating_count());
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_newFriend).performClick();
        GreetingPlayActivity page = SignedIn.next(GreetingPlayActivity.class);
        BooleanSupplier sceneAsked = () -> UnityPlayer.getSentMessages().stream()
                .anyMatch(m -> Arrays.asList(m).equals(Arrays.asList("home", "LoadScene", "FriendGreet")));
        Idle.until(sceneAsked);
        assertTrue(sceneAsked.getAsBoolean());

        TextView badge = page.findViewById(R.id.greeting_play_count);
        assertEquals("1", badge.getText().toString());
        BooMojiUnityPlus.GreetPlayFinish("g-1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, badge.getVisibility());
        assertNull(db.getChatAboutMsgId("g-1"));
        assertEquals(0, BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).getUserInfo(benId).getIs_boomoji_greating_count());
    }
}
