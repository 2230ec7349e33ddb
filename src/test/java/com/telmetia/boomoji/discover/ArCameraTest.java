package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.arcamera.ArCameraActivity;
import com.telmetia.boomoji.discover.arcamera.arlens.controller.FileManage;
import com.telmetia.boomoji.discover.arcamera.arlens.view.BottomLensFragment;
import com.telmetia.boomoji.discover.arcamera.arlens.view.CameraDialog;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.home.homeunity.homecamera.BoomojiSharePhotoActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * The AR camera of a new "girl" account, opened from the Discover tab: it opens with its
 * lens bar, whose filter list comes from the app's effects plist; its lens button shows the lenses;
 * a lens of her sex from the catalogue the home's sync stored downloads once, unzips into its
 * folder and is played by Unity; the shutter asks Unity for a photo, which opens the share screen
 * with the lens name.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class ArCameraTest {

    @Test
    public void lensDownloadsOncePlaysAndNamesThePhoto() {
        Context context = RuntimeEnvironment.getApplication();
        HomeActivity home = HomeStart.save(HomeStart.firstStart("ar_amy", "13800000068", R.id.girliv));
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO); // as the user allows them
        // the Discover tab's camera: the AR choice opens the camera
        HomeStart.discover(home, R.id.discover_camera_iv);
        HomeStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ibtn_ar));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ArCameraActivity activity = SignedIn.next(ArCameraActivity.class);
        BooMojiUnityPlus.loadSceneAssetsComplete("ARCameraSingle");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the lens bar, with the filters of the app's effects plist
        ViewGroup effect = (ViewGroup) activity.findViewById(R.id.camera_effect);
        assertTrue(effect.getChildAt(0) instanceof BottomLensFragment);
        RecyclerView filters = (RecyclerView) effect.findViewById(R.id.rv_filter);
        Idle.until(() -> filters.getAdapter().getItemCount() > 0);
        assertTrue(filters.getAdapter().getItemCount() > 0);
        RecyclerView menu = (RecyclerView) activity.findViewById(R.id.rv_menu);
        // "no lens" and the two lenses for sex 2
        Idle.until(() -> menu.getAdapter().getItemCount() == 3);
        assertEquals(3, menu.getAdapter().getItemCount());
        // the lens button opens the bar with the lenses
        assertTrue(effect.findViewById(R.id.btn_lens).isShown());
        HomeStart.tap(effect.findViewById(R.id.btn_lens));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(menu.isShown());

        tap(menu, 1);
        File bundle = new File(FileManage.getInstance(context).getSourceBasePath() + "lens_crown/lens_crown");
        Idle.until(bundle::isFile);
        assertTrue(bundle.isFile());
        shadowOf(Looper.getMainLooper()).idle();

        // the next tap finds the unzipped lens and plays it, with no second download
        tap(menu, 1);
        assertEquals(bundle.getPath(), lastArPlay());

        // the shutter asks Unity for a photo; Unity writes it and hands its path back
        View shutter = effect.findViewById(R.id.rb_recorder);
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        boolean asked = false;
        for (String[] m : UnityPlayer.getSentMessages()) {
            asked |= "Screenshot".equals(m[0]) && "TakeScreenshot".equals(m[1]);
        }
        assertTrue(asked);
        BooMojiUnityPlus.UnityTakePhotePath(new File(context.getCacheDir(), "shot.png").getPath());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoomojiSharePhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lens_crown", BooMojiApplication.getLocalData().getString(Constant.LENSNAME));
    }

    /** A tap outside the camera choice closes it and reports one cancel. */
    @Test
    public void aTapOutsideTheCameraChoiceCancelsOnce() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        int[] cancels = {0};
        CameraDialog dialog = new CameraDialog(host, new CameraDialog.ICameraSelectViewChangedListener() {
            @Override
            public void sel(int model) {
            }

            @Override
            public void cancel() {
                cancels[0]++;
            }
        });
        dialog.show();
        dialog.findViewById(R.id.rl_touchview).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, cancels[0]);
    }

    private static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(row.isShown());
        HomeStart.tap(row);
    }

    private static String lastArPlay() {
        String path = null;
        for (String[] m : UnityPlayer.getSentMessages()) {
            if ("Scenario Player".equals(m[0]) && "ARPlay".equals(m[1])) {
                path = m[2];
            }
        }
        return path;
    }
}
