/*
 * Brings each recent greeting sticker through a five-step pipeline stored in its RecentInfo
 * record: download the zip, unzip it, have the Unity bridge render frames, then record a preview
 * and announce it. doTask walks the supplied list on an IO thread and, for each item,
 * startDownload finds the stored record with the same uid and resumes from the step its status
 * names (0 to 4). Each step saves the new status before starting the next, so a later run picks up
 * where this one stopped. Rendering is serialized on one static lock and waits on it for a Unity
 * callback, with at most one retry.
 */
package com.telmetia.boomoji.greeting.menu.recent;

import android.graphics.Bitmap;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.discover.sticker.tools.StickerHelper;
import com.telmetia.boomoji.greeting.creation.util.GreetingInfoUtil;
import com.telmetia.boomoji.manager.taskmanager.ITask;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;

public class RecentInfoTask implements ITask {

    /**
     * Items to process; only their uid is read here, and the stored record with that uid is what
     * gets updated.
     */
    private final List<RecentInfo> list;
    private final Box<RecentInfo> recentInfoBox;
    /**
     * Set by doTask; createSequenceLow reads it to stop work once the subscription has been
     * disposed.
     */
    private Disposable disposable;
    /**
     * Root folder for sticker bundles; downloads go under "/download/" and unzipped bundles under
     * "unzip/" inside it.
     */
    private String PATH = "";
    private String GifSAVEPATH = "";

    /**
     * Static, so every RecentInfoTask instance shares it: only one render runs at a time, and the
     * same monitor carries the wait/notify handshake with the Unity listener.
     */
    private static final Object OBJECT = new Object();
    private static final long TIME_OUT = 5 * 1000;
    /**
     * Retry state for rendering: mCount is 1 on a first attempt and 2 on the single retry, and
     * mIsError is set by the Unity error callback.
     */
    private int mCount = 1;
    private boolean mIsError = false;

    /**
     * Frame index 4: savePic grabs this frame as the preview image, and deletePic keeps the file
     * named "4.png".
     */
    private static final int GIF_TO_PIC = 4;

    /**
     * Resolves the ObjectBox box and both folder paths once, so every step of this task uses the
     * same locations.
     */
    public RecentInfoTask(List<RecentInfo> list) {
        recentInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(RecentInfo.class);
        this.list = list;

        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerBundlePath();
        GifSAVEPATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerPicPath();
    }

    @Override
    public Disposable doTask() {

        // Items are processed one at a time on an IO thread, and each map step blocks until the
        // whole pipeline for that item returns; the subscriber ignores results because progress is
        // reported through EventBus and the database.
        disposable = Observable.fromIterable(list)
                .subscribeOn(Schedulers.io()).map(new Function<RecentInfo, RecentInfo>() {
                    @Override
                    public RecentInfo apply(RecentInfo recentInfo) throws Exception {

                        //遍历 uid 看下 数据库里查看是不是有 对应的
                        long curTime = System.currentTimeMillis();
                        startDownload(recentInfo);
                        long overTime = System.currentTimeMillis();
                        Logger.e("==greeting== 渲染 使用时间为 "  +  (overTime - curTime));
                        return recentInfo;

                    }
                }).subscribe(new Consumer<RecentInfo>() {
                    @Override
                    public void accept(RecentInfo recentInfo) throws Exception {

                    }
                }, throwable -> {
                    Logger.e(throwable, "==greeting== task 出错");
                });

        return disposable;
    }

    /**
     * Works on the stored record, not on the passed object, so the status and local paths come
     * from what earlier runs saved.
     */
    public void startDownload(RecentInfo recentInfo) {

        //遍历 uid 看下 数据库里查看是不是有 对应的
        RecentInfo existRecentInfo = recentInfoBox.query().equal(RecentInfo_.uid, recentInfo.getUid()).build().findFirst();

        // A uid with no stored record is skipped without any download.
        if (existRecentInfo != null) {

            // Status 0 needs the zip, 1 has the zip, 2 has the unzipped bundle, 3 has rendered
            // frames, 4 has a GIF; any other value does nothing.
            if (existRecentInfo.getStatus() == 0) {

                //这个时候应该是还没有下载我的网络文件
                downloadSticker(existRecentInfo);

            } else if (existRecentInfo.getStatus() == 1) {
                //这个时候是压缩文件下载完成了, 同过本地路径看下是不是下载完成
                unzipSticker(existRecentInfo);
            } else if (existRecentInfo.getStatus() == 2) {
                //这个时候是解压完毕
                createSequence(existRecentInfo);
            } else if (existRecentInfo.getStatus() == 3) {
                //这个时候是序列帧已经完成
                String localPath = existRecentInfo.getFirstSequencePath();

                // Finished items are only announced if their preview file is still on disk;
                // otherwise the whole chain restarts from the download.
                File f = new File(localPath);
                if (f.exists()) {
                    EventBus.getDefault().post(new RecentInfoChangedEvent(existRecentInfo));
                } else {
                    downloadSticker(existRecentInfo);
                }

            } else if (existRecentInfo.getStatus() == 4) {
                //这个时候应该是gif文件夹已经完成

                String path = existRecentInfo.getLocalGifPath();
                // Same check as for status 3, but against the saved GIF file.
                File f = new File(path);
                if (f.exists()) {
                    EventBus.getDefault().post(new RecentInfoChangedEvent(existRecentInfo));
                } else {
                    downloadSticker(existRecentInfo);
                }
            }
        }
    }

    /**
     * Returns the downloaded file path, or null when nothing usable was downloaded; on success it
     * goes straight on to unzipping.
     */
    private String downloadSticker(RecentInfo recentInfo) {
        BoomojiDownloadUtil boomojiDownloadUtil = new BoomojiDownloadUtil();

        Logger.d("==greeting== sticker  " + recentInfo.getUrl() + " 开始下载");
        String outputFile = null;
        // The resource name, version and gender are joined with underscores, e.g. "wave", 3 and 1
        // give "wave_3_1_android" after the server prefix.
        String url = Constant.server("https://ugc.sticker-cdn.example/srcfile/")
                + recentInfo.getResName() + "_" + recentInfo.getResVersion() + "_" + recentInfo.getGender() + "_android";

        outputFile = boomojiDownloadUtil.downloadAddedZipWithSuffix(url, PATH + "/download/", null);
        if (null != outputFile) {

            File file = new File(outputFile);
            if (!file.exists()) {
                //这个表示下载失败了
                return null;
            }
            // A zero-length file counts as a failed download, so the status stays at 0 and the
            // next run tries again.
            if (file.length() <= 0) {
                return null;
            }
            // The status and path are saved before unzipping, so a crash during unzip resumes at
            // status 1 instead of downloading again.
            recentInfo.setStatus(1);
            recentInfo.setLocalPath(outputFile);

            recentInfoBox.put(recentInfo);

            Logger.d("==greeting==  sticker  下载完成 " + outputFile);
            unzipSticker(recentInfo);
        }
        return outputFile;
    }

    /**
     * Returns the unzipped bundle path, or null if unzipping failed or a new download had to be
     * started.
     */
    private String unzipSticker(RecentInfo recentInfo) {
        String output = PATH + "unzip/";
        String zipPath = null;

        try {
            Logger.d("==greeting==  sticker  开始解压缩");
            String path = recentInfo.getLocalPath();
            // A status-1 record with no zip path or a missing file is sent back to the download
            // step, which calls this method again if it succeeds.
            if (path == null) {
                downloadSticker(recentInfo);
                return null;
            }

            File zipFile = new File(path);
            if (!zipFile.exists()) {
                downloadSticker(recentInfo);
                return null;
            }
            // The gender is passed on so that the bundle folder extracted matches the one
            // createSequenceHigh later builds a path to.
            zipPath = GreetingInfoUtil.unzipFile(recentInfo.getLocalPath(), output, recentInfo.getGender());

            Logger.d("==greeting== 解压完成后的路径为 zipPath=" + zipPath);

            if (null != zipPath) {
                recentInfo.setLocalZipPath(zipPath);
                recentInfo.setStatus(2);
                recentInfoBox.put(recentInfo);
                Logger.d("==greeting==  sticker   解压缩完成 " + zipPath);
                if (null != zipPath) //得到解压缩成功
                    createSequence(recentInfo);
            } else {
                // The bad zip is deleted, so on the next run the status-1 branch finds no file and
                // downloads it again.
                if (zipFile.exists()) {
                    zipFile.delete();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return zipPath;
    }

    private String createSequence(RecentInfo recentInfo) {

        return createSequenceHigh(recentInfo);
    }

    /**
     * Renders frames for one record through the Unity bridge and returns the record's sequence
     * path, which asyncGif fills in only after a successful render.
     */
    private String createSequenceHigh(RecentInfo recentInfo) {

        // The whole method, including the wait below, holds the shared lock, so overlapping
        // renders from any task are serialized.
        synchronized (OBJECT) {
            String path = recentInfo.getLocalZipPath();

            unityclass munityclass = unityclass.getMunityclass();

            // Without a Unity instance the status stays at 2 and nothing is rendered; the next run
            // tries again.
            if (munityclass == null) {
                return recentInfo.getLocalSequencePath();
            }
            if (path == null) {
                downloadSticker(recentInfo);
                return null;
            }

            File zipfile = new File(path);
            if (!zipfile.exists()) {
                downloadSticker(recentInfo);
                return null;
            }

            // Keeps the trailing slash, e.g. "/data/unzip/wave" gives "/data/unzip/".
            int pos = path.lastIndexOf("/");
            String output = path.substring(0, pos + 1);

            String bundlePath = null;
            // The bundle name comes from the record's gender: 1 gives male and any other value
            // gives female, matching the folder the record was downloaded and unzipped for.
            // createSequenceLow uses the record's gender in the same way.
            if (recentInfo.getGender() == 1) {
                bundlePath = recentInfo.getResName() + "_" + "male";
            }

            if (recentInfo.getGender() != 1) {
                bundlePath = recentInfo.getResName() + "_" + "female";
            }

            // Continuing the example with resName "wave" and gender 1, this gives
            // "/data/unzip/st_wave_male".
            bundlePath = output + "st_" + bundlePath;
            String name = zipfile.getName();

            // The save folder is named after the unzipped folder, and the listener below uses it
            // to recognise its own completion callback.
            String savepath = GifSAVEPATH + name;

            munityclass.SetCurrentGifBundlePath(bundlePath);
            munityclass.SetCurrentRenderGifSaveFolder(savepath);
            // The bridge takes frame size and rate as strings: 240 by 240 pixels at 10.
            munityclass.SetCurrentGifFrameHeight("240");
            munityclass.SetCurrentGifFrameWidth("240");
            munityclass.SetCurrentGifFrameRate("10");

            // Cleared before every attempt so an error left from an earlier item cannot trigger a
            // retry.
            mIsError = false;
            Logger.d("==greeting==  sticker   传递给unity序列帧high " + bundlePath + " name:" + savepath);
            // One-element array so the anonymous listener can hand the finished folder path back
            // to this method.
            String[] arrayPath = new String[1];

            try {
                munityclass.addChangeListener(new unityclass.IunityclassChangedListener() {
                    @Override
                    public void unityReloadData(String str) {

                        Logger.d("==greeting==  sticker  unity序列帧生成完成high " + str);
                        // Callbacks for any other save path are ignored, so arrayPath stays null
                        // and no notify is sent for them.
                        if (str.equalsIgnoreCase(savepath)) {
                            arrayPath[0] = str;

                            //得到 系列帧成功
                            synchronized (OBJECT) {
                                OBJECT.notify();
                            }
                        }

                    }

                    @Override
                    public void margeGifFromNativeReceived(String str) {
                        Logger.d("==greeting==  sticker  margeGifFromNativeReceived "  +  str);
                    }

                    @Override
                    public void margeGifFromNativeError(String str) {
                        // Sets the flag before notifying so the waiting thread sees the error once
                        // it wakes.
                        mIsError = true;
                        synchronized (OBJECT) {
                            OBJECT.notify();
                        }
                        Logger.d("==greeting==  sticker  margeGifFromNativeError: " + str);
                    }
                });
                munityclass.setbundlepath();

                long startTime = System.currentTimeMillis();
                Logger.e("==greeting== 渲染 开始等待");
                // wait releases the lock so the listener's synchronized notify can run, and it
                // returns on notify or after 5 seconds, whichever comes first.
                OBJECT.wait(5 * 1000);
                long overTime = System.currentTimeMillis();
                Logger.e("==greeting== 渲染 等待结束 等待时长 "  +  (overTime - startTime));

                // With an error on the first attempt (mCount 1) it sleeps 2 s, sets mCount to 2
                // and renders once more; on the retry mCount is 2, so the counters are reset and
                // the result is used whether it failed or not.
                if (mCount < 2) {
                    if (mIsError) {
                        Thread.sleep(2 * 1000);
                        mCount++;
                        createSequenceHigh(recentInfo);
                        return null;
                    }
                } else {
                    mCount = 1;
                    mIsError = false;
                }

                // Does nothing when no matching callback arrived, leaving the status at 2 so a
                // later run renders again.
                asyncGif(arrayPath, recentInfo);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return recentInfo.getLocalSequencePath();
        }
    }

    /**
     * Renders straight to a GIF file instead of a frame folder; the listener saves a preview frame
     * and records the result itself.
     */
    private String createSequenceLow(RecentInfo recentInfo) {

        synchronized (OBJECT) {
            String path = recentInfo.getLocalZipPath();

            unityclass munityclass = unityclass.getMunityclass();

            if (munityclass == null) {
                return recentInfo.getLocalSequencePath();
            }
            if (path == null) {
                downloadSticker(recentInfo);
                return null;
            }

            File zipfile = new File(path);
            if (!zipfile.exists()) {
                downloadSticker(recentInfo);
                return null;
            }

            int pos = path.lastIndexOf("/");
            String output = path.substring(0, pos + 1);

            String fileName = null;
            if (recentInfo.getGender() == 1) {

                fileName = recentInfo.getResName() + "_" + "male";
            } else {
                fileName = recentInfo.getResName() + "_" + "female";
            }
            fileName = output + "st_" + fileName;
            // A current-time suffix gives each render its own GIF file name.
            String name = "Boomoji_" + zipfile.getName() + "_" + TimeUtil.getCurrentTime();
            String savepath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerGifPath()
                    + name + ".gif";

            // Stops before touching Unity once the task's subscription has been disposed.
            if (disposable.isDisposed()) {
                Logger.e("==greeting== 该Task已经销毁" + " taskid=  " + Thread.currentThread().getId());
                return null;
            }

            munityclass.SetCurrentGifBundlePath(fileName);
            munityclass.SetCurrentRenderGifSaveFolder(savepath);
            munityclass.SetCurrentGifFrameHeight("240");
            munityclass.SetCurrentGifFrameWidth("240");
            munityclass.SetCurrentGifFrameRate("10");
            mIsError = false;
            Logger.d("==greeting==  sticker   传递给unity序列帧low " + fileName + " name:" + savepath);

            String[] arrayPath = new String[1];

            try {
                munityclass.addChangeListener(new unityclass.IunityclassChangedListener() {
                    @Override
                    public void unityReloadData(String str) {

                        Logger.d("==greeting==  sticker  unity序列帧生成完成low " + str);
                        if (str.equalsIgnoreCase(savepath)) {

                            // The preview is named after the resource, so re-rendering the same
                            // resource overwrites its earlier preview.
                            String png = GifSAVEPATH + recentInfo.getResName() + ".png";
                            String pngPath = savePic(str, png);

                            if (null != pngPath)
                                asynclowGif(pngPath, str, recentInfo);
                        }

                        // Unlike the high path, this notifies for any callback, matching or not.
                        synchronized (OBJECT) {
                            OBJECT.notify();
                        }
                    }

                    @Override
                    public void margeGifFromNativeReceived(String str) {
                        Logger.d("==greeting==  sticker  margeGifFromNativeReceived "  +  str);
                    }

                    @Override
                    public void margeGifFromNativeError(String str) {
                        // No notify here, so the waiting thread wakes only on a callback or after
                        // 5 seconds.
                        mIsError = true;
                        Logger.d("==greeting==  sticker  margeGifFromNativeError: " + str);
                    }
                });
                munityclass.setlowgifbundlepath();

                // An error seen right after the render call falls back to createSequenceHigh once;
                // the 5-second wait only happens in this first-attempt branch.
                if (mCount < 2) {
                    if (mIsError) {
                        mCount++;
                        createSequenceHigh(recentInfo);
                        return null;
                    }

                    OBJECT.wait(5 * 1000);

                } else {
                    mCount = 1;
                    mIsError = false;
                }

                // arrayPath is never filled on this path, so asyncGif returns at its first check
                // and the result comes only from asynclowGif.
                asyncGif(arrayPath, recentInfo);


            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return recentInfo.getLocalSequencePath();
        }
    }

    /**
     * Records a finished GIF at status 4 only when the file exists; the sequence path is cleared
     * because no frame folder is kept.
     */
    private void asynclowGif(String pic, String localGifPath, RecentInfo recentInfo) {
        if (localGifPath.length() > 0) {
            File gif = new File(localGifPath);
            if (gif.exists()) {
                recentInfo.setLocalSequencePath(null);
                recentInfo.setFirstSequencePath(pic);
                recentInfo.setLocalGifPath(localGifPath);
                recentInfo.setStatus(4);
                recentInfoBox.put(recentInfo);
                EventBus.getDefault().post(new RecentInfoChangedEvent(recentInfo));

                // Counts GIFs up to a cap of 11: a stored 10 becomes 11, and 11 stays 11.
                final int num = BooMojiApplication.getLocalData().getInt("gifcount");
                if(num < 11) {
                    BooMojiApplication.getLocalData().setInt("gifcount", num + 1);
                }
            }
        }
    }

    /**
     * Takes the folder path reported by Unity and records it at status 3 with a preview frame; a
     * null, missing or empty path leaves the record unchanged.
     */
    private void asyncGif(String[] arrayPath, RecentInfo recentInfo) {


        if (arrayPath.length <= 0 || arrayPath[0] == null) {
            //生成系列帧失败
            return;
        }

        File test = new File(arrayPath[0]);
        if (!test.exists() || test.length() <= 0) {
            return;
        }

        if (test.isDirectory()) {

            // Frames are sorted by number because listFiles gives them in no fixed order.
            List<File> files = Arrays.asList(test.listFiles());
            if (files != null && files.size() > 0) {

                //排序
                Collections.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // Folders sort before files; otherwise names compare by the digits before
                        // the first dot, so "10.png" comes after "9.png".
                        if (o1.isDirectory() && o2.isFile())
                            return -1;
                        if (o1.isFile() && o2.isDirectory())
                            return 1;

                        Integer name1 = string2Integer(o1.getName());
                        Integer name2 = string2Integer(o2.getName());
                        return name1.compareTo(name2);
                    }
                });

                recentInfo.setLocalSequencePath(arrayPath[0]);
                // The second entry after sorting becomes the preview. A folder holding a single
                // file uses that file instead.
                recentInfo.setFirstSequencePath(files.get(files.size() > 1 ? 1 : 0).getAbsolutePath());
                // The event is posted before the record is saved.
                recentInfo.setStatus(3);
                EventBus.getDefault().post(new RecentInfoChangedEvent(recentInfo));
                recentInfoBox.put(recentInfo);
            }

        }
    }

    /**
     * Joins a frame folder into one GIF, saves it at status 4 and returns null in every case; a
     * missing folder sends the record back to download.
     */
    private String createGif(RecentInfo recentInfo) {

        Logger.d("==greeting==  sticker   开始合成gif");
        String path = recentInfo.getLocalSequencePath();
        if (path == null) {
            downloadSticker(recentInfo);
            return null;
        }

        File zipfile = new File(path);
        if (!zipfile.exists()) {
            downloadSticker(recentInfo);
            return null;
        }

        if (zipfile.isDirectory()) {

            List<File> files = Arrays.asList(zipfile.listFiles());
            if (files != null && files.size() > 0) {

                //排序
                Collections.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        if (o1.isDirectory() && o2.isFile())
                            return -1;
                        if (o1.isFile() && o2.isDirectory())
                            return 1;

                        Integer name1 = string2Integer(o1.getName());
                        Integer name2 = string2Integer(o2.getName());
                        return name1.compareTo(name2);
                    }
                });

                List<String> drawableList = new ArrayList<>();
                for (File file : files) {
                    drawableList.add(file.getAbsolutePath());
                }

                try {
                    // Frames are passed in numeric order, named after the folder, with the
                    // arguments 100, 320 and 320.
                    String gifPath = StickerHelper.createGif(zipfile.getName(), drawableList, 100, 320, 320);

                    recentInfo.setLocalGifPath(gifPath);
                    recentInfo.setStatus(4);

                    // After saving, all frames except "4.png" are deleted in the background.
                    recentInfoBox.put(recentInfo);
                    Logger.d("==greeting==  sticker   gif合成完毕 " + gifPath);
                    EventBus.getDefault().post(new RecentInfoChangedEvent(recentInfo));
                    //清理文件夹
                    deletePic(path);

                    // Same capped counter as in asynclowGif, so it never goes past 11.
                    final int num = BooMojiApplication.getLocalData().getInt("gifcount");
                    if(num < 11) {
                        BooMojiApplication.getLocalData().setInt("gifcount", num + 1);
                    }

                } catch (IOException e) {
                    Logger.e("==greeting== 生成gif 出错");
                    e.printStackTrace();
                }


            }

        }

        // Callers get null whether or not a GIF was made; the result is in the saved record.
        return null;
    }

    /**
     * Deletes the contents of a frame folder on an IO thread without blocking the caller, keeping
     * only the preview frame.
     */
    public void deletePic(String path) {

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                if (path != null) {
                    File file = new File(path);

                    if (file.exists() && file.isDirectory() && file.listFiles() != null) {
                        for (File file1 : file.listFiles()) {
                            // The name check ignores case, so "4.PNG" is kept as well.
                            if (!file1.getName().equalsIgnoreCase(GIF_TO_PIC + ".png"))
                                file1.delete();
                        }
                    }
                }
                // A null or missing path still completes normally.
                e.onNext("");
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<String>() {
            @Override
            public void onError(Throwable e) {
                LogUtil.e("" +
                        "------delete", "erro");
            }

            @Override
            public void onComplete() {
                LogUtil.e("-------delete", "complete");
            }

            @Override
            public void onNext(String s) {

            }
        });

    }

    /**
     * Reads the frame number from a file name by keeping only the digits before the first dot,
     * e.g. "frame12.png" gives 12.
     */
    public int string2Integer(String str) {

        String replace = str.substring(0, str.indexOf("."));
        char[] chars = replace.toCharArray();
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < chars.length; i++) {
            if (Character.isDigit(chars[i])) {
                stringBuilder.append(chars[i]);
            }
        }

        // A name with no dot, or no digits before it, throws instead of returning a value, and the
        // exception passes up out of the sort.
        return Integer.parseInt(stringBuilder.toString());
    }

    /**
     * Saves one frame of the GIF at url to path and returns path, or null if any step throws.
     */
    private String savePic(String url, String path) {
        GifDrawable gifFromFile = null;
        try {
            gifFromFile = new GifDrawable(url);

            // Takes frame 4, the same index deletePic keeps as a file.
            Bitmap b = gifFromFile.seekToFrameAndGet(GIF_TO_PIC);
            try {
                File f = new File(path);
                if (!f.exists()) {
                    // Creates missing parent folders first so the output stream can be opened.
                    f.getParentFile().mkdirs();
                    f.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(f);
                // Written as JPEG at quality 100, whatever extension the path has.
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            // Both objects are recycled only after a successful write.
            b.recycle();
            gifFromFile.recycle();
            return path;

        } catch (Exception e) {

            // Any other error, such as opening the GIF, also returns null, so the caller skips
            // asynclowGif.
            return null;
        }
    }
}
