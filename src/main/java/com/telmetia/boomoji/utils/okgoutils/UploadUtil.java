/*
 * Uploads a file as a multipart form with its MD5 and the stored access token, on the calling
 * thread, through one client with a 60-second connect and 120-second read and write timeout. The
 * four public methods differ only in the media type they pass to upload.
 */
package com.telmetia.boomoji.utils.okgoutils;

import com.telmetia.boomoji.user.utils.PreferenceManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Synchronous multipart uploads (call them off the main thread). Each sends the file as part
 * "file" with its MD5 as part "md5" and the user's token, and returns the response body, or null
 * when the upload failed.
 */
public class UploadUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build();

    public static String uploadGifFile(File file, String url, String md5) {
        return upload(file, url, md5, "image/gif");
    }

    public static String uploadAvatarFile(File file, String url, String md5) {
        return upload(file, url, md5, "image/png");
    }

    public static String uploadVoiceFile(File file, String url, String md5) {
        // Voice uploads are sent with the zip media type, the same as uploadZipFile.
        return upload(file, url, md5, "application/zip");
    }

    public static String uploadZipFile(File file, String url, String md5) {
        return upload(file, url, md5, "application/zip");
    }

    private static String upload(File file, String url, String md5, String type) {
        if (file == null || !file.exists()) {
            return null;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("md5", md5 == null ? "" : md5)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type), file))
                .build();
        Request.Builder builder = new Request.Builder().url(url).post(body);
        // The token is read at each call and sent with a "Bearer " prefix; with no token the
        // request goes without Authorization.
        String token = PreferenceManager.getInstance().getAccessToken();
        if (token != null && !token.isEmpty()) {
            builder.header("Authorization", "Bearer " + token);
        }
        Response response = null;
        try {
            response = CLIENT.newCall(builder.build()).execute();
            // A non-2xx status or a missing body yields null, the same as a missing file or an
            // IOException, so callers cannot tell these cases apart.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing in finally releases the connection on every path, including the early
            // return.
            if (response != null) {
                response.close();
            }
        }
    }
}
