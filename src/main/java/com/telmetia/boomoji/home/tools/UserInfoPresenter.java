/*
 * Keeps local copies of greeting, character and store resources in step with the server, then
 * loads the registered user's profile and purchase history and reports the outcome to a view.
 * getActivityInfo starts the chain: it stores the current activity, then starts three independent
 * version checks, and each one either downloads a newer resource set into the object database or
 * marks its part done at once. Each part's progress is kept in a shared int flag (0 idle or
 * failed, 1 running, 2 done), and the success callback that finds all three at 2 starts the
 * user-info step, which leads to the purchase-history step and a final view call. Before the
 * profile reaches the view, its embedded home JSON is rewritten so every wall, floor and sticker
 * name points to a local file, and the home resource table is fetched synchronously first if it is
 * empty. One shared instance serves all callers, and its pipelines sit in one CompositeDisposable
 * that clear() cancels.
 */
package com.telmetia.boomoji.home.tools;

import android.annotation.SuppressLint;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.Friends.service.response.ShowRes;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.character.CharacterUtil;
import com.telmetia.boomoji.character.api.CharacterService;
import com.telmetia.boomoji.character.api.CharacterVersion;
import com.telmetia.boomoji.character.api.ProductResponseBean;
import com.telmetia.boomoji.character.api.ShoppingService;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.CharacterLocalData_;
import com.telmetia.boomoji.character.database.CharacterSubTypeLocalData;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData_;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData_;
import com.telmetia.boomoji.character.database.StoreSubTypeLocalData;
import com.telmetia.boomoji.character.database.StoreTypeLocalData;
import com.telmetia.boomoji.character.database.StoreTypeLocalData_;
import com.telmetia.boomoji.character.model.CharacterItemResponse;
import com.telmetia.boomoji.character.model.CharacterResponseData;
import com.telmetia.boomoji.character.model.CharacterSubtypeItem;
import com.telmetia.boomoji.character.model.HSB;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.discover.sticker.tools.StoreStickerDelegate;
import com.telmetia.boomoji.greeting.api.GreetingInfoData;
import com.telmetia.boomoji.greeting.api.GreetingResourceService;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.greeting.creation.model.GreetingCategory;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingVersion;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData_;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResTypeLocalData;
import com.telmetia.boomoji.home.homeunity.model.newmodel.HomeResInfoData;
import com.telmetia.boomoji.home.homeunity.model.newmodel.HomeResResponseData;
import com.telmetia.boomoji.home.homeunity.service.HomeDesignService;
import com.telmetia.boomoji.home.homeunity.service.HomeResponse;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Only one instance ever exists, built lazily by newInstance; the view handed to newInstance goes
 * into a static field rather than into the instance, so a newer registration replaces it for every
 * caller.
 */
public class UserInfoPresenter extends UserInfoContract.Presenter {

    private static final String TAG = "UserInfoPresenter";
    private ShowRes showRes = null;
    /**
     * The last view passed to newInstance. The entry points that take no caller,
     * getBoomojiuserInfo(String) and getPurchase(int), answer this view, and getActivityInfo
     * copies it into syncView so that a later registration does not redirect a sync that is
     * already running.
     */
    static UserInfoContract.View view;
    /** The view that started the running sync (getActivityInfo): its steps answer it, not a view registered since. */
    private UserInfoContract.View syncView;

    /**
     * Progress of the user-info step on the same 0/1/2 scheme as the resource flags: 1 once
     * notifyUserInfo starts it, 2 after the profile and home JSON are processed, and 0 again when
     * that processing or the purchase step fails. notifyUserInfofinish and showView both require
     * it to be 2.
     */
    int isdwonloaduseinfo = 0;

    private FriendService friendService = new FriendService();

    /**
     * The view argument is ignored here; newInstance stores it in the static field on every call,
     * including the first.
     */
    private UserInfoPresenter(UserInfoContract.View view) {

    }

    /**
     * Assigned only inside newInstance and only while it is still null, so the status flags,
     * cached profile and disposable container carry over from one screen to the next.
     */
    private static UserInfoPresenter mUserInfoPresenter = null;

    /**
     * Builds the instance on the first call and then always makes the given view the answer target
     * for the caller-less entry points. The field initializers open boxes from the application's
     * BoxStore, so the application object must be set up before the first call.
     */
    public static UserInfoPresenter newInstance(UserInfoContract.View view) {
        if (null == mUserInfoPresenter) {
            mUserInfoPresenter = new UserInfoPresenter(view);
        }
        UserInfoPresenter.view = view;
        return mUserInfoPresenter;
    }

    /**
     * 拉取活动信息，成功后检测版本
     */
    @Override
    public void getActivityInfo() {
        // Captured before any request goes out, so every step of this sync, down to the user-info
        // step started by notifyUserInfo, reports to the view that started it.
        syncView = view;
        // Starts the sticker delegate's own fetch; nothing in this chain waits for it or reads its
        // result.
        StoreStickerDelegate.instance().fetchDatas(BooMojiApplication.getAppContext());
        mCompositeDisposable.add(mGreetingService.getGreetingApi()
                .getActiveActivityData("android", "boomoji")
                .subscribeOn(Schedulers.io())
                .map(data -> {
                    // Runs on an io thread before delivery. A 200 reply replaces the stored
                    // activity, or empties the box when the reply has no activity or the activity
                    // has no uid. getCatagory reads this box to decide whether to drop activity
                    // categories, and because checkVersion is only called from the subscriber
                    // below, this write always happens before the greeting download starts.
                    if (data.getCode() == 200) {
                        ActivityModel activityModel = data.getData().getInfo();
                        if (null != activityModel && null != activityModel.getUid()) {
                            // Clearing before the put keeps at most one activity row in the box.
                            mActivityModelBox.removeAll();
                            mActivityModelBox.put(activityModel);
                        } else {
                            mActivityModelBox.removeAll();
                        }
                    }
                    return data;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(greetingResponseData -> {
                    Logger.e("==greeting== 拉取活动是否显示信息成功 " + JSON.toJSONString(greetingResponseData));
                    // Any code other than 200 ends the sync here: none of the three resource
                    // checks and no user-info step run, and the starting view gets showNetErro.
                    if (greetingResponseData.getCode() == 200) {
                        checkVersion();
                    } else {
                        syncView.showNetErro();
                        Log.e("----", "#############user详情=90909099");
                    }
                }, throwable -> {
                    Logger.e(throwable, "==greeting== 拉取活动是否显示信息失败");


                    syncView.showNetErro();
                    Log.e("----", "#############user详情=89898989");
                })
        );
    }

    /**
     * 拉取特征类
     *
     * @param version
     */
    @Override
    void getCharacter(int version) {
        // Replaces all local character data with the server's catalogue, then downloads and unzips
        // the default items of every type whose categoryType is "1". All of this runs inside the
        // io-thread map, so any exception thrown there (a non-200 reply, a failed download or
        // unzip, a null payInfo) skips saving the version and sets the character flag to 0; the
        // next sync then still sees the old version and repeats the whole download.
        mCompositeDisposable.add(mCharacterService.getCharacterApi()
                .getBodyInfo(0, "android", "boomoji", 3)
                .subscribeOn(Schedulers.io())
                .map(characterResponseDataList -> {
                    // Throwing before any removeAll means a failed reply leaves the old character
                    // tables untouched.
                    if (characterResponseDataList.getCode() != 200) {
                        throw new IllegalArgumentException("获取特征数据失败");
                    }
                    //删除所有特征数据
                    mCharacterLocalDataBox.removeAll();
                    // From here until the transaction below commits, the three character tables
                    // are empty.
                    mCharacterSubTypeLocalDataBox.removeAll();
                    mCharacterTypeLocalDataBox.removeAll();
                    // The three lists are filled parent first and written together below. The
                    // tables are linked by uid only: every item gets its subtype's uid as
                    // subtypeUid, and every subtype and item copies its type's categoryType.
                    List<CharacterTypeLocalData> characterTypeLocalDataList = new ArrayList<>();
                    List<CharacterSubTypeLocalData> characterSubTypeLocalDataList = new ArrayList<>();
                    List<CharacterLocalData> characterLocalDataList = new ArrayList<>();
                    // Always true at this point, because any other code has already thrown above.
                    if (characterResponseDataList.getCode() == 200) {
                        for (CharacterResponseData characterResponseData : characterResponseDataList.getData()) {
                            CharacterTypeLocalData characterTypeLocalData = new CharacterTypeLocalData();
                            characterTypeLocalData.setExtraInfo(characterResponseData.getExtraInfo());
                            characterTypeLocalData.setGender(characterResponseData.getGender());
                            characterTypeLocalData.setName(characterResponseData.getName());
                            characterTypeLocalData.setVisible(characterResponseData.getVisible());
                            characterTypeLocalData.setUid(characterResponseData.getUid());
                            characterTypeLocalData.setU3dType(characterResponseData.getU3dType());
                            characterTypeLocalData.setNormalIcon(characterResponseData.getNormalUrl());
                            characterTypeLocalData.setPressedIcon(characterResponseData.getPressedUrl());
                            characterTypeLocalData.setCategoryType(characterResponseData.getCategoryType());
                            characterTypeLocalData.setOrder(characterResponseData.getOrder());
                            characterTypeLocalData.setProductType(characterResponseData.getProductType());
                            characterTypeLocalDataList.add(characterTypeLocalData);

                            // The type's icon is handed to CharacterUtil while the catalogue is
                            // being built; this method does not check that outcome.
                            CharacterUtil.downloadCharacterIcon(characterTypeLocalData);

                            for (CharacterSubtypeItem characterSubtypeItem : characterResponseData.getSubtypeItems()) {
                                CharacterSubTypeLocalData characterSubTypeLocalData = new CharacterSubTypeLocalData();
                                characterSubTypeLocalData.setVisible(characterSubtypeItem.getVisible());
                                characterSubTypeLocalData.setGender(characterSubtypeItem.getGender());
                                characterSubTypeLocalData.setIconUrl(characterSubtypeItem.getIconUrl());
                                characterSubTypeLocalData.setName(characterSubtypeItem.getName());
                                // u3dType and categoryType come from the enclosing type, not from
                                // the subtype item.
                                characterSubTypeLocalData.setU3dType(characterResponseData.getU3dType());
                                characterSubTypeLocalData.setOrder(characterSubtypeItem.getOrder());
                                characterSubTypeLocalData.setUid(characterSubtypeItem.getUid());
                                characterSubTypeLocalData.setCategoryType(characterResponseData.getCategoryType());
                                // Colour entries are copied into new HSB objects tagged with the
                                // subtype's uid, null entries skipped. For example two valid
                                // entries and one null give a JSON array of two objects stored as
                                // a single string.
                                List<HSB> tempHsbs = new ArrayList<>();
                                for (HSB item : characterSubtypeItem.getHsbList()) {
                                    if (item != null) {
                                        HSB coloritem = new HSB();
                                        coloritem.setH(item.getH());
                                        coloritem.setB(item.getB());
                                        coloritem.setS(item.getS());
                                        coloritem.setWb(item.getWb());
                                        coloritem.setUid(characterSubtypeItem.getUid());
                                        tempHsbs.add(coloritem);
                                    }
                                }
                                // fastjson turns the list into one string because the local row
                                // keeps colours as text; an empty source list stores "[]".
                                String colorstr = JSON.toJSONString(tempHsbs);
                                characterSubTypeLocalData.setColors(colorstr);
                                characterSubTypeLocalDataList.add(characterSubTypeLocalData);
                                List<CharacterItemResponse> characterItemResponseList = characterSubtypeItem.getInfo();
                                for (CharacterItemResponse characterItemResponse : characterItemResponseList) {
                                    CharacterLocalData characterLocalData = new CharacterLocalData();
                                    // Price and discount are read from payInfo, so an item without
                                    // payInfo throws here and fails the whole character sync.
                                    characterLocalData.setDiscount(characterItemResponse.getPayInfo().getDiscount());
                                    characterLocalData.setExtraInfo(characterItemResponse.getExtraInfo());
                                    characterLocalData.setGender(characterItemResponse.getGender());
                                    characterLocalData.setIconUrl(characterItemResponse.getIconUrl());
                                    characterLocalData.setIsDefault(characterItemResponse.getIsDefault());
                                    characterLocalData.setLastAppVersion(characterItemResponse.getLastSupAppVersion());
                                    characterLocalData.setLockStatus(characterItemResponse.getLockStatus());
                                    characterLocalData.setLockType(characterItemResponse.getLockType());
                                    characterLocalData.setOrder(characterItemResponse.getOrder());
                                    characterLocalData.setPrice(characterItemResponse.getPayInfo().getPrice());
                                    characterLocalData.setResName(characterItemResponse.getResName());
                                    characterLocalData.setShowName(characterItemResponse.getShowName());
                                    characterLocalData.setSize(characterItemResponse.getSize());
                                    characterLocalData.setVisible(characterItemResponse.getVisible());
                                    characterLocalData.setU3dType(characterItemResponse.getU3dType());
                                    characterLocalData.setUid(characterItemResponse.getUid());
                                    characterLocalData.setResVersion(characterItemResponse.getResVersion());
                                    // categoryType and subtypeUid come from the enclosing type and
                                    // subtype, while u3dType is the item's own value.
                                    characterLocalData.setCategoryType(characterResponseData.getCategoryType());
                                    characterLocalData.setSubtypeUid(characterSubtypeItem.getUid());
                                    characterLocalData.setResId(characterItemResponse.getResId());
                                    List<HSB> tempHsbss = new ArrayList<>();
                                    for (HSB item : characterItemResponse.getHsbList()) {
                                        if (item != null) {
                                            HSB coloritem = new HSB();
                                            coloritem.setH(item.getH());
                                            coloritem.setB(item.getB());
                                            coloritem.setS(item.getS());
                                            coloritem.setWb(item.getWb());
                                            coloritem.setUid(characterItemResponse.getUid());
                                            tempHsbss.add(coloritem);
                                        }
                                    }
                                    String colorstrs = JSON.toJSONString(tempHsbss);
                                    characterLocalData.setColors(colorstrs);
                                    characterLocalDataList.add(characterLocalData);

                                }

                            }
                        }

                        // The three puts share one transaction, so readers never see types without
                        // their subtypes and items; the deletions above are outside it.
                        BooMojiApplication.getInstance().getBoxStore().runInTx(() -> {
                            mCharacterLocalDataBox.put(characterLocalDataList);
                            mCharacterSubTypeLocalDataBox.put(characterSubTypeLocalDataList);
                            mCharacterTypeLocalDataBox.put(characterTypeLocalDataList);
                        });
                    }

                    //下载默认特征数据
                    List<CharacterTypeLocalData> localDatas = mCharacterTypeLocalDataBox.query()
                            .equal(CharacterTypeLocalData_.categoryType, "1")
                            .build().find();
                    // Picks the default items (isDefault 1) with the same u3dType and gender as
                    // each categoryType "1" type; types of other categories get no bundle in this
                    // pass.
                    for (CharacterTypeLocalData characterTypeLocalData : localDatas) {
                        List<CharacterLocalData> defaultLocalDataList = mCharacterLocalDataBox.query()
                                .equal(CharacterLocalData_.isDefault, 1)
                                .equal(CharacterLocalData_.u3dType, characterTypeLocalData.getU3dType())
                                .equal(CharacterLocalData_.gender, characterTypeLocalData.getGender())
                                .build().find();
                        for (CharacterLocalData characterLocalData : defaultLocalDataList) {
                            BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
                            String gender = characterLocalData.getGender();
                            // A null or empty gender is skipped with a log line because the remote
                            // file name needs it; other items continue.
                            if (null != gender && !"".equals(gender)) {
                                // The remote name is resName_resVersion_gender_android; for
                                // example resName "hair01", version 2 and gender "1" give
                                // "hair01_2_1_android", appended to the fixed resource host path.
                                String name = characterLocalData.getResName() + "_" + characterLocalData.getResVersion() + "_" + gender + "_android";
                                String url = "https://ugc.avatar-res.example/srcfile/" + name;
                                String downloadCharacterBundlePath = null;
                                boolean downloadSuccess = false;
                                downloadCharacterBundlePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getCharacterBundlePath();
                                // Returns the local path of the saved archive or null. A null path
                                // and a path whose file does not exist are both treated as
                                // failures that abort the whole map and reach the error consumer.
                                String downloadPath = downloadUtil.downloadAddedZipWithSuffix(url, downloadCharacterBundlePath, null);
                                if (null == downloadPath) {
                                    Logger.d("==character== 下载失败");
                                    throw new IllegalArgumentException("下载文件失败");
                                } else {
                                    File file = new File(downloadPath);
                                    if (file.exists()) {
                                        downloadSuccess = true;
                                    }
                                }
                                if (!downloadSuccess) {
                                    Logger.d("==character== 下载失败");
                                    throw new IllegalArgumentException("下载文件失败");
                                }
                                // Unpacks into an "unzip/" folder under the bundle path; a null
                                // result also aborts. On success the item row is updated in place
                                // with both paths and written back, one put per item.
                                String unZipPath = downloadUtil.unzipFile(downloadPath, downloadCharacterBundlePath + "unzip/");
                                if (null == unZipPath) {
                                    throw new IllegalArgumentException("下载文件失败");
                                } else {
                                    characterLocalData.setLocalBundlePath(unZipPath);
                                    characterLocalData.setLocalZipPath(downloadPath);
                                    mCharacterLocalDataBox.put(characterLocalData);
                                }
                            } else {
                                Logger.d("==character== 下载文件出错 ，性别不详");
                            }
                        }
                    }

                    // The list only signals success; the subscriber does not read it.
                    return characterTypeLocalDataList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(characterTypeLocalData -> {
                    Logger.d("==character== 获取特征数据 成功");
                    // The server version is stored only after every default bundle is unpacked, so
                    // an interrupted run is repeated by the next version check.
                    BooMojiApplication.getLocalData().setInt("character_res_version", version);
                    Logger.d("===UserInfoPresenter=== character scuess");
                    // Marks the character part done; notifyUserInfo starts the user-info step only
                    // if greeting and store are also at 2.
                    isdownCharacter = 2;
                    notifyUserInfo();
                }, throwable -> {
                    throwable.printStackTrace();

                    // Reports to the view that started this sync, not to one registered later.
                    syncView.showNetErro();
                    Log.e("----", "#############user详情=78787878");
                    isdownCharacter = 0;
                    Logger.d("===UserInfoPresenter=== character error");
                    Logger.d("==character== 获取特征数据 出错");
                }));

    }

    /**
     * 拉取商城数据
     *
     * @param version
     */
    @Override
    void getStore(int version) {
        // Same two phases as getCharacter, for the store catalogue: replace the store tables, then
        // download and unzip every default item of the categoryType "1" types, storing
        // store_res_version only if all of it succeeded.
        mCompositeDisposable.add(mCharacterService.getCharacterApi()
                .getSuitInfo(0, "android", "boomoji", 3)
                .subscribeOn(Schedulers.io())
                .map(characterResponseDataList -> {
                    // Thrown before anything is deleted, so the old store tables survive a failed
                    // reply.
                    if (characterResponseDataList.getCode() != 200) {
                        throw new IllegalArgumentException("获取商城数据失败");
                    }
                    //删除所有商城套装数据
                    mStoreTypeLocalDataBox.removeAll();
                    mStoreLocalDataBox.removeAll();
                    // The store subtype table is emptied but not refilled here; only types and
                    // items are built below.
                    mStoreSubTypeLocalDataBox.removeAll();
                    // This stored flag is set back to false every time the store tables are
                    // replaced.
                    BooMojiApplication.getLocalData().setBoolean("saveCharacter2Store", false);
                    List<StoreTypeLocalData> storeTypeLocalDataList = new ArrayList<>();
                    List<StoreLocalData> storeLocalDataList = new ArrayList<>();
                    if (characterResponseDataList.getCode() == 200) {
                        for (CharacterResponseData characterResponseData : characterResponseDataList.getData()) {
                            StoreTypeLocalData storeTypeLocalData = new StoreTypeLocalData();
                            storeTypeLocalData.setExtraInfo(characterResponseData.getExtraInfo());
                            storeTypeLocalData.setGender(characterResponseData.getGender());
                            storeTypeLocalData.setName(characterResponseData.getName());
                            storeTypeLocalData.setVisible(characterResponseData.getVisible());
                            storeTypeLocalData.setUid(characterResponseData.getUid());
                            storeTypeLocalData.setU3dType(characterResponseData.getU3dType());
                            storeTypeLocalData.setNormalIcon(characterResponseData.getNormalUrl());
                            storeTypeLocalData.setPressedIcon(characterResponseData.getPressedUrl());
                            storeTypeLocalData.setOrder(characterResponseData.getOrder());
                            storeTypeLocalData.setCategoryType(characterResponseData.getCategoryType());
                            storeTypeLocalData.setProductType(characterResponseData.getProductType());
                            storeTypeLocalDataList.add(storeTypeLocalData);

                            // The store type icon goes through CharacterUtil, as for characters;
                            // its outcome is not checked.
                            CharacterUtil.downloadStoreIcon(storeTypeLocalData);

                            for (CharacterSubtypeItem characterSubtypeItem : characterResponseData.getSubtypeItems()) {
                                List<CharacterItemResponse> characterItemResponseList = characterSubtypeItem.getInfo();

                                // Store items carry no subtype link, category type or colours,
                                // unlike character items.
                                for (CharacterItemResponse characterItemResponse : characterItemResponseList) {
                                    StoreLocalData storeLocalData = new StoreLocalData();
                                    storeLocalData.setDiscount(characterItemResponse.getPayInfo().getDiscount());
                                    storeLocalData.setExtraInfo(characterItemResponse.getExtraInfo());
                                    storeLocalData.setGender(characterItemResponse.getGender());
                                    storeLocalData.setIconUrl(characterItemResponse.getIconUrl());
                                    storeLocalData.setIsDefault(characterItemResponse.getIsDefault());
                                    storeLocalData.setLastAppVersion(characterItemResponse.getLastSupAppVersion());
                                    storeLocalData.setLockStatus(characterItemResponse.getLockStatus());
                                    storeLocalData.setLockType(characterItemResponse.getLockType());
                                    storeLocalData.setOrder(characterItemResponse.getOrder());
                                    storeLocalData.setPrice(characterItemResponse.getPayInfo().getPrice());
                                    storeLocalData.setResName(characterItemResponse.getResName());
                                    storeLocalData.setShowName(characterItemResponse.getShowName());
                                    storeLocalData.setSize(characterItemResponse.getSize());
                                    storeLocalData.setVisible(characterItemResponse.getVisible());
                                    storeLocalData.setU3dType(characterItemResponse.getU3dType());
                                    storeLocalData.setUid(characterItemResponse.getUid());
                                    storeLocalData.setResVersion(characterItemResponse.getResVersion());
                                    storeLocalData.setResId(characterItemResponse.getResId());
                                    storeLocalDataList.add(storeLocalData);
                                }
                            }
                        }

                        // Types and items are committed in one transaction.
                        BooMojiApplication.getInstance().getBoxStore().runInTx(() -> {
                            mStoreTypeLocalDataBox.put(storeTypeLocalDataList);
                            mStoreLocalDataBox.put(storeLocalDataList);
                        });
                    }

                    //下载默认商城数据
                    List<StoreTypeLocalData> storeTypeLocalDataList1 = mStoreTypeLocalDataBox.query()
                            .equal(StoreTypeLocalData_.categoryType, "1")
                            .build().find();
                    // Default selection matches getCharacter: isDefault 1 items with the type's
                    // u3dType and gender.
                    for (StoreTypeLocalData storeolocalData : storeTypeLocalDataList1) {
                        List<StoreLocalData> storeLocalDatas = mStoreLocalDataBox.query()
                                .equal(StoreLocalData_.isDefault, 1)
                                .equal(StoreLocalData_.u3dType, storeolocalData.getU3dType())
                                .equal(StoreLocalData_.gender, storeolocalData.getGender())
                                .build().find();
                        for (StoreLocalData storeLocalData : storeLocalDatas) {
                            BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
                            //每次进入程序都下载默认值
                            String gender = storeLocalData.getGender();
                            if (null != gender && !"".equals(gender)) {
                                // Same remote name scheme as character bundles, and the files land
                                // in the same character bundle folder.
                                String name = storeLocalData.getResName() + "_" + storeLocalData.getResVersion() + "_" + gender + "_android";
                                String url = "https://ugc.avatar-res.example/srcfile/" + name;
                                String downloadCharacterBundlePath = null;
                                boolean downloadSuccess = false;
                                downloadCharacterBundlePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getCharacterBundlePath();
                                Logger.d("==character== 下载url:" + url);
                                // A null path or a missing file aborts the store sync through the
                                // error consumer, exactly as for characters.
                                String downloadPath = downloadUtil.downloadAddedZipWithSuffix(url, downloadCharacterBundlePath, null);
                                if (null == downloadPath) {
                                    Logger.d("==character== 下载失败");
                                    throw new IllegalArgumentException("下载文件失败");
                                } else {
                                    File file = new File(downloadPath);
                                    if (file.exists()) {
                                        downloadSuccess = true;
                                    }
                                }
                                if (!downloadSuccess) {
                                    Logger.d("==character== 下载失败");
                                    throw new IllegalArgumentException("下载文件失败");
                                }
                                // A successful unzip stores both paths on the row, so later
                                // lookups can use the unpacked bundle.
                                String unZipPath = downloadUtil.unzipFile(downloadPath, downloadCharacterBundlePath + "unzip/");
                                if (null == unZipPath) {
                                    throw new IllegalArgumentException("下载文件失败");
                                } else {
                                    storeLocalData.setLocalBundlePath(unZipPath);
                                    storeLocalData.setLocalZipPath(downloadPath);
                                    mStoreLocalDataBox.put(storeLocalData);
                                }
                            } else {
                                Logger.d("==character== 下载文件出错 ，性别不详");
                            }
                        }
                    }

                    // Returned only to trigger the success callback.
                    return storeTypeLocalDataList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(characterTypeLocalData -> {
                    // Saved only after every default has been unpacked, so a failed run is retried
                    // next time.
                    BooMojiApplication.getLocalData().setInt("store_res_version", version);
                    Logger.d("==character== 获取商城数据 成功");
                    // Marks the store part done and lets notifyUserInfo test whether all three
                    // parts have finished.
                    isdownStore = 2;
                    Logger.d("===UserInfoPresenter=== store scuess");
                    notifyUserInfo();
                }, throwable -> {
                    isdownStore = 0;
                    throwable.printStackTrace();

                    syncView.showNetErro();
                    Log.e("----", "#############user详情=090909");
                    Logger.d("===UserInfoPresenter=== store error");
                    Logger.d("==character== 获取商城数据 出错");
                }));
    }

    /**
     * 获取特征类版本
     */
    @Override
    public void checkCharacterVersion() {
        // A stored value of -1 is treated as version 0 before the request is made.
        int localVersion = BooMojiApplication.getLocalData().getInt("character_res_version");
        if (localVersion == -1) {
            localVersion = 0;
        }
        // A final copy is needed because both lambdas below capture it.
        int finalLocalVersion = localVersion;
        mCompositeDisposable.add(mCharacterService.getCharacterApi()
                .checkCharacterVersion(localVersion, "android", "boomoji")
                .subscribeOn(Schedulers.io())
                .map(greetingVersionResponseData -> {
                    // The io-thread map only logs; the decision is made on the main thread below.
                    Logger.d("===greeting=== 特征资源版本检测 " + JSON.toJSONString(greetingVersionResponseData));
                    if (greetingVersionResponseData.getCode() == 200) {
                        CharacterVersion characterVersion = greetingVersionResponseData.getData();
                        if (characterVersion.getResVersion() <= finalLocalVersion) {
                            Logger.d("===greeting=== 当前特征资源版本无需升级");
                        }
                    }
                    return greetingVersionResponseData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(greetingVersionResponseData -> {
                    Logger.d("===greeting=== 特征资源版本检测 " + JSON.toJSONString(greetingVersionResponseData));
                    if (greetingVersionResponseData.getCode() == 200) {
                        CharacterVersion characterVersion = greetingVersionResponseData.getData();
                        // Only a strictly newer server version downloads: local 4 and server 5
                        // call getCharacter(5), while server 4 or lower marks the part done at
                        // once.
                        if (characterVersion.getResVersion() > finalLocalVersion) {
                            Logger.d("===greeting=== 当前特征资源版本需要升级");
                            getCharacter(characterVersion.getResVersion());
                        } else {
                            Logger.d("===UserInfoPresenter=== character scuess");
                            isdownCharacter = 2;
                            notifyUserInfo();
                        }
                    } else {
                        // A non-200 reply resets the part to 0, so notifyUserInfo cannot find all
                        // three parts done in this sync.
                        isdownCharacter = 0;

                        syncView.showNetErro();
                        Log.e("----", "#############user详情=UUUUUUUUUUU");
                    }
                }, throwable -> {
                    isdownCharacter = 0;

                    syncView.showNetErro();
                    Log.e("----", "#############user详情=YYYYYYYYYYYY");
                    Logger.d("===greeting=== 特征资源版本检测升级失败");
                }));
    }

    /**
     * 获取商城类版本
     */
    @Override
    public void checkStoreVersion() {
        // Same -1 to 0 rule as for characters, using store_res_version.
        int localVersion = BooMojiApplication.getLocalData().getInt("store_res_version");
        if (localVersion == -1) {
            localVersion = 0;
        }
        int finalLocalVersion = localVersion;
        mCompositeDisposable.add(mCharacterService.getCharacterApi()
                .checkStoreVersion(localVersion, "android", "boomoji")
                .subscribeOn(Schedulers.io())
                .map(greetingVersionResponseData -> {
                    Logger.d("===greeting=== 商城资源版本检测 " + JSON.toJSONString(greetingVersionResponseData));
                    if (greetingVersionResponseData.getCode() == 200) {
                        CharacterVersion characterVersion = greetingVersionResponseData.getData();
                        if (characterVersion.getResVersion() <= finalLocalVersion) {
                            Logger.d("===greeting=== 当前商城资源版本无需升级");
                        }
                    }
                    return greetingVersionResponseData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(greetingVersionResponseData -> {
                    Logger.d("===greeting=== 商城资源版本检测 " + JSON.toJSONString(greetingVersionResponseData));
                    if (greetingVersionResponseData.getCode() == 200) {
                        CharacterVersion characterVersion = greetingVersionResponseData.getData();
                        // A strictly newer server version runs getStore with it; otherwise the
                        // store part is done at once.
                        if (characterVersion.getResVersion() > finalLocalVersion) {
                            Logger.d("===greeting=== 当前商城资源版本需要升级");
                            getStore(characterVersion.getResVersion());
                        } else {
                            isdownStore = 2;
                            Logger.d("===UserInfoPresenter=== store scuess");
                            notifyUserInfo();
                        }
                    } else {
                        // Failure resets the store part to 0 and reports to the sync's view.
                        isdownStore = 0;

                        syncView.showNetErro();
                    }
                }, throwable -> {
                    isdownStore = 0;

                    syncView.showNetErro();
                    Log.e("----", "#############user详情=GGGGGGGGGGGG");
                    Logger.d("===greeting=== 商城资源版本检测升级失败");
                }));
    }

    /**
     * 获取版本是否有更新
     */
    private void checkVersion() {
        // res_version is the greeting resource version; -1 is treated as 0.
        int localVersion = BooMojiApplication.getLocalData().getInt("res_version");
        if (localVersion == -1) {
            localVersion = 0;
        }
        // Each flag is set to 1 just before its check starts; the three requests then run in
        // parallel and their callbacks arrive later, in any order, on the main thread.
        isdownloadgreeting = 1;
        checkVersion(localVersion);

        //检测特征类版本号
        isdownCharacter = 1;
        checkCharacterVersion();

        //检测商城类版本号
        isdownStore = 1;
        checkStoreVersion();

        // Runs right after the three asynchronous checks have been started; the checks' own
        // callbacks call notifyUserInfo when they finish.
        if (isdownloadgreeting == 2 && isdownCharacter == 2 && isdownStore == 2) {
            if (isdwonloaduseinfo == 0) {
                isdwonloaduseinfo = 1;
                getBoomojiuserInfo(PreferenceManager.getInstance().getRegisterBooId(), syncView);
            }
        }
    }

    /**
     * 获取category数据
     *
     * @param type
     * @param version
     */
    @Override
    public void getCatagory(int type, int version) {
        // Replaces the stored greeting categories and entries with the server's list. Only a 200
        // reply with at least one category touches the database, and any exception in the map,
        // such as a non-numeric gender, goes to the error consumer and resets the greeting flag to
        // 0.
        mCompositeDisposable.add(mGreetingService.getGreetingApi().getGreetingCatagory(type, "android", "boomoji")
                .subscribeOn(Schedulers.io())
                .map(greetingInfoDataList -> {
                    // A non-200 code passes through unchanged and is reported by the subscriber.
                    if (greetingInfoDataList.getCode() == 200) {
                        List<GreetingInfoData> greetingInfoData = greetingInfoDataList.getData();
                        // An empty list leaves the stored greetings as they were, yet the
                        // subscriber still saves the new res_version.
                        if (greetingInfoData.size() > 0) {
                            //删除所有greeting数据
                            mGreetingInfoBox.removeAll();
                            // Both greeting tables are cleared before the new rows are built.
                            mGreetingCategoryBox.removeAll();
                            //无活动时去除活动分类
                            if (mActivityModelBox.getAll().size() == 0) {
                                // Activity categories (categoryType "2") are dropped when
                                // getActivityInfo stored no activity, so they never reach the
                                // database.
                                List<GreetingInfoData> removeList = new ArrayList<>();
                                for (GreetingInfoData infoData : greetingInfoData) {
                                    if (infoData.getCategoryType().equals("2")) {
                                        removeList.add(infoData);
                                    }
                                }
                                if (removeList.size() > 0) {
                                    greetingInfoData.removeAll(removeList);
                                }
                            }
                            List<GreetingCategory> greetingCategoryList = new ArrayList<>();
                            List<GreetingInfo> greetingInfoList = new ArrayList<>();

                            for (GreetingInfoData infoData : greetingInfoData) {

                                GreetingCategory greetingCategory = new GreetingCategory();
                                greetingCategory.setActivityId(infoData.getActiveId());
                                greetingCategory.setActivityName(infoData.getActiveName());
                                // gender, categoryType and resVersion arrive as strings;
                                // Integer.parseInt throws NumberFormatException on a non-numeric
                                // value, which fails the greeting part.
                                greetingCategory.setGender(Integer.parseInt(infoData.getGender()));
                                greetingCategory.setCategoryType(Integer.parseInt(infoData.getCategoryType()));
                                greetingCategory.setName(infoData.getName());
                                greetingCategory.setOrder(infoData.getOrder());
                                greetingCategory.setUid(infoData.getUid());
                                greetingCategoryList.add(greetingCategory);

                                for (GreetingInfoData.GreetingData greetingData : infoData.getInfo()) {
                                    GreetingInfo greetingInfo = new GreetingInfo();
                                    greetingInfo.setCategoryId(infoData.getUid());
                                    greetingInfo.setLockStatus(greetingData.getLockStatus());
                                    // A visibility of 1 sets both show and visible; any other
                                    // value clears both.
                                    greetingInfo.setShow(greetingData.getVisible() == 1);
                                    greetingInfo.setVisible(greetingData.getVisible() == 1);
                                    greetingInfo.setUid(greetingData.getUid());
                                    greetingInfo.setTip(greetingData.getTips());
                                    greetingInfo.setShowName(greetingData.getShowName());
                                    greetingInfo.setResVersion(Integer.parseInt(greetingData.getResVersion()));
                                    greetingInfo.setResName(greetingData.getResName());
                                    greetingInfo.setLockType(greetingData.getLockType());
                                    greetingInfo.setOrder(greetingData.getOrder());
                                    // The server order is stored as both order and sort.
                                    greetingInfo.setSort(greetingData.getOrder());
                                    greetingInfo.setGender(Integer.parseInt(greetingData.getGender()));
                                    greetingInfo.setLastVersion(greetingData.getLastAppVersion());
                                    greetingInfo.setGender(Integer.parseInt(greetingData.getGender()));
                                    greetingInfoList.add(greetingInfo);
                                }
                            }
                            // Categories are written even when none has entries; the two puts are
                            // separate calls, not one transaction.
                            mGreetingCategoryBox.put(greetingCategoryList);
                            if (greetingInfoList.size() > 0) {
                                mGreetingInfoBox.put(greetingInfoList);
                                //记录当前版本打招呼表情数量
                                List<GreetingInfo> greetingInfos = new ArrayList<>();
                                // greeting_size records how many entries are visible, as a string:
                                // 10 entries with 7 at visibility 1 store "7".
                                for (GreetingInfo greetingInfo : greetingInfoList) {
                                    if (greetingInfo.isVisible()) {
                                        greetingInfos.add(greetingInfo);
                                    }
                                }
                                BooMojiApplication.getLocalData().setString("greeting_size", String.valueOf(greetingInfos.size()));
                            }
                        }
                    }
                    return greetingInfoDataList;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(greetingInfoDataList -> {
                    Logger.d("===greeting=== 获取category " + JSON.toJSONString(greetingInfoDataList));
                    if (greetingInfoDataList.getCode() == 200) {
                        // res_version is saved only on a 200 reply, so a failed download keeps the
                        // old version and is retried next sync.
                        BooMojiApplication.getLocalData().setInt("res_version", version);
                        isdownloadgreeting = 2;
                        notifyUserInfo();
                        Logger.d("===UserInfoPresenter=== scuess");
                    } else {

                        syncView.showNetErro();
                        // A non-200 reply resets the greeting part to 0.
                        isdownloadgreeting = 0;
                        Logger.d("===UserInfoPresenter=== error");
                    }
                }, throwable -> {

                    syncView.showNetErro();
                    Log.e("----", "#############user详情=FFFFFFFFFFF");
                    isdownloadgreeting = 0;
                    throwable.printStackTrace();
                    Logger.d("===UserInfoPresenter=== 获取category失败");
                }));
    }

    /**
     * Progress flags for the greeting, character and store parts: 1 while the check or download
     * runs, 2 when finished or already current, 0 after a failure. They are changed in main-thread
     * callbacks and compared against 2 by notifyUserInfo, notifyUserInfofinish and showView.
     */
    private int isdownloadgreeting = 0;
    private int isdownCharacter = 0;
    private int isdownStore = 0;
    private int isdownHome = 0;

    /**
     * 获取版本是否有更新
     */
    @Override
    public void checkVersion(int localVersion) {
        // Greeting counterpart of checkCharacterVersion: a strictly newer server version calls
        // getCatagory(1, newVersion), otherwise the part is done at once; for example local 3 and
        // server 5 lead to getCatagory(1, 5), which saves res_version 5 on success.
        mCompositeDisposable.add(mGreetingService.getGreetingApi()
                .checkGreetingVersion(localVersion, "android", "boomoji")
                .subscribeOn(Schedulers.io())
                .map(greetingVersionResponseData -> {
                    Logger.d("===greeting=== 资源版本检测 " + JSON.toJSONString(greetingVersionResponseData));
                    // The map only logs; the choice between downloading and finishing is made on
                    // the main thread.
                    if (greetingVersionResponseData.getCode() == 200) {
                        GreetingVersion result = greetingVersionResponseData.getData();
                        if (result.getResVersion() <= localVersion) {
                            Logger.d("===greeting=== 当前资源版本无需升级");
                        }
                    }
                    return greetingVersionResponseData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(greetingVersionResponseData -> {
                    Logger.d("===greeting=== 资源版本检测 " + JSON.toJSONString(greetingVersionResponseData));
                    if (greetingVersionResponseData.getCode() == 200) {
                        GreetingVersion greetingVersion = greetingVersionResponseData.getData();
                        // Strictly greater: an equal server version marks the part done without
                        // downloading.
                        if (greetingVersion.getResVersion() > localVersion) {
                            Logger.d("===greeting=== 当前资源版本需要升级");
                            getCatagory(1, greetingVersion.getResVersion());
                            Logger.d("===UserInfoPresenter=== scuess");
                        } else {
                            isdownloadgreeting = 2;
                            Logger.d("===UserInfoPresenter=== scuess");
                            notifyUserInfo();
                        }
                    } else {
                        // A non-200 reply resets the greeting part to 0 and reports to the sync's
                        // view.
                        isdownloadgreeting = 0;

                        syncView.showNetErro();
                        Log.e("----", "#############user详情=DDDDDDDDDD");
                    }
                }, throwable -> {
                    isdownloadgreeting = 0;

                    syncView.showNetErro();
                    Log.e("----", "#############user详情=CCCCCCCCCCC");

                    Logger.d("===greeting=== 资源版本检测升级失败");
                }));
    }


    /**
     * 拉取用户信息
     */
    @Override
    public void getBoomojiuserInfo(String booId) {
        // Answers the view last passed to newInstance, not syncView.
        getBoomojiuserInfo(booId, view);
    }

    /** The user info step answers the view that asked for it (the sync's, or a friend's home). */
    private void getBoomojiuserInfo(String booId, UserInfoContract.View caller) {
        // Loads the profile for booId. An empty user resource path goes straight to
        // caller.showNoBooMojiView, skipping the home rewrite and the purchase step; a repository
        // failure gives caller.showNetErro.
        UserJsonRepository userJsonRepository = new UserJsonRepository();
        userJsonRepository.getBoomojiuserInfo(booId, new UserJsonRepository.UserJsonCallBack() {
            @Override
            public void onSuccess(UserInfoData userInfo) {
                Logger.d("==userjson== path=" + userInfo.getUserResoucePath());
                // Only a non-empty user resource path leads to the home rewrite and, after it, the
                // purchase step.
                if (!userInfo.getUserResoucePath().equalsIgnoreCase("")) {
                    // Runs on an io thread because writeHomeJson may call fetchHomeResDatas, a
                    // blocking network request, and downloads pictures.
                    Observable<UserInfoData> infoData = Observable.create(e -> {
                        String homePath = userInfo.getHomeResourcePath();
                        // homeResourcePath arrives as base64 home JSON; afterwards it holds the
                        // rewritten JSON text itself, or "" when that JSON could not be parsed,
                        // not a file path.
                        if (!homePath.equalsIgnoreCase("")) {
                            String homeJson = "";
                            try {
                                // NO_WRAP base64 decoding; malformed input throws
                                // IllegalArgumentException, and an exception thrown inside
                                // Observable.create reaches the error consumer below.
                                homeJson = new String(Base64.decode(homePath, Base64.NO_WRAP), "utf-8");
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            }
                            LOGUtils.LOGE("#############FriendsPresenter home json:" + homeJson);
                            // Each resource name in the home JSON is resolved to a local file
                            // here, possibly after downloading it.
                            userInfo.setHomeResourcePath(writeHomeJson(homeJson));
                        }
                        // Emits the same profile object, now carrying the rewritten home JSON.
                        e.onNext(userInfo);
                        e.onComplete();
                    });
                    infoData.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<UserInfoData>() {
                                @Override
                                public void accept(UserInfoData userInfo) throws Exception {
                                    // Cached for the purchase step, which hands it to the caller
                                    // on action 1; as it is shared, the latest loaded profile
                                    // wins.
                                    muserInfoData = userInfo;
                                    LogUtil.e("#############" + userInfo.getUserResoucePath());
                                    // Both branches mark the user step done; the empty-path branch
                                    // ends in showNoBooMojiView, the other in
                                    // caller.notifyUserInfo, each only after purchase history has
                                    // been applied.
                                    if ("".equals(userInfo.getUserResoucePath())) {
                                        isdwonloaduseinfo = 2;
                                        showView(caller);
                                    } else {
                                        isdwonloaduseinfo = 2;
                                        Logger.d("===UserInfoPresenter=== userinfo scuess");
                                        notifyUserInfofinish(caller);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable e) throws Exception {
                                    LogUtil.e("#############" + e.getMessage());
                                    Logger.d("===UserInfoPresenter=== userinfo error");
                                    Log.e("----", "#############user详情=BBBBBBBB");
                                    // Reached for example by malformed base64 or by a zero-length
                                    // home picture thrown from downloadSticker.
                                    caller.showNetErro();
                                    isdwonloaduseinfo = 0;
                                }
                            });
                } else {
                    // With no user resource path, the view is told directly and no purchase
                    // history is loaded.
                    caller.showNoBooMojiView();
                }
            }

            @Override
            public void onFailure() {
                Logger.d("==userjson== 失败=");
                Log.e("----", "#############user详情=AAAAAAAA");
                // Repository failure is reported to the same caller that asked.
                caller.showNetErro();
            }
        });
    }

    /**
     * Profile from the most recent user-info step, read by the purchase step.
     */
    UserInfoData muserInfoData;

    /**
     * Decodes the avatar base64 from a ShowRes reply and writes it to Character.json in the folder
     * userInfoPath + booId + "/" + booId of the registered user, returning that file path.
     */
    @SuppressLint("DefaultLocale")
    private String downLoadUserJson(ShowRes res, String json) {
        String mUserResoucePath = "";
        String booId = PreferenceManager.getInstance().getRegisterBooId();
        // The booId appears twice, as parent folder and subfolder.
        String folder = BundlePathManager.userInfoPath + booId + "/" + booId;
        File filefolder = new File(folder);
        // mkdirs creates both folder levels in one call when they are missing.
        if (!filefolder.exists()) {
            filefolder.mkdirs();
        }
        //路径
        String filejson = folder + "/Character.json";
        String homeJson = "";
        try {
            homeJson = new String(Base64.decode(res.getData().getMoji().getAvatar_3d_base64(), Base64.NO_WRAP), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LOGUtils.LOGE("#############FriendsPresenter home json:" + homeJson);
        // An existing Character.json is overwritten; write errors are only printed.
        WriteStringToFile(filejson, homeJson);
        mUserResoucePath = filejson;
        LOGUtils.LOGE("#########下载的用户信息 jsonbase64:" + res.getData().getMoji().getAvatar_3d_base64());
        LOGUtils.LOGE("#########下载的用户信息 jsonbase64:" + mUserResoucePath);
        return filejson;
    }

    /**
     * Replaces the whole file with the string encoded in the platform default charset; errors are
     * printed and swallowed, so the caller cannot tell whether the file was written.
     */
    private void WriteStringToFile(String pathFile, String jsonString) {
        File file = new File(pathFile);
        boolean isComplete = file.exists();
        try (FileOutputStream outputFile = new FileOutputStream(file)) {
            // The stream is closed by try-with-resources even when the write fails.
            outputFile.write(jsonString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rewrites home JSON so each named wall, floor and sticker resource carries the local path of
     * its file. getString throws when home_wall, home_wall_url, home_floor, home_floor_url,
     * sticker_config or a sticker's res key is missing, and that JSONException makes the method
     * return "" rather than a partly rewritten result.
     */
    public String writeHomeJson(String jsonStr) {
        LOGUtils.LOGE("#############FriendsPresenter home json:" + jsonStr);
        String updataStr = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String home_wall = jsonObject.getString("home_wall");
            String home_wall_url = jsonObject.getString("home_wall_url");
            // org.json's getString returns the text "null" for a JSON null, hence that comparison;
            // only a real name triggers the lookup, otherwise the old home_wall_url is left as it
            // was.
            if (!"null".equalsIgnoreCase(home_wall) && !"".equalsIgnoreCase(home_wall)) {
                // Yields "" when the name is not in the home resource table; if a download
                // returned null, put removes the key instead of storing a value.
                home_wall_url = checkBundleAndWriteJson(home_wall);
                jsonObject.put("home_wall_url", home_wall_url);
            }
            String home_floor = jsonObject.getString("home_floor");
            String home_floor_url = jsonObject.getString("home_floor_url");
            if (!"null".equalsIgnoreCase(home_floor) && !"".equalsIgnoreCase(home_floor)) {
                home_floor_url = checkBundleAndWriteJson(home_floor);
                jsonObject.put("home_floor_url", home_floor_url);
            }

            // sticker_config holds an array; getString gives its JSON text, which is parsed back
            // into a JSONArray here.
            String sticker_configStr = jsonObject.getString("sticker_config");
            if (!"null".equalsIgnoreCase(sticker_configStr) && !"".equalsIgnoreCase(sticker_configStr)) {
                // An empty array is still written back below, as an array.
                JSONArray jsonArray = new JSONArray(sticker_configStr);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObjectitem = jsonArray.getJSONObject(i);
                        // Each sticker's res name is resolved to res_url the same way; an item
                        // with an empty or "null" res keeps its existing res_url.
                        String res = jsonObjectitem.getString("res");
                        String res_url = "";
                        if (!"null".equalsIgnoreCase(res) && !"".equalsIgnoreCase(res)) {
                            res_url = checkBundleAndWriteJson(res);
                            jsonObjectitem.put("res_url", res_url);
                            jsonArray.put(i, jsonObjectitem);
                        }
                    }
                }
                // Stored back as a real JSON array, so the output always has an array here even
                // when the input held the array as text.
                jsonObject.put("sticker_config", jsonArray);
            }

            // The rewritten object is returned as compact JSON text.
            updataStr = jsonObject.toString();
            LogUtil.e("#############FriendsPresenter" + "home res   json:" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return updataStr;
    }


    /**
     * Maps a home resource name to a local file path: a stored zip path is reused when the file
     * still exists, otherwise downloadSticker fetches it, and a name not found in the table yields
     * "". When the table is empty it is refilled first by the blocking fetchHomeResDatas, so this
     * must not run on the main thread.
     */
    public String checkBundleAndWriteJson(String resNameUidd) {
        String[] downloadPath = {""};
        // Loads every row only to learn whether the table is empty; the ordering does not affect
        // the result.
        Query<HomeResInfoLocalData> query = homeResInfoLocalDataBox.query()
                .orderDesc(HomeResInfoLocalData_.order)
                .build();
        List<HomeResInfoLocalData> mapTypeList = query.find();
        query.close();
        // A non-empty table is trusted as is, even if it lacks the requested name, which then
        // returns "".
        if (mapTypeList.size() > 0) {
            Query<HomeResInfoLocalData> query1 = homeResInfoLocalDataBox.query()
                    .equal(HomeResInfoLocalData_.resName, resNameUidd)
                    .build();
            // The first row with this resName is used when several match.
            HomeResInfoLocalData map = query1.findFirst();
            query1.close();

            // A missing row leaves the result at "".
            if (null != map) {
                String localZipPath = map.getLocalZipPath();
                if (null != localZipPath && !"".equalsIgnoreCase(localZipPath)) {
                    // A stored path whose file was deleted triggers a fresh download, which also
                    // updates the row.
                    if (new File(localZipPath).exists()) {
                        downloadPath[0] = localZipPath;
                    } else {
                        downloadPath[0] = downloadSticker(map);
                    }

                } else {
                    downloadPath[0] = downloadSticker(map);
                }
            }

            return downloadPath[0];

        } else {
            LogUtil.e("#############FriendsPresen 数据为空----------------");
            // Blocking network fetch; its return value is only logged, and the lookup below reads
            // the table it refilled.
            List<HomeResInfoLocalData> datas = fetchHomeResDatas();

            LogUtil.e("#############FriendsPresen 数据为空----------------" + "同步拉取结果" + datas.size());

            Query<HomeResInfoLocalData> query1 = homeResInfoLocalDataBox.query()
                    .equal(HomeResInfoLocalData_.resName, resNameUidd)
                    .build();
            // If the fetch failed, the table is still empty, nothing is found and "" is returned.
            HomeResInfoLocalData map = query1.findFirst();
            query1.close();

            if (null != map) {
                String localZipPath = map.getLocalZipPath();
                if (null != localZipPath && !"".equalsIgnoreCase(localZipPath)) {
                    if (new File(localZipPath).exists()) {
                        downloadPath[0] = localZipPath;
                    } else {
                        downloadPath[0] = downloadSticker(map);
                    }

                } else {
                    downloadPath[0] = downloadSticker(map);
                }
            }

            return downloadPath[0];
        }
    }

    /**
     * Created anew on every fetchHomeResDatas call.
     */
    private HomeDesignService homeDesignService;
    private final CharacterService mCharacterService = new CharacterService();
    /**
     * Every asynchronous pipeline of this presenter is added here; clear() disposes them all and
     * leaves the container usable for later syncs.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final GreetingResourceService mGreetingService = new GreetingResourceService();
    /**
     * Both paths are read from BoomojiFileManager once, when the single instance is built.
     */
    private final String mStorePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getStorePath();
    private final String mCharacterPath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getCharacterPath();
    /**
     * Boxes are opened from the application's BoxStore at construction and reused for the life of
     * the instance.
     */
    private final Box<CharacterTypeLocalData> mCharacterTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterTypeLocalData.class);
    private final Box<CharacterLocalData> mCharacterLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterLocalData.class);
    private final Box<CharacterSubTypeLocalData> mCharacterSubTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterSubTypeLocalData.class);

    private final Box<StoreTypeLocalData> mStoreTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreTypeLocalData.class);
    private final Box<StoreLocalData> mStoreLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class);

    private final Box<HomeResTypeLocalData> homeResTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResTypeLocalData.class);
    private final Box<HomeResInfoLocalData> homeResInfoLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResInfoLocalData.class);

    private final Box<GreetingInfo> mGreetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
    private final Box<GreetingCategory> mGreetingCategoryBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingCategory.class);
    private final Box<ActivityModel> mActivityModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class);

    private final Box<StoreSubTypeLocalData> mStoreSubTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreSubTypeLocalData.class);


    /**
     * The same store the boxes above come from; fetchHomeResDatas uses it to reach the home tables
     * when the server list is empty.
     */
    private final BoxStore mBoxStore = BooMojiApplication.getInstance().getBoxStore();

    /**
     * Blocking: runs the home resource request on the calling thread and replaces both home tables
     * with the reply. Returns the built info rows, or an empty list when the response was
     * unsuccessful or execute threw IOException; in those cases the tables are left as they were.
     */
    public List<HomeResInfoLocalData> fetchHomeResDatas() {
        homeDesignService = new HomeDesignService();
        List<HomeResTypeLocalData> homeResTypeLocalDataList = new ArrayList<>();
        List<HomeResInfoLocalData> homeResInfoLocalDataList = new ArrayList<>();
        //创建Call对象
        Call<HomeResponse<List<HomeResResponseData>>> call = homeDesignService.getApi()
                .getHomeResource("android", "boomoji", PreferenceManager.getInstance().getAppVersionName(), 0);
        //发送网络请求(同步)
        try {
            // execute() makes the request synchronously; Android rejects network calls made this
            // way on the main thread.
            Response<HomeResponse<List<HomeResResponseData>>> response = call.execute();
            // An unsuccessful HTTP status returns the empty list and leaves both tables unchanged.
            if (!response.isSuccessful()) {
                return homeResInfoLocalDataList;
            }
            // A null or empty data list leads to the else branch, which empties both tables.
            List<HomeResResponseData> homeResResponseDataList = response.body().getData();
            if (null != homeResResponseDataList && homeResResponseDataList.size() > 0) {
                LogUtil.e("== homeres == resData:" + homeResTypeLocalDataList.toString());
                for (HomeResResponseData homeResResponseData : homeResResponseDataList) {

                    // Each type's normal and pressed icons go to downloadFile before its row is
                    // built.
                    downloadFile(homeResResponseData.getNormalUrl());
                    downloadFile(homeResResponseData.getPressedUrl());

                    HomeResTypeLocalData homeResTypeLocalData = new HomeResTypeLocalData();
                    homeResTypeLocalData.setExtraInfo(homeResResponseData.getExtraInfo());
                    homeResTypeLocalData.setResId(homeResResponseData.getResId());
                    homeResTypeLocalData.setGender(homeResResponseData.getGender());
                    homeResTypeLocalData.setName(homeResResponseData.getName());
                    homeResTypeLocalData.setNormalIcon(homeResResponseData.getNormalUrl());
                    homeResTypeLocalData.setPressedIcon(homeResResponseData.getPressedUrl());
                    homeResTypeLocalData.setVisible(homeResResponseData.getVisible());
                    homeResTypeLocalData.setUid(homeResResponseData.getUid());
                    homeResTypeLocalData.setU3dType(homeResResponseData.getU3dType());
                    homeResTypeLocalData.setOrder(homeResResponseData.getOrder());
                    homeResTypeLocalData.setCategoryType(homeResResponseData.getCategoryType());
                    homeResTypeLocalData.setActiveId(homeResResponseData.getActiveId());
                    homeResTypeLocalData.setActiveName(homeResResponseData.getActiveName());
                    homeResTypeLocalDataList.add(homeResTypeLocalData);

                    // Every info item below is linked to this type only through
                    // homeResInfoTypeUid.
                    List<HomeResInfoData> homeResInfoListData = homeResResponseData.getHomeResInfoData();
                    for (HomeResInfoData homeResInfoData : homeResInfoListData) {
                        HomeResInfoLocalData homeResInfoLocalData = new HomeResInfoLocalData();
                        homeResInfoLocalData.setExtraInfo(homeResInfoData.getExtraInfo());
                        homeResInfoLocalData.setGender(homeResInfoData.getGender());
                        homeResInfoLocalData.setIconUrl(homeResInfoData.getIconUrl());
                        homeResInfoLocalData.setIsDefault(homeResInfoData.getIsDefault());
                        homeResInfoLocalData.setLastAppVersion(homeResInfoData.getLastSupAppVersion());
                        homeResInfoLocalData.setLockStatus(homeResInfoData.getLockStatus());
                        homeResInfoLocalData.setLockType(homeResInfoData.getLockType());
                        homeResInfoLocalData.setOrder(homeResInfoData.getOrder());
                        homeResInfoLocalData.setResName(homeResInfoData.getResName());
                        homeResInfoLocalData.setShowName(homeResInfoData.getShowName());
                        homeResInfoLocalData.setSize(homeResInfoData.getSize());
                        homeResInfoLocalData.setVisible(homeResInfoData.getVisible());
                        homeResInfoLocalData.setUid(homeResInfoData.getUid());
                        homeResInfoLocalData.setResVersion(homeResInfoData.getResVersion());
                        homeResInfoLocalData.setResId(homeResInfoData.getResId());
                        // The parent type's uid is the only link between the two home tables.
                        homeResInfoLocalData.setHomeResInfoTypeUid(homeResTypeLocalData.getUid());
                        homeResInfoLocalData.setPrice(homeResInfoData.getPayInfo().getPrice());
                        homeResInfoLocalData.setDiscount(homeResInfoData.getPayInfo().getDiscount());
                        homeResInfoLocalData.setResFormat(homeResInfoData.getResFormat());

                        homeResInfoLocalDataList.add(homeResInfoLocalData);
                    }
                }

                // Deletion and insertion share one transaction, so readers see either the old set
                // or the new one.
                BooMojiApplication.getInstance().getBoxStore().runInTx(() -> {
                    homeResTypeLocalDataBox.removeAll();
                    homeResInfoLocalDataBox.removeAll();

                    homeResTypeLocalDataBox.put(homeResTypeLocalDataList);
                    homeResInfoLocalDataBox.put(homeResInfoLocalDataList);
                });
            } else {
                // An empty reply empties both tables, outside any transaction.
                mBoxStore.boxFor(HomeResTypeLocalData.class).removeAll();
                mBoxStore.boxFor(HomeResInfoLocalData.class).removeAll();
            }
        } catch (IOException e) {
            // On IOException the request fails before any table change; the empty list is
            // returned.
            e.printStackTrace();
        }


        // Callers here only log the size; checkBundleAndWriteJson reads the refreshed table
        // instead.
        return homeResInfoLocalDataList;
    }

    /**
     * Saves one type icon into the home type icon folder.
     */
    private void downloadFile(String resource) {
        String tabDir = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getHomeResTypePath();
        BoomojiDownloadUtil boomojiDownloadUtil = new BoomojiDownloadUtil();
        // The resource URL is passed as given; the result of download is not read.
        boomojiDownloadUtil.download(resource, tabDir, 0L);
        Logger.d("==boomoji== tab 图片下载成功");
    }

    /**
     * Downloads one home resource picture in the row's resFormat, records its local path on the
     * row and returns that path. An empty gender returns "" without downloading; a null download
     * result is returned as null and the row is left unchanged.
     */
    private String downloadSticker(HomeResInfoLocalData sticker) {
        String path = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getHomeresPicPath();
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        String gender = sticker.getGender();
        // Gender is part of the remote file name, so without it there is nothing to request.
        if (null != gender && !"".equals(gender)) {
            String name = sticker.getResName()
                    + "_" + sticker.getResVersion()
                    + "_" + gender
                    + "_android";
            String url = "https://ugc.avatar-res.example/srcfile/" + name;
            // Pictures go into a "download/" folder under the home resource picture path.
            String downloadPath = path + "/download/";

            Logger.d("==home res== 下载的url=" + url);
            // Returns the path of the saved picture or null.
            String tempOutPath = downloadUtil.downloadAddedPic(url, downloadPath, sticker.getResFormat());

            // A path whose file does not exist is returned without updating the row.
            if (null != tempOutPath) {
                File tempFile = new File(tempOutPath);
                if (tempFile.exists()) {
                    long length = tempFile.length();
                    // A zero-length file counts as failure: it is deleted and the exception
                    // propagates through checkBundleAndWriteJson and writeHomeJson, which only
                    // catches JSONException, to the user-info error consumer.
                    if (length == 0) {
                        AbFileUtil.deleteFile(tempOutPath);
                        throw new IllegalArgumentException("home pic 文件下载失败");
                    }
                    LogUtil.e("HomeResItemModel model " + "mPicList" + sticker.getResName() + " 下载成功");
                    // Status 1 and the same file for the local, first-sequence and zip paths mark
                    // the row as downloaded, so the next lookup reuses it while the file exists.
                    sticker.setStatus(1);
                    sticker.setLocalPath(tempOutPath);
                    sticker.setFirstSequencePath(tempOutPath);
                    sticker.setLocalZipPath(tempOutPath);
                    homeResInfoLocalDataBox.put(sticker);
                }
            }
            // The caller writes this path into the home JSON.
            return tempOutPath;
        }
        // Rows without gender yield "", which writeHomeJson stores as an empty url.
        Logger.d("==home res== 下载文件出错 ，性别不详");
        return "";
    }

    /**
     * Called by each resource part when it finishes; only the call that finds all three at 2
     * starts the user-info step for the sync's view. A part that failed stays at 0, so in that
     * sync the user-info step does not start.
     */
    private void notifyUserInfo() {
        if (isdownloadgreeting == 2 && isdownCharacter == 2 && isdownStore == 2) {
            //找用户的人的信息
            isdwonloaduseinfo = 1;
            // The registered user's booId is read at this moment, not when the sync began.
            getBoomojiuserInfo(PreferenceManager.getInstance().getRegisterBooId(), syncView);
        }
    }

    /**
     * Purchase step with action 1, which hands the cached profile to caller.notifyUserInfo. It
     * runs only when the user step and all three resource parts are at 2, so a lookup made before
     * a sync has completed gets no further call after the profile loads.
     */
    final void notifyUserInfofinish(UserInfoContract.View caller) {
        if (isdwonloaduseinfo == 2 && isdownCharacter == 2 && isdownStore == 2 && isdownloadgreeting == 2) {
            getPurchase(1, caller);
        }
    }

    /**
     * Same gate as notifyUserInfofinish, but action 2 ends in caller.showNoBooMojiView.
     */
    final void showView(UserInfoContract.View caller) {
        if (isdwonloaduseinfo == 2 && isdownCharacter == 2 && isdownStore == 2 && isdownloadgreeting == 2) {
            getPurchase(2, caller);
        }
    }

    @Override
    void getPurchase(int purchaseAction) {
        // Answers the last view passed to newInstance.
        getPurchase(purchaseAction, view);
    }

    private void getPurchase(int purchaseAction, UserInfoContract.View caller) {
        // Loads purchase history and marks each bought suit as owned in the store table before
        // answering the caller.
        ShoppingService shoppingService = new ShoppingService();
        mCompositeDisposable.add(shoppingService.getShoppingApi().purchaseHistory()
                .map(productResponseBean -> {
                    if (productResponseBean.getCode() == 200) {
                        Logger.d("==shopping== 获取商品购买历史成功");
                        List<StoreLocalData> storeLocalDataList = new ArrayList<>();
                        // Only resType 2 entries are handled; one entry matches every store row
                        // with the same resName and gender.
                        for (ProductResponseBean.Data data : productResponseBean.getData()) {
                            //套装
                            if (data.getResType() == 2) {
                                List<StoreLocalData> storeLocalData = mStoreLocalDataBox.query()
                                        .equal(StoreLocalData_.resName, data.getResName())
                                        .equal(StoreLocalData_.gender, data.getGender())
                                        .build().find();
                                // Each match gets status 1 and visible 1, and all matches are
                                // written in one put below.
                                if (storeLocalData.size() > 0) {
                                    for (StoreLocalData storeLocalData2 : storeLocalData) {
                                        storeLocalData2.setStatus(1);
                                        storeLocalData2.setVisible(1);
                                        storeLocalDataList.add(storeLocalData2);
                                    }
                                }
                            }
                        }
                        // Nothing is written when no purchase matched a local row.
                        if (storeLocalDataList.size() > 0) {
                            mStoreLocalDataBox.put(storeLocalDataList);
                        }
                    } else {
                        Logger.d("==shopping== 获取商品购买历史失败");
                    }
                    return productResponseBean;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productResponseBean -> {
                    // Even a reply whose rows matched nothing counts as success here.
                    if (productResponseBean.getCode() == 200) {
                        // Action 1 sends the cached profile through caller.notifyUserInfo, action
                        // 2 calls caller.showNoBooMojiView, and other values do nothing.
                        if (purchaseAction == 1) {
                            caller.notifyUserInfo(muserInfoData);
                        } else if (purchaseAction == 2) {
                            caller.showNoBooMojiView();
                        }
                    } else {

                        // A non-200 reply is reported, and the user step stays at 2.
                        caller.showNetErro();
                        Logger.d("==shopping== 获取商品购买历史失败");
                    }
                }, throwable -> {

                    caller.showNetErro();
                    throwable.printStackTrace();
                    // Only a thrown error resets the user step to 0.
                    isdwonloaduseinfo = 0;
                    Logger.d("==shopping== 获取商品购买历史失败");
                }));
    }

    /**
     * Disposes every pipeline in the container, so callbacks still pending no longer reach any
     * view; the container stays usable for the next getActivityInfo.
     */
    public void clear() {
        mCompositeDisposable.clear();
    }

}
