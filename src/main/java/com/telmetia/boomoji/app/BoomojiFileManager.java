/*
 * Builds the app's storage folder layout on shared external storage and in the app's external
 * files folder, and offers routines that clear parts of it. A single shared instance comes from
 * newInstance. Its constructor reads the storage root, adds "China/" to the base folder, starts a
 * background sweep of older layouts, fills every path field and creates each missing folder with
 * mkdirs. Callers then read paths through getters and call the delete methods to clear sticker,
 * photo booth, friend and render-JSON files. The old-layout sweep and the render-JSON sweep run on
 * the RxJava io scheduler and return before they finish.
 */
package com.telmetia.boomoji.app;

import android.content.Context;
import android.os.Environment;

import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;

public class BoomojiFileManager {

    /**
     * Folder segments that end in "/" are appended after a base that already ends in a separator.
     * The greeting and message segments start with "/" because they follow a path that has no
     * trailing separator.
     */
    public static final String BOOMOJI_STORE_PIC_PATH = "store/pic/";

    private static final String BOOMOJI_STICKER_BUNDLE_PATH = "stickerbundle/";

    private static final String BOOMOJI_VRFILM_BUNDLE_PATH = "vrfilmbundle/";

    private static final String BOOMOJI_STICKER_PIC_PATH = "pic/";

    private static final String BOOMOJI_STICKER_VIDEO_PATH = "video/";

    private static final String BOOMOJI_STICKER_GIF_PATH = "gif/";

    private static final String BOOMOJI_BUNDLE_PATH = "bundle/";

    private static final String BOOMOJI_TYPE_PATH = "type/";

    private static final String FRIENDS_DB_PATH = "frienddb/";

    private static final String BOOMOJI_GREETING_AUDIOPATH = "/greeting/audio/";

    private static final String BOOMOJI_GREETING_ADUIO_TEMP_PATH = "/greeting/temp/audio/";

    private static final String BOOMOJI_MESSAGE_AUDIOPATH = "/message/audio/";

    private static final String BOOMOJI_PHOTOBOOTH_TYPE_PATH = "photoboothtype/";

    private static final String BOOMOJI_PHOTOBOOTH_BUNDLE_PATH = "photoboothbundle/";

    private static final String BOOMOJI_PHOTOBOOTH_PIC_PATH = "photoboothpic/";

    private static final String BOOMOJI_HOMRRES_TYPE_PATH = "homeres/homerestype/";

    private static final String BOOMOJI_HOMRRES_PIC_PATH = "homeres/homerespic/";

    private static final String BOOMOJI_CHARACTER_PIC_PATH = "character/pic/";

    private static final String BOOMOJI_STORE_BUNDLE_PATH = "store/bundle/";

    private static final String BOOMOJI_CHARACTER_BUNDLE_PATH = "character/bundle/";

    private static final String BOOMOJI_SHAREPATH = "SHARE/";

    /**
     * Not final: the constructor appends "China/" to it, so every path built from it afterwards
     * points inside "/.boomojifile/China/".
     */
    private String BOOMOJI_BASE_PATH = "/.boomojifile/";

    private String BOOMOJI_PATH = "/Boomoji";


    /**
     * The lazily created shared instance that newInstance hands out; it holds all the path fields
     * below.
     */
    private static BoomojiFileManager mBooFileManager;

    private String stickerBundlePath = "";

    private String vrfilmBundlePath = "";

    private String stickerPicPath = "";

    private String stickerVideoPath = "";

    private String stickerGifPath = "";

    private String boomojiBundlePath = "";

    // boomoji type path;
    private String boomojiTypePath = "";

    private String sdPath = "";

    private String friendsDbPath = "";

    private String photoBoothTypePath = "";

    private String photoBoothBundlePath = "";

    private String photoBoothPicPath = "";

    private String homeResTypePath = "";

    private String homeResPicPath = "";

    /**
     * Built from sdPath alone, so it lies outside the base folder, directly under the storage
     * root.
     */
    private String  audioTempPath = "";

    // character path

    private String characterPath = "";

    // store path
    private String storePath = "";

    private String storeBundlePath = "";

    private String characterBundlePath = "";

    private String greetingAudoPath = "";

    private String messageAudioPath = "";

    private String msharePath = "";

    /**
     * Builds the instance on the first call only. Every later call returns that same object, and
     * the context passed in is not read by the constructor.
     */
    public static BoomojiFileManager newInstance(Context context) {

        if (null == mBooFileManager) {
                mBooFileManager = new BoomojiFileManager(context);
        }

        return mBooFileManager;

    }

    private BoomojiFileManager(Context mContent) {
        // Must be set before deleteOldVersionBundle runs, because deleteOldInfo builds its target
        // folder from sdPath.
        sdPath = getInnerSDCardPath();
        // With a root of "/sdcard", the base becomes "/.boomojifile/China/", and stickerBundlePath
        // below becomes "/sdcard/.boomojifile/China/stickerbundle/".
        BOOMOJI_BASE_PATH = BOOMOJI_BASE_PATH + "China/";

        // Only schedules the sweep on the io scheduler and returns at once, so the directory
        // creation below goes on in parallel. The sweep skips names containing "China", so the
        // folders made here are not removed by it.
        deleteOldVersionBundle();

        stickerBundlePath = sdPath + BOOMOJI_BASE_PATH + BOOMOJI_STICKER_BUNDLE_PATH;
        vrfilmBundlePath = sdPath + BOOMOJI_BASE_PATH + BOOMOJI_VRFILM_BUNDLE_PATH;
        stickerPicPath = sdPath + BOOMOJI_BASE_PATH + BOOMOJI_STICKER_PIC_PATH;
        stickerVideoPath = sdPath + BOOMOJI_BASE_PATH + BOOMOJI_STICKER_VIDEO_PATH;
        stickerGifPath = sdPath + BOOMOJI_BASE_PATH + BOOMOJI_STICKER_GIF_PATH;
        boomojiBundlePath = sdPath + BOOMOJI_BASE_PATH + BOOMOJI_BUNDLE_PATH;
        boomojiTypePath = sdPath + BOOMOJI_BASE_PATH + BOOMOJI_TYPE_PATH;
        friendsDbPath = sdPath + BOOMOJI_BASE_PATH + FRIENDS_DB_PATH;
        photoBoothTypePath = sdPath + BOOMOJI_BASE_PATH + BOOMOJI_PHOTOBOOTH_TYPE_PATH;
        photoBoothBundlePath = sdPath + BOOMOJI_BASE_PATH + BOOMOJI_PHOTOBOOTH_BUNDLE_PATH;
        photoBoothPicPath = sdPath + BOOMOJI_BASE_PATH + BOOMOJI_PHOTOBOOTH_PIC_PATH;
        homeResTypePath = sdPath + BOOMOJI_BASE_PATH + BOOMOJI_HOMRRES_TYPE_PATH;
        homeResPicPath = sdPath + BOOMOJI_BASE_PATH + BOOMOJI_HOMRRES_PIC_PATH;
        audioTempPath = sdPath + BOOMOJI_GREETING_ADUIO_TEMP_PATH;

        // These four paths sit in the application context's app-specific external files folder
        // rather than under sdPath. For example, greetingAudoPath is that folder plus
        // "/greeting/audio/".
        File appFileDir =  BooMojiApplication.getAppContext().getExternalFilesDir(null);
        greetingAudoPath = appFileDir.getPath() + BOOMOJI_GREETING_AUDIOPATH;
        messageAudioPath = appFileDir.getPath() + BOOMOJI_MESSAGE_AUDIOPATH;
        // character info;
        characterPath = appFileDir.getPath() + "/" + BOOMOJI_CHARACTER_PIC_PATH;
        storePath = appFileDir.getPath() + "/" + BOOMOJI_STORE_PIC_PATH;
        storeBundlePath = sdPath + BOOMOJI_BASE_PATH + BOOMOJI_STORE_BUNDLE_PATH;
        characterBundlePath = sdPath + BOOMOJI_BASE_PATH +BOOMOJI_CHARACTER_BUNDLE_PATH;
        // BOOMOJI_PATH has no trailing slash, so with root "/sdcard" the result is
        // "/sdcard/BoomojiSHARE/".
        msharePath = sdPath + BOOMOJI_PATH + BOOMOJI_SHAREPATH;

        // Each block below uses mkdirs, which also creates any missing parents, so a first run
        // builds the whole tree. Folders that already exist are left untouched.
        File stickerBundle = new File(stickerBundlePath);
        if (!stickerBundle.exists()) {
            stickerBundle.mkdirs();
        }

        File storeBundle = new File(storeBundlePath);
        if (!storeBundle.exists()) {
            storeBundle.mkdirs();
        }

        File characterBundle = new File(characterBundlePath);
        if (!characterBundle.exists()) {
            characterBundle.mkdirs();
        }

        File vrfilmBundle = new File(vrfilmBundlePath);
        if (!vrfilmBundle.exists()) {
            vrfilmBundle.mkdirs();
        }

        File stickerPic = new File(stickerPicPath);
        if (!stickerPic.exists()) {
            stickerPic.mkdirs();
        }

        File stickerVideo = new File(stickerVideoPath);
        if (!stickerVideo.exists()) {
            stickerVideo.mkdirs();
        }

        File stickerGif = new File(stickerGifPath);
        if (!stickerGif.exists()) {
            stickerGif.mkdirs();
        }

        File boomojiBundle = new File(boomojiBundlePath);
        if (!boomojiBundle.exists()) {
            boomojiBundle.mkdirs();
        }

        File boomojiType = new File(boomojiTypePath);
        if (!boomojiType.exists()) {
            boomojiType.mkdirs();
        }

        File friendsDb = new File(friendsDbPath);
        if (!friendsDb.exists()) {
            friendsDb.mkdirs();
        }

        File phBoothTyepFile = new File(photoBoothTypePath);
        if (!phBoothTyepFile.exists()) {
            phBoothTyepFile.mkdirs();
        }

        File phBoothBundler = new File(photoBoothBundlePath);
        if (!phBoothBundler.exists()) {
            phBoothBundler.mkdirs();
        }

        File phBoothPic = new File(photoBoothPicPath);
        if (!phBoothPic.exists()) {
            phBoothPic.mkdirs();
        }

        File homeResType = new File(homeResTypePath);
        if (!homeResType.exists()) {
            homeResType.mkdirs();
        }

        File homeResPic = new File(homeResPicPath);
        if (!homeResPic.exists()) {
            homeResPic.mkdirs();
        }

        File greetingAudioFile = new File(greetingAudoPath);
        if(!greetingAudioFile.exists()){
            greetingAudioFile.mkdirs();
        }

        File messageAudioFile = new File(messageAudioPath);
        if(!messageAudioFile.exists()){
            messageAudioFile.mkdirs();
        }

        File audiotempFile = new File(audioTempPath);
        if(!audiotempFile.exists()){
            audiotempFile.mkdirs();
        }

        // create store pic file

        File storePicFile = new File(storePath);
        if(!storePicFile.exists()){
            storePicFile.mkdirs();
        }

        File characterPicFile = new File(characterPath);
        if(!characterPicFile.exists()){
            characterPicFile.mkdirs();
        }

        File shareFile = new File(msharePath);
        if(!shareFile.exists()){
            shareFile.mkdirs();
        }

    }

    /**
     * Recreates the bundle folder in case it was removed after construction; it does nothing if
     * the folder is still there.
     */
    public void boomojifile() {
        File boomojiBundle = new File(boomojiBundlePath);

        if (!boomojiBundle.exists()) {
            boomojiBundle.mkdirs();
        }

    }

    /**
     * Clears the sticker picture folder one level deep. For each subfolder it deletes the direct
     * children and then the subfolder itself. A grandchild folder that still has content survives,
     * since File.delete fails on a non-empty folder. Plain files at the top level are not touched.
     */
    public void deletePic() {
        if (stickerPicPath != null) {
            File loadFile = new File(stickerPicPath);
            if (loadFile != null && loadFile.exists() && loadFile.isDirectory() && loadFile.listFiles() != null) {
                File[] filelist = loadFile.listFiles();
                for (int i = 0; i < filelist.length; i++) {
                    File item = filelist[i];
                    if (item != null && item.isDirectory()) {
                        if (item.listFiles() != null) {
                            File[] items = item.listFiles();
                            for (int ii = 0; ii < items.length; ii++) {
                                items[ii].delete();
                            }
                        }
                        item.delete();

                    }
                }
            }

        }
    }

    /**
     * Deletes each direct entry of the photo booth picture folder. A subfolder goes only if it is
     * already empty, because File.delete does not recurse.
     */
    public void deletePhotoBoothPic() {
        if (photoBoothPicPath != null) {
            File loadFile = new File(photoBoothPicPath);
            if (loadFile != null && loadFile.exists() && loadFile.isDirectory() && loadFile.listFiles() != null) {
                File[] filelist = loadFile.listFiles();
                for (int i = 0; i < filelist.length; i++) {
                    File item = filelist[i];
                    if (item != null) {
                        item.delete();

                    }
                }
            }

        }
    }

    /**
     * Same one-level sweep as deleteVideo, applied to the sticker GIF folder.
     */
    public void deleteGif() {

        if (stickerGifPath != null) {
            File loadFile = new File(stickerGifPath);
            if (loadFile != null && loadFile.exists() && loadFile.isDirectory() && loadFile.listFiles() != null) {
                File[] filelist = loadFile.listFiles();
                for (int i = 0; i < filelist.length; i++) {
                    File item = filelist[i];
                    if (item != null) {
                        item.delete();

                    }
                }
            }

        }
    }

    /**
     * Targets the photoboothpic folder directly under "/.boomojifile/", without the "China/"
     * segment. That is the layout used before the base path gained it, not the folder behind
     * getPhotoBoothPicPath.
     */
    public void deleteOldPhotoBooth(){
        String oldPhotoBoothFile = sdPath +"/.boomojifile/photoboothpic/";
        File loadFile = new File(oldPhotoBoothFile);
        if (loadFile != null && loadFile.exists() && loadFile.isDirectory() && loadFile.listFiles() != null) {
            File[] filelist = loadFile.listFiles();
            for (int i = 0; i < filelist.length; i++) {
                File item = filelist[i];
                if (item != null) {
                    item.delete();

                }
            }
        }
    }

    /**
     * Deletes each direct entry of the sticker video folder. A subfolder goes only if it is
     * already empty.
     */
    public void deleteVideo() {
        if (stickerVideoPath != null) {
            File loadFile = new File(stickerVideoPath);
            if (loadFile != null && loadFile.exists() && loadFile.isDirectory() && loadFile.listFiles() != null) {
                File[] filelist = loadFile.listFiles();
                for (int i = 0; i < filelist.length; i++) {
                    File item = filelist[i];
                    if (item != null) {
                        item.delete();

                    }
                }
            }

        }
    }


    /**
     * Works inside userInfoPath plus the registered user id. Entries ending in ".json" are
     * skipped. Each other entry goes through deleteDirectory, which returns false without deleting
     * anything when the entry is a plain file.
     */
    public void deleteFriendsDirectory() {
        String userId = PreferenceManager.getInstance().getRegisterBooId();
        String userInfoPath = BundlePathManager.userInfoPath;
        String filePath = userInfoPath + userId;
        if (filePath != null) {
            File loadFile = new File(filePath);

            if (loadFile != null && loadFile.exists() && loadFile.isDirectory() && loadFile.listFiles() != null) {

                File[] filelist = loadFile.listFiles();
                for (int i = 0; i < filelist.length; i++) {
                    File item = filelist[i];
                    if (item != null && !item.getAbsolutePath().endsWith(".json")) {
                        // With user id "42", the entry ".../42/42" is kept and ".../42/7" is
                        // removed recursively. Its ".json" files are still kept by
                        // deleteDirectory.
                        if (!item.getAbsolutePath().contains(userId + "/" + userId)) {
                            deleteDirectory(item.getAbsolutePath());
                        }
                    }
                }
            }

        }
    }

    /**
     * Chooses between two package folders under Android/data, depending on
     * AppUtil.getGoogleVersion. It then deletes the direct entries of their sysphotobooth folder,
     * and a subfolder only if it is empty.
     */
    public void deleteSysPhotoboothDirectory() {
        String filePath = "";
        if(AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())){

            filePath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomoji/files/sysphotobooth";
        }else {
            filePath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomojicn/files/sysphotobooth";
        }

        if (filePath != null) {
            File loadFile = new File(filePath);
            if (loadFile != null && loadFile.exists() && loadFile.isDirectory() && loadFile.listFiles() != null) {
                File[] filelist = loadFile.listFiles();
                for (int i = 0; i < filelist.length; i++) {
                    File item = filelist[i];
                    if (item != null) {
                        item.delete();
                    }
                }
            }
        }
    }

    /**
     * Same filtering as deleteFriendsDirectory, but one level deeper, inside the folder for the
     * given id under the registered user.
     */
    public void deleteFriendsDirectorynew(String id) {
        String userId = PreferenceManager.getInstance().getRegisterBooId();
        String userInfoPath = BundlePathManager.userInfoPath;
        String filePath = userInfoPath + userId + "/" + id;
        if (filePath != null) {
            File loadFile = new File(filePath);

            if (loadFile != null && loadFile.exists() && loadFile.isDirectory() && loadFile.listFiles() != null) {

                File[] filelist = loadFile.listFiles();
                for (int i = 0; i < filelist.length; i++) {
                    File item = filelist[i];
                    if (item != null && !item.getAbsolutePath().endsWith(".json")) {
                        if (!item.getAbsolutePath().contains(userId + "/" + userId)) {
                            deleteDirectory(item.getAbsolutePath());
                        }
                    }
                }
            }

        }
    }

    /**
     * Like deleteFriendsDirectorynew, but without the user-id/user-id exclusion. Every non-".json"
     * subfolder of the friend's folder is passed to deleteDirectory.
     */
    public void deleteOneFriendDirectory(String id) {
        String userId = PreferenceManager.getInstance().getRegisterBooId();
        String userInfoPath = BundlePathManager.userInfoPath;
        String filePath = userInfoPath + userId + "/" + id;
        if (filePath != null) {
            File loadFile = new File(filePath);

            if (loadFile != null && loadFile.exists() && loadFile.isDirectory() && loadFile.listFiles() != null) {

                File[] filelist = loadFile.listFiles();
                for (int i = 0; i < filelist.length; i++) {
                    File item = filelist[i];
                    if (item != null && !item.getAbsolutePath().endsWith(".json")) {
                            deleteDirectory(item.getAbsolutePath());
                    }
                }
            }

        }
    }

    /**
     * Deletes the direct entries of the friend's doublePhotoBoothIcon folder. The folder itself
     * stays.
     */
    public void deleteOneFriendIconDirectory(String id) {
        String userId = PreferenceManager.getInstance().getRegisterBooId();
        String userInfoPath = BundlePathManager.userInfoPath;
        String filePath = userInfoPath + userId + "/" + id + "/doublePhotoBoothIcon";
        if (filePath != null) {
            File loadFile = new File(filePath);

            if (loadFile != null && loadFile.exists() && loadFile.isDirectory() && loadFile.listFiles() != null) {

                File[] filelist = loadFile.listFiles();
                for (int i = 0; i < filelist.length; i++) {
                    File item = filelist[i];
                    if (item != null) {
                        item.delete();
                    }
                }
            }

        }
    }

    /**
     * Returns at once. The scan runs on the io scheduler, looks only at the top level of the
     * chosen external files folder, and removes the files whose names end in "RenderJson.json".
     */
    public void deleteSysPhotoBoothJsonFile() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                String folderPath = "";
                //是Google版本
                if(AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())){

                    folderPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomoji/files/";
                }else {
                    folderPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomojicn/files/";
                }

                File file = new File(folderPath);
                if(file.isDirectory()){
                    File[] files = file.listFiles();
                    for (File item:files){
                        String fileName = item.getAbsolutePath();
                        LogUtil.e("ProfileDelegate:",  "Profile is change   delete old file");
                        // Only names ending in "RenderJson.json" are removed. For example,
                        // "xRenderJson.json" goes and "x.json" stays.
                        if(fileName.endsWith("RenderJson.json")) {
                            AbFileUtil.deleteFile(fileName);
                        }
                    }
                }
                // A single value followed by completion triggers onComplete, which logs the
                // success message.
                e.onNext(1);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e("ProfileDelegate:",  "Profile is change   delete old file success" );
                    }
                });


    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     *
     * @param dir 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    private boolean deleteDirectory(String dir) {
        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator;
        // The trailing separator was added above. It does not change which file this refers to.
        File dirFile = new File(dir);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {

            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // flag starts true and changes only when a plain file is actually deleted. Skipped ".json"
        // files leave it at its last value.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                // A kept ".json" file leaves the folder non-empty, so the final dirFile.delete
                // fails and the method returns false.
                if (!files[i].getAbsolutePath().endsWith(".json")) {
                    flag = deleteFile(files[i].getAbsolutePath());
                }
                // Stops at the first file that could not be deleted. The remaining entries are not
                // visited, and the folder itself is not attempted.
                if (!flag) break;
            } //删除子目录
            else {
                // A subfolder that keeps ".json" files cannot be removed; the scan goes on with the
                // next entry, and the final delete below reports whether this directory was removed.
                deleteDirectory(files[i].getAbsolutePath());
            }
        }
        // Reached only when every non-".json" file deletion succeeded. Results from the recursive
        // calls on subfolders do not affect it.
        if (!flag) return false;
        //删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除单个文件
     *
     * @param fileName 被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    private boolean deleteFile(String fileName) {
        // Returns true only for an existing regular file that File.delete removed. A folder or a
        // missing path gives false.
        File file = new File(fileName);
        if (file.isFile() && file.exists()) {
            if (file.delete()) {

                return true;
            } else {

                return false;
            }
        } else {

            return false;
        }
    }

    /**
     * Clears the sticker bundle folder with the same one-level pattern as deletePic. Each
     * subfolder's direct children are deleted, then the subfolder; top-level plain files stay.
     */
    public void deleteStickerBundler() {
        if (stickerBundlePath != null) {
            File loadFile = new File(stickerBundlePath);

            if (loadFile != null && loadFile.exists() && loadFile.isDirectory() && loadFile.listFiles() != null) {

                File[] filelist = loadFile.listFiles();
                for (int i = 0; i < filelist.length; i++) {
                    File item = filelist[i];
                    if (item != null && item.isDirectory()) {
                        if (item.listFiles() != null) {
                            File[] items = item.listFiles();
                            for (int ii = 0; ii < items.length; ii++) {
                                items[ii].delete();
                            }
                        }
                        item.delete();

                    }
                }
            }

        }
    }

    /**
     * Root of shared external storage. Every sdPath-based field is built from this value once, in
     * the constructor.
     */
    private String getInnerSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }


    /**
     * The getters below return the values fixed in the constructor. Two paths also have setters.
     */
    public String getstickerBundlePath() {
        return stickerBundlePath;
    }

    public String getVrfilmBundlePath() {
        return vrfilmBundlePath;
    }

    public String getstickerPicPath() {
        return stickerPicPath;
    }

    public String getstickerGifPath() {
        return stickerGifPath;
    }

    public String getboomojiBundlePath() {
        return boomojiBundlePath;
    }

    public String getBoomojiTypePath() {
        return boomojiTypePath;
    }

    public String getPhotoboothTypePath() {
        return photoBoothTypePath;
    }

    public String getstickerVideoPath() {
        return stickerVideoPath;
    }

    public String getBoomojiPhotoboothBundlePath() {
        return photoBoothBundlePath;
    }

    public String getPhotoBoothPicPath() {
        return photoBoothPicPath;
    }

    public String getFriendsDbPath() {
        return friendsDbPath;
    }

    public String getHomeResTypePath() {
        return homeResTypePath;
    }

    public String getHomeresPicPath() {
        return homeResPicPath;
    }

    public String getGreetingAudoPath() {
        return greetingAudoPath ;
    }

    public String getAudioTempPath() {
        return audioTempPath;
    }

    public String getMessageAudoPath() {
        return messageAudioPath;
    }

    public String getCharacterPath() {
        return characterPath;
    }
    public String getStorePath(){
        return storePath;
    }

    public String getStoreBundlePath() {
        return storeBundlePath;
    }

    /**
     * Changes only the returned value. No folder is created for the new path, and other fields
     * built from the old value are not updated.
     */
    public void setStoreBundlePath(String storeBundlePath) {
        this.storeBundlePath = storeBundlePath;
    }

    public String getCharacterBundlePath() {
        return characterBundlePath;
    }

    public void setCharacterBundlePath(String characterBundlePath) {
        this.characterBundlePath = characterBundlePath;
    }

    public String getMsharePath() {
        return msharePath;
    }

    public void deleteOldVersionBundle() {
        //删除老版本文件
        Logger.d("delete old version info:", Thread.currentThread().getName());
        // fromCallable runs deleteOldInfo on an io thread after subscription. Both consumers are
        // empty, so an exception in the sweep is dropped without any action.
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                deleteOldInfo();
                // A non-null result is needed because RxJava 2 does not allow null values from
                // fromCallable.
                return new Object();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * Walks only the top level of "/.boomojifile/" under the storage root, removing leftovers of
     * earlier layouts.
     */
    private void deleteOldInfo() {
        Logger.d("delete old version info:"+Thread.currentThread().getName());
        String deleteOldPath = sdPath + "/.boomojifile/";
        File file = new File(deleteOldPath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                File item = files[i];
                //去除最新版
                if (item.getName().contains("Google") || item.getName().contains("China")) {
                    Logger.d("delete old version info: google china" + Thread.currentThread().getName());
                    continue;
                }
                if (item.isDirectory()) {
                    Logger.d("delete old version info: gddddddd" + item.getName());
                    // Folders go to AbFileUtil.deleteDirectory, and plain files are deleted
                    // directly.
                    AbFileUtil.deleteDirectory(item.getAbsolutePath());
                } else if (item.exists()) {
                    item.delete();
                }
            }
        }
    }

}
