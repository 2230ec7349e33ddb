/*
 * Reports user actions to Umeng analytics through MobclickAgent. Each call uses the application
 * context that it reads from BooMojiApplication.mContext at that moment. Every method is static
 * and keeps no state between calls. Most methods build a fresh HashMap of string attributes, copy
 * the event name into it under key "e", and pass the same name as the event id to onEvent. A few
 * send only a bare event id. eventCreatChar is the only method that parses its input: it turns a
 * JSON object into one event per key, each tagged with a gender read from local data.
 */
package com.telmetia.boomoji.manager.dipperhelp;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *用于log打点
 */
public class UmengHelper {
    /**
     * Attribute key under which the sticker id travels in the single and double sticker events;
     * eventUserVrFilm writes the same literal "eventId" without using this constant.
     */
    public static final String STICKER_ID = "eventId";

    /**
     * use single prop
     */
    public static void eventUserSticker(String stickerId, String type, String  name, String  action) {
        // A new map per call means no attributes leak from one event into the next.
        Map<String, String> param = new HashMap<>();
        param.put("e", "use_s_sticker");
        param.put(STICKER_ID, stickerId);
        param.put("type", type);
        param.put("name", name);
        param.put("action", action);
        // The event id given to onEvent must stay equal to the "e" value put above; editing only
        // one of them makes the two copies of the name disagree in reports.
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_s_sticker",param);
    }

    /**
     * Differs from the sticker event by sending the id under "id" rather than STICKER_ID and by
     * adding "media_type".
     */
    public static void eventUserLens(String id, String mediaType, String type, String name, String action) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "use_s_lens");
        param.put("id", id);
        param.put("media_type", mediaType);
        param.put("type", type);
        param.put("name", name);
        param.put("action", action);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_s_lens",param);
    }

    /**
     * Same attribute layout as the lens event minus "media_type".
     */
    public static void eventUserPf(String id, String type, String name, String action) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "use_s_pf");
        param.put("id", id);
        param.put("type", type);
        param.put("name", name);
        param.put("action", action);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_s_pf",param);
    }

    /**
     * use two props in double
     */
    public static void eventUserDoubleSticker(String eventId, String type, String userid, String name, String action, String star, String crush) {
        // The double variants extend the single-prop attributes with userid, star and crush; every
        // argument is stored as given, and HashMap accepts null values, so a null argument becomes
        // a null attribute value.
        Map<String, String> param = new HashMap<>();
        param.put("e", "use_d_sticker");
        // The eventId parameter lands under STICKER_ID, that is, under the key "eventId".
        param.put(STICKER_ID, eventId);
        param.put("type", type);
        param.put("userid", userid);
        param.put("name", name);
        param.put("action", action);
        param.put("star", star);
        param.put("crush", crush);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_d_sticker", param);
    }

    /**
     * Same layout as eventUserDoubleSticker, except that the id goes under "id" and "media_type"
     * is added.
     */
    public static void eventUserDoubleLens(String id, String mediaType, String type, String userid, String name, String action, String star, String crush) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "use_d_lens");
        param.put("id", id);
        param.put("media_type", mediaType);
        param.put("type", type);
        param.put("userid", userid);
        param.put("name", name);
        param.put("action", action);
        param.put("star", star);
        param.put("crush", crush);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_d_lens", param);
    }

    /**
     * Same layout as eventUserDoubleLens without "media_type".
     */
    public static void eventUserDoublePf(String id, String type, String userid, String name, String action, String star, String crush) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "use_d_pf");
        param.put("id", id);
        param.put("type", type);
        param.put("userid", userid);
        param.put("name", name);
        param.put("action", action);
        param.put("star", star);
        param.put("crush", crush);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_d_pf", param);
    }

    public static void eventStar(String userid, String action) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "use_star");
        param.put("useid", userid);
        param.put("action", action);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_star", param);
    }

    public static void eventInviteFreinds(String type) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "invite_friend");
        param.put("type", type);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"invite_friend", param);
    }

    public static void eventDownLoadBoo(String from) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "download_boo");
        param.put("from", from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"download_boo", param);
    }

    /**
     * Sends one creat_char event per key of the JSON object, tagged with the user's gender.
     */
    public static void eventCreatChar(String map) {
        try {
            // Text that does not parse as a JSON object throws JSONException, which the catch
            // prints before the method returns. Events already sent for earlier keys stay sent,
            // because the loop posts one event per key as it goes.
            JSONObject jsonObject = new JSONObject(map);
            Iterator<String> iterator = jsonObject.keys();
            String key = null;
            String value = null;
            while (iterator.hasNext()) {
                // The keys are already Strings, so toString returns the same value.
                key = iterator.next().toString();
                // getString returns non-string values in string form, so {"hair":3} yields the
                // attribute value "3".
                value = jsonObject.getString(key);
                String sex;
                // The gender is looked up again for every key. A stored SEX of "1" gives male; any
                // other returned value, null included, gives female because "1".equals(null) is
                // false.
                if ("1".equals(BooMojiApplication.getLocalData().getString(Constant.SEX))) {
                    sex = "male";
                } else {
                    sex = "female";
                }
                // For example, the input {"hair":"2","eye":"5"} with SEX "1" posts two events:
                // {e=creat_char, gender=male, hair=2} and {e=creat_char, gender=male, eye=5}.
                // Their order follows the JSONObject's key iteration.
                Map<String, String> param = new HashMap<>();
                param.put("e", "creat_char");
                param.put("gender", sex);
                // The JSON key itself becomes the attribute name, and it is put last. An input key
                // named "e" or "gender" would therefore replace those entries in that event.
                param.put(key, value);
                MobclickAgent.onEvent(BooMojiApplication.mContext,"creat_char", param);
            }
        } catch (JSONException e) {
            // Failures are only printed; callers get no signal that nothing, or only part, was
            // reported.
            e.printStackTrace();
        }
    }

    public static void eventOpenFromPush(String push_type) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "push_open");
        param.put("push_type", push_type);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"push_open", param);
    }

    public static void eventPriContact(String from) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "pri_contact");
        param.put("from", from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"pri_contact", param);
    }

    public static void eventLockClick(String from, String type) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "lock_click");
        param.put("from", from);
        param.put("type", type);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"lock_click", param);
    }

    public static void eventBooUnlock(String status) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "boo_unlock");
        param.put("status", status);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"boo_unlock", param);
    }

    /**
     * Events without attributes use the two-argument onEvent overload and carry no "e" entry.
     */
    public static void eventEnterFriends() {
        MobclickAgent.onEvent(BooMojiApplication.mContext,"enter_friends");
    }

    public static void eventEnterCrush() {
        MobclickAgent.onEvent(BooMojiApplication.mContext,"enter_crush");
    }

    public static void eventBindPhone(String from) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "bind_phone");
        param.put("from", from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"bind_phone", param);
    }

    public static void eventSelectContact() {
        // Sent bare, unlike send_contact_to_crush below, which carries an "e" attribute.
        MobclickAgent.onEvent(BooMojiApplication.mContext,"sel_contact_to_crush");
    }

    public static void eventSendContactToCrush() {
        Map<String, String> param = new HashMap<>();
        // The map holds only the "e" entry, so the event's own name is its sole attribute.
        param.put("e", "send_contact_to_crush");
        MobclickAgent.onEvent(BooMojiApplication.mContext,"send_contact_to_crush", param);
    }

    public static void eventShareCrush(String type, String action) {
        Map<String, String> param = new HashMap<>();
        // Reported under the generic id "share"; type and action are the only attributes carried
        // with it.
        param.put("e", "share");
        param.put("type", type);
        param.put("action", action);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"share", param);
    }

    public static void eventVrFilm(String from) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "enter_vr_film");
        param.put("from", from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"enter_vr_film", param);
    }

    public static void eventVrFilmCreate(String from) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "vr_film_create");
        param.put("from", from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"vr_film_create", param);
    }

    public static void eventUserVrFilm(String from, String eventId, String name, String action) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "use_vr_film");
        param.put("from", from);
        // The literal here equals STICKER_ID, so these events share that attribute name with the
        // sticker events.
        param.put("eventId", eventId);
        param.put("name", name);
        param.put("action", action);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_vr_film", param);
    }

    public static void eventEnterRidersCreate() {
        MobclickAgent.onEvent(BooMojiApplication.mContext,"enter_riders");
    }

    public static void eventOpenBoo(String from) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "open_boo");
        param.put("from", from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"open_boo", param);
    }
    /**
     * Method names and event ids do not map one-to-one: useKeyboard sends
     * android_keyboard_beenuse, while openKeyboard further down sends android_keyboard_use.
     */
    public static void useKeyboard() {
        MobclickAgent.onEvent(BooMojiApplication.mContext,"android_keyboard_beenuse");
    }
    public static void activeKeyboard() {
        MobclickAgent.onEvent(BooMojiApplication.mContext,"android_keyboard_active");
    }
    public static void openKeyboard() {
        MobclickAgent.onEvent(BooMojiApplication.mContext,"android_keyboard_use");
    }
    public static void fromBoomojiKeyboard() {
        // A bare event with no attributes, like the other keyboard events.
        MobclickAgent.onEvent(BooMojiApplication.mContext,"share_file_from_keyboard");
    }
    public static void eventPhotoBooth(String from) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "enter_pb");
        param.put("from", from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"enter_pb", param);
    }

    /**
     * Shares the "from" attribute with eventPhotoBooth and eventPhotoBoothSave; only the event id
     * separates these three.
     */
    public static void eventPhotoBoothCreate(String from) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "pb_create");
        param.put("from", from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"pb_create", param);
    }

    public static void eventPhotoBoothSave(String from) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "pb_save");
        param.put("from", from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"pb_save", param);
    }

    public static void eventUserPhotoBooth(String from, String action) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "use_pb");
        param.put("from", from);
        // The only photo booth event that also carries an "action" attribute.
        param.put("action", action);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"use_pb", param);
    }

    public static void eventEntreBump(String from) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "enter_bump");
        param.put("from", from);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"enter_bump", param);
    }

    public static void eventBumpSucess() {
        // A bare event; unlike eventEntreBump above, it has no "from" attribute.
        MobclickAgent.onEvent(BooMojiApplication.mContext,"bump_success");
    }

    public static void eventEnterGame() {
        MobclickAgent.onEvent(BooMojiApplication.mContext,"enter_game");
    }

    public static void eventPlayAd(String is_play_ad_end) {
        Map<String, String> param = new HashMap<>();
        param.put("e", "game_play_ad");
        // The flag arrives as a String and is stored unchanged, so the caller chooses its text
        // form.
        param.put("is_play_ad_end", is_play_ad_end);
        MobclickAgent.onEvent(BooMojiApplication.mContext,"game_play_ad", param);
    }

    /**
     * Like eventEnterGame, this sends only the event id.
     */
    public static void eventGameShare() {
        MobclickAgent.onEvent(BooMojiApplication.mContext,"game_share");
    }
}
