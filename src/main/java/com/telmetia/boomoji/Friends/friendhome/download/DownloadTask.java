/*
 * A Runnable that performs one download on whichever thread runs it and reports the outcome to a
 * single listener, which may be null. It calls onStart, then DownloadOkHttp.download, then either
 * onSuccess with the file or onError with the failure. DownloadManager queues it on the thread
 * pool with a listener that passes the result on to every request waiting for the same URL.
 */
package com.telmetia.boomoji.Friends.friendhome.download;

import java.io.File;
import java.io.IOException;

public class DownloadTask implements Runnable {

    private String mFileName;
    private String mFileDir;
    private String mDownloadUrl;
    private DownloadListener mDownloadListener;

    public DownloadTask(final String fileName, final String fileDir, final String downloadUrl, final DownloadListener downloadListener)
    {
        mFileName = fileName;
        mFileDir = fileDir;
        mDownloadUrl = downloadUrl;
        mDownloadListener = downloadListener;
    }


    @Override
    public void run() {
        try {

            // onStart comes before the network call; DownloadManager has marked the URL busy
            // before queueing this task.
            if(mDownloadListener!=null)
            {
                mDownloadListener.onStart();
            }

            File file = DownloadOkHttp.getInstance().download(mDownloadUrl, mFileDir, mFileName);
            if(file==null)
            {
                if(mDownloadListener!=null)
                {
                    mDownloadListener.onError(new RuntimeException("download file is null"));
                }
            }else{
                if(mDownloadListener!=null)
                {
                    mDownloadListener.onSuccess(file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if(mDownloadListener!=null)
            {
                mDownloadListener.onError(e);
            }
        }catch (Exception e)
        {
            if(mDownloadListener!=null)
            {
                mDownloadListener.onError(e);
            }
        }

    }
}
