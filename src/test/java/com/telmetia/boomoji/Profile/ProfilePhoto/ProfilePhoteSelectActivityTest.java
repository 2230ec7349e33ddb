package com.telmetia.boomoji.Profile.ProfilePhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job 31: the profile-photo maker saves the picture with the profile mask as a new picture in the
 * app's gallery folder, and shares it through the system share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhoteSelectActivityTest {

    @Test
    public void savesAMaskedCopyAndSharesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = new File(app.getCacheDir(), "me.png");
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(source)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, ProfilePhoteSelectActivity.class)
                .putExtra(Constant.PHOTEPATH, source.getAbsolutePath()).putExtra("pf_friendsBooid", "");
        ProfilePhoteSelectActivity maker = Robolectric.buildActivity(ProfilePhoteSelectActivity.class, intent).setup().get();

        maker.findViewById(R.id.btn_save_profile).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.s_boomoji));
        File[] saved = folder.listFiles((dir, name) -> name.endsWith("_me.png"));
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        Thread.sleep(1000); // the debounce reads the wall clock
        shadowOf(Looper.getMainLooper()).idle(); // and ButterKnife takes one click per frame
        maker.findViewById(R.id.btn_share_profile).performClick();
        Intent share = shadowOf(maker).getNextStartedActivity();
        assertNotNull(share);
        Intent send = Intent.ACTION_CHOOSER.equals(share.getAction()) ? share.getParcelableExtra(Intent.EXTRA_INTENT) : share;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
    }
}
