package com.telmetia.boomoji.Friends.db;

import static com.telmetia.boomoji.Friends.LocalContacts.contact;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.telmetia.boomoji.Friends.service.model.EaseUser;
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
 * The merged BoomDBManager saves friends and phone contacts in friendcn.db and reads them back.
 */
@RunWith(RobolectricTestRunner.class)
public class BoomDBManagerTest {

    private static EaseUser friend(String username, String nickname, String remark, String booid) {
        EaseUser user = new EaseUser(username);
        user.setNickname(nickname);
        user.setRemarkName(remark);
        user.setBooid(booid);
        user.setUserType(1);
        return user;
    }

    @Before
    public void emptyTables() {
        // The database file outlives a single test, so each test starts from empty tables.
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).deleteAllContact();
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).deleteAllLoacalContactsInfo();
    }

    @After
    public void close() {
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).closeDB();
    }

    @Test
    public void savesFriendsAndReadsThemBackByLetter() {
        BoomDBManager db = BoomDBManager.getInstance(RuntimeEnvironment.getApplication());
        db.saveContactList(Arrays.asList(
                friend("zed_user", "Zed", null, "b1"),
                friend("anna_user", "anna", "Bob", "b2"),
                friend("9user", null, null, "b3")));

        List<EaseUser> friends = db.getMyFriendsList(true);
        List<String> letters = new ArrayList<>();
        for (EaseUser user : friends) {
            letters.add(user.getInitialLetter());
        }
        // The remark name wins over the nickname; a name starting with a digit goes under "#".
        assertEquals(Arrays.asList("#", "B", "Z"), letters);

        EaseUser bob = db.getUserInfo("b2");
        assertNotNull(bob);
        assertEquals("anna_user", bob.getUsername());
        assertEquals("Bob", bob.getRemarkName());

        db.deleteContactByBooId("b2");
        assertNull(db.getUserInfo("b2"));
        assertEquals(2, db.getMyFriendsList(true).size());
    }

    @Test
    public void savesLocalContactsAndFindsThemByName() {
        BoomDBManager db = BoomDBManager.getInstance(RuntimeEnvironment.getApplication());
        db.saveLocalContactsList(Arrays.asList(
                contact("Alice Wong", "13800000001", "A"),
                contact("Bob Li", "13800000002", "B"),
                contact("Alice Wong", "13800000001", "A")));

        assertEquals(2, db.getLocalContactsListAll().size());
        List<LocalContactsInfo> found = db.getLocalContactsInfoForPhoneName("lice");
        assertEquals(1, found.size());
        assertEquals("13800000001", found.get(0).getStr_phone_number());
    }
}
