/*
 * Builds, each time it is subscribed, the list of local contacts who are not yet known users, and
 * returns it sorted for the invite screen. One shared instance holds no state, so every
 * subscription reads BoomDBManager afresh. Known numbers (every stored InviteMessage phone plus
 * the registered phone) are joined into one string, and each local contact whose space-stripped
 * number is found inside it is dropped. Each kept contact becomes an InviteMessage carrying a
 * keyword rank, an index letter, its avatar and search text. The list is then ordered: contacts
 * with an avatar first, then by relation count, keyword rank, index letter and name.
 */
package com.telmetia.boomoji.Friends.mobile.util;

import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.StringUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

public class ContactsRepository {
    /**
     * Created eagerly when the class loads; the private constructor makes getInstance the only way
     * to reach it.
     */
    private static final ContactsRepository mInstance = new ContactsRepository();

    public static ContactsRepository getInstance() {
        return mInstance;
    }

    private ContactsRepository() {
    }

    /**
     * Observable.fromCallable defers all database reads until subscription and runs them on
     * whatever scheduler the caller subscribes on; the list is emitted once, or an exception from
     * the reads is passed to onError.
     */
    public Observable<List<InviteMessage>> getNotBooUserContactList() {
        return Observable.fromCallable(new Callable<List<InviteMessage>>() {
            @Override
            public List<InviteMessage> call() throws Exception {
                List<InviteMessage> notbooUserLst = new ArrayList<>();
                // Collects known numbers in the form "n1;n2;...;own;", which is only ever searched
                // with contains.
                StringBuilder MyphoneNumbers = new StringBuilder();
                List<InviteMessage> allList = BoomDBManager.getInstance(BooMojiApplication.getAppContext()).getMessagesListAll();
                if (allList != null && allList.size() > 0) {
                    for (InviteMessage findFriend : allList) {
                        MyphoneNumbers.append(findFriend.getPhone() + ";");
                    }
                }
                // The user's own registered number is added so that their own entry in the address
                // book is also left out.
                MyphoneNumbers.append(PreferenceManager.getInstance().getRegisterPhone() + ";");
                // The regex " +" removes runs of spaces only, so "+1 555 0100;" becomes
                // "+15550100;" while dashes or brackets stay as they are.
                String contronPhoneNumber = MyphoneNumbers.toString().replaceAll(" +", "");
                List<LocalContactsInfo> currentContactList = BoomDBManager.getInstance(BooMojiApplication.getAppContext()).getLocalContactsList("0");
                if (currentContactList != null && currentContactList.size() > 0) {
                    for (LocalContactsInfo model : currentContactList) {

                        String phoneNumber = model.getStr_phone_number();
                        String mcc = model.getStr_mcc();
                        // Spaces are stripped the same way as in the known-number string so both
                        // sides of the contains check match.
                        String phoneNum = phoneNumber.replaceAll(" +", "");
                        InviteMessage findContactModel = new InviteMessage();
                        findContactModel.getContactName();
                        // Rank contacts by keywords found in their names
                        if (model.getStr_contact_name().toLowerCase().contains("bestie".toLowerCase())) {
                            // The first matching branch wins, so a name such as "Bestie Sister"
                            // gets 1, not 4; "Best Friend" misses "bestie" and gets 2 through
                            // "friend".
                            findContactModel.setI_index_of_recommendation_word(1);
                        } else if (model.getStr_contact_name().toLowerCase().contains("friend".toLowerCase())) {
                            findContactModel.setI_index_of_recommendation_word(2);
                        } else if (model.getStr_contact_name().toLowerCase().contains("Honey".toLowerCase()) || model.getStr_contact_name().toLowerCase().contains("Sweet".toLowerCase()) || model.getStr_contact_name().toLowerCase().contains("love".toLowerCase())) {
                            findContactModel.setI_index_of_recommendation_word(3);
                        } else if (model.getStr_contact_name().equals("Beautiful") || model.getStr_contact_name().equals("GF") || model.getStr_contact_name().equals("BF")) {
                            findContactModel.setI_index_of_recommendation_word(3);
                        } else if (model.getStr_contact_name().toLowerCase().contains("Destiny".toLowerCase()) || model.getStr_contact_name().toLowerCase().contains("Sister".toLowerCase()) || model.getStr_contact_name().toLowerCase().contains("Brother".toLowerCase()) || model.getStr_contact_name().toLowerCase().contains("Twin".toLowerCase())) {
                            findContactModel.setI_index_of_recommendation_word(4);
                        } else if (model.getStr_contact_name().equals("Chap") || model.getStr_contact_name().equals("Bro") || model.getStr_contact_name().equals("Sis")) {
                            findContactModel.setI_index_of_recommendation_word(4);
                        } else {
                            findContactModel.setI_index_of_recommendation_word(5);
                        }
                        // Skip numbers that already belong to known users or to the user's own phone
                        if (!(";" + contronPhoneNumber).contains(";" + phoneNum + ";")) {
                            findContactModel.setContactName(model.getStr_contact_name());
                            String str_letter = model.getStr_letter();
                            // When StringUtils.check rejects the stored letter, a replacement is
                            // derived: a Chinese letter becomes the uppercased first pinyin
                            // initial of the contact name, anything else becomes "#".
                            if (!StringUtils.check(str_letter)) {
                                if (StringUtils.isChineseChar(str_letter)) {
                                    char pinyinHeadChar = StringUtils.getPinYinHeadChar(model.getStr_contact_name()).toUpperCase().charAt(0);
                                    str_letter = pinyinHeadChar + "";
                                } else {
                                    str_letter = "#";
                                }
                            }
                            findContactModel.setLetter(str_letter);
                            findContactModel.setPhone(phoneNum);
                            findContactModel.setMcc(mcc);
                            findContactModel.setContact_avatar(model.getAvater());

                            findContactModel.setIs_remind(model.isRemind());
                            findContactModel.setWhere_friend(2);

                            // This method fills in only the contact name, so the nickname and
                            // username parts are whatever the new InviteMessage already holds.
                            findContactModel.setSearch(findContactModel.getContactName() + " " + findContactModel.getNickname() + " " + findContactModel.getUsername());
                            findContactModel.setPhone_relation_ount(model.getPhone_relation_ount());
                            notbooUserLst.add(findContactModel);
                        }
                    }
                    // Lists of zero or one entries are returned unsorted.
                    if (notbooUserLst.size() > 1) {
                        Collections.sort(notbooUserLst, new Comparator<InviteMessage>() {
                            @Override
                            public int compare(InviteMessage lhs, InviteMessage rhs) {
                                int sortResult = 0;
                                // Every avatar and letter has equals called on it here, so each
                                // must be non-null. When both entries have an avatar, the higher
                                // relation count comes first, then the lower keyword rank, then
                                // the letter, then the name.
                                if (!lhs.getContact_avatar().equals("") && !rhs.getContact_avatar().equals("")) {
                                    if (lhs.getPhone_relation_ount() != rhs.getPhone_relation_ount()) {
                                        // Subtracting lhs from rhs sorts by descending count: lhs
                                        // 3 against rhs 5 gives 2, so rhs comes first.
                                        sortResult = rhs.getPhone_relation_ount() - lhs.getPhone_relation_ount();
                                    } else if (lhs.getI_index_of_recommendation_word() != rhs.getI_index_of_recommendation_word()) {
                                        sortResult = lhs.getI_index_of_recommendation_word() - rhs.getI_index_of_recommendation_word();
                                    } else if (lhs.getLetter().equals(rhs.getLetter())) {
                                        sortResult = lhs.getContactName().compareTo(rhs.getContactName());
                                    } else {
                                        // "#" sorts after every real letter whichever side it is
                                        // on; two "#" entries were already ordered by name in the
                                        // branch above.
                                        if ("#".equals(lhs.getLetter())) {
                                            sortResult = 1;
                                        } else if ("#".equals(rhs.getLetter())) {
                                            sortResult = -1;
                                        } else {
                                            sortResult = lhs.getLetter().compareTo(rhs.getLetter());
                                        }
                                    }
                                } else if (lhs.getContact_avatar().equals("") && rhs.getContact_avatar().equals("")) {
                                    if (lhs.getPhone_relation_ount() != rhs.getPhone_relation_ount()) {
                                        sortResult = rhs.getPhone_relation_ount() - lhs.getPhone_relation_ount();
                                    } else if (lhs.getI_index_of_recommendation_word() != rhs.getI_index_of_recommendation_word()) {
                                        sortResult = lhs.getI_index_of_recommendation_word() - rhs.getI_index_of_recommendation_word();
                                    } else if (lhs.getLetter().equals(rhs.getLetter())) {
                                        sortResult = lhs.getContactName().compareTo(rhs.getContactName());
                                    } else {
                                        if ("#".equals(lhs.getLetter())) {
                                            sortResult = 1;
                                        } else if ("#".equals(rhs.getLetter())) {
                                            sortResult = -1;
                                        } else {
                                            sortResult = lhs.getLetter().compareTo(rhs.getLetter());
                                        }
                                    }
                                } else if (!"".equals(lhs.getContact_avatar())) {
                                    sortResult = -1;
                                } else {
                                    sortResult = 1;
                                }
                                return sortResult;
                            }
                        });
                    }
                }
                // With no local contacts, or when every number is already known, an empty list is
                // emitted.
                return notbooUserLst;
            }
        });
    }
}
