package com.telmetia.boomoji.widget.dialogwiget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.telmetia.boomoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 89: "update the app to use these assets": the dialog's update button opens the app's store
 * page (the web page when no store app is installed).
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsNeedUploadDialogTest {

    @Test
    public void updateButtonOpensTheStorePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AssetsNeedUploadDialog.newInstance().show(activity.getFragmentManager(), "AssetsNeedUploadDialog");
        shadowOf(Looper.getMainLooper()).idle();
        AssetsNeedUploadDialog dialog = (AssetsNeedUploadDialog) activity.getFragmentManager().findFragmentByTag("AssetsNeedUploadDialog");

        dialog.getDialog().findViewById(R.id.btn_sure).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
    }
}
