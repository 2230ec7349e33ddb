/*
 * Moves each greeting sticker record through a stored status pipeline: download the zip (0), unzip
 * it (1), have the unityclass instance render it (2), then record either the rendered frame folder
 * (3) or a finished GIF with a still preview (4). doTask streams the given list on an RxJava io
 * thread, and startDownload reloads each record by uid from the ObjectBox store and resumes at its
 * saved status. Each stage saves the record, calls the next stage directly, and falls back to a
 * fresh download when its input file is gone. Renders are serialized by the static RENDER_LOCK,
 * and the worker thread blocks on OBJECT until a render callback notifies it or the timeout
 * passes. Finished records are announced on EventBus.
 */
package com.telmetia.boomoji.greeting.creation.manage;

import android.graphics.Bitmap;
import android.os.Build;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.discover.sticker.tools.StickerHelper;
import com.telmetia.boomoji.greeting.creation.main.model.GreetingCreateEvent;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo_;
import com.telmetia.boomoji.greeting.creation.util.GreetingInfoUtil;
import com.telmetia.boomoji.manager.taskmanager.ITask;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;

public class GreetingManageTask implements ITask {

    /**
     * Shared static monitor the render listeners notify to wake the waiting thread.
     */
    private static final Object OBJECT = new Object();
    /**
     * Shared static lock: serializes Unity render requests across all task instances. It is held
     * through the wait on OBJECT, so no other task starts a render meanwhile.
     */
    private static final Object RENDER_LOCK = new Object();
    /**
     * Folder prefix for render output: the high variant renders a frame folder under it and the
     * low variant writes the extracted still picture there; set in the constructor.
     */
    private String GifSAVEPATH = "";
    /**
     * Sticker bundle root from the file manager; the download and unzip folders are built under
     * it.
     */
    private String PATH = "";
    /**
     * Frame index taken from a rendered GIF as its still picture, and also the number in the one
     * file name ("4.png") that deletePic keeps.
     */
    private static final int GIF_TO_PIC = 4;
    private final List<GreetingInfo> list;
    /**
     * Render attempt counter for the current record: 1 on a first pass, 2 on the single retry, and
     * reset to 1 once the retry pass finishes waiting.
     */
    private int mCount = 1;
    /**
     * Set by the render error callback and read after the wait to decide on a retry; cleared
     * before each render is staged.
     */
    private boolean mIsError = false;
    /**
     * ObjectBox store for GreetingInfo; every stage saves its status change here so a later run
     * resumes from that stage.
     */
    private final Box<GreetingInfo> greetingInfoBox;
    /**
     * Longest wait for a render callback, in milliseconds (5000 ms).
     */
    private static final long TIME_OUT = 5 * 1000;
    /**
     * Handle returned by doTask; createSequenceLow checks it so that a disposed task does not
     * stage a new render.
     */
    private Disposable disposable;


    /**
     * Only captures the list and resolves the store and both folders; nothing runs until doTask is
     * called.
     */
    public GreetingManageTask(List<GreetingInfo> list) {
        greetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
        this.list = list;
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext())
                .getstickerBundlePath();
        GifSAVEPATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext())
                .getstickerPicPath();
    }

    @Override
    public Disposable doTask() {

        // map runs the whole pipeline synchronously for each record, one after another on a single
        // io worker, so the blocking render waits stay off the caller's thread. An exception
        // thrown from any stage ends the stream and the remaining records are skipped; onNext is
        // empty, so results are seen only through the store and EventBus.
        disposable = Observable.fromIterable(list).subscribeOn(Schedulers.io())
                .map(greetingInfo -> {
                    Logger.d("==greeting== 开始渲染");
                    long startTime = System.currentTimeMillis();
                    startDownload(greetingInfo);
                    long overTime = System.currentTimeMillis();
                    long time = overTime - startTime;
                    Logger.e("==greeting== 渲染 使用时间为 " + time);
                    return greetingInfo;
                }).subscribe(greetingInfo -> {
                }, throwable -> {
                    Logger.e(throwable, "==greeting== task 出错");
                });

        return disposable;
    }


    /**
     * Reloads the record by uid, so the stored status and paths win over whatever the passed
     * object holds; with no stored match, or a status outside 0 to 4, nothing happens. Statuses 3
     * and 4 only re-announce a result whose file still exists, and otherwise start over from
     * download.
     */
    public void startDownload(GreetingInfo greetingInfo) {
        GreetingInfo greetingInfoById = greetingInfoBox.query().equal(GreetingInfo_.uid, greetingInfo.getUid()).build().findFirst();
        if (greetingInfoById != null) {
            if (greetingInfoById.getStatus() == 0) {
                //下载
                downloadSticker(greetingInfoById);
            } else if (greetingInfoById.getStatus() == 1) {
                //解压
                unzipSticker(greetingInfoById);
            } else if (greetingInfoById.getStatus() == 2) {
                //序列帧
                createSequence(greetingInfoById);
            } else if (greetingInfoById.getStatus() == 3) {
                // Status 3 is announced with GreetingCreateEvent, not GreetingManageEvent, and
                // only while its preview frame is still on disk.
                String firstSequencePath = greetingInfoById.getFirstSequencePath();
                File file = new File(firstSequencePath);
                if (file.exists()) {
                    EventBus.getDefault().post(new GreetingCreateEvent(greetingInfoById));
                } else {
                    downloadSticker(greetingInfoById);
                }
            } else if (greetingInfoById.getStatus() == 4) {
                // Status 4: a finished GIF is announced again only if its file is still on disk.
                String localGifPath = greetingInfoById.getLocalGifPath();
                File file = new File(localGifPath);
                if (file.exists()) {
                    EventBus.getDefault().post(new GreetingManageEvent(greetingInfoById));
                } else {
                    downloadSticker(greetingInfoById);
                }
            }
        }
    }

    /**
     * Builds the remote name from resource name, version and gender, e.g. resName "cake", version
     * 3 and gender 1 give "cake_3_1_android", downloads it into the download folder and returns
     * the saved path. On success the record moves to status 1 and unzipping follows at once; on a
     * null path the record is left untouched and null is returned.
     */
    private String downloadSticker(GreetingInfo greetingInfo) {
        BoomojiDownloadUtil boomojiDownloadUtil = new BoomojiDownloadUtil();
        Logger.d("==greeting== sticker  " + greetingInfo.getUrl() + " 开始下载");
        String pathName = greetingInfo.getResName() + "_" + greetingInfo.getResVersion() + "_" + greetingInfo.getGender() + "_android";
        String downUrl = Constant.server("https://ugc.app-host.example/srcfile/") + pathName;
        String savePath = PATH + "/download/";
        String path = boomojiDownloadUtil.downloadAddedZipWithSuffix(downUrl, savePath, null);
        if (path != null) {
            greetingInfo.setStatus(1);
            greetingInfo.setLocalPath(path);
            // Saved before unzipping, so a run that stops during unzip resumes at status 1 instead
            // of downloading again.
            greetingInfoBox.put(greetingInfo);
            Logger.d("==greeting==  sticker  下载完成 " + path);
            unzipSticker(greetingInfo);
        }
        return path;
    }

    /**
     * Unzips the downloaded archive for the record's gender into the unzip folder, stores the
     * returned path with status 2 and goes on to rendering. A null or missing local file sends it
     * back to download. When unzipping returns null the archive is deleted, so the next run at
     * status 1 finds no file and downloads again; an IOException is only logged and null is
     * returned.
     */
    private String unzipSticker(GreetingInfo greetingInfo) {
        String unzipPath = PATH + "unzip/";
        String zipPath = null;
        try {
            Logger.d("==greeting==  sticker  开始解压缩");
            String localPath = greetingInfo.getLocalPath();
            if (localPath == null) {
                downloadSticker(greetingInfo);
                return null;
            }
            File file = new File(localPath);
            if (!file.exists()) {
                downloadSticker(greetingInfo);
                return null;
            }
            zipPath = GreetingInfoUtil.unzipFile(greetingInfo.getLocalPath(), unzipPath, greetingInfo.getGender());
            Logger.d("==greeting== 解压完成后的路径为 zipPath=" + zipPath);
            if (zipPath != null) {
                greetingInfo.setLocalZipPath(zipPath);
                greetingInfo.setStatus(2);
                greetingInfoBox.put(greetingInfo);
                Logger.d("==greeting==  sticker   解压缩完成 " + zipPath);
                createSequence(greetingInfo);
            } else {
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.d("==greeting==  sticker   解压缩出错 " + zipPath);
        }
        return zipPath;
    }

    /**
     * Picks the render variant by platform: API 24 (Android N) and above renders to a frame
     * folder, older versions render a GIF file and cut a still from it.
     */
    private String createSequence(GreetingInfo greetingInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createSequenceHigh(greetingInfo);
        } else {
            return createSequenceLow(greetingInfo);
        }
    }

    /**
     * Holds RENDER_LOCK across staging the render, waiting and recording the result. A null or
     * missing unzip path restarts at download. When no unityclass instance exists, nothing is
     * rendered and the stored sequence path is returned unchanged.
     */
    private String createSequenceHigh(GreetingInfo greetingInfo) {
        //渲染成序列帧
        synchronized (RENDER_LOCK) {
            String localZipPath = greetingInfo.getLocalZipPath();
            unityclass munityclass = unityclass.getMunityclass();
            String savepath = null;
            if (munityclass != null) {
                if (localZipPath == null) {
                    downloadSticker(greetingInfo);
                    return null;
                }
                File file = new File(localZipPath);
                if (file.exists()) {
                    String bundlePath;
                    // Directory part of the unzip path with its trailing slash kept, e.g.
                    // "/x/unzip/cake/body" gives "/x/unzip/cake/", to which the bundle name is
                    // appended.
                    String localConfig = localZipPath.substring(0, localZipPath.lastIndexOf("/") + 1);
                    // The bundle gender comes from the record, the one used for download and unzip:
                    // 1 means male, any other value female.
                    if (greetingInfo.getGender() == 1) {
                        bundlePath = localConfig + "st_" + (greetingInfo.getResName() + "_male");
                    } else {
                        bundlePath = localConfig + "st_" + (greetingInfo.getResName() + "_female");
                    }
                    String name = file.getName();
                    // Output folder named after the unzipped entry, e.g. GifSAVEPATH + "body"; the
                    // success callback is matched against this exact string.
                    savepath = GifSAVEPATH + name;
                    // All five values are set before setbundlepath is called and the wait begins;
                    // size and frame rate are passed as strings.
                    munityclass.SetCurrentGifBundlePath(bundlePath);
                    munityclass.SetCurrentRenderGifSaveFolder(savepath);
                    munityclass.SetCurrentGifFrameHeight("240");
                    munityclass.SetCurrentGifFrameWidth("240");
                    munityclass.SetCurrentGifFrameRate("10");
                    // Cleared so that an error from an earlier render does not trigger a retry for
                    // this one.
                    mIsError = false;
                    Logger.d("==greeting==  sticker   传递给unity序列帧high " + bundlePath + " name:" + savepath);
                } else {
                    downloadSticker(greetingInfo);
                    return null;
                }
                // One-element array lets the anonymous listener hand the finished folder back to
                // this method; it stays null on error or timeout.
                String[] arrayPath = new String[1];
                String finalSavepath = savepath;
                try {
                    // Registering the listener and triggering the render inside the OBJECT monitor
                    // means that a callback arriving on another thread cannot notify until wait()
                    // releases the monitor, so the wake-up cannot be missed.
                    synchronized (OBJECT) {
                    munityclass.addChangeListener(new unityclass.IunityclassChangedListener() {
                        @Override
                        public void unityReloadData(String s2) {
                            Logger.d("==greeting==  sticker  unity序列帧生成完成high " + s2);
                            // Only the callback for this request's folder wakes the waiter; case
                            // is ignored in the match.
                            if (s2.equalsIgnoreCase(finalSavepath)) {
                                arrayPath[0] = s2;
                                synchronized (OBJECT) {
                                    OBJECT.notify();
                                }
                            }
                        }

                        @Override
                        public void margeGifFromNativeReceived(String s) {
                            Logger.d("==greeting==  sticker  margeGifFromNativeReceived " + s);
                        }

                        @Override
                        public void margeGifFromNativeError(String s) {
                            // Any error, whatever its path, flags this task and wakes the waiter
                            // so it can decide on a retry.
                            mIsError = true;
                            synchronized (OBJECT) {
                                OBJECT.notify();
                            }
                            Logger.d("==greeting==  sticker  margeGifFromNativeError: " + s);
                        }
                    });
                    munityclass.setbundlepath();
                    long staTime = System.currentTimeMillis();
                    Logger.e("==greeting== 渲染 开始等待");
                    // Returns on notify or after TIME_OUT; a timeout leaves arrayPath[0] null and
                    // mIsError false, so no retry happens and asyncGif records nothing.
                    OBJECT.wait(TIME_OUT);
                    long endTime = System.currentTimeMillis();
                    long l = endTime - staTime;
                    Logger.e("==greeting== 渲染 等待结束 等待时长 " + l);
                    }

                    // Trace: the first pass has mCount 1; on error it sleeps 2 s, sets mCount to 2
                    // and renders again. That inner pass sees mCount 2, resets it to 1, clears the
                    // error and records whatever arrived, so at most two attempts run per record.
                    if (mCount >= 2) {
                        mCount = 1;
                        mIsError = false;
                    } else {
                        if (mIsError) {
                            Thread.sleep(2 * 1000);
                            mCount += 1;
                            // This call runs while RENDER_LOCK is still held; Java monitors are
                            // reentrant, so it does not deadlock.
                            createSequenceHigh(greetingInfo);
                            // The outer pass returns null; the retry pass has already recorded any
                            // result.
                            return null;
                        }
                    }
                    // Stores the frame folder as status 3 when the success callback filled
                    // arrayPath.
                    asyncGif(arrayPath, greetingInfo);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.d("==greeting== 渲染 被中断");
                }
            }
        }
        // The stored sequence path, set by asyncGif on success, or the earlier value otherwise.
        return greetingInfo.getLocalSequencePath();
    }

    /**
     * Same locking, wait and single retry as the high variant, but it renders a .gif file, the
     * listener itself cuts a still and records status 4, and the retry runs without the 2-second
     * pause.
     */
    private String createSequenceLow(GreetingInfo greetingInfo) {
        //渲染成序列帧
        synchronized (RENDER_LOCK) {
            String localZipPath = greetingInfo.getLocalZipPath();
            unityclass munityclass = unityclass.getMunityclass();
            String savepath = null;
            if (munityclass != null) {
                if (localZipPath == null) {
                    downloadSticker(greetingInfo);
                    return null;
                }
                File file = new File(localZipPath);
                if (file.exists()) {
                    String localConfig = localZipPath.substring(0, localZipPath.lastIndexOf("/") + 1);
                    String bundlePath;
                    if (greetingInfo.getGender() == 1) {
                        bundlePath = localConfig + "st_" + (greetingInfo.getResName() + "_male");
                    } else {
                        bundlePath = localConfig + "st_" + (greetingInfo.getResName() + "_female");
                    }

                    // Name is unique per attempt, e.g. "Boomoji_body_<time>.gif", so a retry or a
                    // rerun writes a new GIF.
                    String fileName = "Boomoji_" + file.getName() + "_" + TimeUtil.getCurrentTime();

                    savepath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext())
                            .getstickerGifPath() + fileName + ".gif";
                    long id = Thread.currentThread().getId();
                    // Checked just before staging: once doTask's subscription is disposed, no new
                    // render starts and null is returned.
                    if (disposable != null && disposable.isDisposed()) {
                        Logger.e("==greeting== 该Task已经销毁 taskid=  " + id);
                        return null;
                    }
                    munityclass.SetCurrentGifBundlePath(bundlePath);
                    munityclass.SetCurrentRenderGifSaveFolder(savepath);
                    munityclass.SetCurrentGifFrameHeight("240");
                    munityclass.SetCurrentGifFrameWidth("240");
                    munityclass.SetCurrentGifFrameRate("10");
                    mIsError = false;
                    Logger.d("==greeting==  sticker   传递给unity序列帧low " + bundlePath + " name:" + savepath);
                } else {
                    downloadSticker(greetingInfo);
                    return null;
                }
                String[] arrayPath = new String[1];
                String finalSavepath = savepath;
                try {
                    synchronized (OBJECT) {
                    munityclass.addChangeListener(new unityclass.IunityclassChangedListener() {
                        @Override
                        public void unityReloadData(String s2) {
                            Logger.d("==greeting==  sticker  unity序列帧生成完成low " + s2);
                            if (s2.equalsIgnoreCase(finalSavepath)) {
                                // On a match, frame GIF_TO_PIC of the new GIF becomes the still at
                                // resName + ".png" and the record moves to status 4; if the still
                                // fails, the record is left unchanged.
                                String picPath = GifSAVEPATH + greetingInfo.getResName() + ".png";
                                String mPicPath = savePic(s2, picPath);
                                if (mPicPath != null) {
                                    asynclowGif(mPicPath, s2, greetingInfo);
                                }
                            }
                            // Unlike the high variant, every reload callback wakes the waiter,
                            // matched or not.
                            synchronized (OBJECT) {
                                OBJECT.notify();
                            }
                        }

                        @Override
                        public void margeGifFromNativeReceived(String s) {
                            Logger.d("==greeting==  sticker  margeGifFromNativeReceived " + s);
                        }

                        @Override
                        public void margeGifFromNativeError(String s) {
                            mIsError = true;
                            synchronized (OBJECT) {
                                OBJECT.notify();
                            }
                            Logger.d("==greeting==  sticker  margeGifFromNativeError: " + s);
                        }
                    });
                    munityclass.setlowgifbundlepath();
                    // Every pass waits for the render; an error on the first pass retries once,
                    // and the retry pass (mCount at 2) resets the counter.
                    OBJECT.wait(TIME_OUT);
                    }
                    if (mCount >= 2) {
                        mCount = 1;
                        mIsError = false;
                    } else {
                        if (mIsError) {
                            mCount += 1;
                            // The retry calls the low variant again.
                            createSequenceLow(greetingInfo);
                            return null;
                        }
                    }
                    // This listener never fills arrayPath, so the call finds a null entry and
                    // changes nothing; the status 4 update has already been made by the callback.
                    asyncGif(arrayPath, greetingInfo);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.d("==greeting== 渲染 被中断");
                }
            }
        }
        return greetingInfo.getLocalSequencePath();
    }

    /**
     * Records a finished GIF: a blank path only logs and a missing file returns quietly. Otherwise
     * the still becomes the preview, the sequence path is cleared, status 4 is saved and
     * announced, and the "gifcount" value rises by one until it reaches 11.
     */
    private void asynclowGif(String strPicPath, String gifPath, GreetingInfo greetingInfo) {
        if (gifPath.length() > 0) {
            File file1 = new File(gifPath);
            if (!file1.exists()) {
                return;
            }
            greetingInfo.setLocalSequencePath(null);
            greetingInfo.setFirstSequencePath(strPicPath);
            greetingInfo.setLocalGifPath(gifPath);
            greetingInfo.setStatus(4);
            greetingInfoBox.put(greetingInfo);
            EventBus.getDefault().post(new GreetingManageEvent(greetingInfo));
            int count = BooMojiApplication.getLocalData().getInt("gifcount");
            if (count < 11) {
                BooMojiApplication.getLocalData().setInt("gifcount", ++count);
            }
        } else {
            Logger.d("==greeting== 生成gif 条件不足");
        }
    }

    /**
     * Records a rendered frame folder, which must exist as a non-empty directory with at least one
     * entry. The entries are sorted, the sorted list gives the preview frame, and the record is
     * stored with status 3 and announced.
     */
    private void asyncGif(String[] arrayPath, GreetingInfo greetingInfo) {
        if (arrayPath.length > 0) {
            if (arrayPath[0] != null) {
                File file = new File(arrayPath[0]);
                if (file.exists()) {
                    if (file.isDirectory()) {
                        if (file.length() > 0) {
                            List<File> files = Arrays.asList(file.listFiles());
                            if (files.size() > 0) {
                                // Directories come before files, then entries are ordered
                                // ascending by string2Integer, e.g. "2.png" before "10.png", which
                                // a plain name sort would reverse.
                                Collections.sort(files, (file2, file3) -> {
                                    if (file2.isDirectory() && file3.isFile()) {
                                        return -1;
                                    }
                                    if (file2.isFile() && file3.isDirectory()) {
                                        return 1;
                                    }
                                    int int1 = string2Integer(file2.getName());
                                    int int2 = string2Integer(file3.getName());
                                    return Integer.compare(int1, int2);
                                });

                                greetingInfo.setLocalSequencePath(arrayPath[0]);
                                // The preview is the second frame after sorting (index 1), or the
                                // only one when the folder holds one entry.
                                greetingInfo.setFirstSequencePath(files.get(Math.min(1, files.size() - 1)).getAbsolutePath());
                                greetingInfo.setStatus(3);
                                EventBus.getDefault().post(new GreetingManageEvent(greetingInfo));
                                greetingInfoBox.put(greetingInfo);
                            }
                        }
                    }
                }
            }
        } else {
            Logger.d("==greeting== 生成gif 条件不足");
        }
    }

    /**
     * Builds a GIF from a frame folder: null or missing paths restart at download, and the frames
     * are sorted as in asyncGif and passed to StickerHelper.createGif with 100, 320 and 320. On
     * success the record moves to status 4, is saved and announced, the other frames are deleted
     * in the background and "gifcount" rises up to 11; an IOException is only logged. Every path
     * returns null.
     */
    private String createGif(GreetingInfo greetingInfo) {
        Logger.d("==greeting==  sticker   开始合成gif");
        String localSequencePath = greetingInfo.getLocalSequencePath();
        if (localSequencePath == null) {
            downloadSticker(greetingInfo);
            return null;
        }
        File file = new File(localSequencePath);
        if (!file.exists()) {
            downloadSticker(greetingInfo);
            return null;
        }
        if (file.isDirectory()) {
            List<File> files = Arrays.asList(file.listFiles());
            if (files.size() > 0) {
                Collections.sort(files, (file2, file3) -> {
                    if (file2.isDirectory() && file3.isFile()) {
                        return -1;
                    }
                    if (file2.isFile() && file3.isDirectory()) {
                        return 1;
                    }
                    int int1 = string2Integer(file2.getName());
                    int int2 = string2Integer(file3.getName());
                    return Integer.compare(int1, int2);
                });

                List<String> mPath = new ArrayList<>();
                for (File file1 : files) {
                    mPath.add(file1.getAbsolutePath());
                }
                try {
                    String gifSavePath = StickerHelper.createGif(file.getName(), mPath, 100, 320, 320);
                    greetingInfo.setLocalGifPath(gifSavePath);
                    greetingInfo.setStatus(4);
                    greetingInfoBox.put(greetingInfo);
                    Logger.d("==greeting==  sticker   gif合成完毕 " + gifSavePath);
                    EventBus.getDefault().post(new GreetingManageEvent(greetingInfo));
                    deletePic(localSequencePath);
                    int count = BooMojiApplication.getLocalData().getInt("gifcount");
                    if (count < 11) {
                        BooMojiApplication.getLocalData().setInt("gifcount", ++count);
                    }
                } catch (IOException e) {
                    Logger.e("==greeting== 生成gif 出错");
                    e.printStackTrace();
                }
            }
        } else {
            Logger.d("==greeting== 合成gif 条件不足");
        }
        return null;
    }

    /**
     * Deletes, on an io thread, every entry of the folder except the one named "4.png" (GIF_TO_PIC
     * plus ".png", case ignored); a null or non-directory path just completes. It returns at once
     * and keeps no handle to the subscription.
     */
    public void deletePic(String localSequencePath) {

        Observable observable = Observable.create(e -> {
            if (localSequencePath != null) {
                File file1 = new File(localSequencePath);
                if (file1.exists() && file1.isDirectory()) {
                    File[] files = file1.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            if (!file.getName().equalsIgnoreCase(GIF_TO_PIC + ".png")) {
                                file.delete();
                            }
                        }
                    }
                }

            }
            e.onNext("");
            e.onComplete();
        });

        observable.subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<String>() {
            @Override
            public void onNext(String path) {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("------delete", "erro");
            }

            @Override
            public void onComplete() {
                LogUtil.e("-------delete", "complete");
            }
        });

    }

    /**
     * Sort key for a frame file: drops everything from the first dot, keeps only the digits and
     * parses them, e.g. "frame_07.png" gives "frame_07", then "07", then 7. A name with no dot
     * makes substring throw, and one with no digits before the dot makes parseInt throw
     * NumberFormatException.
     */
    public int string2Integer(String str) {
        str = str.substring(0, str.indexOf("."));
        char[] strtochar = str.toCharArray();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < strtochar.length; i++) {
            if (Character.isDigit(strtochar[i])) {//判断是不是数字
                s.append(strtochar[i]);
            }
        }
        return Integer.parseInt(s.toString());//string转int
    }


    /**
     * Decodes the GIF at FilePath, takes frame GIF_TO_PIC and writes it as a JPEG at quality 100
     * to PicPath, creating parent folders and the file when needed. Returns PicPath on success and
     * null on any failure; the bitmap and the drawable are recycled on the success path and on the
     * IOException path.
     */
    private String savePic(final String FilePath, final String PicPath) {
        try {
            GifDrawable gifFromFile = new GifDrawable(FilePath);
            Bitmap bitmap = gifFromFile.seekToFrameAndGet(GIF_TO_PIC);
            try {
                File file = new File(PicPath);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();//如果不存在父目录会抛异常
                    file.createNewFile();
                }
                // finally closes the stream even when compress or flush throws.
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                bitmap.recycle();
                gifFromFile.recycle();
                return null;
            }
            bitmap.recycle();
            gifFromFile.recycle();
            return PicPath;
        } catch (Exception e) {
            Logger.e(e, "==greeting== savePic error");
            return null;
        }
    }
}
