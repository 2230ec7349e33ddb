package com.telmetia.boomoji.greeting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.friendhome.FriendsHomeActivity;
import com.telmetia.boomoji.Friends.newfriend.NewFriendsActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.greeting.creation.main.CreationActivity;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.option.OptionActivity;
import com.telmetia.boomoji.greeting.menu.recent.RecentInfo;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.unity3d.player.UnityPlayer;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * Test support for the greeting jobs: a friend's request accepted, the greeting creator as the
 * home opens it, a greeting recorded there, and Unity's side (preview frames, recorded voice)
 * done as Unity does it.
 */
public final class Greetings {

    private Greetings() {
    }

    /**
     * A new account's first start (HomeStart.firstStart, as a girl), during which a friend signed
     * up before (their token) asks them on the friend's phone; the editor's save brings the home back.
     */
    public static HomeActivity firstStartAskedBy(String friendsToken, String username, String phone) {
        CharacterNewActivity editor = HomeStart.firstStart(username, phone, R.id.girliv);
        String token = PreferenceManager.getInstance().getAccessToken();
        PreferenceManager.getInstance().setAccessToken(friendsToken);
        SignedIn.follow(username.toUpperCase());
        PreferenceManager.getInstance().setAccessToken(token);
        return HomeStart.save(editor);
    }

    /** The friend who asked: accepted from the home's Me tab, its friend requests. */
    public static void acceptFromMe(HomeActivity home) {
        home.findViewById(R.id.tv_tab_me).performClick();
        View me = home.getFragmentManager().findFragmentByTag("home_tab_3").getView();
        Idle.until(() -> me.findViewById(R.id.new_friends_point).getVisibility() == View.VISIBLE);
        HomeStart.tap(me.findViewById(R.id.rel_me_new_friends));
        RecyclerView requests = SignedIn.next(NewFriendsActivity.class).findViewById(R.id.friend_recyclerview);
        Idle.until(() -> requests.getAdapter() != null && requests.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder row = requests.getAdapter().onCreateViewHolder(requests, 0);
        requests.getAdapter().onBindViewHolder(row, 0);
        HomeStart.tap(row.itemView.findViewById(R.id.boochat_my_newfriendicon_button));
    }

    /** The home's greeting button, once the home scene is loaded, opens the creator. */
    public static CreationActivity openCreator(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the home scene is marked loaded
        HomeStart.tap(home.findViewById(R.id.ibtn_greeting));
        CreationActivity creator = SignedIn.next(CreationActivity.class);
        BooMojiUnityPlus.loadSceneAssetsComplete("Home");
        shadowOf(Looper.getMainLooper()).idle();
        return creator;
    }

    /** In the creator: create, pick the tile at that place, record and keep it. */
    public static void create(CreationActivity creator, int tile) throws IOException {
        Idle.until(() -> creator.findViewById(R.id.rl_home_greeting_creat) != null);
        HomeStart.tap(creator.findViewById(R.id.rl_home_greeting_creat));
        OptionActivity page = SignedIn.next(OptionActivity.class);
        BooMojiUnityPlus.loadSceneAssetsComplete("Greeting");
        View chosen = tile(page, R.id.greeting_creation_option_rv, tile);
        HomeStart.tap(chosen.findViewById(R.id.greeting_creation_option_sdv));
        HomeStart.tap(page.findViewById(R.id.greeting_creation_option_next_acb));
        record();
        HomeStart.tap(page.findViewById(R.id.greeting_creation_result_done_actv));
        Idle.until(page::isFinishing);
    }

    /**
     * The tile at that place of a greeting grid, once Unity has rendered the previews its task
     * asked for (frames in the folder named after the unpacked greeting) and the tile takes taps.
     */
    public static View tile(Activity page, int grid, int place) {
        String frames = BoomojiFileManager.newInstance(RuntimeEnvironment.getApplication()).getstickerPicPath();
        BufferedImage frame = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        View[] found = new View[1];
        Idle.until(() -> {
            for (GreetingInfo g : BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class).getAll()) {
                if (g.getStatus() == 2 && g.getLocalZipPath() != null) {
                    File folder = new File(frames + new File(g.getLocalZipPath()).getName());
                    folder.mkdirs();
                    try {
                        ImageIO.write(frame, "png", new File(folder, "1.png"));
                        ImageIO.write(frame, "png", new File(folder, "2.png"));
                    } catch (IOException e) {
                        throw new AssertionError(e);
                    }
                    unitysticker.unityReloadData(folder.getPath());
                }
            }
            RecyclerView list = page.findViewById(grid);
            found[0] = list == null ? null : list.getChildAt(place);
            return found[0] != null && (found[0].hasOnClickListeners()
                    || found[0].findViewById(R.id.greeting_creation_option_sdv).hasOnClickListeners());
        });
        if (found[0] == null) {
            throw new AssertionError("no greeting at place " + place + " of the grid: the catalogue has no pages");
        }
        if (!found[0].hasOnClickListeners() && !found[0].findViewById(R.id.greeting_creation_option_sdv).hasOnClickListeners()) {
            // the listener comes with the preview's image (Glide), whose file load under JDK 17 needs
            // --add-opens java.base/java.io=ALL-UNNAMED in the test JVM
            throw new AssertionError("the greeting at place " + place + " takes no taps: its preview never loaded");
        }
        return found[0];
    }

    /** Unity records the voice into the .wav the page asked for, and reports it. */
    public static void record() throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        File wav = null;
        for (String[] message : UnityPlayer.getSentMessages()) {
            if ("NativePrepareRecord".equals(message[1])) wav = new File(message[2]);
        }
        BooMojiUnityPlus.unityGreetingPreRecordAudio("");
        wav.getParentFile().mkdirs();
        Files.write(wav.toPath(), new byte[]{'R', 'I', 'F', 'F', 1, 2, 3, 4});
        BooMojiUnityPlus.unityGreetingRecordAudioFinish(wav.getPath());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From the home's Friends tab, the friend's home, which shows the send button for a friend: its
     * greeting menu's first greeting, recorded and sent to the friend (the chat service has logged
     * the sender in to the IM), then kept as recent. Returns the friend's home.
     */
    public static FriendsHomeActivity sendFromMenu(HomeActivity home, String friend) throws IOException {
        FriendsHomeActivity friendsHome = ServerFriends.friendHome(home, friend);
        View send = friendsHome.findViewById(R.id.greeting_send);
        Idle.until(() -> { // the loader on the friend's home goes 2.5 s after Unity has the home
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return send.getVisibility() == View.VISIBLE && send.isEnabled();
        });
        assertTrue("the friend's home shows the friend as a friend, with the send button", send.getVisibility() == View.VISIBLE && send.isEnabled());
        send.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the menu loads its greetings a second after it opens
        tile(friendsHome, R.id.greeting_option_rv, 0).performClick();
        OptionActivity recorder = SignedIn.next(OptionActivity.class);
        BooMojiUnityPlus.loadSceneAssetsComplete("Greeting");
        record();
        HomeStart.tap(recorder.findViewById(R.id.greeting_creation_result_send_actv));
        Idle.until(() -> !BooMojiApplication.getInstance().getBoxStore().boxFor(RecentInfo.class).getAll().isEmpty());
        return friendsHome;
    }
}
