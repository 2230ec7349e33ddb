package com.telmetia.boomoji.user.net;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Base of the app's Retrofit services: each subclass names its host in getBaseUrl() and creates
 * its API from baseRetrofit(). Bodies go through fastjson, calls are RxJava2 observables run on
 * the io scheduler.
 */
public abstract class BooRepository {

    private static OkHttpClient client;

    protected abstract String getBaseUrl();

    protected Retrofit baseRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(getClient())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    // The signed-in user's token goes with every call, as the app's other requests send it.
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("Authorization", "Bearer " + com.telmetia.boomoji.user.utils.PreferenceManager.getInstance().getAccessToken()).build()))
                    .build();
        }
        return client;
    }
}
