/*
 * Downloads a URL over one shared OkHttp client and writes the response body to a file inside a
 * directory, creating the directory first when it is missing. download runs the call synchronously
 * and rejects unsuccessful statuses. It then hands the body to the String-based writeToFile, which
 * prepares the directory and target file and passes the streaming to the File-based overload. A
 * failed write deletes the target and becomes an IOException, so a caller gets either a written
 * file or an exception. The single instance is built lazily through a holder class.
 */
package com.telmetia.boomoji.Friends.friendhome.download;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class DownloadOkHttp {
    private static final String TAG = "DownloadAPI";

    /**
     * Seconds; used for the connect, read and write timeouts alike.
     */
    private static final int DEFAULT_TIMEOUT = 60;
    private OkHttpClient mClient;


    private DownloadOkHttp(){

        // Built once for the singleton, so every download shares this client and its connection
        // pool; retryOnConnectionFailure lets OkHttp retry after a failed connection.
        mClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT,TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT,TimeUnit.SECONDS)
                .build();
    }

    public static DownloadOkHttp getInstance() {
        return DownloadHolder.instance;
    }




    /**
     * Runs a blocking request on the calling thread. An unsuccessful HTTP status is reported as an
     * IOException and nothing is written to the file.
     */
    public File download(String url, String fileDir, String fileName) throws IOException
    {
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = mClient.newCall(request);
        // execute blocks the calling thread until the response headers arrive and throws
        // IOException on a network failure or timeout.
        Response response = call.execute();
        if (!response.isSuccessful()) {
            Util.closeQuietly(response.body());
            throw new IOException("Unexpected HTTP status " + response.code() + " for " + url);
        }
        // The body is handed over here; the writeToFile path closes it on every outcome.
        return writeToFile(response.body(), fileDir, fileName);
    }




    /**
     * Streams the body into the file. IO errors are printed, not thrown, and null is returned
     * when the write failed or was partial. The sink, source and body are always closed.
     */
    private File writeToFile(ResponseBody body, File file){
        BufferedSink sink = null;
        BufferedSource source = null;
        try {
            sink = Okio.buffer(Okio.sink(file));
            source = body.source();
            sink.writeAll(source);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }catch (IOException e){
            e.printStackTrace();
            return null;
        }finally{
            Util.closeQuietly(sink);
            Util.closeQuietly(source);
            Util.closeQuietly(body);
        }
        return file;
    }


    private File writeToFile(ResponseBody body, String fileDir, String fileName) throws IOException
    {
        // Only a missing path leads to directory creation; a path that already exists is used as
        // it is.
        File file = new File(fileDir);
        if(!file.exists())
        {
            try {
                forceMkdir(new File(fileDir));
            } catch (IOException e) {
                // Closed here because the streaming overload, which would otherwise close the
                // body, never runs on this path.
                Util.closeQuietly(body);
                throw e;
            }
        }
        file = new File(fileDir, fileName);
        File written = writeToFile(body, file);
        if (written == null) {
            // Removes any partial output so that no truncated file stays on disk.
            file.delete();
            throw new IOException("Unable to write file " + file);
        }
        return written;
    }


    /**
     * Returns normally when the directory already exists or can be created along with its parents.
     * Throws when the path is an existing non-directory, or when creation fails and no directory
     * appeared in the meantime.
     */
    public static void forceMkdir(File directory) throws IOException {
        if (directory.exists()) {
            if (!directory.isDirectory()) {
                String message =
                        "File "
                                + directory
                                + " exists and is "
                                + "not a directory. Unable to create directory.";
                throw new IOException(message);
            }
        } else {
            if (!directory.mkdirs()) {
                // Double-check that some other thread or process hasn't made
                // the directory in the background
                if (!directory.isDirectory()) {
                    String message = "Unable to create directory " + directory;
                    throw new IOException(message);
                }
            }
        }
    }



    /**
     * JVM class initialisation creates the instance on the first getInstance call and builds it
     * only once, even under concurrent calls.
     */
    private static class DownloadHolder {
        private static final DownloadOkHttp instance = new DownloadOkHttp();
    }

}
