// Stand-in for Mob's ShareSDK (cn.sharesdk): not served by the registry (Mob ships it through its own
// repository), and sharing needs the WeChat/QQ/Weibo client apps, which are not here.
package cn.sharesdk.wechat.utils;

/** App-defined payload of a WeChat message. */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
