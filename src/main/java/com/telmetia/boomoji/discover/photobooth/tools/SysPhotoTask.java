/*
 * Turns a list of photo booth entries into rendered PNG images, downloading and unpacking the
 * resources each one needs first. doTask walks the list on an IO thread and calls startDownload
 * for each entry. startDownload either reports an already rendered image or calls
 * downloadItemBundle, which resolves every resource name in the entry's config to a local path
 * through checkBundleAndWriteJson, downloadItem and unzipSticker. It then writes the rewritten
 * config to a JSON file and calls createPhoto, which hands that file to the Unity renderer and
 * waits for the result. Finished images are announced by posting SysPhotoBoothEvent on EventBus,
 * and state is persisted in two ObjectBox boxes.
 */
package com.telmetia.boomoji.discover.photobooth.tools;

import android.os.Environment;
import android.util.Base64;

import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.photobooth.event.SysPhotoBoothEvent;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel_;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel_;
import com.telmetia.boomoji.discover.photobooth.service.PhototBoothDelegate;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.discover.sticker.tools.StickerHelper;
import com.telmetia.boomoji.manager.taskmanager.ITask;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SysPhotoTask implements ITask {

    /**
     * Entries to process, in order; set once by the constructor and read only by doTask.
     */
    private final List<PhotoBoothModel> list;

    private PhotoTaskFinishListener photoTaskFinishListener;

    /**
     * Static lock shared by every instance, so only one Unity render runs at a time across all
     * tasks; the render listener also notifies on it to end the wait early.
     */
    private static final Object OBJECT = new Object();
    /**
     * Longest wait for a render result, in milliseconds (5 seconds).
     */
    private static final long TIME_OUT = 5_000;

    /**
     * Opened when the class loads, so the application instance and its BoxStore must already exist
     * before this class is first used.
     */
    private static final Box<PhotoBoothModel> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothModel.class);
    private static final Box<PhotoBoothItemModel> boomojiPhotoItemBox = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothItemModel.class);

    /**
     * Passed unchanged to the renderer as "otherJsonPath".
     */
    private String friendsJson;
    /**
     * An empty string selects the single-user mode; it is checked in the constructor,
     * downloadItem, unzipSticker and the render listener.
     */
    private String friendsid;

    /**
     * Base folder for downloads ("/download/") and extracted archives ("unzip/").
     */
    private String PATH = "";
    /**
     * Folder that receives the rendered "<id>.png" files.
     */
    private String GifSAVEPATH = "";
    /**
     * Replaced on every lookup in checkBundleAndWriteJson; it holds no state between calls.
     */
    List<PhotoBoothItemModel> mPhotoBoothItemList = new ArrayList<>();

    public SysPhotoTask(String friendsJson, String friendsId, List<PhotoBoothModel> list) {
        this.list = list;
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getBoomojiPhotoboothBundlePath();
        // An empty friendsId writes to the photo booth picture folder; any other value, including
        // null, picks a per-friend folder such as bundlePath + registeredId + "/" + friendsId +
        // "/doublePhotoBooth/".
        if ("".equalsIgnoreCase(friendsId)) {
            GifSAVEPATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getPhotoBoothPicPath();
        } else {
            GifSAVEPATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getboomojiBundlePath() + PreferenceManager.getInstance().getRegisterBooId() + "/" + friendsId + "/doublePhotoBooth/";
        }
        this.friendsJson = friendsJson;
        this.friendsid = friendsId;
        LogUtil.e("photo booth渲染" + friendsJson);

    }

    @Override
    public Disposable doTask() {
        // Each entry is handled one after another on an IO thread. Exceptions from startDownload
        // are caught inside map, so one failing entry does not stop the rest. The returned
        // Disposable lets the caller cancel the walk.
        return Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .map(photoBoothModel -> {
                    LogUtil.e("discovertabfragment", "photo booth-------ing");
                    try {
                        startDownload(photoBoothModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return photoBoothModel;
                })
                .doOnComplete(() -> {
                    if (null != photoTaskFinishListener) {
                        photoTaskFinishListener.onFinish();
                    }
                })
                .subscribe(boomojiSysModel -> {
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }


    /**
     * Looks up the stored copy by id, because the status comes from the database and not from the
     * passed model. A missing record, or any status other than 0 or 1, is skipped silently.
     */
    public void startDownload(PhotoBoothModel photoBoothModel) {
        Query<PhotoBoothModel> thisQuery = boomojiBox.query().equal(PhotoBoothModel_.id, photoBoothModel.getId()).build();
        PhotoBoothModel findModel = thisQuery.findFirst();
        thisQuery.close();
        if (findModel != null) {
            if (findModel.getStatus() == 0) {//未下载
                downloadItemBundle(findModel);
            } else if (findModel.getStatus() == 1) {
                // The image path is read from the passed model, not the stored one. A missing path
                // or a missing file both lead to a full rebuild.
                String localPath = photoBoothModel.getFirstSequencePath();
                if (null != localPath) {
                    File jsonFile = new File(localPath);
                    if (jsonFile.exists()) {
                        Logger.d("==boomoji== photo booth bundle   unityRenderResult photoBoothModel id:  111111" );
                        // The event carries the passed model, not findModel.
                        EventBus.getDefault().post(new SysPhotoBoothEvent(photoBoothModel));
                    } else {
                        downloadItemBundle(findModel);
                    }
                } else {
                    downloadItemBundle(findModel);
                }
            }
        }
    }


    /**
     * Decodes the Base64 config as UTF-8 JSON, replaces each resource name with a local path, and
     * writes the result to a fresh file. If decoding leaves jsonInfo empty, the JSONObject
     * constructor throws and the method stops in the catch block without writing anything.
     */
    private void downloadItemBundle(PhotoBoothModel photoBoothModel) {
        String jsonInfo = "";
        try {
            jsonInfo = new String(Base64.decode(photoBoothModel.getConfigFile(), Base64.NO_WRAP), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.e("discovertabfragment", "photo start-------#########要保存的Photo Booth json:" + jsonInfo);

        JSONObject object;
        try {
            object = new JSONObject(jsonInfo);
            // getString throws when a key is absent, so "character_bg", "charater_config" and
            // "sticker_config" are all required, or nothing is rendered.
            String character_bg = object.getString("character_bg");
            String character_bg_url = object.getString("character_bg_url");

            // Skips both an empty value and the literal text "null".
            if (!"null".equalsIgnoreCase(character_bg) && !"".equalsIgnoreCase(character_bg)) {
                String itemPath = checkBundleAndWriteJson(character_bg);
                object.put("character_bg_url", itemPath);
            }

            // The config is read as text and parsed into an array, then written back at 162 as a
            // real array, so the saved JSON holds a nested array rather than a string.
            String charater_config = object.getString("charater_config");
            if (!"null".equalsIgnoreCase(charater_config) && !"".equalsIgnoreCase(charater_config)) {
                JSONArray array = new JSONArray(charater_config);
                LogUtil.e("-----s:" + array.length());
                if (array.length() > 0) {
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject json = array.getJSONObject(j);
                        // Each entry keeps its "res" name and gains a "res_url" path. If the
                        // lookup fails, "res_url" may be empty.
                        String res = json.getString("res");
                        if (!"null".equalsIgnoreCase(res) && !"".equalsIgnoreCase(res)) {
                            String itemPath = checkBundleAndWriteJson(res);
                            json.put("res_url", itemPath);
                            array.put(j, json);
                        }
                    }

                }
                object.put("charater_config", array);
            }
            // Handled the same way as the character config: "res" is resolved into "res_url".
            String sticker_config = object.getString("sticker_config");
            if (!"null".equalsIgnoreCase(sticker_config) && !"".equalsIgnoreCase(sticker_config)) {
                JSONArray array = new JSONArray(sticker_config);
                LogUtil.e("-----s:" + array.length());
                if (array.length() > 0) {
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject json = array.getJSONObject(j);
                        String res = json.getString("res");
                        if (!"null".equalsIgnoreCase(res) && !"".equalsIgnoreCase(res)) {
                            String itemPath = checkBundleAndWriteJson(res);
                            json.put("res_url", itemPath);
                            array.put(j, json);
                        }

                    }

                }
                object.put("sticker_config", array);
            }

            Logger.e("discovertabfragment photo booth renderType  json :" + object.toString());
            String SAVEPATH;
            // Picks one of two app-specific folders on external storage, depending on the flag
            // that AppUtil.getGoogleVersion returns.
            if (AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())) {
                SAVEPATH = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomoji/files/sysphotobooth";
            } else {
                SAVEPATH = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomojicn/files/sysphotobooth";
            }

            File temp = new File(SAVEPATH);
            if (!temp.exists()) temp.mkdirs();
            // The timestamp makes every run write a new file, for example
            // "<SAVEPATH>/42_<millis>_RenderJson.json". The exists check below matters only if two
            // runs land in the same millisecond.
            String jsonFilePath = SAVEPATH + "/" + photoBoothModel.getId() + "_" + System.currentTimeMillis() + "_RenderJson.json";
            File jsonFile = new File(jsonFilePath);
            if (jsonFile.exists()) {
                AbFileUtil.deleteFile(jsonFilePath);
            }
            WriteStringToFile(jsonFilePath, object.toString());
            Logger.e("photo booth renderType  json Path:" + jsonFilePath);
            // The render JSON path is stored in localZipPath, which is where createPhoto reads it
            // back. The full JSON is also kept in temp2.
            photoBoothModel.setLocalZipPath(jsonFilePath);
            photoBoothModel.setTemp2(object.toString());
            // Status 0 marks the entry as not yet rendered until a render result sets it to 1.
            photoBoothModel.setStatus(0);
            boomojiBox.put(photoBoothModel);
            // createPhoto runs only if the write succeeded. WriteStringToFile only logs its
            // errors, so a missing file is the only sign of a failed write.
            if (new File(jsonFilePath).exists()) {
                createPhoto(photoBoothModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns a local path for a resource name, or "" if none was found. The first item whose
     * resName matches, ignoring case, wins, and items are scanned from the highest order value
     * down.
     */
    private String checkBundleAndWriteJson(String itemName) {
        // A one-element array, so the anonymous callback below can assign the result. The method
        // returns whatever the array holds when it reaches the return.
        final String[] itemPath = {""};
        mPhotoBoothItemList = new ArrayList<>();
        Query<PhotoBoothItemModel> query = boomojiPhotoItemBox.query().orderDesc(PhotoBoothItemModel_.order).build();
        mPhotoBoothItemList = query.find();
        query.close();

        if (mPhotoBoothItemList.size() > 0) {
            for (int i = 0; i < mPhotoBoothItemList.size(); i++) {
                String resName = mPhotoBoothItemList.get(i).getResName();
                if (itemName.equalsIgnoreCase(resName)) {
                    String jsonItemPath = mPhotoBoothItemList.get(i).getLocalZipPath();
                    Logger.d("==photo booth==   jsonItemPath:" + jsonItemPath);
                    // An item with a stored path whose file still exists is reused. A stored path
                    // that is empty or points to a missing file is downloaded again.
                    if (jsonItemPath != null && !"".equalsIgnoreCase(jsonItemPath)) {
                        File file = new File(jsonItemPath);
                        if (file.exists()) {
                            itemPath[0] = jsonItemPath;
                        } else {
                            itemPath[0] = downloadItem(mPhotoBoothItemList.get(i));
                        }
                    } else {
                        itemPath[0] = downloadItem(mPhotoBoothItemList.get(i));
                    }
                    break;
                }
            }
        } else {
            // Reached only when the item table is empty. It asks the delegate to fetch the item
            // list, then repeats the lookup in the callback. That lookup also handles ".png" and
            // ".zip" paths differently.
            PhototBoothDelegate.instance(BooMojiApplication.getAppContext()).addCallback(new PhototBoothDelegate.Callback() {
                @Override
                public void complete() {
                    Query<PhotoBoothItemModel> query = boomojiPhotoItemBox.query()
                            .orderDesc(PhotoBoothItemModel_.order)
                            .build();
                    mPhotoBoothItemList = query.find();
                    query.close();

                    for (int i = 0; i < mPhotoBoothItemList.size(); i++) {
                        String resName = mPhotoBoothItemList.get(i).getResName();
                        if (itemName.equalsIgnoreCase(resName)) {
                            String jsonItemPath = mPhotoBoothItemList.get(i).getLocalZipPath();
                            if (jsonItemPath != null && !"".equalsIgnoreCase(jsonItemPath)) {
                                if (jsonItemPath.endsWith(".png") && new File(jsonItemPath).exists()) {
                                    itemPath[0] = jsonItemPath;
                                } else if (jsonItemPath.endsWith(".zip") && new File(jsonItemPath).exists()) {
                                    // An existing archive is extracted, and the path of the
                                    // extracted content is used instead of the archive's.
                                    itemPath[0] = unzipSticker(mPhotoBoothItemList.get(i));
                                } else {
                                    itemPath[0] = jsonItemPath;
                                }
                            } else {
                                itemPath[0] = downloadItem(mPhotoBoothItemList.get(i));
                            }
                            break;
                        }
                    }

                }

                @Override
                public void error(String message) {

                }
            });
            // Started only after the callback is registered, so a completion during the fetch
            // still finds it.
            PhototBoothDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(null);
        }
        return itemPath[0];
    }

    /**
     * Downloads one item into PATH + "/download/", using the expected size, and records where it
     * landed. It returns "" for a null or empty download.
     */
    private String downloadItem(PhotoBoothItemModel photoBoothItemModel) {

        BoomojiDownloadUtil bfd = new BoomojiDownloadUtil();
        String jsonItemPath;
        Logger.d("==photo booth==   " + photoBoothItemModel.getDownloadUrl() + " 开始下载");
        jsonItemPath = bfd.download(photoBoothItemModel.getDownloadUrl(), PATH + "/download/", photoBoothItemModel.getSize());
        // The raw download path is saved before any checks, so a null result is persisted as well.
        photoBoothItemModel.setLocalPath(jsonItemPath);
        boomojiPhotoItemBox.put(photoBoothItemModel);
        if (jsonItemPath == null) {
            return "";
        }
        File jsonItemFile = new File(jsonItemPath);
        // A zero-byte file is deleted so that a later lookup downloads it again rather than
        // reusing it.
        if (jsonItemFile.length() == 0) {
            AbFileUtil.deleteFile(jsonItemPath);
            return "";
        }
        if (jsonItemPath.endsWith(".zip")) {
            Logger.d("==photo booth==   jsonItemPath:" + jsonItemPath);
            if ("".equalsIgnoreCase(friendsid)) {
                // In single-user mode the file name is appended to itself, for example
                // ".../download/a.zip" becomes ".../download/a.zip/a.zip".
                jsonItemPath = jsonItemPath + "/" + new File(jsonItemPath).getName();
            }
            photoBoothItemModel.setLocalZipPath(jsonItemPath);
            boomojiPhotoItemBox.put(photoBoothItemModel);
            // unzipSticker overwrites localZipPath with the extracted path, so the value saved
            // just above is temporary.
            jsonItemPath = unzipSticker(photoBoothItemModel);
        } else {
            photoBoothItemModel.setLocalZipPath(jsonItemPath);
            boomojiPhotoItemBox.put(photoBoothItemModel);
        }

        return jsonItemPath;
    }


    /**
     * Holds the shared lock for the whole render. If the target PNG already exists, it reuses it
     * instead of rendering again.
     */
    private String createPhoto(PhotoBoothModel photoBoothModel) {
        synchronized (OBJECT) {

            String jsonpath = photoBoothModel.getLocalZipPath();
            String photoBoothId = photoBoothModel.getId().toString();
            // For example, id "42" gives GifSAVEPATH + "42.png". Unity is told to write to this
            // path, and a later run checks the same path.
            String SAVEPATH = GifSAVEPATH + photoBoothId + ".png";
            File savepathFile = new File(SAVEPATH);
            if (savepathFile.exists()) {
                // This branch marks the model as rendered and posts the event, but does not save
                // it to the box.
                photoBoothModel.setFirstSequencePath(SAVEPATH);
                photoBoothModel.setStatus(1);
                EventBus.getDefault().post(new SysPhotoBoothEvent(photoBoothModel));
            } else {
                File file = new File(photoBoothModel.getLocalZipPath());
                if (photoBoothModel.getLocalZipPath() == null || !(new File(photoBoothModel.getLocalZipPath()).exists())) {
                    // The render json is missing, so the bundle is rebuilt, and downloadItemBundle
                    // calls createPhoto again only once the json has been written.
                    downloadItemBundle(photoBoothModel);
                } else {
                    // The request to Unity names the output image, this model's render JSON, the
                    // friends JSON, and render type "1".
                    JSONObject object = new JSONObject();
                    try {
                        object.put("imageSavePath", SAVEPATH);
                        object.put("renderJson", photoBoothModel.getLocalZipPath());
                        object.put("otherJsonPath", friendsJson);
                        object.put("renderType", "1");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Logger.e("photo booth renderType  unity json:" + object.toString());
                    unityclass munityclass = unityclass.getMunityclass();
                    // If no Unity instance exists, nothing is rendered, no event is posted, and
                    // the method returns at once.
                    if (munityclass != null) {
                        BooMojiApplication.isRunning = true;
                        munityclass.setRenderPhotoBooth(object.toString());
                        Logger.d("==boomoji== photo booth bundle   传递给unity序列帧 " + object.toString() + " name:" + GifSAVEPATH);
                        try {
                            munityclass.addChangeListener(new unityclass.IunityclassPhotoBoothChangedListener() {

                                @Override
                                public void unityRenderResult(String renderStr, String renderType) {
                                    Logger.d("==boomoji== photo booth bundle   unityRenderResult " + renderStr + " renderType:" + renderType + "photoBoothModel id:" + photoBoothModel.getId());
                                    // A render result is matched to this model by looking for the
                                    // model's id anywhere in the returned path. Results for other
                                    // ids are ignored here.
                                    if (renderStr.contains(photoBoothModel.getId())) {
                                        photoBoothModel.setFirstSequencePath(renderStr);
                                        photoBoothModel.setStatus(1);
                                        // The result is saved only in single-user mode. In friend
                                        // mode it reaches listeners only through the event.
                                        if ("".equalsIgnoreCase(friendsid)) {
                                            boomojiBox.put(photoBoothModel);
                                        }

                                        Logger.d("photo booth renderType   unityRenderResult photoBoothModel id:" + photoBoothModel.getId() + "photoBoothModel path: 333333" + photoBoothModel.getFirstSequencePath());
                                        EventBus.getDefault().post(new SysPhotoBoothEvent(photoBoothModel));
                                    }
                                    // Notifies whether or not the result matched, so any render
                                    // result ends the current wait early.
                                    synchronized (OBJECT) {
                                        OBJECT.notify();
                                    }

                                }
                            });
                            // wait releases OBJECT, which lets the listener enter its synchronized
                            // block. After 5 seconds without a result, the method moves on without
                            // an image.
                            OBJECT.wait(TIME_OUT);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }


                }
            }
        }
        // Returns the localSequencePath field, which nothing in this method sets.
        return photoBoothModel.getLocalSequencePath();

    }


    /**
     * Extracts the item's downloaded file into PATH + "unzip/" and saves the resulting path as
     * localZipPath. On an IOException it returns null and leaves the stored path unchanged.
     */
    private String unzipSticker(PhotoBoothItemModel photoBoothItemModel) {
        String zipPath = PATH + "unzip/";
        String resultPath = null;
        try {
            Logger.d("==photo booth==   " + photoBoothItemModel.getDownloadUrl() + " 开始解压缩" + friendsid);
            String zippath = photoBoothItemModel.getLocalPath();
            resultPath = StickerHelper.unzipFile(photoBoothItemModel.getLocalPath(), zipPath);
            if ("".equalsIgnoreCase(friendsid)) {
                // In single-user mode the last path segment is appended again, the same as in
                // downloadItem.
                resultPath = resultPath + "/" + new File(resultPath).getName();
            }
            Logger.d("==photo booth==   " + photoBoothItemModel.getDownloadUrl() + " 解压缩完成" + friendsid);
            photoBoothItemModel.setLocalZipPath(resultPath);
            boomojiPhotoItemBox.put(photoBoothItemModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultPath;
    }

    /**
     * Keeps a single listener; a second call replaces the first.
     */
    public void addTaskFinishListener(PhotoTaskFinishListener listener) {
        photoTaskFinishListener = listener;
    }


    public interface PhotoTaskFinishListener {
        void onFinish();
    }


    /**
     * Replaces any existing file and writes the text in the platform's default charset. Failures
     * are only printed, so callers check whether the file exists.
     */
    private void WriteStringToFile(String fileName, String result) {
        File file = new File(fileName);
        if (file.exists()) {
            AbFileUtil.deleteFile(fileName);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
            byte[] bytes = result.getBytes();
            fos.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released even when the write throws.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
