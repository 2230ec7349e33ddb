package com.telmetia.boomoji.greeting.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.AppCompatImageView;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.telmetia.boomoji.Friends.event.FriendGreetingEvent;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.im.ChatMsgService;
import com.telmetia.boomoji.greeting.creation.model.GreetingCategory;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.option.OptionActivity;
import com.telmetia.boomoji.greeting.menu.option.OptionFragment;
import com.telmetia.boomoji.greeting.menu.recent.RecentInfo;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 37: the greeting menu shown on a friend's home lays the stored catalogue out in pages; a
 * tapped greeting opens the recorder, and once the recorder reports the greeting ready it goes out
 * to the friend through the IM
 * and kept in the recent list.
 */
@RunWith(RobolectricTestRunner.class)
public class GreetingMenuTest {

    @Test
    public void tappedGreetingIsRecordedSentAndKeptAsRecent() throws Exception {
        PreferenceManager.getInstance().setRegisterBooId("2002"); // signed in, IM connected as the app starts it
        PreferenceManager.getInstance().setRegisterUsername("bea");
        PreferenceManager.getInstance().setAccessIMToken("im-token");
        Robolectric.buildService(ChatMsgService.class).create().startCommand(0, 1);
        Idle.until(() -> "2002".equals(NIMClient.getService(AuthService.class).currentAccount()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        File voice = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hello.mp3");
        Files.write(voice.toPath(), new byte[]{1, 2, 3});
        GreetingCategory category = new GreetingCategory(); // the catalogue as the greeting sync stores it
        category.setUid("cat-1");
        category.setCategoryType(1);
        BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingCategory.class).put(category);
        GreetingInfo hello = new GreetingInfo();
        hello.setUid("greet-hello");
        hello.setResName("greeting_hello");
        hello.setShowName("Hello");
        hello.setCategoryId("cat-1");
        hello.setShow(true);
        hello.setVisible(true);
        hello.setVoiceUrl("http://127.0.0.1:9/hello.mp3");
        hello.setLocalVoicePath(voice.getPath());
        BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class).put(hello);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        home.getFragmentManager().beginTransaction()
                .add(android.R.id.content, GreetingMenuFragment.newInstance("3003", "benny")).commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Idle.until(() -> page(home) != null);
        OptionFragment page = page(home);
        assertNotNull(page); // no recent greetings yet, so the first numbered page opens

        GreetingInfo shown = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class).getAll().get(0);
        page.onGreetingClick(new AppCompatImageView(home), shown); // what the tile's click calls
        Intent recorder = shadowOf(home).getNextStartedActivity();
        assertEquals(OptionActivity.class.getName(), recorder.getComponent().getClassName());
        assertEquals("greeting_hello", JSON.parseObject(recorder.getStringExtra(OptionActivity.GREETING_INFO), GreetingInfo.class).getResName());

        EventBus.getDefault().post(new FriendGreetingEvent(shown)); // as the recorder does once the voice is uploaded
        Idle.until(() -> !BooMojiApplication.getInstance().getBoxStore().boxFor(RecentInfo.class).getAll().isEmpty());
        List<RecentInfo> recent = BooMojiApplication.getInstance().getBoxStore().boxFor(RecentInfo.class).getAll();
        assertEquals(1, recent.size());
        assertEquals("greeting_hello", recent.get(0).getResName());
        Field outbox = MsgService.class.getDeclaredField("outbox"); // what the IM stand-in sent on
        outbox.setAccessible(true);
        List<?> sent = (List<?>) outbox.get(NIMClient.getService(MsgService.class));
        assertEquals(1, sent.size());
        assertEquals("3003", ((IMMessage) sent.get(0)).getSessionId());
    }

    private static OptionFragment page(Activity home) {
        for (Fragment f : home.getFragmentManager().getFragments()) {
            if (f instanceof OptionFragment && f.isResumed()) {
                return (OptionFragment) f;
            }
        }
        return null;
    }
}
