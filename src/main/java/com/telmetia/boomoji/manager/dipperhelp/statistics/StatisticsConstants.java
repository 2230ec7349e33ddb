/*
 * Holds only string constants, used as statistics event names and as keys and values inside event
 * maps; there is no behavior. As static final String literals they are compile-time constants,
 * copied into every class that reads them, so a changed value takes effect there only after that
 * class is recompiled. Several constants share one value, so code that compares the strings cannot
 * tell them apart.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics;

public class StatisticsConstants {

    public static final String ENTER_GAME = "enter_game";

    public static final String GAME_SHARE = "game_share";

    public static final String GAME_PLAY_AD        = "game_play_ad";

    public static final String IS_PLAY_AD_END        = "is_play_ad_end";


    /**
     * Value "e". As with every constant here, the exact text and case are what a comparison sees.
     */
    public static final String STATISTICS_NORMAL_EVENT_KEY = "e";

    /**
     * star statistical
     */
    public static final String STATISTICS_EVENT_STAR = "use_star";
    /**
     * STAR_ACTION has the same value, "action", as PF_ACTION, LENS_ACTION and STICKER_ACTION, so
     * all four name the same map key.
     */
    public static final String STAR_ACTION = "action";
    public static final String STAR_ID = "useid";

    /**
     * user sticker statistical
     */
    public static final String STATISTICS_EVENT_USER_STICKER = "use_s_sticker";

    /**
     * user Lens statistical
     */
    public static final String STATISTICS_EVENT_USE_STAR = "use_star";
    /**
     * STATISTICS_EVENT_STAR and STATISTICS_EVENT_USE_STAR above both hold "use_star", so either
     * gives the same string.
     */
    public static final String STATISTICS_EVENT_OPEN_FROM_PUSH = "push_open";
    public static final String STATISTICS_EVENT_USE_D_LENS = "use_d_lens";
    public static final String STATISTICS_EVENT_USE_D_PF = "use_d_pf";
    public static final String STATISTICS_EVENT_USE_D_STICKER = "use_d_sticker";
    public static final String STATISTICS_EVENT_USER_S_LENS = "use_s_lens";
    public static final String STATISTICS_EVENT_USER_S_PF = "use_s_pf";
    public static final String STATISTICS_EVENT_USE_DOWNLOAD = "use_download";

    public static final String STATISTICS_EVENT_ENTER_RIDERS = "enter_riders";
    public static final String STATISTICS_EVENT_ENTER_FRIENDS = "enter_friends";
    public static final String STATISTICS_EVENT_ENTER_CRUSH = "enter_crush";
    /**
     * The value is the bare word "share"; nothing in the string ties it to crush.
     */
    public static final String STATISTICS_EVENT_SHARE_CRUSH = "share";
    public static final String STATISTICS_EVENT_VR_FILM_CREATE = "vr_film_create";
    public static final String STATISTICS_EVENT_ENTER_VR_FILM = "enter_vr_film";
    public static final String STATISTICS_EVENT_PHOTO_BOOTH_CREATE = "pb_create";
    public static final String STATISTICS_EVENT_PHOTO_BOOTH_SAVE = "pb_save";
    public static final String STATISTICS_EVENT_ENTER_PHOTO_BOOTH = "enter_pb";
    public static final String STATISTICS_EVENT_SEL_CONTACT_TO_CRUSH = "sel_contact_to_crush";
    public static final String STATISTICS_EVENT_SEND_CONTACT_TO_CRUSH = "send_contact_to_crush";
    public static final String STATISTICS_EVENT_OPEN_BOO = "open_boo";   //对方打开
    public static final String STATISTICS_EVENT_BOO_UBLOCK = "boo_unlock";   //解锁


    public static final String STATISTICS_EVENT_INVITE_FRIEND       = "invite_friend"; //invite friend
    /**
     * INVITE_TYPE shares the value "type" with PF_TYPE, LENS_TYPE, STICKER_TYPE and TYPE. SINGLE
     * and DOUBLE are the plain values "single" and "double".
     */
    public static final String INVITE_TYPE                       = "type";
    public static final String SINGLE = "single";
    public static final String DOUBLE = "double";




    /**
     * The PF_, LENS_ and STICKER_ groups reuse the key texts "action", "id", "name" and "type". A
     * single map therefore holds at most one entry for each, whichever group's constant wrote it.
     */
    public static final String PF_ACTION = "action";
    public static final String PF_ID = "id";
    public static final String PF_NAME = "name";
    public static final String PF_TYPE = "type";

    public static final String LENS_ACTION = "action";
    public static final String LENS_ID = "id";
    public static final String LENS_NAME = "name";
    public static final String LENS_TYPE = "type";

    public static final String STICKER_ACTION = "action";
    public static final String STICKER_ID = "id";
    public static final String STICKER_NAME = "name";
    /**
     * STICKER_ISSTAR holds "star", which is distinct from the "use_star" values above.
     */
    public static final String STICKER_ISSTAR = "star";
    public static final String STICKER_SHARE_TYPE = "share_type";
    public static final String STICKER_TYPE = "type";
    public static final String STICKER_USERID = "userid";

    /**
     * GENDER, CHAR, DEFAULT and CRUSH are short unprefixed words. CRUSH is "crush", while
     * STATISTICS_EVENT_ENTER_CRUSH is "enter_crush".
     */
    public static final String GENDER = "gender";
    public static final String CHAR = "char";
    public static final String DEFAULT = "default";
    public static final String CRUSH = "crush";

    //download source
    public static final String DOWNLOAD_TYPE = "from";

    /*启动到哪个模块*/
    public static final String FROM = "from";

    // 推送类型
    public static final String PUSH_TYPE = "push_type";

    /**
     * DOWNLOAD_TYPE and FROM above both hold "from", so they produce the same key.
     */
    public static final String STATUS = "status";
    public static final String LENS_MEDIA_TYPE = "media_type";
    public static final String TYPE     = "type";


    public static final String STATISTICS_EVENT_CREAT_CHAR = "creat_char";         //创建Boomoji


    public static final String STATISTICS_USE_VR_FILM               = "use_vr_film";                //VR短片编辑人
    public static final String STATISTICS_USE_PHOTO_BOOTH           = "use_pb";                     //photobooth
    public static final String STATISTICS_EVENT_DOWNLOAD_BOO       = "download_boo";                //Boomoji下载



    //登录注册相关页面统计 页面描述枚举
    public static final String STATISTICS_EVENT_LANDING_PAGE = "LandingPage";
    /**
     * These values keep their mixed case and underscores as written. Comparison is case-sensitive,
     * so "SignUp_Mobile" and "signup_mobile" differ.
     */
    public static final String STATISTICS_EVENT_SIGNUP_MOBILE        = "SignUp_Mobile";                //手机号注冊
    public static final String STATISTICS_EVENT_CODE_VERIFIED= "Code_Verified";
    public static final String STATISTICS_EVENT_USERNAME             = "UserName";                      //设置用户名

    public static final String STATISTICS_EVENT_EMAIL_CONFIRMIED             = "Email_confirmed";                      //设置用户email

    /**
     * Same mixed-case style as the values around it; it differs from the lower-case "bind_phone"
     * below.
     */
    public static final String STATISTICS_EVENT_AK_VERIFIED = "AK_Verified";
    public static final String STATISTICS_EVENT_AGE                  = "Age";                           //设置用户年龄
    public static final String STATISTICS_EVENT_BIND_PHONE     = "bind_phone";                    //绑定手机号
    public static final String STATISTICS_EVENT_SCHOOL               = "School";                        //选择学校
    public static final String STATISTICS_EVENT_SCHOOL_SKIP          = "School_Skip";                   //选择学校页，点击跳过按钮
    public static final String STATISTICS_EVENT_SCHOOL_CONTINUE      = "School_Continue";

    //lock unLock

    public static final String STATISTICS_EVENT_LOCK_CLICK = "lock_click";                       //lock page  click
    public static final String STATISTICS_EVENT_PRI_CONTACT = "pri_contact";                       //settingactivity pri_contact click


    //bump相关
    public static final String ADD_BUMP= "Boomoji_add_friends";

    /**
     * ENTRE_BUMP and ADD_BUMP_SUCESSS hold lower snake-case values, while ADD_BUMP and BANNER_BUMP
     * hold mixed-case ones.
     */
    public static final String ENTRE_BUMP= "enter_bump";
    public static final String ADD_BUMP_SUCESSS= "bump_success";
    public static final String BANNER_BUMP= "Boomoji_friend_banner";


}
