/*
 * Runs the Discover screen: it inflates and reuses one root view, binds its views, starts a
 * two-image auto-playing banner and turns tile or banner taps into activity launches. Most
 * launches pass an intent to the host HomeActivity's intentTo after a click-rate check, and record
 * an analytics event or a local flag. The AR camera tile runs a chain instead: camera permission,
 * then microphone permission, then launch. A denied step shows a dialog whose settings button
 * opens the app's system details screen with the same request code, so onActivityResult can
 * re-check and resume the chain.
 */
package com.telmetia.boomoji.discover;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.arcamera.ArCameraActivity;
import com.telmetia.boomoji.discover.arcamera.arlens.server.StoreLensDelegate;
import com.telmetia.boomoji.discover.boomojirider.GlideImageLoader;
import com.telmetia.boomoji.discover.boomojirider.RiderActivity;
import com.telmetia.boomoji.discover.photobooth.PhotoBoothActivity;
import com.telmetia.boomoji.discover.sticker.StickersActivity;
import com.telmetia.boomoji.discover.vrfilm.VrFilmActivity;
import com.telmetia.boomoji.fragment.BaseFragment;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.PermissonUtils;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class DiscoverFragment extends BaseFragment {

    private static final String TAG = "DiscoverFragment";
    /**
     * Each code names one step of the AR camera permission chain. The same value is used for
     * requestPermissions and for the settings screen's startActivityForResult, so either callback
     * can resume at that step.
     */
    private static final int PERMISSON_REQUESTCODE = 3000;
    private static final int VIDEOPLAY_REQUESTCODE = 3100;
    private static final int MICPERMISSON_REQUESTCODE = 3200;

    /**
     * Replaced on every onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_profile_pic)
    RelativeLayout rlProfilePic;
    @BindView(R.id.rl_vr_film)
    RelativeLayout rlVrFilm;
    @BindView(R.id.rl_boomoji_stickers)
    RelativeLayout rlBoomojiStickers;
    @BindView(R.id.rl_ar_camera)
    RelativeLayout rlAeCamera;
    @BindView(R.id.discover_banner)
    Banner discoverBanner;

    /**
     * Kept across view recreation, so the layout is inflated once per fragment instance.
     */
    private View mRootView;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }
    private boolean mCurrentFragmentIsVisiable;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            // Inflated with a null parent, so the view is not attached here; the container
            // attaches the returned view.
            mRootView = inflater.inflate(R.layout.fragment_discover, null);
        }
        if (mRootView != null) {
            // A reused root may still sit in the old container, and a view can have only one
            // parent. Detaching it first prevents an IllegalStateException when the new container
            // adds it.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // Bound again on each creation because onDestroyView unbinds the previous binding.
        unbinder = ButterKnife.bind(this, mRootView);
        // Runs on every view creation, so images and the click listener are set again on the
        // reused banner.
        initBanner();
        return mRootView;
    }

    private void initBanner() {
        List<Integer> bannerList = new ArrayList<>();
        bannerList.add(R.drawable.banner_discover_ins);
        bannerList.add(R.drawable.banner_discover_rider);
        discoverBanner.setBannerStyle(1);
        discoverBanner.setImageLoader(new GlideImageLoader());
        // List order fixes the click positions: index 0 is the first drawable and index 1 is the
        // rider drawable, matching the branches in OnBannerClick.
        discoverBanner.setImages(bannerList);
        discoverBanner.setBannerAnimation(Transformer.Default);
        discoverBanner.isAutoPlay(true);
        // While auto play is on, slides advance every 3000 milliseconds.
        discoverBanner.setDelayTime(3000);
        discoverBanner.setIndicatorGravity(5);
        discoverBanner.start();
        discoverBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                LogUtil.e(TAG,"position"+position);
                // Position 0 opens Constant.BOOMOJI_INS in a browser. Position 1 opens the rider
                // screen, and any other position does nothing.
                if(position==0){
                    String url= Constant.BOOMOJI_INS;
                    // A null or empty URL skips the launch.
                    if(url!=null&&!"".equalsIgnoreCase(url)){
                        // 将字符串转换成Uri类型的网址
                        Uri uri = Uri.parse(url);
                        // 将Uri显示在浏览器中
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }else if(position==1){
                    // isClickAllowed gates the launch; a click that fails the check does nothing.
                    // Every tile and the rider banner repeat this check.
                    if (DevUtil.isClickAllowed()) {
                        // The fragment relies on its host being HomeActivity; getActivity returns
                        // null once the fragment is detached, and the launch is then skipped.
                        HomeActivity activity=(HomeActivity) getActivity();
                        if(activity!=null){
                            DipperStatisticsHelper.eventEnterRidersCreate();
                            // Records that the rider screen has been opened.
                            BooMojiApplication.getLocalData().setBoolean(LocalData.KEY_HASSHOWRIDER,true);
                            Intent intent=new Intent(DiscoverFragment.this.getActivity(), RiderActivity.class);
                            activity.intentTo(intent);
                        }
                    }

                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Tracks visibility when the fragment is shown or hidden by a transaction, which does not run
     * onStop or onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            LOGUtils.LOGE("discover 不可见");
            mCurrentFragmentIsVisiable=false;
        } else {
            LOGUtils.LOGE("discover = 当前可见");
            mCurrentFragmentIsVisiable=true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared on every stop; nothing in this class sets it back to true.
        isActived=false;
        LOGUtils.LOGE("isActived==="+isActived);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and tile listeners. Calling it twice on the same binding throws.
        unbinder.unbind();
    }

    /**
     * One handler for all four tiles; the view id picks the branch.
     */
    @OnClick({R.id.rl_profile_pic, R.id.rl_vr_film, R.id.rl_boomoji_stickers, R.id.rl_ar_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_profile_pic:
                if (DevUtil.isClickAllowed()) {
                    HomeActivity activity=(HomeActivity) getActivity();
                    if(activity!=null){
                        DipperStatisticsHelper.eventPhotoBooth("single");
                        Intent intent1 = new Intent(DiscoverFragment.this.getActivity(), PhotoBoothActivity.class);
                        // The extra value "1" is handed to PhotoBoothActivity as its type.
                        intent1.putExtra("photoboothtype", "1");
                        activity.intentTo(intent1);

                    }
                }

                break;
            case R.id.rl_vr_film:
                if (DevUtil.isClickAllowed()) {
                    HomeActivity activity=(HomeActivity) getActivity();
                    if(activity!=null){
                        DipperStatisticsHelper.eventVrFilm("single");
                        // Marks the video screen as shown before launching it.
                        BooMojiApplication.getLocalData().setBoolean(LocalData.KEY_HASSHOWVIDEO,true);
                        Intent intent1 = new Intent(DiscoverFragment.this.getActivity(), VrFilmActivity.class);
                        intent1.putExtra("theatertype", "1");
                        activity.intentTo(intent1);
                    }

                }
                break;
            case R.id.rl_boomoji_stickers:
                if (DevUtil.isClickAllowed()) {
                    HomeActivity activitys=(HomeActivity) getActivity();
                    if(activitys!=null){
                        // Logs the stored sex value before opening stickers; the value is not
                        // passed on.
                        LOGUtil.e("当前用户的性别 ====="+BooMojiApplication.getLocalData().getString(Constant.SEX));
                        Intent intent=new Intent(DiscoverFragment.this.getActivity(), StickersActivity.class);
                        activitys.intentTo(intent);

                    }
                }

                break;
            case R.id.rl_ar_camera:
                 if (DevUtil.isClickAllowed()) {
                    // The lens fetch starts before the permission chain, so it runs even if camera
                    // or microphone access is then refused.
                    StoreLensDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(3, null);
                    ToArCamera();
                }
                break;
        }
    }

    /**
     * Starts the permission chain; toArCamera, with a lowercase t, is the method that actually
     * launches the camera.
     */
    private void ToArCamera() {
        requireCamMirPermission();

    }

    /**
     * Step one: with camera access the chain moves to the microphone check, otherwise it asks for
     * the camera.
     */
    private void requireCamMirPermission() {
        if (EasyPermissions.hasPermissions(this.getActivity(), camPermissions)) {
            checkMirPermission();
        } else {
            getPermission(camPermissions, PERMISSON_REQUESTCODE);
        }
    }

    /**
     * Each array lists the permissions one chain step checks.
     */
    protected String[] camPermissions = {Manifest.permission.CAMERA};
    protected String[] mirPermissions = {Manifest.permission.RECORD_AUDIO};
    protected String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private void getPermission(String[] permissions, int requestCode) {
        // Requests only the permissions still denied. If the list is null or empty nothing is
        // requested, so no result callback arrives for that step.
        List<String> denys = DevUtil.findDeniedPermissions(permissions, BooMojiApplication.getAppContext(), getActivity());
        if (denys != null && denys.size() > 0) {
            requestPermissions(denys.toArray(new String[denys.size()]), requestCode);
        }
    }

    /**
     * Step two: with microphone access the camera launches, otherwise it asks for the microphone.
     */
    private void checkMirPermission() {
        if (EasyPermissions.hasPermissions(this.getActivity(), mirPermissions)) {
            toArCamera();
        } else {
            getPermission(mirPermissions, MICPERMISSON_REQUESTCODE);
        }
    }

    /**
     * The camera result either moves on to the microphone check or shows a dialog; the microphone
     * result either launches or shows its own dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            // On any denied entry, a dialog explains the need for the camera; cancel leaves the
            // chain stopped.
            if (!PermissonUtils.verifyPermissions(grantResults)) {
                DevUtil mUtil = new DevUtil();
                mUtil.showMissingPermissionDialog(this.getActivity(), BooMojiApplication.getAppContext().getResources().getString(R.string.s_use_camera), getResources().getString(R.string.s_allow_camera_access));
                mUtil.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void setting() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + DiscoverFragment.this.getActivity().getPackageName()));
                        // Using the same request code lets onActivityResult resume the chain at
                        // this step when the user returns from settings.
                        startActivityForResult(intent, requestCode);
                    }
                });
            } else {
                checkMirPermission();
            }
        } else if(requestCode ==MICPERMISSON_REQUESTCODE){
            // The microphone branch mirrors the camera one, with microphone texts and a direct
            // launch when access is granted.
            if (!PermissonUtils.verifyPermissions(grantResults)) {
                DevUtil mUtil = new DevUtil();
                mUtil.showMissingPermissionDialog(this.getActivity(), BooMojiApplication.getAppContext().getResources().getString(R.string.s_use_mcpe), getResources().getString(R.string.s_allow_access_micro));
                mUtil.addChangeListener(new DevUtil.MissingPermissionDialogListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void setting() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + DiscoverFragment.this.getActivity().getPackageName()));
                        startActivityForResult(intent, requestCode);
                    }
                });
            } else {
                toArCamera();
            }
        }


    }

    /**
     * The settings screen returns no grant result, so access is checked again here; the result
     * code and data are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSON_REQUESTCODE) {
            // Camera now granted: the chain continues to the microphone step, which may prompt
            // again.
            if (EasyPermissions.hasPermissions(this.getActivity(), camPermissions)) {
                checkMirPermission();
            }
        }else if(requestCode==MICPERMISSON_REQUESTCODE){
            if (EasyPermissions.hasPermissions(this.getActivity(), mirPermissions)) {
                toArCamera();
            }
        }

    }


    /**
     * Opens the AR camera in single-lens mode through the Constant.LENSTYPE extra.
     */
    private void toArCamera() {
        Intent intentArcameraActivity = new Intent(this.getActivity(), ArCameraActivity.class);
        intentArcameraActivity.putExtra(Constant.LENSTYPE, "singlelens");
        startActivity(intentArcameraActivity);
        // Called right after startActivity so the slide-in and slide-out animation replaces the
        // default transition.
        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_from_top);

    }

    private boolean isActived=true;
}
