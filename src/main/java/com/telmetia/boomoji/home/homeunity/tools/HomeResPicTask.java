/*
 * Downloads home resource pictures for a list of records on a background thread and records each
 * success in the ObjectBox store. doTask streams the list on an io scheduler into startDownload,
 * which looks up the stored record by uid and decides whether to fetch or just announce the item.
 * downloadSticker builds the remote file name from name, version, gender and platform and saves
 * the file under the download folder of PATH. On success it marks the record status 1 with its
 * local paths, writes it to the box and posts a HomeResItemEvent. The constructor sets PATH, so it
 * runs before any download.
 */
package com.telmetia.boomoji.home.homeunity.tools;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.home.homeunity.event.HomeResItemEvent;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData_;
import com.telmetia.boomoji.manager.taskmanager.ITask;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeResPicTask implements ITask {

    /**
     * Items to process, handled in list order by doTask.
     */
    private final List<HomeResInfoLocalData> list;
    /**
     * Static box shared by every instance; it is created when the class loads, so the
     * application's box store must already exist by then.
     */
    private static final Box<HomeResInfoLocalData> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResInfoLocalData.class);
    private String PATH = "";

    public HomeResPicTask(List<HomeResInfoLocalData> list) {
        this.list = list;
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getHomeresPicPath();
    }

    /**
     * Only items whose uid is already in the box are handled; others are skipped. Status 0
     * downloads the stored copy. Status 1 posts the event at once if the passed item's first
     * sequence file still exists, and otherwise downloads the passed item. Any other status does
     * nothing. Example: stored status 1 with the file deleted leads to downloadSticker on the
     * passed item, which then rewrites that record.
     */
    public void startDownload(HomeResInfoLocalData downloadHomeResItemData) {
        HomeResInfoLocalData downloadBoomojiBoxFirst = boomojiBox.query().equal(HomeResInfoLocalData_.uid, downloadHomeResItemData.getUid()).build().findFirst();
        //下载过
        if (downloadBoomojiBoxFirst != null) {
            if (downloadBoomojiBoxFirst.getStatus() == 0) {
                downloadSticker(downloadBoomojiBoxFirst);
            } else if (downloadBoomojiBoxFirst.getStatus() == 1) {
                // temp1 only has to be non-null; the existence check below looks at the first
                // sequence path alone.
                if (downloadHomeResItemData.getFirstSequencePath() != null && downloadHomeResItemData.getTemp1() != null) {
                    String path = downloadHomeResItemData.getFirstSequencePath();
                    String path1 = downloadHomeResItemData.getTemp1();
                    File sticker = new File(path);
                    File sticker1 = new File(path1);
                    if (sticker.exists()) {
                        EventBus.getDefault().post(new HomeResItemEvent(downloadHomeResItemData));
                    } else {
                        downloadSticker(downloadHomeResItemData);
                    }
                } else {
                    downloadSticker(downloadHomeResItemData);
                }
            }
        }

    }

    /**
     * Returns the path given by the download, or "" when gender is missing. Example: resName
     * "hat", version "2" and gender "m" give the name "hat_2_m_android", appended to the fixed
     * base address.
     */
    private String downloadSticker(HomeResInfoLocalData file) {
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        String gender = file.getGender();
        String URL;
        String path = "";
        // With a null or empty gender nothing is fetched and the record is left unchanged.
        if (gender != null && !"".equals(gender)) {
            String platefromType = "android";
            String iconName = file.getResName() + "_" + file.getResVersion() + "_" + gender + "_" + platefromType;

            URL = "http://ugc.resources.example/srcfile/" + iconName;
            String filePath = PATH + "/download/";
            Logger.d("==home res== 下载的url=" + URL);
            path = downloadUtil.downloadAddedPic(URL, filePath, file.getResFormat());
            // Success needs a non-null path that exists on disk; the same path then goes into all
            // three path fields, and the put makes later startDownload calls see status 1.
            if (path != null && (new File(path)).exists()) {

                LogUtil.e("HomeResItemModel model mPicList" + file.getResName() + " 下载成功");
                file.setStatus(1);
                file.setLocalPath(path);
                file.setFirstSequencePath(path);
                file.setLocalZipPath(path);
                boomojiBox.put(file);
                EventBus.getDefault().post(new HomeResItemEvent(file));
            }
        } else {
            Logger.d("==home res== 下载文件出错 ，性别不详");
        }

        return path;
    }

    @Override
    public Disposable doTask() {
        // Items are handled one after another on a single io thread; an exception from any item
        // is logged and the later items are still handled.
        return Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .map(new Function<HomeResInfoLocalData, HomeResInfoLocalData>() {
                    @Override
                    public HomeResInfoLocalData apply(HomeResInfoLocalData downloadHomeResItemData) throws Exception {
                        // Catching here keeps the stream alive; an exception thrown out of map
                        // would end the Observable and skip every later item.
                        try {
                            startDownload(downloadHomeResItemData);
                        } catch (Exception e) {
                            Logger.e(e, "==home res== item failed");
                        }
                        return downloadHomeResItemData;
                    }
                })
                .subscribe(new Consumer<HomeResInfoLocalData>() {
                    // Empty because all the work happens in map.
                    @Override
                    public void accept(HomeResInfoLocalData downloadHomeResItemData) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    // Errors are logged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached only by errors that escape the per-item catch, and such an error
                        // ends the stream.
                        Logger.e(throwable, "==home res== task failed");
                    }
                });
    }
}
