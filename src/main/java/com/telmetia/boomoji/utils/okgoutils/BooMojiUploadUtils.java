/*
 * Uploads the user's avatar image, GIF or zipped character JSON to the server, then reports the
 * returned URL to a profile endpoint. It also refreshes the access token at most once a day and
 * deletes cached GIF, MP4 and profile JSON files. Each upload method computes an MD5 first, then
 * starts a plain thread that does the blocking UploadUtil call and reads the URL from the
 * response's "data" object. That thread wraps the URL in a JSON body and passes it to
 * upLoadAvaProfile, which posts it through MyHttpUtils with a "Bearer " token. The two Rx
 * file-deletion tasks register their subscriptions in a shared, lazily created CompositeDisposable
 * that dispose() tears down.
 */
package com.telmetia.boomoji.utils.okgoutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.activity.PreRegisterActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.app.networkcontroller.LogoutBus;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.manager.fabricmanage.FabricManagement;
import com.telmetia.boomoji.user.usermodel.CharacterJsonModel;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.telmetia.boomoji.utils.fileutils.DigestUtils;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.fileutils.ZipUtils;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.google.gson.Gson;
import com.lzy.okgo.request.BaseRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BooMojiUploadUtils {

    private static final String TAG = "BooMojiUploadUtils";
    /**
     * Kept as given and used to build MyHttpUtils, to start PreRegisterActivity and to get the
     * FabricManagement instance.
     */
    private Context context;

    /**
     * Only written by addCharacterFabricEvent, which overwrites it on each call; nothing else in
     * this class reads it.
     */
    private CharacterJsonModel characterJsonModel;
    /**
     * Stays null until the first addDisposable call creates it.
     */
    private CompositeDisposable compositeDisposable;

    public BooMojiUploadUtils(Context context) {
        this.context = context;
    }

    /**
     * 上传头像图片
     *
     * @param gifInfo
     */
    public void upLoadAvaToBoo(String gifInfo) {

        // gifInfo is a file path. The MD5 is computed here on the caller's thread; if it throws an
        // IOException, the catch below only prints it and no upload thread starts.
        try {
            final String md5 = DigestUtils.getFileMD5String(new File(gifInfo));
            // The upload, response parsing and profile post all run on a new thread, so this
            // method returns at once and reports no result to the caller.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    final File file = new File(gifInfo);
                    // A missing or zero-length file is only logged, and nothing is sent.
                    if (file.exists() && file.length() > 0) {
                        Log.e("BOOUPload", "文件存在");
                        // A null return means there is no response text to parse, so the flow
                        // stops silently.
                        String uploadGif = UploadUtil.uploadGifFile(file, Constant.Uri_Upload_Avatar, md5);
                        Log.e("BOOUPload", "上传 uploadGif 完成---------- " + uploadGif);
                        if (uploadGif != null) {
                            //解析上传成功后的avartUrl
                            JSONObject jsonObject = null;
                            String data = "";
                            try {
                                jsonObject = new JSONObject(uploadGif);
                                // If "data" is absent or JSON null, data stays empty and new
                                // JSONObject("") below throws JSONException. That exception is
                                // caught and printed, and the flow ends; a missing avatarUrl ends
                                // it the same way.
                                if (!jsonObject.isNull("data")) {
                                    data = jsonObject.getString("data");
                                }
                                String avartUrl = new JSONObject(data).getString("avatarUrl");
                                if (!avartUrl.equals("")) {

                                    Log.e(TAG, "avartUrl = :" + avartUrl);
                                    // The URL is wrapped twice. First {"icon": url} is encrypted
                                    // with KeyAes.encode, then that cipher text becomes the value
                                    // of "data" in the body that is posted.
                                    Map<String, String> avaParams = new HashMap<>();
                                    avaParams.put("icon", avartUrl);
                                    JSONObject avaJson = new JSONObject(avaParams);
                                    String iconJson = KeyAes.encode(Constant.AES256KEY, avaJson.toString());

                                    Map<String, String> iconParams = new HashMap<>();
                                    iconParams.put("data", iconJson);
                                    JSONObject jsonObjectIcon = new JSONObject(iconParams);
                                    // The file path is passed as the flag, so for a non-empty path
                                    // a 401 reply to the post triggers logout.
                                    upLoadAvaProfile(jsonObjectIcon, gifInfo);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        Log.e("BOOUPload", "文件不存在");
                    }

                }
            }).start();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 上传更换头像的情况
     *
     * @param gifInfo
     */
    public void upLoadAvaToBoo(String type, String gifInfo) {

        // Same flow as the one-argument overload, except for how the URL is sent. It goes under
        // the caller-chosen key type, with no KeyAes encryption and no "data" wrapper.
        try {
            final String md5 = DigestUtils.getFileMD5String(new File(gifInfo));
            new Thread(new Runnable() {
                @Override
                public void run() {

                    final File file = new File(gifInfo);
                    if (file.exists() && file.length() > 0) {
                        Log.e("BOOUPload", "文件存在");
                        String uploadGif = UploadUtil.uploadGifFile(file, Constant.Uri_Upload_Avatar, md5);
                        Log.e("BOOUPload", "上传 uploadGif 完成---------- " + uploadGif);
                        if (uploadGif != null) {
                            //解析上传成功后的avartUrl
                            JSONObject jsonObject = null;
                            String data = "";
                            try {
                                jsonObject = new JSONObject(uploadGif);
                                if (!jsonObject.isNull("data")) {
                                    data = jsonObject.getString("data");
                                }
                                String avartUrl = new JSONObject(data).getString("avatarUrl");
                                if (!avartUrl.equals("")) {

                                    Log.e(TAG, "avartUrl = :" + avartUrl);
                                    Map<String, String> avaParams = new HashMap<>();
                                    // For example, type "icon" and URL U post {"icon": U} as plain
                                    // JSON.
                                    avaParams.put(type, avartUrl);
                                    JSONObject avaJson = new JSONObject(avaParams);
                                    upLoadAvaProfile(avaJson, gifInfo);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        Log.e("BOOUPload", "文件不存在");
                    }

                }
            }).start();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 上传gif
     *
     * @param gifInfo
     */
    public void upLoadGifToBoo(String gifInfo) {

        // Differs from the first avatar upload only in calling UploadUtil.uploadAvatarFile instead
        // of uploadGifFile. The endpoint, the response parsing and the encrypted {"data": ...}
        // body are the same.
        try {
            final String md5 = DigestUtils.getFileMD5String(new File(gifInfo));
            new Thread(new Runnable() {
                @Override
                public void run() {

                    final File file = new File(gifInfo);
                    if (file.exists() && file.length() > 0) {
                        Log.e("BOOUPload", "文件存在");
                        String uploadGif = UploadUtil.uploadAvatarFile(file, Constant.Uri_Upload_Avatar, md5);

                        Log.e("BOOUPload", "上传 uploadGif 完成---------- " + uploadGif);
                        if (uploadGif != null) {
                            //解析上传成功后的avartUrl
                            JSONObject jsonObject = null;
                            String data = "";
                            try {
                                jsonObject = new JSONObject(uploadGif);
                                if (!jsonObject.isNull("data")) {
                                    data = jsonObject.getString("data");
                                }
                                String avartUrl = new JSONObject(data).getString("avatarUrl");
                                if (!avartUrl.equals("")) {

                                    Log.e(TAG, "avartUrl = :" + avartUrl);
                                    Map<String, String> avaParams = new HashMap<>();
                                    avaParams.put("icon", avartUrl);
                                    JSONObject avaJson = new JSONObject(avaParams);
                                    String iconJson = KeyAes.encode(Constant.AES256KEY, avaJson.toString());

                                    Map<String, String> iconParams = new HashMap<>();
                                    iconParams.put("data", iconJson);
                                    JSONObject jsonObjectIcon = new JSONObject(iconParams);
                                    upLoadAvaProfile(jsonObjectIcon, gifInfo);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        Log.e("BOOUPload", "文件不存在");
                    }

                }
            }).start();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 上传压缩文件
     */
    public void upLoadFileToBoo() {

        //获取路径上压缩的文件对象
        String booId = PreferenceManager.getInstance().getRegisterBooId();
        // For example, a stored booId of "42" gives userInfoPath + "42/Character.json".
        String jsonPath = BundlePathManager.userInfoPath + booId + "/" + "Character.json";
        final File jsonInfo = new File(jsonPath);
        // If this JSON is missing or empty, the method returns without logging anything.
        if (jsonInfo.exists() && jsonInfo.length() > 0) {
            Log.e(TAG, jsonInfo.getName());
            Collection<File> files = new ArrayList<>();
            files.add(jsonInfo);
            //建一个压缩的zip文件
            String path = "";
            // The zip is written to the external app files directory; which of the two directory
            // names is used depends on AppUtil.getGoogleVersion.
            boolean googleVersion = AppUtil.getGoogleVersion(BooMojiApplication.getAppContext());
            if (googleVersion) {
                path = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomoji/files/" + "Character.zip";
            } else {
                path = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomojicn/files/" + "Character.zip";
            }

            final File zipFile = new File(path);
            try {
                // Zipping and hashing run on the caller's thread before the upload thread starts.
                // An IOException from either is printed, and no upload happens.
                ZipUtils.zipFiles(files, zipFile);
                final String md5 = DigestUtils.getFileMD5String(zipFile);
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Checked again on the worker thread; an empty or missing zip is only
                        // logged.
                        if (zipFile.exists() && zipFile.length() > 0) {
                            Log.e("BOOUPload", "文件存在");
                            String uploadFile = UploadUtil.uploadZipFile(zipFile, Constant.Uri_Upload_File, md5);

                            Log.e("BOOUPload", "上传 uploadFile 完成---------- " + uploadFile);

                            if (uploadFile != null) {
                                //解析上传成功的fileUrl
                                JSONObject jsonObject = null;
                                String data = "";
                                try {
                                    jsonObject = new JSONObject(uploadFile);
                                    if (!jsonObject.isNull("data")) {
                                        data = jsonObject.getString("data");
                                    }
                                    // Parsing follows the avatar flow but reads "fileUrl"; a
                                    // missing "data" or "fileUrl" ends in a caught JSONException.
                                    String fileUrl = new JSONObject(data).getString("fileUrl");
                                    if (!fileUrl.equals("")) {
                                        Log.e(TAG, "fileUrl = :" + fileUrl);
                                        Map<String, String> jsonInfoParams = new HashMap<>();
                                        // {"json_str": fileUrl} is encrypted and wrapped in
                                        // {"data": ...} the same way as avatar URLs, then posted
                                        // to the same profile endpoint.
                                        jsonInfoParams.put("json_str", fileUrl);
                                        JSONObject fileJson = new JSONObject(jsonInfoParams);
                                        String fileJsonInfo = KeyAes.encode(Constant.AES256KEY, fileJson.toString());

                                        Map<String, String> jsonParams = new HashMap<>();
                                        jsonParams.put("data", fileJsonInfo);
                                        JSONObject jsonObjectFile = new JSONObject(jsonParams);
                                        // The empty literal flag makes the 401 check in
                                        // upLoadAvaProfile false, so a 401 reply here posts no
                                        // LogoutBus.
                                        upLoadAvaProfile(jsonObjectFile, "");
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            Log.e("BOOUPload", "文件不存在");
                        }
                    }
                }).start();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 上传头像
     */
    private void upLoadAvaProfile(JSONObject jsonObjectIcon, final String flag) {
        // Posts the given body to UPLOAD_MOJI_V2_INFO with a token string of "Bearer " plus the
        // stored access token. flag is only logged and used to decide whether a 401 reply logs the
        // user out.
        Log.e(TAG,"----"+ flag);

        String token = "Bearer "+ PreferenceManager.getInstance().getAccessToken();
        MyHttpUtils httpUtils = new MyHttpUtils(context);
        httpUtils.postJsonWithTokenUtils(Constant.UPLOAD_MOJI_V2_INFO, jsonObjectIcon, token, new MyHttpUtilsInterface() {
            @Override
            public void onStart(BaseRequest request) {

            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                Log.e(TAG, "data=" + data);
                try {
                    JSONObject object = new JSONObject(data);
                    // getInt throws JSONException when "code" is missing or not a number; that
                    // exception is only printed.
                    int upLoadCode = object.getInt("code");
                    Log.e(TAG, "upLoadCode:" + upLoadCode);
                    // Code 200 and every code other than 401 cause no action, and no result is
                    // passed back to the upload methods.
                    if (upLoadCode == 200) {

                    } else if (upLoadCode == 401){
                        // A 401 reply broadcasts LogoutBus on the default EventBus, but only for
                        // uploads that passed a non-empty flag.
                        if (flag != "") {
                            EventBus.getDefault().post(new LogoutBus());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Transport errors are ignored; onError and onAfter do nothing.
            @Override
            public void onError(Call call, Response response, Exception exception) {

            }

            @Override
            public void onAfter(String data, Exception exception) {

            }
        });

    }

    /**
     * 刷新token
     *
     * @param booActivity
     */
    public void refreshToken(Activity booActivity) {

        // The refresh runs only when TimeUtil.isTimeOutOneDay reports that a day has passed since
        // the time stored under KEY_CURRENT_TIME.
        boolean OneDay = TimeUtil.isTimeOutOneDay(BooMojiApplication.getLocalData().getLong(LocalData.KEY_CURRENT_TIME));
        if (OneDay) {
            String accessToken = PreferenceManager.getInstance().getAccessToken();
            String token = "Bearer "+accessToken;
            // With no stored access token, no request is made.
            if (!TextUtils.isEmpty(accessToken)) {
                MyHttpUtils httpUtils = new MyHttpUtils(context);
                // Calls getUtils on REFRESHTOKENURL with an empty parameter string and the Bearer
                // token.
                httpUtils.getUtils(Constant.REFRESHTOKENURL, "", token, new MyHttpUtilsInterface() {
                    @Override
                    public void onStart(BaseRequest request) {

                    }

                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.toString());
                            int code = jsonObject.getInt("code");
                            // On code 200 the "data" field is decrypted with KeyAes.decode, and
                            // the "token" field is read from the decrypted JSON.
                            if (code == 200) {
                                String data1 = jsonObject.getString("data");
                                String decode = KeyAes.decode(Constant.AES256KEY, data1);
                                String token = new JSONObject(decode).getString("token");
                                Log.e(TAG,"token:---refreshed");
                                // The new token is saved under KEY_USE_TOKEN, and the timestamp is
                                // reset so the next refresh waits another full day.
                                BooMojiApplication.getLocalData().setString(LocalData.KEY_USE_TOKEN,token);
                                BooMojiApplication.getLocalData().setLong(LocalData.KEY_CURRENT_TIME, System.currentTimeMillis());
                            } else {
                                // Any other code sends the user to PreRegisterActivity and
                                // finishes the given activity. A JSONException while parsing is
                                // only printed and changes nothing.
                                Intent intent = new Intent(context, PreRegisterActivity.class);
                                context.startActivity(intent);
                                booActivity.finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Network failures are ignored, so the stored timestamp stays old and the next
                    // call tries again.
                    @Override
                    public void onError(Call call, Response response, Exception exception) {

                    }

                    @Override
                    public void onAfter(String data, Exception exception) {

                    }
                });
            }
        }
    }


    /**
     * 删除外部存储中的Character Profile的json文件
     */
    public void deleteCharacterJson() {
        // Targets "Character Profile.json", with a space, in the same external directory choice as
        // the zip. This is a different file from the Character.json that upLoadFileToBoo zips.
        String jsonFile = "";
        boolean googleVersion = AppUtil.getGoogleVersion(BooMojiApplication.getAppContext());
        if (googleVersion) {
            jsonFile = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomoji/files/Character Profile.json";
        } else {
            jsonFile = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomojicn/files/Character Profile.json";

        }

        File file = new File(jsonFile);
        // A zero-length file is left in place because of the length check.
        if (file.exists() && file.length() > 0) {
            file.delete();
        }

    }

    /**
     * 检查外部存储中的Character Profile的json文件是否存在
     */
    public boolean checkCharacterJson() {
        // Unlike deleteCharacterJson, this returns true for a zero-length file too, since only
        // existence is checked.
        String jsonFile = "";
        boolean googleVersion = AppUtil.getGoogleVersion(BooMojiApplication.getAppContext());
        if (googleVersion) {
            jsonFile = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomoji/files/Character Profile.json";
        } else {
            jsonFile = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomojicn/files/Character Profile.json";

        }
        File file = new File(jsonFile);
        return file.exists();
    }


    public void deleteOldGif() {
        // Clears GIFs from the sticker GIF directory on a new thread, with results observed on the
        // main thread.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                File publicGifFile = new File(BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerGifPath());
                // Only two levels are walked: files directly in the root and files directly inside
                // its subdirectories.
                if (publicGifFile.isDirectory()) {
                    File[] listFiles = publicGifFile.listFiles();
                    for (File listFile : listFiles) {
                        // Inside a subdirectory, only names ending in ".gif" are deleted; deeper
                        // directories and other files stay.
                        if (listFile.isDirectory()) {
                            File[] gifDirector = listFile.listFiles();
                            for (File file : gifDirector) {
                                String path = file.getAbsolutePath();
                                if (path.endsWith(".gif")) {
                                    AbFileUtil.deleteFile(path);
                                }
                            }
                        } else {
                            // A plain file at the root is deleted whatever its extension.
                            listFile.delete();
                        }
                    }
                }
                // The emitted 1 only signals completion; the observer ignores it.
                e.onNext(1);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets dispose() cancel a deletion that is
                        // still running.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Integer integer) {
                    }

                    // Any exception thrown during deletion arrives here and is dropped.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 清除disposable
     */
    public void dispose() {
        // Cancels every registered subscription. The field is not reset, so a later addDisposable
        // adds to an already disposed container, which RxJava disposes at once.
        Log.e("---------", "dispose");
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * 添加disposable
     *
     * @param disposable
     */
    public void addDisposable(Disposable disposable) {
        // Created lazily, so dispose() before any Rx task finds null and does nothing.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void addCharacterFabricEvent(String character) {

        // The JSON string is parsed with Gson and kept in characterJsonModel.
        characterJsonModel = new Gson().fromJson(character, CharacterJsonModel.class);
        String sex = characterJsonModel.getSex();
        List<CharacterJsonModel.FeaturesBean> features = characterJsonModel.getFeatures();
        // One addFlurryEvent call is sent per feature, each with the same sex. For example, two
        // features (hair, red) and (eyes, blue) give two calls: (sex, hair, red) and (sex, eyes,
        // blue).
        for (int i = 0; i < features.size(); i++) {
            String key = features.get(i).getKey();
            String value = features.get(i).getValue();
            FabricManagement.getInstance(context).addFlurryEvent(sex, key, value);
        }

    }

    public void deleteOldMp4() {

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // Deletes ".mp4" files from the external app files directory, using the same two
                // directory names as the other paths.
                String path = "";
                boolean googleVersion = AppUtil.getGoogleVersion(BooMojiApplication.getAppContext());
                if (googleVersion) {
                    path = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomoji/files";
                } else {
                    path = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomojicn/files";
                }

                File file = new File(path);
                // Only files directly in this directory are checked; subdirectories are not
                // searched.
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (File file1 : files) {
                        String filePath = file1.getAbsolutePath();
                        Log.e(TAG, "subscribe: path" + filePath);
                        if (filePath.endsWith(".mp4")) {
                            AbFileUtil.deleteFile(filePath);
                        }
                    }
                }
                e.onNext(1);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Observer<Integer>() {
            // There is no observeOn, so these callbacks run on the io scheduler. Each is empty
            // except for registering the subscription for dispose().
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Integer integer) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
