/*
 * Moves each sticker in the list through a staged pipeline on a background thread. Each sticker is
 * first matched to a stored ObjectBox row by its download URL and the type "uires", and the row's
 * status picks where to resume: download, unzip, frame rendering through unityclass, or GIF
 * assembly. Each stage saves the row with its new status and then calls the next stage, and stages
 * that find their input file gone fall back to downloading again. Rendering is serialized on a
 * static lock and blocks until the render callback wakes it or 30 seconds pass. Finished paths are
 * published by show name and then uploaded, and the returned URLs are gathered into one shared
 * profile map that is sent once it holds an "icon" entry.
 */
package com.telmetia.boomoji.home.task;

import android.annotation.SuppressLint;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Profile.event.AvatarChangeEvent;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.model.StickerModel_;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.discover.sticker.tools.StickerHelper;
import com.telmetia.boomoji.manager.taskmanager.ITask;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.LogOutUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.utils.fileutils.DigestUtils;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.telmetia.boomoji.utils.okgoutils.UploadUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeTask implements ITask {
    /**
     * Static, so it is shared by every HomeTask: createSequenceHigh holds it for a whole render,
     * which lets only one render run at a time, and the render callback synchronizes on it to wake
     * the waiting thread.
     */
    private static final Object OBJECT = new Object();

    private static final String TAG = HomeTask.class.getSimpleName();

    /**
     * In milliseconds, passed to OBJECT.wait, so a render that never calls back holds its thread
     * for at most 30 seconds per sticker.
     */
    private static final long TIME_OUT = 30000L;

    /**
     * Fetched once when the class is initialised and shared by all instances, so the application's
     * BoxStore must already exist the first time HomeTask is touched.
     */
    private static final Box<StickerModel> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StickerModel.class);
    /**
     * Downloads go under PATH + "/download/" and unzipped bundles under PATH + "unzip/", so the
     * two joins differ in their leading slash.
     */
    private String PATH = "";
    /**
     * createSequenceHigh appends the bundle folder name to this with no separator added, and the
     * result must match the callback's reply exactly.
     */
    private String GifSAVEPATH = "";
    /**
     * Read once from local data under Constant.USER_SELFIE. An empty value turns off every
     * photoName check. A show name that contains it is treated as the avatar: 300x300 frames, an
     * AvatarChangeEvent, and no separate "icon" upload.
     */
    private String photoName = "";
    /**
     * Only each entry's download URL is used, to find the stored row that the stages then update.
     */
    private final List<StickerModel> list;
    /**
     * Maps show names (or "icon") to uploaded URLs. Several upload threads fill it under its own
     * lock, and it is saved whole to local data after each upload.
     */
    private final Map<String, String> map;


    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void addTaskFinishListener(TaskFinishListener taskFinishListener) {
        this.taskFinishListener = taskFinishListener;
    }

    public interface TaskFinishListener {
        void onFinish();
    }

    private TaskFinishListener taskFinishListener;

    /**
     * The selfie name and both folders are read here once, so later changes to local data or
     * storage paths do not reach this instance.
     */
    public HomeTask(List<StickerModel> list) {
        photoName = BooMojiApplication.getLocalData().getString(Constant.USER_SELFIE);
        this.list = list;
        this.map = new HashMap<>();
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerBundlePath();
        GifSAVEPATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerPicPath();
    }

    /**
     * Stickers run one after another through startDownload on an io thread, and completion is
     * observed on the main thread, where the listener fires. Uploads started on other threads may
     * still be running at that point. Disposing the returned Disposable stops any stickers not yet
     * reached.
     */
    @Override
    public Disposable doTask() {
        return Observable.fromIterable(list)
                .map(stickerModel -> {
                    // Catching each failure here keeps the stream from ending in an error, so
                    // doOnComplete still runs after a sticker fails.
                    try {
                        startDownload(stickerModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return stickerModel;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    Logger.e("HomeActivity", "hide-------ssssssss");
                    // The listener is optional; without one, completion only logs.
                    if (taskFinishListener != null) {
                        taskFinishListener.onFinish();
                    }
                }).subscribe(stickerModel -> {
                }, throwable -> {
                });


    }

    /**
     * Works on the stored row, not on the object that was passed in, and does nothing when no row
     * matches or its URL is null. findFirst takes one row even when several share the URL. A
     * status of 4 triggers a new download only when the saved GIF path is null or its file is
     * gone. Any status not listed, including 5, leaves the row untouched.
     */
    public void startDownload(StickerModel stickerModel) {
        StickerModel getstickerModel = boomojiBox.query().equal(StickerModel_.downloadUrl, stickerModel.getDownloadUrl()).equal(StickerModel_.type, "uires").build().findFirst();
        if (getstickerModel != null && getstickerModel.getDownloadUrl() != null) {
            if (getstickerModel.getStatus() == 0) {
                downloadSticker(getstickerModel);
            } else if (getstickerModel.getStatus() == 1) {
                unzipSticker(getstickerModel);
            } else if (getstickerModel.getStatus() == 2) {
                createSequence(getstickerModel);
            } else if (getstickerModel.getStatus() == 3) {
                createGif(getstickerModel);
            } else if (getstickerModel.getStatus() == 4) {
                final String gifPath = getstickerModel.getLocalGifPath();
                if (gifPath == null || !new File(gifPath).exists()) {
                    downloadSticker(getstickerModel);
                }
            }

        }
    }

    /**
     * Passes the stored size to BoomojiDownloadUtil and treats a non-null file name as success. On
     * success it records that name as the local path with status 1 before unzipping. A null name
     * ends this sticker's chain with its status unchanged, so a later run retries it.
     */
    private String downloadSticker(StickerModel getstickerModel) {
        String name = null;
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        Logger.d("==home task == sticker  " + getstickerModel.getDownloadUrl() + " 开始下载");
        String savePath = PATH + "/download/";
        name = downloadUtil.download(getstickerModel.getDownloadUrl(), savePath, getstickerModel.getSize());
        if (name != null) {
            getstickerModel.setStatus(1);
            getstickerModel.setLocalPath(name);
            boomojiBox.put(getstickerModel);
            Logger.d("==home task == sticker  下载完成 " + name);
            unzipSticker(getstickerModel);
        }
        return name;
    }

    /**
     * Returns null after re-downloading when the archive path is null or its file is gone, since
     * the download continues the chain by itself. Otherwise it unzips into PATH + "unzip/", saves
     * status 2 and renders only when a path came back. An IOException skips both the save and
     * rendering.
     */
    private String unzipSticker(StickerModel getstickerModel) {
        String zipPath = null;
        String unZipPath = PATH + "unzip/";
        try {
            zipPath = null;
            Logger.d("==home task == sticker  开始解压缩");
            String localPath = getstickerModel.getLocalPath();
            if (localPath == null) {
                downloadSticker(getstickerModel);
                return null;
            } else {
                File file = new File(localPath);
                if (!file.exists()) {
                    downloadSticker(getstickerModel);
                    return null;
                }
            }
            zipPath = StickerHelper.unzipFile(getstickerModel.getLocalPath(), unZipPath);
            getstickerModel.setLocalZipPath(zipPath);
            getstickerModel.setStatus(2);
            boomojiBox.put(getstickerModel);
            Logger.d("git== sticker   解压缩完成 " + zipPath);
            if (zipPath != null) {
                createSequence(getstickerModel);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return zipPath;
    }

    /**
     * Both the status-2 resume and the unzip stage arrive here and pass straight through.
     */
    private String createSequence(StickerModel getstickerModel) {
        return createSequenceHigh(getstickerModel);
    }

    /**
     * Skips everything and returns the stored sequence path when unityclass.getMunityclass() gives
     * null. Otherwise it sets the bundle file, save folder, frame size and frame rate "10", starts
     * the render with setbundlepath, and waits for unityReloadData to report the folder.
     */
    private String createSequenceHigh(final StickerModel getstickerModel) {

        // The lock spans the setup, the start of the render and the wait. OBJECT.wait releases it,
        // so a callback on another thread that fires early blocks on OBJECT until the wait begins,
        // and its notify is not lost.
        synchronized (OBJECT) {
            String photoName = HomeTask.this.photoName;
            String bandlepath = getstickerModel.getLocalZipPath();
            final unityclass mUnityClass = unityclass.getMunityclass();
            if (mUnityClass != null) {
                if (bandlepath == null) {
                    downloadSticker(getstickerModel);
                    return null;
                } else {
                    File file = new File(bandlepath);
                    if (!file.exists()) {
                        downloadSticker(getstickerModel);
                        return null;
                    }
                }
                // For example, a zip path ".../unzip/smile" gives the bundle file
                // ".../unzip/smile/smile" and the save folder GifSAVEPATH + "smile".
                String bandleName = new File(bandlepath).getName();
                String bundlenamePath = GifSAVEPATH + bandleName;
                final String bandlePath = bandlepath + "/" + bandleName;
                final String gifFrameRate = "10";
                mUnityClass.SetCurrentGifBundlePath(bandlePath);
                mUnityClass.SetCurrentRenderGifSaveFolder(bundlenamePath);

                Logger.e(TAG + "-----ShowName:", getstickerModel.getShowName());
                // The first match wins, so a name holding both photoName and "me_standard_url"
                // gets 300, not 1024. The avatar, "icon" and "chat_standard_url" get 300,
                // "me_standard_url" gets 1024, and "qrcode_standard_url" and every other name get
                // 512.
                if (!"".equalsIgnoreCase(photoName) && getstickerModel.getShowName().contains(photoName)) {
                    mUnityClass.SetCurrentGifFrameHeight("300");
                    mUnityClass.SetCurrentGifFrameWidth("300");
                } else if (getstickerModel.getShowName().contains("icon")) {
                    mUnityClass.SetCurrentGifFrameHeight("300");
                    mUnityClass.SetCurrentGifFrameWidth("300");
                } else if (getstickerModel.getShowName().contains("me_standard_url")) {
                    mUnityClass.SetCurrentGifFrameHeight("1024");
                    mUnityClass.SetCurrentGifFrameWidth("1024");
                } else if (getstickerModel.getShowName().contains("chat_standard_url")) {
                    mUnityClass.SetCurrentGifFrameHeight("300");
                    mUnityClass.SetCurrentGifFrameWidth("300");
                } else if (getstickerModel.getShowName().contains("qrcode_standard_url")) {
                    mUnityClass.SetCurrentGifFrameHeight("512");
                    mUnityClass.SetCurrentGifFrameWidth("512");
                } else {
                    mUnityClass.SetCurrentGifFrameHeight("512");
                    mUnityClass.SetCurrentGifFrameWidth("512");
                }

                mUnityClass.SetCurrentGifFrameRate(gifFrameRate);
                BooMojiApplication.isRunning = true;
                mUnityClass.setbundlepath();
                // A one-element array lets the anonymous listener hand its path back to the thread
                // that reads it after the wait returns.
                final String[] arrayPath = new String[1];
                Logger.d("==home task == sticker   传递给unity序列帧 " + bandlePath + " name:" + bundlenamePath);
                try {
                    // Only unityReloadData records a result and wakes the wait; the two GIF-merge
                    // callbacks only log.
                    mUnityClass.addChangeListener(new unityclass.IunityclassChangedListener() {
                        @Override
                        public void unityReloadData(String args) {
                            arrayPath[0] = args;
                            Logger.d("==home task == sticker  unity序列帧生成完成 " + args + "----" + arrayPath[0]);
                            // wake up the thread waiting for the unity render result
                            synchronized (OBJECT) {
                                OBJECT.notify();
                            }
                        }

                        @Override
                        public void margeGifFromNativeReceived(String args) {
                            Logger.d("==boomoji== sticker  margeGifFromNativeReceived " + args);

                        }

                        @Override
                        public void margeGifFromNativeError(String args) {
                            Logger.d("==boomoji== sticker  margeGifFromNativeError: " + args);
                        }
                    });
                    // Returns on notify or after TIME_OUT. On timeout arrayPath[0] stays null and
                    // the GIF step is skipped, so the status stays 2 and a later run renders
                    // again.
                    OBJECT.wait(TIME_OUT);
                    // Only a reply naming this sticker's own save folder, ignoring case, is
                    // accepted, so a reply from another render does not move this sticker on.
                    if (arrayPath[0] != null && arrayPath[0].equalsIgnoreCase(bundlenamePath)) {
                        asyncGif(arrayPath, getstickerModel);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Gives the path set by asyncGif, or the previously stored one when no reply was accepted.
        return getstickerModel.getLocalSequencePath();
    }

    /**
     * Requires the reported path to be an existing directory with a non-zero length. It stores
     * that folder as the sequence path, then marks status 4 and hands over to createGifLow, so
     * this route records a single frame file rather than an assembled GIF.
     */
    private void asyncGif(String[] arrayPath, StickerModel getstickerModel) {
        if (arrayPath.length > 0) {
            if (arrayPath[0] != null) {
                File gifFile = new File(arrayPath[0]);
                if (gifFile.exists() && gifFile.isDirectory() && gifFile.length() > 0) {
                    // Frames are sorted by the number in their names, as createGif does; the
                    // second frame is used, or the only one.
                    List<File> gifFilesName = Arrays.asList(gifFile.listFiles());
                    if (gifFilesName.size() > 0) {
                        Collections.sort(gifFilesName, (f1, f2) -> Integer.compare(string2Integer(f1.getName()), string2Integer(f2.getName())));
                        getstickerModel.setLocalSequencePath(arrayPath[0]);
                        // For example, frames 3.png, 1.png and 2.png sort to 1, 2, 3 and 2.png is
                        // chosen; a lone frame is used as it is. The same path goes into both
                        // firstSequencePath and localGifPath.
                        String msgGifPath = gifFilesName.get(gifFilesName.size() > 1 ? 1 : 0).getAbsolutePath();
                        getstickerModel.setFirstSequencePath(msgGifPath);
                        getstickerModel.setLocalGifPath(msgGifPath);
                        getstickerModel.setStatus(4);
                        boomojiBox.put(getstickerModel);
                        createGifLow(getstickerModel);
                    }
                }
            }
        }
    }

    /**
     * Publishes the chosen path by show name: an AvatarChangeEvent for "icon" or photoName
     * matches, login-state preferences for the me, chat and qrcode names, and PreferenceManager as
     * well for qrcode. These checks are independent, unlike the frame-size chain, so one name can
     * set off several of them. It always returns null.
     */
    private String createGifLow(StickerModel getstickerModel) {
        Logger.d("==home task == sticker   开始合成gif");
        String gifPath = getstickerModel.getLocalGifPath();

        if (getstickerModel.getShowName().contains("icon")) {
            Logger.e("==home task#############user avatarChange gifPath=" + gifPath + "showname:" + getstickerModel.getShowName());
            EventBus.getDefault().post(new AvatarChangeEvent(gifPath));
        }

        if (!"".equalsIgnoreCase(photoName) && getstickerModel.getShowName().contains(photoName)) {
            Logger.e("==home task#############user avatarChange gifPath=" + gifPath + "showname----:" + getstickerModel.getShowName());
            EventBus.getDefault().post(new AvatarChangeEvent(gifPath));
        }


        if (getstickerModel.getShowName().contains("me_standard_url")) {
            UserSaveLoginState.updateBoomojiGifPath(BooMojiApplication.getAppContext(), gifPath);
            Logger.e("==home task同步Me界面 头像==" + System.currentTimeMillis());
        }

        if (getstickerModel.getShowName().contains("chat_standard_url")) {
            UserSaveLoginState.updateBooChatPath(BooMojiApplication.getAppContext(), gifPath);
        }

        if (getstickerModel.getShowName().contains("qrcode_standard_url")) {
            UserSaveLoginState.updateBooCodeGif(BooMojiApplication.getAppContext(), gifPath);
            Logger.e("==home task同步bpoocard 头像==" + System.currentTimeMillis() + "=me_boomoji_normal2x===" + gifPath);

            PreferenceManager.getInstance().setBoomojiQrCodeGif(gifPath);

        }

        // Qrcode names are never uploaded. When photoName is set, "icon" names are skipped too and
        // the photoName sticker supplies the avatar instead. When photoName is empty, every other
        // sticker uploads. For example, with photoName "selfie" the name "icon_a" is skipped; with
        // photoName "" it is uploaded.
        Observable.just(gifPath)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String args) throws Exception {
                        if (!getstickerModel.getShowName().contains("qrcode_standard_url")) {
                            if (!"".equalsIgnoreCase(photoName)) {
                                if (!getstickerModel.getShowName().contains("icon")) {
                                    upLoadGifToBoo(args, getstickerModel);
                                }
                            } else {
                                upLoadGifToBoo(args, getstickerModel);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Having an error consumer keeps a failure in this upload hand-off from
                    // reaching RxJava's global error handler.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        return null;
    }


    /**
     * The status-3 resume: builds a real GIF from the stored frame folder through
     * StickerHelper.createGif with a delay of 100. It re-downloads when the folder path is null or
     * gone. Nothing changes when the path is not a directory or the directory is empty. It always
     * returns null.
     */
    private String createGif(StickerModel getstickerModel) {
        Logger.d("==home task == sticker   开始合成gif");
        String sequencePath = getstickerModel.getLocalSequencePath();
        if (sequencePath == null) {
            downloadSticker(getstickerModel);
            return null;
        } else {
            File file = new File(sequencePath);
            if (!file.exists()) {
                downloadSticker(getstickerModel);
                return null;
            }
        }

        File gifFile = new File(sequencePath);
        Logger.e("-------gifFilesName:" + gifFile.getName());
        if (gifFile.isDirectory()) {
            List<File> gifFilesName = Arrays.asList(gifFile.listFiles());
            if (gifFilesName.size() > 0) {
                // Folders sort before files, and files sort by the number in their names, so
                // "f10.png" comes after "f9.png", the reverse of plain string order.
                Collections.sort(gifFilesName, new Comparator<File>() {
                    @Override
                    public int compare(final File object1, final File object2) {
                        if (object1.isDirectory() && object2.isFile())
                            return -1;
                        if (object1.isFile() && object2.isDirectory())
                            return 1;
                        Integer i1 = string2Integer(object1.getName());
                        Integer i2 = string2Integer(object2.getName());
                        return Integer.compare(i1, i2);
                    }
                });
                List<String> gifFilesPath = new ArrayList<>();
                for (File gitsname : gifFilesName) {
                    gifFilesPath.add(gitsname.getAbsolutePath());
                }
                try {
                    String gifPath = null;
                    // Each matching check builds its own GIF, so a name matching several of them
                    // builds several, and the last one built is kept in gifPath. An IOException
                    // from any build skips the save and the upload.
                    if (getstickerModel.getShowName().contains("icon")) {
                        gifPath = StickerHelper.createGif(gifFile.getName(), gifFilesPath, 100, 300, 300);
                        Logger.e("#############user avatarChange gifPath=" + gifPath + "showname:" + getstickerModel.getShowName());
                        EventBus.getDefault().post(new AvatarChangeEvent(gifPath));
                    }
                    if (!"".equalsIgnoreCase(photoName)) {
                        if (getstickerModel.getShowName().contains(photoName)) {
                            gifPath = StickerHelper.createGif(gifFile.getName(), gifFilesPath, 100, 300, 300);
                            Logger.e("#############user avatarChange gifPath=" + gifPath + "showname----:" + getstickerModel.getShowName());
                            EventBus.getDefault().post(new AvatarChangeEvent(gifPath));
                        }
                    }


                    if (getstickerModel.getShowName().contains("me_standard_url")) {
                        gifPath = StickerHelper.createGif(gifFile.getName(), gifFilesPath, 100, 1024, 1024);
                        UserSaveLoginState.updateBoomojiGifPath(BooMojiApplication.getAppContext(), gifPath);
                        Logger.e("同步Me界面 头像==" + System.currentTimeMillis());
                    }

                    if (getstickerModel.getShowName().contains("chat_standard_url")) {
                        gifPath = StickerHelper.createGif(gifFile.getName(), gifFilesPath, 100, 300, 300);
                        UserSaveLoginState.updateBooChatPath(BooMojiApplication.getAppContext(), gifPath);
                    }

                    if (getstickerModel.getShowName().contains("qrcode_standard_url")) {
                        gifPath = StickerHelper.createGif(gifFile.getName(), gifFilesPath, 100, 512, 512);

                        UserSaveLoginState.updateBooCodeGif(BooMojiApplication.getAppContext(), gifPath);
                        Logger.e("同步bpoocard 头像==" + System.currentTimeMillis() + "=me_boomoji_normal2x===" + gifPath);

                        PreferenceManager.getInstance().setBoomojiQrCodeGif(gifPath);
                    } else if (gifPath == null) {
                        gifPath = StickerHelper.createGif(gifFile.getName(), gifFilesPath, 100, 512, 512);
                    }


                    // Saved with status 4, so a later run only checks that this file still exists.
                    getstickerModel.setLocalGifPath(gifPath);
                    getstickerModel.setStatus(4);
                    boomojiBox.put(getstickerModel);
                    Logger.d("==home task == sticker   gif合成完毕 " + gifPath);

                    final String finalGifPath = gifPath;
                    // Uses the same upload rule as createGifLow.
                    Observable.just(finalGifPath)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String args) throws Exception {
                                    if (!getstickerModel.getShowName().contains("qrcode_standard_url")) {
                                        if (!"".equalsIgnoreCase(photoName)) {
                                            if (!getstickerModel.getShowName().contains("icon")) {
                                                upLoadGifToBoo(args, getstickerModel);
                                            }
                                        } else {
                                            upLoadGifToBoo(args, getstickerModel);
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * Runs on an io thread: it hashes the file with MD5, uploads it to Constant.Uri_Upload_Avatar,
     * and reads "avatarUrl" from the reply's "data" object. A null "data" becomes an empty string,
     * which new JSONObject rejects with a JSONException that is caught, so nothing is stored. A
     * missing or empty file only logs.
     */
    @SuppressLint("CheckResult")
    public void upLoadGifToBoo(String gifPath, final StickerModel stickerModel) {
        Logger.d("==home task == sticker 上传 gif" + stickerModel.getShowName());
        Observable.fromCallable(() -> {
            String MD5String = "";
            try {
                MD5String = DigestUtils.getFileMD5String(new File(gifPath));
                File file = new File(gifPath);
                if (file.exists() && file.length() > 0) {
                    String result = UploadUtil.uploadGifFile(file, Constant.Uri_Upload_Avatar, MD5String);
                    Logger.d("==home task == sticker 上传 gif inginging " + stickerModel.getShowName() + "上传完成" + result);
                    if (result != null) {
                        try {
                            JSONObject mJson1 = new JSONObject(result);
                            Logger.d("==home task == sticker 上传 gif" + stickerModel.getShowName() + "上传完成 mJson1:" + mJson1);
                            String data;

                            if (!mJson1.isNull("data")) {
                                data = mJson1.getString("data");
                            } else {
                                data = "";
                            }
                            JSONObject dataJson = new JSONObject(data);
                            String url = dataJson.getString("avatarUrl");
                            Logger.d("==home task == sticker 上传 gif" + stickerModel.getShowName() + "上传完成 url:" + url);
                            if (!url.equals("")) {
                                if (stickerModel.getShowName().contains("me_standard_url")) {
                                    Logger.e("==home taskstand 保存成功      事实是生生世世生生世世成功... "+url);
                                    // Only the "me_standard_url" sticker's URL is also kept
                                    // separately under Constant.BOOSTANDGIF.
                                    BooMojiApplication.getLocalData().setString(Constant.BOOSTANDGIF, url);
                                }
                                Map<String, String> mapGif = new HashMap<>();
                                Logger.d("==home task == sticker 上传 gif" + stickerModel.getShowName() + "photoname:" + photoName);
                                // Several upload threads can reach this point at once. Holding the
                                // lock through the save and the profile post keeps each saved and
                                // posted map consistent and stops profile posts from overlapping.
                                synchronized (map) {
                                    // This check matches the whole name, ignoring case, while
                                    // other checks use contains. With photoName "selfie", the name
                                    // "selfie" is stored as "icon" but "selfie_2" is stored under
                                    // its own name.
                                    if (stickerModel.getShowName().equalsIgnoreCase(photoName)) {
                                        mapGif.put("icon", url);
                                        map.put("icon", url);
                                    } else {
                                        mapGif.put(stickerModel.getShowName(), url);
                                        map.put(stickerModel.getShowName(), url);
                                    }
                                    Logger.d("==home task == sticker 上传 gif map::map:" + JSON.toJSONString(map));
                                    // Saved after every upload, so local data holds the latest
                                    // URLs even before an "icon" entry exists.
                                    BooMojiApplication.getLocalData().setString(LocalData.KEY_USER_ALL_PROFILE, JSON.toJSONString(map));
                                    // Nothing is posted until the avatar URL is present; after
                                    // that, each new URL posts the whole map again.
                                    if (map.containsKey("icon")) {
                                        String map2String = JSON.toJSONString(map);
                                        Logger.d("==home task == sticker 上传 gif map" + stickerModel.getShowName() + "map 3 上传all:" + JSON.toJSONString(map));
                                        // Saved before upLoadAllProfile, so a 200 reply can clear
                                        // it.
                                        BooMojiApplication.getLocalData().setString(LocalData.KEY_USER_ALL_PROFILE, map2String);
                                        upLoadAllProfile(map2String);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Log.e("==home task", "文件不存在");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // fromCallable needs a value, and the subscriber ignores it.
            return "";
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBody -> {
                });
    }

    /**
     * Posts the given JSON with a bearer token to Constant.UPLOAD_MOJI_V2_INFO on the calling
     * thread. A reply code of 200 saves status 5, which startDownload then leaves alone, and a 401
     * calls LogOutUtils.getAuth.
     */
    private void upLoadAvaProfile(JSONObject loadJson, String gifPath, final StickerModel stickerModel) {
        Log.e(TAG, "----" + gifPath);
        String token = PreferenceManager.getInstance().getAccessToken();
        String postToken = "Bearer " + token;
        MyHttpUtils myHttpUtils = new MyHttpUtils(BooMojiApplication.getAppContext());
        try {
            Response response = myHttpUtils.postJsonWithTokenUtils(Constant.UPLOAD_MOJI_V2_INFO, loadJson, postToken);
            // A body that is not JSON, or one without "code", throws a JSONException that the
            // catch below prints.
            JSONObject dataJson = new JSONObject(response.body().string());
            Log.e(TAG, "data=" + dataJson.toString());
            int upLoadCode = dataJson.getInt("code");
            Log.e(TAG, "upLoadCode:" + upLoadCode);
            if (upLoadCode == 200) {
                stickerModel.setStatus(5);
                boomojiBox.put(stickerModel);
                Logger.d("==home task == sticker   gif上传完成 ");
            } else if (upLoadCode == 401) {
                LogOutUtils logOutUtils = new LogOutUtils();
                logOutUtils.getAuth();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, the parameter carries the map's JSON, sent as a string body. It runs on
     * the upload thread while that thread holds the map lock. A 200 clears KEY_USER_ALL_PROFILE,
     * so a non-empty saved value means the last profile was never accepted. A 401 calls getAuth,
     * and other codes or failures keep the saved value.
     */
    private void upLoadAllProfile(String gifPath) {
        Log.e(TAG, "----" + gifPath);
        String token = PreferenceManager.getInstance().getAccessToken();
        String postToken = "Bearer " + token;
        MyHttpUtils myHttpUtils = new MyHttpUtils(BooMojiApplication.getAppContext());
        try {
            Response response = myHttpUtils.postStringWithTokenUtils(Constant.UPLOAD_MOJI_V2_INFO, gifPath, postToken);
            JSONObject dataJson = new JSONObject(response.body().string());
            Log.e(TAG, "data=" + dataJson.toString());
            int upLoadCode = dataJson.getInt("code");
            Log.e(TAG, "upLoadCode:" + upLoadCode);
            if (upLoadCode == 200) {
                BooMojiApplication.getLocalData().setString(LocalData.KEY_USER_ALL_PROFILE, "");
                Logger.d("==home task == sticker   all gif上传完成 ");
            } else if (upLoadCode == 401) {
                LogOutUtils logOutUtils = new LogOutUtils();
                logOutUtils.getAuth();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Keeps only the digits before the first dot and parses them, so "frame_012.png" gives 12 and
     * "a1b2.jpg" gives 12. A name with no dot makes substring throw, and no digits before the dot
     * makes parseInt throw, so every file in a frame folder needs both.
     */
    public int string2Integer(String str) {
        int d = str.indexOf(".");
        String str2 = str.substring(0, d);
        char[] str2Char = str2.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str2Char.length; ++i) {
            if (Character.isDigit(str2Char[i])) {
                sb.append(str2Char[i]);
            }
        }
        return Integer.parseInt(sb.toString());
    }
}
