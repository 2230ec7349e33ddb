package com.telmetia.boomoji.greeting.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.friendhome.FriendsHomeActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.im.ChatMsgService;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.greeting.Greetings;
import com.telmetia.boomoji.greeting.api.GreetingService;
import com.telmetia.boomoji.greeting.creation.main.CreationActivity;
import com.telmetia.boomoji.greeting.creation.option.OptionActivity;
import com.telmetia.boomoji.greeting.menu.recent.RecentInfo;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * Job 37: a greeting recorded in the greeting creator shows in the greeting menu of a friend's home
 * (opened from the Friends tab); tapped, it is recorded for the friend and sent: it goes out to the
 * friend through the IM and is kept in the recent list.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class GreetingMenuTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void greetingFromTheMenuIsRecordedSentAndKeptAsRecent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String benny = SignedIn.newUser("benny_menu", "13800138037");
        String bennysToken = PreferenceManager.getInstance().getAccessToken();
        // bea's first start: the gender choice and the editor's save; meanwhile benny asks her on his phone
        CharacterNewActivity editor = HomeStart.firstStart("bea_menu", "13800138038", R.id.girliv);
        String beasToken = PreferenceManager.getInstance().getAccessToken();
        PreferenceManager.getInstance().setAccessToken(bennysToken);
        SignedIn.follow("BEA_MENU");
        PreferenceManager.getInstance().setAccessToken(beasToken);
        HomeActivity home = HomeStart.save(editor);
        // a saved login starts the chat service at the app's start (BooMojiApplication)
        Robolectric.buildService(ChatMsgService.class).create().startCommand(0, 1);
        String bea = PreferenceManager.getInstance().getRegisterBooId();
        Idle.until(() -> bea.equals(NIMClient.getService(AuthService.class).currentAccount()));

        Greetings.acceptFromMe(home);

        CreationActivity creator = Greetings.openCreator(home);
        Greetings.create(creator, 0);
        creator.onBackPressed();

        FriendsHomeActivity friendsHome = ServerFriends.friendHome(home, "BENNY_MENU");
        View send = friendsHome.findViewById(R.id.greeting_send);
        Idle.until(() -> { // the loader on the friend's home goes 2.5 s after Unity has the home
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return send.getVisibility() == View.VISIBLE && send.isEnabled();
        });
        assertTrue("the friend's home shows benny as a friend, with the send button", send.getVisibility() == View.VISIBLE && send.isEnabled());
        send.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the menu loads its greetings a second after it opens

        Greetings.tile(friendsHome, R.id.greeting_option_rv, 0).performClick();
        OptionActivity recorder = SignedIn.next(OptionActivity.class);
        BooMojiUnityPlus.loadSceneAssetsComplete("Greeting");
        Greetings.record();
        Greetings.tap(recorder.findViewById(R.id.greeting_creation_result_send_actv));
        Idle.until(() -> !BooMojiApplication.getInstance().getBoxStore().boxFor(RecentInfo.class).getAll().isEmpty());

        List<RecentInfo> recent = BooMojiApplication.getInstance().getBoxStore().boxFor(RecentInfo.class).getAll();
        assertEquals(1, recent.size());
        String mine = new GreetingService().getGreetingApi().getGreeting().blockingFirst().getData().get(0).getResName();
        assertEquals(mine, recent.get(0).getResName());
        Field outbox = MsgService.class.getDeclaredField("outbox"); // what the IM stand-in sent on
        outbox.setAccessible(true);
        List<?> sent = (List<?>) outbox.get(NIMClient.getService(MsgService.class));
        assertEquals(1, sent.size());
        assertEquals(benny, ((IMMessage) sent.get(0)).getSessionId());
    }
}
