package com.telmetia.boomoji.home.homeunity.homecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.Idle;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 109: a photo from the home camera is shown with the share targets (seven in China); "more"
 * hands the photo to the system share sheet and "save" copies it to the Boomoji album.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePhotoTest {

    @Test
    public void photoIsSharedAndSaved() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Environment.getExternalStorageDirectory().mkdirs(); // a phone's storage root exists
        File photo = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, BoomojiSharePhotoActivity.class)
                .putExtra(BoomojiSharePhotoActivity.MEDIA_PATH, photo.getPath())
                .putExtra(BoomojiSharePhotoActivity.FROM_CAMERA, BoomojiSharePhotoActivity.FROM_CAMERA);
        BoomojiSharePhotoActivity screen = Robolectric.buildActivity(BoomojiSharePhotoActivity.class, intent).setup().get();
        Idle.until(() -> screen.findViewById(R.id.sdv_photoloading).getVisibility() == View.INVISIBLE);
        RecyclerView targets = screen.findViewById(R.id.recycle_share);
        assertEquals(7, targets.getAdapter().getItemCount());

        tap(targets, 6); // more
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertNotNull(sent);
        Intent send = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? (Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("shot.png"));

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the tap debounce
        Thread.sleep(1600); // the share row's debounce reads the wall clock
        tap(targets, 5); // save
        File album = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.s_boomoji));
        Idle.until(() -> album.list() != null && album.list().length > 0);
        assertEquals(1, album.list().length);
    }

    private static void tap(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position); // as the list binds that row
        row.itemView.performClick();
    }
}
