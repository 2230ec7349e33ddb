package com.telmetia.boomoji.config;

import android.content.Context;
import android.os.Environment;

import com.telmetia.boomoji.BuildConfig;
import com.telmetia.boomoji.R;

/**
 * App-wide constants: server URLs, storage keys, intent extra keys and statistics sources.
 */
public class Constant {

    /**
     * The hosts come from BuildConfig. When the system property "boomoji.server" is set (e.g.
     * http://127.0.0.1:8080/), it replaces the scheme and host of every server URL, so runs and
     * tests can use a local back end. The downloads of resource files (catalogue download_urls and
     * the app's own resource hosts) go through it too; a text that is no URL stays as it is.
     */
    public static String server(String url) {
        String local = System.getProperty("boomoji.server");
        if (local == null || local.isEmpty() || url == null || !url.contains("://")) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int slash = url.indexOf('/', start);
        return local.replaceAll("/+$", "") + (slash < 0 ? "" : url.substring(slash));
    }

    public static final boolean LOG_DEBUG = BuildConfig.LOG_DEBUG;

    /* ---------------------------------- servers ---------------------------------- */
    public static final String BaseIMUrl = server(BuildConfig.BaseIMUrl);
    public static final String BaseLoginURL = server(BuildConfig.BaseLoginURL);
    public static final String BaseURL = server(BuildConfig.BaseURL);
    public static final String UnityBaseURL = server(BuildConfig.UnityBaseURL);
    /** BuildConfig gives the full upload URL (".../dc"); the API names "dc" itself, so the base is its folder. */
    public static final String BaseStatistics = server(BuildConfig.BaseStatistics.substring(0, BuildConfig.BaseStatistics.lastIndexOf('/') + 1));
    public static final String UploadUrl = server(BuildConfig.UploadUrl);

    /* The legacy e-mail account endpoints (activity.LoginActivity, RegisterEmailActivity,
     * VerificationCodeActivity): bodies are {"data": KeyAes(json)}; answers carry code 200 and a
     * RegisterModel {token, account}, or code 400 and {msg_id}. */
    public static final String LOGINURL = BaseLoginURL + "v1/login";
    public static final String REGISTERURL = BaseLoginURL + "v1/register";
    public static final String SENDEMAILVERURL = BaseLoginURL + "v1/verificationCode/email";
    public static final String VEREMAILCODEURL = BaseLoginURL + "v1/verificationCode/email/verify";
    public static final String REFRESHTOKENURL = BaseLoginURL + "refreshToken";
    public static final String GETPHOTOURL = BaseURL + "v2/boomoji/avatar";
    public static final String UPDATEFCMTOKEN = BaseURL + "v2/user/fcmtoken/update";
    public static final String UPLOAD_MOJI_V2_INFO = BaseURL + "v2/boomoji/info/upload";

    public static final String Uri_Upload_Avatar = UploadUrl + "upload/avatar";
    public static final String Uri_Upload_File = UploadUrl + "upload/file";
    public static final String Uri_Upload_Video = UploadUrl + "upload/video";

    public static final String BOOMOJITERMURL = "https://www.app.example/terms.html";
    public static final String BOOMOJIPRIVACYURL = "https://www.app.example/privacy.html";
    public static final String BOOMOJI_INS = "https://www.instagram.com/boomoji/";
    public static final String BOOMOJI_BANNER_FRIENDS = "https://www.app.example/download?from=friends";
    public static final String BOOMOJI_BANNER_ME = "https://www.app.example/download?from=me";
    public static final String BOOMOJI_BANNER_PROFILE = "https://www.app.example/download?from=profile";

    /** Key of the request/response encryption (KeyAes). */
    public static final String AES256KEY = "YOUR_AES_KEY";

    public static final String CharacterPath = Environment.getExternalStorageDirectory().getPath() + "/.boomojifile/character/";

    /** Id of the app's sticker keyboard as the input method manager spells it. */
    public static final String KEYBOARDID = BuildConfig.APPLICATION_ID + "/com.telmetia.boomoji.boomojikeyboard.SoftKeyboard";

    /** Share target passed to BooMojiUtils.shareFile: no fixed app, the system chooser. */
    public static final String APP = "";

    /* ------------------------------ LocalData keys ------------------------------ */
    public static final String SEX = "sex";
    public static final String USERAVART = "user_avart";
    public static final String USER_SELFIE = "user_selfie";
    public static final String USERSELFJSONPATH = "user_self_json_path";
    public static final String FRIENDSGENDER = "friends_gender";
    public static final String ALLGIFKEY = "all_gif";
    public static final String BOOSTANDGIF = "boo_stand_gif";
    public static final String GET_GAME_USER = "get_game_user";
    public static final String LENSID = "lens_id";
    public static final String LENSISCRUSH = "lens_is_crush";
    public static final String LENSISSTAR = "lens_is_star";
    public static final String LENSNAME = "lens_name";
    public static final String LENSTYPE = "lens_type";
    public static final String LENSUSERID = "lens_user_id";
    public static final String PUSHTYPE = "push_type";

    public static final String HASCREATAvate = "has_creat_avatar";
    public static final String HASCREATBOOMOJI = "has_creat_boomoji";
    public static final String HASSHOWGREEINGDIALOG = "has_show_greeting_dialog";
    public static final String HASSHOWKEYBOARD = "has_show_keyboard";
    public static final String ISFROMFRINDSACTIVITY = "is_from_friends_activity";
    public static final String IS_PROFILE_UPLOAD_SUCCESS = "is_profile_upload_success";
    public static final String BELICKE = "be_like";
    public static final String GIFCACHETKEY = "gif_cache";

    public static final String SCREEN_WIDTH = "screen_width";
    public static final String SCREEN_HEIGH = "screen_height";
    public static final String GIFINDEXKEY = "gif_index";
    public static final String GIFCOUNTKEY = "gif_count";
    public static final String ANONYMOUS_BELICKE = "anonymous_be_like";

    /* ------------------------------ PrefUtils keys ------------------------------ */
    public static final String EMAIL = "email";
    public static final String VERCODE = "ver_code";
    public static final String GIFLISTKEY = "gif_list";
    public static final String ISACTIVEKEYBOARF = "is_active_keyboard";
    public static final String ISSHOWKEYBOARF = "is_show_keyboard";

    /* ------------------------------ intent extras ------------------------------ */
    public static final String ARCARERM = "ar_camera";
    public static final String FORGETPSDEMSIL = "forget_password_email";
    public static final String ISLOGIN = "is_login";
    public static final String TERM = "term";
    public static final String PHOTEPATH = "photo_path";
    public static final String VIDEOPATH = "video_path";

    /* -------------------------- download statistics sources -------------------------- */
    public static final String DOWNLOADFROMFRIEND = "friend";
    public static final String DOWNLOADFROMME = "me";
    public static final String DOWNLOADFROMPROFILE = "profile";
    public static final String DOWNLOADFROMRIDER = "rider";

    /**
     * Text for an error msg_id of the account server.
     */
    public static String gerErroMsg(int msgId, Context context) {
        switch (msgId) {
            case 1001:
            case 1002:
                return context.getString(R.string.s_common_error_login);
            case 1003:
                return context.getString(R.string.s_wrong_verification_code);
            default:
                return context.getString(R.string.s_sth_went_wrong);
        }
    }
}
