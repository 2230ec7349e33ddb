package com.telmetia.boomoji.discover.vrfilm;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.discover.vrfilm.select.BoomojiFriendActivity;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 67: a theater film opens its Film scene with one empty role per actor; tapping a role opens
 * the role picker for that role, and picking yourself there hands you back for that role.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class FilmPlayTest {

    @Test
    public void rolesArePickedInThePicker() {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        new unityclass(start, MyUnityPlayer.getInstance(start)); // as UnityInitactivity does
        ThreaterInfoLocalData film = new ThreaterInfoLocalData();
        film.setResId("f1");
        film.setShowName("Duet");
        film.setUserCount(2);
        film.setLocalZipPath("/films/f1.zip");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BoomojiVirfilmActivity.class)
                .putExtra("filmdata", film).putExtra("filmtype", "1");
        BoomojiVirfilmActivity player = Robolectric.buildActivity(BoomojiVirfilmActivity.class, open).setup().visible().get();
        List<String[]> sent = UnityPlayer.getSentMessages();
        assertTrue(sent.stream().anyMatch(m -> String.join(" ", m).equals("home LoadScene Film")));
        RecyclerView roles = player.findViewById(R.id.rv_whall_recycler_view);
        assertEquals(2, roles.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.Adapter adapter = roles.getAdapter();
        RecyclerView.ViewHolder role = adapter.createViewHolder(roles, adapter.getItemViewType(1));
        adapter.bindViewHolder(role, 1); // as the list binds its second role
        role.itemView.findViewById(R.id.rel_role).performClick();
        Intent toPicker = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(BoomojiFriendActivity.class.getName(), toPicker.getComponent().getClassName());

        BoomojiFriendActivity picker = Robolectric.buildActivity(BoomojiFriendActivity.class, toPicker).setup().get();
        picker.findViewById(R.id.rel_me_boomoji).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(1, picked.getIntExtra(BoomojiFriendActivity.SELECT_NEW_CRUSH_POSITION, -1));
    }
}
