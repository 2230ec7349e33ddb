package com.telmetia.boomoji.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.me.setting.code.MipcaActivityCapture;
import com.telmetia.boomoji.me.setting.code.album.BooAlbumActivity;
import com.telmetia.boomoji.me.setting.util.BitmapUtil;
import com.telmetia.boomoji.me.setting.zxing.CreateQrcode;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The older scanner (no code of the app opens it) opens the camera on its preview; a
 * friend's Boo code closes it, while the signed-up user's own code or any other text keeps it open;
 * its album refuses a picture of the user's own code, with the message on the scanner.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class OldQrScannerTest {

    private static final String CODE = "http://www.qr-home-cn.example/user/{\"booid\":\"%s\",\"username\":\"ben\"}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void friendsCodeClosesOtherCodesDoNot() throws Exception {
        String me = SignedIn.newUser("oldqr_amy", "13800000907");
        // a phone on vibrate: no beep (the scanner's player has no sound loaded to play here)
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        MipcaActivityCapture own = open();
        own.handleDecode(new Result("https://example.org/other", null, null, BarcodeFormat.QR_CODE), null);
        own.handleDecode(new Result(String.format(CODE, me), null, null, BarcodeFormat.QR_CODE), null);
        assertFalse(own.isFinishing());

        MipcaActivityCapture scanner = open();
        scanner.handleDecode(new Result(String.format(CODE, "b-42"), null, null, BarcodeFormat.QR_CODE), null);
        assertTrue(scanner.isFinishing());

        // the album's button, and a picture of my own code picked there: refused, with the message on the scanner
        MipcaActivityCapture back = open();
        File picture = BitmapUtil.saveToFile(CreateQrcode.createQRImage(String.format(CODE, me), 400, 400, 2), folder.getRoot(), "own");
        back.findViewById(R.id.button_video).performClick();
        BooAlbumActivity album = SignedIn.next(BooAlbumActivity.class);
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Idle.until(album::isFinishing);
        shadowOf(back).receiveResult(album.getIntent(), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = back.getWindow().getDecorView().findViewById(R.id.content);
        assertTrue(message != null && message.isShown());
        assertEquals(back.getString(R.string.s_scan_own_code), message.getText().toString());
    }

    private static MipcaActivityCapture open() {
        MipcaActivityCapture scanner = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.preview_view);
        scanner.surfaceCreated(preview.getHolder());
        return scanner;
    }
}
