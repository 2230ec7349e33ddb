/*
 * Decides where the app goes after sign-up or login, based on the first stored login record.
 * goToLogin reads records from UserSaveLoginState.queryBooAll, or from queryAll when that list is
 * null or empty. It then compares the first record's login state and username with
 * PreferenceManager's registered username. Depending on the result, it calls initLogin, saves the
 * record through saveSigntogether, or relaunches the app in a fresh process. initLogin either
 * performs that relaunch or starts UnityInitactivity or SplashActivity. If both queries return
 * nothing, no action is taken.
 */
package com.telmetia.boomoji.user.utils;

import android.app.Activity;
import android.content.Intent;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.activity.SplashActivity;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.user.provider.PersonInfoBean;

import java.util.List;

public class SignUpOrLoginUtils {

    /**
     * Only element 0 of the queried list is ever used. killBoomoji chooses between acting inside
     * the running app and restarting it. Either branch of the outer if runs the same decision
     * tree, just on a different source list.
     */
    public static void goToLogin(Activity context, boolean killBoomoji) {
        LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==00000");
        List<PersonInfoBean> personInfoBeans = UserSaveLoginState.queryBooAll(context);
        if (personInfoBeans != null && personInfoBeans.size() > 0) {
            // A login state of 1 marks a logged-in record. Any other value goes to the else
            // branch, which either saves the record or restarts the app.
            if (personInfoBeans.get(0).isLoginState() == 1) {
                // This check uses equals, which is case-sensitive, while initLogin compares
                // case-insensitively. Example: record "amy", registered "Amy". The check here sees
                // a mismatch, clears the first-time flag and calls initLogin. With killBoomoji
                // false, initLogin then treats the names as equal and opens UnityInitactivity.
                if (!personInfoBeans.get(0).getUsername().equals(PreferenceManager.getInstance().getRegisterUsername())) {
                    PreferenceManager.getInstance().setEntreFirstTime(false);
                    initLogin(personInfoBeans.get(0), context, killBoomoji);
                    LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==11111");
                } else {
                    // The record matches the registered user exactly. Without a restart it
                    // proceeds to initLogin; with a restart requested it only saves the record.
                    if (!killBoomoji) {
                        LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==222222");
                        initLogin(personInfoBeans.get(0), context, killBoomoji);
                    } else {
                        LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==333333");
                        UserSaveLoginState.saveSigntogether(context, personInfoBeans.get(0));
                    }
                }
            } else {
                if (killBoomoji) {
                    LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==444444");
                    PreferenceManager.getInstance().setKillBoomoji(true);
                    // The package's launch intent, with CLEAR_TASK and NEW_TASK, starts the app in
                    // a fresh task. The current process is then killed, so setKillBoomoji runs
                    // before it, while the process is still alive.
                    Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mStartActivity);
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==5555555");
                    UserSaveLoginState.saveSigntogether(context, personInfoBeans.get(0));
                }
            }
        } else {
            // This fallback repeats the same branches on the queryAll list. When this list is also
            // null or empty, goToLogin returns having done nothing.
            List<PersonInfoBean> backupUser = UserSaveLoginState.queryAll(context);
            if (backupUser != null && backupUser.size() > 0) {
                if (backupUser.get(0).isLoginState() == 1) {
                    if (!backupUser.get(0).getUsername().equals(PreferenceManager.getInstance().getRegisterUsername())) {
                        PreferenceManager.getInstance().setEntreFirstTime(false);
                        initLogin(backupUser.get(0), context, killBoomoji);
                        LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==66666666");
                    } else {
                        if (!killBoomoji) {
                            initLogin(backupUser.get(0), context, killBoomoji);
                            LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==777777777777");
                        } else {
                            LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==888888888");
                            UserSaveLoginState.saveSigntogether(context, backupUser.get(0));
                        }
                    }
                } else {
                    if (killBoomoji) {
                        LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==99999999");
                        PreferenceManager.getInstance().setKillBoomoji(true);
                        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mStartActivity);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    } else {
                        LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==1010101010");
                        UserSaveLoginState.saveSigntogether(context, backupUser.get(0));
                    }
                }
            }
        }
    }

    /**
     * With killBoomoji set, the record is ignored and the app restarts in a new process. Otherwise
     * the record's username picks the next screen.
     */
    public static void initLogin(PersonInfoBean personInfoBean, Activity context, boolean killBoomoji) {
        if (killBoomoji) {
            PreferenceManager.getInstance().setKillBoomoji(true);
            Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mStartActivity);
            android.os.Process.killProcess(android.os.Process.myPid());
            LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==AAAAAAAAAAAAA");
        } else {
            // An empty registered username never counts as a match, even if the record's username
            // is also empty. Only on a match is the record saved and the login state set to true,
            // before UnityInitactivity starts.
            if (!PreferenceManager.getInstance().getRegisterUsername().equals("") && (personInfoBean.getUsername().equalsIgnoreCase(PreferenceManager.getInstance().getRegisterUsername()))) {
                LOGUtils.LOGE("BaseActivityLogin.g==DDDDDDDDDDDD");
                UserSaveLoginState.saveSigntogether(context, personInfoBean);
                PreferenceManager.getInstance().setLoginState(true);
                Intent intent = new Intent(context, UnityInitactivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK,
                // which is added with it here. The splash branch below adds NEW_TASK only.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // Any mismatch, or an empty registered username, leads to SplashActivity without
                // saving anything.
                Intent intent = new Intent(context, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                LOGUtils.LOGE("BaseActivityLogin.isSelectedTrue==CCCCCCCCCCCCCC");
            }

        }
    }

}
