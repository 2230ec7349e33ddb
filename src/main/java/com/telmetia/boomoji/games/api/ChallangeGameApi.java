/*
 * Exposes native functions to a game page loaded through DSBridge. Each @JavascriptInterface
 * method gets the page's argument and a CompletionHandler, and answers the page by calling
 * complete on that handler. Profile lookup, AES encrypt and decrypt, and the fixed render reply
 * are answered here. Friends, ads, sharing, vibration and image rendering are passed unchanged to
 * a ChallangeGameCallBack. That callback must be set with setChallangeGameCallBack before the page
 * calls any of the forwarded methods, because those methods call it directly.
 */
package com.telmetia.boomoji.games.api;

import android.webkit.JavascriptInterface;

import com.telmetia.boomoji.games.utils.DataUtil;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * 对游戏的api
 */
public class ChallangeGameApi {

    private ChallangeGameCallBack challangeGameCallBack;

    /**
     * 获取用户的个人资料
     */
    @JavascriptInterface
    public void gameProfile(Object msg, CompletionHandler handler) {
        try {
            Gson gson = new Gson();
            // Gson serializes the profile, and the text is parsed back into a JSONObject so the
            // page receives an object rather than a string. On a JSONException the handler is
            // never completed; the exception is only printed.
            handler.complete(new JSONObject(gson.toJson(DataUtil.getProfile())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 好友列表，交给回调处理
     */
    @JavascriptInterface
    public void gameFriends(Object msg, CompletionHandler handler) {
        challangeGameCallBack.gameFriends(msg, handler);
    }

    @JavascriptInterface
    public void renderImage(Object msg, CompletionHandler handler) {
        // The page must pass an object here, because the cast fails on any other argument type.
        JSONObject jsonJect = (JSONObject) msg;
        challangeGameCallBack.renderImage(jsonJect, handler);
    }

    @JavascriptInterface
    public void encrypt(Object msg, CompletionHandler handler) {
        JSONObject jsonJect = (JSONObject) msg;
        try {
            // Encrypts the string under the page's "data" key. A missing key throws JSONException,
            // and the call is then left unanswered. The reply has the same {"data": ...} shape
            // that decrypt reads.
            String encode = KeyAes.encode("YOUR_AES_KEY", jsonJect.getString("data"));
            Map<String, String> map = new TreeMap<>();
            map.put("data", encode);
            Gson gson = new Gson();
            handler.complete(new JSONObject(gson.toJson(map)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void decrypt(Object msg, CompletionHandler handler) {
        JSONObject jsonJect = (JSONObject) msg;
        try {
            // Mirrors encrypt: it decodes "data" with the same key and answers {"data":
            // plaintext}.
            String decode = KeyAes.decode("YOUR_AES_KEY", jsonJect.getString("data"));
            Map<String, String> map = new TreeMap<>();
            map.put("data", decode);
            Gson gson = new Gson();
            handler.complete(new JSONObject(gson.toJson(map)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于广告播放的回调
     */
    @JavascriptInterface
    public void adPlay(Object msg, CompletionHandler handler) {
        challangeGameCallBack.adPlay(msg, handler);
    }

    @JavascriptInterface
    public void gameShare(Object msg, CompletionHandler handler) {
        challangeGameCallBack.gameShare(msg, handler);
    }

    @JavascriptInterface
    public void boomojiRender(Object msg, CompletionHandler handler) {
        try {
            // Ignores msg and always replies with the same object, which org.json parses from
            // unquoted text.
            handler.complete(new JSONObject("{status: base64}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void viberate(Object msg, CompletionHandler handler) {
        challangeGameCallBack.viberate(msg, handler);
    }

    public void setChallangeGameCallBack(ChallangeGameCallBack challangeGameCallBack) {
        this.challangeGameCallBack = challangeGameCallBack;
    }

    /**
     * Implementations receive the page's original handler and must call complete on it themselves
     * to answer. Only renderImage gets its argument already cast to JSONObject.
     */
    public interface ChallangeGameCallBack {

        void gameFriends(Object msg, CompletionHandler handler);

        void adPlay(Object msg, CompletionHandler handler);

        void gameShare(Object msg, CompletionHandler handler);

        void viberate(Object msg, CompletionHandler handler);

        void renderImage(JSONObject jsonObject, CompletionHandler handler);
    }
}
