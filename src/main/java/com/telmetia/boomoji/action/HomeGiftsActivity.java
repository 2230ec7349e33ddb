/*
 * Web page of a gift / activity campaign, opened from the home screen's pop-ups, the discover
 * tab, the VR films and the locked items of the avatar editor. The page is given in the extra
 * "gift_h5_url" and its title in "gift_action_name", or else taken from the stored activity
 * record; the page talks to the app through BooMojiActionApi (share, copy, open Instagram).
 */
package com.telmetia.boomoji.action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.action.api.BooMojiActionApi;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.games.MyDWebView;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;

import java.util.List;

public class HomeGiftsActivity extends BaseActivityLogin {

    public static final String GIFT_ACTION_NAME = "gift_action_name";
    public static final String GIFT_H5_URL = "gift_h5_url";

    private MyDWebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_gifts);
        ImageView back = (ImageView) findViewById(R.id.iv_gifts_back);
        TextView title = (TextView) findViewById(R.id.tv_gifts_title);
        mWebView = (MyDWebView) findViewById(R.id.gifts_webview);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String name = getIntent().getStringExtra(GIFT_ACTION_NAME);
        String url = getIntent().getStringExtra(GIFT_H5_URL);
        // Without a page in the extras (the friend-count locks) the stored activity is shown.
        List<ActivityModel> activityModels = BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class).getAll();
        if (url == null && activityModels.size() > 0) {
            name = activityModels.get(0).getName();
            url = activityModels.get(0).getUrl();
        }
        if (!TextUtils.isEmpty(name)) {
            title.setText(name);
        }
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.addJavascriptObject(new BooMojiActionApi(this), null);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
