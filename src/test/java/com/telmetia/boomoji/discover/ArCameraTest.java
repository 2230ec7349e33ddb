package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.arcamera.ArCameraActivity;
import com.telmetia.boomoji.discover.arcamera.arlens.view.BottomLensFragment;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The AR camera: it opens with its lens bar, whose filter list comes from the app's effects
 * plist, and a tap on the shutter asks the engine for a photo.
 */
@RunWith(RobolectricTestRunner.class)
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
}
