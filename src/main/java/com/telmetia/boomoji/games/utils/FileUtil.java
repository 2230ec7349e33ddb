/*
 * Reads a game's sprite sheet configuration into ConfigModel objects and writes base64 data to
 * files. Both public methods log their failures and report them through the return value (an empty
 * list, or false), never by throwing. readText reads a whole file as UTF-8 for the config parser.
 */
package com.telmetia.boomoji.games.utils;

import android.util.Base64;

import com.telmetia.boomoji.games.model.ConfigModel;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers of the H5 games.
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    /**
     * The sprite sheet list of a game, read from "config/config.json" of its build package. The
     * file holds either a JSON array of ConfigModel or an object with that array under "data".
     * A missing or unreadable file gives an empty list.
     */
    public static List<ConfigModel> getRobotInfModel(String gameId, String bdMd5) {
        List<ConfigModel> list = new ArrayList<>();
        // The path comes from the game id and the md5 of the build package, so each package
        // version has its own config.
        File file = new File(PathUtil.getBooMojiGameUrl(gameId, bdMd5) + "config/config.json");
        if (!file.exists()) {
            LogUtil.e(TAG, "no game config " + file.getPath());
            return list;
        }
        try {
            String json = readText(file);
            // Malformed JSON throws here; the catch below then returns the list still empty,
            // because entries are added only after a full parse.
            JsonElement root = new JsonParser().parse(json);
            JsonArray array = null;
            if (root.isJsonArray()) {
                array = root.getAsJsonArray();
            } else if (root.isJsonObject()) {
                JsonObject object = root.getAsJsonObject();
                if (object.has("data") && object.get("data").isJsonArray()) {
                    array = object.getAsJsonArray("data");
                }
            }
            if (array != null) {
                // The TypeToken carries the generic List<ConfigModel> type through to Gson.
                List<ConfigModel> parsed = new Gson().fromJson(array, new TypeToken<List<ConfigModel>>() {
                }.getType());
                if (parsed != null) {
                    list.addAll(parsed);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "bad game config " + e.getMessage());
        }
        return list;
    }

    /**
     * Writes the decoded bytes of base64 to path, replacing any file there.
     */
    public static boolean base64ToFile(String base64, String path) {
        OutputStream out = null;
        try {
            // Invalid base64 throws IllegalArgumentException, which the catch turns into false.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            File file = new File(path);
            // The result of mkdirs is not checked; if the folder is still missing, the
            // FileOutputStream below throws and the method returns false.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // Opening the stream truncates any existing file, so a shorter payload leaves no old
            // bytes behind.
            out = new FileOutputStream(file);
            out.write(bytes);
            out.flush();
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, "base64ToFile " + e.getMessage());
            return false;
        } finally {
            // The stream is closed on both success and failure; a failed close only prints a stack
            // trace and does not change the result.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String readText(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The buffer is sized from the file's length, cast to int, so the file is read in one
            // buffer.
            byte[] buffer = new byte[(int) file.length()];
            int offset = 0;
            int n;
            // A single read may return fewer bytes than asked for, so the loop keeps reading until
            // the buffer is full or the stream ends.
            while (offset < buffer.length && (n = in.read(buffer, offset, buffer.length - offset)) != -1) {
                offset += n;
            }
            // Using offset instead of buffer.length keeps a file that shrank during the read from
            // gaining trailing zero bytes.
            return new String(buffer, 0, offset, "UTF-8");
        } finally {
            in.close();
        }
    }
}
