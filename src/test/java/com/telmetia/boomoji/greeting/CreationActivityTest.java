package com.telmetia.boomoji.greeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.greeting.creation.main.CreationActivity;
import com.telmetia.boomoji.greeting.creation.main.model.GreetingEmpty;
import com.telmetia.boomoji.greeting.creation.main.model.GreetingHeader;
import com.telmetia.boomoji.greeting.creation.util.GreetingInfoUtil;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A new account opens "My greetings" from its home: the intro video dialog shows and is
 * remembered as shown, so later visits skip it; the list holds the header, with no manage button,
 * and the "no greetings yet" row for the back end's empty set (not the retry row). A greeting's
 * resource unpacked before is found again in the folder of the user's gender.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class CreationActivityTest {

    @Test
    public void firstVisitShowsTheIntroAndNoGreetingsYet() {
        HomeActivity home = HomeStart.save(HomeStart.firstStart("greeter", "13800138034", R.id.girliv));
        CreationActivity creator = Greetings.openCreator(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(creator.getSupportFragmentManager().findFragmentByTag("GreetingInstroDialogFragment"));
        assertTrue(BooMojiApplication.getLocalData().getBoolean(Constant.HASSHOWGREEINGDIALOG)); // not shown again
        RecyclerView list = creator.findViewById(R.id.greeting_creation_create_greeting_list_rv);
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        List<?> rows = ((MultiTypeAdapter) list.getAdapter()).getItems();
        assertFalse(((GreetingHeader) rows.get(0)).isManageButtonVisible());
        assertTrue(rows.get(1) instanceof GreetingEmpty);
        assertFalse(((GreetingEmpty) rows.get(1)).isRetry());
    }

    @Test
    public void anUnzippedGreetingIsFoundAgainForItsGender() throws Exception {
        String zip = "stubs/server/data/srcfile/greeting_hello_1_1_android";
        String out = Files.createTempDirectory("greetings") + "/";
        String first = GreetingInfoUtil.unzipFile(zip, out, 1);
        assertEquals(first, GreetingInfoUtil.unzipFile(zip, out, 1)); // already there: the same, male, folder
    }
}
