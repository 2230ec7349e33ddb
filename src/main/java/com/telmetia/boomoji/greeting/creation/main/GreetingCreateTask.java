/*
 * Drives each greeting record through a persisted pipeline: download a zipped sticker bundle,
 * unzip it, have the shared Unity renderer produce a frame sequence, then record the result and
 * announce it on EventBus. doTask walks the given list on an RxJava io thread, and startDownload
 * re-reads each record from the ObjectBox box by uid and resumes at the step its stored status
 * selects. Each step saves the new status and path before calling the next, and a missing local
 * file sends the record back to download. Rendering is serialised by a static lock, and the worker
 * thread blocks on a second static monitor until a Unity callback arrives or the 5 s timeout
 * passes.
 */
package com.telmetia.boomoji.greeting.creation.main;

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

public class GreetingCreateTask implements ITask {

    /**
     * Upper bound in milliseconds that a render waits on OBJECT for a Unity callback; after a
     * timeout with no result, arrayPath stays empty and asyncGif records nothing.
     */
    private static final long TIME_OUT = 5000;
    private Disposable disposable;
    /**
     * Root of the sticker bundle storage; the download and unzip folders are built by appending to
     * it.
     */
    private String PATH = "";
    /**
     * Folder prefix for render output; the unzipped file's name is appended to form the save path
     * Unity is given.
     */
    private String GifSAVEPATH = "";
    /**
     * Frame index passed to seekToFrameAndGet when savePic cuts a still image out of a rendered
     * GIF.
     */
    private static final int GIF_TO_PIC = 4;

    /**
     * Render attempt counter: 1 on a first try, 2 on the single retry, and reset to 1 once the
     * retry pass finishes.
     */
    private int mCount = 1;
    /**
     * Set by the Unity error callback, possibly from another thread, and read after the wait to
     * decide on a retry; cleared before each render.
     */
    private boolean mIsError = false;

    /**
     * Every step writes the record back here, which is what lets startDownload resume at the right
     * step on a later run.
     */
    private final Box<GreetingInfo> greetingInfoBox;

    /**
     * Only each element's uid is used; the stored copy is the one that gets updated.
     */
    private final List<GreetingInfo> list;

    public GreetingCreateTask(List<GreetingInfo> list) {
        this.greetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
        this.list = list;
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerBundlePath();
        GifSAVEPATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerPicPath();
    }

    @Override
    public Disposable doTask() {
        // Items are mapped one after another on a single io thread, each call blocking until its
        // whole chain of steps returns. An exception from any item ends the stream, so later items
        // are not processed, and the error is only logged.
        disposable = Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .map(greetingInfo -> {
                    Logger.d("==greeting== 开始渲染");
                    long start = System.currentTimeMillis();

                    startDownload(greetingInfo);

                    Logger.e("==greeting== 渲染 使用时间为 " + (System.currentTimeMillis() - start));
                    return greetingInfo;
                })
                .subscribe(greetingInfo -> {

                }, throwable -> {
                    Logger.e(throwable, "==greeting== task 出错");
                });

        // Returned so the caller can cancel; createSequenceLow also reads this field to detect a
        // disposed task.
        return disposable;
    }

    /**
     * The argument supplies only the uid; the stored record's status picks the step. Status 0
     * starts at download, 1 at unzip, 2 at render, while 3 and 4 mean output already exists and is
     * only re-announced. A uid not in the box, or any other status, does nothing.
     */
    public void startDownload(GreetingInfo eventBus) {
        GreetingInfo greetingInfo = greetingInfoBox.query().equal(GreetingInfo_.uid, eventBus.getUid()).build().findFirst();

        if (greetingInfo == null) return;
        if (greetingInfo.getStatus() == 0) {
            downloadSticker(greetingInfo);
        } else if (greetingInfo.getStatus() == 1) {
            unzipSticker(greetingInfo);
        } else if (greetingInfo.getStatus() == 2) {
            createSequence(greetingInfo);
        } else if (greetingInfo.getStatus() == 3) {
            String localSequencePath = greetingInfo.getFirstSequencePath();
            File file = new File(localSequencePath);
            // The first-frame file stands for the whole output; if it is gone, the record restarts
            // from download rather than from unzip.
            if (file.exists()) {
                EventBus.getDefault().post(new GreetingCreateEvent(greetingInfo));
            } else {
                downloadSticker(greetingInfo);
            }

        } else if (greetingInfo.getStatus() == 4) {
            String firstSequencePath = greetingInfo.getFirstSequencePath();
            File file = new File(firstSequencePath);
            if (file.exists()) {
                EventBus.getDefault().post(new GreetingCreateEvent(greetingInfo));
            } else {
                downloadSticker(greetingInfo);
            }
        }
    }

    /**
     * Downloads the zip named resName_resVersion_gender_android, for example hat, version 2,
     * gender 1 gives hat_2_1_android, then saves status 1 with the zip path and goes straight on
     * to unzip. A null from the download util leaves the record unchanged, so nothing more happens
     * to it in this run.
     */
    private String downloadSticker(GreetingInfo greetingInfo) {
        String downloadPath = null;
        BoomojiDownloadUtil util = new BoomojiDownloadUtil();
        Logger.d("==greeting== sticker  " + greetingInfo.getUrl() + " 开始下载");
        String resname = greetingInfo.getResName() + "_" + greetingInfo.getResVersion() + "_" + greetingInfo.getGender() + "_android";
        String URL = Constant.server("https://assets.example/srcfile/") + resname;
        downloadPath = util.downloadAddedZipWithSuffix(URL, PATH + "/download/", null);
        if (downloadPath != null) {
            greetingInfo.setStatus(1);
            greetingInfo.setLocalPath(downloadPath);
            greetingInfoBox.put(greetingInfo);
            Logger.d("==greeting==  sticker  下载完成 " + downloadPath);
            unzipSticker(greetingInfo);
        }

        return downloadPath;
    }

    /**
     * Unzips the stored zip for the record's gender and, on success, saves status 2 with the
     * unzipped path and renders. A missing path or file sends the record back to download.
     */
    private String unzipSticker(GreetingInfo greetingInfo) {
        String zipPath = null;

        String unzipDir = PATH + "unzip/";
        try {
            Logger.d("==greeting==  sticker  开始解压缩");
            String file = greetingInfo.getLocalPath();
            if (file == null) {
                downloadSticker(greetingInfo);
                return null;
            }
            File f = new File(file);
            if (!f.exists()) {
                downloadSticker(greetingInfo);
                return null;
            }
            zipPath = GreetingInfoUtil.unzipFile(greetingInfo.getLocalPath(), unzipDir, greetingInfo.getGender());
            Logger.d("==greeting== 解压完成后的路径为 zipPath=" + zipPath);
            if (zipPath != null) {
                greetingInfo.setLocalZipPath(zipPath);
                greetingInfo.setStatus(2);
                greetingInfoBox.put(greetingInfo);

                Logger.d("==greeting==  sticker   解压缩完成 " + zipPath);

                createSequence(greetingInfo);
            } else {
                // Deleting the zip means the next run, still at status 1, finds no file and
                // downloads again.
                if (f.exists()) f.delete();
            }

        } catch (IOException e) {
            e.printStackTrace();
            Logger.d("==greeting==  sticker   解压缩出错 " + zipPath);
        }

        return zipPath;
    }


    /**
     * Only the high path is taken here; the callers in this class ignore the returned path.
     */
    private String createSequence(GreetingInfo greetingInfo) {
        //高端机
        String zipPath = createSequenceHigh(greetingInfo);
        return zipPath;
    }

    /**
     * Both locks are static and so shared by every task instance: RENDER_LOCK lets one render at a
     * time drive Unity, and OBJECT is the monitor the worker waits on and the Unity callbacks
     * notify.
     */
    private static final Object OBJECT = new Object();
    private static final Object RENDER_LOCK = new Object();

    //高端
    private String createSequenceHigh(GreetingInfo greetingInfo) {
        // All renders go through one shared Unity instance, so a single static lock serialises
        // them across every task. A separate object serves as the monitor for wait and notify.
        synchronized (RENDER_LOCK) {
            String zipPath = greetingInfo.getLocalZipPath();
            unityclass munityclass = unityclass.getMunityclass();
            // With no Unity instance the render is skipped and the stored sequence path, possibly
            // null, is returned.
            if (munityclass != null) {
                if (zipPath == null) {
                    downloadSticker(greetingInfo);
                    return null;
                }
                File f = new File(zipPath);
                if (!f.exists()) {
                    downloadSticker(greetingInfo);
                    return null;
                }

                // tempPath keeps the folder part with its trailing slash: for /x/unzip/hat it is
                // /x/unzip/, and with resName hat and gender 1 the bundle path becomes
                // /x/unzip/st_hat_male.
                String tempPath = zipPath.substring(0, zipPath.lastIndexOf("/") + 1);
                //拼接bundlepath
                String stickerBundle = null;
                // Gender 1 gives resName_male and any other value gives resName_female, matching
                // the bundle that was downloaded and unzipped.
                if (greetingInfo.getGender() == 1) {
                    stickerBundle = greetingInfo.getResName() + "_male";
                }
                String genderStr = stickerBundle;
                String bundlePath = "";
                if (greetingInfo.getGender() != 1) {
                    genderStr = greetingInfo.getResName() + "_female";
                }
                bundlePath = tempPath + "st_" + genderStr;

                // The completion callback is matched against exactly this save path, ignoring
                // case.
                String name = f.getName();
                String savepath = GifSAVEPATH + name;

                //设置一些参数
                munityclass.SetCurrentGifBundlePath(bundlePath);
                munityclass.SetCurrentRenderGifSaveFolder(savepath);
                munityclass.SetCurrentGifFrameHeight("240");
                munityclass.SetCurrentGifFrameWidth("240");
                munityclass.SetCurrentGifFrameRate("10");

                // Reset so an error flag left by an earlier render does not trigger a retry here.
                mIsError = false;
                Logger.d("==greeting==  sticker   传递给unity序列帧high " + bundlePath + " name:" + savepath);
                // One-slot array so the anonymous listener can hand the finished folder back to
                // this method; it stays null on error or timeout.
                String[] arrayPath = new String[1];
                try {
                    // OBJECT is held before the listener is added and the render started, so a
                    // callback on another thread blocks at its own synchronized block until wait
                    // releases OBJECT, and its notify cannot come before this thread is waiting.
                    synchronized (OBJECT) {
                    // A new listener is registered for every render; its completion handler acts
                    // only on this render's save path.
                    munityclass.addChangeListener(new unityclass.IunityclassChangedListener() {
                        @Override
                        public void unityReloadData(String value) {
                            Logger.d("==greeting==  sticker  unity序列帧生成完成high " + value);
                            if (value.equalsIgnoreCase(savepath)) {
                                arrayPath[0] = value;
                                synchronized (OBJECT) {
                                    OBJECT.notify();
                                }
                            }
                        }

                        @Override
                        public void margeGifFromNativeReceived(String message) {
                            Logger.d("==greeting==  sticker  margeGifFromNativeReceived " + message);
                        }

                        @Override
                        public void margeGifFromNativeError(String message) {
                            // Flags the failure and wakes the waiter at once instead of letting it
                            // run to the timeout.
                            mIsError = true;
                            synchronized (OBJECT) {
                                OBJECT.notify();
                            }
                            Logger.d("==greeting==  sticker  margeGifFromNativeError: " + message);
                        }
                    });
                    // Called only after the listener is in place and the parameters are set, while
                    // OBJECT is still held.
                    munityclass.setbundlepath();
                    //设置超时时间判断
                    long s = System.currentTimeMillis();
                    Logger.e("==greeting== 渲染 开始等待");
                    // Releases OBJECT and blocks for up to TIME_OUT; it returns on notify, on
                    // timeout or on a spurious wakeup, with no loop re-checking arrayPath.
                    OBJECT.wait(TIME_OUT);
                    Logger.e("==greeting== 渲染 等待结束 等待时长 " + (System.currentTimeMillis() - s));
                    }
                    // Retry rule: the first error (mCount 1) sleeps 2 s, bumps mCount to 2 and
                    // re-enters while still holding RENDER_LOCK, which is re-entrant. On the second
                    // pass mCount is reset to 1 and the result goes on to asyncGif, whether it
                    // failed or not.
                    if (mCount < 2) {
                        if (mIsError) {
                            //出错后等待2秒重新执行生成序列帧
                            Thread.sleep(2000);
                            mCount++;
                            createSequenceHigh(greetingInfo);
                            return null;
                        }
                    } else {
                        mCount = 1;
                        mIsError = false;
                    }
                    // If arrayPath[0] is still null this records nothing and the record stays at
                    // status 2.
                    asyncGif(arrayPath, greetingInfo);
                } catch (InterruptedException e) {
                    // An interrupt skips asyncGif, so the record stays at status 2.
                    e.printStackTrace();
                    Logger.d("==greeting== 渲染 被中断");
                }
            }
        }
        // The first pass of a retry returns null before this point; otherwise this is the path
        // asyncGif just set, or the older stored value.
        return greetingInfo.getLocalSequencePath();
    }

    //低端
    private String createSequenceLow(GreetingInfo greetingInfo) {
        // Locks OBJECT rather than RENDER_LOCK, the same monitor the wait below uses.
        synchronized (OBJECT) {
            String zipPath = greetingInfo.getLocalZipPath();
            unityclass munityclass = unityclass.getMunityclass();
            if (munityclass != null) {
                if (zipPath == null) {
                    downloadSticker(greetingInfo);
                    return null;
                }
                File f = new File(zipPath);
                if (!f.exists()) {
                    downloadSticker(greetingInfo);
                    return null;
                }

                String tempPath = zipPath.substring(0, zipPath.lastIndexOf("/") + 1);
                //拼接bundlepath
                String genderStr = greetingInfo.getGender() == 1 ? greetingInfo.getResName() + "_male" : greetingInfo.getResName() + "_female";
                String bundlePath = tempPath + "st_" + genderStr;

                String prename = "Boomoji_";
                // The output is Boomoji_ plus the unzipped file's name and the current time from
                // TimeUtil, saved as a .gif in the sticker GIF folder.
                String name = prename + f.getName() + "_" + TimeUtil.getCurrentTime();

                String savepath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerGifPath() + name + ".gif";

                // disposable is set only by doTask, so this check needs doTask to have run first.
                if (disposable.isDisposed()) {
                    //该task已经销毁
                    Logger.e("==greeting== 该Task已经销毁 taskid=  " + Thread.currentThread().getId());
                    return null;
                }
                //设置一些参数
                munityclass.SetCurrentGifBundlePath(bundlePath);
                munityclass.SetCurrentRenderGifSaveFolder(savepath);
                munityclass.SetCurrentGifFrameHeight("240");
                munityclass.SetCurrentGifFrameWidth("240");
                munityclass.SetCurrentGifFrameRate("10");
                mIsError = false;
                Logger.d("==greeting==  sticker   传递给unity序列帧low " + bundlePath + " name:" + savepath);
                String[] ss = new String[1];
                try {
                    munityclass.addChangeListener(new unityclass.IunityclassChangedListener() {
                        @Override
                        public void unityReloadData(String s) {
                            Logger.d("==greeting==  sticker  unity序列帧生成完成low " + s);
                            // On a matching completion a still frame is written to GifSAVEPATH
                            // plus resName.png, and only if that works is the record stored at
                            // status 4; the waiter is notified whether or not the path matched.
                            if (s.equalsIgnoreCase(savepath)) {
                                String picPath = GifSAVEPATH + greetingInfo.getResName() + ".png";
                                String path = savePic(s, picPath);
                                if (path != null) {
                                    asynclowGif(path, s, greetingInfo);
                                }
                            }
                            synchronized (OBJECT) {
                                OBJECT.notify();

                            }
                        }

                        @Override
                        public void margeGifFromNativeReceived(String message) {
                            Logger.d("==greeting==  sticker  margeGifFromNativeReceived " + message);
                        }

                        @Override
                        public void margeGifFromNativeError(String message) {
                            // Unlike the high path this only sets the flag and does not wake the
                            // waiter.
                            mIsError = true;
                            Logger.d("==greeting==  sticker  margeGifFromNativeError: " + message);
                        }
                    });
                    munityclass.setlowgifbundlepath();
                    // The error flag is read right after starting the render, before any wait, and
                    // the retry goes through createSequenceHigh.
                    if (mCount < 2) {
                        if (mIsError) {
                            mCount++;
                            createSequenceHigh(greetingInfo);
                            return null;
                        } else {
                            OBJECT.wait(TIME_OUT);//等待done传过来
                        }
                    } else {
                        mCount = 1;
                        mIsError = false;
                    }

                    asyncGif(ss, greetingInfo);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.d("==greeting== 渲染 被中断");
                }
            }

        }
        return greetingInfo.getLocalSequencePath();
    }

    /**
     * Stores a finished GIF: the still image becomes the first-frame path, the sequence path is
     * cleared, and status 4 is saved and announced. An empty gifPath only logs, and a missing file
     * does nothing.
     */
    private void asynclowGif(String picPath, String gifPath, GreetingInfo greetingInfo) {
        if (gifPath.length() > 0) {
            File gif = new File(gifPath);
            if (gif.exists()) {
                greetingInfo.setLocalSequencePath(null);
                greetingInfo.setFirstSequencePath(picPath);
                greetingInfo.setLocalGifPath(gifPath);
                greetingInfo.setStatus(4);
                greetingInfoBox.put(greetingInfo);
                EventBus.getDefault().post(new GreetingCreateEvent(greetingInfo));
                // gifcount grows by one per GIF but stops at 11: a stored 10 becomes 11, and 11
                // stays 11.
                int count = BooMojiApplication.getLocalData().getInt("gifcount");
                if (count < 11) {
                    BooMojiApplication.getLocalData().setInt("gifcount", count + 1);
                }
            }
        } else {
            Logger.d("==greeting== 生成gif 条件不足");
        }
    }

    private void asyncGif(String[] arrayPath, GreetingInfo greetingInfo) {
        // Status 3 means the frame directory holds the rendered sequence. The first-frame path is
        // the second entry after sorting, or the only one when the directory holds one entry.
        if (arrayPath.length > 0) {
            String path = arrayPath[0];//序列帧地址
            if (path != null) {
                File parent = new File(path);
                if (parent.exists() && parent.isDirectory() && parent.length() > 0) {

                    List<File> files = Arrays.asList(parent.listFiles());

                    if (files.size() > 0) {
                        // Subfolders sort first, then names order by their digits, so frame 10
                        // follows frame 9 rather than frame 1 as text order would.
                        Collections.sort(files, (o1, o2) -> {
                            if (o1.isDirectory() && o2.isFile())
                                return -1;
                            if (o1.isFile() && o2.isDirectory())
                                return 1;
                            Integer o1i = string2Integer(o1.getName());
                            Integer o2i = string2Integer(o2.getName());
                            return Integer.compare(o1i, o2i);
                        });
                        greetingInfo.setLocalSequencePath(arrayPath[0]);
                        // For 1.png, 2.png and 3.png this picks 2.png; a single file gives index
                        // min(1, 0) = 0.
                        greetingInfo.setFirstSequencePath(files.get(Math.min(1, files.size() - 1)).getAbsolutePath());
                        greetingInfo.setStatus(3);
                        // Posting comes before the box write, so a subscriber that queries the box
                        // at once may still find status 2.
                        EventBus.getDefault().post(new GreetingCreateEvent(greetingInfo));
                        greetingInfoBox.put(greetingInfo);
                    }
                }
            }
        } else {
            Logger.d("==greeting== 生成gif 条件不足");
        }
    }


    /**
     * 合成gif
     */
    private String createGif(GreetingInfo greetingInfo) {
        // Joins the sorted frames into a GIF through StickerHelper, saves status 4, announces it
        // and prunes the frame folder. It returns null on every path, and a missing sequence
        // folder sends the record back to download.
        Logger.d("==greeting==  sticker   开始合成gif");
        String sequencePath = greetingInfo.getLocalSequencePath();
        if (sequencePath == null) {
            downloadSticker(greetingInfo);
            return null;
        }
        File f = new File(sequencePath);
        if (!f.exists()) {
            downloadSticker(greetingInfo);
            return null;
        }
        File parent = new File(sequencePath);
        if (parent != null && parent.isDirectory()) {

            List<File> files = Arrays.asList(parent.listFiles());

            if (files.size() > 0) {
                Collections.sort(files, (o1, o2) -> {
                    if (o1.isDirectory() && o2.isFile())
                        return -1;
                    if (o1.isFile() && o2.isDirectory())
                        return 1;
                    Integer o1i = string2Integer(o1.getName());
                    Integer o2i = string2Integer(o2.getName());
                    return Integer.compare(o1i, o2i);
                });

                // Paths are added in sorted order, so the GIF plays the frames in numeric order.
                List<String> pics = new ArrayList<>();
                for (File file : files) {
                    pics.add(file.getAbsolutePath());
                }
                try {
                    String gifPath = StickerHelper.createGif(parent.getName(), pics, 100, 320, 320);
                    greetingInfo.setLocalGifPath(gifPath);
                    greetingInfo.setStatus(4);
                    greetingInfoBox.put(greetingInfo);
                    Logger.d("==greeting==  sticker   gif合成完毕 " + gifPath);
                    EventBus.getDefault().post(new GreetingCreateEvent(greetingInfo));

                    // Runs in the background after the event, keeping only 4.png in the folder.
                    deletePic(sequencePath);

                    // The same counter as in asynclowGif, capped at 11.
                    int count = BooMojiApplication.getLocalData().getInt("gifcount");
                    if (count < 11) {
                        BooMojiApplication.getLocalData().setInt("gifcount", count + 1);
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
     * Clears the frame folder on an io thread, deleting each direct entry except one named 4.png
     * in any case. A null path, a missing path or a plain file deletes nothing, and subfolders are
     * not recursed into, so a non-empty one stays. One empty item is emitted and the stream
     * completes; the observer only logs.
     */
    public void deletePic(String deletePath) {
        Observable.create((ObservableOnSubscribe<String>) e -> {
            if (deletePath != null) {
                File temporaryFile = new File(deletePath);
                if (temporaryFile != null && temporaryFile.exists() && temporaryFile.isDirectory()) {
                    if (temporaryFile.listFiles() != null) {
                        for (File file : temporaryFile.listFiles()) {
                            if (!file.getName().equalsIgnoreCase("4.png")) {
                                file.delete();
                            }
                        }
                    }
                }
            }
            e.onNext("");
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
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
                    public void onNext(String string) {
                    }
                });

    }

    /**
     * Turns a frame file name into its number by keeping only the digits before the first dot:
     * frame_12.png gives frame_12, then 12. A name with no dot throws
     * StringIndexOutOfBoundsException, and no digits or digits beyond int range make parseInt
     * throw NumberFormatException; either one escapes the sort comparator.
     */
    public int string2Integer(String filename) {
        //1.截取数字
        String temp = filename.substring(0, filename.indexOf("."));
        //2.遍历字符组成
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
     * Writes frame GIF_TO_PIC of the GIF to picPath as a JPEG at quality 100, creating the folder
     * and file if they are missing, and returns picPath. A write failure returns null, and so does
     * any exception while opening or decoding the GIF.
     */
    private String savePic(String gifPath, String picPath) {
        try {
            GifDrawable gifDrawable = new GifDrawable(gifPath);
            Bitmap b = gifDrawable.seekToFrameAndGet(GIF_TO_PIC);
            try {
                File file = new File(picPath);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            b.recycle();
            gifDrawable.recycle();
            return picPath;
        } catch (Exception e) {
            return null;
        }
    }
}
