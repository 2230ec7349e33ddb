package com.telmetia.boomoji.Friends.mobile;

import static org.junit.Assert.assertEquals;

import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.mobile.util.ContactsRepository;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Phone contacts to invite: the contacts saved locally, minus those whose number already belongs
 * to a known user, ranked by the words in their names ("Bestie" before "Friend" before others).
 */
@RunWith(RobolectricTestRunner.class)
public class InviteContactsTest {

    private static LocalContactsInfo contact(String name, String phone) {
        LocalContactsInfo info = new LocalContactsInfo();
        info.setStr_contact_name(name);
        info.setStr_phone_number(phone);
        info.setStr_mcc("1");
        info.setStr_letter(name.substring(0, 1).toUpperCase());
        info.setStr_email("");
        info.setAvater("");
        return info;
    }

    @After
    public void close() {
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).closeDB();
    }

    @Test
    public void knownNumbersAreLeftOutAndTheRestRanked() {
        BoomDBManager db = BoomDBManager.getInstance(RuntimeEnvironment.getApplication());
        db.saveLocalContactsList(Arrays.asList(
                contact("Zed", "555 0101"),
                contact("My Friend Al", "555 0102"),
                contact("Bestie Jo", "555 0103"),
                contact("Known Kim", "555 0104")));
        InviteMessage known = new InviteMessage();
        known.setUsername("kim");
        known.setBooid("b-kim");
        known.setPhone("5550104");
        known.setStatus(InviteMessage.InviteMesageStatus.ADDED);
        db.saveMessage(known);

        List<InviteMessage> invite = ContactsRepository.getInstance().getNotBooUserContactList().blockingFirst();

        assertEquals(3, invite.size());
        assertEquals("Bestie Jo", invite.get(0).getContactName());
        assertEquals("My Friend Al", invite.get(1).getContactName());
        assertEquals("Zed", invite.get(2).getContactName());
        assertEquals("5550103", invite.get(0).getPhone());
    }
}
