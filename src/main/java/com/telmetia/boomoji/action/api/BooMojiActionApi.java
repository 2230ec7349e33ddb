/*
 * Lets a web page call into the app through DSBridge, whose methods are marked with the
 * JavascriptInterface annotation: share an image, share text, copy text to the clipboard, or open
 * an Instagram profile. Each bridge method casts its argument to a JSONObject and reads one key.
 * It then acts through the Activity given to the constructor, and completes the handler with a
 * CommonUtil result string parsed into a JSONObject. That Activity supplies every system service
 * and startActivity call.
 */
package com.telmetia.boomoji.action.api;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.telmetia.boomoji.action.utils.CommonUtil;
import com.telmetia.boomoji.action.utils.ShareUtil;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class BooMojiActionApi {
    Activity context;
    BooMojiActionCallBack gameActivityCallBack;

    public BooMojiActionApi(Activity context) {
        this.context = context;
    }

    /**
     * 分享图片
     */
    @JavascriptInterface
    public void share(Object obj, CompletionHandler handler) {
        // A missing key makes getString throw JSONException, which is only printed, so
        // handler.complete is not reached for that call.
        JSONObject jsonObject = (JSONObject) obj;
        try {
            String url = jsonObject.getString("url");
            ShareUtil.shareImage(context, url);
            handler.complete(new JSONObject(CommonUtil.BOOMOJI_RESULT_OK));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 复制文本
     */
    @JavascriptInterface
    public void copy(Object obj, CompletionHandler handler) {
        JSONObject jsonObject = (JSONObject) obj;
        // This is the android.content ClipboardManager, whose setText replaces the current clip
        // with the given text.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            String text = jsonObject.getString("text");
            cmb.setText(text);
            handler.complete(new JSONObject(CommonUtil.BOOMOJI_RESULT_OK));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开指定第三方应用
     */
    @JavascriptInterface
    public void launchApp(Object obj, CompletionHandler handler) {
        JSONObject jsonObject = (JSONObject) obj;
        try {
            String storeUrl = jsonObject.getString("storeUrl");
            // An empty storeUrl is answered with the network-error result and opens nothing. A
            // non-empty value that is not a valid URL throws MalformedURLException, which is only
            // printed.
            if (!"".equals(storeUrl)) {
                URL url = new URL(storeUrl);
                jumpInstagramAppointPeople(url.getPath());
                handler.complete(new JSONObject(CommonUtil.BOOMOJI_RESULT_OK));
            } else {
                handler.complete(new JSONObject(CommonUtil.BOOMOJI_NETWORK_ERROR));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public void setBooMojiActionCallBack(BooMojiActionCallBack gameActivityCallBack) {
        this.gameActivityCallBack = gameActivityCallBack;
    }

    private void openInstagram(String userName) {
        Uri uri = Uri.parse(userName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    private void jumpInstagramAppointPeople(String userName) {
        Uri uri = Uri.parse("http://instagram.com/_u" + userName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.instagram.android");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            //设备上没有Instagram应用,掉用网页版
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com" + userName)));
        }
    }

    public interface BooMojiActionCallBack {
    }

    @JavascriptInterface
    public void socialShare(Object obj, CompletionHandler handler) {
        JSONObject jsonObject = (JSONObject) obj;
        try {
            String title = jsonObject.getString("title");
            // Unlike share, which passes a url to the image helper, this sends the title as plain
            // text.
            ShareUtil.shareText(context,title);
            handler.complete(new JSONObject(CommonUtil.BOOMOJI_RESULT_OK));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
