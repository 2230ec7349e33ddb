/*
 * Sends statistics JSON to the server through Retrofit with a signed Authorization header. The
 * constructor builds the API proxy from a Retrofit instance on the statistics base URL. That
 * instance uses fastjson conversion, RxJava2 calls scheduled on the io scheduler, and an OkHttp
 * client with 60-second timeouts. uploadStatisticsInfo wraps the caller's string as a JSON body
 * and passes it to the proxy with headers from getAuthHeader. getAuthHeader signs that same string
 * with HMAC-SHA256 and adds a User-Agent describing the app and device.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.net;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.dipperhelp.statistics.util.Base64Util;
import com.telmetia.boomoji.user.net.FastJsonConverterFactory;

import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.WopConstant;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class StatisticsService {

	/**
	 * Key whose bytes feed sha256_HMAC, so every request signature depends on it.
	 */
	private static final String SECRET_KEY = "YOUR_SECRET_KEY";
	private static final String HEADER_AUTHORIZATION = "Authorization";
	private static final String HEADER_USER_AGENT = "User-Agent";

	private StatisticsApi mStatisticsApi;

	/**
	 * Returns null instead of an Observable when AppUtil.getGoogleVersion is false, so callers
	 * must check before subscribing; the signature is taken over params itself, so body and header
	 * always describe the same text.
	 */
	public Observable<JSONObject> uploadStatisticsInfo(String params){
		MediaType JSON1 = MediaType.parse("application/json; charset=utf-8");
		RequestBody body = RequestBody.create(JSON1, params);

		LOGUtils.LOGE("jsonStr===" + params);
		if (AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())){
			return  mStatisticsApi.uploadJsonInfo(getAuthHeader(params),body);
		}
		return null;


	}

	public StatisticsService(){
		mStatisticsApi = buildRetrofit().create(StatisticsApi.class);
	}

	public Map<String, String> getAuthHeader(String params) {

		Map<String, String> headers = new HashMap<>();
		// The scheme word BooDC precedes the Base64 HMAC; if signing fails the header value ends
		// with nothing after the space.
		headers.put(HEADER_AUTHORIZATION ,  "BooDC " + sha256_HMAC(params,SECRET_KEY));
		headers.put(HEADER_USER_AGENT, "Boo-" + PreferenceManager.getInstance().getAppVersionName() + "-ANDROID "
				+ "(android;brand:" + android.os.Build.BRAND + ",phone models:" + android.os.Build.MODEL + ","
				+ "SDKversion :" + android.os.Build.VERSION.SDK_INT + ",OSVersion:" + Build.VERSION.RELEASE + ";"
				+ "WIDTH:" + WopConstant.APP_WIDTH + ",HEIGHT:" + WopConstant.APP_HEIGHT + ",DENSITY:" + WopConstant.APP_DENSITY + ")");
		return headers;
	}

	/**
	 * Uses the platform default charset for both key and message bytes, and returns an empty
	 * string after printing the stack trace when any step throws.
	 */
	private static String sha256_HMAC(String message, String secret) {
		String hash = "";
		try {
			Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
			SecretKeySpec secret_key = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
			sha256_HMAC.init(secret_key);

			byte[] text = sha256_HMAC.doFinal(message.getBytes());


			hash = Base64Util.encode(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hash;
	}

	private Retrofit buildRetrofit() {

		return new Retrofit.Builder()
				.baseUrl(getBaseUrl())
				.client(buildClient())
				.addConverterFactory(FastJsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
				.build();
	}

	private OkHttpClient buildClient() {

		return new OkHttpClient.Builder()
				.connectTimeout(60L, TimeUnit.SECONDS)
				.readTimeout(60L, TimeUnit.SECONDS)
				.retryOnConnectionFailure(true)

				.build();

	}

	private String getBaseUrl() {
		return Constant.BaseStatistics;
	}
}
