/*
 * Has the Unity bridge object returned by unityclass.getMunityclass() render a sticker bundle into
 * a video in one of four modes, downloading and unzipping the sticker first when its local copy is
 * missing. Each make method stops both recorders, finds the bundle path, and passes the bundle
 * path and save folder to unityclass. It then calls the mode's setter and registers a listener
 * that forwards completion or errors to the single static IvideoMakeDoneListener. That listener is
 * replaced by every addChangeListener call, so only the latest caller is notified. Downloading and
 * unzipping run synchronously on the calling thread and save the sticker's status through
 * StickerProviderDelegate: 1 after download, 2 after unzip.
 */
package com.telmetia.boomoji.discover.sticker.tools;

import android.util.Log;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;

public class GifVideoMakeHelper {
    private static final String TAG = "FcmToken";
    /**
     * Built eagerly when the class loads; the constructor reads paths through the application
     * context, so that context must already be available.
     */
    public  static GifVideoMakeHelper instance = new GifVideoMakeHelper();
    /**
     * A single static slot shared by every listener that the make methods register.
     */
    private static IvideoMakeDoneListener ivideoMakeDoneListener = null;

    /**
     * Returns the instance built at class load, the same object held in the public field.
     */
    public static synchronized GifVideoMakeHelper getInstance() {
        return instance;

    }

    /**
     * Sticker bundle root: downloads go to PATH + "/download/" and unzipped output goes to PATH +
     * "unzip/".
     */
    private String PATH = "";
    /**
     * Handed to Unity as the render save folder in every make method.
     */
    private String GifVideoSAVEPATH = "";

    private GifVideoMakeHelper() {
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerBundlePath();
        GifVideoSAVEPATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerVideoPath();
    }

    /**
     * Saves each status change of a sticker during download and unzip.
     */
    private static final StickerProviderDelegate stickerProviderDelegate = new StickerProviderDelegate();

    /**
     * Single-avatar mode, which ends by calling setvideobundlepath. Nothing happens when no
     * unityclass instance exists.
     */
    public void makeVideo(StickerModel model) {
        String gifBundlePath = model.getLocalZipPath();
        LogUtil.e("share gifBundlePath:" + gifBundlePath);
        unityclass munityclass = unityclass.getMunityclass();

        if (munityclass != null) {
            // Both recorders are stopped before new paths are set, so a recording from either mode
            // is halted first.
            stopVideoRecorder();
            stopDoubleVideoRecorder();
            // The download runs synchronously on the calling thread, and gifBundlePath is read
            // again afterwards; if it is still null, nothing is recorded.
            if(gifBundlePath == null) {
                downloadSticker(model);
                gifBundlePath = model.getLocalZipPath();
                if (gifBundlePath == null) {
                    return;
                }
            }
            // When the path is set but the directory is gone, the sticker is downloaded again, but
            // gifBundlePath is not re-read, so the earlier path is still used.
            File file = new File(gifBundlePath);
            if(!file.exists()){
                downloadSticker(model);
            }

            // The bundle file is expected inside the directory under the directory's own name.
            // Example: ".../unzip/hello" becomes ".../unzip/hello/hello".
            gifBundlePath = gifBundlePath+"/"+file.getName();
            munityclass.SetCurrentGifBundlePath(gifBundlePath);
            String name = GifVideoSAVEPATH;
            munityclass.SetCurrentRenderGifSaveFolder(name);

            munityclass.setvideobundlepath();
            Logger.d("==boomoji== videosticker   传递给unity序列帧 " + gifBundlePath + "--name:" + name + "--threadName:" + Thread.currentThread().getName());

            // Each call registers another anonymous listener with unityclass.
            munityclass.addChangeListener(new unityclass.IunityclassChangedListener() {
                @Override
                public void unityReloadData(String path) {
                    Logger.d("==boomoji== videosticker  unity序列帧生成完成 " + path);
                    // With no listener set, the finished path is only logged and then dropped.
                    if (ivideoMakeDoneListener != null) {
                        Log.e("path", "unitytest path111:" + path+"threadName:" + Thread.currentThread().getName());
                        ivideoMakeDoneListener.unityGifVideoRecorderDone(path);
                    }
                }

                @Override
                public void margeGifFromNativeReceived(String base64) {
                    Logger.d("==boomoji== videosticker  margeGifFromNativeReceived " + base64);

                }

                @Override
                public void margeGifFromNativeError(String error) {
                    Logger.d("==boomoji== videosticker  margeGifFromNativeError: " + error);
                    if (ivideoMakeDoneListener != null) {
                        ivideoMakeDoneListener.unityGifVideoRecorderErro(error);
                    }
                }
            });
        }
    }

    /**
     * Follows the same steps as makeVideo, but selects the 16 mode through setvideo16bundlepath.
     */
    public void make16Video(StickerModel model) {
        String gifBundlePath = model.getLocalZipPath();
        unityclass munityclass = unityclass.getMunityclass();

        if (munityclass != null) {
            stopVideoRecorder();
            stopDoubleVideoRecorder();
            if(gifBundlePath == null) {
                downloadSticker(model);
                gifBundlePath = model.getLocalZipPath();
                if (gifBundlePath == null) {
                    return;
                }
            }
            File file = new File(gifBundlePath);
            if(!file.exists()){
                downloadSticker(model);
            }
            gifBundlePath = gifBundlePath+"/"+file.getName();
            munityclass.SetCurrentGifBundlePath(gifBundlePath);
            String name = GifVideoSAVEPATH;
            munityclass.SetCurrentRenderGifSaveFolder(name);

            munityclass.setvideo16bundlepath();
            Logger.d("==boomoji== videosticker   传递给unity序列帧 " + gifBundlePath + " name:" + name + "threadName:" + Thread.currentThread().getName());

            munityclass.addChangeListener(new unityclass.IunityclassChangedListener() {
                @Override
                public void unityReloadData(String path) {
                    Logger.d("==boomoji== videosticker  unity序列帧生成完成 " + path + "threadName:" + Thread.currentThread().getName());
                    if (ivideoMakeDoneListener != null) {
                        Log.e("path", "unitytest path111:" + path);
                        ivideoMakeDoneListener.unityGifVideoRecorderDone(path);
                    }
                }

                @Override
                public void margeGifFromNativeReceived(String base64) {
                    Logger.d("==boomoji== videosticker  margeGifFromNativeReceived " + base64);

                }

                @Override
                public void margeGifFromNativeError(String error) {
                    Logger.d("==boomoji== videosticker  margeGifFromNativeError: " + error);
                    if (ivideoMakeDoneListener != null) {
                        ivideoMakeDoneListener.unityGifVideoRecorderErro(error);
                    }
                }
            });
        }
    }

    /**
     * Double mode: the unzipped directory itself is the bundle path, with no file name appended,
     * and friend data from local storage is passed to Unity.
     */
    public void makeDoubleVideo(StickerModel model) {
        unityclass munityclass = unityclass.getMunityclass();

        if (munityclass != null) {
            stopVideoRecorder();
            stopDoubleVideoRecorder();
            // There is no return after a failed download, so a path that is still null makes new
            // File(null) throw NullPointerException to the caller.
            if(model.getLocalZipPath() == null) {
                downloadSticker(model);
            }
            File file = new File(model.getLocalZipPath());
            if(!file.exists()){
                downloadSticker(model);
            }
            munityclass.SetCurrentGifBundlePath(model.getLocalZipPath());

            String name = GifVideoSAVEPATH;
            munityclass.SetCurrentRenderGifSaveFolder(name);
            // The friend data is the string stored under the local key "friendjson".
            munityclass.setdoublevideobundlepath(BooMojiApplication.getLocalData().getString("friendjson"));

            Logger.d("==boomoji== videosticker   传递给unity序列帧 " + model.getLocalZipPath() + " name:" + name);

            munityclass.addChangeListener(new unityclass.IunityclassChangedListener() {
                @Override
                public void unityReloadData(String path) {
                    Logger.d("==boomoji== videosticker  unity序列帧生成完成 " + path);
                    if (ivideoMakeDoneListener != null) {
                        Log.e("path", "unitytest path111:" + path);
                        ivideoMakeDoneListener.unityGifVideoRecorderDone(path);
                    }
                }

                @Override
                public void margeGifFromNativeReceived(String base64) {
                    Logger.d("==boomoji== videosticker  margeGifFromNativeReceived " + base64);

                }

                @Override
                public void margeGifFromNativeError(String error) {
                    Logger.d("==boomoji== videosticker  margeGifFromNativeError: " + error);
                    if (ivideoMakeDoneListener != null) {
                        ivideoMakeDoneListener.unityGifVideoRecorderErro(error);
                    }
                }
            });
        }
    }
    /**
     * Follows the same steps as makeDoubleVideo, but uses the double 16 setter, and it withholds
     * completion while the virtual-film activity is in front.
     */
    public void makeDouble16Video(StickerModel model) {
        unityclass munityclass = unityclass.getMunityclass();

        if (munityclass != null) {
            stopVideoRecorder();
            stopDoubleVideoRecorder();
            if(model.getLocalZipPath() == null) {
                downloadSticker(model);
            }
            File file = new File(model.getLocalZipPath());
            if(!file.exists()){
                downloadSticker(model);
            }
            munityclass.SetCurrentGifBundlePath(model.getLocalZipPath());

            String name = GifVideoSAVEPATH;
            munityclass.SetCurrentRenderGifSaveFolder(name);
            munityclass.setdoublevideo16bundlepath(BooMojiApplication.getLocalData().getString("friendjson"));

            Logger.d("==boomoji== videosticker   传递给unity序列帧 " + model.getLocalZipPath() + " name:" + name);

            munityclass.addChangeListener(new unityclass.IunityclassChangedListener() {
                @Override
                public void unityReloadData(String path) {
                    // Completion is forwarded only when the top activity's class name differs from
                    // this one, compared case-insensitively; otherwise the path is dropped.
                    if(!DevUtil.getTopActivity(BooMojiApplication.getAppContext()).equalsIgnoreCase("com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity")) {
                        Logger.d("==boomoji== videosticker  unity序列帧生成完成 " + path);
                        if (ivideoMakeDoneListener != null) {
                            Log.e("path", "unitytest path111:" + path);
                            ivideoMakeDoneListener.unityGifVideoRecorderDone(path);
                        }
                    }
                }

                @Override
                public void margeGifFromNativeReceived(String base64) {
                    Logger.d("==boomoji== videosticker  margeGifFromNativeReceived " + base64);
                    // Even with a listener set, the base64 data is only logged.
                    if (ivideoMakeDoneListener != null) {
                        Log.e("path", "unitytest path111:" + base64);
                    }
                }

                @Override
                public void margeGifFromNativeError(String error) {
                    Logger.d("==boomoji== videosticker  margeGifFromNativeError: " + error);
                    if (ivideoMakeDoneListener != null) {
                        Log.e("path", "unitytest path111:" + error);
                        ivideoMakeDoneListener.unityGifVideoRecorderErro(error);
                    }
                }
            });
        }
    }
    /**
     * Does nothing when no unityclass instance exists; the same holds for stopDoubleVideoRecorder.
     */
    public void stopVideoRecorder() {
        unityclass munityclass = unityclass.getMunityclass();
        if (munityclass != null) {
            munityclass.stopvideorecorder();
        }
    }

    public void stopDoubleVideoRecorder() {
        unityclass munityclass = unityclass.getMunityclass();
        if (munityclass != null) {
            munityclass.stopdoublevideorecorder();
        }
    }

    /**
     * Done receives the output path from Unity's completion callback, and Erro receives the error
     * text from the native merge error callback.
     */
    public interface IvideoMakeDoneListener {
       public void unityGifVideoRecorderDone(String videopath);

        public void unityGifVideoRecorderErro(String error);
    }

    /**
     * Overwrites the static listener, so passing null stops all forwarding.
     */
    public void addChangeListener(IvideoMakeDoneListener ivideoMakeDoneListeners) {
        ivideoMakeDoneListener = ivideoMakeDoneListeners;
    }

    //下载贴纸。
    private String downloadSticker(StickerModel sticker) {
        // Downloads to PATH + "/download/" using the sticker's expected size. On success it marks
        // status 1, saves and persists the zip path, then unzips, all on the calling thread.
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        Logger.d("==boomoji== sticker  " + sticker.getDownloadUrl() + " 开始下载");
        String zipFilePath = downloadUtil.download(sticker.getDownloadUrl(), PATH + "/download/", sticker.getSize());
        // A null result from the download leaves the sticker unchanged and skips unzipping.
        if (zipFilePath != null) {
            // 1: downloaded, not yet unzipped
            sticker.setStatus(1);
            sticker.setLocalPath(zipFilePath);
            stickerProviderDelegate.updateSticker(BooMojiApplication.getAppContext(), sticker);
            Logger.d("==boomoji== sticker  下载完成 " + zipFilePath);
            unzipSticker(sticker);
        }
        return zipFilePath;
    }
    //贴纸下载完成需要解压缩。
    private String unzipSticker(StickerModel sticker) {
        String UNZIPPATH = PATH + "unzip/";
        String outputDirPath = null;
        try {


            Logger.d("==boomoji== sticker  开始解压缩");
            String localPath = sticker.getLocalPath();
            // downloadSticker and unzipSticker call each other. Example: with the zip file gone, a
            // new download sets a fresh local path and unzips it, setting LocalZipPath, while this
            // outer call still returns null.
            if(localPath == null){
                downloadSticker(sticker);
                return null;
            }
            File file = new File(localPath);
            if(!file.exists()){
                downloadSticker(sticker);
                return null;
            }
            // The output directory becomes LocalZipPath, which the make methods read once this
            // call returns.
            outputDirPath = StickerHelper.unzipFile(sticker.getLocalPath(), UNZIPPATH);
            sticker.setLocalZipPath(outputDirPath);
            // 2: unzipped and ready
            sticker.setStatus(2);
            stickerProviderDelegate.updateSticker(BooMojiApplication.getAppContext(), sticker);
            Logger.d("==boomoji== sticker   解压缩完成 " + outputDirPath);
        } catch (IOException e) {
            // If unzipping throws IOException, the status stays at 1 and null is returned.
            e.printStackTrace();
        }
        return outputDirPath;
    }


}
