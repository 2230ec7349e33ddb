/*
 * Records where a new friend came from as a statistics event. Each public method logs its own name
 * through LOGUtils.LOGE. It then fills a map with a source value under the "from" key and an app
 * value under the "app" key, and hands the map to friendBase. Methods taking isBoo choose the app
 * value from that flag, while the others use a fixed one. friendBase converts the map to strings,
 * passes it to Statistics.instance().addEvent and copies the same pairs into a CustomEvent. The
 * class holds no state and cannot be instantiated.
 */
package com.telmetia.boomoji.Friends.util;

import android.util.ArrayMap;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.manager.dipperhelp.statistics.Statistics;
import com.telmetia.boomoji.me.setting.util.EmptyUtil;
import com.crashlytics.android.answers.CustomEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 好友来源事件统计
 *
 */

public final class FriendsStatisticsHelper {

    private FriendsStatisticsHelper() {
    }


    /**
     * Name given to the CustomEvent built in friendBase.
     */
    private static final String EVENTID = "friend_source";
    /**
     * Map key for the friend source; its value is one of the source VALUE_ constants below.
     */
    private static final String EVENTKEY1 = "from";
    /**
     * Map key for the app value, which is VALUE_APP_BOOMOJI or VALUE_APP_BOO.
     */
    private static final String EVENTKEY2 = "app";
    private static final String VALUE_CONTACTS_SUG = "contacts sug";
    private static final String VALUE_CONTACTS_MATCH = "contacts match";
    private static final String VALUE_FRIEND_SUG = "friend sug";
    private static final String VALUE_GROUP_MEMBER = "group member";
    private static final String VALUE_GROUP_CHAT_ROOM = "group chat room";
    private static final String VALUE_SEARCH = "search";
    private static final String VALUE_SCAN_CAMERA = "scan camera";
    private static final String VALUE_SCAN_PHOTOLIB = "scan photolib";
    private static final String VALUE_BUMP = "bump";

    private static final String VALUE_APP_BOOMOJI = "boomoji";
    private static final String VALUE_APP_BOO = "boo";

    /**
     * An empty or null map, as judged by EmptyUtil.isNotEmpty, produces no event. Values are
     * converted with String.valueOf, so a null value becomes the text "null". For example,
     * frinedSearch(false) arrives as from=search and app=VALUE_APP_BOOMOJI and is reported as
     * those two string pairs.
     */
    private static void friendBase(Map<String, Object> paramMap) {
        if (EmptyUtil.isNotEmpty(paramMap)) {
            Map<String, String> params = new ArrayMap<>();
            for (Map.Entry<String, Object> map : paramMap.entrySet()) {
                params.put(map.getKey(), String.valueOf(map.getValue()));
            }
            //上报数据
            Statistics.instance().addEvent(params);

            if(EmptyUtil.isNotEmpty(params)){
                // Each string pair becomes one custom attribute of an event named by EVENTID, so
                // the attributes match what was passed to addEvent.
                CustomEvent event = new CustomEvent(EVENTID);
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    event.putCustomAttribute(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * 通讯录匹配字段（boo）
     */
    public static void frinedContactsSug() {
        // The log line names the method and is written at error level on every call.
        LOGUtils.LOGE("FriendsStatisticsHelper  ..... frinedContactsSug ...... ");
        Map<String, Object> map = new HashMap<>();
        map.put(EVENTKEY1, VALUE_CONTACTS_SUG);
        map.put(EVENTKEY2, VALUE_APP_BOO);
        friendBase(map);
    }

    /**
     * 通讯录精准匹配字段（boomoji）
     */
    public static void frinedContactsMatch() {
        LOGUtils.LOGE("FriendsStatisticsHelper  ..... frinedContactsMatch ...... ");
        Map<String, Object> map = new HashMap<>();
        map.put(EVENTKEY1, VALUE_CONTACTS_MATCH);
        map.put(EVENTKEY2, VALUE_APP_BOOMOJI);
        friendBase(map);
    }

    /**
     * 好友推荐
     * @param isBoo
     */
    public static void frinedSug(boolean isBoo) {
        LOGUtils.LOGE("FriendsStatisticsHelper  ..... frinedSug ...... ");
        Map<String, Object> map = new HashMap<>();
        map.put(EVENTKEY1, VALUE_FRIEND_SUG);
        // isBoo true reports VALUE_APP_BOO and false reports VALUE_APP_BOOMOJI; frinedSearch,
        // frinedScanCamera, frinedScanPhotolib and frinedBump make the same choice.
        if(isBoo){
            map.put(EVENTKEY2, VALUE_APP_BOO);
        }else{
            map.put(EVENTKEY2, VALUE_APP_BOOMOJI);
        }

        friendBase(map);
    }

    /**
     * 查看群成员（boo）
     */
    public static void frinedGroupMember() {
        LOGUtils.LOGE("FriendsStatisticsHelper  ..... frinedGroupMember ...... ");
        Map<String, Object> map = new HashMap<>();
        map.put(EVENTKEY1, VALUE_GROUP_MEMBER);
        map.put(EVENTKEY2, VALUE_APP_BOO);
        friendBase(map);
    }

    /**
     * 聊天室（boo）
     */
    public static void frinedGroupChatRoom() {
        LOGUtils.LOGE("FriendsStatisticsHelper  ..... frinedGroupChatRoom ...... ");
        Map<String, Object> map = new HashMap<>();
        map.put(EVENTKEY1, VALUE_GROUP_CHAT_ROOM);
        map.put(EVENTKEY2, VALUE_APP_BOO);
        friendBase(map);
    }

    /**
     * 搜索
     * @param isBoo
     */
    public static void frinedSearch(boolean isBoo) {
        LOGUtils.LOGE("FriendsStatisticsHelper  ..... frinedSearch ...... ");
        Map<String, Object> map = new HashMap<>();
        map.put(EVENTKEY1, VALUE_SEARCH);
        if(isBoo){
            map.put(EVENTKEY2, VALUE_APP_BOO);
        }else{
            map.put(EVENTKEY2, VALUE_APP_BOOMOJI);
        }

        friendBase(map);
    }

    /**
     * 扫描相机
     * @param isBoo
     */
    public static void frinedScanCamera(boolean isBoo) {
        LOGUtils.LOGE("FriendsStatisticsHelper  ..... frinedScanCamera ...... ");
        Map<String, Object> map = new HashMap<>();
        map.put(EVENTKEY1, VALUE_SCAN_CAMERA);
        if(isBoo){
            map.put(EVENTKEY2, VALUE_APP_BOO);
        }else{
            map.put(EVENTKEY2, VALUE_APP_BOOMOJI);
        }

        friendBase(map);
    }

    /**
     * 扫描相册
     * @param isBoo
     */
    public static void frinedScanPhotolib(boolean isBoo) {
        LOGUtils.LOGE("FriendsStatisticsHelper  ..... frinedScanPhotolib ...... ");
        Map<String, Object> map = new HashMap<>();
        map.put(EVENTKEY1, VALUE_SCAN_PHOTOLIB);
        if(isBoo){
            map.put(EVENTKEY2, VALUE_APP_BOO);
        }else{
            map.put(EVENTKEY2, VALUE_APP_BOOMOJI);
        }

        friendBase(map);
    }

    /**
     * 摇一摇
     * @param isBoo
     */
    public static void frinedBump(boolean isBoo) {
        LOGUtils.LOGE("FriendsStatisticsHelper  ..... frinedBump ...... ");
        Map<String, Object> map = new HashMap<>();
        map.put(EVENTKEY1, VALUE_BUMP);
        if(isBoo){
            map.put(EVENTKEY2, VALUE_APP_BOO);
        }else{
            map.put(EVENTKEY2, VALUE_APP_BOOMOJI);
        }
        friendBase(map);
    }

}
