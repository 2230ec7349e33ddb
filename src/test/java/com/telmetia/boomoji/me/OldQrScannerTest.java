package com.telmetia.boomoji.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.me.setting.code.MipcaActivityCapture;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 86: the older scanner (no code of the app opens it) opens the camera on its preview; a
 * friend's Boo code closes it, while the signed-up user's own code or any other text keeps it open.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class OldQrScannerTest {

    private static final String CODE = "http://www.qr-home-cn.example/user/{\"booid\":\"%s\",\"username\":\"ben\"}";

    @Test
    public void friendsCodeClosesOtherCodesDoNot() {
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
    }

    private static MipcaActivityCapture open() {
        MipcaActivityCapture scanner = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.preview_view);
        scanner.surfaceCreated(preview.getHolder());
        return scanner;
    }
}
