/*
 * Fetches the signed-in user's avatar data, profile and friend suggestions from the server and
 * reports results to one registered UserManagerListener. getMojiUserInfo and getAvartProfile both
 * end in downProfile. downProfile downloads a zip, extracts it under the user's folder and hands
 * each extracted JSON file to the listener. getSuggestionList stores suggested friends in the
 * local database, then calls showSchoolFriendAll to add their details and broadcast a reload. The
 * shared singleton holds the listener, the last parsed results and the retry counters, so all of
 * these persist across calls.
 */
package com.telmetia.boomoji.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.schooltool.bean.SuggestionFriendBean;
import com.telmetia.boomoji.Friends.schooltool.data.SchoolFriendInfo;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.Friends.service.model.FriendInfo;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;
import com.telmetia.boomoji.Friends.service.request.UserinfoReq;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.ProfileRes;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.usermodel.AvartProfileModel;
import com.telmetia.boomoji.user.usermodel.BaseModel;
import com.telmetia.boomoji.user.usermodel.BaseRes;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.GsonUtil;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.LogOutUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.fileutils.ZipUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtilsInterface;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoManager {
    private static final String TAG = "UserInfoManager";
    private static UserInfoManager mUserInfoManager;
    /**
     * Last user record parsed by getMojiUserInfo. It is replaced on each code-200 response and
     * read only inside that handler.
     */
    private FriendInfo userInfo;
    private UserService mUserService;
    /**
     * Last avatar-profile record decrypted by getAvartProfile. Its json_str field supplies the zip
     * URL passed to downProfile.
     */
    private AvartProfileModel avartProfileModel;

    /**
     * The only listener. Every callback site checks it for null, so with none set, results are
     * dropped without notice.
     */
    private UserManagerListener mEventListener;
    /**
     * Holds the subscription made by getUserProfile. The other requests put their subscriptions in
     * local disposables instead.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Failure counts for getAuthIMInit and showSchoolFriendAll. They are never reset, so over the
     * singleton's life each method retries at most twice in total.
     */
    private int errorInitCount = 0;
    private int errorCount = 0;

    /**
     * Created on first call, and later calls return the same instance. That shared instance is
     * what lets the listener and counters outlive each request.
     */
    public static UserInfoManager getInstance() {
        if (mUserInfoManager == null) mUserInfoManager = new UserInfoManager();
        return mUserInfoManager;
    }


    /**
     * Requests the registered user's record and routes each part to the listener or local storage.
     * The request is subscribed on the single scheduler with no observeOn, so every listener
     * callback in this handler runs on that background thread, not the main thread.
     */
    public void getMojiUserInfo() {
        LOGUtils.LOGE("#############user详情= " + "  getMojiUserInfo");
        UserinfoReq req = new UserinfoReq();
        req.setBooid(PreferenceManager.getInstance().getRegisterBooId());
        FriendService mFriendService = new FriendService();
        CompositeDisposable mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(mFriendService.getFriendApi()
                .boomojiUserinfo(req)
                .subscribeOn(Schedulers.single())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {

                        LOGUtils.LOGE("#############user详情=" + json);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(json.toString());
                            int code = jsonObject.getInt("code");
                            String data = jsonObject.getString("data");
                            // Only codes 200 and 401 are handled. Any other code leaves the
                            // listener uncalled.
                            if (code == 200) {
                                userInfo = BaseModel.getGson().fromJson(data.toString(), FriendInfo.class);

                                if (userInfo.getMoji() != null) {
                                    //用户信息 判空
                                    if (TextUtil.isNull(userInfo.getMoji().getavatar_3d_url())) {
                                        if (mEventListener != null)
                                            mEventListener.notifyUnityWithNullListener();
                                    } else {
                                        LOGUtils.LOGE("#############user详情=" + userInfo.getMoji().getavatar_3d_url());
                                        // Only a URL ending in .zip is downloaded. Any other
                                        // non-empty URL is reported the same way as a missing one.
                                        if (userInfo.getMoji().getavatar_3d_url().endsWith(".zip"))
                                            downProfile(userInfo.getMoji().getavatar_3d_url(), "");
                                        else {
                                            if (mEventListener != null) {
                                                mEventListener.notifyUnityWithNullListener();
                                            }
                                        }

                                        // The cached avatar URL is stored with the Boo id itself
                                        // as its key. This comparison runs after the download has
                                        // only been started, because downProfile is asynchronous.
                                        String oldUserInfo = BooMojiApplication.getLocalData().getString(PreferenceManager.getInstance().getRegisterBooId());
                                        LOGUtils.LOGE("#############user详情=oldUserInfo：" + oldUserInfo);
                                        // A change is reported only when a previous URL was cached
                                        // and differs, ignoring case. Example: cached "a.zip" and
                                        // new "b.zip" fire notifyUserInfoChange. Cached "" does
                                        // not, and the new URL is simply stored below.
                                        if (!oldUserInfo.equalsIgnoreCase("") && (!oldUserInfo.equalsIgnoreCase(userInfo.getMoji().getavatar_3d_url()))) {
                                            //当前用户信息与缓存用户信息不一致
                                            LOGUtils.LOGE("#############user详情=" + "账号信息改变");
                                            if (mEventListener != null) {
                                                mEventListener.notifyUserInfoChange();
                                            }
                                        }
                                        BooMojiApplication.getLocalData().setString(PreferenceManager.getInstance().getRegisterBooId(), userInfo.getMoji().getavatar_3d_url());
                                    }


                                    //头像
                                    if (!TextUtil.isNull(userInfo.getMoji().getIcon()) && mEventListener != null) {
                                        // The icon is cached only when a listener is set, because
                                        // both steps sit in the same guarded branch.
                                        mEventListener.notifyUpdataUserAvatar(userInfo.getMoji().getIcon());
                                        BooMojiApplication.getLocalData().setString(Constant.USERAVART, userInfo.getMoji().getIcon());
                                    }

                                    //房间
                                    if (!TextUtil.isNull(userInfo.getMoji().getHome())) {
                                        if (mEventListener != null)
                                            mEventListener.notifyUnityWithHomeJsonListener(userInfo.getMoji().getHome());
                                    } else {
                                        // A missing home value is still sent, as an empty string,
                                        // so a record with moji data always yields one home
                                        // callback when a listener is set.
                                        if (mEventListener != null)
                                            mEventListener.notifyUnityWithHomeJsonListener("");
                                    }

                                    //自拍
                                    if (!TextUtil.isNull(userInfo.getMoji().getSelfie()))
                                        BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE, userInfo.getMoji().getSelfie());

                                    //数据缓存状态
                                    if (!TextUtil.isNull(userInfo.getMoji().getMe_standard_url())) {
                                        UserSaveLoginState.updateBoomojiGifPath(BooMojiApplication.getAppContext(), userInfo.getMoji().getMe_standard_url());
                                    }
                                    if (!TextUtil.isNull(userInfo.getMoji().getChat_standard_url())) {
                                        UserSaveLoginState.updateBooChatPath(BooMojiApplication.getAppContext(), userInfo.getMoji().getChat_standard_url());
                                    }
                                } else {
                                    if (mEventListener != null)
                                        mEventListener.notifyUnityWithNullListener();
                                }
                            } else if (code == 401) {
                                // On 401 the auth step runs first, and then the listener is told
                                // to log out.
                                LogOutUtils mLogOutUtils = new LogOutUtils();
                                mLogOutUtils.getAuth();
                                if (mEventListener != null)
                                    mEventListener.logOutListener();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new BooException() {
                    // Errors from the request or its stream end here, as opposed to server error
                    // codes, which arrive in the JSON body.
                    @Override
                    protected void handleException(Throwable e) {
                        LOGUtils.LOGE("mLogOutUtils===00000===" + "  " + e);
                        if (mEventListener != null)
                            mEventListener.notifyUnityConnectFailed();
                    }
                }));


    }

    /**
     * Fetches the avatar profile via MyHttpUtils with a Bearer token. On code 200 the data string
     * is decrypted and parsed, and its json_str is used as the download URL for downProfile.
     */
    public void getAvartProfile(Context mcontext) {
        String url = Constant.GETPHOTOURL;
        Log.e(TAG, "getAvartProfile:");
        String token = "Bearer " + PreferenceManager.getInstance().getAccessToken();
        Log.e(TAG, "token:===" + " Bearer ***");


        if (!token.equals("")) {

            MyHttpUtils mMyHttpUtils = new MyHttpUtils(mcontext);
            mMyHttpUtils.getUtils(url, "", token, new MyHttpUtilsInterface() {
                @Override
                public void onStart(BaseRequest request) {

                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.e(TAG, "GetUserInfo:" + s);

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        String data = jsonObject.getString("data");
                        if (code == 200) {
                            // The data field arrives encrypted under Constant.AES256KEY. Decoding
                            // must come before Gson parsing, which expects plain JSON.
                            String dataJosn = KeyAes.decode(Constant.AES256KEY, data);
                            Log.e(TAG, "avartProfileModel:" + dataJosn);
                            avartProfileModel = BaseModel.getGson().fromJson(dataJosn, AvartProfileModel.class);

                            String jsonUrl = avartProfileModel.getJson_str();
                            Log.e(TAG, "json_str:" + jsonUrl);

                            if (TextUtil.isNull(jsonUrl)) {
                                if (mEventListener != null)
                                    mEventListener.notifyUnityWithNullListener();
                            } else {
                                downProfile(jsonUrl, "");
                            }
                        } else if (code == 401) {
                            if (mEventListener != null)
                                mEventListener.logOutListener();
                        } else {
                            // Unlike getMojiUserInfo, any code other than 200 or 401 here is
                            // reported as a connection failure.
                            if (mEventListener != null)
                                mEventListener.notifyUnityConnectFailed();
                        }
                    } catch (JSONException e) {
                        // A malformed body is only printed, and the listener hears nothing.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    if (mEventListener != null)
                        mEventListener.notifyUnityConnectFailed();
                }

                @Override
                public void onAfter(String s, Exception e) {

                }
            });
        }
    }

    /**
     * Downloads the zip at url into pro.zip in the app's external files folder. It then extracts
     * it to the bundle path plus Boo id, adding "/" + type when type is non-empty. Example: base
     * "B/" and id "42" give "B/42" for type "", or "B/42/x" for type "x". Both callers in this
     * class pass "".
     */
    public void downProfile(String url, String type) {
        LOGUtils.LOGE("#############user详情=---" + url);
        String mBooId = PreferenceManager.getInstance().getRegisterBooId();
        Log.e(TAG, "SendParamToUnity: " + mBooId);
        String path;
        // AppUtil.getGoogleVersion chooses which package folder receives the download. Every
        // download uses the same file name, pro.zip.
        if (AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())) {
            path = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomoji/files";
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomojicn/files";
        }
        String basePath = BundlePathManager.userInfoPath;
        final String upZipPath;
        if (type.equals("")) {
            upZipPath = basePath + mBooId;
        } else {
            upZipPath = basePath + mBooId + "/" + type;
        }

        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback(path, "pro.zip") {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        LOGUtils.LOGE("#############user详情=---" + "downProfileSuccess");
                        try {
                            ZipUtils.upZipFile(file, upZipPath);
                            File f = new File(upZipPath);
                            // Only the extraction folder's direct entries are checked. Each entry
                            // ending in .json gets its own callback, so a zip holding two JSON
                            // files fires two. Files left there by earlier extractions match by
                            // the same rule.
                            File[] files = f.listFiles();
                            for (File fi : files) {
                                String downProfilePath = fi.getAbsolutePath();
                                Log.e(TAG, "#############user详情=---" + "downProfilePath:" + downProfilePath);
                                if (downProfilePath.endsWith(".json")) {
                                    if (mEventListener != null)
                                        mEventListener.notifyUnityWithJsonListener(new File(downProfilePath));
                                }
                            }
                        } catch (IOException e) {
                            // An extraction failure is only printed, and no listener call is made.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The FileCallback default runs first, and then the listener is told the
                        // connection failed.
                        super.onError(call, response, e);
                        if (mEventListener != null)
                            mEventListener.notifyUnityConnectFailed();
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                    }


                });

    }

    /**
     * 获取建议好友
     *
     */
    public void getSuggestionList() {
        // Sets the shared mUserService that showSchoolFriendAll later reuses. This is why that
        // method runs only after a call like this one has set the field.
        mUserService = new UserService();
        CompositeDisposable mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(mUserService.getUserApi()
                .get_suggestion_list()
                .map(new Function<SuggestionFriendBean, List<String>>() {
                    @Override
                    public List<String> apply(SuggestionFriendBean suggestionFriendBean) throws Exception {
                        List<String> mSchoolBeanInfo = new ArrayList<>();
                        if (suggestionFriendBean.getData() != null) {
                            // The stored list is cleared only when new suggestions arrive. An
                            // empty response keeps the old rows and yields an empty id list.
                            if (suggestionFriendBean.getData().getData().size() > 0) {
                                BoomDBManager.getInstance(BooMojiApplication.getAppContext())
                                        .deleteAllFriendSchool();
                                // Each entry is saved with its type, Boo id and count. Its id is
                                // also collected for the later details request.
                                for (int i = 0; i < suggestionFriendBean.getData().getData().size(); i++) {
                                    FriendsSchoolBean mFriendSchoolBean = new FriendsSchoolBean();
                                    mSchoolBeanInfo.add(suggestionFriendBean.getData().getData().get(i).getBoo_id());
                                    mFriendSchoolBean.setType(suggestionFriendBean.getData().getData().get(i).getType());
                                    mFriendSchoolBean.setBooid(suggestionFriendBean.getData().getData().get(i).getBoo_id());
                                    mFriendSchoolBean.setCount(suggestionFriendBean.getData().getData().get(i).getCount());
                                    LOGUtils.LOGE("刷新数据======666666666666");

                                    BoomDBManager.getInstance(BooMojiApplication.getAppContext())
                                            .saveFriendSchool(mFriendSchoolBean);
                                }
                            }
                        }
                        return mSchoolBeanInfo;
                    }
                }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    // The mapping and database writes above run on the single scheduler. Only this
                    // result handler runs on the main thread.
                    @Override
                    public void accept(List<String> mSchoolBeanInfo) throws Exception {
                        // An empty id list skips the details request.
                        if (mSchoolBeanInfo.size() != 0)
                            showSchoolFriendAll(mSchoolBeanInfo);
                    }
                }, new BooException() {
                    // Failures here are neither retried nor reported.
                    @Override
                    protected void handleException(Throwable e) {
                    }
                }));
    }


    /**
     * 佳信鉴权
     *
     */
    public void getAuthIMInit() {
        // Calls the IM init endpoint, and a successful result is only logged.
        mUserService = new UserService();
        CompositeDisposable mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(mUserService.getUserApi()
                .getImInit()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseRes>() {
                    @Override
                    public void accept(BaseRes res) throws Exception {
                        LOGUtils.LOGE("getAuthIMInit===" + "请求成功");
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        // Retries by calling itself. On the first run, failures that raise the
                        // counter to 1 and 2 retry, while reaching 3 stops, for three attempts in
                        // all. Any later failure pushes the counter past 3, so it never retries
                        // again.
                        errorInitCount++;
                        if (errorInitCount < 3) {
                            getAuthIMInit();
                        }
                    }
                }));
    }


    /**
     * 显示学校好友
     *
     * @param mSchoolBeanInfo id
     */
    private void showSchoolFriendAll(final List<String> mSchoolBeanInfo) {
        // The collected ids are copied into an array for the batch request.
        final String[] schoolfriendInfos = new String[mSchoolBeanInfo.size()];
        mSchoolBeanInfo.toArray(schoolfriendInfos);
        // Uses mUserService, which must already be set, as getSuggestionList does before calling
        // here.
        new CompositeDisposable().add(mUserService.getUserApi()
                .getUserSchoolBooid(schoolfriendInfos)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SchoolFriendInfo>() {
                    @Override
                    public void accept(SchoolFriendInfo info) throws Exception {
                        // Each returned entry updates the stored row with the matching Boo id. A
                        // null or empty response sends no broadcast.
                        if (info != null && (info.getData().size() > 0)) {
                            LOGUtils.LOGE("  获取 school  data 的详情 " + GsonUtil.get().toJson(info));
                            for (int i = 0; i < info.getData().size(); i++) {
                                BoomDBManager.getInstance(BooMojiApplication.getAppContext()).updateFriendSchool(info.getData().get(i).getBooid(), info.getData().get(i));
                            }
                            // The suggestion strips reload the stored suggestions.
                            BooMojiApplication.getAppContext().sendBroadcast(new Intent("action_suggestions_uploaded_toload"));
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        // Retries with the same id list. errorCount is shared with every earlier
                        // call of this method.
                        errorCount++;
                        if (errorCount < 3) {
                            showSchoolFriendAll(mSchoolBeanInfo);
                        }
                    }
                }));
    }

    /**
     * Copies the school-friend detail fields into a new FriendsSchoolBean one to one. Type and
     * count are left unset.
     */
    private FriendsSchoolBean school2InviteMessage(SchoolFriendInfo.DataBean dataBean) {
        FriendsSchoolBean mFriendsSchoolBean = new FriendsSchoolBean();
        mFriendsSchoolBean.setAvatar(dataBean.getAvatar());
        mFriendsSchoolBean.setBooid(dataBean.getBooid());
        mFriendsSchoolBean.setNewSchoolName(dataBean.getNewSchoolName());
        mFriendsSchoolBean.setNewSchooleId(dataBean.getNewSchooleId());
        mFriendsSchoolBean.setNewSchoolGrandYear(dataBean.getNewSchoolGrandYear());
        mFriendsSchoolBean.setUsername(dataBean.getUsername());
        mFriendsSchoolBean.setNickname(dataBean.getNickname());
        mFriendsSchoolBean.setInMyContacts(dataBean.isInMyContacts());
        mFriendsSchoolBean.setBeInContacts(dataBean.isBeInContacts());
        return mFriendsSchoolBean;
    }

    /**
     * Fetches the profile on the io scheduler and decrypts its data string. It then stores the
     * nickname and friend limit in preferences on the main thread.
     */
    public void getUserProfile() {
        mUserService = new UserService();
        compositeDisposable.add(mUserService.getUserApi()
                .getPfofile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseRes>() {
                    @Override
                    public void accept(BaseRes res) throws Exception {
                        LOGUtils.LOGE("  /profile   " + res);
                        if (res != null) {
                            String key = "PROFILE_AES_KEY_PLACEHOLDER";
                            String data = res.getData();
                            data = KeyAes.decode(key, data);
                            LOGUtils.LOGE("解密后  /profile   " + data);
                            ProfileRes profileRes = JSONUtils.fromJson(data, ProfileRes.class);
                            profileRes.getPhone();
                            String max_friend_count = profileRes.getMax_friend_count();// 上限
                            String nickname = profileRes.getNickname();
                            profileRes.getSex();


                            PreferenceManager.getInstance().setRegisterNickname(nickname);
                            // max_friend_count must be a decimal integer string. Otherwise
                            // parseInt throws inside the consumer, after the nickname has already
                            // been saved.
                            int  maxfriend = Integer.parseInt(max_friend_count);
                            PreferenceManager.getInstance().setMaxFriendCount(maxfriend);
                        }
                    }
                }, new BooException() {
                    // Failures here are neither retried nor reported.
                    @Override
                    protected void handleException(Throwable e) {
                    }
                }));
    }


    /**
     * Replaces any previous listener, since only one is held. Passing null silences every
     * callback.
     */
    public void setEventListener(UserManagerListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    /**
     * Callbacks this manager fires. Those reached directly from getMojiUserInfo's consumer run on
     * the single-scheduler thread.
     */
    public interface UserManagerListener {
        void notifyUnityWithNullListener();

        void notifyUserInfoChange();

        void notifyUpdataUserAvatar(String iconUrl);

        void notifyUnityWithHomeJsonListener(String json);

        /**
         * Called once per extracted .json file, so it can fire several times for one download.
         */
        void notifyUnityWithJsonListener(File file);

        void notifyUnityConnectFailed();

        void logOutListener();
    }

}
