/*
 * One test signs a user up so a login is saved, adds a zip to the application's asset paths,
 * launches the splash and waits out its delay. It then checks the intent the splash started and
 * the file it copied. The package must be added before the splash is built, because the copy reads
 * the assets while the splash runs.
 */
package com.telmetia.boomoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;

import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Splash with a saved login (China build): it copies the assets folder "boomoji" (with its
 * sub-folders) into the bundle path, opens UnityInitactivity and hands the launch's messageCount
 * on as boo_open_boomoji, the key UnityInitactivity reads.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class SplashRoutingTest {

    @Test
    public void savedLoginCopiesTheAssetsAndGoesToUnityInitWithTheOpenType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // newUser leaves a saved login, which sends the splash down its signed-in path.
        SignedIn.newUser("splash_amy", "13800000903");
        // the app's assets plus a package holding assets/boomoji/a000/a000.bundle
        File pack = new File(app.getCacheDir(), "boomoji_assets.zip");
        // Asset packages are read with APK layout, so files go under assets/. Each folder gets its
        // own entry, and the bundle holds the six bytes checked at the end.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack))) {
            zip.putNextEntry(new ZipEntry("assets/boomoji/"));
            zip.putNextEntry(new ZipEntry("assets/boomoji/a000/"));
            zip.putNextEntry(new ZipEntry("assets/boomoji/a000/a000.bundle"));
            zip.write("bundle".getBytes());
        }
        // addAssetPath is hidden API and is called by reflection; it adds the zip's assets to the
        // app's own.
        ReflectionHelpers.callInstanceMethod(AssetManager.class, app.getAssets(), "addAssetPath",
                ReflectionHelpers.ClassParameter.from(String.class, pack.getPath()));

        Intent launch = new Intent(app, SplashActivity.class).putExtra("messageCount", 3);
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // The application's shadow records activities started from any context, so this catches
        // the splash's start whichever context made it.
        Intent toUnity = shadowOf(app).getNextStartedActivity();
        assertNotNull(toUnity);
        assertEquals(UnityInitactivity.class.getName(), toUnity.getComponent().getClassName());
        // The default 0 would show the extra missing; 3 shows the launch's messageCount came
        // through under the new key.
        assertEquals(3, toUnity.getIntExtra("boo_open_boomoji", 0));
        // The folder's contents land directly under the bundle path:
        // assets/boomoji/a000/a000.bundle becomes the bundle path plus a000/a000.bundle.
        File copied = new File(BoomojiFileManager.newInstance(app).getboomojiBundlePath(), "a000/a000.bundle");
        assertEquals("bundle", new String(Files.readAllBytes(copied.toPath())));
    }
}
