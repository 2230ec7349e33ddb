/*
 * Uploads avatar images and a base64-encoded avatar JSON file to the server, then posts the
 * results as profile data. upLoadGifToBoo and uploadPngFile send a file with its MD5 signature,
 * read "avatarUrl" from the reply's "data" object, and pass it under a key to upLoadAvaProfile.
 * upLoadFileToBoo reads a file's text, base64-encodes it and posts it with a gender value through
 * upLoadProfile. All three public methods run their work on RxJava's io scheduler. Both posting
 * helpers then run synchronously on that io thread with a "Bearer " access-token header, and a
 * reply code of 401 calls LogOutUtils.getAuth().
 */
package com.telmetia.boomoji.discover.sticker.tools;

import android.util.Base64;
import android.util.Log;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.user.utils.LogOutUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.DigestUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.UploadUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CharacterUtil {

    private static final String TAG = "CharacterUtil";

    /**
     * Private, so the class is used only through its static methods.
     */
    private CharacterUtil() {

    }

    /**
     * Runs on the RxJava io scheduler and returns at once; the success callback is empty, and
     * any exception thrown inside, including JSON parse failures, is logged by the error callback.
     */
    public static void upLoadGifToBoo(final String path) {
        // fromCallable defers the work until subscribe is called, and subscribeOn moves it onto an
        // io thread; the empty string the callable returns is discarded by the empty success
        // consumer.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The MD5 is computed before the existence check, so a missing file reaches the
                // digest call first and any exception it throws ends the callable and is logged.
                String signature = DigestUtils.getFileMD5String(new File(path));
                File file = new File(path);
                // A zero-length file is treated the same as a missing one, and only the not-found
                // message is logged.
                if (file.exists() && file.length() > 0) {
                    Log.e("BOOUPload", "文件存在");
                    String response = UploadUtil.uploadAvatarFile(file, Constant.Uri_Upload_Avatar, signature);
                    Log.e("BOOUPload", "上传 uploadGif 完成---------- " + response);
                    // A null upload response skips the profile update without any log beyond the
                    // line above.
                    if (response != null) {
                        JSONObject jsonObject = new JSONObject(response);
                        // When "data" is absent or null it stays empty, and new JSONObject("")
                        // then throws JSONException, which the error consumer logs.
                        String data = "";
                        if(!jsonObject.isNull("data")){
                            data = jsonObject.getString("data");
                        }
                        String avartUrl = new JSONObject(data).getString("avatarUrl");
                        // If "avatarUrl" is absent, getString throws JSONException before this
                        // check and the error consumer logs it; an empty URL skips the profile
                        // post.
                        if(!avartUrl.equals("")){
                            Log.e(TAG, "avartUrl = :" + avartUrl);
                            Map<String, String> localParams = new HashMap<>();
                            // The key is fixed here, whereas uploadPngFile lets its caller choose
                            // the key.
                            localParams.put("me_standard_url", avartUrl);
                            upLoadAvaProfile(new JSONObject(localParams), path);
                        }

                    }
                } else {
                    Log.e("BOOUPload", "文件不存在");
                }
                return "";
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String resultCode) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "upLoadGifToBoo failed", throwable);
                    }
                });
    }

    /**
     * Posts the one-entry JSON to UPLOAD_MOJI_V2_INFO on the calling thread; path is only logged.
     * Only IOException and JSONException are caught, so any other exception propagates to the
     * caller's callable and reaches its error consumer.
     */
    private static void upLoadAvaProfile(final JSONObject localParams,final String path) {
        Log.e(TAG, "CharacterUtil----" + path);
        String token = "Bearer " + PreferenceManager.getInstance().getAccessToken();

        MyHttpUtils myHttpUtils = new MyHttpUtils(BooMojiApplication.getAppContext());
        try {
            Response response = myHttpUtils.postJsonWithTokenUtils(Constant.UPLOAD_MOJI_V2_INFO, localParams,token);
            String datas = response.body().string();
            JSONObject json = new JSONObject(datas);
            Log.e(TAG, "data=" + json.toString());
            // getInt throws JSONException when "code" is missing, which is caught below; every
            // code other than 401 is ignored.
            int upLoadCode = json.getInt("code");
            Log.e(TAG, "CharacterUtil：upLoadCode:" + upLoadCode);
            if (upLoadCode == 401) {
                new LogOutUtils().getAuth();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Nothing is sent, and nothing is logged beyond the path, when the file is missing or empty.
     */
    public static void upLoadFileToBoo(final String sex,final String userJsonPath) {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                LOGUtils.LOGE("#########要保存的用户 jsonbase path:"+userJsonPath);
                File file = new File(userJsonPath);
                if (file.exists() && file.length() > 0) {
                    Log.e(TAG, file.getName());
                    String jsonContent = DevUtil.getFileContent(file);
                    LOGUtils.LOGE("#########要保存的用户 jsonbase64:"+jsonContent);
                    try {
                        // NO_WRAP keeps the base64 output on one line. Example: content "{}" gives
                        // bytes 0x7B 0x7D, which encode to "e30=". The output is ASCII, so
                        // decoding it as utf-8 gives the same characters.
                        byte[] json = jsonContent.getBytes();
                        String jsonString = new String(Base64.encode(json, Base64.NO_WRAP), "utf-8");
                        Map<String, String> localParams = new HashMap<>();
                        localParams.put("avatar_3d_base64", jsonString);
                        localParams.put("gender", sex);
                        // The base64 string is passed separately so that upLoadProfile can cache
                        // it locally when the post succeeds.
                        upLoadProfile(new JSONObject(localParams), jsonString);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                return "";
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String resultCode) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "upLoadFileToBoo failed", throwable);
                    }
                });
    }

    /**
     * Posts the avatar JSON on the calling thread, and acts only on reply codes 200 and 401. On
     * 200 it clears the KEY_USER_AVART entry and caches the base64 string locally.
     */
    private static void upLoadProfile(final JSONObject localParams,final String userJsonBase64) {
        String token = "Bearer " + PreferenceManager.getInstance().getAccessToken();
        MyHttpUtils myHttpUtils = new MyHttpUtils(BooMojiApplication.getAppContext());
        try {
            Response response = myHttpUtils.postJsonWithTokenUtils(Constant.UPLOAD_MOJI_V2_INFO, localParams,token);
            String datas = response.body().string();
            JSONObject json = new JSONObject(datas);
            Log.e(TAG, "data=" + json.toString());
            int upLoadCode = json.getInt("code");
            Log.e(TAG, "upLoadCode:" + upLoadCode);
            if (upLoadCode == 200) {
                LOGUtils.LOGE("#########要保存的用户 jsonbase64: 上传成功");
                BooMojiApplication.getLocalData().setString(LocalData.KEY_USER_AVART, "");
                // The registered Boo id itself is the storage key, so each registered id keeps its
                // own cached avatar data.
                BooMojiApplication.getLocalData().setString(PreferenceManager.getInstance().getRegisterBooId(),userJsonBase64);
            } else if (upLoadCode == 401) {
                new LogOutUtils().getAuth();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 上传二进制文件
     */
    public static void uploadPngFile(final String param,final String path) {
        // Follows the same flow as upLoadGifToBoo, but sends the file with
        // UploadUtil.uploadGifFile, and the caller's param becomes the JSON key for the returned
        // URL.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // As in upLoadGifToBoo, the digest is computed before the existence check.
                String signature = DigestUtils.getFileMD5String(new File(path));
                File file = new File(path);
                if (file.exists() && file.length() > 0) {
                    Log.e("uploadPngFile", "文件存在");
                    String response = UploadUtil.uploadGifFile(file, Constant.Uri_Upload_Avatar, signature);
                    Log.e("uploadPngFile", "上传 uploadPngFile 完成---------- " + response);
                    if (response != null) {
                        JSONObject jsonObject = new JSONObject(response);
                        String data = "";
                        if(!jsonObject.isNull("data")){
                            data = jsonObject.getString("data");
                        }
                        // An empty or absent "data" makes this throw, and the error consumer
                        // logs the exception.
                        String avartUrl = new JSONObject(data).getString("avatarUrl");
                        if(!avartUrl.equals("")){
                            Log.e(TAG, "avartUrl = :" + avartUrl);
                            Map<String, String> localParams = new HashMap<>();
                            // Example: param "me_standard_url" and URL u produce
                            // {"me_standard_url": u}, the same body that upLoadGifToBoo builds.
                            localParams.put(param, avartUrl);
                            upLoadAvaProfile(new JSONObject(localParams), path);
                        }
                    }
                } else {
                    Log.e("BOOUPload", "文件不存在");
                }
                return "";
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "uploadPngFile failed", throwable);
                    }
                });

    }
}
