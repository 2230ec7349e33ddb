package com.telmetia.boomoji.greeting.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.friendhome.FriendsHomeActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.im.ChatMsgService;
import com.telmetia.boomoji.greeting.Greetings;
import com.telmetia.boomoji.greeting.menu.recent.RecentInfo;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A new account (first start, gender choice, editor save) accepts benny from the Me tab;
 * on his home (opened from the Friends tab) the greeting menu's page lists the catalogue's
 * greetings; the first, tapped, is recorded for him and sent: it goes out to him through the IM
 * and is kept in the recent list. The menu's tabs carry the words of their pages (Recent, Greetings).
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
        // bea's first start; meanwhile benny asks her on his phone
        HomeActivity home = Greetings.firstStartAskedBy(PreferenceManager.getInstance().getAccessToken(), "bea_menu", "13800138038");
        // a saved login starts the chat service at the app's start (BooMojiApplication)
        Robolectric.buildService(ChatMsgService.class).create().startCommand(0, 1);
        String bea = PreferenceManager.getInstance().getRegisterBooId();
        Idle.until(() -> bea.equals(NIMClient.getService(AuthService.class).currentAccount()));

        Greetings.acceptFromMe(home);

        FriendsHomeActivity friendsHome = Greetings.sendFromMenu(home, "BENNY_MENU");
        RecyclerView menu = friendsHome.findViewById(R.id.greeting_option_rv);
        assertEquals("the catalogue's greetings on the menu's page", 2, menu.getAdapter().getItemCount());
        TabLayout tabs = friendsHome.findViewById(R.id.greeting_option_tb);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            words.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.greeting_creation_option_indicator_tv)).getText().toString());
        }
        assertEquals("each tab's word reads its page: the recent list, then the catalogue's greetings", Arrays.asList("Recent", "Greetings"), words);
        List<RecentInfo> recent = BooMojiApplication.getInstance().getBoxStore().boxFor(RecentInfo.class).getAll();
        assertEquals(1, recent.size());
        assertEquals("greeting_hello", recent.get(0).getResName());
        Field outbox = MsgService.class.getDeclaredField("outbox"); // what the IM stand-in sent on
        outbox.setAccessible(true);
        List<?> sent = (List<?>) outbox.get(NIMClient.getService(MsgService.class));
        assertEquals(1, sent.size());
        assertEquals(benny, ((IMMessage) sent.get(0)).getSessionId());
    }
}
