package com.telmetia.boomoji.Friends.friendhome.download;

import android.support.v4.util.ArrayMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton that starts each download on the shared thread pool; a request for a URL
 * already in progress is answered by that download.
 */
public class DownloadManager {

    private Map<String,List<DownloadListener>> mUrlMap = Collections.synchronizedMap(new ArrayMap<String,List<DownloadListener>>());

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return DownloadHolder.instance;
    }



    public void download(final String downloadUrl, final String fileName, final String fileDir, final DownloadListener listener)
    {

        // A URL is recorded here, before its task is queued, so a later call for it waits for that
        // download and gets its result.
        synchronized (mUrlMap) {
            if(mUrlMap.containsKey(downloadUrl)) {
                mUrlMap.get(downloadUrl).add(listener);
                return ;
            }
            mUrlMap.put(downloadUrl, new ArrayList<DownloadListener>());
        }

        DownloadTask downloadTask = new DownloadTask(fileName, fileDir, downloadUrl, new DownloadListener() {
            @Override
            public void onStart() {
                if (listener != null)
                    listener.onStart();
            }

            @Override
            public void onSuccess(File file) {
                // Removing the URL on success and on error lets the same URL be downloaded again
                // later. Keyed by URL, so a request that named a different file gets this file.
                List<DownloadListener> waiting = mUrlMap.remove(downloadUrl);

                if (listener != null)
                    listener.onSuccess(file);
                for (DownloadListener other : waiting)
                    if (other != null) other.onSuccess(file);
            }

            @Override
            public void onError(Exception e) {
                List<DownloadListener> waiting = mUrlMap.remove(downloadUrl);
                if (listener != null)
                    listener.onError(e);
                for (DownloadListener other : waiting)
                    if (other != null) other.onError(e);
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
