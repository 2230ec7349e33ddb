/*
 * Lazily created singleton that is the Java side of the native libraries. Its native setters push
 * paths, JSON and frame settings into native code, and its static methods are entry points the
 * native side calls with results. Callbacks go to one static listener per interface, each set by
 * an addChangeListener overload and replaced by later calls. Creating the instance sends a default
 * frame rate of 24 and a 300 by 300 frame size.
 */
package com.telmetia.boomoji.unity;

import android.util.Log;

public class unitysticker {
    static {
        System.loadLibrary("VisageVision");
        System.loadLibrary("BooMojiUnityPlugin");
    }

    /**
     * These defaults are sent only by the constructor, as the strings "24", "300" and "300".
     */
    private int framerate = 24;
    private int framewidth = 300;
    private int frameheiht = 300;


    private static unitysticker munitysticker = null;
    private static int indexLens = 0;
    private static IunitystickerChangedListener mIunitystickerChangedListener = null;
    private static IunityCameraChangedListener mIunityCameraChangedListener = null;
    private static IunityPhotoBoothChangedListener mIunityPhotoBoothChangedListener = null;

    private unitysticker () {
        SetCurrentGifFrameRate(String.valueOf(framerate));
        SetCurrentGifFrameWidth(String.valueOf(framewidth));
        SetCurrentGifFrameHeight(String.valueOf(frameheiht));
    }

    public static unitysticker getInstance(){
        // The first call constructs the instance and so sends the default frame settings; later
        // calls return the same object.
        if (munitysticker == null) {
            munitysticker = new unitysticker();
        }
        return munitysticker;
    }

    public native void SetCurrentRenderGifSaveFolder(String set);
    public native void SetUnityFriendGreetJson(String url);
    public native void SetCurrentGifBundlePath(String jsons);
    public native void SetCurrentGifFrameRate(String total);
    public native void SetCurrentGifFrameWidth(String thread_count);
    public native void SetCurrentGifFrameHeight(String process_count);
    public native void SetCurrentFeatureSaveBundleFolder(String watermarkUrl);
    public native void SetCurrentUserInfoFolder(String renderEngineAndroidKey);
    public native void SetBooStatus(String jsons);
    public native void SetBaseUrl(String effectEngineBaseUrl);
    public native void SetPhotoBoothOtherJson(String cutjson);
    public native void SetMeJson(String jsons);
    public native void SetHomeJsonData(String jsons);
    public native void SetAppCurrentVersion(String version);
    public native void SetunityAppIsForeign(String version);
    public native void SetCurrentDoubleLensBundlePath(String json);
    public native void SetUnityGetFriendJsonPath(String json);
    public native void SetDefaultJson(String json,int index);
    public native void SetFilmPath(String json);
    public native void SetunityARInitWithFrontCamera(String value);
    public native void SetunityCheckBOtherHomeNow(String value);

    /**
     * The native side calls this method and the next three; each assumes addChangeListener has
     * already registered a sticker listener.
     */
    public static void unityReloadData(String value){
        Log.e("unityReloadData", "unityReloadData:"+value );
        mIunitystickerChangedListener.unityReloadData(value);
    }

    public static void margeGifFromNativeReceived(String value) {
        Log.e("margeGifFromNativeReceived", "margeGifFromNativeReceived:"+value );
        mIunitystickerChangedListener.margeGifFromNativeReceived(value);
    }


    public static void margeGifFromNativeError(String value){
        Log.e("margeGifFromNativeError", "margeGifFromNativeError:"+value );
        mIunitystickerChangedListener.margeGifFromNativeError(value);
    }

    /**
     * Forwards without logging, unlike the other callbacks.
     */
    public static void margeDoubleGifFromNativeReceived(String value){
        mIunitystickerChangedListener.margeDoubleGifFromNativeReceived(value);
    }



    /**
     * The second value reaches the listener as its path parameter.
     */
    public static void unityRenderResult(String Status,String renderType){
        Log.e("unityRenderResult", "unityRenderResult:"+Status + "renderType:" + renderType);
        mIunityPhotoBoothChangedListener.unityRenderResult(Status, renderType);
    }

    public interface IunitystickerChangedListener {

        void unityReloadData(String value);
        void margeGifFromNativeReceived(String value);
        void margeGifFromNativeError(String value);
        void margeDoubleGifFromNativeReceived(String value);
    }

    public interface  IunityPhotoBoothChangedListener{
        void unityRenderResult(String value,String path);
    }

    public void addChangeListener(IunitystickerChangedListener ListenChange){

        mIunitystickerChangedListener = ListenChange;
    }

    public void addChangeListener(IunityCameraChangedListener ListenChange){

        mIunityCameraChangedListener = ListenChange;
    }

    public void addChangeListener(IunityPhotoBoothChangedListener ListenChange){

        mIunityPhotoBoothChangedListener = ListenChange;
    }

    public interface IunityCameraChangedListener{
        void unityCameraFrontNow(Boolean isFront);
    }
}
