/*
 * Full-screen dialog that saves a sticker's GIF or video to a folder on external storage.
 * newInstance puts the sticker and its statistics values in static fields that onClick, save and
 * onPause read. A GIF save copies the local file and dismisses at once. A video save reuses the
 * cached video path when its file exists; otherwise it shows a loading overlay, asks the shared
 * video helper to record, and copies the result when the helper reports done. Each copy runs on an
 * io thread and reports back on the main thread, and pausing while recording stops the recorder
 * and closes the dialog.
 */
package com.telmetia.boomoji.discover.sticker.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.tools.GifVideoMakeHelper;
import com.telmetia.boomoji.discover.sticker.tools.HideStickerSaveBus;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaveBottomDialog extends DialogFragment {

    /**
     * Filled in by SaveBottomDialog_ViewBinding; clicks on the three text views reach onClick.
     */
    @BindView(R.id.text_save_gif)
    TextView textSaveGif;
    @BindView(R.id.text_save_video)
    TextView textSaveVideo;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Container that hosts the loading overlay while a video is being recorded.
     */
    @BindView(R.id.rl_loanding_video)
    RelativeLayout rlLoadingVideo;

    private Context mContext;
    public MakeVideoLoadingView mLoadingGif;
    /**
     * Set by showGifLoading and cleared by hideGifLoading or onPause. It makes the back key be
     * consumed, lets a finished save cache its path, and tells onPause to stop recording.
     */
    private boolean isShowLoadingView;
    /**
     * Static, so every instance sees the values from the most recent newInstance call.
     */
    private static StickerModel mStickerModel;
    private static String mUserId;
    private static int mType;
    private static int mCrush;
    /**
     * Path of the last video given or saved. A video save skips recording whenever a file exists
     * at this path.
     */
    private static String mCurrentGifVideoPaht;


    public static String getmCurrentGifVideoPaht() {
        return mCurrentGifVideoPaht;
    }

    /**
     * Lets callers preset or clear the cached path; a null or empty value makes the next video
     * save record again.
     */
    public static void setmCurrentGifVideoPaht(String mCurrentGifVideoPaht) {
        SaveBottomDialog.mCurrentGifVideoPaht = mCurrentGifVideoPaht;
    }

    /**
     * The argument bundle stays empty. The values live only in the static fields, so they remain
     * after the dialog closes and are replaced by the next call.
     */
    public static SaveBottomDialog newInstance(StickerModel stickerModel, String userId, int type, int crush, String currentGifVideoPaht) {
        mStickerModel = stickerModel;
        mUserId = userId;
        mType = type;
        mCrush = crush;
        mCurrentGifVideoPaht = currentGifVideoPaht;
        Bundle args = new Bundle();
        SaveBottomDialog fragment = new SaveBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when the fragment is not shown as a dialog, and the window styling is
        // then skipped.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            View decorView = getDialog().getWindow().getDecorView();
            // Color 0 is fully transparent, so only the layout's own drawing shows over the 0.7
            // dim.
            decorView.setBackground(new ColorDrawable(0));

            getDialog().getWindow().getAttributes().windowAnimations = R.style.ActionSheetDialogAnimation;
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.7f;
            lp.gravity = Gravity.CENTER;
            // MATCH_PARENT in both directions makes the window cover the screen, leaving the
            // layout to place its content.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the dialog's title and frame so the given theme controls the
        // window.
        setStyle(STYLE_NO_FRAME, R.style.ActionSheetDialogStyle);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_save_bottom_dialog, container, false);

        ButterKnife.bind(this, view);
        // The check prevents a second registration if the view is created again, because EventBus
        // throws on a duplicate register; onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Block the back key while a video is being made
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false for every other key leaves it to the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return isShowLoadingView;
                }
                return false;
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Pairs with the register in onCreateView so that a destroyed view no longer receives hide
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick({R.id.text_save_gif, R.id.text_save_video, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_save_gif:

                // An empty user id selects the single-user statistics event. Otherwise the pair
                // event also receives the user id, and the type and crush as strings.
                if ("".equalsIgnoreCase(mUserId)) {
                    DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(), mStickerModel.getType(), mStickerModel.getResName(), "save_gif");
                } else {
                    DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(), mStickerModel.getType(), mUserId, mStickerModel.getResName(), "save_gif", mType + "", mCrush + "");
                }
                // Saving runs in the background and the dialog is dismissed at once; "saved" is
                // shown once the copy finishes.
                save(mStickerModel.getLocalGifPath(), false);
                dismiss();
                break;
            case R.id.text_save_video:
                LogUtil.e("share :" + mCurrentGifVideoPaht);
                // Records only when no cached file exists. The empty string is checked first, but
                // equalsIgnoreCase is called on the literal, so a null path does not throw.
                if ("".equalsIgnoreCase(mCurrentGifVideoPaht) || mCurrentGifVideoPaht == null || !new File(mCurrentGifVideoPaht).exists()) {
                    showGifLoading();

                    // The listener is added after the make call starts. The emitter completes
                    // through the done callback; the error callback ends it with an error, which
                    // hides the loading overlay.
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(final ObservableEmitter<String> e) throws Exception {
                            // Because of subscribeOn(io), this body, including the statistics call
                            // and the make request, runs on an io thread.
                            if ("".equalsIgnoreCase(mUserId)) {
                                DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(), mStickerModel.getType(), mStickerModel.getResName(), "save_video");
                            } else {
                                DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(), mStickerModel.getType(), mUserId, mStickerModel.getResName(), "save_video", mType + "", mCrush + "");
                            }
                            // The type match ignores case, so any casing of doubleframe selects
                            // makeDoubleVideo.
                            if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                                GifVideoMakeHelper.getInstance().makeDoubleVideo(mStickerModel);
                            } else {
                                GifVideoMakeHelper.getInstance().makeVideo(mStickerModel);
                            }

                            GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                                @Override
                                public void unityGifVideoRecorderDone(String path) {
                                    LogUtil.e("shareDialog videoDone" + path);
                                    e.onNext(path);
                                    e.onComplete();
                                }

                                @Override
                                public void unityGifVideoRecorderErro(String erromsg) {
                                    // The disposed check skips the error when nothing is observing
                                    // the emitter any more.
                                    if (!e.isDisposed()) {
                                        e.onError(new Exception(erromsg));
                                    }
                                }
                            });
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String filePath) throws Exception {
                                    // The reported path is copied only if a file exists there.
                                    if (new File(filePath).exists())
                                        save(filePath, true);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    hideGifLoading();
                                }
                            });

                } else {
                    // A cached video is copied directly, with no recording and no loading overlay.
                    save(mCurrentGifVideoPaht, true);
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Any HideStickerSaveBus posted on the default bus closes the dialog. MAIN mode runs dismiss
     * on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideDialogEvens(HideStickerSaveBus hideStickerSaveBus) {
        dismiss();
    }


    private void showGifLoading() {
        isShowLoadingView = true;

        // A new overlay is built on every call; removeAllViews keeps the container to a single
        // child.
        mLoadingGif = new MakeVideoLoadingView(BooMojiApplication.getAppContext());
        rlLoadingVideo.removeAllViews();
        rlLoadingVideo.addView(mLoadingGif);
        // The empty listener makes the container clickable, so taps on the overlay are consumed
        // and do not reach the buttons beneath it.
        rlLoadingVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rlLoadingVideo.setVisibility(View.VISIBLE);
    }

    private void hideGifLoading() {
        isShowLoadingView = false;

        // The null check makes repeated calls harmless. The overlay view stays in the container,
        // hidden, until the next showGifLoading replaces it.
        if (mLoadingGif != null) {
            mLoadingGif = null;
            rlLoadingVideo.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    public void save(final String path, final boolean isVideo) {

        // If there is no activity, no path or no existing source file, nothing is copied and no
        // callback runs, so the dialog is left as it is.
        if (getActivity() != null && path != null && new File(path).exists()) {
            // The activity is captured before the work starts, so the main-thread success callback
            // has one to show its message with.
            final Activity activity = getActivity();
            Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    String fileName;

                    File file = new File(path);

                    // For example, a video of a sticker whose show name is Cat becomes the
                    // external storage root, the s_boomoji folder, then Cat plus the current time
                    // and .mp4, so each save gets a new name. A GIF at /a/b/x.gif keeps the name
                    // x.gif, so saving it again targets the same file.
                    if (isVideo) {
                        fileName = Environment.getExternalStorageDirectory()
                                + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + mStickerModel.getShowName() + TimeUtil.getCurrentTime() + ".mp4";
                    } else {
                        fileName = Environment.getExternalStorageDirectory()
                                + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + file.getName();
                    }

                    File newfile = new File(fileName);

                    DevUtil.copyfile(file, newfile, false);
                    // copyfile only logs its errors, so a missing or short copy is a failure here.
                    if (newfile.length() != file.length()) {
                        throw new IOException("copy failed: " + fileName);
                    }
                    DevUtil.scanFile(BooMojiApplication.getAppContext(), fileName);

                    return fileName;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(final String s) {
                            // Only a save that follows a recording caches the new file and hides
                            // the overlay. A later video save then copies this saved file instead
                            // of recording again.
                            if (isShowLoadingView) {
                                mCurrentGifVideoPaht = s;
                                hideGifLoading();
                            }
                            DevUtil.showInfo(activity, activity.getResources().getString(R.string.s_common_saved));
                            LogUtil.e("--------save");
                            dismiss();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Copy errors are logged and any loading overlay is hidden. The
                            // dialog stays open.
                            Logger.d("save error:" + throwable.getMessage());
                            hideGifLoading();
                        }
                    });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared task manager's tasks are cleared on every pause, not only while recording.
        BoomojiTaskManager.getInstance().clearAllTask();
        LogUtil.e("shareDialog == onpause");
        if (isShowLoadingView) {
            LogUtil.e("shareDialog == stopvideo");
            if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                // The stop is posted 1000 ms later on a Handler bound to the calling thread's
                // looper, so it runs about a second after dismiss is requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GifVideoMakeHelper.getInstance().stopDoubleVideoRecorder();
                    }
                }, 1000);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GifVideoMakeHelper.getInstance().stopVideoRecorder();
                        LogUtil.e("shareDialog == recording  stop");
                    }
                }, 1000);
            }
            // With the flag cleared, a save that still completes afterwards neither caches its
            // path nor touches the overlay.
            isShowLoadingView = false;
            hideGifLoading();
            dismiss();
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            // Sets, by reflection, the same two private DialogFragment fields that the base show
            // sets. If the lookup fails, the error is printed and the dialog is still added.
            Class<?> dialogFragmentClass = Class.forName("android.app.DialogFragment");
            Field mDismissed = dialogFragmentClass.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);

            Field mShownByMe = dialogFragmentClass.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Commit allowing state loss so showing after onSaveInstanceState does not crash
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
