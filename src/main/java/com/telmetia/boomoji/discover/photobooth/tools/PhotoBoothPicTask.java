/*
 * Downloads plain photo booth pictures, which need no unzipping or rendering. doTask passes each
 * item to startDownload, which reloads the stored row by id. At status 0 it downloads; at status 1
 * it re-downloads a missing file or posts the event straight away. A successful download stores
 * one file path as localPath, firstSequencePath and localZipPath, saves status 1 and posts a
 * PhotoBoothBundleEvent. Listeners therefore get the same event whether the picture was just
 * fetched or already present.
 */
package com.telmetia.boomoji.discover.photobooth.tools;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.photobooth.event.PhotoBoothBundleEvent;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel_;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.manager.taskmanager.ITask;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoBoothPicTask implements ITask {

    /**
     *下载路径
     */
    private String PATH = "";

    /**
     * 照片列表
     */
    private final List<PhotoBoothItemModel> list;
    /**
     * 数据库
     */
    private static final Box<PhotoBoothItemModel> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothItemModel.class);

    public PhotoBoothPicTask(List<PhotoBoothItemModel> list) {

        this.list = list;
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getPhotoBoothPicPath();
    }

    @Override
    public Disposable doTask() {
        // Items are processed one after another on an io thread. An exception on one item is
        // logged and the remaining items still run.
        return Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .map(model -> {
                    try {
                        startDownload(model);
                    } catch (Exception e) {
                        LogUtil.e("PhotoBoothPicTask item failed: " + e);
                    }
                    return model;
                })
                .subscribe(
                        val -> {}
                        , throwable -> LogUtil.e("PhotoBoothPicTask failed: " + throwable));
    }


    /**
     * 开始下载
     *
     * @param model 数据getType
     */
    public void startDownload(PhotoBoothItemModel model) {

        // Rows missing from the box are skipped, and statuses other than 0 and 1 do nothing.
        PhotoBoothItemModel photoBoothItemModel = boomojiBox.query()
                .equal(PhotoBoothItemModel_.id, model.getId())
                .build()
                .findFirst();
        if (photoBoothItemModel != null) {
            // 未下载
            if (photoBoothItemModel.getStatus() ==  0){
                downloadSticker(photoBoothItemModel);
            } else if (photoBoothItemModel.getStatus() ==  1) {
                // Reads the path from the stored row.
                String firstSequencePath = photoBoothItemModel.getFirstSequencePath();
                // A missing firstSequencePath is treated as a file that does not exist.
                if (firstSequencePath == null || !new File(firstSequencePath).exists()) {
                    //开始下载
                    downloadSticker(photoBoothItemModel);
                } else {
                    //已经下载完成 直接回调
                    EventBus.getDefault().post(new PhotoBoothBundleEvent(photoBoothItemModel));
                }
            }
        }
    }


    /**
     * 下载表情
     *
     * @param itemModel 动图资源实体类
     * @return 返回下载后本地路径
     */
    private String downloadSticker(PhotoBoothItemModel itemModel) {
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        String localPath = null;
        LogUtil.e("PhotoBoothItemModel model mPicList"+itemModel.getResName()+ " 开始下载");
        Logger.d("PhotoBoothItemModel model mPicList"+itemModel.getDownloadUrl() + " 开始下载");
        // A null result leaves the row unchanged and posts nothing, so the caller gets no event
        // for a failed download.
        localPath = downloadUtil.download(itemModel.getDownloadUrl(), PATH+"/download/",itemModel.getSize());

        if (localPath != null) {
            LogUtil.e("PhotoBoothItemModel model mPicList"+itemModel.getResName()+ " 下载成功");
            itemModel.setStatus(1);
            itemModel.setLocalPath(localPath);
            // Setting firstSequencePath to the downloaded file lets the status-1 check in
            // startDownload find it on later runs. localZipPath gets the same file, since pictures
            // have no extracted folder.
            itemModel.setFirstSequencePath(localPath);
            itemModel.setLocalZipPath(localPath);
            // Saved before the event is posted, so a listener that queries the box already sees
            // status 1.
            boomojiBox.put(itemModel);

            //并且回调
            EventBus.getDefault().post(new PhotoBoothBundleEvent(itemModel));
        }
        return localPath;
    }
}
