/*
 * Connects app screens to an embedded Unity player. Each public method either sends a string
 * message to a named Unity game object and method through MyUnityPlayer.UnitySendMessage, or
 * passes a setting straight to the unitysticker native singleton. The constructor stores the
 * player and records itself as the static instance. It also subscribes to both of unitysticker's
 * callback interfaces and relays their events to whichever unityclass listeners were registered
 * last. SetLoadScene tracks the current scene name so that a loading view appears only when the
 * scene actually changes. Methods that message Unity use mUnityPlayer directly, so a player must
 * be supplied through the constructor or setUnity before any of them is called.
 */
package com.telmetia.boomoji.unity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

public class unityclass {

    /**
     * Scene names for SetLoadScene, which forwards them unchanged to the home object's LoadScene,
     * so each must match the Unity side exactly, spaces included.
     */
    public static final String SCENE_ARCAMERASINGLE = "ARCameraSingle";
    public static final String SCENE_ARCAMERADOUBLE = "ARCameraDouble";
    public static final String SCENE_AR_KUDAN_KOUBLE = "AR Kudan Double";

    public static final String SCENE_MEMOJISINGLE = "MemojiSingle";
    public static final String SCENE_MEMOJIDOUBLE = "MemojiDouble";
    public static final String SCENE_PHOTOBOOTH = "PhotoBooth";
    public static final String SCENE_HOME = "Home";
    public static final String SCENE_PROFILE_PHOTO = "ProfilePhoto";

    public static final String SCENE_FILM = "Film";

    public static final String SCENE_GREETING = "Greeting";
    public static final String SCENE_FRIENDGREET = "FriendGreet";
    public static final String SCENE_MYHOME = "MyHome";
    public static final String SCENE_PROFILE_SHOW = "Profile Show";
    public static final String SCENE_CHARACTERSETUP = "Character Setup";
    public static final String SCENE_SEX_SELECTION = "Sex Selection";
    /**
     * Every messaging method writes to this player; it is set by the constructor, and by setUnity
     * only while it is still null.
     */
    private MyUnityPlayer mUnityPlayer = null;
    /**
     * Holds the last name given to SetLoadScene; it starts empty, so the first non-empty scene
     * request always counts as a change.
     */
    private String mCurrentSceneName = "";
    private static final int START_UNITY = 0;
    public String mShowSceneName = "";
    public String curretnjson = "";

    /**
     * Holds the most recently constructed instance; each constructor call overwrites it, and
     * getMunityclass returns null until one is built.
     */
    private static unityclass munityclass;
    public static unityclass getMunityclass() { return munityclass; }

    public unityclass(Context context, MyUnityPlayer unityPlayer) {

        // Creating the singleton here loads its native libraries and pushes the default frame
        // settings before this class registers listeners on it.
        unitysticker.getInstance();
        mUnityPlayer = unityPlayer;

        munityclass = this;
        // Relays native sticker events to this class's listener, and drops each event silently
        // when none is registered. The double-GIF event arrives through
        // margeGifFromNativeReceived, because IunityclassChangedListener declares no separate
        // double callback.
        unitysticker.getInstance().addChangeListener(new unitysticker.IunitystickerChangedListener() {
            @Override
            public void unityReloadData(String value){
                if(mIunityclassChangedListener != null) {
                    Log.e("path", "unitytest path111:"+value );
                    mIunityclassChangedListener.unityReloadData(value);
                }
            }

            @Override
            public void margeGifFromNativeReceived(String value) {
                if(mIunityclassChangedListener != null) {
                    Log.e("margeGifFromNativeReceived", "margeGifFromNativeReceived:"+value );
                    mIunityclassChangedListener.margeGifFromNativeReceived(value);
                }
            }

            @Override
            public void margeGifFromNativeError(String value){
                if(mIunityclassChangedListener != null) {
                    Log.e("margeGifFromNativeError", "margeGifFromNativeError:"+value );
                    mIunityclassChangedListener.margeGifFromNativeError(value);
                }
            }

            @Override
            public void margeDoubleGifFromNativeReceived(String value) {
                if(mIunityclassChangedListener != null) {
                    Log.e("margeDoubleGifFromNativeReceived", "margeDoubleGifFromNativeReceived:"+value );
                    mIunityclassChangedListener.margeGifFromNativeReceived(value);
                }
            }
        });

        // Relays photo booth render results; both strings pass through unchanged, and the second
        // one is what unitysticker received as renderType.
        unitysticker.getInstance().addChangeListener(new unitysticker.IunityPhotoBoothChangedListener() {
            @Override
            public void unityRenderResult(String Status,String Path) {
                if(mIunityclassPhotoBoothChangedListener != null) {
                    mIunityclassPhotoBoothChangedListener.unityRenderResult(Status,Path);
                }
            }
        });

    }

    /**
     * Only fills an empty slot, so an existing player is never replaced and a later call with a
     * different player has no effect.
     */
    public void setUnity(MyUnityPlayer unityPlayer){
        if (mUnityPlayer == null)
        {
            mUnityPlayer = unityPlayer;
        }
    }

    /**
     * An Android view can have only one parent, so the player must be detached from any earlier
     * container before it is added here again.
     */
    public void addView(FrameLayout view){
        view.addView(mUnityPlayer);
    }

    /**
     * Bound to the main looper, so the resume and focus calls run on the UI thread whichever
     * thread called setStartUnity.
     */
    private Handler loveMessageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case START_UNITY:
                    // Marks the window as focused, resumes the player, then requests view focus so
                    // that it receives input.
                    mUnityPlayer.windowFocusChanged(true);
                    mUnityPlayer.resume();
                    mUnityPlayer.requestFocus();
                    break;

            }
        }
    };

    public void setStartUnity(){
        // Runs START_UNITY 2000 ms later; earlier pending messages are not removed, so two calls
        // queue two resumes.
        loveMessageHandler.sendEmptyMessageDelayed(START_UNITY, 2000);
    }

    public MyUnityPlayer getUnityView(){
        return mUnityPlayer;
    }

    /**
     * setbundlepath and setProfilePhotoBundle send the identical StickerRender MargeGifFromNative
     * message with an empty argument.
     */
    public void setbundlepath(){
        mUnityPlayer.UnitySendMessage("StickerRender","MargeGifFromNative", "");
    }

    public void MargeGameGIFFromNative(){
        mUnityPlayer.UnitySendMessage("StickerRender","MargeGameGIFFromNative", "");
    }

    public void setProfilePhotoBundle(){
        mUnityPlayer.UnitySendMessage("StickerRender","MargeGifFromNative", "");
    }

    /**
     * Double-person commands go to the Top bar object and carry the caller's string as the
     * argument, while the single-person StickerRender commands send empty strings.
     */
    public void setdoublebundlepath(String renderinfo){
        mUnityPlayer.UnitySendMessage("Top bar","MargeDoubleGifFromNative", renderinfo);

    }

    public void setvideobundlepath(){
        mUnityPlayer.UnitySendMessage("StickerRender","Marge1_1MP4FromNative", "");
    }

    /**
     * stopRecordingGif and stopvideorecorder send the same StickerRender StopRecording message;
     * stopRecordingProfilePhoto targets ProfilePhotoRender instead.
     */
    public void stopRecordingGif(){
        mUnityPlayer.UnitySendMessage("StickerRender","StopRecording", "");
    }

    public void stopRecordingProfilePhoto(){
        mUnityPlayer.UnitySendMessage("ProfilePhotoRender","StopRecording", "");
    }

    public void setlowgifbundlepath(){
        mUnityPlayer.UnitySendMessage("StickerRender","Marge1_1GIFFromNative", "");
    }

    public void StopIconRender(){
        mUnityPlayer.UnitySendMessage("home","StopIconRender", "");
    }

    public void setlowdoublegifbundlepath(String lowJson){
        mUnityPlayer.UnitySendMessage("Top bar","MargeDouble1_1GIFFromNative", lowJson);
    }

    // 16:9
    public void setvideo16bundlepath(){
        mUnityPlayer.UnitySendMessage("StickerRender","Marge16_9MP4FromNative", "");
    }

    // 双人 1:1
    public void setdoublevideobundlepath(String path){
        mUnityPlayer.UnitySendMessage("Top bar","MargeDouble1_1MP4FromNative", path);
    }

    // 双人 16:9
    public void setdoublevideo16bundlepath(String path){

        mUnityPlayer.UnitySendMessage("Top bar","MargeDouble16_9MP4FromNative", path);
    }

    public void stopvideorecorder(){
        mUnityPlayer.UnitySendMessage("StickerRender","StopRecording", "");
    }

    public void stopdoublevideorecorder(){

        mUnityPlayer.UnitySendMessage("Top bar","StopRecording", "");
    }

    /**
     * startRecordVrFilm, StopFilm and clearVrfilm resume the player after sending their message;
     * stopRecordVrFilm and ReplayVrFilm do not.
     */
    public void startRecordVrFilm(){
        Log.e("vrfilm","startRecordVrFilm");
        mUnityPlayer.UnitySendMessage("FilmComponent","startRecordVrFilm", "");
        mUnityPlayer.resume();
    }

    public void StopFilm(String filmfilePath){
        Log.e("vrfilm","startRecordVrFilm");
        mUnityPlayer.UnitySendMessage("FilmComponent","StopFilm", filmfilePath);
        mUnityPlayer.resume();
    }

    public void clearVrfilm(){
        Log.e("vrfilm","clearVrFilm");
        mUnityPlayer.UnitySendMessage("FilmComponent","Clear", "");
        mUnityPlayer.resume();
    }

    public void openArcamera(){
        mUnityPlayer.UnitySendMessage("Scenario Player","startARTrackingNow", "");
    }

    public void stopRecordVrFilm(){
        Log.e("vrfilm","stopRecordVrFilm");
        mUnityPlayer.UnitySendMessage("FilmComponent","stopRecordVrFilm", "");
    }

    /**
     * Sends StopFilm with the fixed argument 1 in the slot where StopFilm passes a caller-supplied
     * file path.
     */
    public void ReplayVrFilm(){
        Log.e("vrfilm","stopRecordVrFilm");
        mUnityPlayer.UnitySendMessage("FilmComponent","StopFilm", "1");
    }

    public void setRenderPhotoBooth(String jsons){
        mUnityPlayer.UnitySendMessage("PhotoBoothRender","NativeRenderTextue", jsons);
    }

    public void stopRenderPhotoBooth(){
        mUnityPlayer.UnitySendMessage("PhotoBoothRender","StopPhotoBoothTextueRender", "");
    }

    public void CharacterIsChange(){
        mUnityPlayer.UnitySendMessage("home","CharacterIsChange", "");
    }

    /**
     * The setters from here to SetBooStatus forward their argument unchanged to the unitysticker
     * singleton, whatever the parameter names suggest.
     */
    public void SetCurrentRenderGifSaveFolder(String set) {
        unitysticker.getInstance().SetCurrentRenderGifSaveFolder(set);
    }

    public void SetCurrentGifBundlePath(String jsons) {
        unitysticker.getInstance().SetCurrentGifBundlePath(jsons);
    }

    public void SetCurrentGifFrameRate(String total) {
        unitysticker.getInstance().SetCurrentGifFrameRate(total);
    }

    public void SetCurrentGifFrameWidth(String thread_count) {
        unitysticker.getInstance().SetCurrentGifFrameWidth(thread_count);
    }

    public void SetCurrentGifFrameHeight(String process_count) {
        unitysticker.getInstance().SetCurrentGifFrameHeight(process_count);
    }

    public void SetCurrentFeatureSaveBundleFolder(String watermarkUrl){
        Log.e("unityclass", "SetCurrentGifBundlePath: "+watermarkUrl );
        unitysticker.getInstance().SetCurrentFeatureSaveBundleFolder(watermarkUrl);
    }

    public void SetCurrentUserInfoFolder(String renderEngineAndroidKey){
        Log.e("unityclass", "SetCurrentUserInfoFolder: "+renderEngineAndroidKey );
        unitysticker.getInstance().SetCurrentUserInfoFolder(renderEngineAndroidKey);
    }

    public void SetBaseUrl(String effectEngineBaseUrl){
        Log.e("unityclass", "SetBaseUrl: "+effectEngineBaseUrl );
        unitysticker.getInstance().SetBaseUrl(effectEngineBaseUrl);
    }
    public void SetAppCurrentVersion(String version){
        Log.e("unityclass", "SetAppCurrentVersion: "+version );
        unitysticker.getInstance().SetAppCurrentVersion(version);
    }


    public void SetMyHomejsonData(String jsons){
        Logger.d("==greeting== json -homeData=000home json"+jsons);

        unitysticker.getInstance().SetHomeJsonData(jsons);
    }

    public void SetBooStatus(String jsons){
        Log.e("unityclass", "SetBooStatus: "+jsons );
        unitysticker.getInstance().SetBooStatus(jsons);
    }

    /**
     * Scenename must not be null. A loading view is shown only when the request differs from the
     * stored scene, and Character Setup or Greeting get the true variant. For example, with Home
     * current, asking for Greeting calls addLoadingView(true, Greeting); asking for Greeting again
     * shows no view but still sends LoadScene and resumes.
     */
    public void SetLoadScene(String Scenename){
        Log.e("SetLoadScene","Scenename:"+Scenename + " mCurrentSceneName:"+mCurrentSceneName);
        if (!Scenename.equals(mCurrentSceneName)){
            if (Scenename.equals(SCENE_CHARACTERSETUP) || Scenename.equals(SCENE_GREETING)) {
                mUnityPlayer.addLoadingView(true, Scenename);
            }else {
                mUnityPlayer.addLoadingView(false, Scenename);
            }

        }
        // The name is stored before Unity is messaged, so the next call compares against this
        // request whether or not the load succeeded.
        mCurrentSceneName = Scenename;
        Log.e("MyUnityPlayer","SetLoadScene："+Scenename);

        mUnityPlayer.UnitySendMessage("home","LoadScene", Scenename);
        mUnityPlayer.resume();
    }

    public void ExitGreetScene(){
        mUnityPlayer.UnitySendMessage("GreetingComponent","NativeExitGreetScene", "");
    }

    public void ExitFriendGreetScene(){
        mUnityPlayer.UnitySendMessage("FriendGreetComponent","NativeExitFriendGreetScene", "");
    }

    public void SendGreetingRecord(String json){
        mUnityPlayer.UnitySendMessage("GreetingComponent","NativePrepareRecord", json);
    }

    public void SendSelectGreetingItem(String animPath,String audioPath){
        // A null or empty audio path becomes an empty string, so audioPath is never null in the
        // JSON.
        if (audioPath == null || audioPath.length() <= 0){
            audioPath = "";
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("animPath", animPath);
        jsonObject.put("audioPath", audioPath);
        mUnityPlayer.UnitySendMessage("GreetingComponent","NativeSelectGreetingItem", jsonObject.toJSONString());
    }

    /**
     * Nothing is sent when json is null.
     */
    public void SendGreetingTip(String json){
        if (json != null){
            mUnityPlayer.UnitySendMessage("GreetingComponent","NativeSetGreetingTip", json);
        }
    }

    public void setTorchOn(String json){
        mUnityPlayer.UnitySendMessage("UI","setTorchOn", json);
    }

    public void SendGreetingReRecord(){
        mUnityPlayer.UnitySendMessage("GreetingComponent","NativeReRecord", "");
    }

    public void SendShareGreeting(){
        mUnityPlayer.UnitySendMessage("GreetingComponent","NativeShareGreeting", "");
    }

    /**
     * Unlike SendSelectGreetingItem, both paths are put into the JSON as given, including null.
     */
    public void SendEditGreeting(String imagePath , String audioPath){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("animPath", imagePath);
        jsonObject.put("audioPath", audioPath);
        mUnityPlayer.UnitySendMessage("GreetingComponent","NativeEditGreeting", jsonObject.toJSONString());
    }

    public void SendGreetFinish(){
        mUnityPlayer.UnitySendMessage("GreetingComponent","NativeSendGreetFinish", "");
    }

    /**
     * This method and SendFriendsGreetMessageAnim both send NativeSendGreetFinish, to
     * FriendGreetComponent and MyhomeComponent respectively.
     */
    public void SendGreetMessageAnim(){
        LogUtil.e("---------------------------sss");
        mUnityPlayer.UnitySendMessage("FriendGreetComponent","NativeSendGreetFinish", "");
    }

    public void SendFriendsGreetMessageAnim(){
        LogUtil.e("---------------------------sss");
        mUnityPlayer.UnitySendMessage("MyhomeComponent","NativeSendGreetFinish", "");
    }

    public void CloseGreeting(){
        mUnityPlayer.UnitySendMessage("GreetingComponent","NativeBackSelectGreet", "");
    }

    public void Resume(){
        mUnityPlayer.resume();
    }

    public void ChangeFeatureWithJson(String json){
        Log.e("unityclass", "ChangeFeatureWithJson: "+json );
        mUnityPlayer.UnitySendMessage("CharacterSetup","ChangeFeatureWithJson", json);
    }

    public void ChangeFeatureColorJson(String json){
        Log.e("unityclass", "ChangeFeatureWithJson: "+json );
        mUnityPlayer.UnitySendMessage("CharacterSetup","ChangeFeatureColorJson", json);
    }

    public void ChangeFeatureView(String json){
        mUnityPlayer.UnitySendMessage("CharacterSetup","ChangeFeatureView", json);
    }

    public void ForceReleaseNatCam(){
        mUnityPlayer.UnitySendMessage("Faceunity Worker","ForceReleaseNatCam", "");
    }

    public void AddEffectWithName(String json){
        mUnityPlayer.UnitySendMessage("Scenario Player","AddEffectWithName", json);
    }

    public void SwitchCamera(){
        mUnityPlayer.UnitySendMessage("Scenario Player","SwitchCamera", "");
    }

    /**
     * The Double variants target the DoubleScenario Player object with the same method names as
     * the single versions.
     */
    public void SwitchCameraDouble(){
        mUnityPlayer.UnitySendMessage("DoubleScenario Player","SwitchCamera", "");
    }

    public void DoubleAddEffectWithName(String json){
        mUnityPlayer.UnitySendMessage("DoubleScenario Player","AddEffectWithName", json);
    }

    public native void SetPhotoBoothOtherJson(String cutjson);

    public interface IunityclassChangedListener {

        void unityReloadData(String value);
        void margeGifFromNativeReceived(String value);
        void margeGifFromNativeError(String value);
    }

    /**
     * These static slots are shared by all instances; each addChangeListener call replaces the
     * previous listener, so at most one of each kind is notified.
     */
    private static unityclass.IunityclassChangedListener mIunityclassChangedListener;
    private static unityclass.IunityclassPhotoBoothChangedListener mIunityclassPhotoBoothChangedListener;


    public interface  IunityclassPhotoBoothChangedListener{
        void unityRenderResult(String value,String path);
    }


    public void addChangeListener(unityclass.IunityclassChangedListener ListenChange){
        mIunityclassChangedListener = ListenChange;
    }

    public void addChangeListener(unityclass.IunityclassPhotoBoothChangedListener ListenChange){
        mIunityclassPhotoBoothChangedListener = ListenChange;
    }

}
