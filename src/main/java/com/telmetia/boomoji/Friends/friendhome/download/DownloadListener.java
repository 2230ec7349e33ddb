/*
 * Callbacks for one download: its start, then the finished file or the failure.
 */
package com.telmetia.boomoji.Friends.friendhome.download;

import java.io.File;

public interface DownloadListener {
    void onStart();

    void onSuccess(File file);

    void onError(Exception e);

}
