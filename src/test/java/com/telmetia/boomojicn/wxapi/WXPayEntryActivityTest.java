package com.telmetia.boomojicn.wxapi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The WeChat Pay result, sent by WeChat to the manifest's pay entry, reaches its handler,
 * which hands the result on and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void aPaymentResultSentByWeChatReachesThePayEntry() throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = "wx1";
        Bundle message = new Bundle();
        resp.toBundle(message);

        Activity activity = WeChat.deliver("com.telmetia.boomojicn.wxapi.WXPayEntryActivity", message);
        assertTrue(activity instanceof WXPayEntryActivity);
        assertTrue(activity.isFinishing());
    }
}
