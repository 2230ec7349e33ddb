/*
 * Takes each sticker in a list through a stored status pipeline and ends with a gif: download (0),
 * unzip (1), render frames (2), merge frames into a gif (3), done (4). Each step saves the new
 * status and paths through StickerProviderDelegate and then calls the next step, so a sticker
 * resumed from its stored status carries on from there. A missing file or path sends it back to
 * download. Rendering goes through the single unityclass instance under two static locks, and the
 * render thread waits on OBJECT, for at most five seconds, until a listener callback wakes it.
 * From Android N up the renderer writes a frame folder that StickerHelper later merges into a gif;
 * below N it writes the gif itself and one frame is saved as the cover.
 */
package com.telmetia.boomoji.discover.sticker.tools;

import android.graphics.Bitmap;
import android.os.Build;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.sticker.event.GifEvent;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.manager.taskmanager.ITask;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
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

/**
 * An ITask over a fixed list of stickers; mCount and mIsError are instance fields, so every
 * sticker this task processes shares the same retry state.
 */
public class BoomojiStickerTask implements ITask {
    /**
     * The list reference passed to the constructor is kept as it is and iterated by doTask.
     */
    private final List<StickerModel> list;
    /**
     * Bundle root: downloads go under PATH + "/download/" and unpacked archives under PATH +
     * "unzip/".
     */
    private String PATH = "";
    /**
     * On the high path this folder receives rendered frame folders, and on the low path it
     * receives cover images.
     */
    private String GifSAVEPATH = "";
    /**
     * Shared by every instance: the monitor that listener callbacks notify to wake the waiting
     * render thread.
     */
    private static final Object OBJECT = new Object();
    /**
     * Shared by every instance: it serializes use of the single unityclass renderer and stays held
     * while the render thread waits on OBJECT.
     */
    private static final Object RENDER_LOCK = new Object();
    /**
     * Render attempt counter: it goes from 1 to 2 on an error before the retry, and the retry
     * resets it to 1.
     */
    private int mCount = 1;//执行次数
    /**
     * Upper bound for each wait on OBJECT; a wait that ends by timeout looks the same to the code
     * as one ended by notify.
     */
    private static final long TIME_OUT = 5000;//5000个毫秒
    /**
     * Frame index used as the cover image, both from a frame folder and from a rendered gif, so a
     * rendered gif needs at least five frames; a shorter frame folder uses its last frame.
     */
    private static final int GIF_TO_PIC = 4;//取哪一帧做封面
    /**
     * Written by the renderer's error callback and read by the render thread to decide whether to
     * retry.
     */
    private boolean mIsError = false;

    /**
     * Static, so every task reads and writes sticker records through the same delegate.
     */
    private static final StickerProviderDelegate stickerProviderDelegate = new StickerProviderDelegate();

    /**
     * Both folders are resolved once here, from the application context.
     */
    public BoomojiStickerTask(List<StickerModel> stickerModels) {
        this.list=stickerModels;
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerBundlePath();
        GifSAVEPATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerPicPath();
    }

    /**
     * Set by doTask; createSequenceLow checks it so it stops before rendering once the task has
     * been disposed.
     */
    private Disposable disposable;

    private TaskFinishListener taskFinishListener;

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void addTaskFinishListener(TaskFinishListener taskFinishListener) {
        this.taskFinishListener = taskFinishListener;
    }

    /**
     * Returns at once while stickers are processed asynchronously; the empty onError drops any
     * stream error, and onFinish runs only when the whole list completes.
     */
    @Override
    public Disposable doTask() {
        // Stickers are processed one at a time on an io thread; an error in one sticker is logged
        // and the next sticker is processed.
        disposable = Observable.fromIterable(list)
                .subscribeOn( Schedulers.io())
                .map(new io.reactivex.functions.Function<StickerModel, StickerModel>() {
                    @Override
                    public StickerModel apply(StickerModel stickerModel) throws Exception {
                        // This time covers only the synchronous steps, render waits included; a
                        // gif merge handed to the computation scheduler finishes outside it.
                        long beginTime = System.currentTimeMillis();
                        // Stickers without a download URL pass through untouched.
                        if(stickerModel.getDownloadUrl()!=null){
                            try {
                                startDownload(stickerModel);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Logger.e("discover tab posititon 渲染 使用时间为 "+(System.currentTimeMillis()-beginTime));
                        return stickerModel;
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on the io thread after the last sticker's synchronous steps; gif
                        // merges started on other threads may still be running.
                        if (taskFinishListener != null) {
                            taskFinishListener.onFinish();
                        }
                    }

                })
                .subscribe(section->{
                },throwable -> {
                });
        return disposable;
    }

    /**
     * Only the stored record found by sticker id is used; the rest of the passed model is ignored.
     * When no record exists, nothing happens.
     */
    public void startDownload(StickerModel stickerModel) {

        Logger.d("discover tab posititon ==boomoji== setUserVisibleHint mType= 数据开始create");
        StickerModel sticker = stickerProviderDelegate.queryStickerById(BooMojiApplication.getAppContext(), stickerModel.getStickerId());

        if (sticker != null) {
            if (sticker.getStatus() == 0) {
                //下载贴纸
                downloadSticker(sticker);
            } else if (sticker.getStatus() == 1) {
                unzipSticker(sticker);
            } else if (sticker.getStatus() == 2) {
                createSequence(sticker);
            } else if (sticker.getStatus() == 3) {
                // The merge runs on the computation scheduler, so this call returns without
                // waiting for it; errors from it are dropped.
                Observable.just(new String[]{}).subscribeOn(Schedulers.computation()).subscribe(sections -> {
                    createGif(sticker);
                }, throwable -> {
                });
            } else if (sticker.getStatus() == 4) {
                // A finished sticker is only checked for its gif file; if the file is still there,
                // nothing is done.
                String localGifPath = sticker.getLocalGifPath();
                File file = new File(localGifPath);
                if (!file.exists()) {
                    //下载贴纸
                    downloadSticker(sticker);
                }
            }
        }
    }

    /**
     * Downloads into the download folder; on a non-null path it saves status 1 and goes on to
     * unzip, so one call can run the whole pipeline. On null, the status stays as it was.
     */
    private String downloadSticker(StickerModel stickerModel) {
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        Logger.d("==boomoji== sticker  " + stickerModel.getDownloadUrl() + " 开始下载");
        String downloadPath = downloadUtil.download(stickerModel.getDownloadUrl(), PATH + "/download/", stickerModel.getSize());

        if (downloadPath != null) {
            stickerModel.setStatus(1);
            stickerModel.setLocalPath(downloadPath);
            stickerProviderDelegate.updateSticker(BooMojiApplication.getAppContext() ,stickerModel);
            Logger.d("==boomoji== sticker  下载完成 " + downloadPath);
            unzipSticker(stickerModel);
        }
        return downloadPath;
    }

    private String unzipSticker(StickerModel stickerModel) {

        // Unpacked folders go under PATH + "unzip/".
        String targetPath = PATH + "unzip/";
        String unzipPath = null;
        try {
            Logger.d("==boomoji== sticker  开始解压缩");
            String localPath = stickerModel.getLocalPath();
            // downloadSticker continues into unzipSticker by itself when it succeeds, so this call
            // returns null instead of carrying on.
            if (localPath == null) {
                downloadSticker(stickerModel);
                return null;
            }
            File file = new File(localPath);
            if (!file.exists()) {
                downloadSticker(stickerModel);
                return null;
            }
            unzipPath = StickerHelper.unzipFile(stickerModel.getLocalPath(), targetPath);

            // Status 2 is saved before the null check, and createSequence runs only when unzipFile
            // returned a path.
            stickerModel.setLocalZipPath(unzipPath);
            stickerModel.setStatus(2);
            stickerProviderDelegate.updateSticker(BooMojiApplication.getAppContext(),stickerModel);
            Logger.d("==boomoji== sticker   解压缩完成 " + unzipPath);
            if (unzipPath != null) {
                createSequence(stickerModel);
            }
        } catch (IOException e) {
            // An IOException from unzipping is only logged; the record keeps its earlier status
            // and paths.
            e.printStackTrace();
        }
        return unzipPath;
    }

    private String createSequence(StickerModel stickerModel) {
        // Android N and later render a frame folder that is merged afterwards; older versions have
        // the renderer write the gif directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createSequenceHigh(stickerModel);
        }
        return createSequenceLow(stickerModel);
    }

    /**
     * RENDER_LOCK is taken before OBJECT, in the same order as createSequenceLow. OBJECT.wait
     * releases only OBJECT, so callbacks can take it to notify while RENDER_LOCK keeps other
     * renders out. If no unityclass instance exists, nothing is rendered and the stored sequence
     * path is returned.
     */
    private String createSequenceHigh(StickerModel stickerModel) {
        synchronized (RENDER_LOCK) {
        synchronized (OBJECT) {
            String localZipPath = stickerModel.getLocalZipPath();
            final unityclass argumentGirlClass = unityclass.getMunityclass();
            if (argumentGirlClass != null) {
                if (localZipPath == null) {
                    downloadSticker(stickerModel);
                    return null;
                }
                File file = new File(localZipPath);
                if (!file.exists()) {
                    downloadSticker(stickerModel);
                    return null;
                }
                // Example: localZipPath ".../unzip/foo" gives name "foo", the bundle path
                // ".../unzip/foo/foo" and the save folder GifSAVEPATH + "foo".
                String name = file.getName();
                final String savepath = GifSAVEPATH + name;
                String path = localZipPath + "/" + name;
                argumentGirlClass.SetCurrentGifBundlePath(path);
                argumentGirlClass.SetCurrentRenderGifSaveFolder(savepath);
                argumentGirlClass.SetCurrentGifFrameHeight("480");
                argumentGirlClass.SetCurrentGifFrameWidth("480");
                argumentGirlClass.SetCurrentGifFrameRate("10");
                // Starts the render with the settings set just above, so those setters have to
                // come first.
                argumentGirlClass.setbundlepath();

                // Cleared before each attempt so an error from an earlier attempt doesn't trigger
                // a retry.
                mIsError = false;
                Logger.d("==boomoji== sticker   传递给unity序列帧high " + path + " name:" + savepath);
                // A one-element array, so the anonymous listener can hand the frame folder back to
                // this thread after the wait.
                final String[] arrayPath = new String[1];
                try {
                    // A new listener is added on every attempt.
                    argumentGirlClass.addChangeListener(new unityclass.IunityclassChangedListener() {
                        @Override
                        public void unityReloadData(String targetPath) {
                            Logger.d("==boomoji== sticker  unity序列帧生成完成high " + targetPath);
                            // Completions for any other save path are ignored, and the wait then
                            // goes on until the timeout.
                            if (targetPath.equalsIgnoreCase(savepath)) {
                                arrayPath[0] = targetPath;
                                synchronized (OBJECT) {
                                    OBJECT.notify();
                                }
                            }
                        }

                        @Override
                        public void margeGifFromNativeReceived(String s) {
                            Logger.d("==boomoji== sticker  margeGifFromNativeReceived " + s);
                        }

                        @Override
                        public void margeGifFromNativeError(String s) {
                            // The flag is set before notify so the woken thread sees the error and
                            // can retry.
                            mIsError = true;
                            synchronized (OBJECT) {
                                OBJECT.notify();
                            }
                            Logger.d("==boomoji== sticker  margeGifFromNativeError: " + s);
                        }
                    });
                    long starttime = System.currentTimeMillis();
                    Logger.e("渲染 开始等待");
                    // Waits at most TIME_OUT. If the wait times out, arrayPath[0] stays null and
                    // asyncGif does nothing.
                    OBJECT.wait(TIME_OUT);
                    Logger.e("渲染 等待结束 等待时长 "+(System.currentTimeMillis()-starttime));

                    // Trace: the first attempt has mCount 1; an error sleeps, sets mCount to 2 and
                    // recurses (monitors are reentrant). In the retry mCount is 2, so it is reset
                    // to 1, the error is cleared, and the code goes on to asyncGif whatever the
                    // outcome. The result is at most one retry.
                    if(mCount<2) {
                        if (mIsError) {
                            // Sleeping does not release either monitor, so no other render can
                            // start during these two seconds.
                            Thread.sleep(2000);
                            mCount++;
                            createSequenceHigh(stickerModel);
                            return null;
                        }
                    }else{
                        mCount =1;
                        mIsError=false;
                    }
                    // Saves the frame folder, moves the sticker to status 3 and starts the merge.
                    asyncGif(arrayPath,stickerModel);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        }

        // Returns whatever sequence path asyncGif stored, or the earlier one if it stored nothing.
        return stickerModel.getLocalSequencePath();
    }

    /**
     * Same locking and retry scheme as createSequenceHigh, but the renderer writes a single 360 by
     * 360 gif, and the listener stores it before notifying.
     */
    private String createSequenceLow(StickerModel stickerModel) {
        synchronized (RENDER_LOCK) {
        synchronized (OBJECT) {
            String localZipPath = stickerModel.getLocalZipPath();
            final unityclass argumentGirlClass = unityclass.getMunityclass();
            if (argumentGirlClass != null) {
                if (localZipPath == null) {
                    downloadSticker(stickerModel);
                    return null;
                }
                File file = new File(localZipPath);
                if (!file.exists()) {
                    downloadSticker(stickerModel);
                    return null;
                }

                String name = file.getName();

                // Example: name "foo" gives getstickerGifPath() + "Boomoji_foo_" + current time +
                // ".gif"; the time part gives each render its own file name.
                final String savepath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerGifPath() + "Boomoji_" + name + "_" + TimeUtil.getCurrentTime() + ".gif";
                if (disposable != null && disposable.isDisposed()) {
                    Logger.e("该Task已经销毁 taskid=                                                     " + Thread.currentThread().getId());
                    return null;
                }
                String path = localZipPath + "/" + name;
                argumentGirlClass.SetCurrentGifBundlePath(path);
                argumentGirlClass.SetCurrentRenderGifSaveFolder(savepath);
                argumentGirlClass.SetCurrentGifFrameHeight("360");
                argumentGirlClass.SetCurrentGifFrameWidth("360");
                argumentGirlClass.SetCurrentGifFrameRate("10");
                mIsError = false;

                // Starts the render once every setting above has been applied.
                argumentGirlClass.setlowgifbundlepath();
                Logger.d("==boomoji== sticker   传递给unity序列帧low " + path + " name:" + savepath);
                final String[] arrayPath = new String[1];
                try {
                    argumentGirlClass.addChangeListener(new unityclass.IunityclassChangedListener() {
                        @Override
                        public void unityReloadData(String targetPath) {
                            Logger.d("==boomoji== sticker  unity序列帧生成完成low " + targetPath);
                            if (targetPath.equalsIgnoreCase(savepath)) {
                                // The cover is named after the sticker's resource name, inside
                                // GifSAVEPATH.
                                String pngPath = GifSAVEPATH + stickerModel.getResName() + ".png";
                                // Returns null if decoding or writing fails; the gif is then not
                                // saved to the record.
                                String pic = savePic(targetPath,pngPath);

                                if(pic!=null){
                                    asynclowGif(pic,targetPath,stickerModel);
                                }
                            }
                            // Notifies for any completion, matching or not, so the render thread
                            // always wakes on the first completion callback.
                            synchronized (OBJECT) {
                                OBJECT.notify();
                            }

                        }

                        @Override
                        public void margeGifFromNativeReceived(String s) {
                            Logger.d("==boomoji== sticker  margeGifFromNativeReceived " + s);
                        }

                        @Override
                        public void margeGifFromNativeError(String s) {
                            // No notify here, so after an error the wait ends only by timeout or
                            // by a completion callback.
                            mIsError = true;

                            Logger.d("==boomoji== sticker  margeGifFromNativeError: " + s);
                        }

                    });
                    // mIsError is checked before waiting, so only an error reported before the
                    // wait triggers a retry, and that retry renders again on the low path.
                    if(mCount<2) {
                        if (mIsError) {
                            mCount++;
                            createSequenceLow(stickerModel);
                            return null;
                        }
                        OBJECT.wait(TIME_OUT);
                    }else{
                        mCount =1;
                        mIsError=false;
                    }
                    asyncGif(arrayPath,stickerModel);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
        }
        return stickerModel.getLocalSequencePath();
    }

    /**
     * Runs on the renderer's callback thread. The gif must exist; the sequence path is cleared
     * because this path makes no frame folder.
     */
    private void asynclowGif(String gifFrame, String gifPath, StickerModel stickerModel) {
        if (gifPath.length() > 0 && new File(gifPath).exists()) {
            stickerModel.setLocalSequencePath(null);

            stickerModel.setFirstSequencePath(gifFrame);
            stickerModel.setLocalGifPath(gifPath);
            stickerModel.setStatus(4);

            stickerProviderDelegate.updateSticker(BooMojiApplication.getAppContext(),stickerModel);
            EventBus.getDefault().post(new GifEvent(stickerModel));
            // The counter goes up only while it is below 11: 10 becomes 11, and 11 stays 11.
            int gifcount = BooMojiApplication.getLocalData().getInt("gifcount");
            if (gifcount < 11) {
                BooMojiApplication.getLocalData().setInt("gifcount", ++gifcount);
            }
        }

    }

    /**
     * str[0] is the rendered frame folder. Entries are sorted with directories first, then by the
     * number in each name, so "3.png" comes before "12.png", unlike a text sort.
     */
    private void asyncGif(String[] str,StickerModel stickerModel) {
        if (str.length > 0 && str[0] != null) {
            File file = new File(str[0]);
            if (file.exists() && file.isDirectory() && file.length() > 0) {
                List<File> files = Arrays.asList(file.listFiles());
                if (files.size() > 0) {
                    Collections.sort(files, (f1, f2) -> {
                        if (f1.isDirectory() && f2.isFile()) {
                            return -1;
                        }
                        if (f1.isFile() && f2.isDirectory()) {
                            return 1;
                        }
                        Integer f1int = string2Integer(f1.getName());
                        Integer f2int = string2Integer(f2.getName());
                        return Integer.compare(f1int, f2int);
                    });
                    String futureStudioTargetFolder = str[0];
                    stickerModel.setLocalSequencePath(futureStudioTargetFolder);
                    // Uses the last entry when fewer than five entries exist.
                    stickerModel.setFirstSequencePath(files.get(Math.min(GIF_TO_PIC, files.size() - 1)).getAbsolutePath());
                    stickerModel.setStatus(3);
                    // The event is posted before the record is saved, so a listener that reads the
                    // store right away may still see the earlier status.
                    EventBus.getDefault().post(new GifEvent(stickerModel));
                    stickerProviderDelegate.updateSticker(BooMojiApplication.getAppContext(),stickerModel);
                   // The merge is handed to the computation scheduler, which frees this thread and
                   // lets it release the render locks.
                   Observable.just(str).subscribeOn(Schedulers.computation()).subscribe(sections -> {
                        createGif(stickerModel);
                    }, throwable -> {
                    });
                }
            }
        }
    }

    /**
     * Always returns null; the result reaches others through the saved record and a GifEvent.
     */
    private String createGif(StickerModel stickerModel) {
        Logger.d("==boomoji== sticker   开始合成gif");
        String sequencePath = stickerModel.getLocalSequencePath();
        // A missing frame folder sends the sticker back to download, which runs the whole pipeline
        // again.
        if (sequencePath == null) {
            downloadSticker(stickerModel);
            return null;
        }
        File file = new File(sequencePath);
        if (!file.exists()) {
            downloadSticker(stickerModel);
            return null;
        }
        if (file.isDirectory()) {
            List<File> files = Arrays.asList(file.listFiles());
            if (files.size() > 0) {

                // Same ordering as asyncGif, so frames go into the gif in numeric order.
                Collections.sort(files, (f1, f2) -> {
                    if (f1.isDirectory() && f2.isFile()) {
                        return -1;
                    }
                    if (f1.isFile() && f2.isDirectory()) {
                        return 1;
                    }
                    Integer f1int = string2Integer(f1.getName());
                    Integer f2int = string2Integer(f2.getName());
                    return Integer.compare(f1int, f2int);
                });


                List<String> pics = new ArrayList<>();
                for(File pic : files){
                    pics.add(pic.getAbsolutePath());
                }
                String gifPath = null;
                try {
                    gifPath = StickerHelper.createGif(file.getName(), pics,100, 320, 320);
                    stickerModel.setLocalGifPath(gifPath);
                    // Status 4 is saved only after createGif returns; on an IOException the
                    // sticker stays at status 3 and is merged again the next time it is processed.
                    stickerModel.setStatus(4);
                    stickerProviderDelegate.updateSticker(BooMojiApplication.getAppContext(),stickerModel);
                    Logger.d("==boomoji== sticker   gif合成完毕 " + gifPath);

                    EventBus.getDefault().post(new GifEvent(stickerModel));
                    // Frame cleanup runs asynchronously after the event is posted.
                    deletePic(sequencePath);
                    int gifcount = BooMojiApplication.getLocalData().getInt("gifcount");
                    if (gifcount < 11) {
                        BooMojiApplication.getLocalData().setInt("gifcount", ++gifcount);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Runs on the io scheduler and returns at once. A null or missing folder just completes. Every
     * entry except one named "4.png" (any letter case) is deleted.
     */
    public void deletePic(String sequencePath){
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if(sequencePath !=null){
                File file = new File(sequencePath);
                if(file.exists() && file.isDirectory() && file.listFiles()!=null){
                    for(File f : file.listFiles()){
                        if(!f.getName().equalsIgnoreCase("4.png")){
                            f.delete();
                        }
                    }
                }
            }

            emitter.onNext("");
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).subscribe(new DisposableObserver<String>() {
            @Override
            public void onNext(@NonNull String s) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.e("------delete","erro");
            }

            @Override
            public void onComplete() {
                LogUtil.e("-------delete","complete");
            }
        });
    }
    /**
     * Keeps the digits before the first dot: "frame_07.png" becomes "frame_07", then "07", then 7.
     * A name without a dot makes substring throw, and one without digits makes parseInt throw;
     * either exception leaves the sort.
     */
    public int string2Integer(String path) {
        String substring = path.substring(0, path.indexOf("."));
        char[] chars = substring.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            if (Character.isDigit(chars[i])) {
                sb.append(chars[i]);
            }
        }
        return Integer.parseInt(sb.toString());
    }

    /**
     * Saves frame GIF_TO_PIC of the gif at path as an image at newPic and returns newPic, or null
     * on failure.
     */
    private String savePic(String path,String newPic) {


        //存储到本地
        try {
            //获取一帧的图片
            GifDrawable gifFromFile = new GifDrawable(path);
            Bitmap bitmap = gifFromFile.seekToFrameAndGet(GIF_TO_PIC);
            try {
                File file = new File(newPic);
                if (!file.exists()) {
                    // Parent folders are created first so the new file can be made.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }

                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // Encodes with Bitmap.CompressFormat.JPEG at quality 100, whatever the
                    // extension of newPic.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // On a write failure the bitmap and drawable are recycled before returning.
                bitmap.recycle();
                gifFromFile.recycle();
                return null;
            }
            bitmap.recycle();
            gifFromFile.recycle();
            return newPic;
        } catch (Exception e) {
            // Decode failures, such as a gif with fewer than GIF_TO_PIC + 1 frames, are logged and
            // give null.
            LogUtil.e("BoomojiStickerTask Gif to pic error");
        }
        return null;

    }

    /**
     * Called once, by doTask, after every sticker in the list has gone through its synchronous
     * steps.
     */
    public interface TaskFinishListener {
        void onFinish();
    }
}
