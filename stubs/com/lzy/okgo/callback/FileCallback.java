// Stand-in for OkGo 2.x (com.lzy.okgo): not served by the registry (com.lzy.net:okgo refused). Keeps the
// 2.x API the app uses and does the work with OkHttp 3 (served): GET/POST, file downloads, callbacks on the
// main thread, cancel by tag.
package com.lzy.okgo.callback;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** Saves the response body as destFileDir/destFileName, reporting progress on the main thread. */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        final long total = body.contentLength();
        long done = 0;
        long started = SystemClock.elapsedRealtime();
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= 200 || done == total) {
                    lastReport = now;
                    report(done, total, Math.max(1, now - started));
                }
            }
        }
        return file;
    }

    private void report(final long done, final long total, final long elapsedMs) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                float progress = total > 0 ? done * 1f / total : 0f;
                downloadProgress(done, total, progress, done * 1000 / elapsedMs);
            }
        });
    }
}
