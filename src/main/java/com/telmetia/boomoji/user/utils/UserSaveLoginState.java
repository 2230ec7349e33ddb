/*
 * Records the logged-in user. A server login response, whose data field is AES-decoded into JSON,
 * or an already parsed PersonInfoBean supplies the tokens, ids and phone, which are written to
 * PreferenceManager. If the username differs from the stored one, the previous user's preferences,
 * local data keys, sticker box, files, chat tables and provider columns are wiped first. The
 * record is mirrored in PersonProvider and PersonBoomojiProvider: the query, update and
 * updataBoomoji methods touch both, while insert and deleteProvider touch only PersonProvider.
 * File deletion runs on an RxJava io thread and may end after the caller returns.
 */
package com.telmetia.boomoji.user.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.greeting.creation.model.GreetingCategory;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.util.GreetingInfoUtil;
import com.telmetia.boomoji.greeting.menu.util.RecentInfoUtil;
import com.telmetia.boomoji.manager.fcmmanage.FcmToken;
import com.telmetia.boomoji.user.provider.PersonInfoBean;
import com.telmetia.boomoji.user.provider.PersonProvider;
import com.telmetia.boomoji.user.providerboomoji.PersonBoomojiProvider;
import com.telmetia.boomoji.user.usermodel.BaseRes;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and share PreferenceManager, the application's local data and the two
 * content providers, so every caller works on the same stored state. The boxes below are opened
 * when the class first loads, so BooMojiApplication.getInstance() must already return the
 * application at that point.
 */
public class UserSaveLoginState {
    public static final String SELECT_NEW_FRIEND = "select_new_friend";

    /**
     * stickerBox is emptied in the background by removeBoomojiData when the user changes. Each box
     * is taken from the application's BoxStore at class load.
     */
    private static final Box<StickerModel> stickerBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StickerModel.class);
    private static final Box<GreetingInfo> mGreetingBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
    private static final Box<GreetingCategory> mGreetingCategoryBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingCategory.class);
    private static final Box<ActivityModel> mActivityModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class);

    /**
     * The three login paths call this during the user-change wipe; the reset itself is left
     * entirely to GreetingInfoUtil.
     */
    private static void resetGreetingData() {
        GreetingInfoUtil.resetGreetingInfoData();
    }

    /**
     * Handles the sync response: msg is JSON mapped to BaseRes, and its data field is AES-decoded
     * into JSON. The user fields sit inside a nested info value, not at the top level as in
     * saveSignInformation. Only JSONException is caught, so anything thrown by fromJson, decode or
     * the wipe steps reaches the caller. Unlike saveSigntogether, this path does not sync the
     * providers' rows; it only blanks their spare columns on a user change.
     */
    public static void saveDigitsSyncformation(String msg) {
        try {
            BaseRes baseRes = JSONUtils.fromJson(msg, BaseRes.class);
            // The decoded text must be a JSON object. If it is not, the next constructor throws
            // JSONException, which ends in the catch with nothing saved.
            String des = KeyAes.decode("AES_KEY_PLACEHOLDER", baseRes.getData());
            Logger.d("解密后 registerDigitsSync   ");
            JSONObject json = new JSONObject(des);
            String infoJson = "";
            // isNull is true for a missing key as well as for a JSON null, so every absent field
            // falls back to an empty string. getString returns the text of info even when it is a
            // nested object, and that text is parsed again below.
            if (!json.isNull("info")) {
                infoJson = json.getString("info");
            }
            // An absent or empty info means nothing is written at all: preferences keep the
            // previous user's values and no wipe happens.
            if (null != infoJson && !infoJson.equals("")) {
                JSONObject info_json = new JSONObject(infoJson);
                String username = "";
                if (!info_json.isNull("username")) {
                    username = info_json.getString("username");
                }
                String imid = "";
                if (!info_json.isNull("imid")) {
                    imid = info_json.getString("imid");
                }
                String imtoken = "";
                if (!info_json.isNull("imtoken")) {
                    imtoken = info_json.getString("imtoken");
                }
                String booid = "";
                if (!info_json.isNull("booid")) {
                    booid = info_json.getString("booid");
                }
                String access_token = "";
                if (!info_json.isNull("access_token")) {
                    access_token = info_json.getString("access_token");
                }
                String reg_time = "";
                if (!info_json.isNull("reg_time")) {
                    reg_time = info_json.getString("reg_time");
                }

                String phone = "";
                if (!info_json.isNull("phone")) {
                    phone = info_json.getString("phone");
                }

                // The wipe depends on the username alone. Example: stored "u1" and response "u2"
                // clears everything in the block, then the u2 values are written. Stored "u1" and
                // response "u1" skips the block and overwrites the same keys. An empty username in
                // the response also differs from a stored non-empty one and triggers the wipe.
                String upUsername = PreferenceManager.getInstance().getRegisterUsername();
                if (!upUsername.equals(username)) {
                    // Username, booid and access token are blanked first. If a later wipe step
                    // throws, the old user's credentials are already gone from preferences.
                    PreferenceManager.getInstance().setRegisterUsername("");
                    PreferenceManager.getInstance().setRegisterBooId("");
                    PreferenceManager.getInstance().setAccessToken("");
                    // The new imid is written even during the wipe. It is written again after the
                    // block, so its final value is the same either way.
                    PreferenceManager.getInstance().setImid(imid);
                    PreferenceManager.getInstance().setRegisterInputPhone("");
                    PreferenceManager.getInstance().setRegisterPhone("");
                    PreferenceManager.getInstance().setTigerState(false);
                    // Starts the background file and sticker deletion and resets local data flags
                    // on this thread; the method does not wait for the deletion to finish.
                    removeBoomojiData();
                    PreferenceManager.getInstance().setBoomojiQrCodeGif("");
                    resetGreetingData();
                    RecentInfoUtil.clearRecentInfoAllDatas();
                    PreferenceManager.getInstance().setLoginState(false);
                    BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN,"");
                    // These four calls blank spare columns in both providers. The rows themselves
                    // stay, so their username and token columns keep the previous user's values
                    // until a later provider update.
                    updateBoomojiGifPath(BooMojiApplication.getAppContext(), "");
                    updateBooChatPath(BooMojiApplication.getAppContext(), "");
                    updateBoomojiDownLoad(BooMojiApplication.getAppContext(), "");
                    updateBooCodeGif(BooMojiApplication.getAppContext(), "");
                    // Chat and contact tables are cleared without a try block here. An exception
                    // from BoomDBManager therefore skips the remaining wipe steps and every
                    // credential write below.
                    BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllMessage();
                    BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllContact();
                    BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllLoacalContactsInfo();
                    BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllBoomojiFriend();
                    BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllFriendSchool();
                    PreferenceManager.getInstance().setMaxFriendCount(0);
                }
                // The IM token is stored with the literal suffix "abc" appended, so an empty
                // imtoken is saved as "abc".
                PreferenceManager.getInstance().setAccessIMToken(imtoken + "abc");
                // Missing fields were defaulted to empty strings above, so a response lacking, for
                // example, phone clears the stored phone.
                PreferenceManager.getInstance().setRegisterUsername(username);
                PreferenceManager.getInstance().setRegisterBooId(booid);
                PreferenceManager.getInstance().setAccessToken(access_token);
                PreferenceManager.getInstance().setAccessRegTime(reg_time);
                PreferenceManager.getInstance().setImid(imid);
                PreferenceManager.getInstance().setRegisterPhone(phone);
                // Login time is the device clock in epoch milliseconds at the moment this runs,
                // independent of the server's reg_time.
                PreferenceManager.getInstance().setLoginTime(System.currentTimeMillis());
                // KEY_USE_TOKEN is cleared on every parse that gets this far, whether or not the
                // user changed.
                BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN,"");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as saveDigitsSyncformation, but the user fields are read from the top level of the
     * decrypted JSON. fromJson and decode run before the try, so their exceptions reach the
     * caller. Only a JSONException while reading the decrypted text is caught.
     */
    public static void saveSignInformation(final String msg) {
        BaseRes baseRes = JSONUtils.fromJson(msg, BaseRes.class);
        String des = KeyAes.decode("AES_KEY_PLACEHOLDER", baseRes.getData());
        Logger.d("登录解密后:=");

        try {
            // Decoded text that is not JSON throws here and is caught below before any preference
            // changes.
            JSONObject json = new JSONObject(des);
            String username = "";
            if (!json.isNull("username")) {
                username = json.getString("username");
            }
            String imid = "";
            if (!json.isNull("imid")) {
                imid = json.getString("imid");
            }
            String imtoken = "";
            if (!json.isNull("imtoken")) {
                imtoken = json.getString("imtoken");
            }
            String booid = "";
            if (!json.isNull("booid")) {
                booid = json.getString("booid");
            }
            String access_token = "";
            if (!json.isNull("access_token")) {
                access_token = json.getString("access_token");
            }
            String reg_time = "";
            if (!json.isNull("reg_time")) {
                reg_time = json.getString("reg_time");
            }
            String phone = "";
            if (!json.isNull("phone")) {
                phone = json.getString("phone");
            }
            String upUsername = PreferenceManager.getInstance().getRegisterUsername();
            //当前登录用户名与缓存用户名不同时，清除上一个用户的本地数据
            if (!upUsername.equals(username)) {
                // This clears the same preferences, files and tables as the sync path, in a
                // different order. The IM token and reg time are not blanked here; they are only
                // overwritten after the block.
                PreferenceManager.getInstance().setRegisterUsername("");
                PreferenceManager.getInstance().setRegisterBooId("");
                PreferenceManager.getInstance().setAccessToken("");
                PreferenceManager.getInstance().setImid(imid);
                PreferenceManager.getInstance().setRegisterInputPhone("");
                PreferenceManager.getInstance().setRegisterPhone("");
                removeBoomojiData();
                resetGreetingData();
                RecentInfoUtil.clearRecentInfoAllDatas();
                PreferenceManager.getInstance().setTigerState(false);
                PreferenceManager.getInstance().setLoginState(false);
                BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN,"");
                updateBoomojiGifPath(BooMojiApplication.getAppContext(), "");
                updateBooChatPath(BooMojiApplication.getAppContext(), "");
                updateBoomojiDownLoad(BooMojiApplication.getAppContext(), "");
                updateBooCodeGif(BooMojiApplication.getAppContext(), "");
                BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllMessage();
                BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllContact();
                BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllLoacalContactsInfo();
                BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllBoomojiFriend();
                PreferenceManager.getInstance().setBoomojiQrCodeGif("");
                BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllFriendSchool();
                PreferenceManager.getInstance().setMaxFriendCount(0);
            }

            BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN,"");
            // Credentials from the response replace the stored ones unconditionally, so a field
            // missing from the JSON is saved as an empty string.
            PreferenceManager.getInstance().setAccessIMToken(imtoken + "abc");
            PreferenceManager.getInstance().setRegisterUsername(username);
            PreferenceManager.getInstance().setRegisterBooId(booid);
            PreferenceManager.getInstance().setAccessToken(access_token);
            PreferenceManager.getInstance().setAccessRegTime(reg_time);
            PreferenceManager.getInstance().setImid(imid);
            PreferenceManager.getInstance().setRegisterPhone(phone);
            PreferenceManager.getInstance().setLoginTime(System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves a login whose fields arrive already parsed in a PersonInfoBean. It also stores the
     * sticker and bundle paths, refreshes the FCM token and, unless getBoomojiFromBoo is true,
     * syncs the bean into the content providers. boomojiBean itself must be non-null; null getter
     * results are passed on to the preference setters as they are.
     */
    public static void saveSigntogether(Context mContext, PersonInfoBean boomojiBean) {
        String sex = boomojiBean.getSex();
        String stickerBundlePath = boomojiBean.getStickerBundlePath();
        String stickerPicPath = boomojiBean.getStickerPicPath();
        String stickerGifPath = boomojiBean.getStickerGifPath();
        String boomojiBundlePath = boomojiBean.getBoomojiBundlePath();
        String phone = boomojiBean.getPhone();
        String username = boomojiBean.getUsername();
        String imid = boomojiBean.getImid();
        String imtoken = boomojiBean.getImtoken();
        String booid = boomojiBean.getBooid();
        String access_token = boomojiBean.getAccess_token();
        String reg_time = boomojiBean.getReg_time();

        String upUsername = PreferenceManager.getInstance().getRegisterUsername();
        LOGUtils.LOGE("username===" + username);
        LOGUtils.LOGE("username===upUsername===" + upUsername);
        LOGUtils.LOGE("username===phone===" + phone);
        LOGUtils.LOGE("username===boomojiSex===" + sex);
        // Only whether the access token is present is logged, not its value.
        LOGUtils.LOGE("username===access_token===" + !TextUtils.isEmpty(access_token));
        LOGUtils.LOGE("username===booid===" + booid);

        //当前登录用户名与缓存用户名不同时，清除上一个用户的本地数据
        if (!upUsername.equals(username)) {
            // This block is also entered when the bean's username is null, since equals(null) is
            // false. Only this path resets the first-entry flag; the two response-based paths
            // leave it alone.
            PreferenceManager.getInstance().setRegisterUsername("");
            PreferenceManager.getInstance().setRegisterBooId("");
            PreferenceManager.getInstance().setAccessToken("");
            PreferenceManager.getInstance().setImid(imid);
            PreferenceManager.getInstance().setRegisterInputPhone("");
            PreferenceManager.getInstance().setRegisterPhone("");
            PreferenceManager.getInstance().setBoomojiQrCodeGif("");
            removeBoomojiData();
            resetGreetingData();
            RecentInfoUtil.clearRecentInfoAllDatas();
            PreferenceManager.getInstance().setLoginState(false);
            PreferenceManager.getInstance().setTigerState(false);
            BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN,"");
            PreferenceManager.getInstance().setEntreFirstTime(false);
            updateBoomojiGifPath(BooMojiApplication.getAppContext(), "");
            updateBooChatPath(BooMojiApplication.getAppContext(), "");
            updateBoomojiDownLoad(BooMojiApplication.getAppContext(), "");
            updateBooCodeGif(BooMojiApplication.getAppContext(), "");
            BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllFriendSchool();
            PreferenceManager.getInstance().setMaxFriendCount(0);
            // These four deletions are wrapped so that a database failure does not stop the
            // login. The earlier deleteAllFriendSchool call is not wrapped and can still throw.
            try {
                BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllMessage();
                BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllContact();
                BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllLoacalContactsInfo();
                BoomDBManager.getInstance(BooMojiApplication.mContext).deleteAllBoomojiFriend();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Paths and credentials are written on every call, changed user or not. An empty path in
        // the bean overwrites the stored one here, unlike updataBoomoji, which skips empty fields.
        PreferenceManager.getInstance().setLocalStickerBoundPath(stickerBundlePath);
        PreferenceManager.getInstance().setLocalStickerPicPath(stickerPicPath);
        PreferenceManager.getInstance().setLocalStickerGifPath(stickerGifPath);
        PreferenceManager.getInstance().setLocalBoomojiBoundPath(boomojiBundlePath);
        PreferenceManager.getInstance().setAccessIMToken(imtoken + "abc");
        PreferenceManager.getInstance().setRegisterUsername(username);
        PreferenceManager.getInstance().setRegisterBooId(booid);
        PreferenceManager.getInstance().setAccessToken(access_token);
        PreferenceManager.getInstance().setAccessRegTime(reg_time);
        PreferenceManager.getInstance().setImid(imid);
        PreferenceManager.getInstance().setRegisterPhone(phone);
        PreferenceManager.getInstance().setLoginTime(System.currentTimeMillis());
        BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN,"");
        // Receives the bean's access token directly, the same value just written to preferences.
        FcmToken.getInstance().updateFcmToken(access_token, mContext);
        LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==getBoomojiFromBoo==" + PreferenceManager.getInstance().getBoomojiFromBoo());
        // When getBoomojiFromBoo is true, neither provider is touched, so both keep whatever rows
        // they held before this login.
        if (!PreferenceManager.getInstance().getBoomojiFromBoo()) {

            List<PersonInfoBean> personInfoBeans = queryBooAll(mContext);

            List<PersonInfoBean> boomojiList = queryAll(mContext);
            // The first two branches both call updataBoomoji, so the outcome depends only on
            // PersonProvider having rows. Example: PersonProvider with 1 row and
            // PersonBoomojiProvider with 0 rows takes the second branch, and both providers
            // receive the bean's non-empty fields.
            if (personInfoBeans != null && personInfoBeans.size() > 0 && boomojiList != null && boomojiList.size() > 0) {
                updataBoomoji(mContext, boomojiBean);
            } else if (personInfoBeans != null && personInfoBeans.size() > 0) {
                updataBoomoji(mContext, boomojiBean);
            } else {
                // deleteProvider and insert act on PersonProvider only, so PersonBoomojiProvider
                // keeps its old rows in this branch.
                deleteProvider(mContext);
                insert(mContext, boomojiBean);
            }
        }
    }


    /**
     * Resets the previous user's avatar and sticker state in two halves. File deletion and the
     * ObjectBox sticker clear run on Schedulers.io, while the LocalData flags and counters below
     * are reset at once on the caller's thread. Errors in the background half are only printed,
     * and the subscription is not kept, so callers can neither wait for it nor cancel it.
     */
    private static void removeBoomojiData() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // Each call builds a new BoomojiFileManager. Gif, picture and photo-booth files
                // are deleted before the sticker gifs and the box.
                BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).deleteGif();
                BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).deletePic();
                BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).deletePhotoBoothPic();
                new StickerProviderDelegate().deleteStickerGifs(BooMojiApplication.getAppContext());
                // The box is emptied only after the file deletions. If an earlier step throws,
                // Observable.create routes the error to the error consumer and this step is
                // skipped.
                stickerBox.removeAll();
                emitter.onNext(new Object());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        // These writes can finish before the background deletion does, so for a short time the
        // flags read as reset while the files may still exist.
        BooMojiApplication.getLocalData().setBoolean(Constant.IS_PROFILE_UPLOAD_SUCCESS, false);
        BooMojiApplication.getLocalData().setBoolean(Constant.HASCREATAvate, false);
        BooMojiApplication.getLocalData().setBoolean(LocalData.KEY_HASSHOWPRO, false);
        BooMojiApplication.getLocalData().setString("friendjson","");
        // Counters and resource versions go back to 0, and strings to empty.
        BooMojiApplication.getLocalData().setInt("gifcount",0);
        BooMojiApplication.getLocalData().setBoolean(Constant.HASSHOWKEYBOARD, false);
        BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE, "");
        BooMojiApplication.getLocalData().setInt(LocalData.PHOTO_BOOTH_RES_VERSION, 0);
        BooMojiApplication.getLocalData().setInt(LocalData.HOME_RES_VERSION, 0);
    }

    /**
     * Syncs the providers after a login. It rebuilds a PersonInfoBean from the preferences written
     * by one of the save methods above, so it must run after them, and marks the bean logged in.
     * It then either refreshes both providers from an existing row or replaces PersonProvider's
     * rows with the bean. The login flag is set to true at the end in every branch.
     */
    public static void saveSignLogin(Context mContext) {
        PersonInfoBean mPersonInfoBean = new PersonInfoBean();
        mPersonInfoBean.setAccess_token(PreferenceManager.getInstance().getAccessToken());
        mPersonInfoBean.setBooid(PreferenceManager.getInstance().getRegisterBooId());
        mPersonInfoBean.setUsername(PreferenceManager.getInstance().getRegisterUsername());
        mPersonInfoBean.setImtoken(PreferenceManager.getInstance().getAccessIMToken());
        mPersonInfoBean.setImid(PreferenceManager.getInstance().getImid());
        mPersonInfoBean.setPhone(PreferenceManager.getInstance().getRegisterPhone());
        mPersonInfoBean.setReg_time(PreferenceManager.getInstance().getAccessRegTime());
        mPersonInfoBean.setStickerBundlePath(PreferenceManager.getInstance().getLocalStickerBoundPath());
        mPersonInfoBean.setStickerGifPath(PreferenceManager.getInstance().getLocalStickerGifPath());
        mPersonInfoBean.setStickerPicPath(PreferenceManager.getInstance().getLocalStickerPICPath());
        mPersonInfoBean.setBoomojiBundlePath(PreferenceManager.getInstance().getLocalBoomojiBoundPath());
        mPersonInfoBean.setLoginState(1);

        // Only the first row of each provider is inspected. When both have rows, a logged-in
        // PersonProvider row wins, then a logged-in PersonBoomojiProvider row, else the freshly
        // built bean. Example: a PersonProvider row with state 0 and a PersonBoomojiProvider row
        // with state 1 writes that stored row back to both providers, and the new preferences are
        // not used.
        List<PersonInfoBean> personInfoBeans = queryBooAll(mContext);

        List<PersonInfoBean> boomojiList = queryAll(mContext);
        if (personInfoBeans != null && personInfoBeans.size() > 0 && boomojiList != null && boomojiList.size() > 0) {
            if (personInfoBeans != null && personInfoBeans.size() > 0 && personInfoBeans.get(0).getIsLoginState() == 1) {
                updataBoomoji(mContext, personInfoBeans.get(0));
            } else if (boomojiList != null && boomojiList.size() > 0 && boomojiList.get(0).getIsLoginState() == 1) {
                updataBoomoji(mContext, boomojiList.get(0));
            } else {
                updataBoomoji(mContext, mPersonInfoBean);
            }
        } else if (personInfoBeans != null && personInfoBeans.size() > 0 && personInfoBeans.get(0).getIsLoginState() == 1) {
            updataBoomoji(mContext, personInfoBeans.get(0));
        } else if (boomojiList != null && boomojiList.size() > 0 && boomojiList.get(0).getIsLoginState() == 1) {
            updataBoomoji(mContext, boomojiList.get(0));
        } else {
            deleteProvider(mContext);
            insert(mContext, mPersonInfoBean);
        }

        // Set even when an update touched no rows or a provider returned a null cursor, since no
        // branch checks the outcome.
        PreferenceManager.getInstance().setLoginState(true);
    }

    /**
     * 删除持久化保存的用户信息
     */
    private static void deleteProvider(Context mContext) {
        LOGUtils.LOGE("Boomoji==UserSaveLoginState==删除==111111== ");
        String where = "";
        String[] selectionArgs = {};
        Cursor mCursor = mContext.getContentResolver().query(PersonProvider.PersonColumns.CONTENT_URI, null, null, null, null);
        if (mCursor == null) {
        } else {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("is_login_state", 0);
            int row = mContext.getContentResolver().delete(PersonProvider.PersonColumns.CONTENT_URI, where, selectionArgs);
            mCursor.close();
            Log.e("deleteProvider", "delete uri=" + row);
        }
    }


    /**
     * 插入持久化
     */
    private static void insert(Context mContext, PersonInfoBean mPersonInfoBean) {
        LOGUtils.LOGE("Boomoji==UserSaveLoginState==进入==111111== " + mPersonInfoBean.getIsLoginState());
        ContentValues values = new ContentValues();
        values.put("booid", mPersonInfoBean.getBooid());
        values.put("username", mPersonInfoBean.getUsername());
        values.put("access_token", mPersonInfoBean.getAccess_token());
        values.put("imid", mPersonInfoBean.getImid());
        values.put("reg_time", mPersonInfoBean.getReg_time());
        values.put("imtoken", mPersonInfoBean.getImtoken());
        values.put("phone", mPersonInfoBean.getPhone());
        values.put("is_login_state", mPersonInfoBean.isLoginState());
        values.put("sex", mPersonInfoBean.getSex());
        values.put("stickerGifPath", mPersonInfoBean.getStickerGifPath());
        values.put("stickerPicPath", mPersonInfoBean.getStickerPicPath());
        values.put("stickerBundlePath", mPersonInfoBean.getStickerBundlePath());
        values.put("boomojiBundlePath", mPersonInfoBean.getBoomojiBundlePath());
        values.put("spare_path", mPersonInfoBean.getSpare_path());
        values.put("spare_bound_path", mPersonInfoBean.getSpare_bound_path());
        values.put("spare_message", mPersonInfoBean.getSpare_message());
        values.put("spare_count", mPersonInfoBean.getSpare_count());
        values.put("spare_boomoji", mPersonInfoBean.getSpare_boomoji());
        values.put("spare_icon", mPersonInfoBean.getSpare_icon());
        // spare_item_icon is filled from the spare_icon_boomoji getter, the same value as the
        // spare_icon_boomoji column below. updataBoomoji keeps this pairing.
        values.put("spare_item_icon", mPersonInfoBean.getSpare_icon_boomoji());
        values.put("spare_icon_detail", mPersonInfoBean.getSpare_icon_detail());
        values.put("spare_icon_boomoji", mPersonInfoBean.getSpare_icon_boomoji());
        values.put("spare_item_path", mPersonInfoBean.getSpare_item_path());
        values.put("spare_time", mPersonInfoBean.getSpare_time());
        values.put("spare_item_message", mPersonInfoBean.getSpare_item_message());
        Uri uri = mContext.getContentResolver().insert(PersonProvider.PersonColumns.CONTENT_URI, values);
        Log.e("AAAAA", "insert uri=" + uri);
        // Success is judged from the last segment of the returned Uri, which is expected to be the
        // new row id. The result is only logged and is not returned to callers.
        String personId = uri.getLastPathSegment();
        if (TextUtils.isEmpty(personId)) {
            Log.e("AAAAA", "insert failure!");
        } else {
            Log.e("AAAAA", "insert success! the id is " + personId);
        }
    }

    /**
     * 将两个持久化表中的登录状态置为未登录
     */
    public static void update(Context mContext, int isLoginstate) {
        LOGUtils.LOGE("Boomoji==UserSaveLoginState==登出==111111== " + isLoginstate);
        String where = "";
        String[] selectionArgs = {};
        Log.e("AAAAA", "insert uri=CONTENT_URI" + PersonProvider.PersonColumns.CONTENT_URI);
        Cursor mCursor = mContext.getContentResolver().query(PersonProvider.PersonColumns.CONTENT_URI, null, null, null, null);
        if (mCursor == null) {
        } else {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("is_login_state", 0);
            mCursor.close();
            int row = mContext.getContentResolver().update(PersonProvider.PersonColumns.CONTENT_URI, mContentValues, where, selectionArgs);
            Log.e("AAAAA", "insert uri=" + row);
        }
        // The second provider is updated even when the first one's query returned null; each null
        // cursor skips only its own provider.
        Cursor boomojiCusor = mContext.getContentResolver().query(PersonBoomojiProvider.PersonColumns.CONTENT_URI, null, null, null, null);
        if (boomojiCusor == null) {

        } else {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("is_login_state", 0);
            Log.e("AAAAA", "insert uri=CONTENT_URI" + PersonBoomojiProvider.PersonColumns.CONTENT_URI);
            int updateBoomojiRow = mContext.getContentResolver().update(PersonBoomojiProvider.PersonColumns.CONTENT_URI, mContentValues, where, selectionArgs);
            Log.e("AAAAA", "insert uri=uri ==：" + updateBoomojiRow);
            boomojiCusor.close();
        }
    }

    /**
     * Writes the argument to spare_path in every row of both providers; the login wipe passes an
     * empty string to clear it. The query only checks that each provider answers, and it is closed
     * before the update.
     */
    public static void updateBoomojiGifPath(Context mContext, String stickerGifPath) {
        String where = "";
        String[] selectionArgs = {};
        Log.e("AAAAA", "insert uri=CONTENT_URI" + PersonProvider.PersonColumns.CONTENT_URI);
        Cursor mCursor = mContext.getContentResolver().query(PersonProvider.PersonColumns.CONTENT_URI, null, null, null, null);
        if (mCursor == null) {
        } else {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("spare_path", stickerGifPath);
            mCursor.close();
            int row = mContext.getContentResolver().update(PersonProvider.PersonColumns.CONTENT_URI, mContentValues, where, selectionArgs);
            Log.e("AAAAA", "insert uri=" + row);
        }

        Cursor boomojiCusor = mContext.getContentResolver().query(PersonBoomojiProvider.PersonColumns.CONTENT_URI, null, null, null, null);
        if (boomojiCusor == null) {

        } else {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("spare_path", stickerGifPath);
            boomojiCusor.close();
            Log.e("AAAAA", "insert uri=CONTENT_URI" + PersonBoomojiProvider.PersonColumns.CONTENT_URI);
            mContext.getContentResolver().update(PersonBoomojiProvider.PersonColumns.CONTENT_URI, mContentValues, where, selectionArgs);
        }

    }

    /**
     * Writes the argument to spare_icon_boomoji in both providers and leaves spare_item_icon
     * unchanged, although insert and updataBoomoji fill both columns from one value.
     */
    public static void updateBooCodeGif(Context mContext, String stickerGifPath) {
        String where = "";
        String[] selectionArgs = {};
        Log.e("AAAAA", "insert uri=CONTENT_URI" + PersonProvider.PersonColumns.CONTENT_URI);
        Cursor mCursor = mContext.getContentResolver().query(PersonProvider.PersonColumns.CONTENT_URI, null, null, null, null);
        if (mCursor == null) {
        } else {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("spare_icon_boomoji", stickerGifPath);
            int row = mContext.getContentResolver().update(PersonProvider.PersonColumns.CONTENT_URI, mContentValues, where, selectionArgs);
            Log.e("AAAAA", "insert uri===boocode===" + row);
            mCursor.close();
        }

        Cursor boomojiCusor = mContext.getContentResolver().query(PersonBoomojiProvider.PersonColumns.CONTENT_URI, null, null, null, null);
        if (boomojiCusor == null) {

        } else {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("spare_icon_boomoji", stickerGifPath);
            Log.e("AAAAA", "boocode" + PersonBoomojiProvider.PersonColumns.CONTENT_URI);
            int updateBoomojiRow = mContext.getContentResolver().update(PersonBoomojiProvider.PersonColumns.CONTENT_URI, mContentValues, where, selectionArgs);
            Log.e("AAAAA", "insert uri=uri==boocode===" + updateBoomojiRow);
            boomojiCusor.close();
        }

    }

    /**
     * Same pattern, writing the argument to spare_icon in every row of both providers; the login
     * wipe clears it with an empty string.
     */
    public static void updateBooChatPath(Context mContext, String stickerGifPath) {
        String where = "";
        String[] selectionArgs = {};
        Log.e("AAAAA", "insert uri=CONTENT_URI" + PersonProvider.PersonColumns.CONTENT_URI);
        Cursor mCursor = mContext.getContentResolver().query(PersonProvider.PersonColumns.CONTENT_URI, null, null, null, null);
        if (mCursor == null) {
        } else {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("spare_icon", stickerGifPath);
            mCursor.close();
            int row = mContext.getContentResolver().update(PersonProvider.PersonColumns.CONTENT_URI, mContentValues, where, selectionArgs);
            Log.e("AAAAA", "insert uri=" + row);
        }

        Cursor boomojiCusor = mContext.getContentResolver().query(PersonBoomojiProvider.PersonColumns.CONTENT_URI, null, null, null, null);
        if (boomojiCusor == null) {

        } else {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("spare_icon", stickerGifPath);
            boomojiCusor.close();
            Log.e("AAAAA", "insert uri=CONTENT_URI" + PersonBoomojiProvider.PersonColumns.CONTENT_URI);
            mContext.getContentResolver().update(PersonBoomojiProvider.PersonColumns.CONTENT_URI, mContentValues, where, selectionArgs);
        }

    }

    /**
     * Writes phone to every row of both providers; a null cursor from either provider skips only
     * that provider.
     */
    public static void updateBoomojiPhoneNumber(Context mContext, String phone) {
        String where = "";
        String[] selectionArgs = {};
        Log.e("AAAAA", "insert uri=CONTENT_URI" + PersonProvider.PersonColumns.CONTENT_URI);
        Cursor mCursor = mContext.getContentResolver().query(PersonProvider.PersonColumns.CONTENT_URI, null, null, null, null);
        if (mCursor == null) {
        } else {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("phone", phone);
            mCursor.close();
            int row = mContext.getContentResolver().update(PersonProvider.PersonColumns.CONTENT_URI, mContentValues, where, selectionArgs);
            Log.e("AAAAA", "insert uri=" + row);
        }

        Cursor boomojiCusor = mContext.getContentResolver().query(PersonBoomojiProvider.PersonColumns.CONTENT_URI, null, null, null, null);
        if (boomojiCusor == null) {

        } else {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("phone", phone);
            boomojiCusor.close();
            Log.e("AAAAA", "insert uri=CONTENT_URI" + PersonBoomojiProvider.PersonColumns.CONTENT_URI);
            mContext.getContentResolver().update(PersonBoomojiProvider.PersonColumns.CONTENT_URI, mContentValues, where, selectionArgs);
        }

    }

    /**
     * Writes sex to every row of both providers, using the same check-query-then-update pattern.
     */
    public static void updateBoomojiSex(Context mContext, String sex) {
        String where = "";
        String[] selectionArgs = {};
        Log.e("AAAAA", "insert uri=CONTENT_URI" + PersonProvider.PersonColumns.CONTENT_URI);
        Cursor mCursor = mContext.getContentResolver().query(PersonProvider.PersonColumns.CONTENT_URI, null, null, null, null);
        if (mCursor == null) {
        } else {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("sex", sex);
            mCursor.close();
            int row = mContext.getContentResolver().update(PersonProvider.PersonColumns.CONTENT_URI, mContentValues, where, selectionArgs);
            Log.e("AAAAA", "insert uri=" + row);
        }

        Cursor boomojiCusor = mContext.getContentResolver().query(PersonBoomojiProvider.PersonColumns.CONTENT_URI, null, null, null, null);
        if (boomojiCusor == null) {

        } else {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("sex", sex);
            boomojiCusor.close();
            Log.e("AAAAA", "insert uri=CONTENT_URI" + PersonBoomojiProvider.PersonColumns.CONTENT_URI);
            mContext.getContentResolver().update(PersonBoomojiProvider.PersonColumns.CONTENT_URI, mContentValues, where, selectionArgs);
        }

    }


    /**
     * Writes the argument to spare_time in both providers; the login wipe clears it with an empty
     * string.
     */
    public static void updateBoomojiDownLoad(Context mContext, String spare_tme) {
        String where = "";
        String[] selectionArgs = {};
        Log.e("AAAAA", "insert uri=CONTENT_URI" + PersonProvider.PersonColumns.CONTENT_URI);
        Cursor mCursor = mContext.getContentResolver().query(PersonProvider.PersonColumns.CONTENT_URI, null, null, null, null);
        if (mCursor == null) {
        } else {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("spare_time", spare_tme);
            mCursor.close();
            int row = mContext.getContentResolver().update(PersonProvider.PersonColumns.CONTENT_URI, mContentValues, where, selectionArgs);
            Log.e("AAAAA", "insert uri=" + row);
        }

        Cursor boomojiCusor = mContext.getContentResolver().query(PersonBoomojiProvider.PersonColumns.CONTENT_URI, null, null, null, null);
        if (boomojiCusor == null) {

        } else {
            ContentValues mContentValues = new ContentValues();
            mContentValues.put("spare_time", spare_tme);
            boomojiCusor.close();
            Log.e("AAAAA", "insert uri=CONTENT_URI" + PersonBoomojiProvider.PersonColumns.CONTENT_URI);
            mContext.getContentResolver().update(PersonBoomojiProvider.PersonColumns.CONTENT_URI, mContentValues, where, selectionArgs);
        }

    }

    /**
     * 查询 boomoji 表中的所有用户信息
     */
    public static List<PersonInfoBean> queryAll(Context mContext) {
        List<PersonInfoBean> personInfoBeans = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(PersonBoomojiProvider.PersonColumns.CONTENT_URI,
                    new String[]{"_id", "booid", "username", "access_token",
                            "phone", "imid", "imtoken",
                            "is_login_state", "reg_time", "sex",
                            "stickerBundlePath", "stickerGifPath", "stickerPicPath", "boomojiBundlePath",
                            "spare_path", "spare_bound_path", "spare_count",
                            "spare_message", "spare_icon", "spare_icon_boomoji",
                            "spare_time", "spare_boomoji", "spare_item_icon",
                            "spare_item_path", "spare_icon_detail", "spare_item_message"
                    }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    final PersonInfoBean mPersionInfoBean = new PersonInfoBean();
                    // Fields are assigned directly, not through setters. Callers treat an
                    // isLoginState of 1 as logged in.
                    mPersionInfoBean._id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    mPersionInfoBean.username = cursor.getString(cursor.getColumnIndexOrThrow("username"));
                    mPersionInfoBean.booid = cursor.getString(cursor.getColumnIndexOrThrow("booid"));
                    mPersionInfoBean.access_token = cursor.getString(cursor.getColumnIndexOrThrow("access_token"));
                    mPersionInfoBean.phone = cursor.getString(cursor.getColumnIndexOrThrow("phone"));
                    mPersionInfoBean.imid = cursor.getString(cursor.getColumnIndexOrThrow("imid"));
                    mPersionInfoBean.imtoken = cursor.getString(cursor.getColumnIndexOrThrow("imtoken"));
                    mPersionInfoBean.reg_time = cursor.getString(cursor.getColumnIndexOrThrow("reg_time"));
                    mPersionInfoBean.isLoginState = cursor.getInt(cursor.getColumnIndexOrThrow("is_login_state"));
                    mPersionInfoBean.sex = cursor.getString(cursor.getColumnIndexOrThrow("sex"));
                    mPersionInfoBean.stickerBundlePath = cursor.getString(cursor.getColumnIndexOrThrow("stickerBundlePath"));
                    mPersionInfoBean.stickerGifPath = cursor.getString(cursor.getColumnIndexOrThrow("stickerGifPath"));
                    mPersionInfoBean.stickerPicPath = cursor.getString(cursor.getColumnIndexOrThrow("stickerPicPath"));
                    mPersionInfoBean.boomojiBundlePath = cursor.getString(cursor.getColumnIndexOrThrow("boomojiBundlePath"));
                    mPersionInfoBean.spare_path = cursor.getString(cursor.getColumnIndexOrThrow("spare_path"));
                    mPersionInfoBean.spare_bound_path = cursor.getString(cursor.getColumnIndexOrThrow("spare_bound_path"));
                    mPersionInfoBean.spare_count = cursor.getString(cursor.getColumnIndexOrThrow("spare_count"));
                    mPersionInfoBean.spare_message = cursor.getString(cursor.getColumnIndexOrThrow("spare_message"));
                    mPersionInfoBean.spare_icon = cursor.getString(cursor.getColumnIndexOrThrow("spare_icon"));
                    mPersionInfoBean.spare_icon_boomoji = cursor.getString(cursor.getColumnIndexOrThrow("spare_icon_boomoji"));
                    mPersionInfoBean.spare_time = cursor.getString(cursor.getColumnIndexOrThrow("spare_time"));
                    mPersionInfoBean.spare_boomoji = cursor.getString(cursor.getColumnIndexOrThrow("spare_boomoji"));
                    mPersionInfoBean.spare_item_icon = cursor.getString(cursor.getColumnIndexOrThrow("spare_item_icon"));
                    mPersionInfoBean.spare_item_path = cursor.getString(cursor.getColumnIndexOrThrow("spare_item_path"));
                    mPersionInfoBean.spare_icon_detail = cursor.getString(cursor.getColumnIndexOrThrow("spare_icon_detail"));
                    mPersionInfoBean.spare_item_message = cursor.getString(cursor.getColumnIndexOrThrow("spare_item_message"));
                    personInfoBeans.add(mPersionInfoBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==333333=== boomoji  " + e.toString());
            return personInfoBeans;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return personInfoBeans;
    }

    /**
     * 查询 person 表中的所有用户信息
     */
    public static List<PersonInfoBean> queryBooAll(Context mContext) {
        List<PersonInfoBean> personInfoBeans = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(PersonProvider.PersonColumns.CONTENT_URI,
                    new String[]{"_id", "booid", "username", "access_token",
                            "phone", "imid", "imtoken",
                            "is_login_state", "reg_time", "sex",
                            "stickerBundlePath", "stickerGifPath", "stickerPicPath", "boomojiBundlePath",
                            "spare_path", "spare_bound_path", "spare_count",
                            "spare_message", "spare_icon", "spare_icon_boomoji",
                            "spare_time", "spare_boomoji", "spare_item_icon",
                            "spare_item_path", "spare_icon_detail", "spare_item_message"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    final PersonInfoBean mPersionInfoBean = new PersonInfoBean();
                    mPersionInfoBean._id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    mPersionInfoBean.username = cursor.getString(cursor.getColumnIndexOrThrow("username"));
                    mPersionInfoBean.booid = cursor.getString(cursor.getColumnIndexOrThrow("booid"));
                    mPersionInfoBean.access_token = cursor.getString(cursor.getColumnIndexOrThrow("access_token"));
                    mPersionInfoBean.phone = cursor.getString(cursor.getColumnIndexOrThrow("phone"));
                    mPersionInfoBean.imid = cursor.getString(cursor.getColumnIndexOrThrow("imid"));
                    mPersionInfoBean.imtoken = cursor.getString(cursor.getColumnIndexOrThrow("imtoken"));
                    mPersionInfoBean.reg_time = cursor.getString(cursor.getColumnIndexOrThrow("reg_time"));
                    mPersionInfoBean.isLoginState = cursor.getInt(cursor.getColumnIndexOrThrow("is_login_state"));
                    mPersionInfoBean.sex = cursor.getString(cursor.getColumnIndexOrThrow("sex"));
                    mPersionInfoBean.stickerBundlePath = cursor.getString(cursor.getColumnIndexOrThrow("stickerBundlePath"));
                    mPersionInfoBean.stickerGifPath = cursor.getString(cursor.getColumnIndexOrThrow("stickerGifPath"));
                    mPersionInfoBean.stickerPicPath = cursor.getString(cursor.getColumnIndexOrThrow("stickerPicPath"));
                    mPersionInfoBean.boomojiBundlePath = cursor.getString(cursor.getColumnIndexOrThrow("boomojiBundlePath"));
                    mPersionInfoBean.spare_path = cursor.getString(cursor.getColumnIndexOrThrow("spare_path"));
                    mPersionInfoBean.spare_bound_path = cursor.getString(cursor.getColumnIndexOrThrow("spare_bound_path"));
                    mPersionInfoBean.spare_count = cursor.getString(cursor.getColumnIndexOrThrow("spare_count"));
                    mPersionInfoBean.spare_message = cursor.getString(cursor.getColumnIndexOrThrow("spare_message"));
                    mPersionInfoBean.spare_icon = cursor.getString(cursor.getColumnIndexOrThrow("spare_icon"));
                    mPersionInfoBean.spare_icon_boomoji = cursor.getString(cursor.getColumnIndexOrThrow("spare_icon_boomoji"));
                    mPersionInfoBean.spare_time = cursor.getString(cursor.getColumnIndexOrThrow("spare_time"));
                    mPersionInfoBean.spare_boomoji = cursor.getString(cursor.getColumnIndexOrThrow("spare_boomoji"));
                    mPersionInfoBean.spare_item_icon = cursor.getString(cursor.getColumnIndexOrThrow("spare_item_icon"));
                    mPersionInfoBean.spare_item_path = cursor.getString(cursor.getColumnIndexOrThrow("spare_item_path"));
                    mPersionInfoBean.spare_icon_detail = cursor.getString(cursor.getColumnIndexOrThrow("spare_icon_detail"));
                    mPersionInfoBean.spare_item_message = cursor.getString(cursor.getColumnIndexOrThrow("spare_item_message"));
                    personInfoBeans.add(mPersionInfoBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==333333===   " + e.toString());
            return personInfoBeans;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return personInfoBeans;
    }

    /**
     * 用 bean 中的信息更新两个持久化表，空字段不覆盖
     */
    private static void updataBoomoji(Context mContext, PersonInfoBean bean) {
        String[] selectionArgs = {};
        Cursor boomojiCusor = mContext.getContentResolver().query(PersonBoomojiProvider.PersonColumns.CONTENT_URI, null, null, null, null);
        // A null cursor skips this provider's update but not the second one below.
        if (boomojiCusor == null) {

        } else {
            ContentValues mContentValues = new ContentValues();
            if (!TextUtils.isEmpty(bean.getBoomojiBundlePath())) {
                mContentValues.put("boomojiBundlePath", bean.getBoomojiBundlePath());
            }
            if (!TextUtils.isEmpty(bean.getStickerBundlePath())) {
                mContentValues.put("stickerBundlePath", bean.getStickerBundlePath());
            }
            if (!TextUtils.isEmpty(bean.getStickerGifPath())) {
                mContentValues.put("stickerGifPath", bean.getStickerGifPath());
            }
            if (!TextUtils.isEmpty(bean.getStickerPicPath())) {
                mContentValues.put("stickerPicPath", bean.getStickerPicPath());
            }
            if (!TextUtils.isEmpty(bean.getAccess_token())) {
                mContentValues.put("access_token", bean.getAccess_token());
            }
            if (!TextUtils.isEmpty(bean.getBooid())) {
                mContentValues.put("booid", bean.getBooid());
            }
            if (!TextUtils.isEmpty(bean.getImid())) {
                mContentValues.put("imid", bean.getImid());
            }
            mContentValues.put("phone", bean.getPhone());
            if (!TextUtils.isEmpty(bean.getImtoken())) {
                mContentValues.put("imtoken", bean.getImtoken());
            }
            if (!TextUtils.isEmpty(bean.getSpare_bound_path())) {
                mContentValues.put("spare_bound_path", bean.getSpare_bound_path());
            }
            if (!TextUtils.isEmpty(bean.getSpare_count())) {
                mContentValues.put("spare_count", bean.getSpare_count());
            }
            if (!TextUtils.isEmpty(bean.getSpare_message())) {
                mContentValues.put("spare_message", bean.getSpare_message());
            }
            if (!TextUtils.isEmpty(bean.getSpare_path())) {
                mContentValues.put("spare_path", bean.getSpare_path());
            }
            if (!TextUtils.isEmpty(bean.getUsername())) {
                mContentValues.put("username", bean.getUsername());
            }
            // is_login_state copies the bean's state as it is, so passing a row read with state 0
            // leaves the rows logged out.
            mContentValues.put("is_login_state", bean.getIsLoginState());
            if (!TextUtils.isEmpty(bean.getReg_time())) {
                mContentValues.put("reg_time", bean.getReg_time());
            }


            if (!TextUtils.isEmpty(bean.getSpare_boomoji())) {
                mContentValues.put("spare_boomoji", bean.getSpare_boomoji());
            }
            if (!TextUtils.isEmpty(bean.getSpare_icon())) {
                mContentValues.put("spare_icon", bean.getSpare_icon());
            }
            if (!TextUtils.isEmpty(bean.getSpare_icon_boomoji())) {
                // spare_item_icon takes the spare_icon_boomoji value, as in insert, so the two
                // columns hold the same value after an update.
                mContentValues.put("spare_item_icon", bean.getSpare_icon_boomoji());
            }
            if (!TextUtils.isEmpty(bean.getSpare_icon_detail())) {
                mContentValues.put("spare_icon_detail", bean.getSpare_icon_detail());
            }
            if (!TextUtils.isEmpty(bean.getSpare_icon_boomoji())) {
                mContentValues.put("spare_icon_boomoji", bean.getSpare_icon_boomoji());
            }
            if (!TextUtils.isEmpty(bean.getSpare_item_path())) {
                mContentValues.put("spare_item_path", bean.getSpare_item_path());
            }
            if (!TextUtils.isEmpty(bean.getSpare_time())) {
                mContentValues.put("spare_time", bean.getSpare_time());
            }
            if (!TextUtils.isEmpty(bean.getSpare_item_message())) {
                mContentValues.put("spare_item_message", bean.getSpare_item_message());
            }
            // The empty selection and empty argument array put no row filter on the update, so it
            // reaches every row the provider serves; the returned count is only logged.
            int row = mContext.getContentResolver().update(PersonBoomojiProvider.PersonColumns.CONTENT_URI, mContentValues, "", selectionArgs);
            LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==id  " + row);
            boomojiCusor.close();

        }

        // The same merge is rebuilt field by field for PersonProvider. A change to one block has
        // to be copied to the other to keep the two providers in step.
        Cursor cursor = mContext.getContentResolver().query(PersonProvider.PersonColumns.CONTENT_URI, null, null, null, null);
        if (cursor == null) {

        } else {
            ContentValues mContentValues = new ContentValues();
            if (!TextUtils.isEmpty(bean.getBoomojiBundlePath())) {
                mContentValues.put("boomojiBundlePath", bean.getBoomojiBundlePath());
            }
            if (!TextUtils.isEmpty(bean.getStickerBundlePath())) {
                mContentValues.put("stickerBundlePath", bean.getStickerBundlePath());
            }
            if (!TextUtils.isEmpty(bean.getStickerGifPath())) {
                mContentValues.put("stickerGifPath", bean.getStickerGifPath());
            }
            if (!TextUtils.isEmpty(bean.getStickerPicPath())) {
                mContentValues.put("stickerPicPath", bean.getStickerPicPath());
            }
            if (!TextUtils.isEmpty(bean.getAccess_token())) {
                mContentValues.put("access_token", bean.getAccess_token());
            }
            if (!TextUtils.isEmpty(bean.getBooid())) {
                mContentValues.put("booid", bean.getBooid());
            }
            if (!TextUtils.isEmpty(bean.getImid())) {
                mContentValues.put("imid", bean.getImid());
            }
            mContentValues.put("phone", bean.getPhone());
            if (!TextUtils.isEmpty(bean.getImtoken())) {
                mContentValues.put("imtoken", bean.getImtoken());
            }
            if (!TextUtils.isEmpty(bean.getSpare_bound_path())) {
                mContentValues.put("spare_bound_path", bean.getSpare_bound_path());
            }
            if (!TextUtils.isEmpty(bean.getSpare_count())) {
                mContentValues.put("spare_count", bean.getSpare_count());
            }
            if (!TextUtils.isEmpty(bean.getSpare_message())) {
                mContentValues.put("spare_message", bean.getSpare_message());
            }
            if (!TextUtils.isEmpty(bean.getSpare_path())) {
                mContentValues.put("spare_path", bean.getSpare_path());
            }
            if (!TextUtils.isEmpty(bean.getUsername())) {
                mContentValues.put("username", bean.getUsername());
            }
            mContentValues.put("is_login_state", bean.getIsLoginState());
            if (!TextUtils.isEmpty(bean.getReg_time())) {
                mContentValues.put("reg_time", bean.getReg_time());
            }


            if (!TextUtils.isEmpty(bean.getSpare_boomoji())) {
                mContentValues.put("spare_boomoji", bean.getSpare_boomoji());
            }
            if (!TextUtils.isEmpty(bean.getSpare_icon())) {
                mContentValues.put("spare_icon", bean.getSpare_icon());
            }
            if (!TextUtils.isEmpty(bean.getSpare_icon_boomoji())) {
                mContentValues.put("spare_item_icon", bean.getSpare_icon_boomoji());
            }
            if (!TextUtils.isEmpty(bean.getSpare_icon_detail())) {
                mContentValues.put("spare_icon_detail", bean.getSpare_icon_detail());
            }
            if (!TextUtils.isEmpty(bean.getSpare_icon_boomoji())) {
                mContentValues.put("spare_icon_boomoji", bean.getSpare_icon_boomoji());
            }
            if (!TextUtils.isEmpty(bean.getSpare_item_path())) {
                mContentValues.put("spare_item_path", bean.getSpare_item_path());
            }
            if (!TextUtils.isEmpty(bean.getSpare_time())) {
                mContentValues.put("spare_time", bean.getSpare_time());
            }
            if (!TextUtils.isEmpty(bean.getSpare_item_message())) {
                mContentValues.put("spare_item_message", bean.getSpare_item_message());
            }
            int row = mContext.getContentResolver().update(PersonProvider.PersonColumns.CONTENT_URI, mContentValues, "", selectionArgs);
            LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==id ==boomoji  " + row);
            cursor.close();
        }
    }


}
