package com.telmetia.boomoji.Friends;

import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;

/** A phone-book contact (mcc 86) as the app keeps it in its contacts table. */
public final class LocalContacts {

    private LocalContacts() {
    }

    public static LocalContactsInfo contact(String name, String phone, String letter) {
        LocalContactsInfo info = new LocalContactsInfo();
        info.setStr_contact_name(name);
        info.setStr_phone_number(phone);
        info.setStr_letter(letter);
        info.setStr_mcc("86");
        return info;
    }
}
