package com.telmetia.boomoji.Friends.friendhome.download;

import android.support.v4.util.ArrayMap;

import java.io.File;
import java.util.Map;

/**
 * Process-wide singleton that starts each download on the shared thread pool and skips a URL
 * already in progress.
 */
public class DownloadManager {

    private Map<String,String> mUrlMap = new ArrayMap<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return DownloadHolder.instance;
    }



    public void download(final String downloadUrl, final String fileName, final String fileDir, final DownloadListener listener)
    {

        // A URL is recorded only once its task calls onStart, so two calls made before the first
        // task starts can both get past this check.
        if(mUrlMap.containsKey(downloadUrl))
            return ;

        DownloadTask downloadTask = new DownloadTask(fileName, fileDir, downloadUrl, new DownloadListener() {
            @Override
            public void onStart() {
                // Keyed by URL, so a second request for the same URL is dropped even if it names a
                // different file.
                mUrlMap.put(downloadUrl, fileName);

                if (listener != null)
                    listener.onStart();
            }

            @Override
            public void onSuccess(File file) {
                // Removing the URL on success and on error lets the same URL be downloaded again
                // later.
                mUrlMap.remove(downloadUrl);

                if (listener != null)
                    listener.onSuccess(file);
            }

            @Override
            public void onError(Exception e) {
                mUrlMap.remove(downloadUrl);
                if (listener != null)
                    listener.onError(e);
            }
        });
        ThreadPool.getInstance().getThreadPoolExecutor().execute(downloadTask);

    }




    /**
     * Holder idiom: the instance is created lazily, on first use of getInstance, and class loading
     * makes that thread-safe.
     */
    private static class DownloadHolder {
        private static final DownloadManager instance = new DownloadManager();
    }

}
