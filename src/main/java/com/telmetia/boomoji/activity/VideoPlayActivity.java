/*
 * Shows a captured photo (.png) or video (.mp4) whose path arrives in the launching intent, and
 * lets the user save or share a watermarked copy of it. The edit view's back, share and save
 * callbacks lead into waterMaskFile. That method writes the watermarked copy under an
 * external-storage folder and then either opens a share chooser or asks for a media scan. The
 * fields hasMask and newMaskFile cache that copy so later taps reuse it instead of rendering
 * again. A persisted share counter decides when a rating popup appears, and onPause and onResume
 * stop and restart video playback.
 */
package com.telmetia.boomoji.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.arcamera.arlens.videoview.BooMojiVideoEdit;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.me.widger.RatePopView;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.telmetia.boomoji.utils.viewutils.ImageVideoWatermaskManager;
import com.telmetia.boomoji.utils.viewutils.ImageWatermarkUtils;
import com.telmetia.boomoji.widget.generalview.CustomPopwindow;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

public class VideoPlayActivity extends BaseActivity {

    private static final String TAG = "VideoPlayActivity";
    /**
     * The extension of this path (.png or .mp4) selects every branch below; any other extension
     * leaves the MIME type and extension empty and shows no preview.
     */
    private String videoPath;
    private BooMojiVideoEdit mContentView;
    private Context mContext;
    private CustomPopwindow mRatePopWindow;
    private RelativeLayout rl_bg;
    private boolean isplay;
    private KProgressHUD hud;
    /**
     * Set once a watermarked copy has been written; together with newMaskFile it lets save and
     * share skip rendering again.
     */
    private boolean hasMask;
    private File newMaskFile;
    /**
     * Local-data scenario name, replaced by "Null" when empty or "[default]"; waterMaskFile
     * derives the output file name from it.
     */
    private String scenarioName;
    /**
     * Delay in milliseconds before the rating popup appears after the second share.
     */
    private final int RATEUS_DISPLAY_LENGHT = 3000;
    /**
     * Set in onPause so that onResume restarts the video only after a real pause, not on the first
     * resume.
     */
    private boolean isonpause;
    /**
     * Checked in onResume; if either permission is missing, the activity finishes and the process
     * exits.
     */
    protected String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Lens metadata read from local data in onCreate and attached to the statistics events sent on
     * save and share.
     */
    private String lenId ,lenName ,lenType, lensUserId;
    private String lensisStar ,lensisCrush;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = VideoPlayActivity.this;
        hasMask = false;
        // Non-cancellable spinner shown while a watermarked copy is produced and dismissed once it
        // is ready.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setCancellable(false);
        videoPath = getIntent().getStringExtra(Constant.VIDEOPATH);
        rl_bg = (RelativeLayout) findViewById(R.id.rl_video_pop_bg);
        scenarioName = BooMojiApplication.getLocalData().getString(LocalData.KEY_SCENARIO_NAME);
        if (scenarioName.equals("") || scenarioName.equals("[default]")){
            scenarioName = "Null";
        }
        initContentView();
        setContentView(mContentView);
        creatRateUsPop();
        // Reading these after the listeners are installed is fine, because the listeners read them
        // only when a button is pressed.
        lenId = BooMojiApplication.getLocalData().getString(Constant.LENSID);
        lenName = BooMojiApplication.getLocalData().getString(Constant.LENSNAME);
        lenType = BooMojiApplication.getLocalData().getString(Constant.LENSTYPE);
        lensUserId = BooMojiApplication.getLocalData().getString(Constant.LENSUSERID);
        lensisStar = BooMojiApplication.getLocalData().getString(Constant.LENSISSTAR);
        lensisCrush = BooMojiApplication.getLocalData().getString(Constant.LENSISCRUSH);
    }


    /**
     * Builds the rating popup without showing it; showRatePop displays it later. rl_bg is made
     * visible here with the alpha2 background and hidden again only by the dismiss listener, which
     * also reapplies the status bar fit.
     */
    private void creatRateUsPop() {
        rl_bg.setVisibility(View.VISIBLE);
        rl_bg.setBackgroundColor(getResources().getColor(R.color.alpha2));
        RatePopView popView = new RatePopView(this, rl_bg);
        popView.addChangeListener(new RatePopView.IBooMojiRateViewListener() {
            @Override
            public void cancel() {
                mRatePopWindow.dissmiss();
            }
        });
        mRatePopWindow = new CustomPopwindow
                .PopupWindowBuilder(mContext)
                .setAnimationStyle(R.style.SettingPopWindowStyle)
                .setView(popView)
                .enableBackgroundDark(false)
                .enableOutsideTouchableDissmiss(false)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rl_bg.setVisibility(View.GONE);
                        setStatusBarFit();
                    }
                })
                .create();
    }

    /**
     * Creates the edit view, wires its back, share and save callbacks, and loads the media
     * according to its extension.
     */
    private void initContentView() {
        mContentView = new BooMojiVideoEdit(this);
        mContentView.addChangeListener(new BooMojiVideoEdit.IBooChatEditChangedListener() {
            @Override
            public void back() {
                finish();
            }

            // Picks the MIME type and extension from the source path, for example "clip.mp4" gives
            // "video/mp4" and ".mp4", then logs a share event and advances the rating counter. It
            // shares the cached watermarked copy if it still exists on disk; otherwise it renders
            // a new one and shares that.
            @Override
            public void sharePath() {
                String sharePath = "";
                String endWith = "";
                if (videoPath.endsWith(".png")) {
                    sharePath = "image/*";
                    endWith = ".png";
                    //lens event
                    if ("".equalsIgnoreCase(lensUserId)){
                        DipperStatisticsHelper.eventUserLens(lenId, "photo" , lenType, lenName, "share");
                    }else {
                        DipperStatisticsHelper.eventUserDoubleLens(lenId, "photo" , lenType, lensUserId, lenName, "share", lensisStar, lensisCrush);
                    }
                } else if (videoPath.endsWith(".mp4")) {
                    sharePath = "video/mp4";
                    endWith = ".mp4";
                    //lens event
                    if ("".equalsIgnoreCase(lensUserId)){
                        DipperStatisticsHelper.eventUserLens(lenId, "video" , lenType, lenName, "share");
                    }else {
                        DipperStatisticsHelper.eventUserDoubleLens(lenId, "video" , lenType, lensUserId, lenName, "share", lensisStar, lensisCrush);
                    }
                }
                showRateUsPop();
                // hasMask is tested first, so newMaskFile, which is null until the first render,
                // is never touched before one; exists() catches a copy deleted since.
                if (hasMask && newMaskFile.exists()) {
                    showShareIntent(mContext, sharePath, newMaskFile);
                } else {
                    hud.show();
                    waterMaskFile(mContext, sharePath, videoPath, endWith, true);
                }
            }

            // Follows the same flow as sharePath but passes an empty MIME type and isShare false,
            // so a fresh render ends in saveFile rather than a chooser; save events always use the
            // single-lens form.
            @Override
            public void savePath() {
                String endWith = "";
                if (videoPath.endsWith(".png")) {
                    endWith = ".png";
                    //lens event
                    DipperStatisticsHelper.eventUserLens(lenId, "photo" , lenType, lenName, "save");
                } else if (videoPath.endsWith(".mp4")) {
                    endWith = ".mp4";
                    //lens event
                    DipperStatisticsHelper.eventUserLens(lenId, "video" , lenType, lenName, "save");
                }
                if (hasMask && newMaskFile.exists()) {
                    saveFile(mContext, newMaskFile.getPath(), mContext.getResources().getString(R.string.s_common_saved));
                } else {
                    hud.show();
                    waterMaskFile(mContext, "", videoPath, endWith, false);
                }
            }
        });
        // An extension other than these two leaves the view without content.
        if (videoPath.endsWith(".png")) {
            mContentView.showPhote(videoPath);
        } else if (videoPath.endsWith(".mp4")) {
            mContentView.setVideoPath(videoPath);
        }
    }

    /**
     * Makes the saved file visible to the media store, using a separate scan routine when the
     * stored phone model contains "SM-". It then shows the s_common_saved toast and disables the
     * save button with a success background, so the same item cannot be saved twice.
     */
    private void saveFile(final Context mContext, String saveVideoPath, String showToast) {
        String phoneModel = BooMojiApplication.getLocalData().getString(LocalData.KEY_USE_PHONE);
        if (phoneModel.contains("SM-")) {
            Log.e(TAG, "saveFile: " + phoneModel);
            DevUtil.scanFileInSamung(mContext, saveVideoPath);
        } else {
            DevUtil.scanFile(mContext, saveVideoPath);
        }
        ToastUtil.showSuccessToast(this, getResources().getString(R.string.s_common_saved));
        // The status bar fit is reapplied 800 ms after the toast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setStatusBarFit();
            }
        }, 800);
        mContentView.findViewById(R.id.btn_video_save).setBackground(getResources().getDrawable(R.drawable.downloadsuccess));
        mContentView.findViewById(R.id.btn_video_save).setEnabled(false);
        mContentView.findViewById(R.id.btn_video_save).setClickable(false);
    }

    /**
     * Counts shares in persisted local data until the count reaches 3. The popup is scheduled only
     * when the count becomes exactly 2; for example, a stored 1 becomes 2 and the popup appears
     * 3000 ms later, while a stored 3 is left unchanged and nothing is shown.
     */
    private void showRateUsPop() {
        int count = BooMojiApplication.getLocalData().getInt(LocalData.KEY_SHARE_COUNT);
        if (count < 3) {
            count += 1;
            BooMojiApplication.getLocalData().setInt(LocalData.KEY_SHARE_COUNT, count);
            if (count == 2){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRatePop();
                    }
                }, RATEUS_DISPLAY_LENGHT);
            }
        }
    }

    /**
     * Writes a watermarked copy into a folder named by s_boomoji at the external storage root,
     * then shares or saves it. Images are processed synchronously here; videos finish in the
     * manager's waterVideoSuccess callback, which does the same caching and share/save step.
     */
    private void waterMaskFile(final Context context, final String sharePath, final String videoPath, String endWith, final boolean isShare) {
        String fileName = "";
        // The name uses the last path segment of scenarioName only when that string names an
        // existing file, otherwise "lens_default"; the current time is appended so repeated
        // renders get distinct names.
        File scenarioNameFile = new File(scenarioName);
        if (scenarioNameFile.exists()){
             fileName = new File(scenarioName).getName() + TimeUtil.getCurrentTime();
        }else {
             fileName = "lens_default" + TimeUtil.getCurrentTime();
        }
        // The folder is created on first use.
        File savef = new File(Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.s_boomoji));
        if (!savef.exists()) {
            Log.e(TAG, "waterMaskFile:  makedir");
            savef.mkdirs();
        }
        final String saveVideoPath = savef + "/" + fileName + endWith;
        final File newFile = new File(saveVideoPath);
        // The image branch draws profile_mask over the photo directly; the video branch uses
        // resultBitmap, which is built from the same mask.
        Bitmap ground_mask = BitmapFactory.decodeResource(context.getResources(), R.drawable.profile_mask);
        final Bitmap resultBitmap = ImageWatermarkUtils.createWaterMaskRightTop(context, ground_mask, 0, 0);
        ImageVideoWatermaskManager imageVideoWatermaskManager = new ImageVideoWatermaskManager();

        if (videoPath.endsWith(".png")) {
            Bitmap bitmap = BitmapFactory.decodeFile(videoPath);
            Bitmap water = ImageWatermarkUtils.createWaterMaskRightTop(context, bitmap, ground_mask, 0, 0);
            imageVideoWatermaskManager.saveBitmap(saveVideoPath, water);
            hud.dismiss();
            // The copy is cached before sharing or saving so that later taps reuse it.
            newMaskFile = newFile;
            hasMask = true;
            if (isShare) {
                showShareIntent(context, sharePath, newFile);
            } else {
                saveFile(context, saveVideoPath, context.getResources().getString(R.string.s_common_saved));
            }
            // Bitmaps are recycled only after saveBitmap and the share or save step have finished
            // with them.
            bitmap.recycle();
            ground_mask.recycle();
            water.recycle();
        } else if (videoPath.endsWith(".mp4")) {
            Log.e(TAG, "waterMaskFile: CreateVideoWaterMarkgif");
            // Completion is reported through the listener registered below, and the spinner stays
            // up until waterVideoSuccess runs.
            imageVideoWatermaskManager.CreateVideoWaterMarkgif(resultBitmap, videoPath, saveVideoPath, 0.0F);
            Log.e(TAG, "waterMaskFile: CreateVideoWaterMarkgifENd");
            imageVideoWatermaskManager.addChangeListener(new ImageVideoWatermaskManager.ImageVideoWatermaskManagerListener() {
                @Override
                public void waterVideoSuccess() {
                    hud.dismiss();
                    hasMask = true;
                    newMaskFile = newFile;
                    if (isShare) {
                        Log.e(TAG, "waterMaskFile: sticker_share");
                        showShareIntent(context, sharePath, newFile);
                    } else {
                        Log.e(TAG, "waterMaskFile: sticker_save");
                        saveFile(context, saveVideoPath, context.getResources().getString(R.string.s_common_saved));
                    }
                }

                @Override
                public void saveBitmapSuccess() {
                }
            });
        }
    }

    private void showShareIntent(Context context, String stringExtra, File mMaskFile) {
        Intent intents = new Intent(Intent.ACTION_SEND);
        Uri uri = null;
        if (Build.VERSION.SDK_INT <= 23) {
            uri = Uri.fromFile(mMaskFile);
        } else {
            uri = FileProvider.getUriForFile(mContext, ProviderUtil.getFileProviderName(context), mMaskFile);
        }
        Log.e(TAG, "uri:" + uri);
        intents.putExtra(Intent.EXTRA_STREAM, uri);
        intents.setType(stringExtra);
        intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intents, ""));
        mContentView.findViewById(R.id.btn_video_share).setEnabled(false);
        mContentView.findViewById(R.id.btn_video_share).setClickable(false);
        mContentView.findViewById(R.id.btn_video_cancel).setEnabled(false);
        mContentView.findViewById(R.id.btn_video_cancel).setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mContentView.findViewById(R.id.btn_video_share).setEnabled(true);
                mContentView.findViewById(R.id.btn_video_share).setClickable(true);
                mContentView.findViewById(R.id.btn_video_cancel).setEnabled(true);
                mContentView.findViewById(R.id.btn_video_cancel).setClickable(true);
            }
        }, 2000);

    }

    /**
     * The popup is shown centred on the decor view only while the activity is not finishing,
     * because the 3000 ms delay can outlast it.
     */
    private void showRatePop() {
        if (!((Activity) mContext).isFinishing()) {
            mRatePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isonpause = true;
        // Only videos have playback to stop; isonpause tells onResume to restart it.
        if (videoPath.endsWith(".mp4")) {
            mContentView.stopPlayVideo();
            Log.e(TAG, "onPause: stopPlay");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ==---");
        // Playback restarts from videoPath only after a pause, so the first resume does not start
        // it twice.
        if (isonpause && videoPath.endsWith(".mp4")) {
            mContentView.playVideo(videoPath);
        }
        isonpause =false;
        setStatusBarFit();
        // If storage permissions were revoked while the activity was in the background, it
        // finishes and the whole process exits.
        if (!EasyPermissions.hasPermissions(this, storagePermissions)) {
            finish();
            System.exit(0);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A rating popup still showing is dismissed so that its window does not outlive the
        // activity; then the edit view frees its bitmaps.
        if (mRatePopWindow != null && mRatePopWindow.getPopupWindow().isShowing()) {
            mRatePopWindow.dissmiss();
        }
        mContentView.recycBitmap();

    }
}
