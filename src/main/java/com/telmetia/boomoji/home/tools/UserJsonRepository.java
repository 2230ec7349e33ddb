/*
 * Fetches one user's avatar data from the friend service by id, decodes the base64 character JSON
 * in the response into a Character.json file, then rewrites that JSON so each part points to a
 * local bundle file, downloading and unzipping bundles that are missing and saving the new paths
 * in ObjectBox. getBoomojiuserInfo drives the flow: the request runs on the io scheduler, its map
 * step calls downLoadUserJson and then CreateBooJson, and the result reaches the callback on the
 * main thread. The mBooid field is set by getBoomojiuserInfo and read by CreateBooJson to pick the
 * output directory, so CreateBooJson relies on getBoomojiuserInfo having set it first. When the id
 * is the registered user's own, profile values in local storage are also updated, and a changed
 * avatar clears cached media.
 */
package com.telmetia.boomoji.home.tools;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.Friends.service.request.UserinfoReq;
import com.telmetia.boomoji.Friends.service.response.ShowRes;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.CharacterLocalData_;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData_;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.home.userjson.Jsonclass;
import com.telmetia.boomoji.home.userjson.Jsonparameter;
import com.telmetia.boomoji.home.userjson.UserJson;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.user.utils.LogOutUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.viewutils.TextUtil;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class UserJsonRepository {

    /**
     * The three boxes are static and are opened from the application's BoxStore when the class
     * loads, so BooMojiApplication must already be initialized before this class is first used.
     */
    private static final Box<StickerModel> stickerBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StickerModel.class);
    private static final Box<CharacterLocalData> mCharacterLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterLocalData.class);
    private static final Box<StoreLocalData> mStoreLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class);

    /**
     * Supplies the API whose getUserInfoByBooId call starts the pipeline in getBoomojiuserInfo.
     */
    FriendService friendService = new FriendService();
    /**
     * Holds the id from the most recent getBoomojiuserInfo call on this instance; CreateBooJson
     * uses it for the output folder.
     */
    private String mBooid = "";

    /**
     * Fetches and prepares one user's character data and reports the outcome asynchronously.
     * userJsonCallBack may be null, in which case the outcome is only logged. onSuccess is reached
     * only when the response code is 200, onFailure for any other code, and onFailure also when
     * anything in the map step throws, such as a Base64 decode error or a bundle download failure.
     */
    public void getBoomojiuserInfo(String mBooid, UserJsonCallBack  userJsonCallBack) {

        this.mBooid = mBooid;
        UserInfoData userInfoData =new UserInfoData();
        // A one-element array lets the map function, running on the io thread, record the response
        // code that the subscriber later reads on the main thread, since a captured local must be
        // effectively final.
        final int[] resCode = {0};
        UserinfoReq userinfoReq =new UserinfoReq();
        userinfoReq.setBooid(mBooid);
        friendService.getFriendApi().getUserInfoByBooId(userinfoReq)
                .subscribeOn(Schedulers.io())
                .map(new Function<ShowRes, UserInfoData>() {
                    @Override
                    public UserInfoData apply(@NonNull ShowRes showRes) throws Exception {

                        // Only code 200 fills the result; any other code falls through and returns
                        // the empty UserInfoData built above, and the recorded code decides how the
                        // callback is told.
                        resCode[0] = showRes.getCode();
                        // A 200 response with no data, no moji or an empty avatar_3d_base64
                        // returns all-empty fields and still ends in onSuccess.
                        if (showRes.getCode() == 200) {
                            if (showRes.getData() != null) {
                                if (showRes.getData().getMoji() != null
                                        && showRes.getData().getMoji().getAvatar_3d_base64() != null
                                        && !showRes.getData().getMoji().getAvatar_3d_base64().equals("")) {

                                    if (!TextUtil.isNull(showRes.getData().getMoji().getIcon())) {
                                        userInfoData.setAvatar(showRes.getData().getMoji().getIcon());
                                        Logger.e("####################-----Avatar："+showRes.getData().getMoji().getIcon());
                                        // For the registered user's own id the icon goes to
                                        // USERAVART and the profile fields are refreshed through
                                        // updataUserInfo; for any other id only the gender is
                                        // stored, under the single key FRIENDSGENDER, so that key
                                        // holds the gender of the last friend fetched.
                                        if (mBooid.equalsIgnoreCase(PreferenceManager.getInstance().getRegisterBooId())) {
                                            BooMojiApplication.getLocalData().setString(Constant.USERAVART, showRes.getData().getMoji().getIcon());
                                            updataUserInfo(showRes);
                                        } else {
                                            BooMojiApplication.getLocalData().setString(Constant.FRIENDSGENDER,showRes.getData().getMoji().getGender());
                                        }
                                    } else {
                                        userInfoData.setAvatar("");
                                    }

                                    if (!TextUtil.isNull(showRes.getData().getMoji().getHome())) {
                                        userInfoData.setHomeResourcePath(showRes.getData().getMoji().getHome());
                                    } else {
                                        userInfoData.setHomeResourcePath("");
                                    }
                                    // The base64 stored under the id itself is the last avatar
                                    // seen for that user. Comparing it with the new one decides
                                    // whether cached files are stale. On a first fetch the stored
                                    // value is empty, so the no-change branch runs and nothing is
                                    // deleted; with stored X and new Y the delete branch runs.
                                    String oldjson = BooMojiApplication.getLocalData().getString(mBooid);
                                    Logger.e("#############Friends:" + oldjson);
                                    Logger.e("#############Friends new info :" + showRes.getData().getMoji().getAvatar_3d_base64());


                                    if (!oldjson.equalsIgnoreCase("") && !oldjson.equalsIgnoreCase(showRes.getData().getMoji().getAvatar_3d_base64())) {
                                        Logger.e("#############Friends:账号信息改变");
                                        // The new base64 is saved before the download and rebuild,
                                        // so if either throws, the next call finds no change and
                                        // does not delete again.
                                        BooMojiApplication.getLocalData().setString(mBooid, showRes.getData().getMoji().getAvatar_3d_base64());
                                        if (UserJsonRepository.this.mBooid.equalsIgnoreCase(PreferenceManager.getInstance().getRegisterBooId())) {
                                            // The own account clears all generated media through
                                            // deletOldInfo; a friend only loses that friend's
                                            // directory.
                                            deletOldInfo();
                                        } else {
                                            BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).deleteFriendsDirectorynew(UserJsonRepository.this.mBooid);
                                        }
                                        // Apart from the deletions above, both branches write and
                                        // rebuild the JSON the same way.
                                        String newJson = downLoadUserJson(showRes, mBooid);
                                        String currentJson = CreateBooJson(newJson, mBooid);
                                        // CreateBooJson returns null when the written file is
                                        // missing or does not parse, and that null is passed on as
                                        // the resource path.
                                        userInfoData.setUserResoucePath(currentJson);
                                        return userInfoData;
                                    } else {
                                        Logger.e("#############FriendsPresenteruser详情=UserInfo nochange：" + BooMojiApplication.getLocalData().getString(mBooid + "jsonpath"));
                                        BooMojiApplication.getLocalData().setString(mBooid, showRes.getData().getMoji().getAvatar_3d_base64());
                                        String currentJson = CreateBooJson(downLoadUserJson(showRes, mBooid), mBooid);
                                        userInfoData.setUserResoucePath(currentJson);
                                        return userInfoData;
                                    }

                                } else {
                                    userInfoData.setUserResoucePath("");
                                    userInfoData.setHomeResourcePath("");
                                    userInfoData.setAvatar("");
                                    return userInfoData;
                                }
                            } else {
                                userInfoData.setUserResoucePath("");
                                userInfoData.setHomeResourcePath("");
                                userInfoData.setAvatar("");
                                return userInfoData;
                            }
                        }
                        showRes.getCode();
                        return userInfoData;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfoData>() {
                    @Override
                    public void accept(UserInfoData userInfoData) throws Exception {
                        // The response code recorded in map decides between failure and success.
                        if (resCode[0] == 401) {
                            if(userJsonCallBack!=null){
                                userJsonCallBack.onFailure();
                            }
                            Logger.d("==UserJsonRepository== 拉取数据失败401 ");
                            (new LogOutUtils()).getAuth();
                        } else {
                            if(userJsonCallBack!=null){
                                if(resCode[0] != 200){
                                    userJsonCallBack.onFailure();
                                }else{
                                    userJsonCallBack.onSuccess(userInfoData);
                                }
                            }
                            Logger.d("==UserJsonRepository== 拉取数据成功 ");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception thrown in the map step lands here, so a failed bundle
                        // download or file write ends in onFailure.
                        if(userJsonCallBack!=null){
                            userJsonCallBack.onFailure();
                        }
                        throwable.printStackTrace();
                        Logger.d("==UserJsonRepository== 拉取数据失败 ");
                    }
                });

    }


    /**
     * Reads the JSON file at jsonPath, parses it with Gson into Jsonclass and, for each parameter,
     * looks up a record matching gender, type and name, first in CharacterLocalData and then in
     * StoreLocalData, setting the parameter's path to a local bundle. Changed records are saved in
     * batches after the loop, and the rewritten JSON is written as Character.json under
     * userInfoPath, then the registered id, then mBooid. It returns the value from UserJson.write,
     * or null when the file is missing or parses to null. userId only decides the own-user
     * handling.
     */
    public String CreateBooJson(String jsonPath, String userId)throws Exception {
        File file = new File(jsonPath);
        LogUtil.e("startReadFile","startReadFile");
        if(!file.exists()){
            LogUtil.e("getUserjson","startReadFile exit:"+file.getPath());
            return null;
        }
        FileInputStream inputStream =new FileInputStream(file.getPath());
        // The whole file is read in one go into an array sized by available().
        int length =inputStream.available();
        byte[] bytes =new byte[length];
        inputStream.read(bytes);
        String currentJson =new String(bytes,"UTF-8");
        Logger.d("=="+"currentJson"+"=="+currentJson);
        inputStream.close();
        Gson gson =new Gson();
        Jsonclass jsonclass = gson.fromJson(currentJson,Jsonclass.class);
        if(jsonclass==null){
            return null;
        }
        if(userId.equals(PreferenceManager.getInstance().getRegisterBooId())){
            String gender = BooMojiApplication.getLocalData().getString(Constant.SEX);
            if(gender != null){
                "".equals(gender);
            }
        }
         List<CharacterLocalData> needAddDatas= new ArrayList<>();
        List<StoreLocalData>  addStoreLocalDatas= new ArrayList<>();
        // A null parameter list throws NullPointerException here, and the caller's error handler
        // receives it.
        for(int i=0;i<jsonclass.getParameters().size();i++){
            Jsonparameter jsonparameter = jsonclass.getParameters().get(i);
            Logger.d("=="+"jsonparameter"+"=="+JSON.toJSONString(jsonparameter));
             //需要先在 CharacterLocal 库中查找， 如果库中没有数据，再去库中查找
            List<CharacterLocalData> characterLocalDataList = mCharacterLocalDataBox.query().equal(CharacterLocalData_.gender,jsonclass.getGender())
                    .equal(CharacterLocalData_.u3dType, jsonparameter.getType())
                    .equal(CharacterLocalData_.resName, jsonparameter.getName() == null ?"":jsonparameter.getName()).build().find();
            // When several records share gender, type and name, only the first one found is used.
            if(characterLocalDataList.size()>0){
                CharacterLocalData needChange =characterLocalDataList.get(0);
                if(userId.equals(PreferenceManager.getInstance().getRegisterBooId())){
                    //就是当前的用户， 所以需要处理SelectedId
                    BooMojiApplication.getLocalData().setString("selected_" + needChange.getGender() + "_" + needChange.getU3dType(), needChange.getUid());
                    //处理SelectedColor
                    String jsonparameterColor = jsonparameter.getColor();
                    if (jsonparameterColor != null && !"".equals(jsonparameterColor)) {
                        // Keeps everything between the first four characters and the last one, so
                        // the color value must be at least five characters long. For example, a
                        // twelve-character value keeps characters 4 through 10.
                        String selectedColor = jsonparameterColor.substring(4, jsonparameterColor.length() - 1);
                        BooMojiApplication.getLocalData().setString("selected_color_" + needChange.getGender() + "_" + needChange.getU3dType(), selectedColor);
                    }

                }
                // Category "1" records are bundle resources that need a local file. Other
                // character records only take the color; for the current user the record is
                // queued in needAddDatas so it is saved.
                if(needChange.getCategoryType().equals("1")){
                    //1.下載bundle
                    String endString =needChange.getResVersion();
                    String animationName =needChange.getResName();
                    String animationSex =needChange.getGender();
                    String animationPath =needChange.getLocalBundlePath();
                    // A missing path, or a path whose file is gone, triggers a download, and the
                    // record is queued so the new path is saved. For category "1" this happens for
                    // any user, not only the registered one. A file that still exists is reused
                    // without a download.
                    if(animationPath ==null){
                        String AnimationPath = downloadBundle(animationName, animationSex, endString);
                        Jsonparameter AnimaltionMatherial =jsonclass.getParameters().get(i);
                        AnimaltionMatherial.setPath(AnimationPath);
                        needChange.setLocalBundlePath(AnimationPath);
                        needAddDatas.add(needChange);
                    }else {
                        File bindFile =new File(animationPath);
                        if(bindFile.exists()){
                            jsonclass.getParameters().get(i).setPath(animationPath);
                        }else{
                            String AnimationPath = downloadBundle(animationName,animationSex,endString);
                            needChange.setLocalBundlePath(AnimationPath);
                            needAddDatas.add(needChange);
                            jsonclass.getParameters().get(i).setPath(AnimationPath);
                        }
                    }
                 }else{
                    // The record takes the raw color value, unlike the trimmed value stored in
                    // preferences above.
                    String namedColor = jsonparameter.getColor();
                    needChange.setSelectedColor(namedColor);
                    if(userId.equals(PreferenceManager.getInstance().getRegisterBooId())){
                        needAddDatas.add(needChange);
                    }
                }
            }else {
                //需要先在 CharacterLocal 库中查找， 如果库中没有数据，再去库中查找
                List<StoreLocalData> storeLocalDataList = mStoreLocalDataBox.query().equal(StoreLocalData_.gender,jsonclass.getGender())
                        .equal(StoreLocalData_.u3dType, jsonparameter.getType())
                        .equal(StoreLocalData_.resName, jsonparameter.getName() == null ?"":jsonparameter.getName()).build().find();
                // A parameter matching no record in either box keeps its original values in the
                // output JSON.
                if(storeLocalDataList.size()>0){
                    StoreLocalData needChange =storeLocalDataList.get(0);
                    // Store records only get the selected id for the own user; no color is
                    // recorded.
                    if (userId.equals(PreferenceManager.getInstance().getRegisterBooId())){
                        //就是当前的用户， 所以需要处理SelectedId
                        BooMojiApplication.getLocalData().setString("selected_" + needChange.getGender() + "_" + needChange.getU3dType(), needChange.getUid());

                    }

                    // Same reuse-or-download rule as for category "1" character records, with
                    // changed records queued for the store box.
                    String endString =needChange.getResVersion();
                    String animationName =needChange.getResName();
                    String animationSex =needChange.getGender();
                    String animationPath =needChange.getLocalBundlePath();
                    if(animationPath ==null){
                        String AnimationPath = downloadBundle(animationName, animationSex, endString);
                        needChange.setLocalBundlePath(AnimationPath);
                        addStoreLocalDatas.add(needChange);
                        jsonclass.getParameters().get(i).setPath(AnimationPath);
                    }else {
                        File bindFile =new File(animationPath);
                        if( bindFile.exists()){
                            jsonclass.getParameters().get(i).setPath(animationPath);
                        }else{
                            String AnimationPath = downloadBundle(animationName,animationSex,endString);
                            needChange.setLocalBundlePath(AnimationPath);
                            addStoreLocalDatas.add(needChange);
                            jsonclass.getParameters().get(i).setPath(AnimationPath);
                        }
                    }

                }

            }

        }
        // Records are saved only after the whole loop. If a download throws partway through,
        // nothing is saved and no JSON is written.
        if (needAddDatas.size() > 0) {
            mCharacterLocalDataBox.put(needAddDatas);
        }
        if(addStoreLocalDatas.size()>0){
            mStoreLocalDataBox.put(addStoreLocalDatas);
        }
        String json =gson.toJson(jsonclass);
        String mainUserId = PreferenceManager.getInstance().getRegisterBooId();
         // The folder uses the mBooid field set by getBoomojiuserInfo, not the userId parameter.
         String realJsonPath = BundlePathManager.userInfoPath+ mainUserId+"/"+mBooid;
        String booJson = UserJson.newInstance(BooMojiApplication.getAppContext()).write(realJsonPath,"Character.json",json);
        return booJson;
    }


    /**
     * Builds the remote name as resName, version, gender and "android" joined by underscores; for
     * example "hat", "2", "1" give "hat_2_1_android", which is appended to a fixed base URL. It
     * downloads into the character bundle path, unzips into its "unzip/" subfolder and returns
     * what unzipFile returns. A null or missing zip throws IllegalArgumentException, which aborts
     * CreateBooJson.
     */
    private String downloadBundle( String animationName,String animationSex,String  endString) throws Exception {

        BoomojiDownloadUtil boomojiDownloadUtil =new BoomojiDownloadUtil();
        String animationNameO =animationName+"_"+endString+"_"+animationSex+"_"+"android";
        String path ="https://files.example/srcfile/" +animationNameO;
        String localPath =BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getCharacterBundlePath();
        Logger.d("=="+"character"+"== 下载的url="+path);
        String zipPath =boomojiDownloadUtil.downloadAddedZipWithSuffix(path, localPath,null);
        if(zipPath !=null){
            File zipFile =new File(zipPath);
            if(!zipFile.exists()){
                throw new IllegalArgumentException("file download failure");
            }else{
                return  boomojiDownloadUtil.unzipFile(zipPath, localPath+"unzip/");
            }
        }else{
            throw new IllegalArgumentException("file download failure");
        }
    }



    /**
     * Runs only when the registered user's own avatar has changed. It marks the profile as not
     * uploaded, deletes gifs, pictures, the friends directory, photo booth pictures and sticker
     * gifs, blanks the stored media paths, and removes every StickerModel row.
     */
    private void deletOldInfo() {
        BooMojiApplication.getLocalData().setBoolean(Constant.IS_PROFILE_UPLOAD_SUCCESS, false);
        BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).deleteGif();
        BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).deletePic();
        UserSaveLoginState.updateBoomojiGifPath(BooMojiApplication.getAppContext(), "");
        UserSaveLoginState.updateBooChatPath(BooMojiApplication.getAppContext(), "");
        UserSaveLoginState.updateBoomojiDownLoad(BooMojiApplication.getAppContext(), "");
        UserSaveLoginState.updateBooCodeGif(BooMojiApplication.getAppContext(), "");
        BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).deleteFriendsDirectory();
        BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).deletePhotoBoothPic();
        new StickerProviderDelegate().deleteStickerGifs(BooMojiApplication.getAppContext());
        stickerBox.removeAll();
    }

    /**
     * Decodes the response's avatar_3d_base64 as NO_WRAP Base64 into UTF-8 text and writes it as
     * Character.json. For registered id "A" and target "B" the path is userInfoPath followed by
     * "A/B/Character.json". The path is also stored under the target id plus "jsonpath", and it is
     * returned for CreateBooJson to read.
     */
    private String downLoadUserJson(ShowRes statusesBean, String mBooid) throws Exception {
        String mainBoo = PreferenceManager.getInstance().getRegisterBooId();
        String dirJson = BundlePathManager.userInfoPath + mainBoo;
        File dirFile = new File(dirJson);
        // Only the registered-id level is created here; WriteStringToFile creates the target's own
        // folder.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String booJsonPath = dirJson + "/" + mBooid + "/" + "Character.json";
        String booJson = statusesBean.getData().getMoji().getAvatar_3d_base64();
        //解析 Boomoji Base64
        String json = new String(Base64.decode(booJson, Base64.NO_WRAP), "utf-8");

        Logger.e("#############FriendsPresenter home json:" + json);
        WriteStringToFile(booJsonPath, json);
        BooMojiApplication.getLocalData().setString(mBooid + "jsonpath", booJsonPath);
        return booJsonPath;
    }

    /**
     * Replaces any existing file, creates missing parent folders, then writes the string's bytes
     * in the platform default charset, which is UTF-8 on Android.
     */
    private void WriteStringToFile(String jsonpath, String str) throws Exception {
        File file = new File(jsonpath);
        if (file.exists()) {
            file.delete();
        }
        file.getParentFile().mkdirs();
        file.createNewFile();
        FileOutputStream outputStream = new FileOutputStream(file);
        outputStream.write(str.getBytes());
        outputStream.close();
    }

    /**
     * Copies the selfie, standard gif and chat URLs into local storage only when they are present,
     * so earlier values stay when the response lacks them.
     */
    private void updataUserInfo(ShowRes sheares) {

        if (!TextUtil.isNull(sheares.getData().getMoji().getSelfie())) {
            Logger.d("==home task == sticker  updataUserInfo:" + sheares.getData().getMoji().getSelfie());
            BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE, sheares.getData().getMoji().getSelfie());
        }
        if (!TextUtil.isNull(sheares.getData().getMoji().getMe_standard_url())) {
            UserSaveLoginState.updateBoomojiGifPath(BooMojiApplication.getAppContext(), sheares.getData().getMoji().getMe_standard_url());
        }
        if (!TextUtil.isNull(sheares.getData().getMoji().getChat_standard_url())) {
            UserSaveLoginState.updateBooChatPath(BooMojiApplication.getAppContext(), sheares.getData().getMoji().getChat_standard_url());
        }
        // A missing or empty gender sets SEX to "2" and leaves the sex saved in UserSaveLoginState
        // unchanged.
        if(!TextUtil.isNull(sheares.getData().getMoji().getGender())){
            if(!"".equalsIgnoreCase(sheares.getData().getMoji().getGender())) {
                Logger.e("####################-----" + sheares.getData().getMoji().getGender());
                BooMojiApplication.getLocalData().setString(Constant.SEX, sheares.getData().getMoji().getGender());
                UserSaveLoginState.updateBoomojiSex(BooMojiApplication.getAppContext(), sheares.getData().getMoji().getGender());
            }else {
                BooMojiApplication.getLocalData().setString(Constant.SEX, "2");
            }
        }else{
            BooMojiApplication.getLocalData().setString(Constant.SEX, "2");
        }
    }

    /**
     * Receives the outcome of getBoomojiuserInfo on the main thread: onSuccess only for a 200
     * response, onFailure for any other code or any error thrown while preparing the data.
     */
    public interface UserJsonCallBack  {

         void onSuccess(UserInfoData userInfoData);
         void onFailure();

    }




}
