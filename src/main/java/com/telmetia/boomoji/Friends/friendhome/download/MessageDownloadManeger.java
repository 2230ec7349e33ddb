/*
 * Turns a received greeting chat message into local files. receiveMsg builds a GreetingMsgModel
 * from the stored chat row, finds the GreetingInfo by resource name and builds the bundle URL. If
 * the bundle has no unzipped path yet, it downloads the bundle zip, unzips it on the io scheduler,
 * saves the updated GreetingInfo and then downloads the audio. Otherwise it downloads only the
 * audio. A finished audio download marks the message acknowledged and records the sound's local
 * path. Loading and error states are posted to EventBus along the way.
 */
package com.telmetia.boomoji.Friends.friendhome.download;

import android.text.TextUtils;
import android.util.Log;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.friendhome.event.DownLoadErrorEvent;
import com.telmetia.boomoji.Friends.friendhome.event.HideLoadingEvent;
import com.telmetia.boomoji.Friends.friendhome.event.ShowLoadingEvent;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.app.im.db.ChatDBManager;
import com.telmetia.boomoji.app.im.history.ChatHistoryUtil;
import com.telmetia.boomoji.app.im.history.ChatMsg;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo_;
import com.telmetia.boomoji.greeting.creation.util.GreetingInfoUtil;
import com.telmetia.boomoji.me.setting.util.EmptyUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class MessageDownloadManeger {

    private static final String TAG = "MessageDownloadManeger";
    /**
     * Static paths are resolved when the class loads, so the application context must already be
     * available at that point.
     */
    private static final String LOCAL_AUDIO_DIR_PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getMessageAudoPath();
    private static final String LOCAL_BUNDLE_DIR_PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerBundlePath();




    private ChatHistoryUtil mChatHistoryUtil;
    private final Box<GreetingInfo> mGreetingInfoBox;




    /**
     * The bundle zips are stored here; the unzipped output goes to the sibling unzip/ directory.
     */
    String downloadFilePath = LOCAL_BUNDLE_DIR_PATH + "download/";


    public MessageDownloadManeger()
    {
        mChatHistoryUtil = new ChatHistoryUtil();

        // Box obtained from the application's shared ObjectBox store; unZipBundle writes updated
        // GreetingInfo records through it.
        mGreetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);



    }


    /**
     * Calls getBoomojiMsgSingleAck for the message first, then stores the local path against the
     * remote sound URL in chat history.
     */
    public void downloadComplete(String roomId, String msgId, String soundRemoteUrl, String localPath)
    {

        mChatHistoryUtil.getBoomojiMsgSingleAck(roomId, msgId);
        mChatHistoryUtil.updateMsgSoundLocal(soundRemoteUrl, localPath);
    }









    /**
     * The file name is the text after the last slash, so "x/y/clip.aac" becomes "clip.aac". A URL
     * with no slash gives index -1, so the whole string is used. isOnlyAudio is true only on the
     * audio-only route; after a bundle download, the bundle's onStart has already posted the
     * loading event.
     */
    public void downloadAudio(final GreetingMsgModel model, final boolean isOnlyAudio)
    {
        String audioUrl = model.getAudioUrl();
        int i = audioUrl.lastIndexOf("/");
        String fileName = audioUrl.substring(i+1);
        DownloadManager.getInstance().download(audioUrl, fileName, LOCAL_AUDIO_DIR_PATH, new DownloadListener() {
            @Override
            public void onStart() {
                if(isOnlyAudio)
                EventBus.getDefault().post(new ShowLoadingEvent(model.getFriendBooId()));
                Logger.d("downloadAudio=========, " + "onStart: " + model.getBundleUrl() + ", audioUrl: " + model.getAudioUrl());

            }

            @Override
            public void onSuccess(File file) {
                // A missing file returns without posting an event or updating the message.
                if(file==null||!file.exists())
                {
                    return;
                }
                // Loading is hidden before the message row is updated.
                EventBus.getDefault().post(new HideLoadingEvent(model.getFriendBooId()));
                downloadComplete(model.getRoomId(), model.getMsgId(), audioUrl, file.getAbsolutePath());
                Log.d("downloadComplete", "downloadAudio=========, " + "onSuccess: " + model.getBundleUrl() + ", audioUrl: " + model.getAudioUrl());
            }

            @Override
            public void onError(Exception e) {
                Logger.d("downloadAudio=========, " + ": " + e.getMessage());
                Logger.d("downloadAudio=========, " + "onError: " + model.getBundleUrl() + ", audioUrl: " + model.getAudioUrl());
                EventBus.getDefault().post(new HideLoadingEvent(model.getFriendBooId()));
                // Unlike a bundle download failure, an audio failure also posts
                // DownLoadErrorEvent.
                EventBus.getDefault().post(new DownLoadErrorEvent());
                return;
            }
        });
    }


    /**
     * Downloads the bundle zip into downloadFilePath and starts the audio download only after the
     * unzip has produced a path. Because DownloadManager merges requests by URL, a second call for
     * the same bundle is answered by the download already running.
     */
    public void downloadAudioAndBundel(final GreetingMsgModel model, final GreetingInfo info)
    {
        Logger.d("downloadAudioAndBundel: " + model.toString());
        String bundleUrl = model.getBundleUrl();
        int i = bundleUrl.lastIndexOf("/");
        String fileName = bundleUrl.substring(i+1);
        DownloadManager.getInstance().download(bundleUrl, fileName, downloadFilePath, new DownloadListener() {
            @Override
            public void onStart() {
                // On this route the show-loading event carries the audio URL, not the sender id.
                EventBus.getDefault().post(new ShowLoadingEvent(model.getAudioUrl()));

            }

            @Override
            public void onSuccess(File file) {
                if(file==null||!file.exists())
                {
                    return;
                }

                // The unzip runs on the io scheduler. The audio download starts only if a path
                // survived the filter, so an unzip that yields no path leaves loading shown; an
                // unzip error hides it and reports a download error.
                unZipBundle(file.getAbsolutePath(), info).subscribe(new Consumer<GreetingInfo>() {
                    @Override
                    public void accept(GreetingInfo it) throws Exception {
                        // The filter in unZipBundle guarantees a non-empty path here; this also
                        // checks that the path exists on disk.
                        File file1 = new File(it.getLocalZipPath());
                        if(file1.exists())
                        {
                            // Passes false so that no second show-loading event is posted.
                            downloadAudio(model, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.d("unZipBundle=========, " + "onError: " + throwable.getMessage());
                        EventBus.getDefault().post(new HideLoadingEvent(model.getFriendBooId()));
                        EventBus.getDefault().post(new DownLoadErrorEvent());
                    }
                });

            }

            @Override
            public void onError(Exception e) {

                // Only hides the loading; no DownLoadErrorEvent is posted for a bundle failure.
                EventBus.getDefault().post(new HideLoadingEvent(model.getFriendBooId()));
                return;
            }
        });
    }



    public void receiveMsg(String msgId)
    {

        GreetingMsgModel greetingMsgModel = getGreetingMsgModel(msgId);
        // findFirst yields the first GreetingInfo whose resName equals the message's material
        // name, or null when none matches.
        GreetingInfo mGreetingInfo = mGreetingInfoBox.query().equal(GreetingInfo_.resName,greetingMsgModel.getBundleResName()).build().findFirst();

        if(EmptyUtil.isEmpty(mGreetingInfo)) {

            Logger.d("greetingInfos=null , " + "bundel name: " + greetingMsgModel.getBundleResName());
            return;
        }

        // For example resName "wave", version 3 and gender 1 give "wave_3_1_android".
        String bundleName = mGreetingInfo.getResName()+"_"+mGreetingInfo.getResVersion()+"_"+mGreetingInfo.getGender()+"_android";
        // The bundle name is appended to the base address returned by Constant.server.
        String bundleUrl = com.telmetia.boomoji.config.Constant.server("http://assets.example/srcfile/") + bundleName;

        Logger.d("receiveMsg=========, " + "GreetingInfo: " + mGreetingInfo.getUrl());
        greetingMsgModel.setBundleUrl(bundleUrl);
        // An empty local path means the bundle has not been unzipped yet, so the zip must be
        // fetched first.
        if(TextUtils.isEmpty(mGreetingInfo.getLocalZipPath()))
        {
            downloadAudioAndBundel(greetingMsgModel,mGreetingInfo);
        }else {
            greetingMsgModel.setLocalBundleUrl(mGreetingInfo.getLocalZipPath());
            //直接下载音频
            downloadAudio(greetingMsgModel,true);
        }

        Logger.d("receiveMsg=========, " + "GreetingMsgModel: " + greetingMsgModel.toString());
    }


    /**
     * Copies the sender, audio, room, material and local sound fields of the chat row with this id
     * into a new model; the bundle URLs are left unset.
     */
    private GreetingMsgModel getGreetingMsgModel(String msgId)
    {
        LOGUtils.LOGE("msgId===000  "+msgId);
        GreetingMsgModel greetingMsgModel = new GreetingMsgModel();
        ChatMsg chatAboutMsgId = ChatDBManager.getInstance(BooMojiApplication.getAppContext()).getChatAboutMsgId(msgId);
        LOGUtils.LOGE("msgId===111111  "+chatAboutMsgId);
        greetingMsgModel.setFriendBooId(chatAboutMsgId.getSender_id());
        greetingMsgModel.setAudioUrl(chatAboutMsgId.getSound_remote_url());
        greetingMsgModel.setRoomId(chatAboutMsgId.getRoom_id());
        greetingMsgModel.setMsgId(msgId);
        greetingMsgModel.setBundleResName(chatAboutMsgId.getMaterial_name());
        greetingMsgModel.setLocalAudioUrl(chatAboutMsgId.getSound_local_url());

        Logger.d("getGreetingMsgModel=========, " + "ChatMsg: " + chatAboutMsgId.getSound_remote_url());
        return  greetingMsgModel;
    }



    /**
     * A cold Observable, so nothing runs until subscribe is called. A NumberFormatException from
     * parsing the stored gender, or any unzip exception, reaches the subscriber's error consumer.
     * info is updated in place, so the caller's GreetingInfo object changes too. There is no
     * observeOn, so doOnNext and the subscriber's consumers run on the io thread.
     */
    private Observable<GreetingInfo> unZipBundle(final String zipPath, GreetingInfo info) {
        return Observable.fromCallable(() -> {
            String unzipFile = GreetingInfoUtil.unzipFile(zipPath, LOCAL_BUNDLE_DIR_PATH+"unzip/",
                    Integer.parseInt(BooMojiApplication.getLocalData().getString(Constant.SEX)));
            if (new File(unzipFile).exists()) {
                info.setLocalZipPath(unzipFile);
                // Status is set to 2 only when the unzipped path exists; otherwise info passes on
                // unchanged.
                info.setStatus(2);
            }
            return info;
        })
                .filter(new Predicate<GreetingInfo>() {
                    @Override
                    public boolean test(GreetingInfo it) throws Exception {
                        // An info without an unzipped path is dropped, so the stream completes
                        // with no item: nothing is saved and the subscriber's onNext never runs.
                        return !TextUtils.isEmpty(it.getLocalZipPath());
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<GreetingInfo>() {
                    @Override
                    public void accept(GreetingInfo info) throws Exception {
                        // Persists the new local path and status, so a later receiveMsg for this
                        // resource skips the bundle download.
                        mGreetingInfoBox.put(info);
                    }
                });
    }






}
