/*
 * Persists the app's user, login, registration, country-code and local-asset settings as key/value
 * pairs in one private SharedPreferences file, behind a single process-wide instance. init must
 * run first: it builds the instance once, opening the file and one Editor that every setter then
 * shares through static fields, and getInstance throws until that has happened. Each setter puts
 * one value under a fixed string key and commits at once, and each getter reads that key back with
 * a fixed default, mostly the empty string, false or 0. A few getters take their fallback from
 * another getter, and the action-dialog flag builds its key from the stored BooID.
 */
package com.telmetia.boomoji.user.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The constructor is private and only init calls it, so the one instance held in
 * mPreferencemManager is the only one that can exist.
 */
public class PreferenceManager {
    /**
     * The string values of these key constants are what is written to disk; renaming a constant is
     * harmless, but changing its string makes the getters stop finding values saved under the old
     * key.
     */
    public static final String CONNECTION_CONFLICT_STATE = "isConnectionConflict";
    /**
     * Holds the context passed to the first successful init call; later init calls do not replace
     * it.
     */
    public static Context mContext;

    /**
     * Null until init runs the constructor, so any getter used before init would fail; getInstance
     * guards against this by throwing first.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * One Editor shared by every setter; each setter puts a single value and commits straight
     * away, so a commit normally carries just that value.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Read and written only inside the synchronized init and getInstance, so both use the class
     * lock when checking it for null.
     */
    private static PreferenceManager mPreferencemManager;
    /**
     * Name of the SharedPreferences file; changing it would make every getter read from a new,
     * empty file and return its defaults.
     */
    public static final String PREFERENCE_NAME = "boomoji_info";

    /**
     * Registration keys, all stored as strings; REGISTER_SEX is read by getRegisterSEX.
     */
    public static final String REGISTER_NICKNAME = "my_register_nickname";
    public static final String REGISTER_USERNAME = "my_register_username";
    public static final String REGISTER_PHONE = "my_register_phone";
    public static final String REGISTER_INPUT_PHONE = "my_register_input_phone";
    public static final String REGISTER_INPUT_EMAIL = "my_register_input_email";
    public static final String REGISTER_EMAIL = "my_register_email";
    public static final String REGISTER_PHONE_MCC = "my_register_phone_mcc";
    public static final String REGISTER_INPUT_FACEBOOK = "my_register_input_facebook";
    public static final String REGISTER_CODE = "my_register_code";
    public static final String REGISTER_BOOID = "my_register_booid";
    public static final String REGISTER_SEX = "my_register_sex";

    /**
     * THIS entries are the device's current country and DEFAULT entries the fallback;
     * getMccThisName and getMccThisMcc read THIS first and drop to DEFAULT when it is missing.
     */
    public static final String MCC_DEFAULT_MCC = "my_mcc_default_mcc";
    public static final String MCC_DEFAULT_NAME = "my_mcc_default_name";
    public static final String MCC_THIS_MCC = "my_mcc_this_mcc";
    public static final String MCC_THIS_NAME = "my_mcc_this_name";

    /**
     * Read both by getMccShortName and by getMccDefaultShortName, which differ only in their
     * fallback.
     */
    public static final String MCC_SHORT_NAME = "my_mcc_short_name";

    public static final String BIND_PHONE = "my_bind_phone";
    public static final String BIND_EMAIL = "my_bind_email";

    /**
     * Each key must always be stored with the same value type, since a SharedPreferences getter of
     * another type on an existing key throws ClassCastException.
     */
    public static final String ACCESS_TOKEN = "my_access_token";
    public static final String ACCESS_REG_TIME = "my_access_reg_time";
    public static final String ACCESS_IMTOKEN = "my_access_imtoken";
    public static final String IMID = "my_imid";
    public static final String FORGOT_PHONE_OR_EMAIL = "forgot_phone_or_email";
    public static final String LOGIN_PAGER_PHONE = "login_pager_phone";
    public static final String LOGIN_PAGER_EMAIL = "login_pager_email";
    public static final String LOGIN_INPUT_USERNAME = "my_login_input_username";
    /**
     * Holds a boolean although the key string reads like an id; getEntreFirstTime returns false
     * until a setter stores true.
     */
    public static final String ENTRE_FIRST_TIME = "splash_first_id";
    /**
     * Backs setIsFirstIntoBoomoji and isFirstIntoBoomoji, so the constant name and the method
     * names describe the same stored flag.
     */
    public static final String IS_FIRST_INTO_DAYS = "is_first_into_days";
    public static final String COOKIEVDID = "vdid";
    public static final String COOKIETAGS = "tags";
    public static final String PHONE_NETWORD_COUTRY_SX = "phone_network_coutry_sx";
    public static final String PHONE_NETWORD_IP = "phone_network_ip";
    public static final String LOCAL_CATACTS_NAME = "local_contacts_info";
    public static final String USER_SCHOOL_GRAND_YEAR = "user_school_grader_year";
    public static final String MARK_LOGIN_HISTORY_TIME = "mark_login_time_get_history";
    public static final String PUBNUB_LOGIN_TIME = "pubnub_login_time";
    public static final String MAX_FRIEND_COUNT = "max_friend_count";
    public static final String ACCESS_REG_TIME_FRIENDS_NUMBER_LAST = "my_access_reg_time_friends_number_last";
    public static final String CHATLIST_SEND_VIDEO_STATE = "chatlist_send_video_state";
    public static final String LOGIN_STATE = "my_boomoji_login_state";
    public static final String TIGER_STATE = "my_boomoji_tiger_state";

    /**
     * The constant names and key strings here differ: NEW_BOOMOJI_ANONYMOUS stores under
     * "new_boomoji_contact", and APP_VERSION_ANONYMOUS holds a boolean, separate from the string
     * kept under APP_VERSION_NAME.
     */
    public static final String NEW_BOOMOJI_ANONYMOUS = "new_boomoji_contact";
    public static final String APP_VERSION_ANONYMOUS = "AppVersionName_anonymous";
    public static final String APP_VERSION_NAME="AppVersionName";
    public static final String LOCAL_BOOMOJI_BOO = "boomoji_from_boo";
    public static final String LOCAL_STICKER_BOUND_PATH = "stickerBundlePath";
    public static final String LOCAL_STICKER_PIC_PATH = "stickerPicPath";
    public static final String LOCAL_STICKER_GIF_PATH = "stickerGifPath";
    public static final String LOCAL_BOOMOJI_BOUND_PATH = "boomojiBundlePath";
    public static final String LOCAL_SHIP_UPDATE = "boomoji_is_update";
    public static final String LOCAL_KILL_BOOMOJI="boomoji_is_kill";
    public static final String LOCAL_SHIP_PHONENUMBER = "boomoji_is_skip_phonenumber";
    public static final String BOOMOJI_QR_CODE_GIF = "my_boomoji_code_gif";
    public static final String GAME_ROOMID = "game_roomid";
    public static final String SEND_SMS_STATE = "send_sms_state";
    /**
     * Stored as a string, so the getter returns whatever text was set, or the empty string.
     */
    public static final String IS_230 = "is_230";

    /**
     * Unlike the keys above, these four are private instance fields, reachable only through the
     * single instance inside this class.
     */
    private String LOGIN_TIME = "my_login_time";
    private String MY_CONTACT_LOADING_OVER = "my_contact_loading_over";
    private String MY_PHONE_IDENTIFIER = "my_phone_Identifier";
    private String MY_PHONE_GAID = "my_phone_gaid";

    @SuppressLint("WrongConstant")
    private PreferenceManager(Context context) {
        // Keeps the caller's context in the static field; the file is then opened from that field.
        PreferenceManager.mContext = context;
        // MODE_PRIVATE keeps the file readable only by this app's user id.
        mSharedPreferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Created once here and reused for the whole process; no setter makes its own Editor.
        editor = mSharedPreferences.edit();
    }

    /**
     * 初始化PreferenceManager
     */
    public static synchronized void init(Context context) {
        // A second init call finds the instance already set and ignores its context, so the first
        // context passed is the one kept.
        if (mPreferencemManager == null) {
            mPreferencemManager = new PreferenceManager(context);
        }
    }

    public static synchronized PreferenceManager getInstance() {
        if (mPreferencemManager == null) {
            // Thrown for every call made before init, which callers must therefore run first,
            // before any getter or setter.
            throw new RuntimeException("please init first!");
        }
        return mPreferencemManager;
    }

    public void setBoomojiQrCodeGif(String path) {
        editor.putString(BOOMOJI_QR_CODE_GIF, path);
        // commit writes to disk before it returns and reports success as a boolean, which every
        // setter here discards.
        editor.commit();
    }
    public String getBoomojiQrCodeGif() {
        // Empty string when no path was ever stored.
        return mSharedPreferences.getString(BOOMOJI_QR_CODE_GIF, "");
    }
    /**
     * 设置登陆昵称
     *
     * @param registerNickName
     */
    public void setRegisterNickname(String registerNickName) {
        editor.putString(REGISTER_NICKNAME, registerNickName);
        editor.commit();
    }
    /**
     * 获取登陆昵称
     *
     * @return
     */
    public String getRegisterNickname() {
        return mSharedPreferences.getString(REGISTER_NICKNAME, "");
    }
    public boolean getBoomojiContact() {
        // Reads the boolean kept under "new_boomoji_contact"; false until setBoomojiContatct
        // stores true.
        return mSharedPreferences.getBoolean(NEW_BOOMOJI_ANONYMOUS, false);
    }
    public void setBoomojiContatct(boolean boomojiContact) {
        editor.putBoolean(NEW_BOOMOJI_ANONYMOUS, boomojiContact);
        editor.commit();
    }
    /**
     * 手机匿名通讯录
     */
    public boolean getAnonyContact() {
        // The key string starts with "AppVersionName" but holds a boolean, not the version text
        // kept by setAppVersionName.
        return mSharedPreferences.getBoolean(APP_VERSION_ANONYMOUS, false);
    }
    public void setAnonyContatct(boolean anonyContact) {
        editor.putBoolean(APP_VERSION_ANONYMOUS, anonyContact);
        editor.commit();
    }
    /**
     * 设置是否更新
     */
    public void setupdateBoomiji(boolean updateBoomiji) {
        editor.putBoolean(LOCAL_SHIP_UPDATE, updateBoomiji);
        editor.commit();
    }
    /**
     * 获取是否更新
     */
    public boolean getupdateBoomiji() {
        // false until setupdateBoomiji(true) has been committed.
        return mSharedPreferences.getBoolean(LOCAL_SHIP_UPDATE, false);
    }
    public String getSkipPhoneNumber() {
        // Stored as a string under a key named like a flag; returns the empty string when unset.
        return mSharedPreferences.getString(LOCAL_SHIP_PHONENUMBER, "");
    }
    public void setSkipPhoneNumber(String phonenumber) {
        editor.putString(LOCAL_SHIP_PHONENUMBER, phonenumber);
        editor.commit();
    }
    public void setKillBoomoji(boolean killboomoji) {
        editor.putBoolean(LOCAL_KILL_BOOMOJI, killboomoji);
        editor.commit();
    }
    public boolean getKillBoomoji() {
        // false when nothing has been stored under this key.
        return mSharedPreferences.getBoolean(LOCAL_KILL_BOOMOJI, false);
    }
    /**
     * 设置当前版本名字
     */
    public void setAppVersionName(String versionName) {
        editor.putString(APP_VERSION_NAME, versionName);
        editor.commit();
    }
    /**
     * 获取当前版本名字
     */
    public String getAppVersionName() {
        // Returns the empty string when no version name was saved.
        return mSharedPreferences.getString(APP_VERSION_NAME, "");
    }
    public boolean getBoomojiFromBoo() {
        return mSharedPreferences.getBoolean(LOCAL_BOOMOJI_BOO, false);
    }
    public void setBoomojiFromBoo(boolean boomojiboo) {
        editor.putBoolean(LOCAL_BOOMOJI_BOO, boomojiboo);
        editor.commit();
    }
    /**
     * 获取本地贴图的路径
     *
     * @return
     */
    public String getLocalStickerBoundPath() {
        // Each of the three sticker paths uses its own key, so setting one leaves the other two
        // unchanged.
        return mSharedPreferences.getString(LOCAL_STICKER_BOUND_PATH, "");
    }
    /**
     * 设置本地贴图的路径
     *
     * @param localStickerPath
     */
    public void setLocalStickerBoundPath(String localStickerPath) {
        editor.putString(LOCAL_STICKER_BOUND_PATH, localStickerPath);
        editor.commit();
    }

    /**
     * 获取本地贴图的路径
     *
     * @return
     */
    public String getLocalStickerPICPath() {
        return mSharedPreferences.getString(LOCAL_STICKER_PIC_PATH, "");
    }
    /**
     * 设置本地贴图的路径
     *
     * @param localStickerPath
     */
    public void setLocalStickerPicPath(String localStickerPath) {
        editor.putString(LOCAL_STICKER_PIC_PATH, localStickerPath);
        editor.commit();
    }
    /**
     * 获取本地贴图的路径
     *
     * @return
     */
    public String getLocalStickerGifPath() {
        return mSharedPreferences.getString(LOCAL_STICKER_GIF_PATH, "");
    }
    /**
     * 设置本地贴图的路径
     *
     * @param localStickerPath
     */
    public void setLocalStickerGifPath(String localStickerPath) {
        editor.putString(LOCAL_STICKER_GIF_PATH, localStickerPath);
        editor.commit();
    }

    /**
     * 获取本地Boomoji的路径
     *
     * @return
     */
    public String getLocalBoomojiBoundPath() {
        // Empty string until setLocalBoomojiBoundPath has stored a path.
        return mSharedPreferences.getString(LOCAL_BOOMOJI_BOUND_PATH, "");
    }
    /**
     * 设置本地Boomoji的路径
     *
     * @param localBoomojiPath
     */
    public void setLocalBoomojiBoundPath(String localBoomojiPath) {
        editor.putString(LOCAL_BOOMOJI_BOUND_PATH, localBoomojiPath);
        editor.commit();
    }

    /**
     * 设置访问Token
     *
     * @param accesToken
     */
    public void setAccessToken(String accesToken) {
        editor.putString(ACCESS_TOKEN, accesToken);
        editor.commit();
    }
    /**
     * 获取访问Token
     *
     * @return
     */
    public String getAccessToken() {
        // Empty string when no token has been saved; callers cannot tell an empty stored token
        // from a missing one.
        return mSharedPreferences.getString(ACCESS_TOKEN, "");
    }
    /**
     * 设置pubnub登陆成时间
     *
     * @param pubnubTime
     */
    public void setPubnubLoginTime(long pubnubTime) {
        // Stored as a long, so the getter must read it with getLong to avoid ClassCastException.
        editor.putLong(PUBNUB_LOGIN_TIME, pubnubTime);
        editor.commit();
    }
    /**
     * 获取pubnub登陆成时间
     *
     * @return
     */
    public long getPubnubLoginTime() {
        // 0 when the time was never stored.
        return mSharedPreferences.getLong(PUBNUB_LOGIN_TIME, 0);
    }
    /**
     * 设置注册时间
     *
     * @param regAccessTime
     */
    public void setAccessRegTime(String regAccessTime) {
        editor.putString(ACCESS_REG_TIME, regAccessTime);
        editor.commit();
    }
    /**
     * 获取注册时间，默认"0"
     *
     * @return
     */
    public String getAccessRegTime() {
        // The only string getter here whose default is "0" rather than empty, so a numeric parse
        // of an unset value yields 0 instead of throwing on "".
        return mSharedPreferences.getString(ACCESS_REG_TIME, "0");
    }
    /**
     * 设置IM Token
     *
     * @param imToken
     */
    public void setAccessIMToken(String imToken) {
        editor.putString(ACCESS_IMTOKEN, imToken);
        editor.commit();
    }
    /**
     * 获取IM Token
     *
     * @return
     */
    public String getAccessIMToken() {
        // Empty string when no IM token is stored.
        return mSharedPreferences.getString(ACCESS_IMTOKEN, "");
    }
    /**
     * 设置IM ID
     *
     * @param imId
     */
    public void setImid(String imId) {
        editor.putString(IMID, imId);
        editor.commit();
    }
    /**
     * 获取IM ID
     *
     * @return
     */
    public String getImid() {
        // Empty string when no IM id is stored.
        return mSharedPreferences.getString(IMID, "");
    }
    /**
     * 设置手机标识
     *
     * @param myIdentifier
     */
    public void setMyIdentifier(String myIdentifier) {
        // Uses a private instance key, so only this pair of methods reads or writes it.
        editor.putString(MY_PHONE_IDENTIFIER, myIdentifier);
        editor.commit();
    }
    /**
     * 获取手机标识
     *
     * @return
     */
    public String getMyIdentifier() {
        return mSharedPreferences.getString(MY_PHONE_IDENTIFIER, "");
    }

    /**
     * GAID
     *
     */
    public String getGAID() {
        // Empty string until setGAID has stored a value.
        return mSharedPreferences.getString(MY_PHONE_GAID, "");
    }
    /**
     * GAID
     *
     * @param gaid
     */
    public void setGAID(String gaid) {
        editor.putString(MY_PHONE_GAID, gaid);
        editor.commit();
    }


    /**
     * 设置登录时间
     *
     * @param loginTime
     */
    public void setLoginTime(long loginTime) {
        // Stored as a long under the private LOGIN_TIME key.
        editor.putLong(LOGIN_TIME, loginTime);
        editor.commit();
    }
    /**
     * 获取登录时间
     *
     * @return
     */
    public long getLoginTime() {
        // 0 means no login time has been stored.
        return mSharedPreferences.getLong(LOGIN_TIME, 0);
    }
    /**
     * 注册性别
     *
     * @return
     */
    public String getRegisterSEX() {
        // No method in this class writes REGISTER_SEX, so this returns the empty string unless the
        // key was written elsewhere.
        return mSharedPreferences.getString(REGISTER_SEX, "");
    }

    /**
     * 忘记密码打开Email
     *
     * @param forgotPhoneEmail
     */
    public void setForgotPhoneEmail(boolean forgotPhoneEmail) {
        // Shares FORGOT_PHONE_OR_EMAIL with getForgotPhoneEmail, which returns false when unset.
        editor.putBoolean(FORGOT_PHONE_OR_EMAIL, forgotPhoneEmail);
        editor.commit();
    }

    //登录成功,状态
    public void setLoginState(boolean loginState) {
        editor.putBoolean(LOGIN_STATE, loginState);
        editor.commit();
    }
    public boolean getLoginState() {
        // false until setLoginState(true) commits, and false again once it is set to false.
        return mSharedPreferences.getBoolean(LOGIN_STATE, false);
    }

    // 判断是否连接冲突刷新
    public void setConnectionConflict(boolean connectionConflict) {
        editor.putBoolean(CONNECTION_CONFLICT_STATE, connectionConflict);
        editor.commit();
    }

    public boolean isConnectionConflict() {
        // false when the flag was never set.
        return mSharedPreferences.getBoolean(CONNECTION_CONFLICT_STATE, false);
    }
    /**
     * 是否是打开Email
     *
     * @return
     */
    public boolean getForgotPhoneEmail() {
        return mSharedPreferences.getBoolean(FORGOT_PHONE_OR_EMAIL, false);
    }
    /**
     * 是否通讯录加载完毕
     *
     * @param contactLoadingOver
     */
    public void setContactLoadingOver(boolean contactLoadingOver) {
        // Only a setter exists for this private key in this class.
        editor.putBoolean(MY_CONTACT_LOADING_OVER, contactLoadingOver);
        editor.commit();
    }

    /**
     * 设置手机所在国家的长名
     *
     * @param mccThis
     */
    public void setMccThisName(String mccThis) {
        editor.putString(MCC_THIS_NAME, mccThis);
        editor.commit();
    }

    public void setMccShortName(String shortName) {
        editor.putString(MCC_SHORT_NAME, shortName);
        editor.commit();
    }

    public String getMccShortName() {
        // The fallback reads the same key with an empty default, so an unset value gives "" here
        // just as in getMccDefaultShortName.
        return mSharedPreferences.getString(MCC_SHORT_NAME, getMccDefaultShortName());
    }
    /**
     * 获取手机所在国家的长名，未设置时取默认国家的长名
     *
     * @return
     */
    public String getMccThisName() {
        // The fallback is computed on every call, even when this key exists. Example: nothing
        // stored gives ""; with only the default set to "China" it gives "China"; once this name
        // is set to "Japan" it gives "Japan".
        return mSharedPreferences.getString(MCC_THIS_NAME, getMccDefaultName());
    }
    /**
     * 设置手机所在国家的代号
     *
     * @param mccThis
     */
    public void setMccThisMcc(String mccThis) {
        editor.putString(MCC_THIS_MCC, mccThis);
        editor.commit();
    }
    /**
     * 获取手机所在国家的代号，未设置时取默认国家的代号
     *
     * @return
     */
    public String getMccThisMcc() {
        // Falls back through getMccDefaultMcc, so with nothing stored the result is "86"; after
        // setMccDefaultMcc("1") it is "1", and after setMccThisMcc("44") it is "44" whatever the
        // default.
        return mSharedPreferences.getString(MCC_THIS_MCC, getMccDefaultMcc());
    }

    /**
     * 设置默认国家的长名
     *
     * @param mccDefault
     */
    public void setMccDefaultName(String mccDefault) {
        editor.putString(MCC_DEFAULT_NAME, mccDefault);
        editor.commit();
    }
    /**
     * 获取默认国家的长名
     *
     * @return
     */
    public String getMccDefaultName() {
        // End of the name fallback chain: empty string when no default name was saved.
        return mSharedPreferences.getString(MCC_DEFAULT_NAME, "");
    }

    /**
     * 获取国家的短名
     *
     * @return
     */
    public String getMccDefaultShortName() {
        // Reads MCC_SHORT_NAME with an empty default; there is no separate default short-name key.
        return mSharedPreferences.getString(MCC_SHORT_NAME, "");
    }

    /**
     * 设置默认国家的代码
     *
     * @param mccDefault
     */
    public void setMccDefaultMcc(String mccDefault) {
        editor.putString(MCC_DEFAULT_MCC, mccDefault);
        editor.commit();
    }
    /**
     * 获取默认国家的代码，默认"86"
     *
     * @return
     */
    public String getMccDefaultMcc() {
        // End of the code fallback chain: returns "86" when no default code has been saved.
        return mSharedPreferences.getString(MCC_DEFAULT_MCC, "86");
    }
    /**
     * 设置登陆Phone
     *
     * @param registerPhone
     */
    public void setRegisterPhone(String registerPhone) {
        editor.putString(REGISTER_PHONE, registerPhone);
        editor.commit();
    }
    /**
     * 获取登陆Phone
     *
     * @return
     */
    public String getRegisterPhone() {
        // Empty string when no phone has been stored.
        return mSharedPreferences.getString(REGISTER_PHONE, "");
    }
    /**
     * 设置登陆邮箱
     *
     * @param registerEmail
     */
    public void setRegisterEmail(String registerEmail) {
        editor.putString(REGISTER_EMAIL, registerEmail);
        editor.commit();
    }
    /**
     * 获取登陆邮箱
     *
     * @return
     */
    public String getRegisterEmail() {
        // Empty string when no email has been stored.
        return mSharedPreferences.getString(REGISTER_EMAIL, "");
    }
    /**
     * 设置注册手机号
     *
     * @param registerInputPhone
     */
    public void setRegisterInputPhone(String registerInputPhone) {
        editor.putString(REGISTER_INPUT_PHONE, registerInputPhone);
        editor.commit();
    }
    /**
     * 获取注册手机号
     *
     * @return
     */
    public String getRegisterInputPhone() {
        return mSharedPreferences.getString(REGISTER_INPUT_PHONE, "");
    }
    /**
     * 设置登录输入的用户名
     *
     * @param username
     */
    public void setLoginInputUsername(String username) {
        // This class has no getter for it.
        editor.putString(LOGIN_INPUT_USERNAME, username);
        editor.commit();
    }

    /**
     * 获取注册Facebook
     *
     * @return
     */
    public String getRegisterInputFacebook() {
        // No setter for this key exists in this class, so this returns "" unless it was written
        // elsewhere.
        return mSharedPreferences.getString(REGISTER_INPUT_FACEBOOK, "");
    }
    /**
     * 设置注册Email
     *
     * @param registerInputEmail
     */
    public void setRegisterInputEmail(String registerInputEmail) {
        editor.putString(REGISTER_INPUT_EMAIL, registerInputEmail);
        editor.commit();
    }
    /**
     * 获取注册Email
     *
     * @return
     */
    public String getRegisterInputEmail() {
        return mSharedPreferences.getString(REGISTER_INPUT_EMAIL, "");
    }
    /**
     * 设置注册验证码
     *
     * @param registerCode
     */
    public void setRegisterCode(String registerCode) {
        editor.putString(REGISTER_CODE, registerCode);
        editor.commit();
    }
    /**
     * 获取注册验证码
     *
     * @return
     */
    public String getRegisterCode() {
        return mSharedPreferences.getString(REGISTER_CODE, "");
    }
    /**
     * 设置注册Username
     *
     * @param registerUsername
     */
    public void setRegisterUsername(String registerUsername) {
        editor.putString(REGISTER_USERNAME, registerUsername);
        editor.commit();
    }
    /**
     * 获取注册Username
     *
     * @return
     */
    public String getRegisterUsername() {
        return mSharedPreferences.getString(REGISTER_USERNAME, "");
    }
    /**
     * 用户自己的BooID
     *
     * @param booid
     */
    public void setRegisterBooId(String booid) {
        editor.putString(REGISTER_BOOID, booid);
        editor.commit();
    }
    /**
     * 用户自己的BooID
     *
     * @return
     */
    public String getRegisterBooId() {
        // The stored BooID also forms part of the action-dialog key used below.
        return mSharedPreferences.getString(REGISTER_BOOID, "");
    }

    /**
     * 忘记密码，用户输入的手机号
     *
     * @param pagerPhone
     */
    public void setLoginFogotPagerPhone(String pagerPhone) {
        editor.putString(LOGIN_PAGER_PHONE, pagerPhone);
        editor.commit();
    }

    /**
     * 忘记密码，用户输入的手机号
     *
     */
    public String getLoginFogotPagerPhone() {
        return mSharedPreferences.getString(LOGIN_PAGER_PHONE, "");
    }
    /**
     * 忘记密码，用户输入的邮箱
     *
     */
    public void setLoginFogotPagerEmail(String pagerEmail) {
        editor.putString(LOGIN_PAGER_EMAIL, pagerEmail);
        editor.commit();
    }
    /**
     * 忘记密码，用户输入的邮箱
     *
     */
    public String getLoginFogotPagerEmail() {
        return mSharedPreferences.getString(LOGIN_PAGER_EMAIL, "");
    }


    /**
     * 引导页是否第一次进入
     *
     * @param firsttime
     */
    public void setEntreFirstTime(boolean firsttime) {
        editor.putBoolean(ENTRE_FIRST_TIME, firsttime);
        editor.commit();
    }
    /**
     * 引导页是否第一次进入
     *
     * @return
     */
    public boolean getEntreFirstTime() {
        // Returns false when nothing was stored, so a fresh install reads false until a setter
        // stores true.
        return mSharedPreferences.getBoolean(ENTRE_FIRST_TIME, false);
    }

    /**
     * 保存COOKIE vdid
     *
     */
    public void issertCookievdid(String cookieVdid) {
        editor.putString(COOKIEVDID, cookieVdid);
        editor.commit();
    }

    /**
     * 是否第一次进入Boomoji
     *
     */
    public void setIsFirstIntoBoomoji(boolean isfirst) {
        editor.putBoolean(IS_FIRST_INTO_DAYS, isfirst);
        editor.commit();
    }

    /**
     * 是否第一次进入Boomoji
     *
     */
    public boolean isFirstIntoBoomoji() {
        // false when the flag has never been written.
        return mSharedPreferences.getBoolean(IS_FIRST_INTO_DAYS, false);
    }

    /**
     * 获取COOKIE vdid
     *
     */
    public String getCookievdid() {
        // Paired with issertCookievdid, which writes the same key.
        return mSharedPreferences.getString(COOKIEVDID, "");
    }
    /**
     * 保存COOKIE tags
     *
     */
    public void issertCookietags(String cookieTags) {
        editor.putString(COOKIETAGS, cookieTags);
        editor.commit();
    }
    /**
     * 获取COOKIE tags
     *
     */
    public String getCookietags() {
        // Paired with issertCookietags; empty string when unset.
        return mSharedPreferences.getString(COOKIETAGS, "");
    }
    /**
     * 网络所在国家的缩写
     *
     */
    public void setPhoneNetwordCoutrySx(String sxCoutry) {
        editor.putString(PHONE_NETWORD_COUTRY_SX, sxCoutry);
        editor.commit();
    }
    /**
     * 网络所在国家的缩写
     *
     */
    public String getPhoneNetwordCoutrySx() {
        return mSharedPreferences.getString(PHONE_NETWORD_COUTRY_SX, "");
    }

    /**
     * 手机网络IP
     */
    public void setPhoneNetwordIp(String phoneNetwordIp) {
        editor.putString(PHONE_NETWORD_IP, phoneNetwordIp);
        editor.commit();
    }

    public void setIS230(String  is230) {
        // Stored as a string, not a boolean, so getIs230 returns the exact text passed in.
        editor.putString(IS_230, is230);
        editor.commit();
    }

    public String getIs230() {
        return mSharedPreferences.getString(IS_230, "");
    }
    /**
     * 手机网络IP
     */
    public String getPhoneNetwordIp() {
        return mSharedPreferences.getString(PHONE_NETWORD_IP, "");
    }
    /**
     * 本地通讯录信息
     */
    public String getLocalCatacts() {
        // Whole contact data kept as one string; empty when nothing is saved.
        return mSharedPreferences.getString(LOCAL_CATACTS_NAME, "");
    }
    public void setLocalCatacts(String localCatacts) {
        editor.putString(LOCAL_CATACTS_NAME, localCatacts);
        editor.commit();
    }
    /**
     * 用户输入的入学年份
     */
    public void setUserSchoolGrandYear(String year) {
        editor.putString(USER_SCHOOL_GRAND_YEAR, year);
        editor.commit();
    }

    public String getUserSchoolGrandYear() {
        return mSharedPreferences.getString(USER_SCHOOL_GRAND_YEAR, "");
    }

    /**
     * 获取登录历史的标记时间
     */
    public void setMarkLoginHistoryTime(long markLoginHistoryTime) {
        editor.putLong(MARK_LOGIN_HISTORY_TIME, markLoginHistoryTime);
        editor.commit();
    }

    public long getMarkLoginHistoryTime() {
        // 0 when no mark time has been stored.
        return mSharedPreferences.getLong(MARK_LOGIN_HISTORY_TIME, 0);
    }

    /**
     * 聊天列表发送视频的状态
     */
    public void setChatlistSendVideoState(boolean state) {
        editor.putBoolean(CHATLIST_SEND_VIDEO_STATE, state);
        editor.commit();
    }

    public boolean isChatlistSendVideoState() {
        return mSharedPreferences.getBoolean(CHATLIST_SEND_VIDEO_STATE, false);
    }

    /**
     * 最大好友数量
     */
    public void setMaxFriendCount(int maxFrinds) {
        // Stored as an int, so it must be read with getInt; reading it as another type throws.
        editor.putInt(MAX_FRIEND_COUNT, maxFrinds);
        editor.commit();
    }

    public int getMaxFriendCount() {
        // 0 when no limit was ever stored.
        return mSharedPreferences.getInt(MAX_FRIEND_COUNT, 0);
    }

    /**
     * 是否显示活动弹窗，按当前用户的BooID分别保存
     */
    public void setShowActionDialog(boolean actionDialog) {
        // The key is the stored BooID plus "_action", e.g. "1234_action" for BooID "1234", so each
        // user keeps a separate flag; with no BooID stored the key is just "_action".
        String booId = PreferenceManager.getInstance().getRegisterBooId();
        editor.putBoolean(booId+"_action", actionDialog);
        editor.commit();
    }

    public boolean isShowActionDialog() {
        String booId = PreferenceManager.getInstance().getRegisterBooId();
        // Builds the same per-user key as the setter, so it must run after the BooID is stored to
        // read that user's flag; false when none was saved.
        return mSharedPreferences.getBoolean(booId+"_action", false);
    }

    //点击标签Tiger,Boo后的 布尔值
    public void setTigerState(boolean state) {
        editor.putBoolean(TIGER_STATE, state);
        editor.commit();
    }
    public boolean getTigerState() {
        // false until setTigerState(true) has been committed.
        return mSharedPreferences.getBoolean(TIGER_STATE, false);
    }

}
