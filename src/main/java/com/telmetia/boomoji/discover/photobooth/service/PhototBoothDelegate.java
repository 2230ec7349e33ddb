/*
 * Keeps the local ObjectBox copy of the photo booth catalogue in step with the server by comparing
 * resource versions. fetchEditBundleDatas checks the stored edit-resource version and, when it
 * changed or the last type insert was not recorded, clears the type icon directory, reloads the
 * types, stores them, downloads their icons, then loads the items for those types, stores them and
 * hands them to picture or bundle preload tasks. fetchDatas does the same version check for system
 * models and replaces their table. Both share one state field and one callback, and each saves its
 * new version only on completion.
 */
package com.telmetia.boomoji.discover.photobooth.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothTypeModel;
import com.telmetia.boomoji.discover.photobooth.tools.PhotoBoothBundlePreLoadTask;
import com.telmetia.boomoji.discover.photobooth.tools.PhotoBoothPicTask;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhototBoothDelegate {
    /**
     * Lazily created by instance; the Context given on the first call is the one kept.
     */
    private static PhototBoothDelegate sHolder;
    private int mResVersion;
    private int mSysResVersion;
    /**
     * Set inside the version-check step and written to LocalData only in the completion action, so
     * a failed fetch leaves the stored version unchanged and the next call checks against the old
     * one.
     */
    private int newResVersion;
    private int newSysResVersion;
    private BoxStore mBoxStore;
    private Callback mCallback;
    private Context mContext;
    private PhotoBoothService mPhotoBoothService;
    private PhoteBoothSysService mPhoteBoothSysService;
    /**
     * Resolved from the application's BoxStore when the class is first loaded, so the application
     * store must exist before this class is touched; checkFileDownloaded reads through it.
     */
    private final static Box<PhotoBoothTypeModel> boomojiTypeBox =
            BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothTypeModel.class);
    private final static String TAG = "PhototBoothDelegate";
    /*photobooth_bundle预加载*/
    private PhotoBoothBundlePreLoadTask mPhotoBoothBundleTask;
    private PhotoBoothPicTask mPhotoBoothPicTask;
    /**
     * Both fetch methods set state to FETCHING and then to FAILED or SUCCESS through the same
     * field, so when the two run together the one that ends last decides what isFetching,
     * isFetchSuccess and isFetchFaild report.
     */
    private final static int STATE_START = 1;
    private final static int STATE_FETCHING = 2;
    private final static int STATE_FAILED = 3;
    private final static int STATE_SUCCESS = 4;

    private int state = STATE_START;

    /**
     * Leaves mBoxStore and mContext null; instance uses the Context constructor instead.
     */
    private PhototBoothDelegate() {
        mPhotoBoothService = new PhotoBoothService();
        mPhoteBoothSysService = new PhoteBoothSysService();
    }

    private PhototBoothDelegate(Context context) {
        mPhotoBoothService = new PhotoBoothService();
        mPhoteBoothSysService = new PhoteBoothSysService();
        this.mBoxStore = BooMojiApplication.getInstance().getBoxStore();
        mContext = context;
    }

    /**
     * Synchronized so two threads cannot each build a holder; on later calls the context argument
     * is ignored.
     */
    public synchronized static PhototBoothDelegate instance(Context context) {
        if (sHolder == null)
            sHolder = new PhototBoothDelegate(context);
        return sHolder;
    }

    /**
     * Deletes depth-first: children go before the directory itself, and the walk returns false at
     * the first child that cannot be deleted, leaving the remaining entries in place.
     */
    private boolean deleteDir(File dir) {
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
     * Clears the whole type icon directory so icons from an older resource version are not reused;
     * does nothing when the path is null or the directory is absent.
     */
    private void deleteTypeDrawable() {
        String typePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getPhotoboothTypePath();
        if (typePath != null) {
            File file = new File(typePath);
            if (file.exists()) {
                deleteDir(file);
            }
        }
    }

    /*获取图片资源数据*/
    public void fetchEditBundleDatas(final Context context) {
        state = STATE_FETCHING;
        // A negative stored version is raised to 0 so the server is always asked with a
        // non-negative version.
        mResVersion = BooMojiApplication.getLocalData().getInt(LocalData.PHOTO_BOOTH_RES_VERSION);
        if (mResVersion < 0)
            mResVersion = 0;

        LogUtil.e("photoboothbundle Delegate:", "request photoboothbundle-----check version");
        mPhotoBoothService.checkVersion(mResVersion)
                .flatMap(new Function<JSONObject, ObservableSource<List<PhotoBoothTypeModel>>>() {
                    @Override
                    public ObservableSource<List<PhotoBoothTypeModel>> apply(JSONObject data) throws Exception {
                        Logger.d("￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥boomoji 获取到  photobooth  type model");
                        newResVersion = data.getIntValue("res_version");
                        // Three cases: a changed version or a missing insert-success flag both
                        // wipe the icons, re-fetch any icons of the types still stored, and
                        // request the type list again; an unchanged version with the flag set only
                        // repairs missing icons and emits nothing, which completes the chain and
                        // saves the same version back.
                        if (newResVersion != mResVersion) {
                            deleteTypeDrawable();
                            checkFileDownloaded();
                            return mPhotoBoothService.getPhotoBoothTypes(3);
                        } else if (!BooMojiApplication.getLocalData().getBoolean("photo_booth_insert_success")) {
                            deleteTypeDrawable();
                            checkFileDownloaded();
                            return mPhotoBoothService.getPhotoBoothTypes(3);
                        } else {
                            checkFileDownloaded();
                            return Observable.empty();
                        }
                    }
                })
                .flatMap(new Function<List<PhotoBoothTypeModel>, ObservableSource<List<PhotoBoothItemModel>>>() {
                    @Override
                    public ObservableSource<List<PhotoBoothItemModel>> apply(List<PhotoBoothTypeModel> photoBoothTypeModels) throws Exception {
                        // A null or empty type list clears the stored types and emits nothing, so
                        // the chain still completes and the new version is saved even though no
                        // items are fetched.
                        if (photoBoothTypeModels != null && photoBoothTypeModels.size() > 0) {
                            Logger.d("typeModels api: " + JSON.toJSONString(photoBoothTypeModels));
                            // Distinct types joined by commas in first-seen order, e.g. types a,
                            // b, a give "a,b", which is passed as the item query for the same
                            // argument 3.
                            String s = extractTypesStr(photoBoothTypeModels);
                            LogUtil.d("booStickerTypes", "types: " + s);
                            updateOrInsertTypes(photoBoothTypeModels);
                            for (PhotoBoothTypeModel photoBoothTypeModel : photoBoothTypeModels) {
                                downloadFile(photoBoothTypeModel.getNormalImgUrl());
                                downloadFile(photoBoothTypeModel.getPressImgUrl());
                            }
                            return mPhotoBoothService.getPhotoBoothByType(3, s);
                        } else {
                            mBoxStore.boxFor(PhotoBoothTypeModel.class).removeAll();
                            return Observable.empty();
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<PhotoBoothItemModel>>() {
                    @Override
                    public void accept(List<PhotoBoothItemModel> phototBoothTypeModels) throws Exception {
                        Logger.d("￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥boomoji 获取到sticker model");
                        if (phototBoothTypeModels != null && phototBoothTypeModels.size() > 0) {
                            LogUtil.e("PhotoBoothItemModel model" + phototBoothTypeModels.toString());
                            // Duplicates are removed before storing, so the table and both task
                            // lists get each entry at most once, as judged by DevUtil.
                            List<PhotoBoothItemModel> datas = DevUtil.removeDuplicteDatass((ArrayList) phototBoothTypeModels);
                            LogUtil.e("PhotoBoothItemModel model" + datas.size());
                            updateOrInsertPhotoBoothItem(datas);
                            List<PhotoBoothItemModel> downloadList = new ArrayList<>();
                            List<PhotoBoothItemModel> bundleList = new ArrayList<>();
                            for (PhotoBoothItemModel model : datas) {
                                // Items whose type contains "emoji" or "pose" go to the bundle
                                // preload, e.g. "pose_2" becomes a bundle and "frame" becomes a
                                // picture download.
                                if (model.getType().contains("emoji") || model.getType().contains("pose")) {
                                    bundleList.add(model);
                                } else {
                                    downloadList.add(model);
                                }
                            }
                            startDownloadPhotoPic(downloadList);
                            startDownloadBundle(bundleList);
                        } else {
                            // An empty item response empties the item table, mirroring the
                            // empty-type branch above.
                            mBoxStore.boxFor(PhotoBoothItemModel.class).removeAll();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d("￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥boomoji 获取数据出错");
                        // The version is not saved on error, so the next fetch repeats the same
                        // check.
                        state = STATE_FAILED;
                        if (mCallback != null) {
                            mCallback.error(throwable.getMessage());
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // The callback is notified before the new version is persisted.
                        state = STATE_SUCCESS;
                        if (mCallback != null) {
                            mCallback.complete();
                        }
                        BooMojiApplication.getLocalData().setInt(LocalData.PHOTO_BOOTH_RES_VERSION, newResVersion);
                    }
                });
    }

    /*开启预加载图片下载*/
    private void startDownloadPhotoPic(List<PhotoBoothItemModel> downloadList) {
        // Each call makes a new task and replaces the field; the earlier task is not stopped here.
        mPhotoBoothPicTask = new PhotoBoothPicTask(downloadList);
        mPhotoBoothPicTask.doTask();
    }

    /*开启表情bundle下载*/
    private void startDownloadBundle(List<PhotoBoothItemModel> bundleList) {
        mPhotoBoothBundleTask = new PhotoBoothBundlePreLoadTask(bundleList);
        mPhotoBoothBundleTask.doTask();
    }

    /**
     * For every stored type, both the normal and pressed icons are fetched again when the local
     * file is absent or has zero length. The local name is the URL's last path segment appended
     * straight onto the type path, e.g. ".../img/tab1.png" gives typePath + "tab1.png", so the
     * type path must end with a separator for the lookup to match where downloads land.
     */
    private void checkFileDownloaded() {
        Query<PhotoBoothTypeModel> query = boomojiTypeBox.query().build();
        List<PhotoBoothTypeModel> list = query.find();
        query.close();
        for (PhotoBoothTypeModel boomojiTypeModel : list) {

            String imgUrl = boomojiTypeModel.getNormalImgUrl();
            String imgName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
            String fileName = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext())
                    .getPhotoboothTypePath() + imgName;
            if (fileName == null) {
                downloadFile(imgUrl);
            } else {
                File file = new File(fileName);
                if (!file.exists()) {
                    downloadFile(imgUrl);
                }
                if (file.length() == 0) {
                    downloadFile(imgUrl);
                }
            }
            String imgUrl2 = boomojiTypeModel.getPressImgUrl();
            String imgName2 = imgUrl2.substring(imgUrl2.lastIndexOf("/") + 1);
            String fileName2 = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext())
                    .getPhotoboothTypePath() + imgName2;
            if (fileName2 == null) {
                downloadFile(imgUrl2);
            } else {
                File file = new File(fileName2);
                if (!file.exists()) {
                    downloadFile(imgUrl2);
                }
                if (file.length() == 0) {
                    downloadFile(imgUrl2);
                }
            }
            LogUtil.d(TAG, boomojiTypeModel.toString());
        }
    }

    /**
     * Downloads into the same type directory that checkFileDownloaded and deleteTypeDrawable use;
     * the log line runs right after the download call returns.
     */
    private void downloadFile(String url) {
        new BoomojiDownloadUtil().download(url, BoomojiFileManager.newInstance(BooMojiApplication.getAppContext())
                .getPhotoboothTypePath(), 0L);
        Logger.d("==boomoji== tab 图片下载成功");
    }

    /*更新或插入数据*/
    private void updateOrInsertTypes(final List<PhotoBoothTypeModel> list) {
        // Everything runs in one transaction, so readers see either the old type set or the new
        // one. Old rows are matched to incoming ones by non-empty typeId, then the table is
        // emptied and the incoming list written, so afterwards the table holds exactly the
        // server's list.
        mBoxStore.runInTx(new Runnable() {
            @Override
            public void run() {
                Box<PhotoBoothTypeModel> box = mBoxStore.boxFor(PhotoBoothTypeModel.class);
                List<PhotoBoothTypeModel> oldDatas = box.getAll();
                for (PhotoBoothTypeModel data : list) {
                    for (PhotoBoothTypeModel oldData : oldDatas) {
                        if (data != null && oldData != null && !TextUtils.isEmpty(data.getTypeId()) && !TextUtils.isEmpty(oldData.getTypeId())) {
                            if (data.getTypeId().equals(oldData.getTypeId())) {
                                oldData.copy(data);
                            }
                        }
                    }
                }
                box.removeAll();
                box.put(list);
            }
        });
        // Set only after runInTx returns; if the transaction throws, the flag is not set here, and
        // a later fetch with an unchanged version reloads the types through the second branch.
        BooMojiApplication.getLocalData().setBoolean("photo_booth_insert_success", true);
    }

    /*更新或插入数据*/
    private void updateOrInsertPhotoBoothItem(final List<PhotoBoothItemModel> list) {
        mBoxStore.runInTx(new Runnable() {
            @Override
            public void run() {
                Box<PhotoBoothItemModel> box = mBoxStore.boxFor(PhotoBoothItemModel.class);
                List<PhotoBoothItemModel> oldDatas = box.getAll();
                for (PhotoBoothItemModel data : list) {
                    for (PhotoBoothItemModel oldData : oldDatas) {
                        if (oldData != null && data != null && !TextUtils.isEmpty(oldData.getId()) && !TextUtils.isEmpty(data.getId())) {
                            if (oldData.getId().equals(data.getId())) {
                                oldData.copy(data);
                            }
                        }
                    }
                }
                box.removeAll();
                box.put(list);
            }
        });
    }

    /*提取字符串*/
    private String extractTypesStr(List<PhotoBoothTypeModel> photoBoothTypeModels) {
        List<String> typeList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (PhotoBoothTypeModel photoBoothTypeModel : photoBoothTypeModels) {
            if (typeList.contains(photoBoothTypeModel.getType()))
                continue;
            typeList.add(photoBoothTypeModel.getType());
        }

        for (String type : typeList) {
            sb.append(type).append(",");
        }
        // Removes the trailing comma left by the loop, so "a,b," becomes "a,b".
        sb.deleteCharAt(sb.lastIndexOf(","));
        return sb.toString().trim();
    }

    /*获取数据状态*/
    public boolean isFetchFaild() {
        return state == STATE_FAILED;
    }

    public boolean isFetchSuccess() {
        return state == STATE_SUCCESS;
    }

    public boolean isFetching() {
        return state == STATE_FETCHING;
    }

    /**
     * Holds a single callback shared by both fetch methods; a new call replaces the previous one.
     */
    public void addCallback(Callback callback) {
        this.mCallback = callback;
    }

    public interface Callback {
        void error(String msg);

        void complete();
    }

    /**
     * Unlike fetchEditBundleDatas, no scheduler is set, so the chain is subscribed on the caller's
     * thread. The optional action runs before the shared callback when the chain completes, and
     * neither runs on error.
     */
    public void fetchDatas(final Action action) {
        state = STATE_FETCHING;
        mSysResVersion = BooMojiApplication.getLocalData().getInt(LocalData.PHOTO_BOOTH_MODEL_RES_VERSION);
        if (mSysResVersion < 0)
            mSysResVersion = 0;
        mPhoteBoothSysService.checkSysVersion(mSysResVersion)
                .flatMap(new Function<JSONObject, ObservableSource<List<PhotoBoothModel>>>() {
                    @Override
                    public ObservableSource<List<PhotoBoothModel>> apply(JSONObject jsonObject) throws Exception {
                        newSysResVersion = jsonObject.getIntValue("res_version");
                        // A changed version deletes the stored system JSON file and requests
                        // models for argument 101; an unchanged version emits nothing and goes
                        // straight to completion, which still runs the action.
                        if (newSysResVersion != mSysResVersion) {
                            LogUtil.e("PhoteBooth:", "PhoteBooth is change");
                            BoomojiFileManager.newInstance(BooMojiApplication.getAppContext())
                                    .deleteSysPhotoBoothJsonFile();
                            return mPhoteBoothSysService.getSysPhoteBooth(101);
                        }
                        return Observable.empty();
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        state = STATE_SUCCESS;
                        if (action != null) {
                            action.run();
                        }
                        if (mCallback != null) {
                            mCallback.complete();
                        }
                        BooMojiApplication.getLocalData().setInt(LocalData.PHOTO_BOOTH_MODEL_RES_VERSION, newSysResVersion);
                    }
                })
                .subscribe(new Consumer<List<PhotoBoothModel>>() {
                    @Override
                    public void accept(List<PhotoBoothModel> phototBoothTypeModels) throws Exception {
                        // An empty or null model list empties the PhotoBoothModel table.
                        if (phototBoothTypeModels != null && phototBoothTypeModels.size() > 0) {
                            LogUtil.e("photo booth model" + phototBoothTypeModels.toString());
                            updateOrInsert(phototBoothTypeModels);
                        } else {
                            mBoxStore.boxFor(PhotoBoothModel.class).removeAll();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The system version is left as it was, so the next fetchDatas checks
                        // again.
                        state = STATE_FAILED;
                        if (mCallback != null) {
                            mCallback.error(throwable.getMessage());
                        }
                    }
                });
    }

    /*更新或插入数据*/
    private void updateOrInsert(final List<PhotoBoothModel> list) {
        // Same replace-all pattern as the type and item tables, matching old and new rows by
        // non-empty id inside one transaction before writing the incoming list in place of all
        // stored rows.
        mBoxStore.runInTx(new Runnable() {
            @Override
            public void run() {
                Box<PhotoBoothModel> box = mBoxStore.boxFor(PhotoBoothModel.class);
                List<PhotoBoothModel> oldDatas = box.getAll();
                for (PhotoBoothModel data : list) {
                    for (PhotoBoothModel oldData : oldDatas) {
                        if (oldData != null && data != null && !TextUtils.isEmpty(oldData.getId()) && !TextUtils.isEmpty(data.getId())) {
                            if (oldData.getId().equals(data.getId())) {
                                oldData.copy(data);
                            }
                        }
                    }
                }
                box.removeAll();
                box.put(list);
            }
        });
    }
}
