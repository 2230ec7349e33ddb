/*
 * Shows a full-screen dialog that previews one image file and offers ways to send that file to
 * other apps or copy it to external storage. The file path lives in the static mCrushpath, which
 * newInstance(String) sets, onSaveInstanceState writes out and onCreate reads back. Every click
 * handler reads the path when it is tapped. onViewCreated loads the preview and wires each button
 * through a one-second throttle. The handlers build share intents, call the SnapCreative API, or
 * hand off to share() and save(), and most of them end in dismiss().
 */
package com.telmetia.boomoji.Friends.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.user.net.CacheActivity;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;
import com.dorberel.kit.sdk.SnapCreative;
import com.dorberel.kit.sdk.creative.api.SnapCreativeKitApi;
import com.dorberel.kit.sdk.creative.exceptions.SnapMediaSizeException;
import com.dorberel.kit.sdk.creative.media.SnapMediaFactory;
import com.dorberel.kit.sdk.creative.media.SnapPhotoFile;
import com.dorberel.kit.sdk.creative.models.SnapPhotoContent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class CrushShareDialogFragment extends DialogFragment {
    /**
     * Shared by every instance of this class and read by each button handler when tapped; the
     * latest newInstance(String) call or restored state decides which file every open dialog uses.
     */
    private static String mCrushpath;
    @BindView(R.id.sticker_ins_post)
    AppCompatTextView stickerInsPost;
    @BindView(R.id.sticker_ins_story)
    AppCompatTextView stickerInsStory;
    @BindView(R.id.sticker_snap)
    AppCompatTextView stickerSnap;
    @BindView(R.id.sticker_sms)
    AppCompatTextView stickerSms;
    @BindView(R.id.sticker_share)
    AppCompatTextView shareButton;
    @BindView(R.id.sticker_save)
    AppCompatTextView saveButton;
    @BindView(R.id.sticker_cancel)
    AppCompatTextView cancelButton;
    @BindView(R.id.iv_show_pic)
    SimpleDraweeView ivShowPic;
    @BindView(R.id.rl_loanding_video)
    RelativeLayout rlLoadingVideo;

    private static String currentVideoPath;
    private static String mUserId;

    /**
     * Leaves mCrushpath as it is, so the dialog uses whatever path an earlier call or restored
     * state put there.
     */
    public static CrushShareDialogFragment newInstance() {
        return new CrushShareDialogFragment();
    }

    /**
     * The path is stored statically rather than in the fragment arguments; it is also kept in the
     * saved instance state so a restored fragment gets it back.
     */
    public static CrushShareDialogFragment newInstance(String crushpath) {
        CrushShareDialogFragment fragment = new CrushShareDialogFragment();
        mCrushpath = crushpath;
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow;
        // The window gets a transparent background and no decor padding so the layout's own
        // drawing fills the whole screen, with the activity behind dimmed to 70%.
        if (getDialog() != null) {
            dialogWindow = getDialog().getWindow();
            View decorView = getDialog().getWindow().getDecorView();
            decorView.setBackground(new ColorDrawable(0));
            // This writes into the same attributes object that wl receives below, so the animation
            // style takes effect when setAttributes applies it.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.ActionSheetDialogAnimation;
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wl = dialogWindow.getAttributes();
            wl.dimAmount = 0.7f;
            wl.gravity = Gravity.CENTER;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(wl);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title area, and the action-sheet theme is used
        // together with the animation style set in onStart.
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
        // A path already in the static field takes precedence; the saved value is used only when
        // the static is null, as after the process has been recreated and statics start empty.
        if (mCrushpath == null && savedInstanceState != null) {
            mCrushpath = savedInstanceState.getString("crushpath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "crushpath" key that onCreate reads.
        outState.putString("crushpath", mCrushpath);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_sticker_share, container, false);
        // The @BindView fields are filled here through CrushShareDialogFragment_ViewBinding and
        // are null until then, which is why the click wiring waits for onViewCreated.
        ButterKnife.bind(this, fragment);
        return fragment;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty path skips the preview, but the buttons below are still wired.
        if (mCrushpath != null && !"".equalsIgnoreCase(mCrushpath)) {
            Uri uri = Uri.fromFile(new File(mCrushpath));
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // The file URI is evicted from Fresco's memory and disk caches first, so a file
            // rewritten at the same path is decoded again instead of showing the earlier image.
            imagePipeline.evictFromMemoryCache(uri);
            imagePipeline.evictFromDiskCache(uri);
            imagePipeline.evictFromCache(uri);
            ivShowPic.setImageURI(uri);
        }
        // throttleFirst passes the first click and drops any others within the next second, so one
        // quick double tap cannot launch the target twice.
        RxView.clicks(stickerInsPost).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
                    DipperStatisticsHelper.eventShareCrush("crush", "ins_post");
                    Uri uri;
                    if(Build.VERSION.SDK_INT <= 23) {
                        uri = Uri.fromFile(new File(mCrushpath));
                    } else {
                        uri = FileProvider.getUriForFile(BooMojiApplication.mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(mCrushpath));
                    }
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setPackage("com.instagram.android");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.setType("image/*");
                    // With no attached activity the handler stops here, before launching anything
                    // or dismissing.
                    if (getActivity() == null) return;
                    LogUtil.e("0000000000ssssss" + getActivity());
                    // The chooser is started from the application context, and because that
                    // context is not an activity it needs FLAG_ACTIVITY_NEW_TASK.
                    BooMojiApplication.getAppContext().startActivity(Intent.createChooser(share, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    dismiss();
                } else {
                    ToastUtil.showFailToast(getActivity(), getResources().getString(R.string.s_instagram_uninstalled));
                }

            }
        });

        RxView.clicks(stickerInsStory).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
                    DipperStatisticsHelper.eventShareCrush("crush", "ins_story");
                    Uri uri = null;
                    if(Build.VERSION.SDK_INT <= 23){
                        uri = Uri.fromFile(new File(mCrushpath));
                    }else{
                        uri = FileProvider.getUriForFile(BooMojiApplication.mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(mCrushpath));
                    }
                    // The story intent carries the URI both as data and as the content_url extra,
                    // and grants read permission on it to the receiver.
                    Intent share = new Intent("com.instagram.share.ADD_TO_STORY");
                    share.setDataAndType(uri, "image/*");
                    share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra("content_url", uri);
                    final Activity activity = getActivity();
                    if (activity != null) {
                        // If no activity answers the story action, the package's launch intent is
                        // started instead; neither branch dismisses the dialog.
                        if (activity .getPackageManager().resolveActivity(share, 0) != null) {
                            activity .startActivityForResult(share, 0);
                        } else {
                            LogUtil.e("----------ins story not ready");
                            activity .startActivity(getActivity().getPackageManager().getLaunchIntentForPackage("com.instagram.android"));
                        }
                    }
                } else {
                    ToastUtil.showFailToast(getActivity(), getResources().getString(R.string.s_instagram_uninstalled));
                }
            }
        });

        // observeOn keeps the SnapCreative calls on the main thread.
        RxView.clicks(stickerSnap).throttleFirst(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // The send happens only when the checked package is installed and the fragment is
                // attached; otherwise the handler either shows the uninstalled toast or does
                // nothing.
                if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.dorberel.android")) {
                    if (getActivity() != null) {
                        DipperStatisticsHelper.eventShareCrush("crush", "snap");
                        SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(getActivity());
                        SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(getActivity());

                        SnapPhotoFile snapPhotoFile = null;
                        try {
                            snapPhotoFile = snapMediaFactory.getSnapPhotoFromFile(new File(mCrushpath));
                        } catch (SnapMediaSizeException e) {
                            return;
                        }
                        SnapPhotoContent snapPhotoContent = new SnapPhotoContent(snapPhotoFile);
                        snapPhotoContent.setAttachmentUrl("https://www.sharelink.example");

                        snapCreativeKitApi.send(snapPhotoContent);
                    }
                } else {
                    ToastUtil.showFailToast(getActivity(), getResources().getString(R.string.s_snapchat_uninstalled));
                }

            }
        });


        RxView.clicks(stickerSms).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                DipperStatisticsHelper.eventShareCrush("crush", "sms");
                Uri smsUri;
                if(Build.VERSION.SDK_INT <= 23) {
                    smsUri = Uri.fromFile(new File(mCrushpath));
                } else {
                    smsUri = FileProvider.getUriForFile(BooMojiApplication.mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(mCrushpath));
                }

                Intent smsIntent = new Intent(Intent.ACTION_SEND);
                // The target package comes from DevUtil.getMsmPack(); with a package set, only
                // that app can receive the intent.
                smsIntent.setPackage(DevUtil.getMsmPack());

                smsIntent.putExtra(Intent.EXTRA_STREAM, smsUri);
                smsIntent.setType("image/*");
                if (getActivity() != null) {
                    getActivity().startActivity(smsIntent);
                }
                // Dismissal happens even when no activity was attached and nothing was started.
                dismiss();

            }
        });


        RxView.clicks(shareButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // The stats event and the dismissal follow whether or not share() found an
                // attached activity.
                share(mCrushpath);
                DipperStatisticsHelper.eventShareCrush("crush", "more");
                dismiss();
            }
        });
        RxView.clicks(cancelButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                dismiss();
            }
        });

        RxView.clicks(saveButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // Unlike the other handlers, this one does not dismiss directly; save() dismisses
                // only after the copy succeeds.
                save(mCrushpath);
            }
        });
    }


    /**
     * Does nothing when the fragment is detached; otherwise BooMojiUtils.shareFile receives the
     * path with an image MIME type and Constant.APP.
     */
    public void share(String thieVideoPath) {
        if (getActivity() != null) {
            BooMojiUtils.shareFile(getActivity(), "image/*", thieVideoPath, Constant.APP);
        }
    }

    /**
     * The copy runs on the io scheduler and the result is handled on the main thread, so large
     * files do not block the UI.
     */
    @SuppressLint("CheckResult")
    public void save(final String thievideoarh) {
        if (getActivity() != null) {
            Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    File previousResult = new File(thievideoarh);
                    // The destination is the external storage root, then a folder named by the
                    // s_boomoji string, then the current time plus "_Crush.png"; for folder name B
                    // and time string T this gives <external>/B/T_Crush.png.
                    String savedFileDir = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getAppContext().getResources().getString(R.string.s_boomoji) + "/" + TimeUtil.getCurrentTime() + "_Crush.png";
                    DevUtil.copyfile(previousResult, new File(savedFileDir), false);
                    // After copying, the new path is passed to DevUtil.scanFile and then returned
                    // as the value the success consumer receives.
                    DevUtil.scanFile(BooMojiApplication.getAppContext(), savedFileDir);
                    return savedFileDir;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    LOGUtils.LOGE("StickerBottomDialogFragment===" + "AAAAAAAAAAAAA");
                    DipperStatisticsHelper.eventShareCrush("crush", "save");
                    Activity activity = getActivity();
                    // If the fragment detached during the copy, the stats event is still recorded,
                    // but no toast is shown and the dialog is not dismissed.
                    if (activity == null) return;
                    ToastUtil.showSuccessToast(activity, activity.getResources().getString(R.string.s_common_saved));
                    dismiss();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed copy is only logged: no toast is shown and the dialog stays open.
                    Logger.d("save error");
                }
            });

        }
    }

    /**
     * A package counts as installed when getApplicationInfo resolves its name; a null or empty
     * name, or a NameNotFoundException, gives false.
     */
    private boolean isPkgInstalled(Context context, String pkgName) {
        if (pkgName == null || "".equals(pkgName))
            return false;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(pkgName, 0);
            if (info == null) {
                return false;
            } else {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    public void dismiss() {
        // Every dismissal from the button handlers and from save() passes through here, so each
        // one also runs CacheActivity.finishActivity() after the framework closes the dialog.
        super.dismiss();
        CacheActivity.finishActivity();
    }


    /**
     * Adds the fragment with commitAllowingStateLoss so showing after state is saved does not
     * throw; any failure in the reflection block is printed and ignored.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // These private DialogFragment fields are the ones the framework's own show() sets;
        // setting them before the add mirrors that state, so a later dismiss() behaves as it would
        // after a normal show.
        try {
            Class dialogFragment = Class.forName("android.app.DialogFragment");
            java.lang.reflect.Field muDismissed = dialogFragment.getDeclaredField("mDismissed");
            muDismissed.setAccessible(true);
            muDismissed.set(this, false);
            java.lang.reflect.Field mShownByMe = dialogFragment.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
