/*
 * Fetches avatar info for the signed-in user or a friend through the friend API, downloads and
 * unzips the avatar package into a per-user directory, and hands the unpacked json paths to the
 * view. A 200 response with a non-empty avatar_3d_url leads to the download path, 401 triggers
 * re-authentication, and other codes or errors show a network error. For the user's own avatar,
 * the last seen URL is kept in local data, and a changed URL wipes cached GIFs, pictures, friend
 * files and stickers before downloading again. When the response carries a Base64 home config,
 * writeHomeJson resolves each wall, floor and sticker resource to a local zip through the
 * ObjectBox cache, downloading missing ones, and passes the rewritten json to the view. All
 * requests share one CompositeDisposable that stop() clears.
 */
package com.telmetia.boomoji.Friends.friendhome;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.Friends.service.request.UserinfoReq;
import com.telmetia.boomoji.Friends.service.response.ShowRes;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.home.homeunity.model.HomeResItemModel;
import com.telmetia.boomoji.home.homeunity.model.HomeResItemModel_;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.LogOutUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.utils.fileutils.ZipUtils;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsUnityInfoPresenter extends FriendsUnityInfoContract.Presenter {
    /**
     * Both boxes are opened once, when the class loads, from the application's BoxStore. The first
     * caches home resources by resName with their local zip path; the second holds stickers, which
     * deletOldInfo empties.
     */
    private static final Box<HomeResItemModel> boomojiPhotoItemBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResItemModel.class);
    private static final Box<StickerModel> stickerBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StickerModel.class);

    private final FriendsUnityInfoContract.View view;

    /**
     * Holds every request subscription so stop() can dispose them together; clear() leaves it
     * usable, so later requests can still be added.
     */
    private CompositeDisposable compositeDisposable;
    //Service
    private FriendService friendService;
    /**
     * Only getBoomojiUserJson writes this field; the other two requests parse into local
     * variables.
     */
    private ShowRes showRes = null;

    public FriendsUnityInfoPresenter(FriendsUnityInfoContract.View view) {
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        friendService = new FriendService();
    }

    /**
     * Requests run with subscribeOn(Schedulers.io()) and no observeOn, so the parse, the blocking
     * download and every view callback run on an io thread.
     */
    @Override
    public void getSelfBoomojiInfo(final String booid) {
        UserinfoReq userinfoReq = new UserinfoReq();
        userinfoReq.setBooid(booid);
        compositeDisposable.add(friendService.getFriendApi().boomojiUserinfo(userinfoReq).subscribeOn(Schedulers.io()).subscribe(
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        LOGUtils.LOGE("#############FriendsPresenter#############获取通讯录中是boomoji用户的信息=" + s);
                        final ShowRes showRes = JSONUtils.fromJson(s, ShowRes.class);
                        if (showRes.getCode() == 200) {
                            // A missing moji or an empty avatar URL means the user has no avatar,
                            // which goes to showNoBooMojiView instead of any download.
                            if (showRes.getData().getMoji() != null && showRes.getData().getMoji().getAvatar_3d_url() != null && !showRes.getData().getMoji().getAvatar_3d_url().equals("")) {
                                // The icon is shown and cached under USERAVART only when present;
                                // its absence does not stop the json handling below.
                                if (!TextUtil.isNull(showRes.getData().getMoji().getIcon())) {
                                    view.showUserAvart(showRes.getData().getMoji().getIcon());
                                    BooMojiApplication.getLocalData().setString(Constant.USERAVART, showRes.getData().getMoji().getIcon());
                                }
                                // The key is the registered booid itself, and the value is the
                                // last avatar URL seen for this user; the code treats an empty
                                // value as no earlier record.
                                String oldUserInfo = BooMojiApplication.getLocalData().getString(PreferenceManager.getInstance().getRegisterBooId());
                                LOGUtils.LOGE("#############FriendsPresenteruser详情=oldUserInfo：" + oldUserInfo);
                                LOGUtils.LOGE("#############FriendsPresenteruser详情=newUserInfo：" + showRes.getData().getMoji().getAvatar_3d_url());
                                // Example: stored "" takes the else branch and reuses the saved
                                // json; stored A with new A also reuses it; stored A with new B
                                // wipes and re-downloads. deletOldInfo must run before
                                // downLoadUserJson, or the wipe would remove the freshly unpacked
                                // files.
                                if (!oldUserInfo.equalsIgnoreCase("") && !oldUserInfo.equalsIgnoreCase(showRes.getData().getMoji().getAvatar_3d_url())) {
                                    LOGUtils.LOGE("#############user详情=账号信息改变");
                                    deletOldInfo();
                                    downLoadUserJson(showRes, booid);
                                    BooMojiApplication.getLocalData().setString(PreferenceManager.getInstance().getRegisterBooId(), showRes.getData().getMoji().getAvatar_3d_url());
                                } else {
                                    BooMojiApplication.getLocalData().setString(PreferenceManager.getInstance().getRegisterBooId(), showRes.getData().getMoji().getAvatar_3d_url());
                                    // Reads the json path that downLoadUserJson saved for the
                                    // user's own avatar; if that file is gone, the else branch
                                    // below downloads the package again.
                                    String lastUserJsonPath = BooMojiApplication.getLocalData().getString(Constant.USERSELFJSONPATH);
                                    LOGUtils.LOGE("#############FriendsPresenteruser详情=UserInfo nochange：" + lastUserJsonPath);
                                    File userjsonFile = new File(lastUserJsonPath);
                                    if (userjsonFile.exists()) {
                                        //账号未变，沿用已保存的用户json
                                        view.notifyuserjson(showRes, lastUserJsonPath);
                                        // The view receives the user json first and then, once the
                                        // home config is resolved, a second message; with no home
                                        // config that second message carries "".
                                        String home_json = "";
                                        if (!TextUtil.isNull(showRes.getData().getMoji().getHome()))
                                            home_json = showRes.getData().getMoji().getHome();
                                        if (!home_json.equalsIgnoreCase("")) {
                                            writeHomeJson(showRes, lastUserJsonPath, home_json);

                                        } else
                                            //只发送单条消息
                                            view.notifyUserJsonAndHomeJson(showRes, lastUserJsonPath, "");
                                    } else
                                        //文件不存在重新下载
                                        downLoadUserJson(showRes, booid);
                                }

                            } else
                                view.showNoBooMojiView();

                        } else if (showRes.getCode() == 401) {
                            // On 401 the view gets no callback here; re-authentication is left to
                            // LogOutUtils.getAuth.
                            LogOutUtils logOutUtils = new LogOutUtils();
                            logOutUtils.getAuth();
                        } else {
                            // Any other response code is shown as a network error.
                            view.showNetErro();
                            Log.e("----", "#############user详情=请求超时22222");
                        }

                    }

                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        // Request failures, and exceptions thrown in accept, are routed to this
                        // handler and shown as a network error.
                        view.showNetErro();
                        Log.e("----", "#############user详情=请求超时3333" + e.getMessage());
                    }

                }));

    }

    /**
     * Works like getSelfBoomojiInfo, but the stored avatar URL is keyed by the friend's booid, and
     * the user's own caches are not touched.
     */
    @Override
    public void getFriendsBoomojiInfo(final String friendBooId) {
        UserinfoReq userinfoReq = new UserinfoReq();
        userinfoReq.setBooid(friendBooId);
        compositeDisposable.add(friendService.getFriendApi().boomojiUserinfo(userinfoReq).subscribeOn(Schedulers.io()).subscribe(
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        LOGUtils.LOGE("#############FriendsPresenter#############获取通讯录中是boomoji用户的信息=" + s);
                        final ShowRes showRes = JSONUtils.fromJson(s, ShowRes.class);
                        if (showRes.getCode() == 200) {
                            if (showRes.getData().getMoji() != null && showRes.getData().getMoji().getAvatar_3d_url() != null && !showRes.getData().getMoji().getAvatar_3d_url().equals("")) {
                                // The friend's json is downloaded on every call, even when the
                                // avatar URL is unchanged. The change check below runs first, so
                                // the friend directory is cleared before the new files are
                                // unpacked into the path built from selfBooId and friendBooId.
                                final String oldFriendInfo = BooMojiApplication.getLocalData().getString(friendBooId);
                                    // Example: stored "" (never seen) counts as a change, so the
                                    // friend directory is deleted on a first visit too; stored A
                                    // with new B deletes and stores B; stored A with new A skips
                                    // the delete.
                                    if (oldFriendInfo.equalsIgnoreCase("") ||
                                            !oldFriendInfo.equalsIgnoreCase(showRes.getData().getMoji().getAvatar_3d_url())) {
                                        LogUtil.e("#############FriendsPresenter#############获取通讯录中是boomoji用户的信息=","-----freindInfo--- change");
                                        //用户信息改变
                                        BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).deleteOneFriendDirectory(friendBooId);
                                        BooMojiApplication.getLocalData().setString(friendBooId, showRes.getData().getMoji().getAvatar_3d_url());
                                    }
                                // friendBooId differs from the registered id, so downLoadUserJson
                                // unpacks into userInfoPath + selfBooId + "/" + friendBooId.
                                downLoadUserJson(showRes, friendBooId);
                                } else
                                    view.showNoBooMojiView();

                        } else if (showRes.getCode() == 401) {
                            LogOutUtils logOutUtils = new LogOutUtils();
                            logOutUtils.getAuth();
                        } else {
                            view.showNetErro();
                            Log.e("----", "#############user详情=请求超时44444");
                        }
                    }

                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        view.showNetErro();
                        Log.e("----", "#############user详情=请求超时5555");
                    }

                }));

    }


    public void getBoomojiUserJson(final String booid) {
        UserinfoReq userinfoReq = new UserinfoReq();
        userinfoReq.setBooid(booid);
        compositeDisposable.add(friendService.getFriendApi().boomojiUserinfo(userinfoReq).subscribeOn(Schedulers.io()).subscribe(
                new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        LOGUtils.LOGE("#############FriendsPresenter#############获取通讯录中是boomoji用户的信息=" + s);
                        showRes = JSONUtils.fromJson(s, ShowRes.class);
                        if (showRes.getCode() == 200) {
                            // Like the other two requests, this check tests the avatar URL for
                            // null before calling equals.
                            if (showRes.getData().getMoji() != null && showRes.getData().getMoji().getAvatar_3d_url() != null && !showRes.getData().getMoji().getAvatar_3d_url().equals("")) {

                                // downLoadUserJsonnew picks the self directory when booid is
                                // empty, rather than when it equals the registered id.
                                downLoadUserJsonnew(showRes, booid);

                            }

                        } else {
                             showRes.getCode();
                        }
                    }

                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {

                    }

                }));

    }

    @Override
    public void stop() {
        compositeDisposable.clear();
    }
    /**
     * download user json
     */
    @SuppressLint("DefaultLocale")
    private void downLoadUserJson(final ShowRes showRes, final String otherBooId) {
        // The target directory is derived from the two ids. Example: self "s1" with other "s1"
        // gives userInfoPath + "s1"; self "s1" with other "f9" gives userInfoPath + "s1/f9".
        String selfBooId = PreferenceManager.getInstance().getRegisterBooId();
        String home_json = "";
        // home_json stays "" unless TextUtil.isNull rejects the home field, and "" later selects
        // the single-message branch.
        String download_avatar = showRes.getData().getMoji().getAvatar_3d_url();
        if (!TextUtil.isNull(showRes.getData().getMoji().getHome()))
            home_json = showRes.getData().getMoji().getHome();

        String usZipPath = "";

        BoomojiDownloadUtil boomojiDownloadUtil = new BoomojiDownloadUtil();
        LOGUtils.LOGE("#############FriendsPresenter#############获取通讯录中是boomoji用户的信息=-下载链接：" + download_avatar);
                // The download runs synchronously and returns the local zip path, or null on
                // failure. The destination is a files folder under external storage, and
                // AppUtil.getGoogleVersion chooses between two package-named folders.
                usZipPath = boomojiDownloadUtil.download(download_avatar, AppUtil.getGoogleVersion(BooMojiApplication.getAppContext()) ? Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomoji/files/" : Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomojicn/files/");
        String userDirPath = "";
        if (otherBooId.equals(selfBooId)) {
            userDirPath = BundlePathManager.userInfoPath + selfBooId;
        } else {
            userDirPath = BundlePathManager.userInfoPath + selfBooId + "/" + otherBooId;
        }
        // A null path means the download failed, which is shown as a network error.
        if (usZipPath != null) {
            LOGUtils.LOGE("#############FriendsPresenter#############获取通讯录中是boomoji用户的信息=--下载成功："+ usZipPath);
            try {
                    // After unzipping, every entry in the directory is listed, including files
                    // left by earlier unpacks. Each .json entry sends its own notifyuserjson and
                    // home-json messages, so two json files produce two pairs of messages.
                    ZipUtils.upZipFile(new File(usZipPath), userDirPath);
                    File file = new File(userDirPath);
                    File[] tempList = file.listFiles();
                                        for (int i = 0; i < tempList.length; i++) {
                        String usJsoPath = tempList[i].getAbsolutePath();
                        LOGUtils.LOGE("#############FriendsPresenter#############获取通讯录中是boomoji用户的信息=--解压成功："+ usJsoPath);
                        if (usJsoPath.endsWith(".json")) {
                            view.notifyuserjson(showRes, usJsoPath);
                            // The path is stored under USERSELFJSONPATH only when the user's own
                            // json is downloaded. getSelfBoomojiInfo later reads this key to decide
                            // whether the user json still exists.
                            if (otherBooId.equals(selfBooId))
                                BooMojiApplication.getLocalData().setString(Constant.USERSELFJSONPATH, usJsoPath);
                            //获取用户json成功
                            if (!home_json.equalsIgnoreCase(""))
                                writeHomeJson(showRes, usJsoPath, home_json);
                            else {
                                // The empty string tells the view there is no home config for this
                                // user.
                                view.notifyUserJsonAndHomeJson(showRes, usJsoPath, "");
                            }
                        }
                    }
            } catch (IOException e) {
                 // An IOException while unzipping is reported to the view as a network error.
                 e.printStackTrace();
                 view.showNetErro();
            }
        } else {
            view.showNetErro();
            Log.e("----", "#############user详情=请求超时111111");
        }


    }

    /**
     * download user json
     */
    private void downLoadUserJsonnew(final ShowRes showRes, final String otherBooId) {
        // Uses the same download and unzip steps as downLoadUserJson, but it sends only
        // notifyuserjson, never stores USERSELFJSONPATH, never resolves home json, and reports no
        // failure to the view.
        String selfBooId = PreferenceManager.getInstance().getRegisterBooId();
        String home_json = "";
        String download_avatar = showRes.getData().getMoji().getAvatar_3d_url();
        if (!TextUtil.isNull(showRes.getData().getMoji().getHome()))
            home_json = showRes.getData().getMoji().getHome();

        String usZipPath = "";

        BoomojiDownloadUtil boomojiDownloadUtil = new BoomojiDownloadUtil();
        LOGUtils.LOGE("#############FriendsPresenter#############获取通讯录中是boomoji用户的信息=-下载链接：" + download_avatar);
        usZipPath = boomojiDownloadUtil.download(download_avatar, AppUtil.getGoogleVersion(BooMojiApplication.getAppContext()) ? Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomoji/files/" : Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomojicn/files/");
        String userDirPath = "";
        // Example: with self "s1", otherBooId "" gives userInfoPath + "s1", and "f9" gives
        // userInfoPath + "s1/f9".
        if (otherBooId.equals("")) {
            userDirPath = BundlePathManager.userInfoPath + selfBooId;
        } else {
            userDirPath = BundlePathManager.userInfoPath + selfBooId + "/" + otherBooId;
        }
        if (usZipPath != null) {
            LOGUtils.LOGE("#############FriendsPresenter#############获取通讯录中是boomoji用户的信息=--下载成功："+ usZipPath);
            try {
                ZipUtils.upZipFile(new File(usZipPath), userDirPath);
                File file = new File(userDirPath);
                File[] tempList = file.listFiles();
                // Every .json entry in the directory, whether unpacked now or earlier, is reported
                // to the view.
                for (int i = 0; i < tempList.length; i++) {
                    String usJsoPath = tempList[i].getAbsolutePath();
                    LOGUtils.LOGE("#############FriendsPresenter#############获取通讯录中是boomoji用户的信息=--解压成功："+ usJsoPath);

                    if (usJsoPath.endsWith(".json"))
                        view.notifyuserjson(showRes, usJsoPath);
                    }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * write home json
     *
     * @param showRes   showRes
     * @param usJsoPath usJsoPath
     * @param home_json home_json
     */
    private void writeHomeJson(ShowRes showRes, String usJsoPath, String home_json) {
        // home_json is UTF-8 JSON encoded with Base64 using NO_WRAP.
        byte[] json_data = Base64.decode(home_json, Base64.NO_WRAP);
        String json_result = "";
        try {
            // Every Java platform must support UTF-8, so this catch is not reached for that
            // charset.
            json_result = new String(json_data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LOGUtils.LOGE("#############FriendsPresenter home json:"+ json_result);
        try {
            // getString throws JSONException when any of the five keys read below is missing,
            // which ends the rewrite, and the view then gets no home message.
            JSONObject json = new JSONObject(json_result);
            //放背景
            String home_wall = json.getString("home_wall");
            String home_wall_url = json.getString("home_wall_url");
            // Both the literal string "null", which getString returns for a JSON null on Android,
            // and an empty string mean there is no wall resource, so the URL is left as it is.
            if (!"null".equalsIgnoreCase(home_wall) && !"".equalsIgnoreCase(home_wall)) {
                // The URL is replaced with a local zip path. An uncached resource gives "", and a
                // failed download gives null, and org.json's put with a null value removes the
                // key.
                home_wall_url = checkBundleAndWriteJson(home_wall);
                json.put("home_wall_url", home_wall_url);
            }
            //放地板
            String home_floor = json.getString("home_floor");
            String home_floor_url = json.getString("home_floor_url");
            if (!"null".equalsIgnoreCase(home_floor) && !"".equalsIgnoreCase(home_floor)) {
                home_floor_url = checkBundleAndWriteJson(home_floor);
                json.put("home_floor_url", home_floor_url);

            }
            //放贴纸
            String resJSON_array = json.getString("sticker_config");
            if (!"null".equalsIgnoreCase(resJSON_array) && !"".equalsIgnoreCase(resJSON_array)) {
                JSONArray jsonArray = new JSONArray(resJSON_array);
                LogUtil.e("#############FriendsPresenters:" +jsonArray.length());

                if (jsonArray.length() > 0) {

                    for (int i = 0; i < jsonArray.length(); i++) {

                        // Each element with a usable res gets res_url set to its local zip path,
                        // while other elements are left as they are; put(i, ...) stores the same
                        // object at the same index.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String res = jsonObject.getString("res");
                        if (!"null".equalsIgnoreCase(res) && !"".equalsIgnoreCase(res)) {
                            res = checkBundleAndWriteJson(res);
                            jsonObject.put("res_url", res);
                            jsonArray.put(i, jsonObject);
                        }
                    }

                }
                json.put("sticker_config", jsonArray);

            }
            LogUtil.e("#############FriendsPresenterhome res   json:"+ json.toString());
            // The view gets one message with the whole rewritten config; a JSONException above
            // skips it.
            view.notifyUserJsonAndHomeJson(showRes, usJsoPath, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * check bundle, download it if needed
     *
     * @param resName resName
     */
    private String checkBundleAndWriteJson(final String resName) {

        // A one-element array holds the result; it is only read inside this method.
        final String[] firstSequence = {""};
        //下载或使用已经下载的数据
        Query<HomeResItemModel> query = boomojiPhotoItemBox.query().equal(HomeResItemModel_.resName, resName).build();
        HomeResItemModel item = query.findFirst();
        query.close();

        // Example cases: no item gives ""; a recorded zip path whose file exists is returned
        // without a download; an empty path or a missing file triggers downloadSticker, which
        // returns the new path or null.
        if (item != null){
            String localZipPath = item.getLocalZipPath();
            if (localZipPath != null && !"".equalsIgnoreCase(localZipPath)) {
                File resZipFile = new File(localZipPath);
                if (resZipFile.exists()) {
                    //已经下载成功
                    firstSequence[0] = localZipPath;
                    return firstSequence[0];
                } else {
                    // 需要重新下载
                    firstSequence[0] = downloadSticker(item);
                    return firstSequence[0];
                }
            } else {
                //数据未下载
                firstSequence[0] = downloadSticker(item);
                return firstSequence[0];
            }
        } else{
            LogUtil.e("#############FriendsPresen 数据为空----------------");
        }

        return "";
    }

    /**
     * download sticker
     *
     * @param resItemModel resItemModel
     * @return string
     */
    private String downloadSticker(final HomeResItemModel resItemModel) {
        // Downloads into the home resource picture path plus "/download/", and it blocks until the
        // download finishes or fails.
        BoomojiDownloadUtil boomojiDownloadUtil = new BoomojiDownloadUtil();
        LogUtil.e("#############FriendsPresenter mPicList" + resItemModel.getResName() + " 开始下载");
        String homeBgPath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getHomeresPicPath();
        String firstSequence = homeBgPath + "/download/";
        Logger.d("#############FriendsPresenter mPicList" + resItemModel.getDownloadUrl() + " 开始下载");
        final String downloadPath = boomojiDownloadUtil.download(resItemModel.getDownloadUrl(), firstSequence);
        // Only a successful download is saved: status becomes 1, all three path fields get the zip
        // path, and put updates the item so that the next checkBundleAndWriteJson call finds the
        // file.
        if (downloadPath != null) {
            LogUtil.e("#############FriendsPresenter mPicList" + resItemModel.getResName() + " 下载成功");
            //保存数据
            resItemModel.setStatus(1);
            resItemModel.setLocalPath(downloadPath);
            resItemModel.setFirstSequencePath(downloadPath);
            resItemModel.setLocalZipPath(downloadPath);
            boomojiPhotoItemBox.put(resItemModel);
        }
        // null is returned on failure and reaches the caller unchanged.
        return downloadPath;
    }

    /**
     * delet old info
     */
    private void deletOldInfo() {
        // Runs only when the user's own avatar URL has changed, and before the new package is
        // downloaded. It deletes GIFs, pictures, friend directories and photo booth images, and
        // resets the stored GIF, chat, download and code-GIF paths to "".
        LOGUtils.LOGE("#############FriendsPresenter user delete old info");
        //删除本地用户GIF信息
        BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).deleteGif();
        // 删除本地用户图片资源
        BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).deletePic();
        //  删除覆盖动画表情
        UserSaveLoginState.updateBoomojiGifPath(BooMojiApplication.getAppContext(), "");
        UserSaveLoginState.updateBooChatPath(BooMojiApplication.getAppContext(), "");
        UserSaveLoginState.updateBoomojiDownLoad(BooMojiApplication.getAppContext(), "");
        UserSaveLoginState.updateBooCodeGif(BooMojiApplication.getAppContext(), "");

        // 删除本地朋友图片
        BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).deleteFriendsDirectory();
        //删除照相馆图片
        BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).deletePhotoBoothPic();
        //删除表情文件
        StickerProviderDelegate stickerProviderDelegate = new StickerProviderDelegate();
        // The sticker GIF files are deleted first, and then every StickerModel row is removed, so
        // no row keeps pointing at a deleted file.
        stickerProviderDelegate.deleteStickerGifs(BooMojiApplication.getAppContext());
        // removeAll empties the whole sticker box, not only rows that belong to one user.
        stickerBox.removeAll();

    }
}
