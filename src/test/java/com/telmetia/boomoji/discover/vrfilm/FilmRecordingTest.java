package com.telmetia.boomoji.discover.vrfilm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The film recording (see FilmPlayTest), in a class of its own because the theater's singletons
 * keep the app of the first case run in a class.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class FilmRecordingTest {

    /** Unity ends a recording with no file (a blank path): the "don't leave" spinner goes away. */
    @Test
    public void aRecordingWithNoFileLetsGoOfTheSpinner() throws Exception {
        BoomojiVirfilmActivity player = FilmPlayTest.recordWithAFriend("bobrec", "13800138063", "alicerec", "13800138064");
        assertTrue(player.hud.isShowing());
        BooMojiUnityPlus.VrFilmRecordDoneCallback("");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.hud.isShowing());
    }
}
