/*
 * Checks the server for a newer app version and shows an update dialog that sends the user to the
 * app's store listing. getupgrade fetches the upgrade JSON and compares the server version with
 * the installed versionName. When the server version is newer, it copies the title, button text
 * and content into fields, then posts message 1 (forced update), 2 (optional prompt limited by a
 * stored time) or 3 (no action) to loveMessageHandler. The handler builds DialogType1_wop from
 * those fields, so they must be set before the message is posted. goplay and gobooplay open a
 * store listing, first through the store app and otherwise through a web page.
 */
package com.telmetia.boomoji.app.appupdata;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.telmetia.boomoji.utils.generalutils.VersionCompareUtils;
import com.telmetia.boomoji.widget.dialogwiget.DialogType1_wop;
import com.google.gson.Gson;

public class AppUpdate {

	/**
	 * Built with the no-argument Handler constructor, so messages run on the looper of the thread
	 * that created this AppUpdate. onSuccess posts here instead of building dialogs inside the
	 * network callback. Message 3 and unknown codes do nothing.
	 */
	private Handler loveMessageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				// Forced update: the first button opens the store listing and then ends the
				// process with killProcess and System.exit, so the installed version cannot keep
				// being used. The second button and close callbacks leave the dialog reference
				// set.
				mDialogType1_wop = new DialogType1_wop(mContext, false, -1, title, content, null, btitle, DialogType1_wop.DialogType.RED,
						"", null, false, new DialogType1_wop.OnDialogBackListener() {
							@Override
							public void onButton1Back() {
								mDialogType1_wop = null;
								goplay();

								android.os.Process.killProcess(android.os.Process.myPid());
								System.exit(0);
							}

							@Override
							public void onButton2Back() {
							}

							@Override
							public void onClose() {

							}
						});
				mDialogType1_wop.show();
			}

				break;
			case 2: {
				// Time in milliseconds of the last optional prompt. Null means it has never been
				// shown, so the prompt appears now and the time is saved first.
				Long lasttime = BooMojiApplication.getLocalData().getLong(LocalData.KEY_CURRENT_TIME);
				if (lasttime == null) {
					// 还没弹出过
					BooMojiApplication.getLocalData().setLong(LocalData.KEY_CURRENT_TIME, System.currentTimeMillis());
					mDialogType1_wop = new DialogType1_wop(mContext, true, -1, title, content, null, btitle, DialogType1_wop.DialogType.RED,
							"Cancel", null, true, new DialogType1_wop.OnDialogBackListener() {
								@Override
								public void onButton1Back() {
									mDialogType1_wop = null;
									goplay();
								}

								@Override
								public void onButton2Back() {
									mDialogType1_wop = null;
								}

								@Override
								public void onClose() {
									mDialogType1_wop = null;
								}
							});
					mDialogType1_wop.show();
				} else {
					// 弹出过
					if (TimeUtil.isTimeOutOneDay(lasttime)) {
						// A repeat prompt needs TimeUtil.isTimeOutOneDay to accept the stored time
						// and no dialog already held by this instance, which keeps a second dialog
						// from stacking on an open one. The stored time is refreshed before
						// showing.
						if (mDialogType1_wop == null) {
							BooMojiApplication.getLocalData().setLong(LocalData.KEY_CURRENT_TIME, System.currentTimeMillis());
							mDialogType1_wop = new DialogType1_wop(mContext, true, -1, title, content, null, btitle, DialogType1_wop.DialogType.RED,
									"Cancel", null, true, new DialogType1_wop.OnDialogBackListener() {
										@Override
										public void onButton1Back() {
											mDialogType1_wop = null;
											goplay();
										}

										@Override
										public void onButton2Back() {
											mDialogType1_wop = null;
										}

										@Override
										public void onClose() {
											mDialogType1_wop = null;
										}
									});
							mDialogType1_wop.show();
						}

					}
				}
			}
			case 3:
				break;
			}
		}
	};
	/**
	 * versionNum is the installed versionName and version is the server's; both are rewritten on
	 * each successful check.
	 */
	private String versionNum;
	private String version;
	private static AppUpdate mAppUpdate;
	private DialogType1_wop mDialogType1_wop = null;
	private Context mContext = null;

	public AppUpdate(Context context) {
		mContext = context;
	}

	/**
	 * Dialog texts and link, overwritten from the server response in onSuccess before any dialog
	 * message is posted.
	 */
	String link = "sdfdsf";
	String title = "sdfsf";
	String btitle = "sdfsfsfsd";
	String content = "";

	private boolean isstartnet = false;

	public void getupgrade() {
		isstartnet = true;
		new InterfaceManagement().getupgrade(mContext, new InterfaceManagement.OnUpgradeListener() {
			@Override
			public void onFailure(String msg) {
				isstartnet = false;
				loveMessageHandler.sendEmptyMessage(3);

			}

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String json) {
				isstartnet = false;
				try {
					versionNum = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				Gson gson = new Gson();
				UpadaModel upadamodel = gson.fromJson(json, UpadaModel.class);

				version = upadamodel.getData().getVersion();
				// The versions are compared dot-separated part by part, numerically,
				// so "1.10" sorts after "1.9".
				if (VersionCompareUtils.compare(version, versionNum) > 0) {
					LogUtil.e("需要更新");
					link = upadamodel.getData().getLink();
					title = upadamodel.getData().getTitle();

					Boolean must = false;
					must = upadamodel.getData().isMust();// 是否需要强制更新
					btitle = upadamodel.getData().getBtitle();
					content = upadamodel.getData().getContent();

					Boolean upgrade = false;
					upgrade = upadamodel.getData().isUpgrade();// 是否需要提示

					// must takes precedence over upgrade, so a response with both set gets the
					// forced dialog.
					if (must) {
						// 必须直接跳入
						loveMessageHandler.sendEmptyMessage(1);
					} else if (upgrade) {
						// 不是必须跳入
						loveMessageHandler.sendEmptyMessage(2);
					} else {
						loveMessageHandler.sendEmptyMessage(3);
					}

				} else {
					// Server version equal or older: nothing is posted, so no dialog appears.
					LogUtil.e("不需要更新");
				}
			}
		});
	}

	/**
	 * 跳转到市场
	 *
	 */
	public void goplay() {
		// getLaunchIntentForPackage returns null when the store app is not installed, so
		// setComponent throws. That, and any failure to start the activity, falls to the catch,
		// which opens the same listing as a web page through ACTION_VIEW.
		String appPackageName = mContext.getPackageName();
		try {
			Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.android.vending");
			ComponentName comp = new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
			intent.setComponent(comp);
			intent.setData(Uri.parse("market://details?id=" + appPackageName));
			mContext.startActivity(intent);
		} catch (Exception anfe) {
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}

	/**
	 * 跳转到市场
	 *
	 */
	public void gobooplay() {
		// Same two-step launch as goplay, but for a fixed package name instead of this app's own.
		try {
			Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.android.vending");
			ComponentName comp = new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
			intent.setComponent(comp);
			intent.setData(Uri.parse("market://details?id=" + "com.telmetia.boochat"));
			mContext.startActivity(intent);
		} catch (Exception anfe) {
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.telmetia.boochat")));
		}
	}

	// 判断当前是否需要弹出弹窗
	private boolean isgetupgrade(String savedTime) {

		// Counts whole days since savedTime, parsed as epoch milliseconds; a non-numeric string
		// throws NumberFormatException. For example, 90,000,000 ms elapsed divided by 86,400,000
		// gives 1 and returns true, while 80,000,000 gives 0 and returns false.
		Long nowtime = System.currentTimeMillis();
		Long savedMillis = Long.valueOf(savedTime);
		int elapsed = (int) (nowtime - savedMillis);
		int days = elapsed / (1000 * 60 * 60 * 24);
		if (days < 1) {
			return false;
		} else {
			return true;
		}
	}

	public void showDialog() {
		// Fixed-title update prompt that reuses the current content field. Only the first button
		// opens the store, and each of the three callbacks clears the dialog reference.
		mDialogType1_wop = new DialogType1_wop(mContext, false, -1, "更新到最新版本才能使用这些素材，现在去更新", content, null, "Sure",
				DialogType1_wop.DialogType.RED, "Not Now", null, false, new DialogType1_wop.OnDialogBackListener() {
					@Override
					public void onButton1Back() {
						mDialogType1_wop = null;
						goplay();
					}

					@Override
					public void onButton2Back() {
						mDialogType1_wop = null;
					}

					@Override
					public void onClose() {
						mDialogType1_wop = null;
					}
				});
		mDialogType1_wop.show();
	}
}
