// Stand-in for Mob's ShareSDK (cn.sharesdk): not served by the registry (Mob ships it through its own
// repository), and sharing needs the WeChat/QQ/Weibo client apps, which are not here.
package cn.sharesdk.wechat.utils;

/** A message WeChat hands to the app; mediaObject holds its payload. */
public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
