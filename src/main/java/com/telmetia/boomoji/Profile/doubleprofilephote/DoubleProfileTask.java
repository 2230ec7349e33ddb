package com.telmetia.boomoji.Profile.doubleprofilephote;

import com.telmetia.boomoji.Profile.ProfilePhoto.event.ProfileEvent;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel_;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.discover.sticker.tools.StickerHelper;
import com.telmetia.boomoji.manager.taskmanager.ITask;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DoubleProfileTask implements ITask {

    /**
     * Static monitor shared by all tasks: it serializes createSequence and carries the notify from
     * the render callback to the waiting thread.
     */
    private static final Object OBJECT = new Object();
    /**
     * Output root for rendered frames: the bundle path, then the registered id, then the friend
     * id, then a fixed folder name.
     */
    private String GifSAVEPATH = "";
    /**
     * Milliseconds, so a render is awaited for up to ten seconds.
     */
    private static final long TIME_OUT = 10000;
    /**
     * Initialized when the class loads, so the application and its box store must exist before the
     * first task is created.
     */
    private static final Box<ProfileModel> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ProfileModel.class);
    /**
     * Sticker bundle root under which downloads and unzipped bundles are placed.
     */
    private String PATH = "";
    private final List<ProfileModel> list;
    private String friendsBooid;

    public DoubleProfileTask(String friendsBooId, List<ProfileModel> list) {
        this.list= list;
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerBundlePath();
        GifSAVEPATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getboomojiBundlePath() + PreferenceManager.getInstance().getRegisterBooId() + "/" + friendsBooId + "/doubleProfilePhote/";
        this.friendsBooid= friendsBooId;
    }

    /**
     * Looks up the stored model whose profileId equals the incoming model's stickerId and resumes
     * the pipeline from its saved status. If nothing is stored under that id, or the status is
     * outside 0 to 3, nothing happens. For status 3, the incoming model's first frame path is
     * checked: if the file exists a ProfileEvent is posted, otherwise the incoming model is
     * downloaded again.
     */
    public void startDownload(ProfileModel model) {

        ProfileModel current_profile = boomojiBox.query().
                equal(ProfileModel_.profileId, model.getStickerId()).build().findFirst();
        if (current_profile != null) {
            if (current_profile.getStatus() == 0) {
                downloadSticker(current_profile);
            } else if (current_profile.getStatus() == 1) {
                unzipSticker(current_profile);
            } else if (current_profile.getStatus() == 2) {
                createSequence(current_profile);
            } else if (current_profile.getStatus() == 3) {
                String imageSequencePath = model.getFirstSequencePath();

                if (new File(imageSequencePath).exists()) {
                    EventBus.getDefault().post(new ProfileEvent(model));
                } else {
                    downloadSticker(model);
                }
            }
        }
    }

    /**
     * Downloads into the download folder using the model's expected size. A null path leaves the
     * status unchanged and stops the chain. On success it saves status 1 and the local path, then
     * moves straight on to unzipping. The returned path does not reflect whether the later steps
     * succeed.
     */
    private String downloadSticker(ProfileModel current_profile) {
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        Logger.d("==boomoji== sticker " + " " + current_profile.getDownloadUrl() + " 开始下载");
        String localPath = downloadUtil.download(current_profile.getDownloadUrl(), PATH + "/download/",
                current_profile.getSize());
        if (localPath != null) {
            current_profile.setStatus(1);
            current_profile.setLocalPath(localPath);
            boomojiBox.put(current_profile);
            Logger.d("==boomoji== sticker " + " 下载完成 " + localPath);
            unzipSticker(current_profile);
        }
        return localPath;
    }

    /**
     * Restarts from download when the archive path is null or the file is gone; download then
     * calls back into this method. Status 2 is put into the box before the unzip result is
     * checked, and only a non-null unzip path goes on to rendering. An IOException is printed and
     * the method returns null.
     */
    private String unzipSticker(ProfileModel current_profile) {
        String localZipPath = null;
        String unzipPath = PATH + "unzip/";
        try {
            Logger.d("==boomoji== sticker " + " 开始解压缩");

            String localPath = current_profile.getLocalPath();

            if (localPath == null) {
                downloadSticker(current_profile);
            } else if (!new File(localPath).exists()) {
                downloadSticker(current_profile);
            } else {
                localZipPath = StickerHelper.unzipFile(current_profile.getLocalPath(), unzipPath);
                current_profile.setLocalZipPath(localZipPath);
                current_profile.setStatus(2);
                boomojiBox.put(current_profile);
                Logger.d("==boomoji== sticker " + "  解压缩完成 " + localZipPath);
                if (localZipPath != null) {
                    createSequence(current_profile);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return localZipPath;
    }

    /**
     * The whole body holds OBJECT. The wait call below releases it, which lets the render callback
     * enter its own synchronized block and notify. If the unity class instance is null, nothing is
     * rendered and the stored sequence path is returned.
     */
    private String createSequence(ProfileModel current_profile)  {
        synchronized (OBJECT) {
            String localZipPath = current_profile.getLocalZipPath();
            final unityclass munityclass = unityclass.getMunityclass();
            if (munityclass != null) {
                if (localZipPath == null) {
                    downloadSticker(current_profile);
                    return null;
                }
                File localZipFile = new File(localZipPath);
                if (!localZipFile.exists()) {
                    downloadSticker(current_profile);
                    return null;
                }
                String name = localZipFile.getName();
                // The output folder is named after the unzipped bundle, e.g. a bundle at
                // ".../unzip/abc" renders into GifSAVEPATH + "abc".
                String name2 = GifSAVEPATH + name;

                final String[] arrayPath = new String[1];
                // An existing output folder is reused without rendering, and its files are taken
                // in listFiles order, unsorted.
                if (new File(name2).exists()) {

                    //文件已经存在，直接传递
                    LogUtil.e("=====double stickers: 文件存在");
                    List<File> fileList = Arrays.asList(new File(name2).listFiles());
                    if (fileList.size() > 1) {
                        current_profile.setFirstSequencePath(fileList.get(1).getAbsolutePath());
                    } else if (fileList.size() > 0) {
                        current_profile.setFirstSequencePath(fileList.get(0).getAbsolutePath());
                    }
                    current_profile.setStatus(3);
                    EventBus.getDefault().post(new DoubleProfileEvent(current_profile));

                } else {
                    LogUtil.e("=====double stickers: 文件不存在");
                    // The renderer is configured with the bundle, the output folder, 1024 by 1024
                    // frames and 10 frames per second, all passed as strings.
                    munityclass.SetCurrentGifBundlePath(localZipPath);
                    munityclass.SetCurrentRenderGifSaveFolder(name2);
                    munityclass.SetCurrentGifFrameHeight("1024");
                    munityclass.SetCurrentGifFrameWidth("1024");
                    munityclass.SetCurrentGifFrameRate("10");
                    // The value stored under "friendjson" is passed to setdoublebundlepath, which
                    // is the call made after this configuration.
                    String booid = BooMojiApplication.getLocalData().getString("friendjson");
                    LogUtil.e("=====double stickers:" + booid);
                    BooMojiApplication.isRunning = true;
                    Logger.d("==boomoji== sticker " + " 传递给unity序列帧 " + localZipPath + "" + " name:" + name2);
                    try {
                        // Registered before setdoublebundlepath is called. The callback writes
                        // into a one-slot final array because the anonymous class cannot assign a
                        // local variable, then notifies under OBJECT.
                        munityclass.addChangeListener(new unityclass.IunityclassChangedListener() {
                            @Override
                            public void unityReloadData(final String pngpathlist) {
                                Logger.d("==boomoji== sticker " + " unity序列帧生成完成 " + pngpathlist);
                                arrayPath[0] = pngpathlist;

                                synchronized (OBJECT) {
                                    OBJECT.notify();
                                }
                            }
                            @Override
                            public void margeGifFromNativeReceived(String data) {
                                Logger.d("==boomoji== sticker " + " margeGifFromNativeReceived " + data);
                            }
                            @Override
                            public void margeGifFromNativeError(final String errmsg) {
                                Logger.d("==boomoji== sticker " + " margeGifFromNativeError: " + errmsg);
                            }

                        });
                        munityclass.setdoublebundlepath(booid);
                        // Returns on notify or after TIME_OUT. If the ten seconds pass with no
                        // callback, arrayPath[0] stays null and the model is left unchanged.
                        OBJECT.wait(TIME_OUT);
                        if (arrayPath.length > 0 && arrayPath[0] != null) {
                            File frameDir = new File(arrayPath[0]);
                            if (frameDir.exists()) {
                                if (frameDir.isDirectory()) {
                                    if (frameDir.length() > 0) {
                                        List<File> fileList = Arrays.asList(frameDir.listFiles());
                                        if (fileList.size() > 0) {
                                            //文件排序
                                            Collections.sort(fileList, new Comparator<File>() {
                                                @Override
                                                public int compare(File o1, File o2) {
                                                    // 目录在前，文件按文件名中的数字升序
                                                    if (o1.isDirectory() && o2.isFile())
                                                        return -1;
                                                    if (o1.isFile() && o2.isDirectory())
                                                        return 1;
                                                    Integer lhsNum = string2Integer(o1.getName());
                                                    Integer rhsNum = string2Integer(o2.getName());
                                                    return Integer.compare(lhsNum, rhsNum);
                                                }
                                            });

                                            current_profile.setLocalSequencePath(arrayPath[0]);
                                            // After sorting, the entry at index 1 is used whenever
                                            // there are at least two, so for frames 0, 1 and 2 the
                                            // path of frame 1 becomes the first sequence path.
                                            if (fileList.size() > 1) {
                                                current_profile.setFirstSequencePath(fileList.get(1).getAbsolutePath());
                                            } else if (fileList.size() > 0) {
                                                current_profile.setFirstSequencePath(fileList.get(0).getAbsolutePath());
                                            }
                                            current_profile.setStatus(3);
                                            EventBus.getDefault().post(new DoubleProfileEvent(current_profile));
                                        }
                                    }
                                }
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The local sequence path is set only by a completed render here; the reuse branch
            // leaves the previously stored value.
            return current_profile.getLocalSequencePath();
        }
    }

    /**
     * 提取文件名中的数字，用于排序
     * @param string
     * @return
     */
    public int string2Integer(String string) {
        //去除文件后缀”.“后面内容
        int endInd = string.indexOf(".");
        // Everything from the first dot onward is dropped, e.g. "img_007.png" becomes "img_007".
        String endStr = string.substring(0, endInd);
        //过滤文件名中的非数字字符，排序用
        char[] chars = endStr.toCharArray();
        StringBuilder buffer = new StringBuilder();

        for (int i = 0; i < chars.length; i++) {
            if (Character.isDigit(chars[i])) {
                buffer.append(chars[i]);
            }
        }

        // The kept digits are parsed, so "007" gives 7.
        return Integer.parseInt(buffer.toString());
    }


    @Override
    public Disposable doTask() {

        // Each model is emitted on the io scheduler and processed one after another inside map, so
        // a ten second render wait delays the items behind it. The empty error handler means a
        // failure ends the remaining items without notice. The returned Disposable lets the caller
        // cancel the remaining items.
        return Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .map(profileModel -> {
                    startDownload(profileModel);
                    return profileModel;
                })
                .subscribe(profileModel -> {

                }, throwable -> {

                });

    }
}
