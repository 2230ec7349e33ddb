/*
 * Pre-fetches photo booth bundles in the background without rendering them. doTask walks the list
 * on an io thread, and startDownload reloads each item's stored row by id and resumes from its
 * status. At status 0 it downloads the zip, saves status 1 and unzips it; at status 1 it unzips
 * the file already downloaded. Unzipping saves the extracted folder with status 2. Each stage
 * saves the row with put before the next, so a later run resumes where an earlier one stopped.
 */
package com.telmetia.boomoji.discover.photobooth.tools;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel_;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.discover.sticker.tools.StickerHelper;
import com.telmetia.boomoji.manager.taskmanager.ITask;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class PhotoBoothBundlePreLoadTask implements ITask {


    /**
     *下载路径
     */
    private String PATH = "";


    /**
     * 视频动图列表
     */

    private final List<PhotoBoothItemModel> list;
    /**
     * 数据库
     */
    private static final Box<PhotoBoothItemModel> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothItemModel.class);



    private volatile boolean isRunning = false;



    public PhotoBoothBundlePreLoadTask(List<PhotoBoothItemModel> list) {
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getBoomojiPhotoboothBundlePath();
        this.list = list;
    }

    @Override
    public Disposable doTask() {
        // Items run one after another on a single io thread. An exception from startDownload ends
        // the stream, the empty error consumer drops it, and the remaining items are not
        // processed. The returned Disposable lets the caller cancel the remaining work.
        return Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .map(model -> {
                    startDownload(model);
                    return model;
                })
                .subscribe(
                        val -> {}
                        , throwable -> {});
    }


    /**
     * 开始下载
     *
     * @param model 数据getType
     */
    public void startDownload(PhotoBoothItemModel model) {
        LogUtil.e("photo booth bundle pro download -------:" + model.getType());

        // Works from the stored row rather than the passed model, so status and paths reflect what
        // earlier runs saved. An id with no stored row is skipped, as is any status other than 0
        // or 1.
        PhotoBoothItemModel photoBoothItemModel = boomojiBox.query()
                .equal(PhotoBoothItemModel_.id, model.getId())
                .build()
                .findFirst();
        if (photoBoothItemModel != null) {
            // 未下载
            if (photoBoothItemModel.getStatus() ==  0){
                downloadSticker(photoBoothItemModel);
            } else if (photoBoothItemModel.getStatus() ==  1) {
                unzipSticker(photoBoothItemModel);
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
        Logger.d("photo booth bundle pro download  " + itemModel.getDownloadUrl() + " 开始下载");

        // A null result means no file was downloaded; the row then keeps its old status and
        // nothing is unzipped.
        localPath = downloadUtil.download(itemModel.getDownloadUrl(), PATH+"/download/",itemModel.getSize());
        if (localPath != null) {
            itemModel.setStatus(1);
            itemModel.setLocalPath(localPath);
            boomojiBox.put(itemModel);

            Logger.d("photo booth bundle pro download  "+ "下载完成 " + localPath);

            unzipSticker(itemModel);
        }
        return localPath;
    }


    /**
     * 解压缩
     *
     * @param itemModel 动图资源实体类
     * @return 返回解压缩后的路径
     */
    private String unzipSticker(PhotoBoothItemModel itemModel) {
        String localUnzipPath = PATH + "unzip/";
        try {
            Logger.d("photo booth bundle pro download  " + "开始解压缩");
            String stickerPath = itemModel.getLocalPath();
            // With no local file to extract, it downloads again instead, and that download unzips
            // on success. So this call returns null even when the bundle ends up extracted.
            if (stickerPath == null) {
                downloadSticker(itemModel);
                return null;
            } else {
                if (!new File(stickerPath).exists()) {
                    downloadSticker(itemModel);
                    return null;
                }
            }
            String unzipDirs = StickerHelper.unzipFile(itemModel.getLocalPath(), localUnzipPath);
            // Bundles whose resName lacks "double_" are taken one level deeper: if unzipFile
            // returns .../unzip/foo, the stored path becomes .../unzip/foo/foo.
            if (!itemModel.getResName().contains("double_")) {
                unzipDirs = unzipDirs + "/" + new File(unzipDirs).getName();
            }
            itemModel.setLocalZipPath(unzipDirs);
            itemModel.setStatus(2);
            boomojiBox.put(itemModel);
            Logger.d("photo booth bundle pro download   "+ "解压缩完成 " + unzipDirs);
            return unzipDirs;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


}
