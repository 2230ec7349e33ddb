/*
 * Unzips a package on a background thread and reports whether it worked. unzip first sums the
 * entries' uncompressed sizes to set the progress maximum. It then copies each file entry through
 * ProgressReportingOutputStream, skipping directory entries and any entry whose path resolves
 * outside the output directory. Any IOException along the way clears isZipSuccess. onPostExecute
 * counts the run as a success only when that flag is still set and more than zero bytes were
 * written. On success it points the progress receiver at h5/index.html inside the output
 * directory.
 */
package com.telmetia.boomoji.games.down;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.telmetia.boomoji.utils.generalutils.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Extracts every file entry of a zip under mOutput. Given a Context it sets up a progress dialog but
 * does not show it (the game screen shows its own progress), and reports the result through two
 * optional callbacks.
 */
public class ZipExtractorTask extends AsyncTask<Void, Integer, Long> {
    private final String TAG = "liuqiang-->";
    private final ProgressDialog mDialog;
    //the zip file
    private final File mInput;
    // the directory to where the zip file will be extracted
    private final File mOutput;
    private int mProgress = 0;
    private final Context mContext;
    // whether existing files should be replaced
    private boolean mReplaceAll;
    private DownLoaderTask.ExtractorProgressToSuccess extractorProgressToSuccess;
    private String path;
    /**
     * Starts true and is only ever cleared, by an I/O error while extracting, while copying, or
     * while closing the zip. onPostExecute reads it after doInBackground returns.
     */
    private boolean isZipSuccess;
    private OnUnZipCallBack unZipCallBack;

    public ZipExtractorTask(String in, String out, Context context,
                            boolean replaceAll) {
        this.path = in;
        mInput = new File(in);
        mOutput = new File(out);
        isZipSuccess=true;
        if (!mOutput.exists()) {
            // A failed mkdirs is only logged, and unzip still runs afterwards.
            if (!mOutput.mkdirs()) {
                Log.e(TAG, "Failed to make directories:" + mOutput.getAbsolutePath());
            }
        }
        if(context!=null)
            mDialog = new ProgressDialog(context);
        else
            mDialog = null;
        mContext = context;
        mReplaceAll = replaceAll;
    }

    @Override
    protected Long doInBackground(Void... params) {
        return unzip();
    }

    @Override
    protected void onPostExecute(Long result) {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
        LogUtil.e("liuqiang-->解压");
        if (isCancelled()) return;
        // Success needs both written bytes and no I/O error. A zip whose entries are all
        // directories, empty files or skipped paths yields 0 and counts as a failure. The index
        // path is built from mOutput without checking that the file exists; for example, output
        // /x/game gives /x/game/h5/index.html.
        if (result != null && result > 0&&isZipSuccess) {
            if (extractorProgressToSuccess!=null) {
                extractorProgressToSuccess.setDownLoadSuccess(mOutput.getAbsolutePath()+"/h5/index.html");
            }
        } else {
            if (extractorProgressToSuccess!=null)
                extractorProgressToSuccess.onDownFaile();
        }

        // The same condition picks the unzip callback, so exactly one of onUnZipSuccess and
        // onUnZipFail runs per completed extraction when a callback is set.
        if (result != null && result > 0&&isZipSuccess) {
            if (unZipCallBack!=null)
                unZipCallBack.onUnZipSuccess();
        } else {
            if (unZipCallBack!=null)
                unZipCallBack.onUnZipFail();
        }
    }

    @Override
    protected void onPreExecute() {
        LogUtil.e("liuqiang-->解压11");
        if (mDialog != null) {
            mDialog.setTitle("Extracting");
            mDialog.setMessage(mInput.getName());
            mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Cancelling the dialog cancels the task with interruption. That skips onPostExecute,
            // so neither callback is told.
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    ZipExtractorTask.this.cancel(true);
                }
            });
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (mDialog == null) return;
        // Two values carry the total from unzip's first publish; one value is the running byte
        // count. Only the dialog receives these updates, and the progress receiver gets none of
        // them from this task.
        if (values.length > 1) {
            int max = values[1];
            mDialog.setMax(max);
        } else {
            mDialog.setProgress(values[0]);
        }
    }

    private long unzip() {
        LogUtil.e("liuqiang-->解压33");
        long extractedSize = 0L;
        Enumeration<?> entries;
        ZipFile zip = null;
        try {
            zip = new ZipFile(mInput);
            long uncompressedSize = getOriginalSize(zip);
            publishProgress(0, (int) uncompressedSize);
            entries = zip.entries();
            // The trailing separator stops a sibling path such as /data/gameX from passing the
            // prefix test as if it were inside /data/game.
            String outputRoot = mOutput.getCanonicalPath() + File.separator;
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (entry.isDirectory()) {
                    continue;
                }
                // getCanonicalPath resolves ".." and symbolic links. For example, with output
                // /data/game, an entry named ../other.txt resolves to /data/other.txt, fails the
                // prefix test below and is skipped.
                File destFile = new File(mOutput, entry.getName());
                // skip entries that would be written outside the output directory
                if (!destFile.getCanonicalPath().startsWith(outputRoot)) {
                    continue;
                }
                // Parent folders are created here because directory entries are skipped above, and
                // an archive need not list them at all.
                if (!destFile.getParentFile().exists()) {
                    Log.e(TAG, "make=" + destFile.getParentFile().getAbsolutePath());
                    destFile.getParentFile().mkdirs();
                }

                if (destFile.exists() && mContext != null) {
                    // existing files are always overwritten below
                }
                InputStream entryInput = zip.getInputStream(entry);
                // FileOutputStream truncates an existing file, which is how existing files get
                // replaced. copy closes both the entry stream and this file.
                ProgressReportingOutputStream outputStream = new ProgressReportingOutputStream(destFile);
                extractedSize += copy(entryInput, outputStream);
                outputStream.close();
            }
        } catch (ZipException e) {
            e.printStackTrace();
            isZipSuccess =false;
        } catch (IOException e) {
            e.printStackTrace();
            isZipSuccess =false;
        } finally {
            if (zip!=null)
                try {
                    // A failure to close the archive also marks the run as failed, even if every
                    // entry was copied.
                    zip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    isZipSuccess =false;
                }
        }
        // The total counts only file entries actually written, so it can be less than the progress
        // maximum when entries are skipped.
        return extractedSize;
    }

    /**
     * Sums the uncompressed size of every entry, leaving out entries whose size is unknown (-1).
     * For example, entries of 100, -1 and 50 bytes give 150.
     */
    private long getOriginalSize(ZipFile file) {
        Enumeration<?> entries = file.entries();
        long originalSize = 0;
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            if (entry.getSize() >= 0) {
                originalSize += entry.getSize();
            }
        }
        return originalSize;
    }


    /**
     * Closes both streams, including the zip entry stream, and returns the bytes copied; a read
     * or write error ends the copy early and clears isZipSuccess.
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
                isZipSuccess =false;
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

    /**
     * This task calls only setDownLoadSuccess and onDownFaile on the receiver.
     */
    public void setProgressCallBack(DownLoaderTask.ExtractorProgressToSuccess extractorProgressToSuccess) {
        this.extractorProgressToSuccess = extractorProgressToSuccess;
    }

    public void setOnUnZipCallBack(OnUnZipCallBack unZipCallBack){
        this.unZipCallBack = unZipCallBack;
    }


    public interface OnUnZipCallBack{
        void onUnZipSuccess();
        void onUnZipFail();
    }

    /**
     * Adds each written chunk to mProgress, which is never reset, so the dialog shows progress
     * across all entries against getOriginalSize's sum.
     */
    private final class ProgressReportingOutputStream extends
            FileOutputStream {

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
}
