package com.telmetia.boomoji.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Me tab: the crush badge follows the presenter's count, and without the Boo app the banner
 * button opens Boo's download page.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Test
    public void showsTheCrushCountAndOpensTheBooDownloadPage() {
        // Offline: the tab asks the server for the crush count only when connected.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MeFragment fragment = new MeFragment();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView crush = (TextView) fragment.getView().findViewById(R.id.text_crush_point);
        assertEquals(View.GONE, crush.getVisibility());
        fragment.showCrushPoint(3);
        assertEquals(View.VISIBLE, crush.getVisibility());
        assertEquals("3", crush.getText().toString());
        fragment.showCrushPoint(120);
        assertEquals("99+", crush.getText().toString());
        fragment.clearScuss();
        assertEquals(View.GONE, crush.getVisibility());

        // A browser takes the download page.
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.BOOMOJI_BANNER_ME)), browser);

        fragment.getView().findViewById(R.id.btn_download_boo).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Constant.BOOMOJI_BANNER_ME, started.getDataString());
    }
}
