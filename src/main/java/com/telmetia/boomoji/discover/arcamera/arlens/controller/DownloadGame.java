/*
 * Fetches one lens archive by URL and unpacks it inside the shared lens folder, passing progress,
 * success and failure on to a single listener. getZipPage rejects a null or empty URL at once.
 * Otherwise it takes the folder from the FileManage singleton, wires a DownLoaderTask to an
 * anonymous listener and starts the task. That listener unzips when the task reports success, and
 * it reports scuess only after the unzip returns. mListener is read when each event arrives, so
 * call addChangeListener before getZipPage, or the immediate failure for an empty URL is lost.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.controller;

import android.content.Context;
import android.view.View;

import com.telmetia.boomoji.discover.arcamera.arlens.server.DownLoaderTask;
import com.telmetia.boomoji.discover.sticker.tools.StickerHelper;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import java.io.File;

/**
 * Downloads one lens zip to "<lens folder>/<name>.zip" with DownLoaderTask and unpacks it into
 * "<lens folder>/<name>/". The listener hears scuess with the lens name once the files are in
 * place, or fail; both may come from a background thread.
 */
public class DownloadGame {

    private static final String TAG = "DownloadGame";

    private final Context mContext;
    /**
     * Holds one listener only: addChangeListener replaces the previous one, and with null every
     * event is dropped.
     */
    private IDownloadGameChangedListener mListener;

    public interface IDownloadGameChangedListener {
        void scuess(View view, int postion, String name);

        void fail(View view, int postion);

        void process(View view, int postion, int process, String path);
    }

    public DownloadGame(Context context) {
        this.mContext = context;
    }

    public void addChangeListener(IDownloadGameChangedListener listener) {
        this.mListener = listener;
    }

    public void getZipPage(final int pos, View view, String url, final String name) {
        // An empty URL fails at once on the caller's thread, and no task is created.
        if (url == null || url.length() == 0) {
            if (mListener != null) {
                mListener.fail(view, pos);
            }
            return;
        }
        final String folder = FileManage.getInstance(mContext).getDataFolderPath(mContext);
        DownLoaderTask task = new DownLoaderTask(url, pos, null, view, name);
        task.addChangeListener(new DownLoaderTask.IDownLoaderTaskChangedListener() {
            // Each getZipPage call makes its own listener object, so this flag belongs to one
            // download. error and sucess share it, so repeated errors give one fail and a sucess
            // that arrives after an error is dropped.
            private boolean failed = false;

            @Override
            public void process(View v, int selItem, int process, int childselitem, String filename) {
                if (mListener != null) {
                    mListener.process(v, selItem, process, filename);
                }
            }

            @Override
            public void error(View v, int selItem, int childselitem, String filename) {
                if (!failed) {
                    failed = true;
                    if (mListener != null) {
                        mListener.fail(v, selItem);
                    }
                }
            }

            @Override
            public void sucess(View v, int selItem, int childselitem, String filename) {
                // A download that already reported an error stops here.
                if (failed) {
                    return;
                }
                try {
                    // For a folder F and the name "cat", this reads "F/cat.zip" and unpacks into
                    // "F/cat/". The zip must already be at that path when the task reports
                    // success.
                    StickerHelper.unzipFile(folder + "/" + name + ".zip", folder + "/" + name + "/");
                    if (mListener != null) {
                        mListener.scuess(v, selItem, name);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "unzip failed " + name + " " + e.getMessage());
                    // Setting the flag here means a later error from the same task does not send a
                    // second fail.
                    failed = true;
                    if (mListener != null) {
                        mListener.fail(v, selItem);
                    }
                }
            }
        });
        task.execute();
        // Runs right after execute, so it does not wait for the download; the path logged is the
        // unpack folder, not the zip.
        LogUtil.d(TAG, "download lens " + name + " into " + new File(folder, name).getPath());
    }
}
