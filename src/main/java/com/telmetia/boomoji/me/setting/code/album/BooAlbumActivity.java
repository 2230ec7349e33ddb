package com.telmetia.boomoji.me.setting.code.album;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.zxing.Result;
import com.telmetia.boomoji.Friends.friendhome.FriendHomeBean;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.appupdata.AppUpdate;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.me.setting.decode.RxDecodeQrCode;
import com.telmetia.boomoji.me.setting.dialog.DownProfileLoadDialog;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Scans a Boo code from a picture of the album: opens the system picker at once, reads the QR
 * code of the picture chosen and acts on it as the camera scanner does (a user's code opens that
 * user's page; a Boo mini-site code offers to download or open Boo; a game code opens the game).
 * A picture without a code, or of the user's own code, closes the screen with its message as the
 * result, which the scanner (QrCodeActivity) shows; picking nothing closes the screen.
 */
public class BooAlbumActivity extends BaseActivityLogin {

    private static final int REQUEST_PICK_IMAGE = 1010;
    public static final int REQUEST_SCAN = 1011; // the scanner opens this screen for its result
    public static final String MESSAGE = "message";
    private static final String BOO_PACKAGE = "com.telmetia.boochat";

    private String mPrefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPrefix = AppUtil.getGoogleVersion(this) ? "https://qr-home.example/user/" : "http://www.qr-home-cn.example/user/";
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        decode(data.getData());
    }

    private void decode(final Uri uri) {
        compositeDisposable.add(io.reactivex.Observable.fromCallable(() -> copyToCache(uri))
                .flatMap(file -> RxDecodeQrCode.decodeQrCode(file.getAbsolutePath()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleDecode, throwable -> notBooCode()));
    }

    private File copyToCache(Uri uri) throws IOException {
        File file = new File(getCacheDir(), "boo_album_scan");
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no picture at " + uri);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return file;
    }

    /**
     * Acts on the decoded text, as QrCodeActivity does with a camera scan.
     */
    public void handleDecode(Result result) {
        String resultString = result.getText();
        if (TextUtils.isEmpty(resultString)) {
            notBooCode();
        } else if (resultString.startsWith(mPrefix)) {
            handleUser(resultString.substring(mPrefix.length()));
        } else if (AppUtil.getGoogleVersion(this) && resultString.startsWith("boo://gametest:")) {
            DownProfileLoadDialog.newInstance(isBooInstalled() ? 1 : 0).show(getFragmentManager(), "OK");
        } else if (resultString.startsWith("boocn://gametest")) {
            PageJumpUtil.jumpChallengeGameActivity(this, resultString.replaceAll("boocn://gametest:id=", ""));
            finish();
        } else {
            notBooCode();
        }
    }

    private void handleUser(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String booid = jsonObject.getString("booid");
            if (TextUtils.isEmpty(booid) || booid.equals(PreferenceManager.getInstance().getRegisterBooId())) {
                refuse(R.string.s_scan_own_code);
                return;
            }
            FriendHomeBean bean = new FriendHomeBean();
            bean.setBooid(booid);
            bean.setUsername(jsonObject.getString("username"));
            bean.setFriend_type(OpenType.scan_camera);
            bean.setMessageCount(0);
            PageJumpUtil.jumpGreetingShowActivity(this, JSON.toJSONString(bean));
            finish();
        } catch (JSONException e) {
            notBooCode();
        }
    }

    private void notBooCode() {
        refuse(R.string.s_thisnot_bcode);
    }

    /** Closes with the message as the result, for the scanner the user lands on to show (this screen closes at once). */
    private void refuse(int message) {
        setResult(RESULT_CANCELED, new Intent().putExtra(MESSAGE, AppUtil.getString(message)));
        finish();
    }

    private boolean isBooInstalled() {
        try {
            getPackageManager().getApplicationInfo(BOO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * "Download Boo" / "Open Boo" of DownProfileLoadDialog.
     */
    public void downOpenBoo() {
        if (!isBooInstalled()) {
            DipperStatisticsHelper.eventDownLoadBoo(Constant.DOWNLOADFROMME);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.BOOMOJI_BANNER_ME));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                new AppUpdate(this).gobooplay();
            }
        } else {
            PreferenceManager.getInstance().setBoomojiFromBoo(true);
            Intent launch = getPackageManager().getLaunchIntentForPackage(BOO_PACKAGE);
            if (launch != null) {
                startActivity(launch);
            }
        }
        finish();
    }
}
