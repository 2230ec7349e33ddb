/*
 * Shows a terms or privacy web page, picked by the title string in the intent, while also hosting
 * the shared MyUnityPlayer view in a second container. onCreate moves the player into rl_unity,
 * chooses the URL and configures the WebView. The back button then hands control to Unity by
 * sending scene messages and swapping which container is visible. The remaining lifecycle, memory,
 * configuration and focus callbacks forward straight to the same player instance, so its pause and
 * resume follow this activity.
 */
package com.telmetia.boomoji.activity;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class TermActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btn_back;
    private TextView tv_title;

    private String webUrl;
    private WebView webView; // 核心组件
    private Context mContext;
    SimpleDraweeView mLoadingWebDraweeView; //加载页面

    private MyUnityPlayer myUnityPlayer;
    private LinearLayout ll_web;
    private RelativeLayout rl_unity;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        rl_unity = (RelativeLayout) findViewById(R.id.rl_unity_view);
        ll_web = (LinearLayout) findViewById(R.id.ll_web);
        // The player comes from getInstance, so the same view may already sit in another
        // activity's layout; initUnity detaches it first.
        myUnityPlayer = MyUnityPlayer.getInstance(mContext);

        initUnity();

        String term = getIntent().getStringExtra(Constant.TERM);

        // The title text doubles as the selector: the privacy-menu string loads the terms URL, the
        // privacy-policy string loads the privacy URL, and any other value leaves webUrl unset.
        if (term.equals(getString(R.string.s_menu_privacy))) {
            webUrl = Constant.BOOMOJITERMURL;
        } else if (term.equals(getString(R.string.s_priva_poli))) {
            webUrl = Constant.BOOMOJIPRIVACYURL;
        }

        this.btn_back = (ImageView) this.findViewById(R.id.nac_btn_back);
        btn_back.setOnClickListener(this);
        tv_title = (TextView) this.findViewById(R.id.nav_tv_title2);
        tv_title.setText(term);

        webView = (WebView) this.findViewById(R.id.custom_web);
        mLoadingWebDraweeView = (SimpleDraweeView) this.findViewById(R.id.webview_loading);

        BooMojiUtils.loadRefreshLoading(mContext, mLoadingWebDraweeView, R.raw.loading72);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);  // 支持js
        settings.setDefaultTextEncodingName("utf-8"); // 设置文本编码
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.loadUrl(webUrl);
        // 设置WebChromeClient对象
        webView.setWebChromeClient(new WebChromeClient());
        // 设置WebViewClient对象
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading animation started by loadRefreshLoading once the page has
                // loaded.
                mLoadingWebDraweeView.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_term;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nac_btn_back:
                // Unity is told to clear its load parameter before LoadScene switches to the
                // Character Setup scene. Then the web container is hidden and the Unity container
                // shown, while the activity itself stays open.
                MyUnityPlayer.UnitySendMessage("home", "SetLoadParam", "");
                Log.e("ssssss111", "SetCharacterSetupScene");
                MyUnityPlayer.UnitySendMessage("home", "LoadScene", "Character Setup");
                ll_web.setVisibility(View.INVISIBLE);
                rl_unity.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void initUnity() {
        // A View can have only one parent, so the player is removed from any previous one before
        // addView, which would otherwise throw.
        rl_unity.removeAllViews();
        if (null != myUnityPlayer) {
            ViewGroup parent = (ViewGroup) myUnityPlayer.getParent();
            if (null != parent) {
                parent.removeView(myUnityPlayer);
            }
        }
        rl_unity.addView(myUnityPlayer);
        // Focus is requested 300 ms after the player view has been attached, not immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myUnityPlayer.requestFocus();
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("[[[[[[[", "onResume: ----");
        myUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        myUnityPlayer.pause();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        myUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running-trim level is forwarded; lighter trim levels are ignored.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            myUnityPlayer.lowMemory();
        }
    }

    // Pass any configuration change to the player
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        myUnityPlayer.configurationChanged(newConfig);
    }

    // Pass window focus changes to the player
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        myUnityPlayer.windowFocusChanged(hasFocus);
    }
}
