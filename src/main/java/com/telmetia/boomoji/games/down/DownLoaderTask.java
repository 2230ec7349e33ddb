/*
 * Downloads one game package from a server URL into a directory on an AsyncTask. It then checks
 * the file against an expected MD5 and, on a match, hands it to ZipExtractorTask for extraction.
 * The constructor resolves the URL and creates an empty target file. doInBackground streams the
 * body into that file through a counting stream whose writes publish progress, and onPostExecute
 * makes the pass/fail decision. Results go to an OnDownloadCallBack keyed by the original url, and
 * to an ExtractorProgressToSuccess that also receives the extraction outcome.
 */
package com.telmetia.boomoji.games.down;

import android.content.Context;
import android.os.AsyncTask;

import com.telmetia.boomoji.utils.fileutils.DigestUtils;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownLoaderTask extends AsyncTask<Void, Integer, Long> {
    private final String TAG = "loiuqiang-->";
    private URL mUrl;
    private String fileName;
    private File mFile;
    private int length;
    private int mProgress = 0;
    private ProgressReportingOutputStream mOutputStream;
    private Context mContext;
    private ExtractorProgressToSuccess extractorProgressToSuccess;
    OnDownloadCallBack downloadCallBack;
    private String out;
    private String sourceUrl;
    private String sourceMd5;

    /**
     * @param url       下载地址
     * @param out       下载目录
     * @param sourceMd5 文件的MD5校验值
     * @param mContext  上下文
     */
    public DownLoaderTask(String url, String out, String sourceMd5, Context mContext) {
        this.sourceMd5 = sourceMd5;
        this.out = out;
        this.sourceUrl = url;
        if (mContext != null) {
            this.mContext = mContext;
        }
        try {
            mUrl = new URL(com.telmetia.boomoji.config.Constant.server(url));
            // The file name is the last path segment of the resolved URL; for example, a URL
            // ending in /games/pack.zip saves to out/pack.zip. onPostExecute rebuilds this same
            // path from out and fileName.
            fileName = (new File(mUrl.getFile())).getName();
            mFile = new File(out, fileName);
            // Any earlier copy is replaced by an empty file before the download starts. An
            // IOException here, such as one caused by a missing out directory, is only printed.
            if (mFile.exists()) {
                mFile.delete();
                mFile.createNewFile();
            } else {
                mFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Long doInBackground(Void... voids) {
        return download();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        Logger.d(TAG + " onProgressUpdate values.length= " + values.length);
        // Two values come only from download's first publishProgress(0, length) and carry the
        // total. A single value is the running byte count from ProgressReportingOutputStream. A
        // total of -1 means the server sent no length, and it is not passed on.
        if (values.length > 1){
            int max = values[1];
            if (max !=-1&&extractorProgressToSuccess!=null){
                extractorProgressToSuccess.setProgressMaxLength(max);
            }
        }else {
            if (extractorProgressToSuccess!=null){
                extractorProgressToSuccess.setCurrentProgress(values[0]);
            }
        }

        Logger.d(TAG + " onProgressUpdate values[0].intValue= " + (values[0].intValue() * 1f));
        // Percentage of the content length; for example, 2048 of 8192 bytes gives 25. It is
        // reported only when length is positive, which skips both the unknown (-1) case and the
        // empty case.
        int process = (int) (((values[0].intValue() * 1f) / Float.valueOf(String.valueOf(length))) * 100);
        Logger.d(TAG + " onProgressUpdate processh= " + process);
        if (downloadCallBack!=null && length > 0) {
            downloadCallBack.onProgress(sourceUrl, process);
        }
    }

    @Override
    protected void onPostExecute(Long length) {
        super.onPostExecute(length);
        if (isCancelled()) return;
        try {
            // The file passes only if its MD5 string equals sourceMd5 exactly; String.equals is
            // case-sensitive. This check is also what rejects a short download.
            String fileMD5String = DigestUtils.getFileMD5String(new File(out + "/" + fileName));
            if (fileMD5String.equals(sourceMd5)) {
                LogUtil.e("liuqiang-->----》成功");
                // The same ExtractorProgressToSuccess is handed on, so that receiver learns the
                // final outcome from the extractor rather than from this task.
                ZipExtractorTask zipExtractorTask = new ZipExtractorTask(out + "/" + fileName, out, mContext, true);
                zipExtractorTask.setProgressCallBack(extractorProgressToSuccess);
                zipExtractorTask.setOnUnZipCallBack(new ZipExtractorTask.OnUnZipCallBack() {//设置解压回调
                    @Override
                    public void onUnZipSuccess() {
                        LogUtil.e("liuqiang-->----》解压成功");
                        if (downloadCallBack!=null) {
                            downloadCallBack.onSuccess(sourceUrl);
                        }
                    }

                    @Override
                    public void onUnZipFail() {
                        LogUtil.e("liuqiang-->----》解压失败");
                        if (downloadCallBack!=null) {
                            downloadCallBack.onFail(sourceUrl);
                        }
                    }
                });
                // The thread pool executor lets extraction start without waiting behind other
                // AsyncTasks queued on the default serial executor.
                zipExtractorTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // On an MD5 mismatch only one receiver is told, and the download callback takes
                // precedence. Any exception in this method, including a failed MD5 read, is only
                // printed, and no callback fires.
                if (downloadCallBack!=null) {
                    downloadCallBack.onFail(sourceUrl);
                } else{
                    extractorProgressToSuccess.onDownFaile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private long download() {
        long total = 0;
        URLConnection connection;
        try {
            connection = mUrl.openConnection();
            connection.setReadTimeout(30000);
            // getContentLength returns -1 when the server gives no length.
            length = connection.getContentLength();
            InputStream input = connection.getInputStream();
            mOutputStream = new ProgressReportingOutputStream(mFile);
            publishProgress(0, length);

            total = copy(input, mOutputStream);

            // A short transfer still returns normally; the MD5 comparison in onPostExecute is what
            // rejects it.
            if (total != length) {
                // a size mismatch is not treated as an error here
            }
            mOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * Counts bytes as they reach the file and publishes the running total. copy wraps this stream
     * in an 8192-byte BufferedOutputStream, so updates arrive once per buffered chunk rather than
     * once per read.
     */
    private final class ProgressReportingOutputStream extends FileOutputStream {
        public ProgressReportingOutputStream(File file)
                throws FileNotFoundException {
            super(file);
        }

        @Override
        public void write(byte[] buffer, int byteOffset, int byteCount)
                throws IOException {
            super.write(buffer, byteOffset, byteCount);
            mProgress += byteCount;
            publishProgress(mProgress);
        }
    }

    /**
     * Copies until end of stream and then closes both streams, which also closes mOutputStream. A
     * read or write error stops the copy early, and the byte count reached so far is returned.
     */
    private int copy(InputStream input, OutputStream output) {
        byte[] buffer = new byte[8192];
        BufferedInputStream in = new BufferedInputStream(input, 8192);
        BufferedOutputStream out = new BufferedOutputStream(output, 8192);

        int count = 0, n = 0;
        try {
            try {
                while ((n = in.read(buffer, 0, 8192)) != -1) {
                    out.write(buffer, 0, n);
                    count += n;
                }
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    public void setProgressCallBack(ExtractorProgressToSuccess extractorProgressToSuccess) {
        this.extractorProgressToSuccess = extractorProgressToSuccess;
    }

    public void setOnDownloadCallBack(OnDownloadCallBack downloadCallBack) {
        this.downloadCallBack = downloadCallBack;
    }

    /**
     * cancel(true) interrupts the worker thread. AsyncTask then runs onCancelled instead of
     * onPostExecute, so neither the MD5 check nor the extraction happens.
     */
    public void cancelDownLoad() {
        cancel(true);
    }

    /**
     * Every call carries sourceUrl, the unresolved url given to the constructor, so one listener
     * can tell several downloads apart.
     */
    public interface OnDownloadCallBack {
        void onSuccess(String sourceUrl);

        void onFail(String sourceUrl);

        void onProgress(String sourceUrl, int progress);

    }

    /**
     * This task calls the two progress methods during the download. ZipExtractorTask calls
     * setDownLoadSuccess, and onDownFaile can come from either task.
     */
    public interface ExtractorProgressToSuccess {

        void setDownLoadSuccess(String path);

        void setProgressMaxLength(int progressMaxLength);

        void setCurrentProgress(int currentProgress);

        void onDownFaile();
    }
}
