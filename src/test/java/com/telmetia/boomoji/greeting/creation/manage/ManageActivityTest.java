package com.telmetia.boomoji.greeting.creation.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.greeting.api.GreetingApi;
import com.telmetia.boomoji.greeting.api.GreetingService;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfoRequest;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import io.objectbox.Box;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * Job 35: my greetings listed highest sort first; dragging the second above the first and tapping
 * Done saves the new order on the back end and in the local store, and closes the screen.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class ManageActivityTest {

    private static void create(GreetingApi api, Box<GreetingInfo> box, String name, int sort) {
        GreetingInfoRequest request = new GreetingInfoRequest();
        request.setResName(name);
        request.setShowName(name);
        request.setVoiceUrl("voice/" + name);
        request.setSort(sort);
        GreetingInfo info = new GreetingInfo();
        info.setGreetingId(api.createGreeting(request).blockingFirst().getData().getId());
        info.setResName(name);
        info.setShowName(name);
        info.setVoiceUrl("voice/" + name);
        info.setSort(sort);
        box.put(info);
    }

    @Test
    public void dragAndDoneSavesTheNewOrder() {
        SignedIn.newUser("sorter", "13800138021");
        GreetingApi api = new GreetingService().getGreetingApi();
        Box<GreetingInfo> box = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
        create(api, box, "Wave", 2);
        create(api, box, "Jump", 1);
        Robolectric.buildActivity(UnityInitactivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ManageActivity manage = Robolectric.buildActivity(ManageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView list = manage.findViewById(R.id.greeting_creation_manage_greeting_list_rv);
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ItemTouchHelper drag = (ItemTouchHelper) list.getItemDecorationAt(0);
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(drag, "mCallback");
        assertTrue(callback.onMove(list, list.findViewHolderForAdapterPosition(2), list.findViewHolderForAdapterPosition(1)));

        manage.findViewById(R.id.greeting_creation_manage_done_acb).performClick();
        Idle.until(manage::isFinishing);
        assertTrue(manage.isFinishing());
        List<GreetingInfoRequest> saved = api.getGreeting().blockingFirst().getData();
        assertEquals(2, saved.size());
        for (GreetingInfoRequest g : saved) {
            assertEquals(g.getResName(), "Jump".equals(g.getResName()) ? 2 : 1, g.getSort());
        }
        for (GreetingInfo g : box.getAll()) {
            assertEquals(g.getResName(), "Jump".equals(g.getResName()) ? 2 : 1, g.getSort());
        }
    }
}
