/*
 * Receives the WeChat payment result. Each incoming intent, whether at creation or on reuse, is
 * handed to the WeChat API, which calls back onResp. onResp reports success or the error code
 * through the Caller singleton and then closes the activity.
 */
package com.telmetia.boomojicn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.nx.pay.Caller;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest intent, not the
        // launch one.
        setIntent(intent);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("devuser-->", baseResp.errCode + "===11111");
        if (baseResp.errCode == 0) {//成功--
            Caller.getInstance().onSuccess("", "");
        } else {
            // Any nonzero code is passed to onFile as decimal text; for example, -2 becomes "-2".
            Caller.getInstance().onFile("" + baseResp.errCode);
        }
        finish();
    }

}
