package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.BooDataBase;
import com.telmetia.boomoji.discover.arcamera.arlens.controller.FileManage;
import com.telmetia.boomoji.discover.arcamera.arlens.server.StoreLensDelegate;
import com.telmetia.boomoji.discover.arcamera.arlens.view.BottomLensFragment;
import com.telmetia.boomoji.home.homeunity.homecamera.BoomojiSharePhotoActivity;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * Job 68, the AR camera: it opens with its lens bar, whose filter list comes from the app's effects
 * plist, and a tap on the shutter asks the engine for a photo; a lens of the user's sex from the
 * back end's catalogue downloads once, unzips into its folder, is played by Unity, and a photo
 * taken with it opens the share screen with the lens name.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class ArCameraTest {

    @Test
    public void opensWithFiltersAndTakesAPhoto() {
        Await.startEngine();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArCameraActivity.class);
        intent.putExtra(Constant.LENSTYPE, "singlelens");
        intent.putExtra(ArCameraActivity.TO_TYPE, 1);
        ArCameraActivity activity = Robolectric.buildActivity(ArCameraActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ViewGroup effect = (ViewGroup) activity.findViewById(R.id.camera_effect);
        assertTrue(effect.getChildAt(0) instanceof BottomLensFragment);
        RecyclerView filters = (RecyclerView) effect.findViewById(R.id.rv_filter);
        Await.until(() -> filters.getAdapter().getItemCount() > 0);
        assertTrue(filters.getAdapter().getItemCount() > 0);

        android.view.View shutter = effect.findViewById(R.id.rb_recorder);
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        boolean asked = false;
        for (String[] m : UnityPlayer.getSentMessages()) {
            asked |= "Screenshot".equals(m[0]) && "TakeScreenshot".equals(m[1]);
        }
        assertTrue(asked);
    }

    @Test
    public void lensDownloadsOncePlaysAndNamesThePhoto() {
        Context context = RuntimeEnvironment.getApplication();
        BooMojiApplication.getLocalData().setString(Constant.SEX, "2");
        // the Discover tab's camera tile syncs the lens catalogue before it opens the camera
        StoreLensDelegate.instance(context).fetchDatas(3, null);
        Await.until(() -> BooDataBase.getDBInstence(context).getSingleGroupLens().size() > 0);

        Await.startEngine();
        Intent intent = new Intent(context, ArCameraActivity.class);
        intent.putExtra(Constant.LENSTYPE, "singlelens");
        intent.putExtra(ArCameraActivity.TO_TYPE, 1);
        ArCameraActivity activity = Robolectric.buildActivity(ArCameraActivity.class, intent).setup().get();
        BooMojiUnityPlus.loadSceneAssetsComplete("ARCameraSingle");
        RecyclerView menu = (RecyclerView) activity.findViewById(R.id.rv_menu);
        // "no lens" and the two lenses for sex 2
        Await.until(() -> menu.getAdapter().getItemCount() == 3);
        assertEquals(3, menu.getAdapter().getItemCount());

        tap(menu, 1);
        File bundle = new File(FileManage.getInstance(context).getSourceBasePath() + "lens_crown/lens_crown");
        Await.until(bundle::isFile);
        assertTrue(bundle.isFile());
        shadowOf(Looper.getMainLooper()).idle();

        // the next tap finds the unzipped lens and plays it, with no second download
        tap(menu, 1);
        assertEquals(bundle.getPath(), lastArPlay());

        BooMojiUnityPlus.UnityTakePhotePath(new File(context.getCacheDir(), "shot.png").getPath());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoomojiSharePhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lens_crown", BooMojiApplication.getLocalData().getString(Constant.LENSNAME));
    }

    private static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
