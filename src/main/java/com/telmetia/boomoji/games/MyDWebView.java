package com.telmetia.boomoji.games;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.telmetia.boomoji.utils.generalutils.LogUtil;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * The WebView the H5 games run in, with the native half of the DSBridge protocol the games' pages
 * speak. A page calls window._dsbridge.call("namespace.method", "{data: ..., _dscbstub: cb}");
 * the call reaches the object registered for that namespace with addJavascriptObject, on a method
 * annotated @JavascriptInterface and taking (Object) or (Object, CompletionHandler). The answer
 * is {"code": 0, "data": value}: returned at once for a synchronous method, or handed to the
 * page's callback cb when the method completes its CompletionHandler.
 */
public class MyDWebView extends WebView {

    private static final String TAG = "MyDWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> mJavascriptObjects = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public MyDWebView(Context context) {
        super(context);
        init();
    }

    public MyDWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return MyDWebView.this.call(methodName, argStr);
            }
        }, BRIDGE_NAME);
    }

    /**
     * Registers object under namespace; a null namespace is the default one.
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            mJavascriptObjects.put(namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        mJavascriptObjects.remove(namespace == null ? "" : namespace);
    }

    /**
     * Runs one bridge call from the page and returns the JSON answer of a synchronous call, or
     * {"code": 0} for an asynchronous one, whose result goes to the page's callback later. An
     * unknown method answers {"code": -1}.
     */
    public String call(String methodName, String argStr) {
        String namespace = "";
        String method = methodName == null ? "" : methodName.trim();
        int dot = method.lastIndexOf('.');
        if (dot != -1) {
            namespace = method.substring(0, dot);
            method = method.substring(dot + 1);
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            Object target = mJavascriptObjects.get(namespace);
            if (target == null) {
                LogUtil.e(TAG, "no javascript object for namespace '" + namespace + "'");
                return ret.toString();
            }
            Object arg = null;
            String callback = null;
            if (argStr != null && argStr.length() > 0) {
                JSONObject args = new JSONObject(argStr);
                arg = args.opt("data");
                if (args.has("_dscbstub")) {
                    callback = args.getString("_dscbstub");
                }
            }
            Method async = findMethod(target.getClass(), method, Object.class, CompletionHandler.class);
            if (async != null) {
                async.setAccessible(true);
                async.invoke(target, arg, new BridgeCompletionHandler(callback));
                ret.put("code", 0);
                return ret.toString();
            }
            Method sync = findMethod(target.getClass(), method, Object.class);
            if (sync != null) {
                sync.setAccessible(true);
                Object value = sync.invoke(target, arg);
                ret.put("code", 0);
                ret.put("data", value == null ? JSONObject.NULL : value);
                return ret.toString();
            }
            LogUtil.e(TAG, "no javascript method " + methodName);
        } catch (Exception e) {
            LogUtil.e(TAG, "call " + methodName + " failed: " + e);
        }
        return ret.toString();
    }

    private static Method findMethod(Class<?> type, String name, Class<?>... parameterTypes) {
        try {
            Method method = type.getMethod(name, parameterTypes);
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return method;
            }
        } catch (NoSuchMethodException e) {
            // not this form
        }
        return null;
    }

    /**
     * Hands an asynchronous result to the page: the callback named by the call's _dscbstub gets
     * the value and is then removed.
     */
    private class BridgeCompletionHandler implements CompletionHandler<Object> {
        private final String mCallback;

        BridgeCompletionHandler(String callback) {
            this.mCallback = callback;
        }

        @Override
        public void complete(Object retValue) {
            if (mCallback == null) {
                return;
            }
            try {
                JSONObject ret = new JSONObject();
                ret.put("code", 0);
                ret.put("data", retValue == null ? JSONObject.NULL : retValue);
                String encoded = URLEncoder.encode(ret.toString(), "UTF-8").replaceAll("\\+", "%20");
                final String script = "try{" + mCallback + "(JSON.parse(decodeURIComponent(\"" + encoded
                        + "\")).data);delete window." + mCallback + ";}catch(e){};";
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            evaluateJavascript(script, null);
                        } else {
                            loadUrl("javascript:" + script);
                        }
                    }
                });
            } catch (JSONException | java.io.UnsupportedEncodingException e) {
                LogUtil.e(TAG, "complete failed: " + e);
            }
        }
    }
}
