package com.telmetia.boomoji.discover.vrfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.share.BoomojiShareVideoActivity;
import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.discover.vrfilm.select.BoomojiFriendActivity;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Discover tab's theater lists the back end's film, which downloads and opens
 * in the player. A friend who has saved an avatar in his first start (a friend through request and
 * accept) is stored by the home start's friend pull; in a theater film the role picker lists
 * that friend, the friend's avatar is loaded into the film's role, and the create button records
 * the film, which opens the share screen with Unity's recording.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class FilmPlayTest {

    @Test
    public void thePickerListsTheFriendAndTheFilmIsRecorded() throws Exception {
        BoomojiVirfilmActivity player = recordWithAFriend("bobfilm", "13800138061", "alicefilm", "13800138062");

        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "film.mp4");
        video.createNewFile();
        BooMojiUnityPlus.VrFilmRecordDoneCallback(video.getPath()); // Unity's recording is written
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(BoomojiShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(video.getPath(), share.getStringExtra(BoomojiShareVideoActivity.VIDEO_CONTACT_PATH));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * The film screen's presenter hands the stored friends to its view on the main thread; asked
     * again, it counts the one friend afresh, not on top of the first count.
     */
    @Test
    public void theStoredFriendsReachTheViewOnTheMainThread() throws Exception {
        HomeStart.save(HomeStart.firstStart("bobmain", "13800138065", R.id.boyiv));
        Idle.until(() -> ServerState.user("BOBMAIN").get("moji") != null);
        SignedIn.newUser("alicemain", "13800138066");
        ServerFriends.befriend("alicemain", "bobmain");
        ServerFriends.newProcess();
        HomeActivity home = HomeStart.save(HomeStart.firstStart(R.id.girliv));
        Idle.until(() -> !BoomDBManager.getInstance(home).getBooNewHave().isEmpty());
        Thread[] shownOn = {null};
        List<Object> counts = new ArrayList<>();
        BoomojiFriendContract.View view = (BoomojiFriendContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BoomojiFriendContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showBoomojiFriend")) shownOn[0] = Thread.currentThread();
                    if (method.getName().equals("showFriendCount")) counts.add(args[0]);
                    return null;
                });
        BoomojiFriendPresenter presenter = new BoomojiFriendPresenter(view);
        presenter.getAnonymousList();
        Idle.until(() -> shownOn[0] != null);
        assertEquals(Looper.getMainLooper().getThread(), shownOn[0]);
        presenter.getAnonymousList();
        Idle.until(() -> counts.size() == 2);
        assertEquals(Arrays.asList(1, 1), counts);
    }

    /**
     * Bob saves his avatar in his first start, Alice befriends him, and in her theater film the
     * picker's Bob goes to the first role; the create button then starts Unity's recording with
     * the player on top. (Each case that needs it runs in a class of its own: the theater's
     * singletons keep the first case's app.)
     */
    static BoomojiVirfilmActivity recordWithAFriend(String bob, String bobPhone, String alice, String alicePhone) throws Exception {
        HomeStart.save(HomeStart.firstStart(bob, bobPhone, R.id.boyiv)); // bob's first start uploads his avatar
        Idle.until(() -> ServerState.user(bob.toUpperCase()).get("moji") != null);
        SignedIn.newUser(alice, alicePhone);
        ServerFriends.befriend(alice, bob); // she asks, he accepts on his phone
        ServerFriends.newProcess(); // her phone's app: its start pulls her friends
        HomeActivity home = HomeStart.save(HomeStart.firstStart(R.id.girliv));
        Idle.until(() -> !BoomDBManager.getInstance(home).getBooNewHave().isEmpty()); // the friend pull has stored bob

        // the Discover tab's theater lists the back end's film; its one role
        HomeStart.theaterFilm(home, 0);
        BoomojiVirfilmDownloadActivity download = SignedIn.next(BoomojiVirfilmDownloadActivity.class);
        Idle.until(download::isFinishing);
        BoomojiVirfilmActivity player = SignedIn.next(BoomojiVirfilmActivity.class);
        ThreaterInfoLocalData film = (ThreaterInfoLocalData) player.getIntent().getSerializableExtra("filmdata");
        assertTrue(new File(film.getLocalZipPath(), film.getResName()).isFile()); // downloaded and unpacked
        BooMojiUnityPlus.loadSceneAssetsComplete("Film");
        TextView roleText = player.findViewById(R.id.rel_text_des);
        Idle.until(() -> roleText.length() > 0); // the presenter has read the stored friends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        RecyclerView roles = player.findViewById(R.id.rv_whall_recycler_view);
        roles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_role).performClick();
        Intent toPicker = shadowOf(player).getNextStartedActivityForResult().intent;
        BoomojiFriendActivity picker = Robolectric.buildActivity(BoomojiFriendActivity.class, toPicker).setup().visible().get();
        RecyclerView friends = picker.findViewById(R.id.friend_recycleview);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list takes taps after 500 ms
        HomeStart.pastJumpGate();
        assertEquals(View.VISIBLE, friends.getVisibility());
        assertEquals(1, friends.getAdapter().getItemCount());
        View bobRow = friends.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(bob.toUpperCase(), ((TextView) bobRow.findViewById(R.id.tv_contacts_name)).getText().toString());
        bobRow.findViewById(R.id.rl_layout).performClick();
        shadowOf(player).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // bob's avatar goes to the film's first role; Unity reports every role loaded
        Idle.until(() -> sent("addCharaterWithIndex") != null);
        Map<?, ?> added = JSON.parseObject(sent("addCharaterWithIndex")[2]);
        assertEquals("1", added.get("r"));
        String bobBooid = String.valueOf(ServerState.user(bob.toUpperCase()).get("booid"));
        assertTrue(added.get("p").toString().endsWith(bobBooid + "/Character.json"));
        BooMojiUnityPlus.FilmAllCharaterLoadDoneCallback("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View create = player.findViewById(R.id.rel_text_button);
        assertTrue(create.isEnabled());
        create.performClick();
        assertTrue(sent("startRecordVrFilm") != null);

        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(player, BoomojiVirfilmActivity.class);
        shadowOf((ActivityManager) player.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return player;
    }

    /** The last message sent to Unity with that method name, or null. */
    static String[] sent(String method) {
        String[] last = null;
        for (String[] m : UnityPlayer.getSentMessages()) {
            if (m[1].equals(method)) {
                last = m;
            }
        }
        return last;
    }
}

