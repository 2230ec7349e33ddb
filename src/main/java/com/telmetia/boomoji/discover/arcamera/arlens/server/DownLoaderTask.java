/*
 * Downloads one zip file from a server path into local storage on an AsyncTask worker thread, and
 * reports progress, success and failure to one registered listener. A constructor resolves the
 * path to a URL and the target File. execute then runs doInBackground, which calls download.
 * download reads the content length and skips the transfer when a file of that size already
 * exists. Otherwise it streams the body through copy into a ProgressReportingOutputStream, whose
 * writes call publishProgress so that onProgressUpdate can turn byte totals into percentages.
 * sucess and error are called on the worker thread, while process reaches the main thread through
 * onProgressUpdate.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.server;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.arcamera.arlens.controller.FileManage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * As an AsyncTask, each instance runs once. selitem, childselitem, mView and filename play no part
 * in the transfer; they are only handed back to the listener so the caller can tell which item a
 * callback belongs to.
 */
@TargetApi(8)
public class DownLoaderTask extends AsyncTask<Void, Integer, Long> {
	private final String TAG = "DownLoaderTask";

	private ProgressReportingOutputStream mOutputStream;

	private ProgressDialog mDialog;
	private File mFile;
	private URL mUrl;

	private int mProgress = 0;

	private View mView = null;
	private int selitem = 0;
	private int childselitem = 0;
	/**
	 * Server content length, or -1 when unknown. download sets it; onProgressUpdate and copy read
	 * it.
	 */
	private int length = 0;
	private IDownLoaderTaskChangedListener mIDownLoaderTaskChangedListener = null;
	private String filename;

	/**
	 * Resolves path through Constant.server into the URL and targets <data folder>/<fileName>.zip.
	 * On a malformed URL the exception is printed and mUrl and mFile stay null.
	 */
	public DownLoaderTask(String path, int selitem, Context c, View v,
			int childselitem, String fileName) {
		if (c != null) {
			mDialog = new ProgressDialog(c);
			this.mContext = c;
		} else {
			mDialog = null;
		}
		mView = v;
		this.selitem = selitem;
		this.childselitem = childselitem;
		String datapath = FileManage.getInstance(mContext)
				.getDataFolderPath(mContext)
				+ "/";

		try {
			mUrl = new URL(Constant.server(path));
			String filename = FileManage.getInstance(mContext)
					.getDataFolderPath(mContext)
					+ "/" + fileName + ".zip";
			mFile = new File(filename);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	private Context mContext;

	public DownLoaderTask(String path, int selitem, Context c, View v,
			String filename) {
		if (c != null) {
			mDialog = new ProgressDialog(c);
			this.mContext = c;
		} else {
			mDialog = null;
		}
		mView = v;
		this.selitem = selitem;
		this.filename = filename;
		try {
			mUrl = new URL(Constant.server(path));
			String file = FileManage.getInstance(mContext)
					.getDataFolderPath(mContext)
					+ "/" + filename + ".zip";
			mFile = new File(file);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the other constructors, this one prepends no data folder. isGroup only selects this
	 * overload and is not stored.
	 */
	public DownLoaderTask(String path, int selitem, Context c, View v,
			String filename, boolean isGroup) {
		if (c != null) {
			mDialog = new ProgressDialog(c);
			this.mContext = c;
		} else {
			mDialog = null;
		}
		mView = v;
		this.selitem = selitem;
		this.filename = filename;
		String datapath = FileManage.getInstance(mContext)
				.getDataFolderPath(mContext)
				+ "/";

		try {
			mUrl = new URL(Constant.server(path));
			// here the file name is used as the full path
			String file = filename + ".zip";
			mFile = new File(file);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(Long result) {
	}

	@Override
	protected Long doInBackground(Void... params) {
		return download();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Converts the byte count to a whole percent of the content length, e.g. 40960 of 102400
		// bytes gives 40. If the server sent no length (-1) or a length of 0, no progress is
		// reported to the listener.
		int pr = (int) ((float) values[0] / Float.valueOf(String
				.valueOf(length)) * 100);
		if (this.mIDownLoaderTaskChangedListener != null && length > 0) {
			this.mIDownLoaderTaskChangedListener.process(mView, selitem, pr,
					childselitem, filename);
		}
	}

	/**
	 * process receives a whole percent. error can be called more than once for one download,
	 * because read and close failures in copy each report separately.
	 */
	public interface IDownLoaderTaskChangedListener {
		public void process(View v, int selItem, int process,
				int childselitem, String filename);

		public void error(View v, int selItem, int childselitem, String filename);

		public void sucess(View v, int selItem, int childselitem,
				String filename);

	}

	public void addChangeListener(
			IDownLoaderTaskChangedListener iIDownLoaderTaskChangedListener) {
		this.mIDownLoaderTaskChangedListener = iIDownLoaderTaskChangedListener;
	}

	private long download() {
		URLConnection connection = null;
		int bytesCopied = 0;
		try {
			// getContentLength returns -1 when the server sends no length. File.length is never
			// negative, so an existing file then never matches and is fetched again.
			connection = mUrl.openConnection();
			length = connection.getContentLength();
			// For example, an existing 102400-byte file with a content length of 102400 counts as
			// already downloaded: sucess fires and 0 is returned without reading the body.
			if (mFile.exists() && length == mFile.length()) {
				Log.d(TAG, "file " + mFile.getName() + " already exits!!");
				if (this.mIDownLoaderTaskChangedListener != null) {
					this.mIDownLoaderTaskChangedListener.sucess(mView, selitem,
							childselitem, filename);
				}
				return 0;
			}
			InputStream input = connection.getInputStream();
			mOutputStream = new ProgressReportingOutputStream(mFile);
			publishProgress(0, length);
			bytesCopied = copy(input, mOutputStream);
			// A mismatch is logged and the partial file removed; the caller still gets the short
			// count and the listener has already received error from copy().
			if (bytesCopied != length && length != -1) {
				Log.e(TAG, "Download incomplete bytesCopied=" + bytesCopied
						+ ", length" + length);
				mFile.delete();
			}
			mOutputStream.close();
			return bytesCopied;
		} catch (IOException e) {
			e.printStackTrace();
			if (this.mIDownLoaderTaskChangedListener != null) {
				this.mIDownLoaderTaskChangedListener.error(mView, selitem,
						childselitem, filename);
			}
		}
		return bytesCopied;
	}

	/**
	 * Copies in 8 KB chunks and always closes both streams; sucess is fired only when no error
	 * was reported and the full content length was copied.
	 */
	private int copy(InputStream input, OutputStream output) {
		byte[] buffer = new byte[1024 * 8];
		BufferedInputStream in = new BufferedInputStream(input, 1024 * 8);
		BufferedOutputStream out = new BufferedOutputStream(output, 1024 * 8);
		int count = 0, n = 0;
		boolean failed = false;
		try {
			while ((n = in.read(buffer, 0, 1024 * 8)) != -1) {
				out.write(buffer, 0, n);
				count += n;
			}
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			failed = true;
			if (this.mIDownLoaderTaskChangedListener != null) {
				this.mIDownLoaderTaskChangedListener.error(mView, selitem,
						childselitem, filename);
			}
		} finally {
			// Both closes run even after a read or write failure. Each catch marks the copy as
			// failed, so no sucess follows.
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
				failed = true;
				if (this.mIDownLoaderTaskChangedListener != null) {
					this.mIDownLoaderTaskChangedListener.error(mView, selitem,
							childselitem, filename);
				}
			}
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
				failed = true;
				if (this.mIDownLoaderTaskChangedListener != null) {
					this.mIDownLoaderTaskChangedListener.error(mView, selitem,
							childselitem, filename);
				}

			}
		}
		// With length 102400, a count of 102400 fires sucess and a count of 51200 fires error.
		// With length -1, any copy that did not fail counts as complete.
		if (this.mIDownLoaderTaskChangedListener != null && !failed) {
			if (length == -1 || count == length) {
				this.mIDownLoaderTaskChangedListener.sucess(mView, selitem,
						childselitem, filename);
			} else {
				this.mIDownLoaderTaskChangedListener.error(mView, selitem,
						childselitem, filename);
			}
		}

		return count;
	}

	/**
	 * File output stream that publishes the total number of bytes written.
	 */
	private final class ProgressReportingOutputStream extends FileOutputStream {

		public ProgressReportingOutputStream(File file)
				throws FileNotFoundException {
			super(file);
		}

		/**
		 * BufferedOutputStream calls this when its 8 KB buffer fills or is flushed, so progress
		 * moves in steps of up to 8 KB; for example, two full buffers bring mProgress to 16384.
		 */
		@Override
		public void write(byte[] buffer, int byteOffset, int byteCount)
				throws IOException {
			super.write(buffer, byteOffset, byteCount);
			mProgress += byteCount;
			publishProgress(mProgress);
		}
	}

}
