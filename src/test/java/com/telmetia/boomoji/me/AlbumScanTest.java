/*
 * Signs up a user on the back end, opens the add-friends hub from the home, and then the QR
 * scanner the hub starts. scan() saves a generated QR picture to a temporary folder and opens the
 * album from the scanner. It answers the album's picker with that file and passes the album's
 * result back to the scanner. The test scans another user's code, expecting the friend page to be
 * started. It then scans the user's own booid, expecting the refusal message on the scanner.
 */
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
import android.widget.TextView;

import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.addfriends.AddFriendsActivity;
import com.telmetia.boomoji.Friends.friendhome.FriendsHomeActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.me.setting.code.QrCodeActivity;
import com.telmetia.boomoji.me.setting.code.album.BooAlbumActivity;
import com.telmetia.boomoji.me.setting.util.BitmapUtil;
import com.telmetia.boomoji.me.setting.zxing.CreateQrcode;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/**
 * From the QR scanner (opened from the add-friends hub), the album: a picture holding a
 * friend's Boo code opens that friend's page; the user's own code is refused, with a message on the
 * scanner the user comes back to.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class AlbumScanTest {

    // Holds the generated QR pictures; JUnit removes the folder after each test.
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    /** The scanner's album button, and a picture of that code picked in the album. */
    private BooAlbumActivity scan(QrCodeActivity scanner, String content) throws Exception {
        // The scanned content is encoded as a 400 by 400 QR bitmap.
        Bitmap code = CreateQrcode.createQRImage(content, 400, 400, 2);
        // The nanoTime suffix keeps each scan's file name distinct within the one folder.
        File picture = BitmapUtil.saveToFile(code, folder.getRoot(), "code_" + System.nanoTime());
        Thread.sleep(700); // the album button takes no tap within 600 ms of the last
        scanner.findViewById(R.id.button_video).performClick();
        // Waits until the scanner has started the album, then builds the album from that started
        // intent.
        BooAlbumActivity activity = SignedIn.next(BooAlbumActivity.class);
        // The album asks a picker for a result. The test answers it directly with a file Uri of
        // the saved picture.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The album finishes itself once it has handled the picture, so finishing marks that its
        // result is set.
        Idle.until(activity::isFinishing);
        // Robolectric does not route a finished activity's result to the one that started it. The
        // album's request intent, result code and data are handed to the scanner by hand.
        shadowOf(scanner).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // Runs the scanner's handling of that result on the main looper, such as showing its
        // message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    @Test
    public void friendsCodeOpensTheFriendsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // newUser returns the new account's booid, which the second scan uses as the user's own
        // code.
        String me = SignedIn.newUser("album_amy", "13800000908");
        AddFriendsActivity hub = ServerFriends.hub(HomeStart.open());
        hub.findViewById(R.id.scanboocode).performClick();
        // Built from the intent the hub started, so the scanner receives whatever extras the hub
        // passed.
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        // Empties the application's queue of started activities, so the read after the first scan
        // sees only what that scan opened.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the screen opened so far
        }

        BooAlbumActivity friend = scan(scanner, "http://www.qr-home-cn.example/user/{\"booid\":\"b-42\",\"username\":\"ben\"}");
        assertTrue(friend.isFinishing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(FriendsHomeActivity.class.getName(), opened.getComponent().getClassName());
        // The friend page's info extra must carry the scanned booid b-42.
        assertTrue(opened.getStringExtra(com.telmetia.boomoji.Friends.util.PageJumpUtil.OPEN_TYPE_FRIEND_INFO).contains("b-42"));

        // Same code format as the first scan, but with the signed-in user's own booid, which the
        // scanner must refuse.
        scan(scanner, "http://www.qr-home-cn.example/user/{\"booid\":\"" + me + "\",\"username\":\"me\"}");
        // The message is looked up from the scanner window's decor view rather than through the
        // activity's findViewById.
        TextView message = scanner.getWindow().getDecorView().findViewById(R.id.content);
        assertTrue(message.isShown());
        assertEquals(scanner.getString(R.string.s_scan_own_code), message.getText().toString());
    }
}
