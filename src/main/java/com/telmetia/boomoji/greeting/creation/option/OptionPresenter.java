/*
 * Keeps the local greeting records in an ObjectBox box and their voice files in step with the
 * remote greeting service, and reports each outcome to the view. Each operation does its database,
 * file and network work on the io scheduler, then switches to the main thread to call the matching
 * show callback. getAllGreetingInfo loads visible records and downloads voice files that are
 * missing locally. The two upload methods send a recorded file and store the returned URL on the
 * record. createGreeting, updateGreeting and deleteGreeting call the server first and change the
 * local row and voice file only when the reply code is 200. Every subscription, including the
 * nested create call, goes into one shared CompositeDisposable.
 */
package com.telmetia.boomoji.greeting.creation.option;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.greeting.api.GreetingService;
import com.telmetia.boomoji.greeting.api.ResponseData;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfoRequest;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo_;
import com.telmetia.boomoji.greeting.creation.util.GreetingInfoUtil;
import com.telmetia.boomoji.user.utils.LogOutUtils;
import com.telmetia.boomoji.utils.fileutils.DigestUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.okgoutils.UploadUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter for the greeting option screen; it holds no mutable state of its own beyond the audio
 * directory, and the records it changes live in the box or are passed in by the caller.
 */
public class OptionPresenter extends OptionContract.Presenter {

    private final OptionContract.View mView;
    /**
     * Box of GreetingInfo rows taken from the application-wide BoxStore; every method reads and
     * writes records through it.
     */
    private final Box<GreetingInfo> mGreetingInfoBox;
    /**
     * Collects every subscription this presenter starts, including the create request subscribed
     * from inside createGreeting.
     */
    private final CompositeDisposable mCompositeDisposable;
    private final GreetingService mGreetingService;
    /**
     * Greeting audio directory, read once at construction and used as the download target when
     * getAllGreetingInfo restores missing voice files.
     */
    private String PATH ;

    public OptionPresenter(OptionContract.View view) {

        mGreetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
        mGreetingService = new GreetingService();

        // The update and create paths call getGreetingAudoPath again instead of reading this
        // field, and join the directory and file name with no separator in between.
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getGreetingAudoPath();
    }

    /**
     * Loads visible greetings off the main thread, repairs missing voice files, saves the repaired
     * rows and hands the view the entries whose isShow flag is set.
     */
    @Override
    protected void getAllGreetingInfo() {

        mCompositeDisposable.add(
                Observable.fromCallable(() -> {
                    //获取本地数据库中所有可见的 greeting，缺失的 voice 文件重新下载
                    List<GreetingInfo> greetingInfoList = new ArrayList<>();
                    final Box<GreetingInfo> AllGreetingInfoBox = mGreetingInfoBox;
                    // Only rows with visible set to true are loaded, so hidden greetings are never
                    // repaired or shown.
                    final List<GreetingInfo> AllGreetingInfos = AllGreetingInfoBox.query()
                            .equal(GreetingInfo_.visible, true)
                            .build().find();
                    // A download happens only when the record has a voiceUrl and its local path is
                    // null or points to a file that no longer exists; the path returned by
                    // downloadVoice replaces the stored one.
                    for (GreetingInfo greetingInfo : AllGreetingInfos) {
                        if (greetingInfo.getVoiceUrl() != null) {
                            if (greetingInfo.getLocalVoicePath() == null) {
                                String path = GreetingInfoUtil.downloadVoice(greetingInfo,PATH);
                                greetingInfo.setLocalVoicePath(path);
                            } else if (!new File(greetingInfo.getLocalVoicePath()).exists()) {
                                String path = GreetingInfoUtil.downloadVoice(greetingInfo,PATH);
                                greetingInfo.setLocalVoicePath(path);
                            }
                        }
                        // Every visible record is added, whether or not it has a voice, so the
                        // saved list and the list passed on hold the same records.
                        greetingInfoList.add(greetingInfo);
                    }
                    // One batch put stores the refreshed local paths, so the next load skips files
                    // that are now present.
                    mGreetingInfoBox.put(greetingInfoList);

                   // The spiltGreeting result is the value delivered to the main-thread subscriber
                   // below.
                   return GreetingInfoUtil.spiltGreeting(greetingInfoList);


                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(r -> {
                            // An empty result always ends in showGreetingFailure; the stored sex
                            // value changes only whether a debug line is logged.
                            if( r.size() == 0){
                                String sex = BooMojiApplication.getLocalData().getString(Constant.SEX);
                                if( sex != null && !"".equals(sex)){
                                    mView.showGreetingFailure();
                                }else{
                                    Logger.d( "==greeting== 得到性别不正确");
                                    mView.showGreetingFailure();
                                }
                            }else {

                                // Only entries whose isShow is true reach the panel, so a
                                // non-empty result can still produce an empty panel.
                                List<GreetingInfo> greetingInfoList = new ArrayList<>();
                                for( GreetingInfo greetingInfo : r){
                                    if(greetingInfo.isShow()){
                                        greetingInfoList.add(greetingInfo);
                                    }
                                }

                                mView.showGreetingPanel(greetingInfoList);
                            }

                        },e->{
                             // Any exception from the query, a download or the put lands here and
                             // is shown as a failure.
                             e.printStackTrace();
                            mView.showGreetingFailure();
                            Logger.d( "==greeting== 从数据库获取category 失败");
                        })

        );
    }

    /**
     * Sends one greeting update to the server and, on code 200, copies the new voice into the
     * greeting audio folder and points the local row at it.
     */
    @Override
    protected void updateGreeting( GreetingInfoRequest updateRequest , GreetingInfo updateInfo ,String filePath) {

        // The API takes a list wrapped in ResponseData, so the single request is sent as a
        // one-element list.
        ResponseData<List<GreetingInfoRequest>> request = new ResponseData<>();
        List<GreetingInfoRequest> greetingInfoRequests = new ArrayList();
        greetingInfoRequests.add(updateRequest);
        request.setData(greetingInfoRequests);

        Logger.d( "==greeting== 更新greeting 请求参数 "+ JSON.toJSONString(request));
        mCompositeDisposable.add(
                 mGreetingService.getGreetingApi().updateGreeting(request)
                        .subscribeOn(Schedulers.io())
                        .map( r-> {
                            // Local changes happen only on code 200; any other code passes the
                            // response through so the subscriber reports failure.
                            if( r.getCode() == 200){
                                // The local row is matched by greetingId against the request id;
                                // if none matches, no local data changes but success is still
                                // reported for code 200.
                                GreetingInfo updateInfo2 = mGreetingInfoBox.query().equal(GreetingInfo_.greetingId,updateRequest.getId()).build().findFirst();
                                if( updateInfo2 != null ){
                                    updateInfo2.setVoiceUrl(updateInfo.getVoiceUrl());
                                    String localZipPath = updateInfo2.getLocalZipPath();
                                    File localZipPathF = new File(localZipPath);
                                    // The voice file name is the zip file name plus .wav, so a zip
                                    // path ending in abc.zip gives abc.zip.wav.
                                    String fileName = localZipPathF.getName()+ ".wav";
                                    String VoicePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getGreetingAudoPath()+fileName;
                                    File vocieFile = new File(filePath);

                                    // The recorded file at filePath is copied, not moved, into the
                                    // greeting audio folder.
                                    DevUtil.copyfile(vocieFile,new File(VoicePath));

                                    updateInfo2.setLocalVoicePath(VoicePath);
                                    mGreetingInfoBox.put(updateInfo2);

                                    // The caller's updateInfo gets the same new path, so
                                    // showUpdateSuccess receives an object that matches the saved
                                    // row.
                                    updateInfo.setLocalVoicePath(VoicePath);


                                }

                            }


                             return r;
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(r -> {
                            if( r.getCode() == 200){
                                Logger.d( "==greeting== 更新成功");
                                mView.showUpdateSuccess(updateInfo);
                            }else{
                                Logger.d( "==greeting== 更新失败");
                                mView.showUpdateFailure();
                            }
                        }, e-> {
                            Logger.d( "==greeting== 更新失败");
                            mView.showUpdateFailure();
                        })

        );





    }

    /**
     * Asks the server to delete one greeting and, on code 200, removes the local voice file and
     * clears the matching row's voice and id fields.
     */
    @Override
    protected void deleteGreeting(GreetingInfoRequest request) {

        List<GreetingInfoRequest> requestList = new ArrayList<>();
        requestList.add(request);
        ResponseData<List<GreetingInfoRequest>> data = new ResponseData<>();
        data.setData(requestList);

        Logger.d( "==greeting== 删除greeting 请求参数 "+ JSON.toJSONString(data));

        // The request is built in the same one-element ResponseData form as updateGreeting.
        mCompositeDisposable.add(
                mGreetingService.getGreetingApi().deleteGreeing(data)
                        .subscribeOn(Schedulers.io())
                        .map( r -> {

                            // Nothing local is touched unless the server answers 200.
                            if( r.getCode() == 200){

                                GreetingInfo greetingInfo = mGreetingInfoBox.query()
                                        .equal(GreetingInfo_.greetingId,request.getId())
                                        .build().findFirst();
                                if( greetingInfo != null){
                                    // A null stored local voice path means there is no local voice
                                    // file to remove, so only the row is updated.
                                    File localVoiceFile = greetingInfo.getLocalVoicePath() == null ? null : new File(greetingInfo.getLocalVoicePath());
                                    if( localVoiceFile != null && localVoiceFile.exists()){
                                        localVoiceFile.delete();
                                    }
                                    // The row is kept rather than removed; clearing greetingId
                                    // means later lookups by that id no longer find it.
                                    greetingInfo.setVoiceUrl(null);
                                    greetingInfo.setLocalVoicePath(null);
                                    greetingInfo.setGreetingId(null);
                                    mGreetingInfoBox.put(greetingInfo);
                                }

                            }

                            return  r;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(r -> {
                            // The view is told success only for code 200, whether or not a local
                            // row was found.
                            if( r.getCode() == 200){
                                Logger.d( "==greeting== 删除成功");
                                mView.showDeleteSuccess();

                            }else {
                                Logger.d( "==greeting== 删除失败");
                                mView.showDeleteFailure();
                            }

                        },e->{
                            e.printStackTrace();
                            Logger.d( "==greeting== 删除失败");
                            mView.showDeleteFailure();
                        })

        );
    }

    /**
     * Uploads the voice file at filePath, stores the returned URL and local path on result, saves
     * it to the box and notifies the view.
     */
    @Override
    protected void uploadVoice(GreetingInfo result,String filePath ) {

        mCompositeDisposable.add(

                Observable.create(e->{
                    // The MD5 of the file is sent with the upload.
                    String md5 = DigestUtils.getFileMD5String(new File(filePath));
                    File zipFile = new File(filePath);

                    // A missing or zero-length file fails at once with IllegalArgumentException,
                    // which reaches showUploadVoiceFailure.
                    if (zipFile.exists() && zipFile.length() > 0) {
                        Log.e("uploadVoice====,", "uploadVoice===" + Constant.Uri_Upload_Video);
                        // The reply is expected to be JSON whose data field holds a JSON object
                        // with a videoUrl string; data is read as a string and parsed again.
                        String info = UploadUtil.uploadVoiceFile( zipFile,Constant.Uri_Upload_Video,md5);

                        // Each missing step (null reply, null data, null videoUrl or empty
                        // videoUrl) ends in IllegalArgumentException, so the view sees one failure
                        // callback for all of them.
                        if( info != null){
                            JSONObject jsonObject = new JSONObject(info);
                            Logger.d( "==greeting== 上传Voice 结果---------- "+ info);
                            if( !jsonObject.isNull("data")){
                                String data = jsonObject.getString("data");
                                JSONObject dataJson = new JSONObject(data);
                                if( !dataJson.isNull("videoUrl")){
                                    String videoUrl = dataJson.getString("videoUrl");
                                    if( !videoUrl.equals("")){
                                        // The passed-in result is changed in place, so the
                                        // caller's object carries the new URL and path.
                                        result.setLocalVoicePath(filePath);
                                        result.setVoiceUrl(videoUrl);

                                        //把上传后的 voice 信息更新到数据库上面
                                        mGreetingInfoBox.put(result);

                                        e.onNext(result);
                                        e.onComplete();
                                    }else {
                                        e.onError(new IllegalArgumentException());
                                    }
                                }else {
                                    e.onError(new IllegalArgumentException());
                                }
                            }else {
                                e.onError(new IllegalArgumentException());
                            }
                        }else {
                            e.onError(new IllegalArgumentException());
                        }



                    }else {
                        e.onError(new IllegalArgumentException());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    Logger.d( "==greeting== 上传文件成功");
                    // The subscriber passes the original result instance, already updated above,
                    // rather than the emitted value.
                    mView.showUploadVoiceSuccess(result,filePath);
                },e->{
                    e.printStackTrace();
                    Logger.d( "==greeting== 上传文件失败");
                    mView.showUploadVoiceFailure();

                }));

    }


    /**
     * Uploads like uploadVoice and updates result the same way, but does not write it to the box
     * and reports through showUploadTempVoiceSuccess; failures share showUploadVoiceFailure.
     */
    @Override
    protected void uploadTempVoice(GreetingInfo result,String filePath ) {

        mCompositeDisposable.add(

                Observable.create(e -> {
                    String md5 = DigestUtils.getFileMD5String(new File(filePath));
                    File zipFile = new File(filePath);

                    if (zipFile.exists() && zipFile.length() > 0) {
                        String info = UploadUtil.uploadVoiceFile( zipFile,Constant.Uri_Upload_Video,md5);
                        if( info != null){
                            JSONObject jsonObject = new JSONObject(info);
                            Logger.d( "==greeting== 上传Voice 结果---------- "+ info);
                            // The reply is logged through both loggers before it is parsed.
                            LogUtil.e("send greeting 上传Voice 结果----------:" +info);
                            if( !jsonObject.isNull("data")){
                                String data = jsonObject.getString("data");
                                JSONObject dataJson = new JSONObject(data);
                                if( !dataJson.isNull("videoUrl")){
                                    String videoUrl = dataJson.getString("videoUrl");
                                    if( !videoUrl.equals("")){
                                        result.setLocalVoicePath(filePath);
                                        result.setVoiceUrl(videoUrl);
                                        e.onNext(result);
                                        e.onComplete();
                                    }else {
                                        e.onError(new IllegalArgumentException());
                                    }
                                }else {
                                    e.onError(new IllegalArgumentException());
                                }
                            }else {
                                e.onError(new IllegalArgumentException());
                            }
                        }else {
                            e.onError(new IllegalArgumentException());
                        }
                    }else {
                        e.onError(new IllegalArgumentException());
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(r -> {
                            Logger.d( "==greeting== 上传文件成功");
                            mView.showUploadTempVoiceSuccess(result,filePath);
                        },e->{
                            e.printStackTrace();
                            Logger.d( "==greeting== 上传文件失败");
                            mView.showUploadVoiceFailure();
                        }));
    }




    /**
     * Works in two stages: first computes the next sort value from the box, then sends a create
     * request and, on code 200, links the local row to the new server id and copies in its voice
     * file.
     */
    @Override
    protected void createGreeting(GreetingInfo updateInfo ,GreetingInfoRequest createRequest , String filePath) {

        mCompositeDisposable.add(
                Observable.<Integer>create( e->{
                    //首先获取 greeting 的最大的sort.
                    List<GreetingInfo> greetingInfoList =  mGreetingInfoBox.query()
                            .notNull(GreetingInfo_.voiceUrl).orderDesc(GreetingInfo_.sort)
                            .build().find();
                    // The next sort is one more than the highest sort among rows with a voiceUrl;
                    // with sorts 3 and 7 it is 8, and with no such rows it is 1.
                    if( greetingInfoList.size()> 0){
                        e.onNext(greetingInfoList.get(0).getSort()+1);
                        e.onComplete();
                    }else {
                        e.onNext(1);
                        e.onComplete();
                    }

                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe( r->{
                            // The request is built on the main thread from updateInfo's fields
                            // plus the computed sort.
                            GreetingInfoRequest newCreateRequest = new GreetingInfoRequest();
                            newCreateRequest.setResName(updateInfo.getResName());
                            newCreateRequest.setVoiceUrl(updateInfo.getVoiceUrl());
                            newCreateRequest.setSort(r);
                            newCreateRequest.setVisible(true);
                            // The id is left null for the server to assign; the assigned id comes
                            // back in the response.
                            newCreateRequest.setId(null);
                            newCreateRequest.setShowName(updateInfo.getShowName());
                            newCreateRequest.setGv(updateInfo.getGv());

                            Logger.d( "==greeting== 创建greeting 请求参数:"+ JSON.toJSONString(newCreateRequest));
                            //根据请求来创建1 条数据
                            mCompositeDisposable.add(
                                    mGreetingService.getGreetingApi().createGreeting(newCreateRequest)

                                            .subscribeOn(Schedulers.io())
                                            .map( response -> {

                                                // An empty string is the failure signal the
                                                // subscriber checks, so it stays empty unless code
                                                // 200 is handled.
                                                String createRs = "";
                                                if( response.getCode() == 200){
                                                    // The local row is found by updateInfo's uid; if
                                                    // none exists, the null dereference below becomes an
                                                    // error and showCreateFailure is called.
                                                    GreetingInfo greetingInfo1 = mGreetingInfoBox.query().equal(GreetingInfo_.uid,updateInfo.getUid()).build().findFirst();

                                                    GreetingInfoRequest newCreateRequest2 = response.getData();
                                                    createRs =newCreateRequest2.getId();
                                                    greetingInfo1.setGreetingId(createRs);
                                                    greetingInfo1.setVisible(true);
                                                    String localZipPath = greetingInfo1.getLocalZipPath();
                                                    //把录制好的voice文件 复制到greeting 文件夹下面
                                                    File localZipPathF = new File(localZipPath);
                                                    // The voice file name follows the same zip name plus
                                                    // .wav rule as updateGreeting.
                                                    String fileName = localZipPathF.getName()+ ".wav";
                                                    String VoicePath = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getGreetingAudoPath()+fileName;


                                                    File vocieFile = new File(filePath);
                                                    DevUtil.copyfile(vocieFile,new File(VoicePath));


                                                    greetingInfo1.setLocalVoicePath(VoicePath);
                                                    // The row receives the same sort that was sent to
                                                    // the server, so the order stays the same locally
                                                    // and remotely.
                                                    greetingInfo1.setSort(r);
                                                    mGreetingInfoBox.put(greetingInfo1);
                                                    Logger.d( "==greeting== 创建完成的greeting id为 :"+ createRs);


                                                }else if( response.getCode() == 401){
                                                    LogOutUtils logOutUtils = new LogOutUtils();
                                                    logOutUtils.getAuth();

                                                }





                                                return createRs;

                                            })
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe( n-> {

                                                // A non-empty id means the server created the
                                                // greeting and the local row was updated.
                                                if(!n.equals("")){
                                                    mView.showCreateSuccess();
                                                }else {
                                                    mView.showCreateFailure();
                                                    Logger.d( "==greeting== 创建完失败 ");
                                                }
                                            }, e2->{
                                                mView.showCreateFailure();
                                                e2.printStackTrace();
                                                Logger.d( "==greeting== 创建完失败 ");
                                            })


                            );



                         },e->{
                            // Only errors from the sort query stage arrive here; errors from the
                            // create request are handled by the nested subscriber.
                            mView.showCreateFailure();
                            e.printStackTrace();
                         })
        );


    }



}
