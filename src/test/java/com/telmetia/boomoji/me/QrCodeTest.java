package com.telmetia.boomoji.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.telmetia.boomoji.me.setting.decode.RxDecodeQrCode;
import com.telmetia.boomoji.me.setting.util.BitmapUtil;
import com.telmetia.boomoji.me.setting.util.QrUtils;
import com.telmetia.boomoji.me.setting.zxing.CreateQrcode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * My Boo code: a code drawn by CreateQrcode reads back to the same text, from the bitmap (as the
 * camera frame path does) and from a saved picture (as the album scan does).
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void encodedBooCodeDecodesBackToTheSameText() throws Exception {
        String content = "http://www.qr-home-cn.example/user/{\"booid\":\"1234\",\"username\":\"amy\"}";
        Bitmap bitmap = CreateQrcode.createQRImage(content, 400, 400, 2);
        assertNotNull(bitmap);

        byte[] frame = QrUtils.getYUV420sp(bitmap.getWidth(), bitmap.getHeight(), bitmap);
        Result result = QrUtils.decodeImage(frame, bitmap.getWidth(), bitmap.getHeight());
        assertNotNull(result);
        assertEquals(content, result.getText());

        File file = BitmapUtil.saveToFile(bitmap, folder.getRoot(), "boo_code");
        Result fromFile = RxDecodeQrCode.decodeQrCode(file.getAbsolutePath()).blockingFirst();
        assertEquals(content, fromFile.getText());

        assertNull(CreateQrcode.createQRImage("", 400, 400, 2));
    }
}
