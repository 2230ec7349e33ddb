/*
 * Builds the client-side AndLinker that targets the service matching a fixed package name and
 * intent action, with call adapters for plain return types and RxJava 2 types.
 */
package com.telmetia.boomoji.app.im.aidl;

import android.content.Context;

import com.codezjx.andlinker.AndLinker;
import com.codezjx.andlinker.adapter.OriginalCallAdapterFactory;
import com.codezjx.andlinker.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ImAidlManager {
    private static final String PACKAGE_NAME = "com.telmetia.boomojicn";
    private static final String ACTION = "com.telmetia.boomojicn.im.AIDL";


    /**
     * A new linker is built on each call, and nothing here binds or caches it.
     */
    public static AndLinker buildLinker(Context context) {
        AndLinker linker = new AndLinker.Builder(context).packageName(PACKAGE_NAME).action(ACTION)
                .addCallAdapterFactory(OriginalCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return linker;
    }

}
