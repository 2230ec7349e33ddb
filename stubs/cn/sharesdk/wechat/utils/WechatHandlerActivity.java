// Stand-in for Mob's ShareSDK (cn.sharesdk): not served by the registry (Mob ships it through its own
// repository), and sharing needs the WeChat/QQ/Weibo client apps, which are not here.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The activity WeChat opens with requests for the app. The intent WeChat sends is read with the
 * WeChat SDK: a "get message" request goes to onGetMessageFromWXReq, a "show message" request to
 * onShowMessageFromWXReq (an app-extend payload as WXAppExtendObject); responses are dropped, since
 * no share is ever waiting here. The activity then closes.
 */
public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
                if (req instanceof GetMessageFromWX.Req) {
                    onGetMessageFromWXReq(new WXMediaMessage());
                } else if (req instanceof ShowMessageFromWX.Req) {
                    WXMediaMessage msg = new WXMediaMessage();
                    com.tencent.mm.opensdk.modelmsg.WXMediaMessage wx = ((ShowMessageFromWX.Req) req).message;
                    if (wx != null && wx.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) {
                        WXAppExtendObject obj = new WXAppExtendObject();
                        obj.extInfo = ((com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) wx.mediaObject).extInfo;
                        msg.mediaObject = obj;
                    }
                    onShowMessageFromWXReq(msg);
                }
            }

            @Override
            public void onResp(BaseResp resp) {
            }
        });
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
