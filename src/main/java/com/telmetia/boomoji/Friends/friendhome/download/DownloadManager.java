package com.telmetia.boomoji.Friends.friendhome.download;

import android.support.v4.util.ArrayMap;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/**
 * Process-wide singleton that starts each download on the shared thread pool and skips a URL
 * already in progress.
 */
public class DownloadManager {

    private Map<String,String> mUrlMap = Collections.synchronizedMap(new ArrayMap<String,String>());

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return DownloadHolder.instance;
    }



    public void download(final String downloadUrl, final String fileName, final String fileDir, final DownloadListener listener)
    {

        // A URL is recorded here, before its task is queued, so a later call for it is skipped.
        synchronized (mUrlMap) {
            if(mUrlMap.containsKey(downloadUrl))
                return ;
            mUrlMap.put(downloadUrl, fileName);
        }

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
