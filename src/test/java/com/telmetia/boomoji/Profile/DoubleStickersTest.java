package com.telmetia.boomoji.Profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telmetia.boomoji.Friends.service.response.ShowRes;
import com.telmetia.boomoji.Profile.doublestickers.DoubleStickersActivity;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.discover.sticker.model.UserStickerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Double stickers (me and a friend): opened from a friend's profile, which sends the friend as a
 * ShowRes, the screen makes its stickers for that friend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class DoubleStickersTest {

    @Test
    public void friendFromTheProfileScreenIsTheStickerFriend() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(UnityInitactivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ShowRes.UserBean user = new ShowRes.UserBean();
        user.setBooid("100002");
        ShowRes.DataBean data = new ShowRes.DataBean();
        data.setUser(user);
        ShowRes showRes = new ShowRes();
        showRes.setData(data);
        Intent intent = new Intent(app, DoubleStickersActivity.class)
                .putExtra("friendinfo", showRes)
                .putExtra("type", 0);
        Robolectric.buildActivity(DoubleStickersActivity.class, intent).setup();

        assertEquals("100002", UserStickerModel.getInstance().getFriendid());
    }
}
