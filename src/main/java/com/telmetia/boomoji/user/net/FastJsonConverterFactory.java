/*
 * Serves every request and response type through fastjson. Retrofit uses the first factory that
 * returns a converter, and this one never returns null, so factories added after it are never
 * asked. Each response is read whole into a String before it is parsed.
 */
package com.telmetia.boomoji.user.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter on fastjson. Answers declared as String are handed over as the raw body
 * text; any other type (JSONObject, beans, lists) is parsed from it. Request bodies are written
 * as JSON, a String body as it is.
 */
public class FastJsonConverterFactory extends Converter.Factory {

    /**
     * RequestBody.create encodes a String body in this charset, which is UTF-8.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    private FastJsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseConverter<>(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestConverter<>();
    }

    static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Type type;

        ResponseConverter(Type type) {
            this.type = type;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // The whole body is read into memory. The finally closes it even when parsing
                // throws.
                String body = value.string();
                if (type == String.class) {
                    return (T) body;
                }
                // Passing the full Type keeps generic arguments, so a List of beans is parsed into
                // beans rather than into JSONObjects.
                return JSON.parseObject(body, type);
            } finally {
                value.close();
            }
        }
    }

    static final class RequestConverter<T> implements Converter<T, RequestBody> {
        @Override
        public RequestBody convert(T value) throws IOException {
            if (value instanceof String) {
                // A String is sent unquoted: "abc" becomes the body abc, so it must already be
                // JSON when the server expects JSON.
                return RequestBody.create(MEDIA_TYPE, (String) value);
            }
            // With reference detection off, an object reached twice is written out twice instead
            // of as a "$ref" entry.
            return RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value, SerializerFeature.DisableCircularReferenceDetect));
        }
    }
}
