package com.telmetia.boomoji.Friends.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.model.ContactInfo;
import com.telmetia.boomoji.user.net.MobileMcc;
import com.telmetia.boomoji.user.utils.PhoneUtil;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ContactInfoManager {


    /**
     * Private, so INSTANCE is the only instance.
     */
    private ContactInfoManager() {

    }

    /**
     * Created eagerly when the class loads. The class has no instance fields, so sharing the
     * instance shares no state.
     */
    private static ContactInfoManager INSTANCE = new ContactInfoManager();

    public static ContactInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * 获取系统联系人信息
     */
    public ArrayList<ContactInfo> getLocalMyContactsInfoBean(Context context) {

        // Queries the Phone data table, not Contacts, so a contact with two numbers yields two
        // entries. Rows are ordered by display name with the locale-aware LOCALIZED collation. SIM
        // contacts are not read here.
        long contactId = 0;
        String DisplayName = null, PhoneNumber = null;
        ArrayList<ContactInfo> fullUserList = new ArrayList<ContactInfo>();
        Cursor cur = null;
        String[] PHONE_PROJECTION = new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
                ContactsContract.CommonDataKinds.Phone.PHOTO_ID};
        ContentResolver cr = context.getContentResolver();

        String[] projection = PHONE_PROJECTION;
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = "display_name collate LOCALIZED";

        cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, selection, selectionArgs, sortOrder);


        if (cur != null) {

            while (cur.moveToNext()) {
                ContactInfo contactsInfoBean = new ContactInfo();
                // PHONE_PROJECTION indices read below are 0 for contact id, 1 for display name, 2
                // for number and 4 for photo id.
                PhoneNumber = cur.getString(cur.getColumnIndex(PHONE_PROJECTION[2]));
                if (TextUtils.isEmpty(PhoneNumber)) {
                    continue;
                }

                MobileMcc mobileMcc = PhoneUtil.getMccFormat(context, PhoneNumber, PreferenceManager.getInstance().getMccDefaultMcc());

                // When getMccFormat returns both values as 0, the row is dropped.
                if (mobileMcc.getMcc() != 0 || mobileMcc.getPhone() != 0) {

                    contactsInfoBean.setPhone(mobileMcc.getPhone() + "");
                    contactsInfoBean.setMcc(mobileMcc.getMcc() + "");
                    DisplayName = cur.getString(cur.getColumnIndex(PHONE_PROJECTION[1]));
                    contactsInfoBean.setContactName(DisplayName);
                    contactId = cur.getLong(cur.getColumnIndex(PHONE_PROJECTION[0]));

                    if (cur.getLong(cur.getColumnIndex(PHONE_PROJECTION[4])) > 0) {

                        Uri uri = ContentUris.withAppendedId(
                                ContactsContract.Contacts.CONTENT_URI, contactId);
                        contactsInfoBean.setAvatar(uri.toString());
                    }

                    // For example, "alice" gives "A". A name that starts with a Chinese character
                    // gives the uppercased first letter from getPinYinHeadChar. Any other first
                    // character that StringUtils.check rejects gives "#".
                    String firstLetter = DisplayName.toUpperCase().charAt(0) + "";
                    if (!StringUtils.check(firstLetter)) {
                        if (StringUtils.isChineseChar(firstLetter)) {
                            firstLetter = StringUtils.getPinYinHeadChar(DisplayName).toUpperCase().charAt(0) + "";
                        } else {
                            firstLetter = "#";
                        }
                    }
                    contactsInfoBean.setInitialLetter(firstLetter);
                    fullUserList.add(contactsInfoBean);
                }
            }
        }
        cur.close();
        return fullUserList;

    }

    /**
     * Runs the same Phone-table scan as getLocalMyContactsInfoBean, then appends the SIM contacts
     * after those entries. The two sources are not merged, so a number stored in both places
     * appears twice.
     */
    public ArrayList<ContactInfo> getLocalMyContactsInfo(Context context) {


        long contactId = 0;
        String DisplayName = null, PhoneNumber = null;
        ArrayList<ContactInfo> fullUserList = new ArrayList<ContactInfo>();
        Cursor cur = null;
        String[] PHONE_PROJECTION = new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
                ContactsContract.CommonDataKinds.Phone.PHOTO_ID};
        ContentResolver cr = context.getContentResolver();

        String[] projection = PHONE_PROJECTION;
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = "display_name collate LOCALIZED";

        cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, selection, selectionArgs, sortOrder);


        if (cur != null) {

            while (cur.moveToNext()) {
                ContactInfo contactsInfoBean = new ContactInfo();
                PhoneNumber = cur.getString(cur.getColumnIndex(PHONE_PROJECTION[2]));

                if (TextUtils.isEmpty(PhoneNumber)) {
                    continue;
                }

                MobileMcc mobileMcc = PhoneUtil.getMccFormat(context, PhoneNumber, PreferenceManager.getInstance().getMccDefaultMcc());
                if (mobileMcc.getMcc() != 0 || mobileMcc.getPhone() != 0) {

                    contactsInfoBean.setPhone(mobileMcc.getPhone() + "");
                    contactsInfoBean.setMcc(mobileMcc.getMcc() + "");
                    DisplayName = cur.getString(cur.getColumnIndex(PHONE_PROJECTION[1]));
                    contactsInfoBean.setContactName(DisplayName);
                    contactId = cur.getLong(cur.getColumnIndex(PHONE_PROJECTION[0]));
                    if (cur.getLong(cur.getColumnIndex(PHONE_PROJECTION[4])) > 0) {

                        Uri uri = ContentUris.withAppendedId(
                                ContactsContract.Contacts.CONTENT_URI, contactId);
                        contactsInfoBean.setAvatar(uri.toString());
                    }

                    String firstLetter = DisplayName.toUpperCase().charAt(0) + "";
                    if (!StringUtils.check(firstLetter)) {
                        if (StringUtils.isChineseChar(firstLetter)) {
                            firstLetter = StringUtils.getPinYinHeadChar(DisplayName).toUpperCase().charAt(0) + "";
                        } else {
                            firstLetter = "#";
                        }
                    }
                    contactsInfoBean.setInitialLetter(firstLetter);
                    fullUserList.add(contactsInfoBean);

                }

            }

        }
        cur.close();

        // SIM entries are added after the phone entries and get an empty avatar string.
        ContentResolver resolver = context.getContentResolver();
        //sim卡中所有号码的联系人的uri
        Uri uri = Uri.parse("content://icc/adn");

        //获取sim卡中所有联系人的信息。

        Cursor cursor = null;
        try {
            // A null cursor from the SIM provider adds no SIM entries. The finally block closes a
            // non-null cursor.
            cursor = resolver.query(uri, null, null, null, null);


            String name = null;
            while (cursor != null && cursor.moveToNext()) {

                ContactInfo contactsInfoBean = new ContactInfo();

                // The name is set before the empty-number check, but a skipped row never reaches
                // the list.
                name = cursor.getString(cursor.getColumnIndex("name"));
                contactsInfoBean.setContactName(name);
                //获取电话号码
                String phoneNumber = cursor.getString(cursor.getColumnIndex("number"));
                LOGUtils.LOGE("SIM  ---  name :" + name + " /   phonenumber : " + phoneNumber);

                if (TextUtils.isEmpty(phoneNumber)) {
                    continue;
                }

                MobileMcc mobileMcc = PhoneUtil.getMccFormat(context, phoneNumber, PreferenceManager.getInstance().getMccDefaultMcc());
                if (mobileMcc.getMcc() != 0 || mobileMcc.getPhone() != 0) {

                    contactsInfoBean.setPhone(mobileMcc.getPhone() + "");

                    contactsInfoBean.setMcc(mobileMcc.getMcc() + "");
                    contactsInfoBean.setAvatar("");


                    // A SIM entry with a null or empty name gets "#" as its initial letter and its
                    // number as its name, as in getLocalMyContactsInfoSIM.
                    if (TextUtils.isEmpty(name)) {
                        contactsInfoBean.setContactName(mobileMcc.getPhone() + "");
                    }
                    String firstLetter = TextUtils.isEmpty(name) ? "#" : name.toUpperCase().charAt(0) + "";
                    if (!StringUtils.check(firstLetter)) {
                        if (StringUtils.isChineseChar(firstLetter)) {
                            firstLetter = StringUtils.getPinYinHeadChar(name).toUpperCase().charAt(0) + "";
                        } else {
                            firstLetter = "#";
                        }
                    }
                    contactsInfoBean.setInitialLetter(firstLetter);
                    fullUserList.add(contactsInfoBean);


                }


            }
        } finally {

            if (cursor != null) {
                cursor.close();
            }

        }

        return fullUserList;

    }


    /**
     * Removes allPattern from the front of original when allPattern is non-empty and matches. For
     * example, ("00", "0012345") gives "12345". Otherwise original is returned unchanged.
     */
    private static String trimNum(String allPattern, String original) {
        if (allPattern.length() > 0 && original.startsWith(allPattern)) {
            return original.substring(allPattern.length());
        }
        return original;
    }

    /**
     * sim
     */

    public ArrayList<ContactInfo> getLocalMyContactsInfoSIM(Context context) {

        // Reads only the SIM contacts table. An exception is printed and logged, and the entries
        // added before it are still returned.
        ArrayList<ContactInfo> fullUserList = new ArrayList<ContactInfo>();
        ContentResolver resolver = context.getContentResolver();
        //sim卡中所有号码的联系人的uri
        Uri uri = Uri.parse("content://icc/adn");

        String name = null;
        Cursor cursor = null;
        try {

            cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ContactInfo contactsInfoBean = new ContactInfo();

                    String phoneNumber = cursor.getString(cursor.getColumnIndex("number"));

                    if (TextUtils.isEmpty(phoneNumber)) {
                        continue;
                    }


                    MobileMcc mobileMcc = PhoneUtil.getMccFormat(context, phoneNumber, PreferenceManager.getInstance().getMccDefaultMcc());
                    if (mobileMcc.getMcc() != 0 || mobileMcc.getPhone() != 0) {


                        contactsInfoBean.setPhone(mobileMcc.getPhone() + "");
                        contactsInfoBean.setMcc(mobileMcc.getMcc() + "");
                        contactsInfoBean.setAvatar("");

                        // The name is read only for numbers that passed the mcc check. A null or
                        // empty name falls back to the phone value as the name and "#" as the
                        // initial.
                        name = cursor.getString(cursor.getColumnIndex("name"));

                        if (name != null && !name.equals("")) {
                            String firstLetter = name.toUpperCase().charAt(0) + "";
                            if (!StringUtils.check(firstLetter)) {
                                if (StringUtils.isChineseChar(firstLetter)) {
                                    firstLetter = StringUtils.getPinYinHeadChar(name).toUpperCase().charAt(0) + "";
                                } else {
                                    firstLetter = "#";
                                }
                            }
                            contactsInfoBean.setInitialLetter(firstLetter);
                            contactsInfoBean.setContactName(name);
                        } else {
                            contactsInfoBean.setInitialLetter("#");
                            contactsInfoBean.setContactName(mobileMcc.getPhone() + "");
                        }


                        fullUserList.add(contactsInfoBean);

                    }

                }
                // On an exception this close() is skipped and the finally block closes the cursor.
                cursor.close();
            }

        } catch (Exception e) {

            // An exception from the SIM read does not reach the caller, and fullUserList keeps
            // whatever was added before it.
            e.printStackTrace();
            Logger.d("读取sim卡通讯录发生错误'");

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return fullUserList;
    }


    /**
     * Returns the gallery URI of a copy of the contact's photo, or "". Only the first contact
     * whose display name equals name is checked. It matches only when one of that contact's
     * numbers, after getMccFormat, has a phone value whose decimal string equals phoneNumber, so
     * phoneNumber must be passed in that formatted form rather than as dialed.
     */
    public static String getPersonAvatar(Context context, String name, String phoneNumber) {

        String filePath = "";
        Cursor cur = context.getContentResolver().query(
                ContactsContract.Contacts.CONTENT_URI, null,
                ContactsContract.Contacts.DISPLAY_NAME + " = ? ",
                new String[]{name}, null);
        if (cur != null) {
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                String name1 = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                if (name1.equals(name)) {

                    String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                    Uri uriNumber2Contacts = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.valueOf(id));
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), uriNumber2Contacts);
                    Bitmap bmp_head = BitmapFactory.decodeStream(input);
                    // When no photo decodes, bmp_head is null, and filePath stays "" even if a
                    // number matches.
                    LOGUtils.LOGE(" bmp_head = " + bmp_head);
                    if (cur.getInt(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                        // Lists every Phone row of this contact, selected by CONTACT_ID.
                        Cursor phones = context.getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                        if (phones != null) {
                            if (phones.moveToFirst()) {
                                do {
                                    // 遍历所有的电话号码
                                    String phoneNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                                    if (TextUtils.isEmpty(phoneNo)) {
                                        continue;
                                    }

                                    MobileMcc mobileMcc = PhoneUtil.getMccFormat(context, phoneNo, PreferenceManager.getInstance().getMccDefaultMcc());
                                    if (mobileMcc.getMcc() != 0 || mobileMcc.getPhone() != 0) {
                                        if ((mobileMcc.getPhone() + "").equals(phoneNumber)) {

                                            if (bmp_head != null) {
                                                ContentResolver cr = context.getContentResolver();
                                                // Each successful call inserts a new copy of the
                                                // image into the gallery. insertImage may return
                                                // null, which leaves the path empty.
                                                String inserted = MediaStore.Images.Media.insertImage(cr, bmp_head, null, null);
                                                Uri uri = inserted == null ? null : Uri.parse(inserted);
                                                filePath = uri == null ? "" : uri.toString();
                                            }
                                            LOGUtils.LOGE("联系人头像：" + filePath + " name  :" + name);
                                            // Stops at the first matching number, so one call
                                            // inserts at most one image.
                                            break;
                                        }
                                    }
                                } while (phones.moveToNext());
                            }
                            phones.close();
                        }
                    }
                }
            }
            cur.close();
        }
        return filePath;
    }

    /**
     * Callbacks of the listener-based getContactsByPage, run synchronously on the calling thread.
     * onOne is called once per filled page with that page's entries. onDone is called when the
     * next page would start past the end, and it receives an empty list.
     */
    public interface OnContactsByPageBackListListener {

        void onOne(int page, ArrayList<ContactInfo> lists, int allCounts);

        void onDone(int page, ArrayList<ContactInfo> lists, int allCounts);
    }

    /**
     * Works in pages of 50 contacts. For each page it queries Contacts again, moves to index
     * 50*(page-1), builds that page's entries and calls onOne, then closes the cursor. With 120
     * contacts, page 1 covers indices 0-49, page 2 covers 50-99 and page 3 covers 100-119. Page 4
     * would start at 150, which is at or past 120, so onDone(4, empty list, 120) ends the scan.
     */
    public void getContactsByPage(Context context, OnContactsByPageBackListListener onContactsByPageBackListListener) {
        int contactsPage = 50;
        int page = 1;


        Cursor cur = null;

        ContentResolver cr = context.getContentResolver();

        while (true) {


            // Only pages 1 to 49 are built, so at most 2450 contacts are delivered. Reaching page
            // 50 stops without calling onDone.
            if (page >= 50) {
                break;
            }

            ArrayList<ContactInfo> contactInfos = new ArrayList<>();

            // No sort order is given, so the paging depends on the provider returning rows in the
            // same order on every query.
            cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null,
                    null, null, null);
            int allCounts = cur.getCount();

            // With no contacts, the loading-over flag is set and the method returns without
            // calling onDone.
            if (allCounts == 0) {
                PreferenceManager.getInstance().setContactLoadingOver(true);
                break;
            }

            Logger.d("加载手机通讯录联系人个数   " + allCounts);


            // A start index at or past allCounts means every contact has already been delivered.
            if (cur == null || contactsPage * (page - 1) >= allCounts || allCounts == 0) {
                if (onContactsByPageBackListListener != null) {
                    onContactsByPageBackListListener.onDone(page, contactInfos, allCounts);
                }
                break;
            } else {
                // The start index is 0 for page 1 and 50 for page 2.
                cur.moveToPosition(contactsPage * (page - 1));
            }
            if (cur != null) {

                int i = 0;
                // i counts contacts, not numbers. A page can yield more or fewer than 50 entries,
                // because each contact adds one entry per usable number.
                while (i < contactsPage) {


                    int idColumn = cur.getColumnIndex(ContactsContract.Contacts._ID);
                    int displayNameColumn = cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                    // This inner do-while handles one contact per pass; the outer counter i limits
                    // the page to contactsPage contacts and the moveToNext after it advances.
                    do {

                        ContactInfo contactsInfoBean = new ContactInfo();

                        // 获得联系人的ID号
                        String contactId11 = cur.getString(idColumn);
                        // 获得联系人姓名

                        String userName = cur.getString(displayNameColumn);


                        contactsInfoBean.setContactName(userName);


                        if (userName != null && !userName.equals("")) {

                            String firstLetter = userName.toUpperCase().charAt(0) + "";
                            if (!StringUtils.check(firstLetter)) {
                                if (StringUtils.isChineseChar(firstLetter)) {
                                    firstLetter = StringUtils.getPinYinHeadChar(userName).toUpperCase().charAt(0) + "";
                                } else {
                                    firstLetter = "#";
                                }
                            }
                            contactsInfoBean.setInitialLetter(firstLetter);

                        } else {
                            contactsInfoBean.setInitialLetter("#");
                        }


                        // Uses the same photo-to-contact-URI rule as the Phone-table readers.
                        if (cur.getLong(cur.getColumnIndex(ContactsContract.Contacts.PHOTO_ID)) > 0) {

                            Uri uri = ContentUris.withAppendedId(
                                    ContactsContract.Contacts.CONTENT_URI, Long.valueOf(contactId11));
                            contactsInfoBean.setAvatar(uri.toString());
                        }

                        //Query PhoneNumber
                        if (cur.getInt(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                            // Each contact that has a number costs one extra Phone query, keyed by
                            // its CONTACT_ID.
                            Cursor phones = cr.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId11, null, null);
                            if (phones != null) {
                                if (phones.moveToFirst()) {
                                    do {
                                        // Creates a new entry for each number, copying the
                                        // contact's avatar and initial. The name falls back to the
                                        // formatted phone when the contact has none.
                                        ContactInfo contactsInfoBean1 = new ContactInfo();
                                        contactsInfoBean1.setAvatar(contactsInfoBean.getAvatar());
                                        contactsInfoBean1.setInitialLetter(contactsInfoBean.getInitialLetter());
                                        // 遍历所有的电话号码
                                        String phoneNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));

                                        if (TextUtils.isEmpty(phoneNo)) {
                                            // continue inside a do-while jumps to the moveToNext
                                            // condition, so only this number is skipped.
                                            continue;
                                        }

                                        MobileMcc mobileMcc = PhoneUtil.getMccFormat(context, phoneNo, PreferenceManager.getInstance().getMccDefaultMcc());
                                        if (mobileMcc.getMcc() != 0 || mobileMcc.getPhone() != 0) {

                                            String phone = mobileMcc.getPhone() + "";
                                            String mcc = mobileMcc.getMcc() + "";

                                            contactsInfoBean1.setPhone(phone);
                                            contactsInfoBean1.setMcc(mcc);

                                            String names = contactsInfoBean.getContactName();
                                            if (names != null && !names.equals("")) {
                                                contactsInfoBean1.setContactName(names);
                                            } else {
                                                contactsInfoBean1.setContactName(phone);
                                            }

                                            contactInfos.add(contactsInfoBean1);
                                        }


                                    } while (phones.moveToNext());
                                }
                                phones.close();
                            }
                        }
                    }
                    while (false);
                    i++;

                    // A failed move means the last contact has just been handled, and the partial
                    // page still goes to onOne.
                    if (!cur.moveToNext()) {
                        break;
                    }
                }
            }

            if (onContactsByPageBackListListener != null) {
                onContactsByPageBackListListener.onOne(page, contactInfos, allCounts);
            }

            cur.close();
            page++;
        }
    }

    /**
     * Single-call version that runs one query over Contacts from index 0. The inner do-while
     * advances with cur.moveToNext() until the cursor runs out, so one pass of the outer loop
     * reads every contact, and the result is not limited to 50 entries.
     */
    public List<ContactInfo> getContactsByPage(Context context) {

        int contactsPage = 50;
        int page = 1;

        ArrayList<ContactInfo> contactInfos = new ArrayList<>();
        Cursor cur = null;
        Cursor phones = null;

        ContentResolver cr = context.getContentResolver();
        try {
            cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null,
                    null, null, null);
            int allCounts = cur.getCount();

            // The flag is set, and the method returns an empty list because the loop below is
            // skipped.
            if (allCounts == 0) {
                PreferenceManager.getInstance().setContactLoadingOver(true);
            }
            LOGUtils.LOGE("加载本地手机联系人个数   " + allCounts);
            if (cur != null && allCounts > 0) {
                cur.moveToPosition(contactsPage * (page - 1));
                int i = 0;
                while (i < contactsPage) {
                    int idColumn = cur.getColumnIndex(ContactsContract.Contacts._ID);
                    int displayNameColumn = cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                    do {
                        ContactInfo contactsInfoBean = new ContactInfo();
                        // 获得联系人的ID号
                        String contactId11 = cur.getString(idColumn);
                        // 获得联系人姓名
                        String userName = cur.getString(displayNameColumn);
                        contactsInfoBean.setContactName(userName);
                        if (userName != null && !userName.equals("")) {

                            String firstLetter = userName.toUpperCase().charAt(0) + "";
                            if (!StringUtils.check(firstLetter)) {
                                if (StringUtils.isChineseChar(firstLetter)) {
                                    firstLetter = StringUtils.getPinYinHeadChar(userName).toUpperCase().charAt(0) + "";
                                } else {
                                    firstLetter = "#";
                                }
                            }
                            contactsInfoBean.setInitialLetter(firstLetter);

                        } else {
                            contactsInfoBean.setInitialLetter("#");
                        }


                        if (cur.getLong(cur.getColumnIndex(ContactsContract.Contacts.PHOTO_ID)) > 0) {

                            Uri uri = ContentUris.withAppendedId(
                                    ContactsContract.Contacts.CONTENT_URI, Long.valueOf(contactId11));
                            contactsInfoBean.setAvatar(uri.toString());
                        }

                        //Query PhoneNumber
                        if (cur.getInt(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                            // phones is reassigned for each contact. Each earlier cursor is closed
                            // at the end of its own loop, and the finally block closes the last
                            // one if an exception left it open.
                            phones = cr.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId11, null, null);
                            if (phones != null) {
                                if (phones.moveToFirst()) {
                                    do {
                                        ContactInfo contactsInfoBean1 = new ContactInfo();
                                        contactsInfoBean1.setAvatar(contactsInfoBean.getAvatar());
                                        contactsInfoBean1.setInitialLetter(contactsInfoBean.getInitialLetter());
                                        // 遍历所有的电话号码
                                        String phoneNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));

                                        // As in the listener version, continue moves on to the
                                        // next number.
                                        if (TextUtils.isEmpty(phoneNo)) {
                                            continue;
                                        }

                                        MobileMcc mobileMcc = PhoneUtil.getMccFormat(context, phoneNo, PreferenceManager.getInstance().getMccDefaultMcc());
                                        if (mobileMcc.getMcc() != 0 || mobileMcc.getPhone() != 0) {
                                            String phone = mobileMcc.getPhone() + "";
                                            String mcc = mobileMcc.getMcc() + "";

                                            contactsInfoBean1.setPhone(phone);
                                            contactsInfoBean1.setMcc(mcc);

                                            String names = contactsInfoBean.getContactName();
                                            if (names != null && !names.equals("")) {
                                                contactsInfoBean1.setContactName(names);
                                            } else {
                                                contactsInfoBean1.setContactName(phone);
                                            }

                                            contactInfos.add(contactsInfoBean1);
                                        }


                                    } while (phones.moveToNext());
                                }
                                phones.close();
                            }
                        }
                    }
                    while (cur.moveToNext());
                    // Reached once the inner loop has used up the cursor, so the next moveToNext
                    // fails and the outer loop ends.
                    i++;

                    if (!cur.moveToNext()) {
                        break;
                    }
                }
            }
            // Cursors left open by an exception are closed in the finally block.
            cur.close();
            return contactInfos;

        } catch (Exception e) {
            e.printStackTrace();
            // An exception discards the entries gathered so far and returns an empty list.
            return new ArrayList<>();
        } finally {
            if (phones != null && !phones.isClosed()) {
                phones.close();
            }
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
    }

    /**
     * Counts rows by stepping the cursor to the end. The result is the number of aggregated
     * contacts, not phone numbers, and it is 0 when there are none.
     */
    public int getAllCounts(Context context) {

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        int i = 0;
        while (cursor.moveToNext()) {
            i++;
        }
        cursor.close();
        return i;
    }

}
