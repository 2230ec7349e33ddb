package com.telmetia.boomoji.Friends.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.mobile.data.FriendItem;
import com.telmetia.boomoji.Friends.mobile.data.InviteItem;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;
import com.telmetia.boomoji.Friends.service.request.RequestBase;
import com.telmetia.boomoji.Friends.service.request.UploadContactsReq;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 43: with contacts readable, the contacts page lists the contacts the back end knows as app
 * users (to add) and then the other contacts (to invite by SMS).
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class MobileContactsActivityTest {

    private static LocalContactsInfo contact(String name, String phone) {
        LocalContactsInfo info = new LocalContactsInfo();
        info.setStr_contact_name(name);
        info.setStr_phone_number(phone);
        info.setStr_mcc("86");
        info.setStr_letter(name.substring(0, 1));
        info.setStr_email("");
        info.setAvater("");
        return info;
    }

    @Test
    public void listsAppUsersToAddAndOthersToInvite() {
        SignedIn.newUser("friendo", "13800138061");
        SignedIn.newUser("finder", "13800138062");
        // what the Friends tab keeps and uploads from the phone's contacts
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).saveLocalContactsList(Arrays.asList(
                contact("Friendo", "13800138061"), contact("Zed", "13900000009")));
        UploadContactsReq known = new UploadContactsReq();
        known.setName("Friendo");
        known.setPhone("13800138061");
        known.setMcc("86");
        RequestBase upload = new RequestBase();
        upload.setData(new ArrayList<>(Arrays.asList(known)));
        new FriendService().getFriendApi().uplaodContacts(upload).blockingFirst();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        MobileContactsActivity page = Robolectric.buildActivity(MobileContactsActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.friend_recyclerview);
        Idle.until(() -> list.getAdapter().getItemCount() > 3);

        List<String> toAdd = new ArrayList<>();
        List<String> toInvite = new ArrayList<>();
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            if (item instanceof FriendItem) {
                toAdd.add(((FriendItem) item).inviteMessage.getUsername());
            } else if (item instanceof InviteItem) {
                toInvite.add(((InviteItem) item).inviteMessage.getContactName());
            }
        }
        assertEquals(Arrays.asList("FRIENDO"), toAdd);
        assertTrue(toInvite.toString(), toInvite.contains("Zed"));
        assertTrue(toInvite.toString(), !toInvite.contains("Friendo"));
    }
}
