package com.telmetia.boomoji.greeting.creation.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.greeting.Greetings;
import com.telmetia.boomoji.greeting.api.GreetingService;
import com.telmetia.boomoji.greeting.creation.main.CreationActivity;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfoRequest;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * In the greeting creator of a new account (opened from its home), a greeting chosen and
 * recorded over (Unity records the voice) is created on the back end with its uploaded voice and
 * listed in the creator; opened from that list, its delete, confirmed, removes it from the back end
 * and closes the page. The record page gives Unity the greeting's tip from the catalogue.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class OptionActivityTest {

    @Test
    public void recordedGreetingIsCreatedThenDeleted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CreationActivity creator = Greetings.openCreator(HomeStart.save(HomeStart.firstStart("singer", "13800138031", R.id.girliv)));
        Greetings.create(creator, 0);
        String tip = null;
        for (String[] message : UnityPlayer.getSentMessages()) {
            if ("NativeSetGreetingTip".equals(message[1])) tip = message[2];
        }
        assertEquals("Record your voice. Try: Hello! How are you today?", tip); // the catalogue's tip of greeting_hello
        List<GreetingInfoRequest> mine = new GreetingService().getGreetingApi().getGreeting().blockingFirst().getData();
        assertEquals(1, mine.size());
        assertEquals("greeting_hello", mine.get(0).getResName());
        assertFalse(mine.get(0).getVoiceUrl().isEmpty());

        RecyclerView list = creator.findViewById(R.id.greeting_creation_create_greeting_list_rv);
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2); // header and the greeting
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        HomeStart.tap(list.findViewHolderForAdapterPosition(1).itemView);
        OptionActivity edit = SignedIn.next(OptionActivity.class);
        HomeStart.tap(edit.findViewById(R.id.greeting_creation_edit_delete_actv));
        View confirm = edit.getSupportFragmentManager().findFragmentByTag("OptionDeleteDialogFragment").getView();
        HomeStart.tap(confirm.findViewById(R.id.greeting_creation_result_dialog_abandon_acb));
        Idle.until(edit::isFinishing);
        assertTrue(edit.isFinishing());
        assertTrue(new GreetingService().getGreetingApi().getGreeting().blockingFirst().getData().isEmpty());
    }
}
