/*
 * Checks the Boo code card opened from the Friends tab. The card activity is built from the intent
 * the tab started. Its QR bitmap is decoded back through read, and the JSON after the URL prefix
 * is compared with the signed-up account. Saving is checked through the content resolver's
 * recorded insert into MediaStore, whose DATA column names the file. Sharing is checked through
 * the chooser's EXTRA_INTENT.
 */
package com.telmetia.boomoji.me.setting.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telmetia.boomoji.Friends.FriendsFragment;
import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.Settle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * "My Boo code" from the Friends tab shows a QR card that encodes the account (booid and
 * name); save puts the captured card into DCIM and the gallery; share sends that picture with the
 * invite text.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class BooCodeCardTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void cardEncodesMyAccountAndIsSavedAndShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String booid = SignedIn.newUser("card_owner", "13800138083");
        HomeActivity home = HomeStart.open();
        home.findViewById(R.id.tv_tab_friends).performClick();
        // After the tab tap, the Friends fragment is found under the tag home_tab_1.
        FriendsFragment friends = (FriendsFragment) home.getFragmentManager().findFragmentByTag("home_tab_1");
        friends.getView().findViewById(R.id.friend_boocard_rel).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(BooCodeActivity.class.getName(), opened.getComponent().getClassName());

        // The one-element array lets the lambda passed to Settle.within hand the built activity
        // back out.
        BooCodeActivity[] card = new BooCodeActivity[1];
        Settle.within(20, () -> card[0] = Robolectric.buildActivity(BooCodeActivity.class, opened).setup().get());
        // The account signed up as card_owner is shown as @CARD_OWNER: upper case, with an at
        // sign.
        assertEquals("@CARD_OWNER", ((TextView) card[0].findViewById(R.id.tv_nick_name)).getText().toString());
        ImageView code = card[0].findViewById(R.id.iv_code);
        // The code image is set after setup, so read runs only once the ImageView holds a
        // BitmapDrawable.
        Idle.until(() -> code.getDrawable() instanceof BitmapDrawable);
        String content = read(((BitmapDrawable) code.getDrawable()).getBitmap());
        String prefix = "http://www.qr-home-cn.example/user/";
        assertTrue(content, content.startsWith(prefix));
        // Everything after the prefix is parsed as one JSON object holding booid and username.
        JSONObject account = JSON.parseObject(content.substring(prefix.length()));
        assertEquals(booid, account.getString("booid"));
        assertEquals("CARD_OWNER", account.getString("username"));

        // Both storage permissions are granted to the application before save is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, DCIM lies in the external storage (Robolectric keeps them apart)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        card[0].findViewById(R.id.iv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first insert recorded on the content resolver is the card's gallery entry.
        ShadowContentResolver.InsertStatement saved = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        File picture = new File(saved.getContentValues().getAsString(MediaStore.Images.Media.DATA));
        // The DATA path's parent must be DCIM itself, not a folder below it.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), picture.getParentFile());
        assertTrue(picture.getName().startsWith("boo_code_") && picture.length() > 0);

        Thread.sleep(800); // the card takes one tap in 800 ms
        card[0].findViewById(R.id.iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(card[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream's path carries the boo_code_ prefix of the saved picture.
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().contains("boo_code_"));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The invite text must name the account and end with the invite link.
        assertTrue(text, text.contains("CARD_OWNER") && text.endsWith("https://link-cn.example/invite"));
    }

    /** The code as a scanner reads it: transparent pixels are the white of the card. */
    private static String read(Bitmap code) throws Exception {
        // Copies the pixels row by row, with a stride of w, into one array of w*h entries; for
        // example, a 400 by 400 card gives 160000 entries.
        int w = code.getWidth();
        int h = code.getHeight();
        int[] pixels = new int[w * h];
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        // RGBLuminanceSource ignores alpha, so a fully transparent 0x00000000 pixel would count as
        // black. Setting such pixels to white gives the light background that a printed card has.
        for (int i = 0; i < pixels.length; i++) {
            if (Color.alpha(pixels[i]) == 0) pixels[i] = Color.WHITE;
        }
        // HybridBinarizer reduces the luminance to black and white, and QRCodeReader throws if it
        // finds no code, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
