package com.telmetia.boomoji.Friends.anony;

import static com.telmetia.boomoji.Friends.LocalContacts.contact;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmetia.boomoji.Friends.anony.bean.AnonyMatchInfo;
import com.telmetia.boomoji.Friends.anony.bean.AnonymousFriendsInfo;
import com.telmetia.boomoji.Friends.anony.bean.LoveLetterSuccess;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Crush contacts: AnonyLovePresenter lists the phone contacts saved in local_contact with "#" last,
 * and the crush search finds them by part of the name.
 */
@RunWith(RobolectricTestRunner.class)
public class CrushContactsTest {

    /** Records what the presenter hands to its view. */
    static class RecordingView implements AnonyFriendContact.View {
        List<LocalContactsInfo> contacts;
        List<LocalContactsInfo> searched;

        @Override public void showAnonyFriend(AnonymousFriendsInfo anonyFriendInfo) { }
        @Override public void showContact(List<LocalContactsInfo> localUsers) { contacts = localUsers; }
        @Override public void showLocalError() { }
        @Override public void showCrushmatch(List<AnonyMatchInfo.DataBean.MatchedBean> matchedBeans) { }
        @Override public void showSucessDialog(int crush_socket, List<LoveLetterSuccess> datas) { }
        @Override public void clearScuss() { }
        @Override public void showLocalContact(List<LocalContactsInfo> local_datas) { searched = local_datas; }
        @Override public void showgetLocalListError() { }
        @Override public void showsendLoveError() { }
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void emptyTables() {
        // The database file outlives a single test, so each test starts from empty tables.
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).deleteAllLoacalContactsInfo();
    }

    @After
    public void close() {
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).closeDB();
    }

    @Test
    public void listsContactsByLetterAndSearchesByName() throws Exception {
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).saveLocalContactsList(Arrays.asList(
                contact("Zoe", "139000003", "Z"),
                contact("007 Agent", "139000004", "#"),
                contact("Amy", "139000001", "A"),
                contact("Abe", "139000002", "A")));

        final RecordingView view = new RecordingView();
        AnonyLovePresenter presenter = new AnonyLovePresenter(view);

        presenter.loadContact();
        waitFor(() -> view.contacts != null);
        List<String> names = new ArrayList<>();
        for (LocalContactsInfo info : view.contacts) {
            names.add(info.getStr_contact_name());
        }
        assertEquals(Arrays.asList("Abe", "Amy", "Zoe", "007 Agent"), names);

        presenter.getFromLocalContacts("m");
        waitFor(() -> view.searched != null);
        assertEquals(1, view.searched.size());
        assertEquals("Amy", view.searched.get(0).getStr_contact_name());
    }
}
