package com.telmetia.boomoji.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.telmetia.boomoji.Friends.friendhome.FriendsHomeActivity;
import com.telmetia.boomoji.me.setting.code.album.BooAlbumActivity;
import com.telmetia.boomoji.me.setting.util.BitmapUtil;
import com.telmetia.boomoji.me.setting.zxing.CreateQrcode;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Album scan: a picture holding a friend's Boo code opens that friend's page; the user's own code
 * only closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumScanTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BooAlbumActivity scan(String content) throws Exception {
        Bitmap code = CreateQrcode.createQRImage(content, 400, 400, 2);
        File picture = BitmapUtil.saveToFile(code, folder.getRoot(), "code_" + System.nanoTime());
        BooAlbumActivity activity = Robolectric.buildActivity(BooAlbumActivity.class).setup().get();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void friendsCodeOpensTheFriendsPage() throws Exception {
        PreferenceManager.getInstance().setRegisterBooId("me-1");
        Application app = RuntimeEnvironment.getApplication();

        BooAlbumActivity friend = scan("http://www.qr-home-cn.example/user/{\"booid\":\"b-42\",\"username\":\"ben\"}");
        assertTrue(friend.isFinishing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(FriendsHomeActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra(com.telmetia.boomoji.Friends.util.PageJumpUtil.OPEN_TYPE_FRIEND_INFO).contains("b-42"));

        BooAlbumActivity own = scan("http://www.qr-home-cn.example/user/{\"booid\":\"me-1\",\"username\":\"me\"}");
        assertTrue(own.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next == null || !FriendsHomeActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()));
    }
}
