/*
 * Static Android helpers used across the app: activity launching with toast fallback, dialogs,
 * resource and unit conversion, file copying, deleting and reading, GIF and screenshot export into
 * an external-files folder picked by AppUtil.getGoogleVersion, flashlight control, click
 * throttling, permission checks, process restart, list de-duplication and timestamp formatting.
 * Resource lookups go through the application context from BooMojiApplication rather than a
 * caller's context. The static timestamps and sFlashCamera hold state between calls: the click
 * methods compare against the last accepted time, and the flashlight methods reuse or release the
 * one held Camera. The few instance methods include showMissingPermissionDialog, whose buttons
 * call the listener that addChangeListener must have stored beforehand.
 */
package com.telmetia.boomoji.utils.generalutils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothTypeModel;
import com.telmetia.boomoji.discover.sticker.model.TypeModel;
import com.telmetia.boomoji.discover.vrfilm.model.VrFilmModel;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.telmetia.boomoji.utils.viewutils.ImageUtil;
import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DevUtil {
    /**
     * Minimum gap in milliseconds between two calls accepted by isClickAllowed().
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Minimum gap in milliseconds for isClickAllowedShort().
     */
    private static final int MIN_CLICK_DELAY_TIMEs = 300;
    private static final String TAG = "DevUtil";
    /**
     * Last accepted time for isClickAllowed(); it starts at 0, so the first call is always
     * accepted.
     */
    private static long lastClickTime;
    /**
     * Last accepted time for isClickAllowedShort().
     */
    private static long lastClickTimes;
    /**
     * Last accepted time for isClickAllowed(int), shared by every caller whatever window they
     * pass.
     */
    private static long sLastClickTime;
    /**
     * Camera kept open while the torch is on; Openshoudian fills it and Closeshoudian releases and
     * clears it.
     */
    private static Camera sFlashCamera;
    /**
     * Set through addChangeListener; both dialog buttons in showMissingPermissionDialog call it
     * without a null check.
     */
    private DevUtil.MissingPermissionDialogListener missingPermissionDialogListener = null;

    /**
     * Unlike startActivity below, this has no try/catch, so a launch failure propagates to the
     * caller.
     */
    public static void gotoActivity(@NonNull Context context, Class<?> toClass) {
        context.startActivity(new Intent(context, toClass));
    }

    /**
     * The string is stored under the extra key "data"; a failing launch is reported by a toast
     * reading "error" instead of throwing.
     */
    public static void gotoActivity(@NonNull Context context, Class host, String data) {
        Intent intent = new Intent(context, host);
        intent.putExtra("data", data);
        startActivity(context, intent);
    }

    public static void startActivity(@NonNull Context context, Intent
            intent) {
        startActivity(context, intent, "error");
    }

    /**
     * Any exception from the launch, such as a missing or unexported activity, is printed and
     * turned into a long toast with toastMessage.
     */
    public static void startActivity(@NonNull Context context, Intent
            intent, String toastMessage) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            showInfo(context, toastMessage);
        }

    }

    public static void showInfo(@NonNull Context context, @NonNull String msg) {
        // An empty message shows nothing and logs nothing; a null message throws on isEmpty().
        if (!msg.isEmpty()) {
            Log.d(TAG, "showInfo: " + msg);
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            if (toast != null) {
                toast.show();
            }

        }
    }

    /**
     * Same as showInfo but with a short toast; it logs under the same "showInfo:" prefix.
     */
    public static void showShortInfo(@NonNull Context context, @NonNull String msg) {
        if (!msg.isEmpty()) {
            Log.d(TAG, "showInfo: " + msg);
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            if (toast != null) {
                toast.show();
            }

        }
    }

    public static boolean isPhone(String phone) {
        int length = 11;
        // With length 11 the pattern is "^(1)\d{10}$": exactly eleven digits and the first must be
        // 1, so "1" followed by ten digits matches and a 10- or 12-digit string does not.
        Pattern p = Pattern.compile("^(1)\\d{" + (length - 1) + "}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * Nothing happens when no view has focus, because there is then no window token to hide the
     * keyboard from.
     */
    public static void closeImm(@NonNull Activity activity) {
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                closeImm(activity, view.getWindowToken());
            }

        }
    }

    public static void closeImm(@NonNull Context context,
                                IBinder windowToken) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard the user opened
        // explicitly may stay shown.
        manager.hideSoftInputFromWindow(windowToken, 2);
    }

    /**
     * Deletes the contents of the folder at path, depth first, but not the folder itself.
     */
    public static void deleteFolder(String path) {
        File file = new File(path);
        // listFiles() returns null when path is not a directory; list.length then throws a
        // NullPointerException, which the catch below prints, so the call does nothing.
        File[] list = file.listFiles();

        try {
            for (int i = 0; i < list.length; ++i) {
                File temp = list[i];
                if (temp.isDirectory()) {
                    // Recursing first empties a subfolder, so the delete() just after can remove
                    // it; File.delete() fails on a non-empty directory.
                    deleteFolder(path + list[i].getName() + "//");
                }

                temp.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds, but does not show, a dialog titled "提示" whose one button "确定" has no listener, so
     * pressing it only dismisses.
     */
    public static Dialog getTipsShowerDlg(Context context, boolean cancelable,
                                          String tips) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示").setMessage(tips).setCancelable(cancelable).setNegativeButton("确定"
                , (DialogInterface.OnClickListener) null);
        return builder.create();
    }

    /**
     * The OK listener goes to the negative-button slot labelled "确定" and the cancel listener to
     * the positive slot labelled "取消", so on screen they sit where the platform places those
     * slots.
     */
    public static Dialog getChooseDlg(Context context, boolean cancelable,
                                      String title, String tips, DialogInterface.OnClickListener
                                              okListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(tips).setCancelable(cancelable).setNegativeButton
                ("确定", okListener).setPositiveButton("取消", cancelListener);
        return builder.create();
    }

    /**
     * Resource helpers below resolve against the application context, so they do not follow a
     * particular activity's theme.
     */
    private static Context getContext() {
        return BooMojiApplication.getAppContext();
    }

    private static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * Returns the resolved ARGB int for a colour resource id, not the id itself.
     */
    public static int getColor(int id) {
        return getResources().getColor(id);
    }

    @RequiresApi(
            api = 23
    )
    public static int getColor(int id, Resources.Theme theme) {
        return getResources().getColor(id, theme);
    }

    /**
     * Accepts forms such as "#RRGGBB" or "#AARRGGBB"; an unknown string throws
     * IllegalArgumentException.
     */
    public static int getColor(String color) {
        return Color.parseColor(color);
    }

    public static Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10.3 dp at
     * density 2.0 gives 20.6 + 0.5 = 21.1, so 21. For negatives the cast truncates toward zero, so
     * -1 dp at density 2.0 gives -1.5, so -1.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * Inverse of dip2px with the same rounding: 45 px at density 3.0 gives 15 + 0.5 = 15.5, so 15.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5F);
    }

    /**
     * Reads the default display's metrics through the activity's window manager; the result is in
     * pixels.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHegith(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Encodes the listed image files into a GIF in memory, writes it to a new file and returns
     * that file's path.
     */
    public static String createGif(String name, List<String> pictureImageList, int frameDelay,
                                   int width, int height) throws IOException {
        // The whole GIF is built in this byte buffer first and only written to disk after
        // finish(), so no partial file exists while frames are encoded.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder e = new AnimatedGifEncoder();
        e.start(bos);
        // A repeat count of 0 makes the GIF loop forever; frameDelay is passed on as the per-frame
        // delay in milliseconds.
        e.setRepeat(0);
        e.setDelay(frameDelay);
        // Each frame that can be decoded from disk is scaled to width x height and added in list
        // order; the decoded bitmap is recycled right after, because addFrame has already consumed it.
        if (pictureImageList.size() > 0) {
            // Files that fail to decode are skipped, so the GIF may hold fewer frames than the
            // list; with an empty list no frame is added but finish() still runs.
            for (int i = 0; i < pictureImageList.size(); ++i) {
                Bitmap bp = BitmapFactory.decodeFile(pictureImageList.get(i));
                if (bp == null) {
                    continue;
                }
                e.addFrame(ImageUtil.resizeImage(bp, width, height));
                if (!bp.isRecycled()) {
                    bp.recycle();
                }
            }
        }

        e.finish();
        // The name combines the caller's name with TimeUtil.getCurrentTime(), so repeated calls
        // can produce distinct files.
        String gif_name = "Boomoji_" + name + "_" + TimeUtil.getCurrentTime();
        // The output folder depends on which build is running, and that GIF folder is created
        // below if it does not exist yet.
        String gifFolder = com.telmetia.boomoji.Friends.util.AppUtil.getGoogleVersion(BooMojiApplication.getAppContext()) ? Environment
                .getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia" +
                ".boomoji/files" +
                "/GIF/" : Environment.getExternalStorageDirectory().getPath() + "/Android/data/com" +
                ".boo.boomojicn/files/GIF/";
        File localFile = new File(gifFolder);
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        String gifPath = gifFolder + gif_name + ".gif";
        // An IOException from opening or writing the file propagates to the caller; the finally
        // block closes the file stream in either case.
        FileOutputStream localFileOutputStream = new FileOutputStream(gifPath);
        try {
            bos.writeTo(localFileOutputStream);
            bos.flush();
            localFileOutputStream.flush();
            bos.close();
        } finally {
            localFileOutputStream.close();
        }
        return gifPath;
    }

    /**
     * The dialog cannot be dismissed by back or outside touch, so the user must press one of the
     * two buttons, each of which calls the stored listener.
     */
    public void showMissingPermissionDialog(Context context, String title, String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.buttonDialog);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        dialogBuilder.setNegativeButton(R.string.s_cancel, (dialog,
                                                            which) -> this.missingPermissionDialogListener.cancel());
        dialogBuilder.setPositiveButton(R.string.s_setgs, (dialog,
                                                           which) -> this.missingPermissionDialogListener
                .setting());
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    /**
     * Stores a single listener; a later call replaces the earlier one.
     */
    public void addChangeListener(DevUtil.MissingPermissionDialogListener
                                          missingPermissionDialogListener) {
        this.missingPermissionDialogListener = missingPermissionDialogListener;
    }

    /**
     * Opens the system details page for this app, addressed by the "package:" URI of the caller's
     * package name; startActivity is not wrapped, so a failure propagates.
     */
    public static void startAppSettings(Context context) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * With "on", any held camera is released, then a new one is opened, previewed and kept in
     * sFlashCamera; any other value calls Openshoudian, which sets torch mode.
     */
    public static void swithFlashLight(String state) {
        // This compares string contents, so a "on" built at runtime matches as well; any other
        // value takes the else branch.
        if ("on".equals(state)) {
            // Releasing first matters because Camera.open() on a camera that is still held throws.
            Closeshoudian();
            Camera camera = Camera.open();
            camera.startPreview();
            sFlashCamera = camera;
        } else {
            Openshoudian();
        }

    }

    /**
     * Looks up the framework dimension by name; if it is not found the id is 0 and the method
     * returns 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            result = context.getResources().getDimensionPixelSize(id);
        }

        return result;
    }

    /**
     * Releases the held camera, then opens a fresh camera only to stop its preview and release it
     * again, leaving sFlashCamera null.
     */
    public static void Closeshoudian() {
        if (sFlashCamera != null) {
            sFlashCamera.release();
            sFlashCamera = null;
        }
        // Camera.open() is not guarded here, so a camera in use elsewhere makes this method throw.
        Camera camera = Camera.open();
        camera.startPreview();

        if (camera != null) {
            Log.d("smile", "closeCamera()");
            Camera.Parameters parameter = camera.getParameters();
            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(camera.getParameters());
            camera.stopPreview();
            camera.release();
        }


    }

    /**
     * Turns the flash on as a torch, reusing the held camera when there is one.
     */
    @SuppressWarnings("deprecation")
    public static void Openshoudian() {

        // The camera is opened only when no instance is held yet, and the instance is kept so
        // that Closeshoudian can release it.
        Camera camera = sFlashCamera;

        if (camera == null) {
            try {
                Log.d("smile", "camera打开");
                camera = Camera.open();
            } catch (Exception e) {
                Log.d("smile", "Camera打开有问题");
            }
        }
        // If opening failed above, camera is still null and the method ends without changing
        // sFlashCamera.
        if (camera != null) {
            camera.startPreview();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode("torch");
            camera.setParameters(parameters);
            sFlashCamera = camera;
            Log.d("smile", "闪光灯打开");
        }
    }


    /**
     * Copies source into target byte by byte; the flag argument does not change what the method
     * does.
     */
    public static void copyfile(File source, File target, Boolean over) {
        if (!source.exists()) {
            Log.e(TAG, "copyfile:exists ");
            return;
        }
        if (!source.isFile()) {
            Log.e(TAG, "copyfile:isFile ");
            return;
        }
        // mkdir() creates only the last folder level; if higher levels are missing, opening the
        // output fails with FileNotFoundException, which is printed and the copy is skipped.
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdir();
            Log.e(TAG, "copyfile:ParentFile().exists ");
        }
        // Both streams start null so the finally block can close whichever of them was opened.
        FileInputStream fi = null;
        FileOutputStream fo = null;
        try {
            fi = new FileInputStream(source);
            fo = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = fi.read(buffer)) != -1) {
                    fo.write(buffer, 0, len);
                }
                // These closes cover the normal path; the closeQuietly calls in finally cover an
                // exception in the copy loop.
                fi.close();
                fo.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            AbFileUtil.closeQuietly(fi);
            AbFileUtil.closeQuietly(fo);
        }
    }

    /**
     * Same copy as above, except that an existing target is deleted first.
     */
    public static void copyfile(File source, File target) {
        if (!source.exists()) {
            Log.e(TAG, "copyfile:exists ");
            return;
        }
        if (!source.isFile()) {
            Log.e(TAG, "copyfile:isFile ");
            return;
        }
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdir();
            Log.e(TAG, "copyfile:ParentFile().exists ");
        }
        if (target.exists()) {
            target.delete();
        }
        FileInputStream fi = null;
        FileOutputStream fo = null;
        try {
            fi = new FileInputStream(source);
            fo = new FileOutputStream(target);
            try {
                byte[] buf = new byte[1024];
                int i;
                // FileInputStream.read on a non-empty buffer returns -1 at end of file and at
                // least 1 otherwise, so "> 0" stops at the same point as "!= -1" above.
                while ((i = fi.read(buf)) > 0) {
                    fo.write(buf, 0, i);
                }
                fi.close();
                fo.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            AbFileUtil.closeQuietly(fi);
            AbFileUtil.closeQuietly(fo);
        }
    }

    /**
     * Broadcasts a media-scanner request for the single file URI so media apps can pick up a newly
     * written file.
     */
    public static void scanFile(Context context, String filePath) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        context.sendBroadcast(scanIntent);
    }

    /**
     * Scans through MediaScannerConnection instead of a broadcast; no MIME types or completion
     * callback are passed.
     */
    public static void scanFileInSamung(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{ filePath }, (String[]) null, (MediaScannerConnection.OnScanCompletedListener) null);
    }

    /**
     * Accepts a call only if 1000 ms have passed since the last accepted one; rejected calls do
     * not move the timestamp. Calls at 5000, 5600 and 6000 ms give true, false, true, since 6000 -
     * 5000 equals the limit.
     */
    public static boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = time;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same throttle with a caller-chosen window in milliseconds; sLastClickTime is shared, so
     * different windows still measure from the same last accepted call.
     */
    public static boolean isClickAllowed(int time) {
        long times = System.currentTimeMillis();
        if (times - sLastClickTime >= (long) time) {
            sLastClickTime = times;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts a call only if 300 ms have passed since the last accepted short click.
     */
    public static boolean isClickAllowedShort() {
        long time = System.currentTimeMillis();
        // Uses its own timestamp, separate from isClickAllowed(), so the 300 ms and 1000 ms windows
        // do not block each other.
        if (time - lastClickTimes >= MIN_CLICK_DELAY_TIMEs) {
            lastClickTimes = time;
            return true;
        } else {
            return false;
        }
    }

    /**
     * The identifier comes from PreferenceManager, not from the device or the passed context.
     */
    public static String getDeviceId(Context context) {
        return PreferenceManager.getInstance().getMyIdentifier();
    }

    //screenShot 截屏
    public static String getScreenShot(Activity activity) {
        // Stays "" when the bitmap is null or saving fails; on success it is the path of the
        // written PNG.
        String path = "";
        //获取窗口视图
        View dView = activity.getWindow().getDecorView();
        //允许当前窗口保存缓存信息
        dView.setDrawingCacheEnabled(true);
        //创建缓存
        dView.buildDrawingCache();
        //获取缓存
        Bitmap bmp = Bitmap.createBitmap(dView.getDrawingCache());
        // The PNG is written into the external-files folder chosen by AppUtil.getGoogleVersion;
        // this method does not create that folder, so if it is missing the write fails and "" is
        // returned.
        if (bmp != null) {
            try {
                // Every call writes to the same screenshot.png, replacing the previous one. If the
                // write fails, an empty string is returned.
                path = (com.telmetia.boomoji.Friends.util.AppUtil.getGoogleVersion(BooMojiApplication.getAppContext()) ? Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomoji/files" +
                        "/" : Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.telmetia.boomojicn/files/") + File.separator + "screenshot.png";
                File file = new File(path);
                FileOutputStream os = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
                path = "";
            }
        }
        return path;
    }

    /**
     * Returns the text of a non-directory file whose name ends in ".json"; any other file yields
     * "".
     */
    public static String getFileContent(File file) {
        String content = "";
        // A directory is only logged; a path that does not exist is not a directory, so it reaches
        // the read and fails there.
        if (!file.isDirectory()) {
            if (file.getName().endsWith(".json")) {
                InputStream instream = null;
                try {
                    instream = new FileInputStream(file);

                    // The bytes are decoded as GBK, so a file saved as UTF-8 with non-ASCII text
                    // reads differently.
                    InputStreamReader inputreader
                            = new InputStreamReader(instream, "GBK");
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    while ((line = buffreader.readLine()) != null) {
                        // readLine() strips "\n" or "\r\n", and each line gets "\n" back, so the
                        // result ends with a newline and uses "\n" throughout.
                        content += line + "\n";
                    }
                    instream.close();
                } catch (IOException e) {
                    // A missing file makes FileInputStream throw FileNotFoundException, an
                    // IOException, so it lands here and "" is returned rather than partial text.
                    Log.e(TAG, "getFileContent: " + file.getPath(), e);
                    content = "";
                } finally {
                    AbFileUtil.closeQuietly(instream);
                }
            }
        } else {
            Log.i("zeng", "The File doesn't not exist "
                    + file.getName().toString() + file.getPath().toString());
        }

        return content;
    }

    /**
     * Sets the kill flag in preferences, relaunches the launcher activity in a fresh task and then
     * kills this process.
     */
    public static void restartApp(Context context, Activity activity) {
        PreferenceManager.getInstance().setKillBoomoji(true);
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        Intent i = packageManager.getLaunchIntentForPackage(packageName);
        // CLEAR_TOP together with CLEAR_TASK removes the current activities, so the relaunch
        // starts from an empty task.
        int flag = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        i.addFlags(flag);
        flag = Intent.FLAG_ACTIVITY_CLEAR_TASK;
        i.addFlags(flag);
        activity.startActivity(i);
        // startActivity only queues the launch, so killing the process afterwards still lets the
        // system start the app again in a new process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Same restart from a plain context; NEW_TASK is added because a non-activity context needs it
     * to start an activity.
     */
    public static void restartNameApp(Context context) {
        PreferenceManager.getInstance().setKillBoomoji(true);
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        Intent i = packageManager.getLaunchIntentForPackage(packageName);
        int flag = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        i.addFlags(flag);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Restarts like restartNameApp but leaves the kill flag in preferences unchanged and starts
     * from the given activity.
     */
    public static void noPermissionRestartApp(Context context, Activity activity) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        Intent i = packageManager.getLaunchIntentForPackage(packageName);
        int flag = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        i.addFlags(flag);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * Returns the text between the last "/" and the last ".", e.g. "/a/b/photo.png" gives "photo",
     * and null if either mark is absent. The last "." must follow the last "/"; otherwise
     * substring throws.
     */
    public static String getFileName(String pathandname) {
        int start = pathandname.lastIndexOf("/");
        int end = pathandname.lastIndexOf(".");
        if (start != -1 && end != -1) {
            return pathandname.substring(start + 1, end);
        } else {
            return null;
        }
    }

    /**
     * Takes the text from two characters after the last uppercase "F" up to the last "/". For
     * "/files/GIF/abc/" the last "F" is at 9 and the last "/" at 14, so substring(11, 14) gives
     * "abc"; lowercase "f" is not matched.
     */
    public static String getGifFileName(String pathandname) {
        int start = pathandname.lastIndexOf("F");
        int end = pathandname.lastIndexOf("/");
        if (start != -1 && end != -1) {
            return pathandname.substring(start + 2, end);
        } else {
            return null;
        }
    }

    /**
     * 返回未授权的权限
     */
    public static List<String> findDeniedPermissions(String[] permissions, Context context, Activity activity) {
        // A permission is listed if it is not granted, or if shouldShowRequestPermissionRationale
        // reports the user denied it before; order follows the input array, and an empty array
        // gives an empty list.
        List<String> denyPermissions = new ArrayList<String>();
        for (String value : permissions) {
            if (ContextCompat.checkSelfPermission(context, value) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, value)) {

                denyPermissions.add(value);
            }
        }
        return denyPermissions;
    }

    /**
     * 返回栈顶的 activity
     */
    public static String getTopActivity(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most the most recent task; since API 21 the platform
        // limits it to the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            return (runningTaskInfos.get(0).topActivity).getClassName();
        } else {
            return null;
        }
    }

    /**
     * 拼装资源的 uri
     */
    public Uri getUriFromDrawableRes(Context context, int id) {
        Resources resources = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + resources.getResourcePackageName(id) + '/'
                + resources.getResourceTypeName(id) + '/'
                + resources.getResourceEntryName(id)
        );
    }

    /**
     * 判断是否打开通知栏权限
     */
    @RequiresApi(
            api = 19
    )
    public static boolean isNotificationEnabled(Context context) {
        // Reports whether the user allows notifications for this app, via
        // NotificationManagerCompat.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 首字母转大写
     */
    public static String captureName(String str) {
        // Upper-cases only the first character, so "boom" gives "Boom"; an empty string throws
        // because substring(0, 1) needs one character.
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * Margins are in pixels and are applied only when the view's layout params support margins;
     * otherwise the call does nothing.
     */
    public void margin(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            // requestLayout() is needed because changing the params object in place does not
            // trigger a new layout pass by itself.
            view.requestLayout();
        }

    }

    /**
     * Keeps the first item for each type in input order, skipping null items and items whose type
     * is null. Types A, B, A give [A, B], with the first A kept.
     */
    public static ArrayList<TypeModel> removeDuplicteData(ArrayList<TypeModel> list) {
        ArrayList<TypeModel> result = new ArrayList();
        HashMap<String, String> map = new HashMap();
        Iterator iterator = list.iterator();

        while (true) {
            TypeModel item;
            do {
                if (!iterator.hasNext()) {
                    map.clear();
                    return result;
                }

                item = (TypeModel) iterator.next();
            } while (item == null);

            String key = item.getType();
            // The map stores each key as its own value, so a seen key has a non-empty value. An
            // empty type "" is stored as "", which still counts as empty, so every item with type
            // "" is kept.
            if (key != null && TextUtils.isEmpty(map.get(key))) {
                map.put(key, key);
                result.add(item);
            }
        }
    }


    /**
     * Same first-wins de-duplication as removeDuplicteData, keyed on getId() for VrFilmModel
     * items.
     */
    public static ArrayList<VrFilmModel> removeDuplicteDatas(ArrayList<VrFilmModel> list) {
        ArrayList<VrFilmModel> result = new ArrayList();
        HashMap<String, String> map = new HashMap();
        Iterator iterator = list.iterator();

        while (true) {
            VrFilmModel item;
            do {
                if (!iterator.hasNext()) {
                    map.clear();
                    return result;
                }

                item = (VrFilmModel) iterator.next();
            } while (item == null);

            String key = item.getId();
            if (key != null && TextUtils.isEmpty(map.get(key))) {
                map.put(key, key);
                result.add(item);
            }
        }
    }

    /**
     * Same first-wins de-duplication, keyed on getId() for PhotoBoothItemModel items.
     */
    public static ArrayList<PhotoBoothItemModel> removeDuplicteDatass(ArrayList<PhotoBoothItemModel> list) {
        ArrayList<PhotoBoothItemModel> result = new ArrayList();
        HashMap<String, String> map = new HashMap();
        Iterator iterator = list.iterator();

        while (true) {
            PhotoBoothItemModel item;
            do {
                if (!iterator.hasNext()) {
                    map.clear();
                    return result;
                }

                item = (PhotoBoothItemModel) iterator.next();
            } while (item == null);

            String key = item.getId();
            if (key != null && TextUtils.isEmpty(map.get(key))) {
                map.put(key, key);
                result.add(item);
            }
        }
    }


    /**
     * Same first-wins de-duplication by type, written as a for-each loop over PhotoBoothTypeModel
     * items.
     */
    public static ArrayList<PhotoBoothTypeModel> removePhotoDuplicteData(ArrayList<PhotoBoothTypeModel> list) {
        ArrayList<PhotoBoothTypeModel> result = new ArrayList();
        HashMap<String, String> map = new HashMap<>();
        for (PhotoBoothTypeModel item : list) {
            if (item == null) {
                continue;
            }
            String key = item.getType();
            if (key != null && TextUtils.isEmpty(map.get(key))) {
                map.put(key, key);
                result.add(item);
            }
        }
        map.clear();
        return result;
    }

    /**
     * Returns the versionCode of the hard-coded package if it is installed on the device, and 0 if
     * it is not.
     */
    public static int getBooVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = "com.telmetia.boochat";
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    //获取号码姓名
    public static String getContactName(String phoneNumber) {
        // Loads every local contact from the database on each call and returns the name of the
        // first exact string match on the number, or "" when none matches.
        List<LocalContactsInfo> list = BoomDBManager.getInstance(BooMojiApplication.mContext)
                .getLocalContactsListAll();
        for (int i = 0; i < list.size(); i++) {
            if (phoneNumber.equals(list.get(i).getStr_phone_number())) {
                return list.get(i).getStr_contact_name();
            }
        }
        return "";
    }

    /**
     * Finds the package of the default activity for "smsto:" send intents; MATCH_DEFAULT_ONLY
     * counts only activities that accept the default category.
     */
    public static String getMsmPack() {
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        PackageManager pm = BooMojiApplication.getAppContext().getPackageManager();
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null)
            Log.e("ACTION_SEND", resolveInfo.activityInfo.packageName);
        // resolveInfo is null when no app handles SMS, and null is then returned.
        return resolveInfo != null ? resolveInfo.activityInfo.packageName : null;
    }

    /**
     * 根据Android系统的Scale信息，将px转换为sp
     **/
    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font-size setting: 30 px at scaledDensity 3.0 gives 10
        // + 0.5 = 10.5, so 10.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }


    //将时间戳转为时间
    public static String stampToDate(String times) {
        // Reads times as epoch milliseconds and formats them in the device's default time zone;
        // non-numeric text throws NumberFormatException. In a UTC zone "0" gives "1970-01-01
        // 00:00:00".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(times);
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    //将时间戳转为时间
    public static String vistorToDate(String times) {
        // Same millisecond parsing with the shorter "HH:mm MM/dd" pattern, e.g. "13:05 03/07",
        // which drops the year and seconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm MM/dd");
        long lt = new Long(times);
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    //将时间转为时间戳
    public static String dateToStamp(String s) throws ParseException {
        // Inverse of stampToDate in the default time zone; text not matching the pattern throws
        // ParseException. Milliseconds are lost in a round trip: in UTC "1500" formats to
        // "1970-01-01 00:00:01", which parses back to "1000".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        return String.valueOf(ts);
    }

    /**
     * Returns true only when the whole source has been copied; a missing source, an unopenable
     * target or a read/write error gives false. Parent folders of newPath are not created.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        //1.创建文件的输出流
        try {
            File file = new File(newPath);
            // The source is opened before the output file, so a missing source leaves newPath
            // untouched.
            //2.读取到这个图片
            File file_png = new File(oldPath);
            FileInputStream in = new FileInputStream(file_png);
            FileOutputStream out;
            try {
                // If the output cannot be opened, the already-open input is closed before
                // rethrowing, and the outer catch turns the failure into false.
                out = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                AbFileUtil.closeQuietly(in);
                throw e;
            }
            byte[] buffer = new byte[1024];
            int len ;
            //3.写出去
            try {
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
                out.close();
                return  true;
            } catch (IOException e) {
                e.printStackTrace();
                AbFileUtil.closeQuietly(in);
                AbFileUtil.closeQuietly(out);
                return  false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after a FileNotFoundException from either file.
        return  false;
}

    /**
     * Callback for showMissingPermissionDialog: cancel() runs for the negative button and
     * setting() for the positive one.
     */
    public interface MissingPermissionDialogListener {
        void cancel();

        void setting();
    }
}
