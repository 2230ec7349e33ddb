/*
 * Hosts the Unity player as one shared view and lays a loading overlay over it while a scene
 * loads. getInstance creates that one instance. addLoadingView records which scene to wait for and
 * puts a freshly sized overlay on top. A Unity load callback or hideLoading later posts message 0
 * to a main-thread Handler, which fades the overlay and removes it when the fade ends. Layout
 * changes post a second, delayed message that asks Unity to resize its wall and floor.
 */
package com.telmetia.boomoji.unity;

import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.unity3d.player.UnityPlayer;

public class MyUnityPlayer extends UnityPlayer implements View.OnLayoutChangeListener{

    public static final String TAG = "MyUnityPlayer";
    private static MyUnityPlayer myUnityPlayer;
    /**
     * Handler message code for the resize request, kept separate from 0, which hides the overlay.
     */
    private static final int UNITY_SET_SCRREN_HEIGH = 610;

    /**
     * Only stored and read through its accessors; this class never changes it itself.
     */
    private boolean isUnityOn;
    private Handler mMainHandler = null;
    private int screenHeight = 0;
    /**
     * Scene the current overlay waits for; the load callbacks hide the overlay only when their
     * scene name equals this one.
     */
    private String mCurrentSceneName = "";

    public UnityLoadingView mUnityLoadingView;
    private android.animation.Animator anim;

    private SurfaceView mSurfaceView;
    public boolean isUnityOn() {
        return isUnityOn;
    }
    public void setUnityOn(boolean unityOn) {
        isUnityOn = unityOn;
    }

    /**
     * Overlay width used for the "Film" scene; it stays 0 until setWidth is called.
     */
    private int Width = 0;
    public MyUnityPlayer(Context context) {
        super(context);
        // This height later sizes the face-list overlay.
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        initMainHandler();//初始化主线程的Handle：作用关闭loading
        mUnityLoadingView = new UnityLoadingView(BooMojiApplication.getAppContext());
        // This works on the static instance, which is still unset while getInstance runs this
        // constructor. For the first instance, the call therefore only sets the scene name to "".
        addLoadingView(false,"");
        callunityback();//设置unity加载回调
        // Only this constructor registers the layout listener, so resize messages come only from
        // instances built through it.
        this.addOnLayoutChangeListener(this);

    }
    /**
     * Unlike the other constructor, this one leaves screenHeight at 0 and adds no layout listener.
     */
    public MyUnityPlayer(ContextWrapper contextWrapper, Activity activity) {
        super(contextWrapper);
        initMainHandler();//初始化主线程的Handle：作用关闭loading
        mUnityLoadingView = new UnityLoadingView(BooMojiApplication.getAppContext());
        addLoadingView(false,"");
        callunityback();//设置unity加载回调

    }

    /**
     * Overridden with an empty body, so a call to kill does nothing here.
     */
    @Override
    protected void kill() {
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Log.d(TAG,"onLayoutChange oldTop= "+oldTop+" oldBottom= " + oldBottom +" top= "+ top + " bottom="+ bottom + " screen_h= "+getContext().getResources().getDisplayMetrics().heightPixels);
        // The 50 ms delay lets the layout pass finish before Unity is told. Several quick layout
        // changes post several messages.
        mMainHandler.sendEmptyMessageDelayed(UNITY_SET_SCRREN_HEIGH, 50);//调整unity的大小

    }


    /**
     单例模式 UnityPlayer
     */
    public static MyUnityPlayer getInstance(Context context){
        Log.e("------" + TAG, "new MyUnityPlayer");
        // The instance is created on the first call, and the Context passed to later calls is
        // ignored.
        if (myUnityPlayer == null) {
            myUnityPlayer = new MyUnityPlayer(context);
        }
        return myUnityPlayer;
    }

    /**
     添加加载页面
     */
    public void addLoadingView(boolean isfacelist,String SceneName){
        mCurrentSceneName = SceneName;
        if(myUnityPlayer == null)return;
        if(mUnityLoadingView == null) {
            return;
        }
        // Removing and then re-adding puts the overlay back as the last, topmost child even when
        // it was already attached. The following check therefore always passes.
        if(myUnityPlayer.indexOfChild(mUnityLoadingView) !=-1 ) {
            myUnityPlayer.removeView(mUnityLoadingView);
        }
        if(myUnityPlayer.indexOfChild(mUnityLoadingView) ==-1 ){
            myUnityPlayer.addView(mUnityLoadingView);
            if(isfacelist){
                // For example, a 1920-pixel-high screen gives a full-width overlay 1280 pixels
                // high.
                mUnityLoadingView.setlaywidth(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight/1.5f));
            }else {
                if (SceneName.equals("Film")) {
                    mUnityLoadingView.setlaywidth(Width, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    mUnityLoadingView.setlaywidth(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
            // Makes the overlay fully opaque again, undoing any fade left over from closeAnim.
            ShowAnim();

        }



    }

    /**
     unity加载完成回调
     */
    private void callunityback(){
        BooMojiUnityPlus.getInstance().addUnityPubLoadListener(new BooMojiUnityPlus.IunityLoadListener() {
            @Override
            public void loadSceneAssetsComplete(String SceneName) {
                Log.e(TAG,"loadSceneAssetsComplete:"+SceneName);
                // Asset-load completion only counts for "Home"; every other scene is hidden
                // through unityShowCurrentSceneSuccess.
                if(!SceneName.equals("Home"))return;
                unityclass.getMunityclass().mShowSceneName = SceneName;
                if(SceneName.equals(mCurrentSceneName)) mMainHandler.sendEmptyMessage(0);
            }

            @Override
            public void unityShowCurrentSceneSuccess(String SceneName) {
                Log.e(TAG,"unityShowCurrentSceneSuccess:"+SceneName);
                unityclass.getMunityclass().mShowSceneName = SceneName;
                if(SceneName.equals(mCurrentSceneName)) mMainHandler.sendEmptyMessage(0);
            }
        });
    }
    //通知主线程移除加载页面
    public void hideLoading(){
        mMainHandler.sendEmptyMessage(0);
    }

    private void initMainHandler() {
        // Messages run on the main looper, so the view changes happen on the UI thread whichever
        // thread the Unity callbacks arrive on.
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if(myUnityPlayer == null) return;
                        if(mUnityLoadingView == null) {
                            return;
                        }
                        // Nothing happens when the overlay is not attached, so hide messages that
                        // arrive after removal are ignored.
                        if(myUnityPlayer.indexOfChild(mUnityLoadingView) !=-1 ){
                            closeAnim();
                        }

                        break;
                    case UNITY_SET_SCRREN_HEIGH:
                        if(myUnityPlayer == null) return;
                        // 调整 unity 的高度
                        UnitySendMessage("MyhomeComponent", "setWallAndFloorSize", "");
                        break;
                }
            }
        };

    }

    public void ShowAnim() {

        // A running animation has its listeners removed before it is cancelled, so a pending fade
        // cannot later remove the overlay that is being shown again.
        if (anim != null) {
            anim.removeAllListeners();
            anim.cancel();
        }
        // Animating alpha from 1 to 1 over 0 ms simply sets the overlay fully opaque at once.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 1.0f);
        anim = android.animation.ObjectAnimator.ofPropertyValuesHolder(mUnityLoadingView, alpha);
        anim.setDuration(0);
        anim.start();
    }

    public void closeAnim() {
        // Fades to 0.2 over 300 ms rather than to 0; the listener below removes the view when the
        // fade ends.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.2f);
        anim = android.animation.ObjectAnimator.ofPropertyValuesHolder(mUnityLoadingView, alpha);
        anim.setDuration(300);
        anim.addListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animator) {

            }

            @Override
            public void onAnimationEnd(android.animation.Animator animator) {
                // The inner loading area is reset to full size before the overlay is detached.
                setFullUnity();
                myUnityPlayer.removeView(mUnityLoadingView);
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animator) {

            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animator) {

            }
        });

        anim.start();
    }

    public void setFullUnity() {
        if(mUnityLoadingView != null) {
            mUnityLoadingView.setlaywidth(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Takes effect on the next addLoadingView call for "Film"; an overlay already on screen keeps
     * its size.
     */
    public void setWidth(int width) {
        this.Width = width;
    }
}
