/*
 * Shows a profile image decoded from a file path passed in the intent and lets the user pick a
 * background from a horizontal list. It then saves or shares the picture with the profile_mask
 * drawable laid over it by ImageWatermarkUtils. onCreate reads the path and the statistics fields
 * from the intent, and initData wires the list adapter, whose binder reports picks through
 * ColorSelectedListener. onViewClicked branches on the selected index: index 0 masks the source
 * file directly, while other indexes first render ivProfilePhote and its background to a PNG on
 * the io scheduler and then mask that file. The decoded bitmap lives until onDestroy recycles it.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Profile.ProfilePhoto.item.ProfileColorViewBinder;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileImage;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.telmetia.boomoji.utils.viewutils.ImageVideoWatermaskManager;
import com.telmetia.boomoji.utils.viewutils.ImageWatermarkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.drakeet.multitype.MultiTypeAdapter;

public class ProfilePhoteSelectActivity extends BaseActivityLogin {


    private static final String TAG = "ProfilePhoteSelectActiv";
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.iv_tool_bar_left)
    ImageView ivToolBarLeft;
    @BindView(R.id.iv_profile_phote)
    ImageView ivProfilePhote;
    @BindView(R.id.rv_profile_backgroud)
    RecyclerView rvProfileBackgroud;
    @BindView(R.id.btn_save_profile)
    Button btnSaveProfile;
    @BindView(R.id.btn_share_profile)
    Button btnShareProfile;
    /**
     * Source image path from the Constant.PHOTEPATH extra; it is also the base of every output
     * file name.
     */
    private String profilePath;
    private MultiTypeAdapter multiTypeAdapter;
    private ProfileColorViewBinder mProfileColorViewBinder;
    /**
     * Decoded source image shown in ivProfilePhote; this activity owns it and recycles it in
     * onDestroy.
     */
    private Bitmap bitmap;
    private Context mContext;

    private String profileId;
    private String profileType;
    private String profileName;
    /**
     * The pf_friendsBooid extra. An empty string picks the single-profile statistics event and any
     * other value picks the double-profile one; a null extra is not equal to "", so it also takes
     * the double branch.
     */
    private String profileUserId;
    private String profileStarType;
    private String profileCrushType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the views inflated next pick it up.
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_profile_photo_select);
        // Binding must happen before tvTitle4 or ivProfilePhote are touched, since those fields
        // are null until then.
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50, 0, 0, 0));
        setSwipeBackEnable(true);
        PreferenceManager.getInstance().setBoomojiFromBoo(false);
        tvTitle4.setText("");
        mContext = this;
        profilePath = getIntent().getStringExtra(Constant.PHOTEPATH);
        profileId = getIntent().getStringExtra("pf_id");
        profileType = getIntent().getStringExtra("pf_type");
        profileName = getIntent().getStringExtra("pf_name");
        profileUserId = getIntent().getStringExtra("pf_friendsBooid");
        profileStarType = getIntent().getStringExtra("pf_star_type");
        profileCrushType = getIntent().getStringExtra("pf_crush_type");

        BitmapFactory.Options options = new BitmapFactory.Options();
        bitmap = BitmapFactory.decodeFile(profilePath, options);
        ivProfilePhote.setImageBitmap(bitmap);
        rvProfileBackgroud.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        initData();
    }

    private void initData() {
        multiTypeAdapter = new MultiTypeAdapter();
        // ColorSelectedListener is an inner class, so the binder's callbacks reach this activity's
        // image view and adapter.
        mProfileColorViewBinder = new ProfileColorViewBinder(new ColorSelectedListener());
        multiTypeAdapter.register(ProfileImage.class, mProfileColorViewBinder);
        List<ProfileImage> list = new ArrayList<>();
        multiTypeAdapter.setItems(list);
        rvProfileBackgroud.setAdapter(multiTypeAdapter);
        if (!list.isEmpty()) {
            ivProfilePhote.setBackgroundResource(list.get(0).getResId());
        }
        // Index 0 marks "no background chosen", which onViewClicked treats as a request to mask
        // the source file without rendering the view.
        mProfileColorViewBinder.setSelindex(0);
    }

    /**
     * One handler serves the back image and both buttons and tells them apart by view id.
     */
    @OnClick({R.id.iv_tool_bar_left, R.id.btn_save_profile, R.id.btn_share_profile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tool_bar_left:
                finish();
                break;
            case R.id.btn_save_profile:
                if (DevUtil.isClickAllowed()) {
                    if ("".equalsIgnoreCase(profileUserId)) {
                        DipperStatisticsHelper.eventUserPf(profileId, profileType, profileName, "save");
                    } else {
                        DipperStatisticsHelper.eventUserDoublePf(profileId, profileType, profileUserId, profileName, "save", profileStarType, profileCrushType);
                    }
                    // For index 0 the source PNG is masked as-is into a new file; any other index
                    // needs the view rendered so that the chosen background ends up in the
                    // picture.
                    if (mProfileColorViewBinder.getSelindex() == 0) {
                        waterAlphaMaskFile(mContext, profilePath, ".png", false);
                    } else {
                        // The view is rendered on the main thread, PNG writing runs on the io
                        // scheduler, and the result comes back on the main thread because
                        // waterMaskFile shows a toast. The empty
                        // error consumer means a failed save shows nothing.
                        final Bitmap viewBitmap = getBitmapFromView(ivProfilePhote);
                        Observable.fromCallable(new Callable<File>() {
                            @Override
                            public File call() throws IOException {
                                Bitmap bitmap = viewBitmap;
                                // The name is the current time string, "_", and the source file's
                                // name, so a source named a.png gives a name like "<time>_a.png".
                                // This keeps the .png ending that waterMaskFile checks for.
                                File file = saveBitmap(bitmap, TimeUtil.getCurrentTime() + "_" + new File(profilePath).getName());
                                return file;
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) throws Exception {
                                        waterMaskFile(mContext, file.getAbsolutePath(), ".png", false);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                });
                    }
                }
                break;
            case R.id.btn_share_profile:
                if (DevUtil.isClickAllowed()) {
                    if ("".equalsIgnoreCase(profileUserId)) {
                        DipperStatisticsHelper.eventUserPf(profileId, profileType, profileName, "share");
                    } else {
                        DipperStatisticsHelper.eventUserDoublePf(profileId, profileType, profileUserId, profileName, "share", profileStarType, profileCrushType);
                    }
                    if (mProfileColorViewBinder.getSelindex() == 0) {
                        waterAlphaMaskFile(mContext, profilePath, ".png", true);
                    } else {

                        final Bitmap viewBitmap = getBitmapFromView(ivProfilePhote);
                        Observable.fromCallable(new Callable<File>() {
                            @Override
                            public File call() throws IOException {
                                Bitmap bitmap = viewBitmap;
                                File file = saveBitmap(bitmap, TimeUtil.getCurrentTime() + "_" + new File(profilePath).getName());
                                return file;
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) throws Exception {
                                        LOGUtils.LOGE("----profile path:" + file.getAbsolutePath());
                                        waterMaskFile(mContext, file.getAbsolutePath(), ".png", true);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                });

                    }
                }
                break;
        }
    }

    /**
     * Draws the view, background included, into a new ARGB_8888 bitmap of its current size. It
     * returns null when the view has zero width or height, for example before layout, or when
     * drawing throws. A 1080x1080 view needs 1080*1080*4 = 4,665,600 bytes.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = null;
        try {
            int w = view.getWidth();
            int h = view.getHeight();
            if (w == 0 || h == 0) {
                return null;
            }
            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // Laying the view out at its current position with its own size keeps it in place;
            // draw works in the view's own coordinates and starts at the bitmap's top-left corner.
            view.layout(view.getLeft(), view.getTop(), view.getLeft() + w, view.getTop() + h);
            view.draw(canvas);
            bitmap = result;

        } catch (Exception e) {
            e.getStackTrace();
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG into the s_boomoji folder under external storage, creating the
     * folder when it is missing. The returned File is the target path whether or not compress
     * succeeded. PNG is lossless, so the quality value 90 is ignored.
     */
    private File saveBitmap(Bitmap bitmap, String name) throws IOException {
        String str = Environment.getExternalStorageDirectory() + "/" + mContext.getResources().getString(R.string.s_boomoji);
        File file = new File(str, name);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)) {
                    outputStream.flush();
                }
            } finally {
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * Decodes the PNG at path, lays the mask over it, and writes the result back to the same path,
     * overwriting the rendered file. On save it registers the file with the media scanner and
     * shows a toast; on share it hands the path to the share helper. Paths not ending in .png are
     * left untouched.
     */
    private void waterMaskFile(Context mContext, String path, String WaterMarkType, boolean isShare) {

        Bitmap maskBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.profile_mask);
        ImageVideoWatermaskManager watermaskManager = new ImageVideoWatermaskManager();
        if (path.endsWith(".png")) {
            Bitmap mBitmap = BitmapFactory.decodeFile(path);
            Bitmap watermaskBitamp = ImageWatermarkUtils.createWaterMaskRightTop(mContext, mBitmap, maskBitmap, 0, 0);
            watermaskManager.saveBitmap(path, watermaskBitamp);
            if (!isShare) {
                DevUtil.scanFile(BooMojiApplication.getAppContext(), path);
                ToastUtil.showSuccessToast(this, getResources().getString(R.string.s_common_saved));
            } else {
                BooMojiUtils.shareFile(mContext, "image/*", path, Constant.APP);
            }
            // The share and scan calls receive only the path, so all three bitmaps can be recycled
            // right after the file is written.
            mBitmap.recycle();
            maskBitmap.recycle();
            watermaskBitamp.recycle();
        }
    }

    /**
     * Applies the same masking as waterMaskFile but reads from path and writes to a new
     * timestamped file in the s_boomoji folder, so the source image is never overwritten. The
     * folder is created before the .png check, even if nothing is written.
     */
    private void waterAlphaMaskFile(Context mContext, String path, String WaterMarkType, boolean isShare) {
        File file;
        String str = Environment.getExternalStorageDirectory() + "/" + mContext.getResources().getString(R.string.s_boomoji);
        // The name comes from profilePath, not from the path parameter; the callers pass
        // profilePath as path anyway.
        file = new File(str, TimeUtil.getCurrentTime() + "_" + new File(profilePath).getName());
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Bitmap maskBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.profile_mask);
        ImageVideoWatermaskManager watermaskManager = new ImageVideoWatermaskManager();
        if (path.endsWith(".png")) {
            Bitmap mBitmap = BitmapFactory.decodeFile(path);
            Bitmap watermaskBitamp = ImageWatermarkUtils.createWaterMaskRightTop(mContext, mBitmap, maskBitmap, 0, 0);
            watermaskManager.saveBitmap(file.getAbsolutePath(), watermaskBitamp);
            if (!isShare) {
                DevUtil.scanFile(BooMojiApplication.getAppContext(), file.getAbsolutePath());
                ToastUtil.showSuccessToast(this, getResources().getString(R.string.s_common_saved));
            } else {
                BooMojiUtils.shareFile(mContext, "image/*", file.getAbsolutePath(), Constant.APP);
                LogUtil.e("-----propath:" + file.getAbsolutePath());
            }
            mBitmap.recycle();
            maskBitmap.recycle();
            watermaskBitamp.recycle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling only a non-null, not yet recycled bitmap covers both a failed decode and a
        // repeated destroy.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;

        }

    }


    /**
     * Callback that the background list binder calls when a row is picked.
     */
    public class ColorSelectedListener {

        /**
         * Uses the picked value as a drawable resource for the image's background, stores index so
         * that save and share know whether to render the view, and refreshes every row so each one
         * rebinds against the new selection index.
         */
        public void onColorSelected(int color, int index) {
            ivProfilePhote.setBackgroundResource(color);
            mProfileColorViewBinder.setSelindex(index);
            multiTypeAdapter.notifyDataSetChanged();

        }
    }
}
