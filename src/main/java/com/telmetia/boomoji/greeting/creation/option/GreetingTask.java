/*
 * Moves each GreetingInfo in a list through a resumable pipeline: download the sticker archive,
 * unzip it, render it through the shared unityclass instance, and record the output. The status
 * persisted in the ObjectBox store picks up where an earlier run stopped: 0 download, 1 unzip, 2
 * render, 3 frame folder ready, 4 GIF ready. doTask runs the list one item at a time on the RxJava
 * io scheduler. Download and unzip each save the next status before calling the following step
 * directly. Rendering is asynchronous: the task registers a listener, starts the render, then
 * blocks on the static OBJECT monitor for up to TIME_OUT until a callback notifies it, while the
 * static RENDER_LOCK keeps tasks from overlapping on the renderer. Finished greetings are
 * announced on the default EventBus, and a missing input file sends the greeting back to download.
 */
package com.telmetia.boomoji.greeting.creation.option;

import android.graphics.Bitmap;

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
import io.reactivex.ObservableOnSubscribe;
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

public class GreetingTask implements ITask{

    /**
     * Root folder of sticker bundles: downloads go under PATH + "/download/" and unzipped bundles
     * under PATH + "unzip/".
     */
    private String PATH = "";
    /**
     * Folder prefix for render output; both the high-quality render's save path and the still
     * taken from the low-quality GIF are built by appending a name to it.
     */
    private String GifSAVEPATH = "";
    /**
     * Greetings to process, in order; only their uid is read, since startDownload re-reads each
     * one from the box.
     */
    private final List<GreetingInfo> list;
    /**
     * Render attempt counter, 1 or 2, shared by every greeting in this task: createSequenceHigh
     * retries once after an error and resets it to 1 on the second pass.
     */
    private int mCount = 1;
    /**
     * Set by the render error callbacks and read after the wait; cleared before each render
     * starts.
     */
    private boolean mIsError = false;
    /**
     * Each step persists status and paths here, so a later run resumes from the right step.
     */
    private final Box<GreetingInfo> greetingInfoBox;
    /**
     * Subscription created by doTask; createSequenceLow checks it to stop once the task has been
     * disposed.
     */
    private Disposable disposable;
    /**
     * Monitor the render callbacks notify; createSequenceLow also uses it as its lock.
     */
    private final static Object OBJECT = new Object();
    /**
     * Lock that serializes render requests to the shared unityclass instance across all tasks. It
     * is held through the wait on OBJECT, so no other task starts a render meanwhile.
     */
    private final static Object RENDER_LOCK = new Object();
    /**
     * Longest wait for a render callback, in milliseconds; on expiry the code goes on with no
     * result path set.
     */
    private final static long TIME_OUT = 5000;
    /**
     * Frame index that savePic extracts from the low-quality GIF as its still.
     */
    private static final int GIF_TO_PIC = 4;


    public GreetingTask(List<GreetingInfo> list) {
        // The box and both folder paths are resolved once here and reused for every greeting in
        // the list.
        greetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
        this.list = list;
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerBundlePath();
        GifSAVEPATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerPicPath();
    }

    /**
     * Returns the subscription's Disposable, through which the caller can stop the remaining
     * items.
     */
    @Override
    public Disposable doTask() {
        // map calls startDownload, which blocks through download, unzip and render, so the next
        // greeting starts only after the previous one returns. Results are ignored. An exception
        // ends the stream, skips the remaining greetings, and is only logged.
        disposable = Observable.fromIterable(list).subscribeOn(Schedulers.io())
                .map(e -> {
                    Logger.d("==greeting== 开始渲染");
                    long startTime = System.currentTimeMillis();
                    startDownload(e);
                    long endTime = System.currentTimeMillis();
                    Logger.e("==greeting== 渲染 使用时间为 " + (endTime - startTime));
                    return e;
                }).subscribe(e -> {
                }, throwable -> {
                    Logger.e(throwable, "==greeting== task 出错");
                });
        return disposable;
    }

    public void startDownload(GreetingInfo greeting) {
        // Re-reads the stored copy by uid so the persisted status, not the caller's instance,
        // picks the step; a greeting absent from the box, or with a status outside 0–4, is
        // skipped.
        GreetingInfo greetingInfo = greetingInfoBox.query().equal(GreetingInfo_.uid, greeting.getUid()).build().findFirst();
        if (greetingInfo != null) {
            if (greetingInfo.getStatus() == 0) {
                downloadSticker(greetingInfo);
            } else if (greetingInfo.getStatus() == 1) {
                unzipSticker(greetingInfo);
            } else if (greetingInfo.getStatus() == 2) {
                createSequence(greetingInfo);
            } else if (greetingInfo.getStatus() == 3) {
                // Status 3 counts as finished only while its preview frame still exists; otherwise
                // the whole pipeline reruns from download.
                String jpegLocalPath = greetingInfo.getFirstSequencePath();
                File file = new File(jpegLocalPath);
                if (file.exists()) {
                    EventBus.getDefault().post(new GreetingCreateEvent(greetingInfo));
                } else {
                    downloadSticker(greetingInfo);
                }
            } else if (greetingInfo.getStatus() == 4) {
                // Status 4 likewise needs its GIF file on disk, else it restarts from download.
                String gifLocalPath = greetingInfo.getLocalGifPath();
                File file = new File(gifLocalPath);
                if (file.exists()) {
                    EventBus.getDefault().post(new GreetingChangedEvent(greetingInfo));
                } else {
                    downloadSticker(greetingInfo);
                }
            }
        }
    }

    /**
     * Archive name joins resName, resVersion and gender, e.g. "cake", 3 and 1 give
     * "cake_3_1_android". The file is saved under PATH + "/download/". The returned path may be
     * null or name no file on failure; then nothing is saved and the status is unchanged.
     */
    private String downloadSticker(GreetingInfo greeting) {
        String zipPath = null;
        //先从网络去下载贴纸包
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        Logger.d("==greeting== sticker  " + greeting.getUrl() + " 开始下载");
        String zipName = greeting.getResName() + "_" + greeting.getResVersion() + "_" + greeting.getGender() + "_android";
        zipPath = downloadUtil.downloadAddedZipWithSuffix(Constant.server("https://ugc.example/srcfile/" + zipName), PATH + "/download/", null);
        if (zipPath != null && new File(zipPath).exists()) {
            // Status 1 and the archive path are saved before unzipping, so if unzip fails the next
            // run starts at unzip instead of downloading again.
            greeting.setStatus(1);
            greeting.setLocalPath(zipPath);
            greetingInfoBox.put(greeting);
            //解压缩贴纸包
            Logger.d("==greeting==  sticker  下载完成 " + zipPath);
            unzipSticker(greeting);
        }
        return zipPath;
    }

    private String unzipSticker(GreetingInfo greeting) {
        String zipPath = null;
        // Unzips into PATH + "unzip/" and, on success, saves status 2 and goes on to render.
        // Returns null when the archive was missing (a re-download is started instead), when unzip
        // produced nothing, or on IOException.
        String outputDirectory = PATH + "unzip/";
        try {
            Logger.d("==greeting==  sticker  开始解压缩");
            //获得下载之后的贴纸包文件
            String localPath = greeting.getLocalPath();
            // A missing archive restarts from download, which calls back into unzipSticker once
            // the file is there.
            if (localPath == null) {
                //重新下载
                downloadSticker(greeting);
                return null;
            }
            File temFile = new File(localPath);
            if (!temFile.exists()) {
                //重新下载
                downloadSticker(greeting);
                return null;
            }
            // Gender is passed along so the extracted content matches the gender in the archive
            // name.
            zipPath = GreetingInfoUtil.unzipFile(greeting.getLocalPath(), outputDirectory, greeting.getGender());
            Logger.d("==greeting== 解压完成后的路径为 zipPath=" + zipPath);
            if (zipPath == null) {
                // Deleting an archive that failed to unzip makes the next run's existence check
                // fail, so that run downloads a fresh copy instead of retrying the same file.
                if (temFile.exists()) {
                    temFile.delete();
                }
            } else {
                File file = new File(zipPath);
                if (file.exists()) {
                    greeting.setLocalZipPath(zipPath);
                    greeting.setStatus(2);
                    greetingInfoBox.put(greeting);
                    Logger.d("==greeting==  sticker   解压缩完成 " + zipPath);
                    createSequence(greeting);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.d("==greeting==  sticker   解压缩出错 " + zipPath);
        }
        return zipPath;
    }


    private String createSequence(GreetingInfo greeting) {
       return createSequenceHigh(greeting);
    }

    /**
     * Renders the unzipped bundle to a frame folder and, if a matching callback reports one,
     * stores it through asyncGif. Returns the greeting's stored sequence path, or null when a
     * re-download or a retry took over. Nothing is rendered while getMunityclass() returns null.
     */
    private String createSequenceHigh(GreetingInfo greeting) {
        // RENDER_LOCK is held for the whole render, including the wait. The wait releases only
        // OBJECT, so the callbacks can notify while this thread waits.
        synchronized (RENDER_LOCK) {
                String zipPath = greeting.getLocalZipPath();
                unityclass munityclass = unityclass.getMunityclass();
                if (munityclass != null) {
                    // The download chain can come back here on the same thread; synchronized is
                    // reentrant, so taking RENDER_LOCK again does not block.
                    if (zipPath == null) {
                        //重新下载
                        downloadSticker(greeting);
                        return null;
                    }

                    File file = new File(zipPath);
                    if (!file.exists()) {
                        //重新下载
                        downloadSticker(greeting);
                        return null;
                    }

                    // Keeps the trailing slash, e.g. "/x/unzip/cake/data" gives "/x/unzip/cake/".
                    String zipFolder = zipPath.substring(0, zipPath.lastIndexOf("/") + 1);
                    String bundlePath = null;
                    // Bundle suffix comes from the greeting's gender, the same one used for
                    // download and unzip.
                    if (greeting.getGender() == 1) {
                        bundlePath = greeting.getResName() + "_male";
                    } else {
                        bundlePath = greeting.getResName() + "_female";
                    }


                    // E.g. resName "cake" with gender 1 gives "/x/unzip/cake/st_cake_male".
                    bundlePath = zipFolder + "st_" + bundlePath;
                    String fileName = file.getName();
                    // Output is keyed by the unzipped entry's name, so re-rendering a bundle
                    // targets the same place; the callback compares against this exact string.
                    String savepath = GifSAVEPATH + fileName;
                    // These setters configure the next render; size and frame rate are the same
                    // for every greeting.
                    munityclass.SetCurrentGifBundlePath(bundlePath);
                    munityclass.SetCurrentRenderGifSaveFolder(savepath);
                    munityclass.SetCurrentGifFrameHeight("240");
                    munityclass.SetCurrentGifFrameWidth("240");
                    munityclass.SetCurrentGifFrameRate("10");
                    // Cleared before each attempt so a flag left by an earlier greeting or attempt
                    // cannot trigger a retry.
                    mIsError = false;
                    // A one-slot array lets the anonymous listener hand the result back, since a
                    // captured local must be effectively final.
                    String[] frameImgsPath = new String[1];
                    Logger.d("==greeting==  sticker   传递给unity序列帧high " + bundlePath + " name:" + savepath);
                    try {
                        // OBJECT is held from registering the listener until wait. A callback on
                        // another thread therefore blocks at its synchronized (OBJECT) until wait
                        // releases the monitor, so its notify cannot arrive before the wait
                        // starts.
                        synchronized (OBJECT) {
                        munityclass.addChangeListener(new unityclass.IunityclassChangedListener() {

                            @Override
                            public void unityReloadData(final String result) {
                                Logger.d("==greeting==  sticker  unity序列帧生成完成high " + result);
                                // Only a result equal, ignoring case, to this attempt's save path
                                // wakes the waiter; other results are logged and ignored.
                                if (result.equalsIgnoreCase(savepath)) {
                                    frameImgsPath[0] = result;
                                    synchronized (OBJECT) {
                                        OBJECT.notify();
                                    }
                                }
                            }

                            @Override
                            public void margeGifFromNativeReceived(String result) {
                                Logger.d("==greeting==  sticker  " + "margeGifFromNativeReceived " + result);
                            }

                            @Override
                            public void margeGifFromNativeError(String error) {
                                // An error wakes the waiter at once instead of leaving it to run
                                // to TIME_OUT.
                                mIsError = true;
                                synchronized (OBJECT) {
                                    OBJECT.notify();
                                }
                                Logger.d("==greeting==  sticker  " + "margeGifFromNativeError: " + error);
                            }
                        });
                        // Starts the render with the settings above; the outcome arrives through
                        // the listener.
                        munityclass.setbundlepath();

                        long startTime = System.currentTimeMillis();
                        Logger.e("==greeting== 渲染 开始等待");
                        // Returns on notify or after TIME_OUT ms, and the two cases are not told
                        // apart; on timeout frameImgsPath[0] stays null, so asyncGif records
                        // nothing.
                        OBJECT.wait(TIME_OUT);
                        long endTime = System.currentTimeMillis();
                        Logger.e("==greeting== 渲染 等待结束 等待时长 " + (endTime - startTime));
                        }
                        // One retry. A first attempt that errors with mCount 1 sleeps 2 s, sets
                        // mCount to 2 and recurses. That second pass sees mCount 2, resets it to
                        // 1, clears the flag and goes on to asyncGif whatever its outcome. A
                        // successful first attempt leaves mCount at 1.
                        if (mCount < 2) {
                            if (mIsError) {
                                Thread.sleep(2000);
                                mCount++;
                                createSequenceHigh(greeting);
                                return null;
                            }
                        } else {
                            mCount = 1;
                            mIsError = false;
                        }

                        asyncGif(frameImgsPath, greeting);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Logger.d("==greeting== 渲染 被中断");
                    }

                }


        }
        return greeting.getLocalSequencePath();
    }


    /**
     * Variant that renders straight to a GIF, saves one frame as a still, and records both with
     * status 4 from inside the callback. It holds only OBJECT, not RENDER_LOCK.
     */
    private String createSequenceLow(GreetingInfo greeting) {
        synchronized (OBJECT) {
            String zipPath = greeting.getLocalZipPath();
            unityclass munityclass = unityclass.getMunityclass();
            if (munityclass != null) {
                if (zipPath == null) {
                    //重新下载
                    downloadSticker(greeting);
                    return null;
                }

                File file = new File(zipPath);
                if (!file.exists()) {
                    //重新下载
                    downloadSticker(greeting);
                    return null;
                }

                String zipFolder = zipPath.substring(0, zipPath.lastIndexOf("/") + 1);
                String bundlePath = null;
                if (greeting.getGender() == 1) {
                    bundlePath = greeting.getResName() + "_male";
                } else {
                    bundlePath = greeting.getResName() + "_female";
                }

                bundlePath = zipFolder + "st_" + bundlePath;
                // Including the current time gives each render its own GIF file name.
                String gifName = "Boomoji" + "_" + file.getName() + "_" + TimeUtil.getCurrentTime();
                String savepath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerGifPath() + gifName + ".gif";
                // disposable is assigned in doTask, so doTask must have run before this method; a
                // disposed task stops here before touching the renderer.
                if (disposable.isDisposed()) {
                    Logger.e("==greeting== 该Task已经销毁 taskid=  " + Thread.currentThread().getId());
                    return null;
                }
                munityclass.SetCurrentGifBundlePath(bundlePath);
                munityclass.SetCurrentRenderGifSaveFolder(savepath);
                munityclass.SetCurrentGifFrameHeight("240");
                munityclass.SetCurrentGifFrameWidth("240");
                munityclass.SetCurrentGifFrameRate("10");

                mIsError = false;

                String[] frameImgsPath = new String[1];
                Logger.d("==greeting==  sticker   传递给unity序列帧low " + bundlePath + " name:" + savepath);
                try {
                    munityclass.addChangeListener(new unityclass.IunityclassChangedListener() {

                        @Override
                        public void unityReloadData(final String result) {
                            Logger.d("==greeting==  sticker  unity序列帧生成完成low " + result);
                            // On a matching result, frame GIF_TO_PIC is saved as resName + ".png"
                            // under GifSAVEPATH; only if that succeeds are the GIF and still
                            // recorded through asynclowGif.
                            if (result.equalsIgnoreCase(savepath)) {
                                String pngName = greeting.getResName() + ".png";
                                String pngPath = GifSAVEPATH + pngName;
                                String saveGifPath = savePic(result, pngPath);
                                if (saveGifPath != null) {
                                    asynclowGif(saveGifPath, result, greeting);
                                }
                            }
                            // Notifies on every result, matching or not, which ends the wait.
                            synchronized (OBJECT) {
                                OBJECT.notify();
                            }
                        }

                        @Override
                        public void margeGifFromNativeReceived(String result) {
                            Logger.d("==greeting==  sticker  " + "margeGifFromNativeReceived " + result);
                        }

                        @Override
                        public void margeGifFromNativeError(String error) {
                            // This error callback sets the flag but does not notify, so the waiter
                            // runs on until TIME_OUT.
                            mIsError = true;
                            Logger.d("==greeting==  sticker  " + "margeGifFromNativeError: " + error);
                        }
                    });
                    munityclass.setlowgifbundlepath();

                    // The flag is checked before waiting, so only an error reported during
                    // setlowgifbundlepath leads to the retry, and that retry runs
                    // createSequenceHigh.
                    if (mCount < 2) {
                        if (mIsError) {
                            mCount++;
                            createSequenceHigh(greeting);
                            return null;
                        }
                        // wait releases OBJECT, letting the listener's synchronized notify run.
                        OBJECT.wait(TIME_OUT);
                    } else {
                        mCount = 1;
                        mIsError = false;
                    }
                    asyncGif(frameImgsPath, greeting);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.d("==greeting== 渲染 被中断");
                }

            }

        }
        return greeting.getLocalSequencePath();
    }

    private void asynclowGif(String saveGifPath, String sequencePath, GreetingInfo greeting) {
        // Records a low-quality render: clears the sequence path, stores the still as the first
        // sequence path and the GIF as the local GIF, sets status 4, persists, and posts
        // GreetingChangedEvent. An empty or missing sequencePath leaves the greeting untouched.
        if (sequencePath.length() > 0) {
            File gifFile = new File(sequencePath);
            if (gifFile.exists()) {
                greeting.setLocalSequencePath(null);
                greeting.setFirstSequencePath(saveGifPath);
                greeting.setLocalGifPath(sequencePath);
                greeting.setStatus(4);
                greetingInfoBox.put(greeting);
                EventBus.getDefault().post(new GreetingChangedEvent(greeting));
                // gifcount in local data rises by one per recorded GIF until it reaches 11; e.g.
                // 10 becomes 11 and then stays there.
                if (BooMojiApplication.getLocalData().getInt("gifcount") < 11) {
                    BooMojiApplication.getLocalData().setInt("gifcount", BooMojiApplication.getLocalData().getInt("gifcount") + 1);
                }
            }
        } else {
            Logger.d("==greeting== 生成gif 条件不足");
        }
    }

    /**
     * Sorts the frame folder so that subdirectories come first and files follow in numeric-name
     * order, then records the second entry as the preview. A folder with exactly one entry uses
     * that entry.
     */
    private void asyncGif(String[] frameImgsPath, GreetingInfo greeting) {
        // Both render methods pass a one-slot array, so the null check below decides; null means
        // no matching callback arrived before the wait ended.
        if (frameImgsPath.length > 0) {
            if (frameImgsPath[0] != null) {
                File file = new File(frameImgsPath[0]);
                if (file.exists() && file.isDirectory() && file.length() > 0) {
                    List<File> list = Arrays.asList(file.listFiles());
                    if (list.size() > 0) {
                        // Numeric order via string2Integer puts "10.png" after "2.png", where a
                        // plain name sort would put it first. Directories are compared with each
                        // other by the same rule, so an entry whose name lacks a '.' or digits
                        // makes the sort throw.
                        Collections.sort(list, (o1, o2) -> {
                            if (o1.isDirectory() && o2.isFile())
                                return -1;
                            if (o1.isFile() && o2.isDirectory())
                                return 1;
                            Integer value1 = string2Integer(o1.getName());
                            Integer value2 = string2Integer(o2.getName());
                            return Integer.compare(value1, value2);
                        });
                        // Status 3 saves the folder and preview; startDownload treats it as
                        // finished while the preview file exists.
                        greeting.setLocalSequencePath(frameImgsPath[0]);
                        greeting.setFirstSequencePath(list.get(Math.min(1, list.size() - 1)).getAbsolutePath());
                        greeting.setStatus(3);
                        EventBus.getDefault().post(new GreetingChangedEvent(greeting));
                        greetingInfoBox.put(greeting);
                    }
                }
            }
        } else {
            Logger.d("==greeting== 生成gif 条件不足");
        }
    }

    /**
     * Joins the stored frame folder into a GIF with StickerHelper.createGif, then saves status 4,
     * posts GreetingChangedEvent and deletes the frames. A missing folder restarts from download,
     * and a path that is not a directory is only logged. Returns null on every path.
     */
    private String createGif(GreetingInfo greeting) {
        Logger.d("==greeting==  sticker   开始合成gif");
        String filePath = greeting.getLocalSequencePath();
        if (filePath == null) {
            downloadSticker(greeting);
            return null;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            downloadSticker(greeting);
            return null;
        }
        if (file.isDirectory()) {
            List<File> list = Arrays.asList(file.listFiles());
            if (list.size() > 0) {
                // Same ordering as asyncGif, so the frames join in numeric order.
                Collections.sort(list, (o1, o2) -> {
                    if (o1.isDirectory() && o2.isFile())
                        return -1;
                    if (o1.isFile() && o2.isDirectory())
                        return 1;
                    Integer value1 = string2Integer(o1.getName());
                    Integer value2 = string2Integer(o2.getName());
                    return Integer.compare(value1, value2);
                });
                List<String> frameImgsPath = new ArrayList<String>();
                for (File f : list) {
                    frameImgsPath.add(f.getAbsolutePath());
                }
                try {
                    // Frames go in as absolute paths in sorted order; the numeric arguments are
                    // fixed for every greeting.
                    String gifPath = StickerHelper.createGif(file.getName(), frameImgsPath, 100, 320, 320);
                    greeting.setLocalGifPath(gifPath);
                    greeting.setStatus(4);
                    greetingInfoBox.put(greeting);
                    Logger.d("==greeting==  sticker   gif合成完毕 " + gifPath);
                    EventBus.getDefault().post(new GreetingChangedEvent(greeting));
                    // Frames are deleted only after the GIF path is stored; deletePic keeps a file
                    // named "4.png".
                    deletePic(filePath);
                    if (BooMojiApplication.getLocalData().getInt("gifcount") < 11) {
                        BooMojiApplication.getLocalData().setInt("gifcount", BooMojiApplication.getLocalData().getInt("gifcount") + 1);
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
     * Deletes, on an io thread, every direct child of deletePath except one named "4.png" in any
     * case; the folder itself stays. Nested folders are also passed to File.delete, which removes
     * only empty ones. A null or missing path deletes nothing, yet the stream still emits once and
     * completes, and the observer only logs.
     */
    public void deletePic(final String deletePath) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if (deletePath != null) {
                File file = new File(deletePath);
                if (file.exists()) {
                    if (file.isDirectory()) {
                        // listFiles returns null when the folder cannot be read, in which case
                        // nothing is deleted.
                        if (file.listFiles() != null) {
                            File[] filesArray = file.listFiles();
                            for (File fileD : filesArray) {
                                if (!fileD.getName().equalsIgnoreCase("4.png")) {
                                    fileD.delete();
                                }
                            }
                        }
                    }
                }
            }
            emitter.onNext("");
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("------delete", "erro");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e("-------delete", "complete");
                    }

                    @Override
                    public void onNext(String response) {

                    }
                });
    }

    /**
     * description : string字母转换为int
     */
    public int string2Integer(String string) {

        // Parses the digits of the name before its first '.', e.g. "frame_012.png" → "frame_012" →
        // "012" → 12. A name with no '.' makes substring throw StringIndexOutOfBoundsException. No
        // digits, or digits beyond int range, make parseInt throw NumberFormatException.
        String temp = string.substring(0, string.indexOf("."));
        char[] arr = temp.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            if (Character.isDigit(arr[i])) {
                sb.append(arr[i]);
            }
        }
        return Integer.parseInt(sb.toString());
    }

    /**
     * Writes frame GIF_TO_PIC of the GIF at localPath to pngPath, creating parent folders and the
     * file when needed, and returns pngPath. Any failure, including a GIF that cannot be opened,
     * returns null.
     */
    private String savePic(String localPath, String pngPath) {
        GifDrawable gifDrawable;
        try {
            gifDrawable = new GifDrawable(localPath);
            Bitmap bitmap = gifDrawable.seekToFrameAndGet(GIF_TO_PIC);
            //将截图剧照保存到本地
            try {
                File file = new File(pngPath);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();// 先得到文件的上级目录，并创建上级目录，在创建文件
                    file.createNewFile();// 创建文件
                }
                FileOutputStream fos = new FileOutputStream(file);
                // Encoded as JPEG at quality 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // recycle releases the bitmap's and the GIF decoder's native memory once the file is
            // written.
            bitmap.recycle();
            gifDrawable.recycle();
            return pngPath;
        } catch (Exception e) {
            return null;
        }


    }

}
