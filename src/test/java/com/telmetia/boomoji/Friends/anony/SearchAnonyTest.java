package com.telmetia.boomoji.Friends.anony;

import static com.telmetia.boomoji.Friends.LocalContacts.contact;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.host.SignedIn;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 55: the crush search finds phone contacts by name; the contacts picked are sent as crushes
 * in one batch, which the server then holds, and the result dialog comes up.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class SearchAnonyTest {

    @Test
    public void searchPickAndSendCrushes() {
        SignedIn.newUser("eve_crush", "13800000031");
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).saveLocalContactsList(Arrays.asList(
                contact("Ben", "13900000041", "B"), contact("Zoe", "13900000042", "Z")));
        SearchAnonyActivity search = Robolectric.buildActivity(SearchAnonyActivity.class).setup().visible().get();

        ((EditText) search.findViewById(R.id.et_search_txt)).setText("Be");
        RecyclerView list = search.findViewById(R.id.rv_whall_recycler_view);
        Idle.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        assertEquals("Ben", ((TextView) row.findViewById(R.id.tv_contacts_name)).getText().toString());
        row.findViewById(R.id.rel_love_Letter).performClick();
        Idle.until(() -> search.findViewById(R.id.text_send_love).getVisibility() == View.VISIBLE);

        search.findViewById(R.id.text_send_love).performClick();
        Map<String, List<Map<String, Object>>> crushes = ServerState.field("crushes");
        Idle.until(() -> crushes.containsKey("EVE_CRUSH") && search.getFragmentManager().findFragmentByTag("OK") != null);
        assertEquals("13900000041", crushes.get("EVE_CRUSH").get(0).get("phone"));
        assertNotNull(search.getFragmentManager().findFragmentByTag("OK"));
    }
}
