/*
 * Moves each sticker in a list through a saved pipeline for a double sticker shared with one
 * friend: download, unzip, Unity rendering and GIF assembly. The stored status, 0 to 4, says which
 * step comes next. doTask walks the list on an io thread, and startDownload reloads each sticker
 * from the provider and jumps to the matching step. Each step saves the new status and then calls
 * the next one, and a missing or empty input file sends the sticker back to download. Two static
 * locks make renders run one at a time across all instances, and the rendering thread waits up to
 * ten seconds on one of them for Unity's callback. On Android 7.0 and later Unity writes a folder
 * of frames that this code merges into a GIF; on older versions Unity writes the GIF itself, and
 * finished stickers are announced with DoubleGifEvent on EventBus.
 */
package com.telmetia.boomoji.Profile.doublestickers;

import android.graphics.Bitmap;
import android.os.Build;

import com.telmetia.boomoji.Profile.event.DoubleGifEvent;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.sticker.event.GifEvent;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.discover.sticker.tools.StickerHelper;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.manager.taskmanager.ITask;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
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

public class DoubleStickerTask implements ITask {
    /**
     * Upper bound in milliseconds (10 s) for each wait on OBJECT for Unity's render callback; when
     * it runs out the thread continues whether or not the callback came.
     */
    private static final long TIME_OUT = 10 * 1000;
    /**
     * Monitor shared by every instance: the rendering thread waits on it and the Unity listener
     * notifies it. The rendering thread holds it until wait releases it, so a callback on another
     * thread cannot notify before the wait has begun.
     */
    private static final Object OBJECT = new Object();
    /**
     * Held across the whole render, including the wait, so only one sticker in the process renders
     * at a time even while the wait frees OBJECT.
     */
    private static final Object RENDER_LOCK = new Object();
    /**
     * Static, so all tasks read and write sticker rows through one delegate.
     */
    private static final StickerProviderDelegate stickerProviderDelegate = new StickerProviderDelegate();
    /**
     * Friend id passed to StickerHelper.createDoubleGif when frames are merged.
     */
    private String friendBooids;

    private final List<StickerModel> list;
    /**
     * Sticker bundle root; archives download under PATH + "/download/" and unpack to PATH +
     * "unzip/".
     */
    private String PATH = "";
    /**
     * Per-friend output folder: bundle root + registered user id + "/" + friend id +
     * "/doubleStickersPic/". Frame folders and the older-version preview images go here.
     */
    private String GifSAVEPATH = "";

    public DoubleStickerTask(String friendbooid, List<StickerModel> stickerModelList) {
        // Both paths are fixed here from the user registered at construction and the given friend,
        // so later steps write to those folders even if the registered user changes.
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerBundlePath();
        GifSAVEPATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getboomojiBundlePath() + PreferenceManager.getInstance().getRegisterBooId() + "/" + friendbooid + "/doubleStickersPic/";

        friendBooids = friendbooid;
        this.list = stickerModelList;
    }

    /**
     * 开始下载表情
     */
    public void startDownload(StickerModel stickerModel) {
        // The stored row decides the step, not the passed model, so progress saved by an earlier
        // run is resumed. An unknown id, or a status outside 0 to 4, does nothing.
        StickerModel modelnew = stickerProviderDelegate.queryStickerById(BooMojiApplication.getAppContext(), stickerModel.getStickerId());
        if (modelnew != null) {
            // Status codes as set by the steps below: 0 nothing local, 1 archive downloaded, 2
            // unpacked, 3 frames rendered, 4 GIF ready.
            if (modelnew.getStatus() == 0) {
                downloadSticker(modelnew);
            } else if (modelnew.getStatus() == 1) {
                unzipSticker(modelnew);
            } else if (modelnew.getStatus() == 2) {
                createSequence(modelnew);
            } else if (modelnew.getStatus() == 3) {
                // GIF assembly moves to a computation thread through the task manager. The single
                // emitted empty array only triggers createGif, and errors are dropped.
                BoomojiTaskManager.getInstance().addAsyncTask(
                        Observable.just(new String[0])
                                .subscribeOn(Schedulers.computation())
                                .subscribe(s -> {
                                    createGif(modelnew);
                                }, t -> {
                                }));
            } else if (modelnew.getStatus() == 4) {
                String path = modelnew.getLocalGifPath();
                File file = new File(path);
                // A finished sticker whose GIF file has been removed starts again from download
                // instead of being reported.
                if (file.exists()) {
                    EventBus.getDefault().post(new DoubleGifEvent(modelnew));
                } else {
                    downloadSticker(modelnew);
                }
            }
        }
    }

    /**
     * 下载表情
     */
    private String downloadSticker(StickerModel stickerModel) {
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        Logger.d("==boomoji== sticker  " + stickerModel.getDownloadUrl() + " 开始下载");
        // If download returns null, the status stays as it was, nothing is posted and null is
        // returned, so the next run retries from the same status.
        String path = downloadUtil.download(stickerModel.getDownloadUrl(), PATH + "/download/", stickerModel.getSize());
        if (path != null) {


            // Status 1 is saved before unpacking, so a run that stops during unzip resumes at
            // unpacking.
            stickerModel.setStatus(1);
            stickerModel.setLocalPath(path);
            stickerProviderDelegate.updateSticker(BooMojiApplication.getAppContext(), stickerModel);
            Logger.d("==boomoji== sticker  下载完成 " + path);
            // The chain continues on this same thread, so this returns only after unzip, render
            // and, on 7.0 and later, frame sorting have run.
            unzipSticker(stickerModel);
        }
        return path;
    }

    /**
     * 解压表情
     */
    private String unzipSticker(StickerModel stickerModel) {
        String path = null;
        String unzipPath = PATH + "unzip/";
        try {
            Logger.d("==boomoji== sticker  开始解压缩");
            String localPath = stickerModel.getLocalPath();
            // A null, absent or empty archive cannot be unpacked, so the sticker goes back to
            // download. That download itself continues into unzip, so a null return here does not
            // mean the chain stopped.
            if (localPath == null) {
                downloadSticker(stickerModel);
                return null;
            }

            File localPathFile = new File(localPath);
            if (!localPathFile.exists()) {
                downloadSticker(stickerModel);
                return null;
            } else {
                long localPathFilelen = localPathFile.length();
                if (localPathFilelen == 0) {
                    downloadSticker(stickerModel);
                    return null;
                }
            }

            path = StickerHelper.unzipFile(stickerModel.getLocalPath(), unzipPath);
            stickerModel.setLocalZipPath(path);
            // Status 2 and the unzip path are saved even when unzipFile returns null; only a
            // non-null folder goes on to rendering. An IOException from unzipFile skips all of
            // this and returns null with the status unchanged.
            stickerModel.setStatus(2);
            stickerProviderDelegate.updateSticker(BooMojiApplication.getAppContext(), stickerModel);
            Logger.d("==boomoji== sticker   解压缩完成 " + path);
            if (path != null) {
                createSequence(stickerModel);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 根据解压包生成序列帧
     */
    private String createSequence(StickerModel stickerModel) {
        String path = null;
        // Global flag set before every render; nothing in this class clears it.
        BooMojiApplication.isRunning = true;
        // API 24 (Android 7.0) and later render frames that are merged here; older versions have
        // Unity write the GIF directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = createSequenceHigh(stickerModel);
        } else {
            path = createSequenceLow(stickerModel);
        }
        return path;
    }

    /**
     * 为安卓7.0以上生成序列帧
     */
    private String createSequenceHigh(StickerModel stickerModel) {
        // Java monitors are reentrant, so when a recovery branch below calls download or unzip,
        // the chain can come back into this method on the same thread without blocking.
        synchronized (RENDER_LOCK) {
        synchronized (OBJECT) {
            String path = stickerModel.getLocalZipPath();
            unityclass unityClass = unityclass.getMunityclass();
            // Without a Unity instance nothing is rendered, and the method returns whatever
            // sequence path the model already holds.
            if (unityClass != null) {
                // No unpacked folder, or a missing one, restarts download, and an empty one is
                // deleted and unpacked again. These early returns give null even if the nested run
                // produced frames.
                if (path == null) {
                    downloadSticker(stickerModel);
                    return null;
                }

                File pathFile = new File(path);
                if (!pathFile.exists()) {
                    downloadSticker(stickerModel);
                    return null;
                }

                if (pathFile.length() == 0) {
                    pathFile.delete();
                    unzipSticker(stickerModel);
                    return null;
                }

                // Each sticker renders into a folder named after its unpacked folder, e.g.
                // unpacked "wave" renders into GifSAVEPATH + "wave", and the callback below
                // matches against this same string.
                String name = pathFile.getName();
                String savepath = GifSAVEPATH + name;

                unityClass.SetCurrentGifBundlePath(path);
                unityClass.SetCurrentRenderGifSaveFolder(savepath);
                // On this branch Unity is asked for 480 by 480 frames at 10 per second.
                unityClass.SetCurrentGifFrameHeight("480");
                unityClass.SetCurrentGifFrameWidth("480");
                unityClass.SetCurrentGifFrameRate("10");

                // The friend data stored under "friendjson" is what setdoublebundlepath hands to
                // Unity below.
                String friendjson = BooMojiApplication.getLocalData().getString("friendjson");
                LogUtil.e("=====double stickers:" + friendjson);

                Logger.d("==boomoji== sticker   传递给unity序列帧 " + path + " name:" + savepath);
                // One-element array so the anonymous listener can hand the result folder back to
                // this thread.
                final String[] arrayPath = new String[1];
                try {
                    unityClass.addChangeListener(new unityclass.IunityclassChangedListener() {
                        @Override
                        public void unityReloadData(String paths) {
                            Logger.d("==boomoji== sticker  unity序列帧生成完成 " + paths);
                            // Only a callback reporting this sticker's folder (case ignored)
                            // records a result and wakes the waiter; callbacks for other paths are
                            // only logged.
                            if (paths.equalsIgnoreCase(savepath)) {
                                arrayPath[0] = paths;
                                synchronized (OBJECT) {
                                    OBJECT.notify();
                                }
                            }

                        }

                        @Override
                        public void margeGifFromNativeReceived(String paths) {
                            Logger.d("==boomoji== sticker  margeGifFromNativeReceived " + paths);
                        }

                        @Override
                        public void margeGifFromNativeError(String error) {
                            Logger.d("==boomoji== sticker  margeGifFromNativeError: " + error);
                        }
                    });
                    // The listener is registered before this call, so a reply to it is not missed.
                    unityClass.setdoublebundlepath(friendjson);
                    // wait releases OBJECT while blocking, while RENDER_LOCK stays held, and
                    // returns on notify or after TIME_OUT. On timeout arrayPath[0] is still null
                    // and asyncGif does nothing, so the status stays at 2.
                    OBJECT.wait(TIME_OUT);
                    asyncGif(arrayPath, stickerModel);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        }
        // Non-null only when asyncGif found frames in this run or an earlier one.
        return stickerModel.getLocalSequencePath();
    }

    /**
     * 为安卓7.0以下生成序列帧
     */
    private String createSequenceLow(StickerModel stickerModel) {
        synchronized (RENDER_LOCK) {
        synchronized (OBJECT) {
            String path = stickerModel.getLocalZipPath();
            final unityclass unityClass = unityclass.getMunityclass();
            if (unityClass != null) {
                // Same recovery as on the 7.0 and later branch: no unpacked folder, or a missing
                // one, restarts download, and an empty one is deleted and unpacked again.
                if (path == null) {
                    downloadSticker(stickerModel);
                    return null;
                }

                File pathFile = new File(path);
                if (!pathFile.exists()) {
                    downloadSticker(stickerModel);
                    return null;
                }

                if (pathFile.length() == 0) {
                    pathFile.delete();
                    unzipSticker(stickerModel);
                    return null;
                }


                // The output is "Boomoji_" + unpacked folder name + "_" + current time + ".gif" in
                // the sticker GIF folder, so each render writes a new file.
                String resName = "Boomoji_" + pathFile.getName() + "_" + TimeUtil.getCurrentTime();
                final String savepath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerGifPath() + resName + ".gif";

                unityClass.SetCurrentGifBundlePath(path);
                unityClass.SetCurrentRenderGifSaveFolder(savepath);
                // On this branch Unity is asked for 360 by 360 at 10 frames per second.
                unityClass.SetCurrentGifFrameHeight("360");
                unityClass.SetCurrentGifFrameWidth("360");
                unityClass.SetCurrentGifFrameRate("10");

                String stickerGifBundlePath = BooMojiApplication.getLocalData().getString("friendjson");
                // Resume is called on the Unity instance before the request here; the 7.0 and
                // later branch does not call it.
                unityClass.Resume();


                Logger.d("==boomoji== sticker   传递给unity序列帧low " + path + " name:" + savepath);
                try {
                    unityClass.addChangeListener(new unityclass.IunityclassChangedListener() {
                        @Override
                        public void unityReloadData(String paths) {
                            Logger.d("==boomoji== sticker  unity序列帧生成完成low " + paths);
                            if (paths.equalsIgnoreCase(savepath)) {
                                // For this sticker's GIF, frame index 4 is saved as a preview
                                // named after the sticker's resName in GifSAVEPATH. The sticker is
                                // finished only if that image was written.
                                String pic = GifSAVEPATH + stickerModel.getResName() + ".png";
                                String picPath = savePic(paths, pic);
                                if (picPath != null) {
                                    asynclowGif(picPath, paths, stickerModel);
                                }
                            }
                            // Unlike the 7.0 and later branch, any callback wakes the waiter, even
                            // one for another path. The preview and status work above runs inside
                            // the callback, before notify.
                            synchronized (OBJECT) {
                                OBJECT.notify();
                            }
                        }

                        @Override
                        public void margeGifFromNativeReceived(String paths) {
                            Logger.d("==boomoji== sticker  margeGifFromNativeReceived " + paths);
                        }

                        @Override
                        public void margeGifFromNativeError(String error) {
                            Logger.d("==boomoji== sticker  margeGifFromNativeError: " + error);
                        }
                    });
                    unityClass.setlowdoublegifbundlepath(stickerGifBundlePath);
                    OBJECT.wait(TIME_OUT);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        }
        // asynclowGif clears the sequence path, so this returns null after a successful render on
        // this branch.
        return stickerModel.getLocalSequencePath();
    }

    /**
     * Marks a GIF that Unity wrote directly as finished: no frame folder, the preview image as
     * first frame, status 4 saved and DoubleGifEvent posted. An empty path or a missing file
     * leaves the model untouched.
     */
    private void asynclowGif(String picPath, String path, StickerModel stickerModel) {
        if (path.length() > 0 && new File(path).exists()) {
            stickerModel.setLocalSequencePath(null);
            stickerModel.setFirstSequencePath(picPath);
            stickerModel.setLocalGifPath(path);
            stickerModel.setStatus(4);
            stickerProviderDelegate.updateSticker(BooMojiApplication.getAppContext(), stickerModel);
            EventBus.getDefault().post(new DoubleGifEvent(stickerModel));
        }
    }

    /**
     * 创建Gif任务
     *
     * @param arrayPath
     * @param stickerModel
     */
    private void asyncGif(String[] arrayPath, StickerModel stickerModel) {
        // Only a recorded result that is an existing directory with non-zero reported length is
        // used.
        if (arrayPath.length > 0 && arrayPath[0] != null) {
            File file = new File(arrayPath[0]);
            if (file.exists() && file.isDirectory() && file.length() > 0) {
                List<File> filelist = Arrays.asList(file.listFiles());
                if (filelist.size() > 0) {
                    // Directories sort before files; otherwise entries compare by the digits in
                    // their names, so "2.png" comes before "10.png", which a plain string sort
                    // would reverse. string2Integer throws for a name with no dot or with no
                    // digits.
                    Collections.sort(filelist, new Comparator<File>() {

                        @Override
                        public int compare(File o1, File o2) {
                            if (o1.isDirectory() && o2.isFile())
                                return -1;
                            if (o1.isFile() && o2.isDirectory())
                                return 1;
                            Integer integer1 = string2Integer(o1.getName());
                            Integer integer2 = string2Integer(o2.getName());
                            return Integer.compare(integer1, integer2);
                        }
                    });

                    stickerModel.setLocalSequencePath(arrayPath[0]);
                    // This takes the fifth frame in sorted order as the preview image, or the
                    // last entry if the folder holds fewer than five entries.
                    stickerModel.setFirstSequencePath(filelist.get(Math.min(4, filelist.size() - 1)).getAbsolutePath());
                    // Status 3 and GifEvent are published before the GIF is built, so observers
                    // can use the frames while createGif runs on a computation thread.
                    stickerModel.setStatus(3);
                    EventBus.getDefault().post(new GifEvent(stickerModel));
                    stickerProviderDelegate.updateSticker(BooMojiApplication.getAppContext(), stickerModel);

                    BoomojiTaskManager.getInstance().addAsyncTask(
                            Observable.just(arrayPath)
                                    .subscribeOn(Schedulers.computation())
                                    .subscribe(s -> {
                                        createGif(stickerModel);
                                    }, t -> {
                                    }));
                }
            }
        }
    }

    /**
     * 生成Gif
     */
    private String createGif(StickerModel stickerModel) {
        Logger.d("==boomoji== sticker   开始合成gif");
        String localSequencePath = stickerModel.getLocalSequencePath();
        // Without a recorded frame folder, or with a missing one, the sticker restarts at
        // download. A path that is a file, or an empty folder, returns null with no change.
        if (localSequencePath == null) {
            downloadSticker(stickerModel);
            return null;
        }
        File dir = new File(localSequencePath);
        if (!dir.exists()) {
            downloadSticker(stickerModel);
            return null;
        }
        if (dir.isDirectory()) {
            List<File> list = Arrays.asList(dir.listFiles());
            if (list.size() > 0) {
                // Same ordering as in asyncGif, so frames reach the encoder in numeric order.
                Collections.sort(list, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        if (o1.isDirectory() && o2.isFile())
                            return -1;
                        if (o1.isFile() && o2.isDirectory())
                            return 1;
                        Integer integer1 = string2Integer(o1.getName());
                        Integer integer2 = string2Integer(o2.getName());
                        return Integer.compare(integer1, integer2);
                    }
                });
                List<String> path = new ArrayList<>();
                for (File file : list) {
                    String absolutePath = file.getAbsolutePath();
                    path.add(absolutePath);
                }

                try {
                    // The folder name, the sorted frame paths, 100, 320, 320 and the friend id go
                    // to StickerHelper. The returned path is saved with status 4 before
                    // DoubleGifEvent is posted.
                    String gifPath = StickerHelper.createDoubleGif(dir.getName(), path, 100, 320, 320, friendBooids);
                    stickerModel.setLocalGifPath(gifPath);
                    stickerModel.setStatus(4);
                    stickerProviderDelegate.updateSticker(BooMojiApplication.getAppContext(), stickerModel);
                    Logger.d("==boomoji== sticker   gif合成完毕 " + gifPath);
                    EventBus.getDefault().post(new DoubleGifEvent(stickerModel));
                    // Frames are pruned only after the GIF is saved. An IOException leaves the
                    // status at 3 and the folder intact, so the next run retries createGif.
                    deletePic(localSequencePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Results are reported through the model and events, not through the return value.
        return null;
    }

    /**
     * 删除序列帧文件
     *
     * @param path 序列帧文件夹地址
     */
    public void deletePic(String path) {
        // Runs on an io thread and delivers to the main thread. The Disposable is not kept, so
        // callers cannot cancel it, and it reports only through the log. A null path or a missing
        // folder still completes normally.
        Observable.create((ObservableEmitter<String> e) -> {
            if (path != null) {
                File file = new File(path);
                if (file.exists() && file.isDirectory()) {
                    if (file.listFiles() != null) {
                        // 文件中的序列帧
                        for (File e2 : file.listFiles()) {
                            // Keeps "4.png" in any letter case and deletes every other entry. When
                            // frames are named from 0.png upward, this is the preview chosen in
                            // asyncGif.
                            if (!e2.getName().equalsIgnoreCase("4.png")) {
                                e2.delete();
                            }
                        }
                    }
                }
            }
            e.onNext("");
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<String>() {
            @Override
            public void onError(Throwable e) {
                LogUtil.e("------delete","erro");

            }

            @Override
            public void onComplete() {
                LogUtil.e("-------delete","complete");

            }

            @Override
            public void onNext(String s) {

            }
        });
    }

    /**
     * Keeps only the digits before the first dot, e.g. "frame_07.png" gives "07" and so 7. A name
     * with no dot makes substring throw, and one with no digits there makes parseInt throw
     * NumberFormatException, as does a digit run too long for int.
     */
    public int string2Integer(String str) {
        char[] charArray = str.substring(0, str.indexOf(".")).toCharArray();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < charArray.length; i++) {
            if (Character.isDigit(charArray[i])) {
                stringBuilder.append(charArray[i]);
            }
        }
        return Integer.parseInt(stringBuilder.toString());
    }

    /**
     * Decodes the GIF with GifDrawable, takes frame index 4 (the fifth frame) and writes it as
     * JPEG at quality 100 to picpath, creating parent folders first. Returns picpath on success
     * and null on any failure.
     */
    private String savePic(String gifpath, String picpath) {
        GifDrawable gifFromResource = null;
        try {
            gifFromResource = new GifDrawable(gifpath);
            Bitmap bitmap = gifFromResource.seekToFrameAndGet(4);
            try {

                File localfile = new File(picpath);
                if (!localfile.exists()) {
                    localfile.getParentFile().mkdirs();
                    localfile.createNewFile();
                }
                // The stream is closed in finally, so it is released even when compress or flush
                // throws.
                FileOutputStream outputStream = new FileOutputStream(localfile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                } finally {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write recycles the bitmap and drawable and returns null. A failure
                // while decoding is caught by the outer handler.
                bitmap.recycle();
                gifFromResource.recycle();
                return null;
            }
            bitmap.recycle();
            gifFromResource.recycle();
        } catch (Exception e) {
            LogUtil.e("BoomojiStickerTask Gif to pic error");
            return null;
        }
        return picpath;
    }

    @Override
    public Disposable doTask() {
        // Stickers are processed one after another on an io thread. A runtime error in one
        // sticker is logged and the remaining stickers are still processed.
        Disposable subscribe = Observable.fromIterable(list).observeOn(Schedulers.io()).map(stickerModel -> {
            try {
                startDownload(stickerModel);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            return stickerModel;
        }).subscribe(stickerModel -> {
        }, t -> {
        });

        return subscribe;
    }
}
