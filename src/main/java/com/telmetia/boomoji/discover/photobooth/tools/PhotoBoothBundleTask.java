/*
 * Brings each photo booth bundle to a rendered preview image and announces it on EventBus. For
 * each item, startDownload reloads the stored row and resumes from its status: 0 download, 1
 * unzip, 2 render, 3 done. Each stage hands straight to the next, so a status-0 item can reach
 * rendering in one call. Rendering sends a JSON request to the Unity bridge and blocks the io
 * thread on the static OBJECT until the render listener notifies or TIME_OUT passes. An empty
 * friendsid means a single-user bundle; any other value uses a per-friend folder.
 */
package com.telmetia.boomoji.discover.photobooth.tools;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.photobooth.event.PhotoBoothBundleEvent;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel_;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoBoothBundleTask implements ITask {
    /**
     * Static lock shared by every instance. createSequence holds it while building and sending a
     * render request, and the render listener uses it to wake the waiting thread.
     */
    private static final Object OBJECT = new Object();
    /**
     * Longest wait, in milliseconds, for one Unity render result: 10000 ms, i.e. 10 seconds.
     */
    private static final long TIME_OUT = 10000;

    /**
     *下载路径
     */
    private String PATH = "";
    /**
     * 保存合成gif的路径
     */
    private String GifSAVEPATH = "";

    /**
     * Passed through unchanged as otherJsonPath in every render request.
     */
    private String friendsJson;

    private String friendsid;

    private final List<PhotoBoothItemModel> list;
    /**
     * 数据库
     */
    private static final Box<PhotoBoothItemModel> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothItemModel.class);

    /**
     * Render type of the latest request, shared by the whole task. createSequence sets it, and the
     * listener only accepts results whose type equals it. Types that match neither "emoji" nor
     * "pose" keep the previous value, which starts as "".
     */
    String newrenderType = "";
    public PhotoBoothBundleTask(String mjson,String friendsid,List<PhotoBoothItemModel> list) {
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getBoomojiPhotoboothBundlePath();
        this.list = list;

        // An empty friendsid selects the shared photo booth picture folder. Any other value, e.g.
        // "42", gives <bundle path><registered boo id>/42/doublePhotoBoothIcon/.
        if("".equalsIgnoreCase(friendsid)){
            GifSAVEPATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getPhotoBoothPicPath();
        }else {
            GifSAVEPATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getboomojiBundlePath()+ PreferenceManager.getInstance().getRegisterBooId()
                    +"/"+friendsid+"/doublePhotoBoothIcon/";
        }


        friendsJson = mjson;
        this.friendsid = friendsid;
        LogUtil.e("photo booth渲染"+mjson);
    }

    @Override
    public Disposable doTask() {
        // Items run one after another on one io thread. Each item's exceptions are caught and
        // logged here, so a failing item does not stop the rest.
        return Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .map(model -> {
                    try {
                        startDownload(model);
                    } catch (Exception e) {
                        Logger.e("==boomoji== photo booth bundle  item failed " + e);
                    }
                    return model;
                })
                .subscribe(
                        val -> {}
                        , throwable -> {});
    }


    /**
     * 开始下载
     *
     * @param model 数据getType
     */
    public void startDownload(PhotoBoothItemModel model) {
        LogUtil.e("photo booth渲染-------:" + model.getType());

        PhotoBoothItemModel photoBoothItemModel = boomojiBox.query()
                .equal(PhotoBoothItemModel_.id, model.getId())
                .build()
                .findFirst();
        if (photoBoothItemModel != null) {
            // 未下载
            if (photoBoothItemModel.getStatus() ==  0){
                downloadSticker(photoBoothItemModel);
            } else if (photoBoothItemModel.getStatus() ==  1) {
                unzipSticker(photoBoothItemModel);
            } else if (photoBoothItemModel.getStatus() ==  2) {
                //开始合成gif
                createSequence(photoBoothItemModel);
            } else if (photoBoothItemModel.getStatus() ==  3) {
                // Reads firstSequencePath from the model passed in. A missing or deleted preview
                // restarts the pipeline from download; otherwise the event is posted at once.
                String firstSequencePath = model.getFirstSequencePath();
                if (firstSequencePath != null) {
                    if (!new File(firstSequencePath).exists()) {
                        //开始下载
                        downloadSticker(model);
                    } else {
                        //已经下载完成 直接回调
                        EventBus.getDefault().post(new PhotoBoothBundleEvent(model));
                    }
                } else {
                    //开始下载
                    downloadSticker(model);
                }
            }
        }
    }


    /**
     * 下载表情
     *
     * @param itemModel 动图资源实体类
     * @return 返回下载后本地路径
     */
    private String downloadSticker(PhotoBoothItemModel itemModel) {
        BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();
        String localPath = null;
        Logger.d("==boomoji== photo booth bundle  " + itemModel.getDownloadUrl() + " 开始下载");

        // On failure download returns null and the row keeps its old status. On success status 1
        // is saved before unzipping, so an interrupted run resumes at the unzip step.
        localPath = downloadUtil.download(itemModel.getDownloadUrl(), PATH+"/download/",itemModel.getSize());
        if (localPath != null) {
            itemModel.setStatus(1);
            itemModel.setLocalPath(localPath);
            boomojiBox.put(itemModel);

            Logger.d("==boomoji== photo booth bundle  "+ "下载完成 " + localPath);

            unzipSticker(itemModel);
        }
        return localPath;
    }


    /**
     * 解压缩
     *
     * @param itemModel 动图资源实体类
     * @return 返回解压缩后的路径
     */
    private String unzipSticker(PhotoBoothItemModel itemModel) {
        String localUnzipPath = PATH + "unzip/";
        try {
            Logger.d("==boomoji== photo booth bundle  " + "开始解压缩");
            String stickerPath = itemModel.getLocalPath();
            if (stickerPath == null) {
                downloadSticker(itemModel);
                return null;
            } else {
                if (!new File(stickerPath).exists()) {
                    downloadSticker(itemModel);
                    return null;
                }
            }
            String unzipDirs = StickerHelper.unzipFile(itemModel.getLocalPath(), localUnzipPath);
            // Single-user bundles are taken one folder deeper, so .../unzip/foo becomes
            // .../unzip/foo/foo. Friend bundles keep the returned folder.
            if ("".equalsIgnoreCase(friendsid)) {
                unzipDirs = unzipDirs + "/" + new File(unzipDirs).getName();
            }
            itemModel.setLocalZipPath(unzipDirs);
            itemModel.setStatus(2);
            boomojiBox.put(itemModel);
            Logger.d("==boomoji== photo booth bundle   "+ "解压缩完成 " + unzipDirs);

            // Status 2 is already saved at this point, so if rendering yields no result, a later
            // run resumes from createSequence.
            if (unzipDirs != null) {
                // 开始渲染gif
                createSequence(itemModel);
            }
            return unzipDirs;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 创建序列帧
     */
    private String createSequence(PhotoBoothItemModel itemModel){
        synchronized (OBJECT){

            String localZipPath = itemModel.getLocalZipPath();

            Logger.d("==boomoji== photo booth bundle   传递给unity序列帧 "+localZipPath);

            if (localZipPath != null) {

                File localZips = new File(localZipPath);
                // A recorded folder that no longer exists restarts from download, which unzips and
                // renders again through the chain.
                if(!localZips.exists()){
                    downloadSticker(itemModel);
                    return null;
                }

                String locaUnzipName = localZips.getName();
                String SAVEPATH = GifSAVEPATH + locaUnzipName+".png";
                File saveGifFile = new File(SAVEPATH);
                // An existing PNG counts as already rendered. The model is marked status 3 and
                // announced without asking Unity and without saving the row.
                if (saveGifFile.exists()) {
                    itemModel.setFirstSequencePath(SAVEPATH);
                    itemModel.setStatus(3);
                    EventBus.getDefault().post(new PhotoBoothBundleEvent(itemModel));
                } else {

                    // "emoji" is checked first, so a type containing both words gets "2".
                    if (itemModel.getType().contains("emoji")){
                        newrenderType = "2";
                    } else if (itemModel.getType().contains("pose")){
                        newrenderType = "3";
                    }




                    // Request fields are where Unity should write the image, the unzipped bundle
                    // folder to render, the friends JSON and the render type.
                    JSONObject jsonDatas = new JSONObject();
                    try {
                        jsonDatas.put("imageSavePath",SAVEPATH);
                        jsonDatas.put("renderJson",localZipPath);
                        jsonDatas.put("otherJsonPath",friendsJson);
                        jsonDatas.put("renderType",newrenderType);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Logger.e("photo booth renderType " + " json:"  + jsonDatas.toString());
                    unityclass munityclass = unityclass.getMunityclass();
                    // Without a Unity bridge instance, nothing is rendered or posted, and the
                    // method returns without waiting.
                    if (munityclass != null) {

                        munityclass.setRenderPhotoBooth(jsonDatas.toString());

                        Logger.d("==boomoji== photo booth bundle   传递给unity序列帧 "+localZipPath +" name:"+GifSAVEPATH);

                        try {
                            munityclass.addChangeListener(new unityclass.IunityclassPhotoBoothChangedListener() {
                                @Override
                                public void unityRenderResult(String resultPath,String resultRenderType) {
                                    // Results of another render type are ignored, but the waiting
                                    // thread is still woken below.
                                    if(resultRenderType.equals(newrenderType)){
                                        itemModel.setFirstSequencePath(resultPath);
                                        itemModel.setStatus(3);
                                        // Only single-user results are saved. Friend renders
                                        // update the model and the event but leave the stored row
                                        // at status 2.
                                        if ("".equalsIgnoreCase(friendsid)) {
                                            boomojiBox.put(itemModel);
                                        }

                                        EventBus.getDefault().post(new PhotoBoothBundleEvent(itemModel));
                                    }
                                    Logger.d("==boomoji== photo booth bundle   unityRenderResult "+resultPath +" renderType:"+resultRenderType );
                                    synchronized (OBJECT){
                                        OBJECT.notify();
                                    }

                                }
                            });
                            // wait releases OBJECT, so the listener can enter its synchronized
                            // block and notify. After 10 s the thread returns even without a
                            // result and moves on.
                            OBJECT.wait(TIME_OUT);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }



                }
            } else {
                downloadSticker(itemModel);
            }
            return itemModel.getLocalSequencePath();
        }
    }
}
