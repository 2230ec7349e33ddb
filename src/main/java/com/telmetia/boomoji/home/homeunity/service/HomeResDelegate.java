/*
 * Keeps the local home-resource catalogue in step with the server's resource version.
 * fetchHomeResDatas compares the stored version with the server's. If they differ, it clears the
 * cached type icons, fetches the full list, maps each type and its items to ObjectBox entities,
 * and replaces both boxes in one transaction. It then saves the new version and calls getPurchase,
 * which marks bought items as owned. If the versions match, only getPurchase runs; results reach
 * the single registered Callback of the one instance handed out by instance().
 */
package com.telmetia.boomoji.home.homeunity.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.character.api.ProductResponseBean;
import com.telmetia.boomoji.character.api.ShoppingService;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.home.homeunity.model.HomeDesignTypeModel;
import com.telmetia.boomoji.home.homeunity.model.HomeResItemModel;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData_;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResTypeLocalData;
import com.telmetia.boomoji.home.homeunity.model.newmodel.HomeResInfoData;
import com.telmetia.boomoji.home.homeunity.model.newmodel.HomeResResponseData;
import com.telmetia.boomoji.home.homeunity.tools.HomeResPicTask;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeResDelegate {

    private static final String TAG = "HomeResDelegate";

    //首页资源获取状态
    private static final int STATE_START = 1;
    private static final int STATE_FETCHING = 2;
    private static final int STATE_FAILED = 3;
    private static final int STATE_SUCCESS = 4;
    /**
     * Set to FETCHING when a fetch starts, SUCCESS inside the replacing transaction and FAILED in
     * the error consumer; when versions match or the list comes back empty it stays FETCHING.
     */
    int state = STATE_START;

    /**
     * complete() fires after both boxes are rewritten; error() receives the message of whatever
     * throwable reached the subscription's error consumer.
     */
    public interface Callback {
        void complete();

        void error(String errorReason);
    }

    /**
     * Single slot: addCallback overwrites it, so only the last registered listener is notified.
     */
    Callback mCallback;
    BoxStore mBoxStore;
    private static HomeResDelegate sHolder;


    private HomeResPicTask homeResPicTask;

    private HomeResDelegate() {
    }

    /**
     * The context given on the first instance() call is the one kept for the life of the
     * singleton.
     */
    private HomeResDelegate(Context context) {
        mBoxStore = BooMojiApplication.getInstance().getBoxStore();
        mContext = context;
    }

    private Context mContext;
    final Box<HomeResTypeLocalData> homeResTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResTypeLocalData.class);
    final Box<HomeResInfoLocalData> homeResInfoLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResInfoLocalData.class);
    /**
     * Static, so it is opened when the class loads; the application instance must already exist by
     * then.
     */
    private static final Box<HomeDesignTypeModel> boomojiTypeBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeDesignTypeModel.class);

    private HomeDesignService homeDesignService = new HomeDesignService();

    /**
     * Lazy, synchronized singleton; later calls return the first instance and ignore their
     * argument.
     */
    public static synchronized HomeResDelegate instance(Context appContext) {
        if (sHolder == null) {
            sHolder = new HomeResDelegate(appContext);
        }
        return sHolder;
    }

    /**
     * Version last stored in LocalData, reread at the start of every fetch.
     */
    private int mResVersion;

    //删除已下载已存在资源

    private boolean deleteDir(File dir) {
        // Depth-first delete: children go first so the directory is empty when delete() runs; the
        // first failed child stops the walk and returns false, leaving the rest in place.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Removes the whole type-icon directory; the boolean from deleteDir is ignored, so a partial
     * delete goes unnoticed.
     */
    private void deleteTypeDrawable() {
        String homeResTypePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getHomeResTypePath();
        if (homeResTypePath != null) {
            File file = new File(homeResTypePath);
            if (file.exists()) {
                deleteDir(file);
            }
        }

    }

    /**
     * 首页资源数据更新
     */

    public void fetchHomeResDatas() {
        state = STATE_FETCHING;
        mResVersion = BooMojiApplication.getLocalData().getInt(LocalData.HOME_RES_VERSION);
        // A negative stored value is sent to the server as 0.
        if (mResVersion < 0) {
            mResVersion = 0;
        }

        LogUtil.e("home_res_version Delegate:", "request home_res_version-----check version");

        // The flatMap yields either the server list or an empty observable, so the accept consumer
        // below only runs when the version changed.
        homeDesignService.checkVersion(mResVersion).flatMap(new Function<JSONObject, ObservableSource<List<HomeResResponseData>>>() {
            @Override
            public ObservableSource<List<HomeResResponseData>> apply(JSONObject object) throws Exception {
                // Kept in a field because the transaction further down reads it to persist the new
                // version.
                newResVersion = object.getIntValue("res_version");

                // Any difference triggers a reload, not only a newer one: stored 5 and server 3
                // also refetches everything.
                if (newResVersion != mResVersion) {
                    deleteTypeDrawable();
                    // Runs after the directory was just deleted, so icons of every
                    // HomeDesignTypeModel entry are found missing and requested again.
                    checkFileDownloaded();
                    return homeDesignService.getHomeResDatas();
                } else {
                    // Same version: the catalogue is kept as is and only ownership flags are
                    // refreshed.
                    getPurchase();
                }
                return Observable.empty();
            }
        }).subscribe(new Consumer<List<HomeResResponseData>>() {
            @Override
            public void accept(List<HomeResResponseData> resData) throws Exception {
                if (resData != null && resData.size() > 0) {
                    List<HomeResTypeLocalData> typeLocalDataList = new ArrayList<>();
                    List<HomeResInfoLocalData> infoLocalDataList = new ArrayList<>();

                    LogUtil.e("== homeres == resData:" + typeLocalDataList.toString());

                    for (HomeResResponseData typeBean : resData) {

                        // Both icons of each type are requested into the type-icon directory
                        // before the database is rewritten.
                        downloadFile(typeBean.getNormalUrl());
                        downloadFile(typeBean.getPressedUrl());

                        HomeResTypeLocalData typeData = new HomeResTypeLocalData();
                        typeData.setExtraInfo(typeBean.getExtraInfo());
                        typeData.setResId(typeBean.getResId());
                        typeData.setGender(typeBean.getGender());
                        typeData.setName(typeBean.getName());
                        typeData.setNormalIcon(typeBean.getNormalUrl());
                        typeData.setPressedIcon(typeBean.getPressedUrl());
                        typeData.setVisible(typeBean.getVisible());
                        typeData.setUid(typeBean.getUid());
                        typeData.setU3dType(typeBean.getU3dType());
                        typeData.setOrder(typeBean.getOrder());
                        typeData.setCategoryType(typeBean.getCategoryType());
                        typeData.setActiveId(typeBean.getActiveId());
                        typeData.setActiveName(typeBean.getActiveName());

                        typeLocalDataList.add(typeData);

                        // Every item of a type becomes its own row and is tied back to the type
                        // through its uid.
                        for (HomeResInfoData dataBean : typeBean.getHomeResInfoData()) {

                            HomeResInfoLocalData infoData = new HomeResInfoLocalData();
                            infoData.setExtraInfo(dataBean.getExtraInfo());
                            infoData.setGender(dataBean.getGender());
                            infoData.setIconUrl(dataBean.getIconUrl());
                            infoData.setIsDefault(dataBean.getIsDefault());
                            infoData.setLastAppVersion(dataBean.getLastSupAppVersion());
                            infoData.setLockStatus(dataBean.getLockStatus());
                            infoData.setLockType(dataBean.getLockType());
                            infoData.setOrder(dataBean.getOrder());
                            infoData.setResName(dataBean.getResName());
                            infoData.setShowName(dataBean.getShowName());
                            infoData.setSize(dataBean.getSize());
                            infoData.setVisible(dataBean.getVisible());
                            infoData.setUid(dataBean.getUid());
                            infoData.setResVersion(dataBean.getResVersion());
                            infoData.setResId(dataBean.getResId());
                            infoData.setHomeResInfoTypeUid(typeData.getUid());

                            // Each item must carry pay info; a null one throws inside accept and
                            // RxJava routes it to the error consumer, setting FAILED.
                            infoData.setPrice(dataBean.getPayInfo().getPrice());
                            infoData.setDiscount(dataBean.getPayInfo().getDiscount());
                            infoData.setResFormat(dataBean.getResFormat());

                            // 付费资源默认未购买
                            if (dataBean.getPayInfo().getPrice() > 0) {
                                infoData.setProductStatus(0);
                            } else {
                                infoData.setProductStatus(1);
                            }

                            infoLocalDataList.add(infoData);

                        }
                    }
                    //版本变了删除DB

                    BooMojiApplication.getInstance().getBoxStore().runInTx(() -> {
                        homeResTypeLocalDataBox.removeAll();
                        homeResInfoLocalDataBox.removeAll();
                        homeResTypeLocalDataBox.put(typeLocalDataList);
                        homeResInfoLocalDataBox.put(infoLocalDataList);
                        state = STATE_SUCCESS;
                        if (mCallback != null) {
                            mCallback.complete();
                        }

                        // The version is saved only after the rewrite, so a failed fetch keeps the
                        // old version and the next call retries.
                        BooMojiApplication.getLocalData().setInt(LocalData.HOME_RES_VERSION, newResVersion);
                        getPurchase();

                    });

                } else {
                    // A null or empty list wipes both boxes but saves no version and notifies no
                    // callback.
                    mBoxStore.boxFor(HomeResTypeLocalData.class).removeAll();
                    mBoxStore.boxFor(HomeResInfoLocalData.class).removeAll();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                state = STATE_FAILED;
                if (mCallback != null) {
                    mCallback.error(throwable.getMessage());
                }

            }
        });
    }

    int newResVersion;

    //同步购买历史,标记已购买的资源

    final void getPurchase() {

        Disposable disposable = new ShoppingService().getShoppingApi()
                .purchaseHistory()
                .subscribeOn(Schedulers.io())
                .subscribe(bean -> {

                    if (bean.getCode() == 200) {

                        Logger.d("== homeres == 获取商品购买历史成功");

                        List<HomeResInfoLocalData> localHomeItems = new ArrayList<>();

                        for (ProductResponseBean.Data data : bean.getData()) {

                            if (data.getResType() == 3) {

                                // One resName can match several rows, and each of them is updated.
                                List<HomeResInfoLocalData> resInfoLocalDataList = homeResInfoLocalDataBox.query().equal(HomeResInfoLocalData_.resName, data.getResName()).build().find();

                                if (resInfoLocalDataList.size() > 0) {
                                    for (HomeResInfoLocalData localData : resInfoLocalDataList) {
                                        localData.setProductStatus(1);
                                        localData.setVisible(1);
                                        localHomeItems.add(localData);
                                    }
                                }
                            }

                        }

                        // The put is skipped when nothing matched, so the box is only written when
                        // a flag changed.
                        if (localHomeItems.size() > 0) {
                            homeResInfoLocalDataBox.put(localHomeItems);
                        }

                    } else {
                        Logger.d("== homeres == 获取商品购买历史失败");
                    }
                }, throwable -> {
                    // Network errors are only logged; local ownership flags stay as they were.
                    throwable.printStackTrace();
                    Logger.d("== homeres == 获取商品购买历史失败");
                });

        new CompositeDisposable().add(disposable);

    }

    /**
     * 检查分类图标是否已下载
     */
    private void checkFileDownloaded() {
        // Reads every stored type, then checks its normal and pressed icons on disk.
        Query<HomeDesignTypeModel> query = boomojiTypeBox.query().build();
        List<HomeDesignTypeModel> types = query.find();
        query.close();

        for (HomeDesignTypeModel type : types) {

            String normalImg = type.getNormalImgUrl();
            String pressImg = type.getPressImgUrl();

            //普通图
            String normalImgFileName = normalImg.substring(normalImg.lastIndexOf("/") + 1);
            String localDirPath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getHomeResTypePath();
            String normalImgPath = localDirPath + normalImgFileName;

            if (normalImgPath == null) {
                downloadFile(normalImg);
            } else {
                File normal = new File(normalImgPath);
                if (!normal.exists()) {
                    downloadFile(normalImg);
                }

                // A zero-length file counts as a failed download and is requested again.
                if (normal.length() == 0) {
                    downloadFile(normalImg);
                }
            }


            //高亮图
            String pressImgFileName = pressImg.substring(pressImg.lastIndexOf("/") + 1);
            String pressImgPath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getHomeResTypePath() + pressImgFileName;

            if (pressImgPath == null) {
                downloadFile(pressImg);
            } else {
                File press = new File(pressImgPath);

                if (!press.exists()) {
                    downloadFile(pressImg);
                }

                if (press.length() == 0) {
                    downloadFile(pressImg);
                }
            }

            LogUtil.d(TAG, type.toString());

        }
    }

    /**
     * Every icon lands in the shared type-icon directory; the success log follows the call without
     * checking its outcome.
     */
    final void downloadFile(String url) {
        new BoomojiDownloadUtil().download(url,
                BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getHomeResTypePath(), 0L);
        Logger.d("==boomoji== tab 图片下载成功");
    }


    /**
     * Within one transaction, stored entries whose non-empty typeId equals an incoming one get
     * copy(it) applied, then the box is emptied and refilled with exactly the given list.
     */
    private void updateOrInsertTypes(final List<HomeDesignTypeModel> list) {
        mBoxStore.runInTx(new Runnable() {
            @Override
            public void run() {
                Box<HomeDesignTypeModel> b = mBoxStore.boxFor(HomeDesignTypeModel.class);
                List<HomeDesignTypeModel> results = b.getAll();
                for (HomeDesignTypeModel it : list) {
                    for (HomeDesignTypeModel it2 : results) {
                        if (it != null && it2 != null && !TextUtils.isEmpty(it.getTypeId()) && !TextUtils.isEmpty(it2.getTypeId())) {
                            if (it.getTypeId().equals(it2.getTypeId())) {
                                it2.copy(it);
                            }
                        }
                    }
                }
                b.removeAll();
                b.put(list);
            }
        });

        //插入成功后设置为true
        BooMojiApplication.getLocalData().setBoolean("home_res_insert_success", true);
    }

    /**
     * Same replace-all pattern keyed on getId, but copy runs on the stored item with the incoming
     * one as argument.
     */
    private void updateOrInsertPhotoBoothItem(final List<HomeResItemModel> list) {
        mBoxStore.runInTx(new Runnable() {
            @Override
            public void run() {
                Box<HomeResItemModel> b = mBoxStore.boxFor(HomeResItemModel.class);
                List<HomeResItemModel> results = b.getAll();
                for (HomeResItemModel it : results) {
                    for (HomeResItemModel it2 : list) {
                        if (it != null && it2 != null && !TextUtils.isEmpty(it.getId()) && !TextUtils.isEmpty(it2.getId())) {
                            if (it.getId().equals(it2.getId())) {
                                it.copy(it2);
                            }
                        }
                    }
                }
                b.removeAll();
                b.put(list);
            }
        });
    }


    /**
     * Drops repeated typeIds while keeping first-seen order, then joins them with commas, e.g. [A,
     * B, A] gives "A,B".
     */
    private String extractTypesStr(List<HomeDesignTypeModel> list) {
        List<String> types = new ArrayList<>();
        StringBuilder typesBuilder = new StringBuilder();

        for (HomeDesignTypeModel it : list) {
            if (types.contains(it.getTypeId())) {
                continue;
            } else {
                types.add(it.getTypeId());
            }
        }

        for (String it : types) {
            typesBuilder.append(it);
            typesBuilder.append(",");
        }

        // With an empty list there is no comma, lastIndexOf returns -1 and deleteCharAt throws
        // StringIndexOutOfBoundsException.
        return typesBuilder.deleteCharAt(typesBuilder.lastIndexOf(",")).toString().trim();
    }


    /**
     * Replaces any earlier callback rather than adding to it.
     */
    public void addCallback(Callback cb) {
        mCallback = cb;
    }


}
