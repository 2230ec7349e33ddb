/*
 * Keeps the locally stored sticker categories, their tab images and the stickers in step with a
 * server, using a resource version number kept in local data. fetchDatas and fetchUiResDatas build
 * the same RxJava chain: check the version, fetch the categories if the version changed or the
 * last sticker insert never finished, store them and download their images, fetch the stickers for
 * those categories, and replace the stored stickers. The state field and one Callback report how
 * the latest fetch ended, and the new version is saved only when the chain completes. The object
 * is reached through the lazily created singleton from instance().
 */
package com.telmetia.boomoji.discover.sticker.tools;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.model.TypeModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.discover.sticker.service.StickerService;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Both fetch methods write the same mResVersion, newResVersion and state fields, so a second fetch
 * started before the first ends overwrites the first one's values.
 */
public class StoreStickerDelegate {
    private static final String TAG = "StoreStickerDelegate";
    private StickerService mStickerService;
    private static StoreStickerDelegate sHolder = null;
    /**
     * Stored version read at the start of each fetch; negative stored values are treated as 0.
     */
    private int mResVersion;//版本
    /**
     * Version returned by the server's version check; it is persisted only in the completion
     * action, so a failed fetch leaves the old stored version in place.
     */
    private int newResVersion;
    /**
     * state begins at STATE_START, becomes STATE_FETCHING when a fetch starts, and ends as
     * STATE_FAILED or STATE_SUCCESS; the isFetch methods only compare against these values.
     */
    private static final int STATE_START = 1;
    private static final int STATE_FETCHING = 2;
    private static final int STATE_FAILED = 3;
    private static final int STATE_SUCCESS = 4;
    private int state = STATE_START;

    private StickerProviderDelegate mProviderDelegate;
    /**
     * Resolved once, when the class loads, from the application's BoxStore, so the application
     * instance must already exist when this class is first used.
     */
    private static final Box<StickerModel> stickerBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StickerModel.class);


    private StoreStickerDelegate() {
        mStickerService = new StickerService();
        mProviderDelegate = new StickerProviderDelegate();
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized StoreStickerDelegate instance() {
        if (sHolder == null) {
            sHolder = new StoreStickerDelegate();
        }
        return sHolder;
    }

    /**
     * Depth-first: children are deleted before their directory, because a directory can be deleted
     * only once it is empty; the first failed deletion stops the walk and returns false.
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

    //delete all pictures of type
    private void deleteTypeDrawable() {
        // Removes the whole category image directory, so every tab image must be downloaded again
        // afterwards.
        String typePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getBoomojiTypePath();
        if (typePath != null) {
            File file = new File(typePath);
            if (file.exists()) {
                deleteDir(file);
            }
        }
    }

    /**
     * Runs asynchronously and returns at once; the outcome is reported through state and the
     * registered Callback.
     */
    public void fetchDatas(final Context context) {
        state = STATE_FETCHING;
        mResVersion = BooMojiApplication.getLocalData().getInt(LocalData.STICKER_RES_VERSION);
        if (mResVersion < 0) {
            mResVersion = 0;
        }
        // The chain is subscribed on the io scheduler with no observeOn, so the downloads, the
        // database writes and the Callback methods all run on a background thread.
        mStickerService.checkVersion(mResVersion).flatMap(new Function<JSONObject, ObservableSource<List<TypeModel>>>() {
            @Override
            public ObservableSource<List<TypeModel>> apply(JSONObject jsonObject) throws Exception {
                // fastjson's getIntValue yields 0 when the key is absent.
                newResVersion = jsonObject.getIntValue("res_version");
                Logger.d("==home task == sticker  checkversion newv:" + newResVersion + "old v:" + mResVersion);

                // Example: stored 5 and server 6 means the category images are deleted and the
                // category list is requested again.
                if (newResVersion != mResVersion) {
                    deleteTypeDrawable();
                    checkFileDownloaded();
                    return mStickerService.getStickerTypes(3);
                } else {
                    // The flag is set only at the very end of updateOrInsert, so an insert that
                    // was interrupted forces a refetch even when the version is unchanged.
                    if (!BooMojiApplication.getLocalData().getBoolean("sticker_insert_success")) {
                        deleteTypeDrawable();
                        checkFileDownloaded();
                        return mStickerService.getStickerTypes(3);
                    } else {
                        // Returning an empty Observable skips both later steps, but the completion
                        // action still runs, so state becomes STATE_SUCCESS and the same version
                        // is written back.
                        checkFileDownloaded();
                        return Observable.empty();
                    }
                }

            }
        }).flatMap(new Function<List<TypeModel>, ObservableSource<List<StickerModel>>>() {
            @Override
            public ObservableSource<List<StickerModel>> apply(List<TypeModel> typeModels) throws Exception {
                // The type string is built before the categories are stored; it is the
                // comma-joined, de-duplicated list of type names used to request the stickers.
                if (null != typeModels && typeModels.size() > 0) {
                    Logger.d("==home task == sticker typeModels api: " + JSON.toJSONString(typeModels));
                    String types = extractTypesStr(typeModels);
                    mProviderDelegate.deleteAndInsertStickerTypes(context, typeModels);
                    for (TypeModel typeModel : typeModels) {
                        downloadFile(typeModel.getNormalImgUrl());
                        downloadFile(typeModel.getPressImgUrl());
                    }
                    return mStickerService.getStickersByType(3, types);
                } else {
                    // An empty or null category list from the server clears the stored categories
                    // and ends the chain without a sticker request.
                    mProviderDelegate.deleteStickerTypes(context);
                    return Observable.empty();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<List<StickerModel>>() {
            @Override
            public void accept(List<StickerModel> stickerModels) throws Exception {
                Logger.d("==home task == sticker \uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5boomoji \u83b7\u53d6\u5230sticker model");
                // An empty sticker response clears the stored categories rather than the stickers.
                if (null != stickerModels && stickerModels.size() > 0) {
                    updateOrInsert(context, stickerModels);
                } else {
                    mProviderDelegate.deleteStickerTypes(context);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.d("==home task == sticker \uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5boomoji \u83b7\u53d6\u6570\u636e\u51fa\u9519:" + throwable.getMessage());
                // Only the message of the throwable reaches the callback.
                state = STATE_FAILED;
                if (mCallback != null) {
                    mCallback.error(throwable.getMessage());
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                state = STATE_SUCCESS;
                if (mCallback != null) {
                    mCallback.complete();
                }
                // The version is saved after the callback has been told the fetch completed.
                BooMojiApplication.getLocalData().setInt(LocalData.STICKER_RES_VERSION, newResVersion);
            }
        });
    }

    /**
     * Re-downloads the tab images of the categories already stored, skipping the "uires" and
     * "doubleframe" types.
     */
    private void checkFileDownloaded() {
        StickerProviderDelegate stickerProviderDelegate = new StickerProviderDelegate();
        List<TypeModel> typeModels = stickerProviderDelegate.queryStickerTypes(BooMojiApplication.getAppContext());
        for (TypeModel temp : typeModels) {
            String normalImgUrl = temp.getNormalImgUrl();
            String pressImgUrl = temp.getPressImgUrl();
            if (temp.getType().equalsIgnoreCase("uires") || temp.getType().equalsIgnoreCase("doubleframe")) {
                continue;
            }
            // The file name is the text after the last slash, for example "a/b/icon.png" gives
            // "icon.png"; with no slash, lastIndexOf returns -1 and the whole URL is used.
            int index = normalImgUrl.lastIndexOf("/");
            String normalfileName = normalImgUrl.substring(index + 1);
            String filePathNml = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getBoomojiTypePath() + normalfileName;
            if (filePathNml == null) {
                downloadFile(normalImgUrl);
            } else {
                // A file that is missing or has zero length is downloaded again.
                File file = new File(filePathNml);
                if (!file.exists()) {
                    downloadFile(normalImgUrl);
                }
                if (file.length() == 0) {
                    downloadFile(normalImgUrl);
                }
            }

            int index2 = pressImgUrl.lastIndexOf("/");
            String pressFileName = pressImgUrl.substring(index2 + 1);
            String filePathPrs = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getBoomojiTypePath() + pressFileName;
            if (filePathPrs == null) {
                downloadFile(pressImgUrl);
            } else {
                File file = new File(filePathPrs);
                if (!file.exists()) {
                    downloadFile(pressImgUrl);
                }
                if (file.length() == 0) {
                    downloadFile(pressImgUrl);
                }
            }
            LogUtil.d(TAG, temp.toString());
        }
    }

    /**
     * Every image is saved into the category image directory, the same one deleteTypeDrawable
     * clears.
     */
    private void downloadFile(String url) {
        Logger.d("==boomoji== tab 图片开始下载：" + url);
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        String typePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getBoomojiTypePath();
        downloadUtil.download(url, typePath, 0L);
        Logger.d("==boomoji== tab 图片下载成功");
    }

    /**
     * The ObjectBox sticker box is emptied first; the earlier stickers are then read back through
     * the provider delegate, and any incoming sticker with the same non-empty id gets copy called
     * with that stored sticker before the whole list replaces the stored one.
     */
    private void updateOrInsert(Context context, List<StickerModel> stickerModels) {
        Logger.d("==home task == sticker 插入数据库");

        stickerBox.removeAll();

        List<StickerModel> historyStickers = mProviderDelegate.queryStickersnew(context);
        // Show order follows the position in the server response, for example the third sticker
        // gets 2.
        for (int i = 0; i < stickerModels.size(); i++) {//体现到本地客户端的show order为本地排序,与服务器无关
            StickerModel sticker = stickerModels.get(i);
            sticker.setShowOrder(i);
            for (StickerModel history : historyStickers) {

                if (sticker != null && history != null && !TextUtils.isEmpty(sticker.getStickerId()) && !TextUtils.isEmpty(history.getStickerId())) {
                    if (sticker.getStickerId().equals(history.getStickerId())) {
                        sticker.copy(history);
                    }
                }
            }
        }
        mProviderDelegate.deleteAndInsertStickers(context, stickerModels);
        Logger.d("==home task == sticker updateOrInsert", "list.size(): " + stickerModels.size());

        for (StickerModel sticker : stickerModels) {
            if (sticker.getType().equalsIgnoreCase("uires")) {
                Logger.d("==home task == sticker  updateOrInsert uires" + sticker.getShowName());
            }
        }
        // Set last, so the flag is true only after the stickers were written.
        BooMojiApplication.getLocalData().setBoolean("sticker_insert_success", true);
    }

    /**
     * Keeps the first occurrence of each type, moves "doubleframe" to the front and joins with
     * commas, for example a, doubleframe, a, b gives "doubleframe,a,b"; both callers pass a
     * non-empty list, so a trailing comma always exists to remove.
     */
    private String extractTypesStr(List<TypeModel> typeModels) {
        List<String> types = new ArrayList<>();
        StringBuilder sb = new StringBuilder();

        for (TypeModel type : typeModels) {
            if (types.contains(type.getType())) {
                continue;
            }
            if ("doubleframe".equals(type.getType())) {
                types.add(0, type.getType());
            } else {
                types.add(type.getType());
            }
        }

        for (String token : types) {
            sb.append(token);
            sb.append(",");
        }

        return sb.deleteCharAt(sb.lastIndexOf(",")).toString().trim();
    }

    public boolean isFetchFaild() {
        return state == STATE_FAILED;
    }

    public boolean isFetchSuccess() {
        return state == STATE_SUCCESS;
    }

    public boolean isFetching() {
        return state == STATE_FETCHING;
    }


    public interface Callback {
        void complete();

        void error(String error);
    }

    private Callback mCallback;

    /**
     * Only one callback is held; a new call replaces the previous one, and passing null stops
     * notifications.
     */
    public void addCallback(Callback callback) {
        mCallback = callback;
    }


    /**
     * Follows the same steps and the same version and insert-flag rules as fetchDatas, with
     * different log output, and it also logs the type string it builds.
     */
    public void fetchUiResDatas(final Context context) {

        state = STATE_FETCHING;
        mResVersion = BooMojiApplication.getLocalData().getInt(LocalData.STICKER_RES_VERSION);
        if (mResVersion < 0) {
            mResVersion = 0;
        }
        mStickerService.checkVersion(mResVersion).flatMap(new Function<JSONObject, ObservableSource<List<TypeModel>>>() {
            @Override
            public ObservableSource<List<TypeModel>> apply(JSONObject jsonObject) throws Exception {
                Logger.d("\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5boomoji \u83b7\u53d6\u5230type model");

                newResVersion = jsonObject.getIntValue("res_version");

                if (newResVersion != mResVersion) {
                    deleteTypeDrawable();
                    checkFileDownloaded();
                    return mStickerService.getStickerTypes(3);
                } else {
                    // Same test as in fetchDatas: a missing insert-success flag forces the
                    // category list to be fetched again.
                    if (BooMojiApplication.getLocalData().getBoolean("sticker_insert_success") == false) {
                        deleteTypeDrawable();
                        checkFileDownloaded();
                        return mStickerService.getStickerTypes(3);
                    } else {
                        // No categories are fetched here, yet the completion action still rewrites
                        // the version.
                        checkFileDownloaded();
                        return Observable.empty();
                    }
                }

            }
        }).flatMap(new Function<List<TypeModel>, ObservableSource<List<StickerModel>>>() {
            @Override
            public ObservableSource<List<StickerModel>> apply(List<TypeModel> typeModels) throws Exception {
                if (null != typeModels && typeModels.size() > 0) {
                    Logger.d("typeModels api: " + JSON.toJSONString(typeModels));
                    String types = extractTypesStr(typeModels);
                    LogUtil.d("booStickerTypes", "types: " + types);
                    mProviderDelegate.deleteAndInsertStickerTypes(context, typeModels);
                    for (TypeModel typeModel : typeModels) {
                        downloadFile(typeModel.getNormalImgUrl());
                        downloadFile(typeModel.getPressImgUrl());
                    }
                    return mStickerService.getStickersByType(3, types);
                } else {
                    mProviderDelegate.deleteStickerTypes(context);
                    return Observable.empty();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<List<StickerModel>>() {
            @Override
            public void accept(List<StickerModel> stickerModels) throws Exception {
                Logger.d("\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5boomoji \u83b7\u53d6\u5230sticker model");
                if (null != stickerModels && stickerModels.size() > 0) {
                    updateOrInsert(context, stickerModels);
                } else {
                    mProviderDelegate.deleteStickerTypes(context);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.d( "\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5boomoji \u83b7\u53d6\u6570\u636e\u51fa\u9519");
                // As in fetchDatas, the stored version is left unchanged on error.
                state = STATE_FAILED;
                if (mCallback != null) {
                    mCallback.error(throwable.getMessage());
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                //boomoji 获取数据完成；
                state = STATE_SUCCESS;
                if (mCallback != null) {
                    mCallback.complete();
                }
                // Written only on completion, after the callback has been notified.
                BooMojiApplication.getLocalData().setInt(LocalData.STICKER_RES_VERSION, newResVersion);
            }
        });


    }

}
