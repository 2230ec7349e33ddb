/*
 * Connects an Android app to native code in two directions. Instance methods pass strings into
 * native code through declared native methods. Public static callbacks receive events, mostly as
 * one String, and fan them out to listener interfaces. Each listener kind has a single static
 * slot, filled by the matching add method, and the callbacks read those slots without any locking.
 * A callback whose slots are all null does nothing beyond its optional log line.
 */
package com.telmetia.boomoji.unity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Holds no per-instance state: every field is static, so all instances share the same listeners,
 * handler and singleton reference.
 */
public class BooMojiUnityPlus {

    static {
        // The three libraries load in this order during class initialization. If any one is
        // missing, System.loadLibrary throws UnsatisfiedLinkError and the class fails to
        // initialize, so every member, including the static callbacks, becomes unusable.
        System.loadLibrary("VisageVision");
        System.loadLibrary("BooMojiUnityPlugin");
        System.loadLibrary("VisageAnalyser");
    }

    /**
     * Resolved against the libraries loaded above on first call; if none of them exports a
     * matching JNI symbol, the call throws UnsatisfiedLinkError rather than returning.
     */
    public native void SetProfileCharacterOffset(String data);

    /**
     * The only Java caller is setSenceName, which passes its argument through unchanged.
     */
    public native void SetCurrentInitSenceName(String data);

    /**
     * Built during class initialization with the no-argument Handler constructor, so it binds to
     * the Looper of whichever thread first initializes this class. That thread must already have a
     * Looper or the constructor throws, and messages are handled on that thread.
     */
    private static Handler loveMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dispatches on msg.what: 0 calls back(), 3 calls unityReloadData(), 4 calls
            // unityFeaturesInvariant(). Any other value, such as 1 or 2, matches no case and is
            // ignored. The listener slot is read when the message is handled, not when it was
            // sent.
            switch (msg.what) {
                case 0:
                    mIunityPlusChangedListener.back();
                    break;
                case 3:
                    mIunityPlusChangedListener.unityReloadData();
                    break;

                case 4:
                    mIunityPlusChangedListener.unityFeaturesInvariant();
                    break;
            }
        }
    };


    //设置当前场景名字，使用此方法，指定初次unity加载的场景名字
    public void setSenceName(String SENCENAME) {
        SetCurrentInitSenceName(SENCENAME);
    }

    /**
     * Native setter for the recording path; setRecordVideoPath below is a plain pass-through to
     * it.
     */
    public native void SetCurrentRecordVideoPath(String recordPath);

    //设置unity 录视频的文件路径
    public void setRecordVideoPath(String videoPath) {
        SetCurrentRecordVideoPath(videoPath);
    }

    /**
     * Native setter with no Java wrapper; callers invoke it directly on an instance.
     */
    public native void SetHomeJsonData(String data);


    private static BooMojiUnityPlus mUnityPlus = null;

    //单例获取unity plus实例
    public static BooMojiUnityPlus getInstance() {
        // Locking on the class object makes the null check and the creation one atomic step, so
        // racing threads receive the same object; every call takes the lock, even after creation.
        // The implicit public constructor still permits other instances, but they share all static
        // state anyway.
        synchronized (BooMojiUnityPlus.class) {
            if (mUnityPlus == null) {
                mUnityPlus = new BooMojiUnityPlus();
            }
            return mUnityPlus;
        }
    }

    //监听升级，刷新等等
    private static IunityPlusChangedListener mIunityPlusChangedListener = null;

    /**
     * Each slot here and below holds at most one listener, set by its add method and read by the
     * static callbacks; while a slot is null, events for it are dropped.
     */
    private static IunityPlusVrChangedListener mIunityPlusVrChangedListener = null;

    private static IunityPlusHomeLoadListener mIunityPlusHomeLoadListener = null;

    private static IunityLoadListener mIunityLoadListener = null;

    private static IunityFriendsHomeLoadListener mIunityHomefriendsLoadListener = null;

    private static IunityVrFlimChangedListener mIunityVrFlimChangedListener = null;

    private static IunitySelfieListener mIunitySelfieListener = null;

    private static IgreetingChangedListener mIgreetingChangedListener = null;

    private static IunityPhotoBoothChangedListener mIunityPhotoBoothChangedListener = null;

    private static IunityMyHomeChangedListener mIunityMyHomeChangedListener = null;

    private static IunityCameraChangedListener mIunityCameraChangedListener = null;

    private static IgreetingFriendsChangedListener mIgreetingFriendsChangedListener = null;


    //....................................... Unity -> Android.................................................................
    public static void back(String msg) {
        // Only logs. msg is ignored and no listener is notified, unlike handler case 0, which
        // calls the changed listener's back().
        Log.e("back", "back");
    }

    //toast提醒
    public static void toast(String msg) {
        // Until addChangeListener has registered a listener, this is a no-op; otherwise msg is
        // passed through unchanged.
        if (mIunityPlusChangedListener != null) {
            mIunityPlusChangedListener.unityToast(msg);
        }
    }

    //告诉安卓unity加载成功，并显示特定场景
    public static void setUpComplete(String msg) {
        // The log line runs whether or not a listener is registered; msg then goes to
        // setUpComplete unchanged.
        Log.e("setUpComplete", "setUpComplete");
        if (mIunityPlusChangedListener != null) {
            mIunityPlusChangedListener.setUpComplete(msg);
        }
    }


    //加载新场景成功
    public static void loadSceneComplete(String msg) {
        // Only the changed listener is told; the other listeners' load methods are reached through
        // the two scene callbacks below instead.
        if (mIunityPlusChangedListener != null) {
            mIunityPlusChangedListener.loadSceneComplete(msg);
        }
    }


    //场景加载完毕（cuurent）
    public static void loadSceneAssetsComplete(String msg) {
        // Sends the same msg to each registered listener in a fixed order: home-load, public load,
        // changed, VR film, photo booth, greeting, greeting friends, selfie, then public load
        // again. The public load listener is therefore called twice per event. The my-home and
        // friends-home slots are not notified here, even though their interfaces declare
        // loadSceneAssetsComplete.
        if (mIunityPlusHomeLoadListener != null) {
            mIunityPlusHomeLoadListener.loadSceneAssetsComplete(msg);
        }
        if (mIunityLoadListener != null) {
            mIunityLoadListener.loadSceneAssetsComplete(msg);
        }
        if (mIunityPlusChangedListener != null) {
            mIunityPlusChangedListener.loadSceneAssetsComplete(msg);
        }

        if (mIunityVrFlimChangedListener != null){
            mIunityVrFlimChangedListener.loadSceneAssetsComplete(msg);
        }

        if (mIunityPhotoBoothChangedListener != null){
            mIunityPhotoBoothChangedListener.loadSceneAssetsComplete(msg);
        }

        if (mIgreetingChangedListener != null){
            mIgreetingChangedListener.loadSceneAssetsComplete(msg);
        }

        if (mIgreetingFriendsChangedListener != null){
            mIgreetingFriendsChangedListener.loadSceneAssetsComplete(msg);
        }

        if (mIunitySelfieListener != null) {
            mIunitySelfieListener.loadSceneAssetsComplete(msg);
        }

        if (mIunityLoadListener != null){
            mIunityLoadListener.loadSceneAssetsComplete(msg);
        }

    }

    //unity 数据加载完毕,进行数据刷新播放
    public static void unityReloadData(String msg) {
        // Only logs. The listener's unityReloadData() is reached only through handler case 3, not
        // from here.
        Log.e("unityReloadData", "unityReloadData");
    }

    //unity 动态transform改变中，iOS隐藏所有的按钮
    public static void unityFeatureInvariant(String msg) {
        // Only logs. The listener's unityFeaturesInvariant() is reached only through handler case
        // 4.
        Log.e("setUpComplete", "setUpComplete");
    }

    //unity 在刷新的时候反馈的消息(包括刷新完成)
    public static void UnityReloadData(String msg) {
        // Logs msg at info level; no listener method, UnityReloadDataWithPath included, is called.
        Log.i("UnityReloadData::",msg);
    }

    //开始请求Avatar数据，并返回。
    public static void UnityAvatatPath(String msg) {
        // Logs msg only; the listener's UnityAvatatDataWithPath is not called from here.
        Log.i("UnityAvatatPath::",msg);
    }

    //当切换脸的时候，点击更多出现分享
    public static void ShareToMore(String msg) {
        // Logs msg only; the listener's ShareToMore is not called from here.
        Log.i("unityshare",msg);
    }

    //当unity切换下一张脸的时候告诉android去开始录像
    public static void showRecordButton(String msg) {
        // The log line sits inside the null check, so nothing is logged when no changed listener
        // exists. msg is dropped because showRecordButton takes no argument.
        if (mIunityPlusChangedListener!=null){
            Log.i("startRecordingVideo","startRecordingVideo");
            mIunityPlusChangedListener.showRecordButton();
        }


    }

    //告诉android暂停录像
    public static void pauseRecordingVideo(String msg) {
        // Same pattern as showRecordButton: log and call only when registered, and msg is
        // discarded by the no-argument pauseRecording.
        if (mIunityPlusChangedListener != null) {
            Log.i("pauseRecordingVideo", "pauseRecordingVideo");
            mIunityPlusChangedListener.pauseRecording();
        }

    }

    public static void resumRecordingVideo(String msg) {
        // msg is discarded; the no-argument resumRecording runs only when a changed listener is
        // registered.
        if (mIunityPlusChangedListener!=null){
            Log.i("resumRecordingVideo","resumRecordingVideo");
            mIunityPlusChangedListener.resumRecording();
        }

    }

    public static void stopRecordButton(String msg) {
        // msg is discarded; the no-argument stopRecordButton runs only when a changed listener is
        // registered.
        if (mIunityPlusChangedListener!=null){
            Log.i("endRecordingVideo","endRecordingVideo");
            mIunityPlusChangedListener.stopRecordButton();
        }

    }

    //接收Unity错误日志
    public static void unityLogError(String msg){
        // Error text from the caller is logged at info level only and reaches no listener.
        Log.i("unityLogError:",msg);
    }
    //拿到native层发送创建视频，返回对应创建视频的消息
    public static void saveVideo(String msg){

        // Forwarded under the listener's SaveVideo name with msg unchanged.
        if (mIunityPlusChangedListener != null){
            mIunityPlusChangedListener.SaveVideo(msg);
        }
    }

    public static void switchFlashLight(String msg){

        if (mIunityPlusChangedListener != null){
            // Forwarded unchanged; the listener's SwitchFlashLight must interpret the string
            // itself.
            mIunityPlusChangedListener.SwitchFlashLight(msg);
        }
    }

    //gif count
    public static void UnityGifCount(String msg){
        if (mIunityPlusChangedListener != null){
            // The count arrives as a String and is handed over unparsed.
            mIunityPlusChangedListener.UnityGifCounts(msg);
        }
    }


    //下载状态，返回下载状态回调
    public static void UnityDowndataStatus(String msg){
        // Status goes to up to three slots in order: changed, VR, then my-home. Each null check is
        // independent, so registering only one of them still delivers the event.
        if (mIunityPlusChangedListener != null){
            mIunityPlusChangedListener.UnityDownStatus(msg);
        }

        if (mIunityPlusVrChangedListener!=null){
            mIunityPlusVrChangedListener.UnityDownStatus(msg);
        }
        if (mIunityMyHomeChangedListener != null)
        {
            mIunityMyHomeChangedListener.UnityDownStatus(msg);
        }

    }

    //mainfest文件json
    public static void UnityGifMainfest(String msg){
        if (mIunityPlusChangedListener != null){
            mIunityPlusChangedListener.UnityGifMainfestJson(msg);
        }
    }

    //照相后返回路径
    public static void UnityTakePhotePath(String msg){

        if (mIunityPlusChangedListener != null){
            mIunityPlusChangedListener.UnityTakePhotePaths(msg);
        }
    }

    //下载百分比回调
    public static void UnityDownloadProcess(String msg){

        // Progress uses the same three slots in the same order as UnityDowndataStatus, again
        // unparsed.
        if (mIunityPlusChangedListener != null){
            mIunityPlusChangedListener.UnityDownloadingProcess(msg);
        }

        if (mIunityPlusVrChangedListener!=null){
            mIunityPlusVrChangedListener.UnityDownloadingProcess(msg);
        }

        if (mIunityMyHomeChangedListener != null){
            mIunityMyHomeChangedListener.UnityDownloadingProcess(msg);
        }
    }

    //场景名字
    public static void UnityScenarioName(String msg){

        if (mIunityPlusChangedListener!=null){
            // Forwarded unchanged to UnityCurrentScenarioName.
            mIunityPlusChangedListener.UnityCurrentScenarioName(msg);
        }
    }

    //用户有可能点击了dialog上的item，告诉Android
    public static void UnityDialogCallback(String msg){
        if (mIunityPlusChangedListener!=null){
            // Forwarded as the listener's UnityDialogCallbackType argument without any
            // interpretation.
            mIunityPlusChangedListener.UnityDialogCallbackType(msg);
        }
    }


    //通知Android当功能值发生变化
    public static void UnityCallbacFeatureIsChanged(String jsonData, String widgetId){
        // Both arguments pass through in the same order, landing in the interface parameters
        // featuresData and featuresName.
        if (mIunityPlusChangedListener!=null){
            mIunityPlusChangedListener.UnityCallbacFeatureChanged(jsonData,widgetId);
        }
    }

    //当filterchange切换功能之间的界面
    public static void unityCallNativeAddPage(String msg){
        if (mIunityPlusChangedListener!=null){
            // Only the changed listener receives the page request.
            mIunityPlusChangedListener.UnityCallNativeAddPage(msg);
        }
    }


    //通知Android已经锁定某个功能
    public static void unityFeatureItemLockToNative(String msg){
        if (mIunityPlusChangedListener != null){
            // Forwarded unchanged to unityFeatureItemLock.
            mIunityPlusChangedListener.unityFeatureItemLock(msg);
        }
    }

    //VrFilm视频录制完成回调
    public static void VrFilmRecordDoneCallback (String msg){
        // Logs before any null check, so the log appears even with no listener. It then notifies
        // the VR film listener and then the my-home listener, each with msg.
        Log.e("VrFilm","VrFilmRecordDoneCallback:"+msg);
        if (mIunityVrFlimChangedListener !=null){
            mIunityVrFlimChangedListener.VrFilmRecordDoneCallback(msg);
        }

        if (mIunityMyHomeChangedListener != null)
        {
            mIunityMyHomeChangedListener.VrFilmRecordDoneCallback(msg);
        }
    }

    //vrfilm 全部角色加载完成回调
    public static void FilmAllCharaterLoadDoneCallback (String msg){
        Log.e("VrFilm","VrFilmRecordDoneCallback:"+msg);
        // msg appears only in the log; FilmAllCharaterLoadDoneCallback takes no argument.
        if (mIunityVrFlimChangedListener !=null){
            mIunityVrFlimChangedListener.FilmAllCharaterLoadDoneCallback();
        }
    }

    public static void PhotoBoothSaveConfig (String msg)
    {
        Log.e("PhotoBoothSaveConfig","PhotoBoothSaveConfig:"+msg);
        // Logs msg, then forwards it unchanged to the photo booth listener.
        if (mIunityPhotoBoothChangedListener!= null){
            mIunityPhotoBoothChangedListener.PhotoBoothSaveConfig(msg);
        }
    }

    public static void unityCanNotAddSticker (String msg)
    {
        Log.e("unityCanNotAddSticker","unityCanNotAddSticker:");
        if (mIunityPhotoBoothChangedListener!= null){
            // The listener always receives an empty string here, whatever msg holds.
            mIunityPhotoBoothChangedListener.unityCanNotAddSticker("");
        }
    }

    public static void unityStopPhotoBoothRenderSucces (String msg)
    {
        Log.e("unityStopPhotoBoothRenderSucces","unityStopPhotoBoothRenderSucces:");
        if (mIunityPhotoBoothChangedListener!= null){
            // As with unityCanNotAddSticker, the listener receives an empty string rather than
            // msg.
            mIunityPhotoBoothChangedListener.unityStopPhotoBoothRenderSucces("");
        }
    }



    public static void unityGreetingRecordAudioFinish(String msg)
    {
        Log.e("RecordAudioFinish","unityGreetingRecordAudioFinish");
        if (mIgreetingChangedListener!= null){
            // Logs a fixed tag and text, then forwards msg unchanged to the greeting listener.
            mIgreetingChangedListener.unityGreetingRecordAudioFinish(msg);
        }
    }

    public static void GreetPlayFinish(String msg)
    {
        // Only the greeting-friends slot is notified, with no log line.
        if (mIgreetingFriendsChangedListener!= null){
            mIgreetingFriendsChangedListener.GreetPlayFinish(msg);
        }
    }


    public static void unityGreetingRecordFinish(String msg)
    {
        Log.e("GreetingRecordFinish","unityGreetingRecordFinish");
        if (mIgreetingChangedListener!= null){
            // Logs a fixed text, then forwards msg unchanged to the greeting listener.
            mIgreetingChangedListener.unityGreetingRecordFinish(msg);
        }
    }


    public static void unityGreetingPreRecordAudio(String msg)
    {
        Log.e("PreRecordAudio","PreRecordAudio");
        if(mIgreetingChangedListener != null)
        {
            // msg is dropped; unityGreetingPreRecordAudio takes no argument.
            mIgreetingChangedListener.unityGreetingPreRecordAudio();
        }

    }


    public static void unityAssembleCharacterFinish(String msg)
    {
        if (mIgreetingChangedListener!= null){
            // No log line; msg goes unchanged to the greeting listener.
            mIgreetingChangedListener.unityAssembleCharacterFinish(msg);

        }
    }


    //myhome拍照(保存全部角色)
    public static void unityMyHomePhotoSaveDone(String msg)
    {
        Log.e("PhotoSaveDone", "unityMyHomePhotoSaveDone:" + msg);
        if (mIunityMyHomeChangedListener != null) {
            // Logs msg, then forwards it only to the my-home listener.
            mIunityMyHomeChangedListener.unityMyHomePhotoSaveDone(msg);
        }
    }


    //不能添加同样的sticker到myhome场景回调
    public static void unityCanNotAddHomeSticker(String msg)
    {
        Log.e("unityCanNotAddHomeSticker", "unityCanNotAddHomeSticker:");
        if (mIunityMyHomeChangedListener!= null){
            // The log line omits msg, but the listener receives it unchanged.
            mIunityMyHomeChangedListener.unityCanNotAddHomeSticker(msg);
        }
    }

    //当myhome场景中是否有被改变过回调
    public static void unityMyhomeIsChange(String msg)
    {
        Log.e("unityMyhomeIsChange", "unityMyhomeIsChange:");
        if (mIunityMyHomeChangedListener!= null){
            // msg is forwarded unchanged; no parsing into a boolean happens here.
            mIunityMyHomeChangedListener.unityMyhomeIsChange(msg);
        }
    }


    //myhome场景配置数据回调(当分享图片和视频时)
    public static void unitySenderMyhomeJsonConfig(String msg)
    {
        Log.e("unitySenderMyhomeJsonConfig", "unitySenderMyhomeJsonConfig:" + msg);
        // Logs the full msg before forwarding, so large configuration strings appear in the log
        // output as well.
        if (mIunityMyHomeChangedListener != null) {
            mIunityMyHomeChangedListener.unitySenderMyhomeJsonConfig(msg);
        }
    }

    //当前相机是否是前置的回调
    public static void unityCameraFrontNow(boolean isfront)
    {
        // Takes a primitive boolean that is autoboxed to Boolean for the listener, so the listener
        // never sees null from this path.
        if (mIunityCameraChangedListener != null) {
            mIunityCameraChangedListener.unityCameraFrontNow(isfront);
        }
    }


    //成功添加贴纸到场景
    public static void unityAddStickerSuccess(String msg){
        if (mIunityMyHomeChangedListener != null){
            // Only the my-home slot is notified of the added sticker.
            mIunityMyHomeChangedListener.unityAddStickerSuccess(msg);
        }
    }

    //删除成功贴纸名字
    public static void unityDelStickerName(String msg){
        if (mIunityMyHomeChangedListener != null){
            // Forwarded unchanged to unityDelStickerName.
            mIunityMyHomeChangedListener.unityDelStickerName(msg);
        }
    }

    //点击场景回调
    public static void unityTapScreenAction(String msg){
        if (mIunityCameraChangedListener != null){
            // msg is dropped; unityTapScreenAction takes no argument.
            mIunityCameraChangedListener.unityTapScreenAction();
        }

    }

    //不支持Vuforia技术
    public static void unityVuforiaNotSupport(String msg){
        // msg is dropped; unityVuforiaNotSupport takes no argument.
        if (mIunityCameraChangedListener != null){
            mIunityCameraChangedListener.unityVuforiaNotSupport();
        }
    }

    //当前场景显示成功回调
    public static void unityShowCurrentSceneSuccess(String msg){

        // Notifies six slots in order. My-home, home-load, public load and friends-home get
        // unityShowCurrentSceneSuccess. VR film and greeting friends get loadSceneAssetsComplete
        // instead, since their interfaces lack a show-success method, so those two can receive
        // loadSceneAssetsComplete from both scene callbacks.
        if (mIunityMyHomeChangedListener != null){
            mIunityMyHomeChangedListener.unityShowCurrentSceneSuccess(msg);
        }
        if (mIunityPlusHomeLoadListener!= null){
            mIunityPlusHomeLoadListener.unityShowCurrentSceneSuccess(msg);
        }
        if (mIunityLoadListener != null){
            mIunityLoadListener.unityShowCurrentSceneSuccess(msg);
        }
        if (mIunityHomefriendsLoadListener != null){
            mIunityHomefriendsLoadListener.unityShowCurrentSceneSuccess(msg);
        }

        if (mIunityVrFlimChangedListener != null){
            mIunityVrFlimChangedListener.loadSceneAssetsComplete(msg);
        }

        if (mIgreetingFriendsChangedListener != null){
            mIgreetingFriendsChangedListener.loadSceneAssetsComplete(msg);
        }

    }


    //----------------------------------------------------------------------------------------------------------

    //监听升级，刷新等等
    public void addChangeListener(IunityPlusChangedListener listener) {
        // Replaces rather than adds: the static slot keeps only the latest listener, and passing
        // null unregisters it. Because the slot is static, the listener stays reachable after this
        // instance is gone, until it is replaced.
        BooMojiUnityPlus.mIunityPlusChangedListener = listener;
    }

    /**
     * Like addChangeListener, each setter from here on overwrites one static slot, with the same
     * effect whichever instance it is called on.
     */
    public void addVrChangeListener(IunityPlusVrChangedListener listener) {
        BooMojiUnityPlus.mIunityPlusVrChangedListener = listener;
    }

    public void addHomeLoadListener(IunityPlusHomeLoadListener listener) {
        BooMojiUnityPlus.mIunityPlusHomeLoadListener = listener;
    }

    public void addUnityPubLoadListener(IunityLoadListener listener){
        BooMojiUnityPlus.mIunityLoadListener = listener;
    }

    public void addUnityFriendsHomeLoadListener(IunityFriendsHomeLoadListener listener)
    {
        BooMojiUnityPlus.mIunityHomefriendsLoadListener = listener;
    }


    public void addVrFlimChangeListener(IunityVrFlimChangedListener listener){
        BooMojiUnityPlus.mIunityVrFlimChangedListener = listener;
    }


    public void addSelfieListener(IunitySelfieListener listener){
        BooMojiUnityPlus.mIunitySelfieListener = listener;
    }

    public void addgreetingChangedListener(IgreetingChangedListener listener)
    {
        BooMojiUnityPlus.mIgreetingChangedListener = listener;
    }

    public void addPhotoBoothChangeListener(IunityPhotoBoothChangedListener listener)
    {
        BooMojiUnityPlus.mIunityPhotoBoothChangedListener = listener;
    }

    public void addMyHomeChangeListener(IunityMyHomeChangedListener listener)
    {
        BooMojiUnityPlus.mIunityMyHomeChangedListener = listener;
    }

    public void addCameraChangeListener(IunityCameraChangedListener listener)
    {
        BooMojiUnityPlus.mIunityCameraChangedListener = listener;
    }

    public void addgreetingFrendsChangedListener(IgreetingFriendsChangedListener listener)
    {
        BooMojiUnityPlus.mIgreetingFriendsChangedListener = listener;
    }


    /**
     * Only unityCameraFrontNow carries data, as a Boolean boxed from the callback's primitive; the
     * other two methods take no arguments.
     */
    public interface IunityCameraChangedListener
    {
        void unityCameraFrontNow(Boolean mIsFront);
        void unityTapScreenAction();
        void unityVuforiaNotSupport();

    }

    /**
     * loadSceneAssetsComplete arrives from both the static loadSceneAssetsComplete and
     * unityShowCurrentSceneSuccess callbacks.
     */
    public interface IgreetingFriendsChangedListener
    {
        void loadSceneAssetsComplete(String data);
        void GreetPlayFinish(String msg);
    }


    /**
     * Receives download status and progress alongside the changed and VR listeners, and film
     * completion alongside the VR film listener. Its loadSceneAssetsComplete is not called by the
     * static loadSceneAssetsComplete callback.
     */
    public interface IunityMyHomeChangedListener
    {
        //bundle下载状态，(success和faile时便可以调用loadSenceNamed));
        void UnityDownStatus(String data);
        //当前下载状态
        void UnityDownloadingProcess(String data);
        //VR(远程)用于回调是否全部录制完毕
        void VrFilmRecordDoneCallback(String data);
        //myhome的数据配置文件（当分享图片和视频的时候回调）
        void unitySenderMyhomeJsonConfig(String msg);
        // 拍照保存
        void unityMyHomePhotoSaveDone(String msg);
        // 添加重复的Sticker
        void unityCanNotAddHomeSticker(String msg);
        // myhome场景是否被改变过回调
        void unityMyhomeIsChange(String msg);
        // 将当前场景名字传到安卓层。
        void unityShowCurrentSceneSuccess(String msg);
        //场景加载完成添加回调
        void loadSceneAssetsComplete(String data);
        //成功添加贴纸到场景
        void unityAddStickerSuccess(String data);
        //删除成功贴纸名字
        void unityDelStickerName(String data);

    }

    /**
     * unityCanNotAddSticker and unityStopPhotoBoothRenderSucces always receive an empty string
     * from their static callbacks.
     */
    public interface IunityPhotoBoothChangedListener
    {
        void PhotoBoothSaveConfig (String data);

        void unityCanNotAddSticker (String data);

        void unityStopPhotoBoothRenderSucces(String data);

        //场景加载完成添加回调
        void loadSceneAssetsComplete(String data);
    }

    /**
     * Every method but unityGreetingPreRecordAudio receives the caller's string unchanged.
     */
    public interface IgreetingChangedListener
    {

        void unityAssembleCharacterFinish(String data);

        void unityGreetingPreRecordAudio();

        void unityGreetingRecordFinish(String data);

        void unityGreetingRecordAudioFinish(String data);

        //场景加载完成添加回调
        void loadSceneAssetsComplete(String data);
    }

    /**
     * loadSceneAssetsComplete here is fed from both the asset-complete and scene-shown static
     * callbacks.
     */
    public interface IunityVrFlimChangedListener
    {
        //VR(远程)用于回调是否全部录制完毕
        void VrFilmRecordDoneCallback(String data);

        //VR(远程)用于回调是否全部角色加载完毕
        void FilmAllCharaterLoadDoneCallback();


        //显示VrFilm界面，进行模型以及动画加载。
        void loadSceneAssetsComplete(String data);
    }

    //自拍
    public interface IunitySelfieListener
    {
        //场景加载完成添加回调
        void loadSceneAssetsComplete(String data);
    }

    /**
     * The static loadSceneAssetsComplete notifies this slot at both its start and its end, so
     * implementations see that event twice.
     */
    public interface IunityLoadListener {

        // 将当前场景名字传到安卓层。
        void unityShowCurrentSceneSuccess(String msg);

        void loadSceneAssetsComplete(String data);
    }

    /**
     * Receives scene-shown events and asset-complete events, each once per static callback.
     */
    public interface IunityPlusHomeLoadListener {

        // 将当前场景名字传到安卓层。
        void unityShowCurrentSceneSuccess(String msg);

        void loadSceneAssetsComplete(String data);
    }

    /**
     * Fed only by the two download callbacks, after the changed listener and before the my-home
     * listener.
     */
    public interface IunityPlusVrChangedListener {

        //bundle下载状态
        void UnityDownStatus(String data);

        //当前下载状态
        void UnityDownloadingProcess(String data);
    }

    /**
     * Only unityShowCurrentSceneSuccess is called on this slot; no static callback calls its
     * loadSceneAssetsComplete.
     */
    public interface IunityFriendsHomeLoadListener{

        // 将当前场景名字传到安卓层。
        void unityShowCurrentSceneSuccess(String msg);

        //场景加载完成添加回调
        void loadSceneAssetsComplete(String data);

    }

    //unity 刷新、升级等之类的Listener
    public interface IunityPlusChangedListener {

        //back键返回,建议可以不处理
        void back();

        //用于通知可以使用复合功能
        void setUpComplete(String data);


        //toast提醒
        void unityToast(String msg);

        //加载新场景成功
        void loadSceneComplete(String data);

        //场景加载完毕（cuurent）
        void loadSceneAssetsComplete(String data);

        //bundle下载状态，(success和faile时便可以调用loadSenceNamed));
        void UnityDownStatus(String data);
        //当前下载状态
        void UnityDownloadingProcess(String data);

        //unity数据加载完毕,进行数据刷新播放
        void unityReloadData();

        //通知已经锁定某个功能
        void unityFeatureItemLock(String data);

        //unity transform改变时，android中的所有按钮置成无效与隐藏
        void unityFeaturesInvariant();

        //unity 在刷新的时候反馈的消息(包括刷新完成)
        void UnityReloadDataWithPath(String data);

        //开始请求Avatar数据，并返回。
        void UnityAvatatDataWithPath(String data);

        //当切换脸的时候，点击更多出现分享
        void ShareToMore(String data);

        //暂停录像
        void pauseRecording();

        /**
         * Called with no argument from resumRecordingVideo, only when this listener is registered.
         */
        void resumRecording();

        /**
         * Called with no argument from the static showRecordButton callback.
         */
        void showRecordButton();

        //当unity切换到下一张脸的时候告诉android可以分享了，隐藏红点
        void stopRecordButton();

        //get saveVideo
        void SaveVideo(String save);

        //get switchFlashLight
        void SwitchFlashLight(String data);

        //get the number of gifs
        void UnityGifCounts(String data);

        //get gif mainfest json
        void UnityGifMainfestJson(String data);

        //unity 照相返回路径
        void UnityTakePhotePaths(String data);

        //用于回调当前场景名字
        void UnityCurrentScenarioName(String dialogName);

        //dialog回调类型
        void UnityDialogCallbackType(String type);

        //回调功能已被改变
        void UnityCallbacFeatureChanged(String featuresData, String featuresName);

        //filter切换到另一个页面
        void UnityCallNativeAddPage(String data);


    }

}
