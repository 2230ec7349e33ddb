package com.telmetia.boomoji.greeting.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.data.FriendAdapter;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.im.ChatMsgService;
import com.telmetia.boomoji.app.im.db.ChatDBManager;
import com.telmetia.boomoji.app.im.history.ChatMsg;
import com.telmetia.boomoji.greeting.Greetings;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Ben asks amy during her first start; she accepts him from the Me tab. On his phone ben
 * makes his avatar on his first start and sends her a greeting from her home's menu; when amy's
 * phone starts again, the chat service receives it (the IM stand-in delivers it once she is logged in) and
 * its sound is downloaded, so it shows on ben's tile in the Friends tab, which opens the play
 * screen: the greeting is handed to Unity's "FriendGreet" scene with an unread badge; when Unity
 * reports it played, it is deleted and the badge and ben's greeting count go.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class GreetingPlayTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void friendsGreetingIsPlayedThenRemoved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String benId = SignedIn.newUser("benny_greet", "13800138041");
        // amy's first start; meanwhile ben asks her on his phone
        Greetings.acceptFromMe(Greetings.firstStartAskedBy(PreferenceManager.getInstance().getAccessToken(), "amy_watch", "13800138042"));

        // ben's phone: his first start (he makes his avatar), then the greeting from amy's home
        ServerFriends.newProcess();
        SignedIn.logIn("benny_greet");
        imStart();
        Greetings.sendFromMenu(HomeStart.save(HomeStart.firstStart(R.id.boyiv)), "AMY_WATCH");

        ServerFriends.newProcess();
        SignedIn.logIn("amy_watch");
        imStart();
        ChatDBManager db = ChatDBManager.getInstance(RuntimeEnvironment.getApplication());
        Idle.until(() -> !db.queryAllChatMsg().isEmpty());
        List<ChatMsg> received = db.queryAllChatMsg();
        assertEquals(1, received.size());
        assertEquals(benId, received.get(0).getSender_id());
        String greeting = received.get(0).getMsg_id();

        HomeActivity home = HomeStart.open();
        home.findViewById(R.id.tv_tab_friends).performClick();
        RecyclerView grid = home.getFragmentManager().findFragmentByTag("home_tab_1").getView().findViewById(R.id.rv_contact_recycler_view);
        Idle.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1
                && ((FriendAdapter) grid.getAdapter()).getItemList().get(0).getIs_boomoji_greating_count() == 1);
        assertEquals(1, ((FriendAdapter) grid.getAdapter()).getItemList().get(0).getIs_boomoji_greating_count());
        long settled = System.currentTimeMillis() + 3000; // the friend list's pulls and cache rebuilds that the greeting set off end, as before a user's tap
        Idle.until(() -> System.currentTimeMillis() > settled);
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
        BooMojiUnityPlus.GreetPlayFinish(greeting);
        Idle.until(() -> badge.getVisibility() == View.GONE && db.getChatAboutMsgId(greeting) == null
                && BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).getUserInfo(benId).getIs_boomoji_greating_count() == 0);
        assertEquals(View.GONE, badge.getVisibility());
        assertNull(db.getChatAboutMsgId(greeting));
        assertEquals(0, BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).getUserInfo(benId).getIs_boomoji_greating_count());
    }

    /** A saved login starts the chat service at the app's start (BooMojiApplication), which logs in to the IM. */
    private static void imStart() {
        Robolectric.buildService(ChatMsgService.class).create().startCommand(0, 1);
        String me = PreferenceManager.getInstance().getRegisterBooId();
        Idle.until(() -> me.equals(NIMClient.getService(AuthService.class).currentAccount()));
    }
}
