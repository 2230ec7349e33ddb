/*
 * Takes each profile sticker in the list through a staged pipeline: download, unzip, then frame
 * rendering by the unity class. Its progress is saved in the ObjectBox store after each stage. The
 * stored status (0 to 3) says where to resume, so startDownload looks up the stored row and jumps
 * to the matching stage, and each stage calls the next one itself on success. Frame rendering is
 * serialized on a shared static lock and waits up to ten seconds for the renderer's callback. When
 * frames exist, a ProfileEvent carrying the sticker is posted on the default EventBus.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto;

import com.telmetia.boomoji.Profile.ProfilePhoto.event.ProfileEvent;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel_;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.discover.sticker.tools.StickerHelper;
import com.telmetia.boomoji.manager.taskmanager.ITask;
import com.telmetia.boomoji.unity.unityclass;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfileStickerTask implements ITask {
    /**
     * Static lock shared by all task instances: it serializes createSequence and is also the
     * monitor the render callback notifies.
     */
    private static final Object OBJECT = new Object();
    private final List<ProfileModel> list;
    private static final Box<ProfileModel> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ProfileModel.class);
    /**
     * Root for downloaded archives and unzip output, while GifSAVEPATH is the root for rendered
     * frame folders; both are read from the file manager in the constructor.
     */
    private String PATH = ""; //sticker保存path
    private String GifSAVEPATH = "";

    public ProfileStickerTask(List<ProfileModel> list) {
        this.list = list;
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerBundlePath();
        GifSAVEPATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerPicPath();
    }

    /**
     * Milliseconds createSequence waits for the render callback before giving up on that sticker.
     */
    private static final long TIME_OUT = 10 * 1000;

    public void startDownload(ProfileModel sticker) {
        // The stored row is found by matching its profileId against the incoming sticker's
        // stickerId; with no stored row the sticker is skipped.
        ProfileModel cloudSticker = boomojiBox.query().equal(ProfileModel_.profileId, sticker.getStickerId()).build().findFirst();
        if (cloudSticker == null) {
            return;
        }
        // Status 0 starts at download, 1 at unzip, 2 at rendering, and 3 means frames were
        // generated; any other value does nothing.
        if (cloudSticker.getStatus() == 0) {
            downloadSticker(cloudSticker);    //从下载开始
        } else if (cloudSticker.getStatus() == 1) {
            unzipSticker(cloudSticker);    //从解压缩开始
        } else if (cloudSticker.getStatus() == 2) {
            createSequence(cloudSticker); //从生成序列帧开始
        } else if (cloudSticker.getStatus() == 3) {
            // For status 3 the incoming sticker, not the stored row, is checked: if its first
            // frame file is still on disk the event is posted straight away, otherwise the whole
            // pipeline reruns from download.
            String firstSequencePath = sticker.getFirstSequencePath();
            if (firstSequencePath == null) {
                downloadSticker(sticker);  //没有成功生成合成序列帧，从下载开始
            } else {
                File file = new File(firstSequencePath);
                if (file.exists()) {
                    EventBus.getDefault().post(new ProfileEvent(sticker));   //返回给先面显示
                } else {
                    downloadSticker(sticker);
                }
            }

        }

    }

    private String downloadSticker(ProfileModel sticker) {
        String localPath = null;
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        Logger.d("==boomoji== sticker  " + sticker.getDownloadUrl() + " 开始下载");
        // When the download gives no file, null is returned, the status stays as it was and no
        // later stage runs.
        localPath = downloadUtil.download(sticker.getDownloadUrl(), PATH + "/download/", sticker.getSize());
        if (localPath != null) {
            sticker.setStatus(1);
            sticker.setLocalPath(localPath);
            boomojiBox.put(sticker);
            Logger.d("==boomoji== sticker  下载完成 " + localPath);
            unzipSticker(sticker);
        }
        return localPath;
    }

    private String unzipSticker(ProfileModel sticker) {
        String localZipPath = null;
        String unzipPath = PATH + "unzip/";
        try {
            Logger.d("==boomoji== sticker  开始解压缩");
            // A missing path or a missing file falls back to a fresh download, which itself
            // continues into unzipping.
            if (sticker.getLocalPath() == null) {
                downloadSticker(sticker);
                return null;
            }
            File file = new File(sticker.getLocalPath());
            if (!file.exists()) {
                downloadSticker(sticker);
                return null;
            }
            // Status 2 and the zip path are saved even when unzipFile returns null; only a
            // non-null result goes on to rendering. An IOException is logged and null is returned.
            localZipPath = StickerHelper.unzipFile(sticker.getLocalPath(), unzipPath);
            sticker.setLocalZipPath(localZipPath);
            sticker.setStatus(2);
            boomojiBox.put(sticker);
            Logger.d("==boomoji== sticker   解压缩完成 " + localZipPath);
            if (localZipPath != null) {
                createSequence(sticker);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return localZipPath;
    }

    private String createSequence(ProfileModel sticker) {
        // Holding OBJECT keeps one render at a time; OBJECT.wait below releases it so the listener
        // can enter its own synchronized block to notify.
        synchronized (OBJECT) {
            String localZipPath = sticker.getLocalZipPath();  //先从目录拿
            unityclass Munityclass = unityclass.getMunityclass();
            // With no unity instance nothing is rendered and the method returns whatever sequence
            // path the sticker already has.
            if (Munityclass != null) {
                if (localZipPath == null) {
                    downloadSticker(sticker);
                    return null;
                }
                File file = new File(localZipPath);
                if (!file.exists()) {
                    downloadSticker(sticker);
                    return null;
                }
                // Paths come from the unzip folder name, e.g. a localZipPath of ".../unzip/cat"
                // gives a bundle path ".../unzip/cat/cat" and a save folder of GifSAVEPATH +
                // "cat".
                String name = file.getName();
                String saveFolder = GifSAVEPATH + name;
                String unZipPath = localZipPath + "/" + name;
                Munityclass.SetCurrentGifBundlePath(unZipPath);
                Munityclass.SetCurrentRenderGifSaveFolder(saveFolder);
                Munityclass.SetCurrentGifFrameHeight("300");
                Munityclass.SetCurrentGifFrameWidth("300");
                Munityclass.SetCurrentGifFrameRate("10");
                BooMojiApplication.isRunning = true;
                // One-element array so the anonymous listener can hand the output folder back to
                // this thread.
                final String[] arrayPath = new String[1];
                try {
                    Munityclass.addChangeListener(new unityclass.IunityclassChangedListener() {
                        @Override
                        public void unityReloadData(String path) {
                            Logger.d("==boomoji== sticker  unity序列帧生成完成 " + path);
                            arrayPath[0] = path;
                            synchronized (OBJECT) {
                                OBJECT.notify();
                            }

                        }

                        @Override
                        public void margeGifFromNativeReceived(String msg) {
                            Logger.d("==boomoji== sticker  margeGifFromNativeReceived " + msg);
                        }

                        @Override
                        public void margeGifFromNativeError(String msg) {
                            Logger.d("==boomoji== sticker  margeGifFromNativeError: " + msg);
                        }
                    });
                    Munityclass.setProfilePhotoBundle();
                    Logger.d("==boomoji== profilephoto   传递给unity序列帧 " + unZipPath + " name:" + saveFolder);
                    // Returns on notify or after TIME_OUT; on timeout arrayPath[0] is still null,
                    // nothing is saved and the stored status stays 2.
                    OBJECT.wait(TIME_OUT);
                    if (arrayPath.length > 0 && arrayPath[0] != null) {
                        File file1 = new File(arrayPath[0]);
                        if (file1.exists()) {
                            List<File> files = Arrays.asList(file1.listFiles());
                            // An empty folder saves nothing. With two or more frames the second
                            // listed file becomes the first-frame path, and with one frame the
                            // only file is used.
                            if (files.size() > 0) {
                                sticker.setLocalSequencePath(arrayPath[0]);
                                if (files.size() > 1) {
                                    sticker.setFirstSequencePath(files.get(1).getAbsolutePath());
                                } else if (files.size() > 0) {
                                    sticker.setFirstSequencePath(files.get(0).getAbsolutePath());
                                }
                                sticker.setStatus(3);
                                boomojiBox.put(sticker);
                                EventBus.getDefault().post(new ProfileEvent(sticker));
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            return sticker.getLocalSequencePath();
        }
    }

    @Override
    public Disposable doTask() {
        // Stickers are processed one after another on an io thread. An error in one sticker is
        // logged and the remaining items still run.
        return Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .map(sticker -> {
                    // Stickers without a download URL pass through untouched.
                    if (sticker.getDownloadUrl() != null) {
                        try {
                            startDownload(sticker);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                    return sticker;
                })
                .subscribe(sticker -> {

                }, throwable -> {
                });

    }
}
