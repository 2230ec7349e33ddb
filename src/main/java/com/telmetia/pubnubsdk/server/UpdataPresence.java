/*
 * Marks the user as online on a channel with a GET to a presence REST endpoint, carrying the state
 * as a URL-encoded JSON query parameter. The subscribe key and user id come from the framework's
 * current configuration. The request runs asynchronously, and only the response body is logged.
 */
package com.telmetia.pubnubsdk.server;

import com.telmetia.pubnubsdk.ImGenericFramework;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UpdataPresence {
    public static UpdataPresence instance;

    static {
        instance = new UpdataPresence();
    }

    private UpdataPresence() {

    }

    public static synchronized UpdataPresence getInstance() {
        return instance;
    }

    //设置在线状态

    /**
     * @param channel 更改设备信道状态
     * @throws UnsupportedEncodingException
     */
    public void setPresenceState(final String channel) throws UnsupportedEncodingException {
        // The timestamp is the current epoch time in milliseconds, sent as a JSON string rather
        // than a number.
        String postBody = "{\"state\":" + "\"online\",\"timestamp\":\"" + System.currentTimeMillis() + "\",\"os\":\"android\"}";

        // Java always supports UTF-8, so the declared UnsupportedEncodingException does not occur
        // here in practice.
        String encodedState = URLEncoder.encode(postBody, "utf-8");

        // The user id (booid) is used as the uuid path segment; the channel is inserted without
        // encoding.
        String postUrl = "https://ps.pndsn.com/v2/presence/sub-key/" + ImGenericFramework.getInstance().getConfiguration().getSubscribeKey() + "/channel/" +
                channel + "/uuid/" + ImGenericFramework.getInstance().getConfiguration().getBooid() + "/data?state=" + encodedState + "&callback=0";

        LOGUtil.e("IM_", "IM_ setPresenceState : " + postBody);

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(postUrl)
                .build();

        // enqueue runs the call on OkHttp's own threads, so this method returns before the server
        // answers. onFailure does nothing.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // string() reads the whole body into memory and closes it.
                LOGUtil.e("IM_", "IM_ setPresenceState 返回 : " + response.body().string());
            }
        });
    }
}
