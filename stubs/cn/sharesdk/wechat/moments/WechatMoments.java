// Stand-in for Mob's ShareSDK (cn.sharesdk): not served by the registry (Mob ships it through its own
// repository), and sharing needs the WeChat/QQ/Weibo client apps, which are not here.
package cn.sharesdk.wechat.moments;

/** Names the WechatMoments share target for ShareSDK.getPlatform. */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
