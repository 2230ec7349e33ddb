/*
 * Runs the manage screen's reorder end to end under Robolectric against the test back end. It
 * creates two greetings through the creator and reads their sorts back from the server to find the
 * one listed second. It then opens the manage screen and moves that row above the other through
 * the drag callback. After tapping Done, it checks that the moved greeting holds sort 2 and the
 * other sort 1, both on the server and in the local box store.
 */
package com.telmetia.boomoji.greeting.creation.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.greeting.Greetings;
import com.telmetia.boomoji.greeting.api.GreetingService;
import com.telmetia.boomoji.greeting.creation.main.CreationActivity;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfoRequest;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * Two greetings recorded in the greeting creator (opened from the home) are listed on its
 * manage screen highest sort first; dragging the second above the first and tapping Done saves the
 * new order on the back end and in the local store, and closes the screen.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class ManageActivityTest {

    @Test
    public void dragAndDoneSavesTheNewOrder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // a new account's first start: the gender choice and the editor's save, back home
        CreationActivity creator = Greetings.openCreator(HomeStart.save(HomeStart.firstStart("sorter", "13800138021", R.id.boyiv)));
        Greetings.create(creator, 0);
        Greetings.create(creator, 1);
        RecyclerView mine = creator.findViewById(R.id.greeting_creation_create_greeting_list_rv);
        // The creator's list fills asynchronously, so the test waits for the adapter before asking
        // the server for the created greetings.
        Idle.until(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 3); // header and two greetings
        List<GreetingInfoRequest> created = new GreetingService().getGreetingApi().getGreeting().blockingFirst().getData();
        assertEquals(2, created.size());
        // The list shows the highest sort first, so the greeting with the lower sort is the one in
        // the second row; its resName identifies it after the reorder.
        String second = created.get(0).getSort() < created.get(1).getSort() ? created.get(0).getResName() : created.get(1).getResName();

        HomeStart.tap(creator.findViewById(R.id.greeting_creation_create_manger_actv));
        ManageActivity manage = SignedIn.next(ManageActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView list = manage.findViewById(R.id.greeting_creation_manage_greeting_list_rv);
        // Adapter position 0 is the header, so the two greetings sit at positions 1 and 2.
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Without a measure and layout pass the RecyclerView has no bound view holders, and
        // findViewHolderForAdapterPosition would return null below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The cast relies on the drag helper being the list's first item decoration.
        ItemTouchHelper drag = (ItemTouchHelper) list.getItemDecorationAt(0);
        // The private callback is read by reflection so onMove can be called directly instead of
        // simulating touch events.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(drag, "mCallback");
        // Moving position 2 onto position 1 puts the lower-sorted greeting above the other; onMove
        // returns true only if the move was accepted.
        assertTrue(callback.onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(1)));

        HomeStart.tap(manage.findViewById(R.id.greeting_creation_manage_done_acb));
        Idle.until(manage::isFinishing);
        assertTrue(manage.isFinishing());
        List<GreetingInfoRequest> saved = new GreetingService().getGreetingApi().getGreeting().blockingFirst().getData();
        assertEquals(2, saved.size());
        for (GreetingInfoRequest g : saved) {
            // After the swap the moved greeting must carry sort 2 and the other sort 1; the
            // resName is the failure message.
            assertEquals(g.getResName(), second.equals(g.getResName()) ? 2 : 1, g.getSort());
        }
        for (GreetingInfo g : BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class).getAll()) {
            // Only local rows with a voice URL are compared, so rows without one never fail the
            // sort check.
            if (g.getVoiceUrl() != null) {
                assertEquals(g.getResName(), second.equals(g.getResName()) ? 2 : 1, g.getSort());
            }
        }
    }
}
