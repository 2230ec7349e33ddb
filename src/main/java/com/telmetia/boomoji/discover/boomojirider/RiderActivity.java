/*
 * Shows a screen with an auto-playing banner of three drawables and one button. If the package
 * checked by isAvilible is installed, the button launches it; otherwise it opens the
 * Constant.BOOMOJI_BANNER_ME link. initView runs from onCreate after ButterKnife.bind: it builds
 * the banner and picks the button text from the stored KEY_HASBOO flag. onStart and onStop then
 * resume and pause the sliding. onClick locks itself through isonclick, and mHandler releases the
 * lock a second later on the main thread.
 */
package com.telmetia.boomoji.discover.boomojirider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class RiderActivity extends BaseActivityLogin {
    /**
     * These fields are not private because the binding class assigns them directly.
     */
    @BindView(R.id.iv_tool_bar_left)
    ImageView ivToolBarLeft;
    @BindView(R.id.text_des)
    TextView textDes;
    @BindView(R.id.text_open_boo)
    TextView textOpenBoo;
    @BindView(R.id.text_instro)
    TextView textInstro;
    private Banner banner;
    /**
     * True while the open button is locked; only message 0 in mHandler sets it back to false.
     */
    private boolean isonclick = false;
    /**
     * Length of the lock in milliseconds, passed to sendEmptyMessageDelayed.
     */
    private final int CLICK_TIME = 1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_rider);
        ButterKnife.bind(this);
        // Passes a mostly transparent black (alpha 50 of 255) to showStatusBar.
        showStatusBar(Color.argb(50, 0, 0, 0));
        initView();
    }

    private void initView() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.game_banner_1);
        list.add(R.drawable.game_banner_2);
        list.add(R.drawable.game_banner_3);
        // Each Integer in list reaches GlideImageLoader.displayImage as its path, so the slides
        // load from these drawables in list order.
        banner = (Banner) findViewById(R.id.banner);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(list);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        // The button text and textInstro's visibility follow the KEY_HASBOO flag, read once here,
        // while onClick decides from the installed package list at the moment of the click.
        if (!BooMojiApplication.getLocalData().getBoolean(LocalData.KEY_HASBOO)) {
            textOpenBoo.setText(getResources().getString(R.string.s_dl_boo_rider));
            // INVISIBLE keeps the space textInstro takes up, so the layout does not shift.
            textInstro.setVisibility(View.INVISIBLE);
        } else {
            textOpenBoo.setText(getResources().getString(R.string.s_open_boo));
            textInstro.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick(R.id.text_open_boo)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_open_boo:
                // A second tap within CLICK_TIME of the first is dropped here.
                if (isonclick) {
                    return;
                }
                isonclick = true;
                // With CLICK_TIME at 1000, a tap at time 0 keeps the button locked until the
                // message clears isonclick about 1000 ms later.
                mHandler.sendEmptyMessageDelayed(0, CLICK_TIME);
                if (!isAvilible(RiderActivity.this, "com.telmetia.boochat")) {
                    DipperStatisticsHelper.eventDownLoadBoo(Constant.DOWNLOADFROMRIDER);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    String  url= Constant.BOOMOJI_BANNER_ME;
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    // The link is launched only if some activity can handle it, which avoids an
                    // ActivityNotFoundException.
                    if(intent.resolveActivity(getPackageManager()) != null){
                        startActivity(intent);
                    }
                } else {
                    DipperStatisticsHelper.eventOpenBoo(Constant.DOWNLOADFROMRIDER);
                    // Stores a preference flag before handing control to the other app.
                    PreferenceManager.getInstance().setBoomojiFromBoo(true);
                    PackageManager packageManager = getPackageManager();
                    Intent i = packageManager.getLaunchIntentForPackage("com.telmetia.boochat");
                    // Request code 1009 marks this launch if a result comes back.
                    startActivityForResult(i, 1009);
                }
                break;
        }
    }

    /**
     * Collects the package name of every installed package, then looks for packageName in that
     * list; a null list from the package manager gives false.
     */
    public boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String packName = pinfo.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    // 点击锁定时间结束后重新允许点击
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what 0, the message that onClick sends, releases the lock.
            if (msg.what == 0) {
                isonclick = false;
            }
        }
    };

    /**
     * banner is already set here, because onStart always follows onCreate, which calls initView.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    /**
     * Stops the slide timer while the screen is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.iv_tool_bar_left)
    public void onViewClicked() {
        finish();
    }
}
