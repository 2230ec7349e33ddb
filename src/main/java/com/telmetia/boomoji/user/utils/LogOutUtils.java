/*
 * Asks the server whether the saved session token is still accepted, and on a 401 logs the user
 * out and restarts the app. getAuth uses the locally saved login records to decide whether a check
 * is needed, then getAuthLogout calls the auth endpoint on an IO thread and handles the result on
 * the main thread. On a 401 the error handler sets the connection-conflict flag, clears the saved
 * login data, stops the chat service, relaunches the launcher activity in a fresh task and kills
 * the current process.
 */
package com.telmetia.boomoji.user.utils;

import android.content.Intent;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.app.im.ChatMsgService;
import com.telmetia.boomoji.user.provider.PersonInfoBean;
import com.telmetia.boomoji.user.service.LogOutService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.HttpException;

public class LogOutUtils {
    /**
     * Rows from queryBooAll, which are checked before personInfoBeanList; getAuth fills both lists
     * and passes them on to getAuthLogout.
     */
    private List<PersonInfoBean> personInfoBeanListName = null;
    private List<PersonInfoBean> personInfoBeanList = null;
    private LogOutService mLogOutService = new LogOutService();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Only the first record of one list is checked, and the Boo list is preferred whenever it is
     * non-empty. The request runs only if that record is marked logged in (1) and its booid equals
     * the registered booid, or if both lists are null or empty. For example, a first Boo record
     * with state 1 but a different booid means no request is made, even if personInfoBeanList
     * would have matched.
     */
    public void getAuth() {
        personInfoBeanList = UserSaveLoginState.queryAll(BooMojiApplication.getAppContext());
        personInfoBeanListName = UserSaveLoginState.queryBooAll(BooMojiApplication.getAppContext());
        if (personInfoBeanListName != null && personInfoBeanListName.size() > 0) {
            if (personInfoBeanListName.get(0).getIsLoginState() == 1 && personInfoBeanListName.get(0).getBooid().equals(PreferenceManager.getInstance().getRegisterBooId())) {
                getAuthLogout(personInfoBeanListName, personInfoBeanList);
            }
        } else if (personInfoBeanList != null && personInfoBeanList.size() > 0) {
            if (personInfoBeanList.get(0).isLoginState == 1 && personInfoBeanList.get(0).getBooid().equals(PreferenceManager.getInstance().getRegisterBooId())) {
                getAuthLogout(personInfoBeanListName, personInfoBeanList);
            }
        } else {
            getAuthLogout(personInfoBeanListName, personInfoBeanList);
        }

    }

    private void getAuthLogout(final List<PersonInfoBean> personInfoBeanListName, final List<PersonInfoBean> personInfoBeanList) {
        // Without a network connection the check is skipped silently, and nothing here schedules a
        // retry.
        if (!new InterfaceManagement().isNetworkConnected(BooMojiApplication.getAppContext())) {
            return;
        }
        compositeDisposable.add(mLogOutService.getUserApi().auth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String getToken) throws Exception {
                        LOGUtils.LOGE("判断 token 是否过期   " + getToken);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only an HTTP 401 leads to the logout; other status codes and non-HTTP
                        // errors are ignored by this handler.
                        if (throwable instanceof HttpException) {
                            HttpException response = (HttpException) throwable;
                            int code = response.code();
                            // token rejected: clear the saved login and restart the app
                            if (code == 401) {
                                ToastUtil.showFailToast(BooMojiApplication.getAppContext(), BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_sign_out_log_again));

                                // The conflict flag repeats getAuth's test on the same lists: it
                                // is true when the first record is logged in with the registered
                                // booid or when both lists are empty, and false otherwise; when
                                // this check fails, the flag is set to true without looking at the
                                // records.
                                if (AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())) {
                                    if (null != personInfoBeanListName && personInfoBeanListName.size() > 0) {
                                        if ((personInfoBeanListName.get(0).getIsLoginState() == 1 && personInfoBeanListName.get(0).getBooid().equals(PreferenceManager.getInstance().getRegisterBooId()))) {
                                            PreferenceManager.getInstance().setConnectionConflict(true);
                                        } else {
                                            PreferenceManager.getInstance().setConnectionConflict(false);
                                        }
                                    } else if (null != personInfoBeanList && personInfoBeanList.size() > 0) {
                                        if ((personInfoBeanList.get(0).isLoginState == 1 && personInfoBeanList.get(0).getBooid().equals(PreferenceManager.getInstance().getRegisterBooId()))) {
                                            PreferenceManager.getInstance().setConnectionConflict(true);
                                        } else {
                                            PreferenceManager.getInstance().setConnectionConflict(false);
                                        }
                                    } else {
                                        PreferenceManager.getInstance().setConnectionConflict(true);
                                    }

                                    // Writes 0 and empty paths into the saved login records before
                                    // the process ends, so the relaunched app reads the cleared
                                    // values.
                                    UserSaveLoginState.update(BooMojiApplication.getAppContext(), 0);
                                    UserSaveLoginState.updateBoomojiGifPath(BooMojiApplication.getAppContext(), "");
                                    UserSaveLoginState.updateBoomojiDownLoad(BooMojiApplication.getAppContext(), "");
                                    UserSaveLoginState.updateBooChatPath(BooMojiApplication.getAppContext(), "");
                                    UserSaveLoginState.updateBoomojiGifPath(BooMojiApplication.getAppContext(), "");
                                    UserSaveLoginState.updateBooCodeGif(BooMojiApplication.getAppContext(), "");
                                } else {
                                    PreferenceManager.getInstance().setConnectionConflict(true);
                                }
                                BooMojiApplication.getAppContext().stopService(new Intent(BooMojiApplication.getAppContext(), ChatMsgService.class));
                                // Clearing the login flag stops BooException from starting further
                                // token checks on later 401s.
                                PreferenceManager.getInstance().setLoginState(false);
                                Intent launchIntentForPackage = BooMojiApplication.getAppContext().getPackageManager().getLaunchIntentForPackage(BooMojiApplication.getAppContext().getPackageName());
                                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // NEW_TASK is needed because the activity is started from the
                                // application context, and CLEAR_TASK removes the existing back
                                // stack.
                                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                BooMojiApplication.getAppContext().startActivity(launchIntentForPackage);
                                // The restart intent is sent before the process is ended;
                                // killProcess and System.exit then stop everything in this
                                // process, including any pending Rx work.
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }

                        }
                    }
                }));
    }


}
