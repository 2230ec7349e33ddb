package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.photobooth.PhotoBoothActivity;
import com.telmetia.boomoji.discover.photobooth.PhotoBoothCreatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The photo booth: the user's own booth opens, and its create button opens the editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class PhotoBoothTest {

    @Test
    public void createButtonOpensTheEditor() {
        Await.startEngine();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoBoothActivity.class);
        intent.putExtra("photoboothtype", "1");
        PhotoBoothActivity activity = Robolectric.buildActivity(PhotoBoothActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btn_creat_photo).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoBoothCreatActivity.class.getName(), next.getComponent().getClassName());
    }
}
