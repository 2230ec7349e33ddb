/*
 * Runs a camera QR scanner screen and, off the main thread, builds the user's own QR code. The
 * surface holder callbacks and onResume open the camera through CameraManager, and a
 * CaptureActivityHandler created at that point drives decoding and hands each result to
 * handleDecode. handleDecode matches the text against the user-link prefix for the current build
 * flavor and passes matches to getFriendInfor, which parses the JSON after the prefix; other
 * results show a toast, and a delayed uiHandler message restarts decoding three seconds later.
 * Camera permission outcomes arrive as EventBus PermissionEvents and start the camera once
 * granted. onPause quits the decoding handler, dismisses a dialog and closes the camera driver.
 */
package com.telmetia.boomoji.me.setting.code;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionEvent;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.me.setting.code.album.BooAlbumActivity;
import com.telmetia.boomoji.me.setting.util.EmptyUtil;
import com.telmetia.boomoji.me.setting.zxing.CreateQrcode;
import com.telmetia.boomoji.me.setting.zxing.camera.CameraManager;
import com.telmetia.boomoji.me.setting.zxing.decoding.CaptureActivityHandler;
import com.telmetia.boomoji.me.setting.zxing.decoding.InactivityTimer;
import com.telmetia.boomoji.me.setting.zxing.view.ViewfinderView;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MipcaActivityCapture extends BaseActivityLogin implements SurfaceHolder.Callback {

    @BindView(R.id.preview_view)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @BindView(R.id.button_video)
    ImageView buttonVideo;
    @BindView(R.id.button_back)
    ImageView buttonBack;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;


    /**
     * Created by initCamera or showCameraPage once the camera has opened, and set back to null in
     * onPause so the next open builds a fresh one.
     */
    private CaptureActivityHandler handler;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume and setPermissionEvent use it to
     * choose between opening the camera at once and waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Cleared in onCreate when the ringer is not in normal mode, which also stops initBeepSound
     * from creating the player.
     */
    private boolean playBeep;
    private static final long VIBRATE_DURATION = 200L;
    private boolean vibrate;
    /**
     * Both stay null and are passed as they are to every CaptureActivityHandler built here.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Tap lock shared by the back and album buttons; onResume resets it, and so does message 0 for
     * the back button.
     */
    private Boolean isOnclick = false;
    private String avatarUrl;
    /**
     * 1 while a swipe-back gesture is moving or after getFriendInfor has handled a user code;
     * handleDecode then drops results and only restarts decoding. Only onResume or a swipe
     * returning to idle sets it back to 0.
     */
    private int smSUccess = 0;
    /**
     * onPause dismisses and clears only the first non-null of these three dialogs, checked in this
     * order.
     */
    private MeQrCodeAddFriendsDialog_wop dialog_wop = null;
    private MeQrCodeIsFriendsDialog_wop dialogWop = null;
    private MeQrCodeIsMeDialog_wop dialog = null;


    /**
     * Message codes for uiHandler; 0 clears the click lock and 6 restarts decoding after a result.
     */
    private static final int SHOWCAMERA = 4;
    /**
     * Posted by onPause; its case closes the camera driver when the main looper processes it.
     */
    private static final int RELEASECAMERA = 2;


    /**
     * Built with the no-argument constructor during construction of the activity, so it runs on
     * the main looper.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SHOWCAMERA:
                    MipcaActivityCapture.this.showCameraPage();
                    break;
                case RELEASECAMERA:
                    CameraManager.get().closeDriver();
                    break;
                case 0:
                    MipcaActivityCapture.this.isOnclick = false;
                    break;
                case 6:
                    // onPause may have released the decoding handler during the three-second
                    // delay, so it is checked first.
                    if (MipcaActivityCapture.this.handler != null) {
                        handler.restartPreviewAndDecode();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Recorded by the layout listener in onCreate and zero until the first layout;
     * setSurfaceViewParams derives the preview size from the height.
     */
    int surfaceViewH;
    int surfaceViewW;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.w_activity_capture);
        ButterKnife.bind(this);
        avatarUrl = BooMojiApplication.getLocalData().getString(Constant.USERAVART);
        showStatusBar(Color.argb(0, 0, 0, 0));
        CameraManager.init(this);
        surfaceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                surfaceViewH = surfaceView.getHeight();
                surfaceViewW = surfaceView.getWidth();
                // The listener is removed only once both sizes are positive, so the recorded size
                // is the first real measurement and is not replaced after setSurfaceViewParams
                // changes the layout params.
                if (surfaceViewH > 0 && surfaceViewW > 0) {
                    surfaceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Asks for camera permission only when it is not already held.
        initData();
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MipcaActivityCapture.this.isOnclick) {
                    return;
                }
                MipcaActivityCapture.this.isOnclick = true;
                // The lock is released 400 ms later even though finishActivity runs at once, which
                // absorbs repeated taps during the exit animation.
                MipcaActivityCapture.this.uiHandler.sendEmptyMessageDelayed(0, 400L);
                finishActivity();
            }
        });
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        showQRcode();

        buttonVideo.setImageResource(R.drawable.scan_icon_photo);
        buttonVideo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MipcaActivityCapture.this.isOnclick) {
                    return;
                }
                // No delayed reset is posted here; the lock stays set until onResume runs on the
                // way back from the album.
                MipcaActivityCapture.this.isOnclick = true;
                MipcaActivityCapture.this.isOnclick = true;
                PageJumpUtil.jumpBooAlbumActivity(MipcaActivityCapture.this);
            }
        });
        this.decodeFormats = null;
        this.characterSet = null;
        this.playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate modes both turn the beep off; the vibration still happens.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            this.playBeep = false;
        }
        // Must follow the ringer check, because initBeepSound creates a player only when playBeep
        // is still true.
        initBeepSound();
        this.vibrate = true;
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
                // State 0 is the idle state; any other state marks a gesture in progress so scan
                // results are ignored while the page is being dragged.
                if (state == 0) {
                    smSUccess = 0;
                } else {
                    smSUccess = 1;
                }

            }

            @Override
            public void onEdgeTouch(int oritationEdgeFlag) {

            }

            @Override
            public void onScrollOverThreshold() {

            }
        });
    }

    @OnClick({R.id.iv_code, R.id.iv_avatar})
    public void onClick(View view) {
        // A 300 ms double-click guard added to the debounce of the bound listener; both icons open
        // the same code page.
        if (!AppUtil.isFastDoubleClick(300)) {
            PageJumpUtil.jumpBooCodeActivity(this);
        }

    }

    /**
     * Opens the camera, makes sure a decoding handler exists, then restarts decoding and starts
     * the preview; reached through the SHOWCAMERA message.
     */
    private void showCameraPage() {
        initCamera(this.surfaceView.getHolder());
        if (this.handler == null) {
            this.handler = new CaptureActivityHandler(this, this.decodeFormats, this.characterSet);
        }
        this.handler.restartPreviewAndDecode();
        CameraManager.get().startPreview();
    }

    private void initData() {
        if (!PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.CAMERA)) {
            PermissionBaseUtil.getInstance().getPermission(this, Manifest.permission.CAMERA, true);
        }
    }


    private void finishActivity() {

        finish();

        overridePendingTransition(R.anim.alpha_normal, R.anim.slide_out_from_right);
    }

    /**
     * Resumes decoding after the screen with request code 1 returns; does nothing while no handler
     * exists.
     */
    public void continuePreview() {
        if (this.handler != null) {
            this.handler.restartPreviewAndDecode();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard is needed because onResume runs on every return and EventBus throws when a
        // subscriber registers twice; onStop unregisters, so each resume registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        SurfaceHolder surfaceHolder = this.surfaceView.getHolder();
        if (this.hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Older camera previews need push buffers.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        this.isOnclick = false;
        smSUccess = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPermissionEvent(PermissionEvent event) {

        // Coming back from settings opens the camera only if the permission is now held; a direct
        // grant opens it at once, and a refusal closes the screen.
        if (event.isSetting()) {
            LOGUtils.LOGE("PermissionBaseUtil.......onSetting");
            if (PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.CAMERA)) {

                SurfaceHolder surfaceHolder = this.surfaceView.getHolder();
                if (this.hasSurface) {
                    initCamera(surfaceHolder);
                } else {
                    surfaceHolder.addCallback(this);
                    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                }
            }
        } else if (event.isGranted()) {
            LOGUtils.LOGE("PermissionBaseUtil.......onSuccess");
            SurfaceHolder surfaceHolder = this.surfaceView.getHolder();
            if (this.hasSurface) {
                initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }

        } else {
            LOGUtils.LOGE("PermissionBaseUtil.......onNoGranted");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The permission helper sees every result first, then request code 1 resumes decoding.
        PermissionBaseUtil.getInstance().onActivityResult(this, requestCode, resultCode, data);
        LOGUtils.LOGE("PermissionBaseUtil.......onNoGranted");
        if (requestCode == 1) {
            continuePreview();
        }
        // The album's refusal (no code, or the user's own code) is shown here, where the user lands.
        if (requestCode == BooAlbumActivity.REQUEST_SCAN && data != null && data.getStringExtra(BooAlbumActivity.MESSAGE) != null) {
            ToastUtil.showNoNetworkToast(this, data.getStringExtra(BooAlbumActivity.MESSAGE));
        }
    }


    @Override
    protected void onPause() {
        this.uiHandler.sendEmptyMessage(RELEASECAMERA);
        super.onPause();
        if (this.handler != null) {
            // Quit before clearing the field so decoding has stopped before initCamera can build a
            // new handler after resume.
            this.handler.quitSynchronously();
            this.handler = null;
        }
        if (dialog_wop != null) {
            dialog_wop.dismiss();
            dialog_wop = null;
        } else if (dialogWop != null) {
            dialogWop.dismiss();
            dialogWop = null;
        } else if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        CameraManager.get().closeDriver();
    }


    @Override
    protected void onDestroy() {

        // The timer and the beep player are released here rather than in onPause because they live
        // for the whole activity.
        this.inactivityTimer.shutdown();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Example: a Google-flavor result made of the user-link prefix plus a JSON object goes to
     * getFriendInfor, one starting with "boo" or "Boo" asks the user to update, and an empty text
     * or anything else shows the not-a-code toast. Every result that gets past the swipe check
     * schedules a restart of decoding.
     */
    public void handleDecode(Result obj, Bitmap barcode) {
        //这里是扫描结果
        if (smSUccess == 1) {
            if (this.handler != null) {
                this.handler.restartPreviewAndDecode();
            }
            return;
        }
        this.inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String resultString = obj.getText();

        // The same flavor check picks the prefix in getQRCodeContent and getFriendInfor, so each
        // flavor reads the codes it creates.
        if (AppUtil.getGoogleVersion(this)) {
            if (TextUtils.isEmpty(resultString)) {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_thisnot_bcode));
            } else if (resultString.startsWith("https://qr-home.example/user/")) {
                //获取对方信息
                getFriendInfor(resultString);
            } else if (resultString.startsWith("boo") || resultString.startsWith("Boo")) {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_update_scan_boocode));
            } else {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_thisnot_bcode));
            }
        } else {
            if (TextUtils.isEmpty(resultString)) {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_thisnot_bcode));
            } else if (resultString.startsWith("http://www.qr-home-cn.example/user/")) {
                //获取对方信息
                getFriendInfor(resultString);
            } else if (resultString.startsWith("hoo") || resultString.startsWith("hoo")) {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_update_scan_boocode));
            } else {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_thisnot_bcode));
            }
        }
        // The three-second delay keeps the same code in view from being decoded again at once.
        uiHandler.sendEmptyMessageDelayed(6, 3000);


    }


    /**
     * Checks the network first, strips the flavor's prefix and parses the rest as JSON. A booid
     * that differs from the user's own closes the screen; the user's own or an empty booid shows a
     * toast. A missing key or non-JSON text throws JSONException and shows the not-a-code toast.
     * Example: a decoded body with booid "42", read by a user whose own booid is "7", finishes the
     * activity.
     */
    private void getFriendInfor(String resultString) {
        InterfaceManagement interfaceManagement = new InterfaceManagement();
        boolean isNetStart = interfaceManagement.isNetworkConnected(MipcaActivityCapture.this);
        if (!isNetStart) {
            ToastUtil.showNoNetworkToast(MipcaActivityCapture.this, getString(R.string.s_common_network_disconnected));
            return;
        }
        if (TextUtils.isEmpty(resultString)) return;

        try {
            if (AppUtil.getGoogleVersion(this)) {
                resultString = resultString.replaceAll("https://qr-home.example/user/", "");
            } else {
                resultString = resultString.replaceAll("http://www.qr-home-cn.example/user/", "");
            }
            JSONObject jsonObject = new JSONObject(resultString);
            String friendsBooid = jsonObject.getString("booid");
            if (!TextUtils.isEmpty(friendsBooid) && !friendsBooid.equals(PreferenceManager.getInstance().getRegisterBooId())) {
                String username = jsonObject.getString("username");
                finish();
            } else {
                ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_scan_own_code));
            }
            // Set after either branch, so later decodes are dropped until onResume or an idle
            // swipe state clears it.
            smSUccess = 1;

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_thisnot_bcode));
        }
    }


    /**
     * Any IOException or RuntimeException from opening the camera returns at once and leaves the
     * handler null, so decoding starts only after a successful open.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (this.handler == null) {
            this.handler = new CaptureActivityHandler(this, this.decodeFormats, this.characterSet);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {

    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice for the same surface; setSurfaceViewParams still
        // runs on each creation.
        if (!this.hasSurface) {
            this.hasSurface = true;
            initCamera(holder);
        }
        setSurfaceViewParams();
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
        // camera on a dead surface.
        this.hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    private void initBeepSound() {
        // Creates the player only once and only when the beep is enabled; onDestroy releases it.
        if (this.playBeep && this.mediaPlayer == null) {
            // The volume keys and the beep use the media stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnCompletionListener(this.beepListener);
        }
    }

    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds after each play so the next start() plays the beep from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Vibrates for 200 ms whenever vibrate is set; the beep plays only when a player exists.
     */
    private void playBeepSoundAndVibrate() {
        if (this.playBeep && this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }
        if (this.vibrate) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VIBRATE_DURATION);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves with the same exit animation as the back button; every key returns false
        // without reaching the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                finishActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Gives the preview a 9:16 width for its measured height and centres it with a negative left
     * margin based on the display width. Example: height 2160 on a 1080-wide display gives width
     * 1215 and margin -((1215 - 1080) / 2) = -67.
     */
    private void setSurfaceViewParams() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        int h = d.getHeight();
        int w = d.getWidth();
        int surfaceW = surfaceViewH * 9 / 16;
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(surfaceW, surfaceViewH);
        layoutParams.setMargins(-((surfaceW - w) / 2), 0, 0, 0);
        surfaceView.setLayoutParams(layoutParams);
    }

    /**
     * Stops the preview and narrows the view to one pixel wide at full height.
     */
    private void setSurfaceViewParams1px() {
        CameraManager.get().stopPreview();

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(1, ConstraintLayout.LayoutParams.MATCH_PARENT); //创建LayoutParams对象
        surfaceView.setLayoutParams(linearParams);
    }

    /**
     * Builds the user's code bitmap on the io scheduler, 130 dp square with a margin of 2, and
     * delivers it on the main thread. The subscription is kept in the inherited
     * compositeDisposable, and the error consumer stops a failed build from reaching RxJava's
     * default error handler.
     */
    private void showQRcode() {
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                // Skips the work if the subscription was already disposed before it ran.
                if (e.isDisposed()) {
                    return;
                }

                String content = getQRCodeContent();
                int qrSize = (int) dpToPx(130);
                Bitmap bitmap = CreateQrcode.createQRImage(content, qrSize, qrSize, 2);

                if (EmptyUtil.isNotEmpty(bitmap)) {
                    e.onNext(bitmap);
                    e.onComplete();
                } else {
                    e.onError(new Exception("create qrcode failed, bitmap = null"));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap qrBitmap) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));
    }

    /**
     * Puts the user's booid and username into a JSON object after the flavor's prefix, the same
     * layout getFriendInfor parses.
     */
    private String getQRCodeContent() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("booid", PreferenceManager.getInstance().getRegisterBooId());
        map.put("username", PreferenceManager.getInstance().getRegisterUsername());

        if (AppUtil.getGoogleVersion(this)) {
            return ("https://qr-home.example/user/" + JSON.toJSONString(map)).trim();
        } else {
            return ("http://www.qr-home-cn.example/user/" + JSON.toJSONString(map)).trim();
        }
    }

    /**
     * Scales by densityDpi / 160 from the system resources and rounds. Example: 130 dp at 480 dpi
     * gives 3.0 * 130 = 390 px.
     */
    public static float dpToPx(float dp) {
        return (float) Math.round(((Resources.getSystem().getDisplayMetrics().densityDpi / 160.0F)) * dp);
    }
}
