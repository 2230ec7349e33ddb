// Stand-in for Mob's ShareSDK (cn.sharesdk): not served by the registry (Mob ships it through its own
// repository), and sharing needs the WeChat/QQ/Weibo client apps, which are not here.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity WeChat opens with requests for the app. WeChat is not installed here, so no
 * request ever arrives: the activity just closes.
 */
public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
