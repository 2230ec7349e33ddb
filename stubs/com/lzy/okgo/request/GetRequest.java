// Stand-in for OkGo 2.x (com.lzy.okgo): not served by the registry (com.lzy.net:okgo refused). Keeps the
// 2.x API the app uses and does the work with OkHttp 3 (served): GET/POST, file downloads, callbacks on the
// main thread, cancel by tag.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** GET: the parameters go into the query string. */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return newBuilder(builder.build().toString()).get().build();
    }
}
