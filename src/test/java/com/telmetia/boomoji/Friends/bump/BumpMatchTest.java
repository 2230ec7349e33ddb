package com.telmetia.boomoji.Friends.bump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Bump: once the peer's user is looked up, the match screen opens exactly once, carrying that
 * user, and it plays the ribbon with a vibration.
 */
@RunWith(RobolectricTestRunner.class)
public class BumpMatchTest {

    @Test
    public void aMatchOpensTheSuccessScreenOnceWithThePeer() {
        BoomojiBumpActivity bump = Robolectric.buildActivity(BoomojiBumpActivity.class).setup().get();

        SchoolFriendInfo.DataBean peer = new SchoolFriendInfo.DataBean();
        peer.setBooid("peer-1");
        peer.setUsername("peer_user");
        SchoolFriendInfo info = new SchoolFriendInfo();
        info.setData(Collections.singletonList(peer));
        bump.showBoomojiUser(info);

        Intent success = shadowOf(bump).getNextStartedActivity();
        assertNotNull(success);
        assertEquals(BumpSucessActivity.class.getName(), success.getComponent().getClassName());
        String json = success.getStringExtra(BoomojiBumpActivity.BOOMOJI_BUMP);
        assertNotNull(json);
        assertEquals(true, json.contains("peer-1"));
        assertNull(shadowOf(bump).getNextStartedActivity());

        BumpSucessActivity matched = Robolectric.buildActivity(BumpSucessActivity.class, success).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, matched.findViewById(R.id.lav_ribbon).getVisibility());
        assertEquals(View.VISIBLE, matched.findViewById(R.id.iv_friend_icon).getVisibility());
    }
}
