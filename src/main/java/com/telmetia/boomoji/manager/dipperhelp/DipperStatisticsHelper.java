/*
 * Fans out each analytics event of the app to three sinks in a fixed order. First, a map holding
 * the event name under "e" plus its fields goes to Statistics.instance().addEvent. Next, for most
 * events, FabricManagement, fetched with the application context, makes the Flurry calls. Last,
 * the matching UmengHelper method receives the raw arguments. Every method is static and builds a
 * fresh HashMap per call, so no state is shared between calls. The bump, game and ad events at the
 * end skip Flurry. eventCreatChar instead parses a JSON string and sends one event per key.
 */
package com.telmetia.boomoji.manager.dipperhelp;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.dipperhelp.statistics.Statistics;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields and no constructor logic; callers use the static methods directly. Every method
 * returns void, so a caller learns nothing about whether any sink accepted the event.
 */
public class DipperStatisticsHelper {

    /*event 事件*/
    /*使用场景 普通贴纸使用*/
    public static void eventUserSticker(String categoryId, String packageId, String label, String duration) {
        // A HashMap keeps no insertion order, so only the key names and the "e" entry carry
        // meaning. Arguments are stored exactly as given, and a HashMap accepts null values, so a
        // null argument becomes a null entry in the map handed on.
        Map<String, String> params = new HashMap<>();
        params.put("e", "use_s_sticker");
        params.put("id", categoryId);
        params.put("type", packageId);
        params.put("name", label);
        params.put("action", duration);
        // The same map instance, not a copy, is handed first to the statistics queue and then to
        // addNewFlurryEvent below.
        Statistics.instance().addEvent(
                params
        );

        // The share-file Flurry call is made with an empty string before the named event. The same
        // pair of calls appears in the sticker, lens, PF, share, VR film use and photo booth use
        // methods, which are the ones carrying an action field.
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        // The trailing strings name the map entries for Flurry and must match the keys put above:
        // id, type, name and action. The "e" entry is not listed, because the event name is passed
        // separately as the first argument.
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "use_s_sticker", params,
                        "id",
                        "type",
                        "name",
                        "action"
                );
        // Umeng receives the original arguments rather than the map, so renaming a key above
        // affects only the statistics and Flurry sinks.
        UmengHelper.eventUserSticker(categoryId, packageId, label, duration);

    }


    /*使用场景 普通Ar镜头使用*/
    public static void eventUserLens(String categoryId, String mediaType, String packageId, String label, String duration) {
        // Same layout as the sticker event plus a media_type entry, giving five fields besides e.
        Map<String, String> params = new HashMap<>();
        params.put("e", "use_s_lens");
        params.put("id", categoryId);
        params.put("media_type", mediaType);
        params.put("type", packageId);
        params.put("name", label);
        params.put("action", duration);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        // media_type appears in the key list in the same position as in the put sequence. Any key
        // added to the map also needs adding here for Flurry to be told about it.
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "use_s_lens",
                        params,
                        "id",
                        "media_type",
                        "type",
                        "name",
                        "action"
                );
        UmengHelper.eventUserLens(categoryId, mediaType, packageId, label, duration);
    }

    /*使用场景 普通PF使用*/
    public static void eventUserPf(String categoryId, String packageId, String label, String duration) {
        // Same shape as the sticker event; only the event name use_s_pf differs.
        Map<String, String> params = new HashMap<>();
        params.put("e", "use_s_pf");
        params.put("id", categoryId);
        params.put("type", packageId);
        params.put("name", label);
        params.put("action", duration);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "use_s_pf",
                        params,
                        "id",
                        "type",
                        "name",
                        "action"
                );
        UmengHelper.eventUserPf(categoryId, packageId, label, duration);
    }

    /*使用场景 双人贴纸使用*/
    public static void eventUserDoubleSticker(String categoryId, String packageId, String source, String label, String duration, String isFromStar, String star_crush_id) {
        // The two-person variants add three entries: source under userid, isFromStar under star
        // and star_crush_id under crush. All are plain strings, so the star flag is whatever text
        // the caller passes.
        Map<String, String> params = new HashMap<>();
        params.put("e", "use_d_sticker");
        params.put("id", categoryId);
        params.put("type", packageId);
        params.put("userid", source);
        params.put("name", label);
        params.put("action", duration);
        params.put("star", isFromStar);
        params.put("crush", star_crush_id);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        // All seven field keys are listed, in the same order as they were put.
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "use_d_sticker",
                        params,
                        "id",
                        "type",
                        "userid",
                        "name",
                        "action",
                        "star",
                        "crush"
                );
        // Umeng takes the seven arguments in signature order, independent of the map keys.
        UmengHelper.eventUserDoubleSticker(categoryId, packageId, source, label, duration, isFromStar, star_crush_id);
    }

    /*使用场景 双人Ar镜头使用*/
    public static void eventUserDoubleLens(String categoryId, String mediaType, String packageId, String source, String label, String duration, String isFromStar, String star_crush_id) {
        // Joins the two-person fields with media_type for eight fields besides e, the largest
        // event in this class.
        Map<String, String> params = new HashMap<>();
        params.put("e", "use_d_lens");
        params.put("id", categoryId);
        params.put("media_type", mediaType);
        params.put("type", packageId);
        params.put("userid", source);
        params.put("name", label);
        params.put("action", duration);
        params.put("star", isFromStar);
        params.put("crush", star_crush_id);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "use_d_lens",
                        params,
                        "id",
                        "media_type",
                        "type",
                        "userid",
                        "name",
                        "action",
                        "star",
                        "crush"
                );
        UmengHelper.eventUserDoubleLens(categoryId, mediaType, packageId, source, label, duration, isFromStar, star_crush_id);
    }


    /*使用场景 双人PF使用*/
    public static void eventUserDoublePf(String categoryId, String packageId, String source, String label, String duration, String isFromStar, String star_crush_id) {
        // Mirrors the two-person sticker event field for field, with the event name use_d_pf.
        Map<String, String> params = new HashMap<>();
        params.put("e", "use_d_pf");
        params.put("id", categoryId);
        params.put("type", packageId);
        params.put("userid", source);
        params.put("name", label);
        params.put("action", duration);
        params.put("star", isFromStar);
        params.put("crush", star_crush_id);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "use_d_pf",
                        params,
                        "id",
                        "type",
                        "userid",
                        "name",
                        "action",
                        "star",
                        "crush"
                );
        UmengHelper.eventUserDoublePf(categoryId, packageId, source, label, duration, isFromStar, star_crush_id);
    }

    /*使用场景 star使用*/
    public static void eventStar(String userid, String action) {
        // The user id is stored under the key spelled useid, and the Flurry call below lists that
        // same spelling, so the two strings must stay identical.
        Map<String, String> params = new HashMap<>();
        params.put("e", "use_star");
        params.put("useid", userid);
        params.put("action", action);
        Statistics.instance().addEvent(
                params
        );

        // No share-file call comes before this event, unlike the usage events above.
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "use_star",
                        params,
                        "useid",
                        "action"
                );
        UmengHelper.eventStar(userid, action);
    }


    /*使用场景 邀请好友*/
    public static void eventInviteFreinds(String from) {
        // The caller's origin string is stored under type.
        Map<String, String> params = new HashMap<>();
        params.put("e", "invite_friend");
        params.put("type", from);
        Statistics.instance().addEvent(
                params
        );
        // Instead of the share-file call, invitations make the separate invite Flurry call before
        // the named event.
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryInvite();
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addNewFlurryEvent(
                "invite_friend",
                params,
                "type"
        );
        UmengHelper.eventInviteFreinds(from);
    }

    /*使用场景 下载app*/
    public static void eventDownLoadBoo(String from) {
        Map<String, String> params = new HashMap<>();
        params.put("e", "download_boo");
        // The origin is stored under from. The other single-field events in this class use the
        // same key, except push_open, lock_click and boo_unlock.
        params.put("from", from);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "download_boo",
                        params,
                        "from"
                );
        UmengHelper.eventDownLoadBoo(from);
    }

    /*使用场景 创建时查看人物*/
    public static void eventCreatChar(String charList) {
        try {
            // charList must be the text of a JSON object. If parsing fails, JSONException is
            // thrown before any event is sent.
            JSONObject object = new JSONObject(charList);
            // The iteration order of keys() is not defined, so the per-key events may go out in
            // any order.
            Iterator<?> it = object.keys();
            while (it.hasNext()) {//遍历JSONObject
                String key = it.next().toString();
                // If reading a value throws, the loop stops there. Events for keys already visited
                // stay sent, and the remaining keys are skipped.
                String value = object.getString(key);
                String sex = "";
                // The stored gender is read again for every key. Only the exact string "1" gives
                // male; any other value, null included, gives female.
                if ("1".equals(BooMojiApplication.getLocalData().getString(Constant.SEX))) {
                    sex = "male";
                } else {
                    sex = "female";
                }

                // A fresh map per key makes each JSON field its own event. For example,
                // {"hair":"3","eyes":"5"} with SEX "1" yields {e: creat_char, gender: male, hair:
                // 3} and {e: creat_char, gender: male, eyes: 5}. Because the JSON entry is put
                // last, a JSON key named e or gender replaces that entry in the map.
                Map<String, String> params = new HashMap<>();
                params.put("e", "creat_char");
                params.put("gender", sex);
                params.put(key, value);
                Statistics.instance().addEvent(
                        params
                );

                // Flurry gets the addFlurryEvent form, with the two name-value pairs passed
                // directly instead of the map and key list.
                FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent(
                        "creat_char",
                        "gender", sex, key, value
                );

            }
        } catch (JSONException e) {
            // The exception is only printed, not rethrown, so the caller cannot tell a malformed
            // string apart from an empty object.
            e.printStackTrace();
        }

        // This sits outside the try block, so Umeng still receives the raw string after a parse
        // failure, or when "{}" produced no events above.
        UmengHelper.eventCreatChar(charList);

    }

    /*使用场景 从推送打开APP*/
    public static void eventOpenFromPush(String pushType) {
        Map<String, String> params = new HashMap<>();
        params.put("e", "push_open");
        // The push type is the only field, stored under push_type instead of from.
        params.put("push_type", pushType);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "push_open",
                        params,
                        "push_type"
                );
        UmengHelper.eventOpenFromPush(pushType);
    }

    /*使用场景 从推送私聊*/
    public static void eventPriContact(String from) {
        Map<String, String> params = new HashMap<>();
        params.put("e", "pri_contact");
        params.put("from", from);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "pri_contact",
                        params,
                        "from"
                );
        UmengHelper.eventPriContact(from);
    }

    /*使用场景 领取卡片*/
    public static void eventLockClick(String id, String action) {
        Map<String, String> params = new HashMap<>();
        params.put("e", "lock_click");
        // The id argument is stored under from and the action argument under type. The Flurry call
        // lists those stored keys, not the parameter names.
        params.put("from", id);
        params.put("type", action);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "lock_click",
                        params,
                        "from",
                        "type"
                );
        UmengHelper.eventLockClick(id, action);
    }

    /*使用场景 解锁完成Boo*/
    public static void eventBooUnlock(String boo_id) {
        Map<String, String> params = new HashMap<>();
        params.put("e", "boo_unlock");
        // boo_id is stored under the key status, which is the single field this event sends.
        params.put("status", boo_id);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "boo_unlock",
                        params,
                        "status"
                );
        UmengHelper.eventBooUnlock(boo_id);
    }

    /*使用场景 进入好友*/
    public static void eventEnterFriends() {
        // Events without fields still send a map holding only e to the statistics queue. Flurry
        // gets just the event name through addFlurryEvent.
        Map<String, String> params = new HashMap<>();
        params.put("e", "enter_friends");
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("enter_friends");
        UmengHelper.eventEnterFriends();
    }

    /*使用场景 进入情人*/
    public static void eventEnterCrush() {
        Map<String, String> params = new HashMap<>();
        params.put("e", "enter_crush");
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("enter_crush");
        UmengHelper.eventEnterCrush();
    }

    /*使用场景 绑定手机号*/
    public static void eventBindPhone(String from) {
        // The origin string is stored under from; the event name is bind_phone.
        Map<String, String> params = new HashMap<>();
        params.put("e", "bind_phone");
        params.put("from", from);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "bind_phone",
                        params,
                        "from"
                );
        UmengHelper.eventBindPhone(from);
    }

    /*使用场景 选择手机联系人*/
    public static void eventSelectContact() {
        // No fields: a map with only e for statistics and the bare name for Flurry.
        Map<String, String> params = new HashMap<>();
        params.put("e", "sel_contact_to_crush");
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("sel_contact_to_crush");
        UmengHelper.eventSelectContact();
    }

    /*使用场景 向朋友发送手机联系人*/
    public static void eventSendContactToCrush() {
        Map<String, String> params = new HashMap<>();
        params.put("e", "send_contact_to_crush");
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("send_contact_to_crush");
        UmengHelper.eventSendContactToCrush();
    }

    /*使用场景 分享*/
    public static void eventShareCrush(String type, String from) {
        // type keeps its own key, but the from argument is stored under action. This event also
        // makes the share-file call first.
        Map<String, String> params = new HashMap<>();
        params.put("e", "share");
        params.put("type", type);
        params.put("action", from);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "share",
                        params,
                        "type",
                        "action"
                );
        UmengHelper.eventShareCrush(type, from);
    }

    /*使用场景 进VR影院*/
    public static void eventVrFilm(String useType) {
        Map<String, String> params = new HashMap<>();
        params.put("e", "enter_vr_film");
        // useType is stored under from, as in the photo booth entry, create and save events.
        params.put("from", useType);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "enter_vr_film",
                        params,
                        "from"
                );
        UmengHelper.eventVrFilm(useType);
    }

    public static void eventVrFilmCreate(String useType) {
        // Counterpart of eventVrFilm for creating a film, with the same single from field and the
        // event name vr_film_create.
        Map<String, String> params = new HashMap<>();
        params.put("e", "vr_film_create");
        params.put("from", useType);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "vr_film_create",
                        params,
                        "from"
                );
        UmengHelper.eventVrFilmCreate(useType);
    }


    /*使用场景 vr视频*/
    public static void eventUserVrFilm(String useType, String filmId, String filmName, String duration) {
        // useType, filmId, filmName and duration go to from, id, name and action. That matches the
        // four keys listed for Flurry below.
        Map<String, String> params = new HashMap<>();
        params.put("e", "use_vr_film");
        params.put("from", useType);
        params.put("id", filmId);
        params.put("name", filmName);
        params.put("action", duration);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "use_vr_film",
                        params,
                        "from",
                        "id",
                        "name",
                        "action"
                );
        UmengHelper.eventUserVrFilm(useType, filmId, filmName, duration);
    }

    /*使用场景 进骑手创建*/
    public static void eventEnterRidersCreate() {
        // No fields, so Flurry gets only the name enter_riders.
        Map<String, String> params = new HashMap<>();
        params.put("e", "enter_riders");
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent("enter_riders");
        UmengHelper.eventEnterRidersCreate();
    }


    /*使用场景 好友底部点击【 打开boo】*/
    public static void eventOpenBoo(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("e", "open_boo");
        params.put("from", type);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "open_boo",
                        params,
                        "from"
                );
        UmengHelper.eventOpenBoo(type);
    }

    public static void useKeyboard() {
        // The keyboard methods have no fields. Each passes Flurry the same string it puts under e,
        // prefixed android_keyboard except share_file_from_keyboard.
        Map<String, String> params = new HashMap<>();
        params.put("e", "android_keyboard_beenuse");
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent(
                "android_keyboard_beenuse"
        );
        UmengHelper.useKeyboard();
    }

    public static void activeKeyboard() {
        Map<String, String> params = new HashMap<>();
        params.put("e", "android_keyboard_active");
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent(
                "android_keyboard_active"
        );
        UmengHelper.activeKeyboard();
    }

    public static void openKeyboard() {
        Map<String, String> params = new HashMap<>();
        params.put("e", "android_keyboard_use");
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent(
                "android_keyboard_use"
        );
        UmengHelper.openKeyboard();
    }

    public static void fromBoomojiKeyboard() {
        Map<String, String> params = new HashMap<>();
        // Although the name mentions sharing a file, this event does not make the share-file
        // Flurry call; it is a plain named event.
        params.put("e", "share_file_from_keyboard");
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryEvent(
                "share_file_from_keyboard"
        );
        UmengHelper.fromBoomojiKeyboard();
    }

    /*使用场景 进pb*/
    public static void eventPhotoBooth(String useType) {
        Map<String, String> params = new HashMap<>();
        params.put("e", "enter_pb");
        // Entering the photo booth records only the origin under from.
        params.put("from", useType);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "enter_pb",
                        params,
                        "from"
                );
        UmengHelper.eventPhotoBooth(useType);
    }

    /*使用场景 pb 拍照*/
    public static void eventPhotoBoothCreate(String useType) {
        Map<String, String> params = new HashMap<>();
        params.put("e", "pb_create");
        // Taking a photo records the same single from field under the event name pb_create.
        params.put("from", useType);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "pb_create",
                        params,
                        "from"
                );
        UmengHelper.eventPhotoBoothCreate(useType);
    }

    /*使用场景 pb 保存*/
    public static void eventPhotoBoothSave(String useType) {
        Map<String, String> params = new HashMap<>();
        params.put("e", "pb_save");
        // Saving records the origin under from, with the event name pb_save.
        params.put("from", useType);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "pb_save",
                        params,
                        "from"
                );
        UmengHelper.eventPhotoBoothSave(useType);
    }

    /*时长 pb*/
    public static void eventUserPhotoBooth(String useType, String duration) {
        // Unlike the other photo booth events, this one carries duration under action and makes
        // the share-file call first.
        Map<String, String> params = new HashMap<>();
        params.put("e", "use_pb");
        params.put("from", useType);
        params.put("action", duration);
        Statistics.instance().addEvent(
                params
        );
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).addFlurryShareFile("");
        FabricManagement.getInstance(BooMojiApplication.getAppContext()).
                addNewFlurryEvent(
                        "use_pb",
                        params,
                        "from",
                        "action"
                );
        UmengHelper.eventUserPhotoBooth(useType, duration);
    }

    /*添加event 进入bump 阶段*/
    public static void eventEntreBump(String useType) {
        // From here to the end, events reach only the statistics queue and Umeng; no
        // FabricManagement call is made.
        Map<String, String> params = new HashMap<>();
        params.put("e", "enter_bump");
        params.put("from", useType);
        Statistics.instance().addEvent(
                params
        );
        UmengHelper.eventEntreBump(useType);
    }

    /*添加event bump 成功*/
    public static void eventBumpSucess() {
        // No fields; the statistics map holds only e.
        Map<String, String> params = new HashMap<>();
        params.put("e", "bump_success");
        Statistics.instance().addEvent(
                params
        );
        UmengHelper.eventBumpSucess();
    }

    /*添加event 进入正式游戏*/
    public static void eventEnterGame() {
        Map<String, String> params = new HashMap<>();
        params.put("e", "enter_game");
        Statistics.instance().addEvent(
                params
        );
        UmengHelper.eventEnterGame();
    }


    /*添加event 游戏播放广告*/
    public static void eventGamePlayAd(String isEndPlayAd) {
        // The ad flag is stored as text under is_play_ad_end, whatever string the caller gives.
        Map<String, String> params = new HashMap<>();
        params.put("e", "game_play_ad");
        params.put("is_play_ad_end", isEndPlayAd);
        Statistics.instance().addEvent(
                params
        );
        // The Umeng method here is eventPlayAd, named differently from this method, so a search by
        // name will not pair them.
        UmengHelper.eventPlayAd(isEndPlayAd);
    }

    /*添加event 游戏分享*/
    public static void eventGameShare() {
        // No fields. Like the other game events, this skips Flurry, including the share-file call.
        Map<String, String> params = new HashMap<>();
        params.put("e", "game_share");
        Statistics.instance().addEvent(
                params
        );
        UmengHelper.eventGameShare();
    }
}
