package com.telmetia.pubnubsdk;

import static org.junit.Assert.assertEquals;

import com.telmetia.boomoji.app.im.ProcessHelp;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;

import com.pubnub.api.models.consumer.history.PNFetchMessagesResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.telmetia.pubnubsdk.util.PubnubRecursiveHistoryFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM transport over PubNub (the non-China build's; the China build's goes through
 * NetEase, see ChatMsgServiceTest): a greeting an account sends to a friend is published through
 * the back end's chat route and reaches the friend's side, subscribed to the friend's private
 * channel, as the same greeting. The client goes by the account's user id (its booid), not by
 * its access token.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class BoomojiMessageWireTest {

    @Test
    public void greetingReachesTheFriendsChannel() {
        String ben = SignedIn.newUser("wire_ben", "13800000951");
        String amy = SignedIn.newUser("wire_amy", "13800000952");
        SignedIn.imOverPubNub();
        final List<BoomojiMessage> received = new CopyOnWriteArrayList<>();
        final List<String> states = new CopyOnWriteArrayList<>();
        // ben's side: subscribed to his private channel
        ImGenericFramework.getInstance().connect(Collections.singletonList("user-private-channel." + ben), null,
                new ImGenericFramework.OnReceiveBacklistener() {
                    public void onSuccess(BoomojiMessage msg, String channel, long timetoken) { received.add(msg); }
                    public void onFaiture() { }
                    public void onState(String state) { states.add(state); }
                    public void onGame(String gamemsg, long timetoken) { }
                });
        Idle.until(() -> states.stream().anyMatch(s -> s.startsWith("PNConnectedCategory")));

        ProcessHelp.getInstance().sendGreeting(ben, "WIRE_BEN", "http://sound/wave.mp3", "wave", "3");
        Idle.until(() -> !received.isEmpty());
        assertEquals(1, received.size());
        BoomojiMessage hi = received.get(0);
        assertEquals(1001, hi.getMsgT());
        assertEquals(amy, hi.getMsgFId());
        assertEquals("WIRE_AMY", hi.getMsgFUU());
        assertEquals(ben, hi.getMsgTId());
        assertEquals("wave", hi.getMsg().getMaterial());
        assertEquals("http://sound/wave.mp3", hi.getMsg().getSound());
        assertEquals("3", hi.getMsg().getGreeting_version());
    }

    @Test
    public void theChatClientGoesByTheUserId() {
        String cai = SignedIn.newUser("wire_cai", "13800000953");
        SignedIn.imOverPubNub();
        assertEquals(cai, ImGenericFramework.getInstance().getPubNub().getConfiguration().getUuid());
    }

    /**
     * The chat history of two channels, paged back 25 per channel at a time: a chat whose 30
     * messages are all older than another's 30 still gets each message of both.
     */
    @Test
    public void historyOfTwoChannelsComesWhole() throws Exception {
        SignedIn.newUser("wire_dan", "13800000954");
        SignedIn.imOverPubNub();
        for (String channel : new String[]{"chat-older", "chat-newer"}) {
            for (int i = 1; i <= 30; i++) {
                try (InputStream in = new URL(System.getProperty("boomoji.server") + "publish/pub-key/sub-key/0/" + channel
                        + "/0/%22" + channel + "-" + i + "%22?uuid=wire").openStream()) {
                    in.read();
                }
            }
        }
        final Set<String> got = Collections.synchronizedSet(new TreeSet<String>());
        final boolean[] done = {false};
        new PubnubRecursiveHistoryFetcher(ImGenericFramework.getInstance().getPubNub(), new ArrayList<>(Arrays.asList("chat-older", "chat-newer")))
                .getAllMessages((System.currentTimeMillis() + 60000) * 10000, 0L, new PubnubRecursiveHistoryFetcher.CallbackSkeleton() {
                    public void handleResponse(PNFetchMessagesResult result, Long historyTime) {
                        for (List<PNMessageResult> page : result.getChannels().values()) {
                            for (PNMessageResult m : page) got.add(m.getMessage().getAsString());
                        }
                    }
                    public void finish() { done[0] = true; }
                });
        Idle.until(() -> done[0]);
        assertEquals(60, got.size());
    }
}
