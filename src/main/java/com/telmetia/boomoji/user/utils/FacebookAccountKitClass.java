/*
 * Wraps Account Kit phone-number login behind one instance for the whole process. phoneLogin ends
 * any existing Account Kit session and starts AccountKitActivity for a result under
 * APP_REQUEST_CODE; the caller's activity must then pass the returned Intent to PhoneAccountState.
 * That method checks the login result and, on success, fetches the current account asynchronously,
 * then reports the phone number and country code, or a failure, to the single registered listener.
 * The listener must be set with addChangeListener before PhoneAccountState runs, or outcomes are
 * dropped silently.
 */
package com.telmetia.boomoji.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.orhanobut.logger.Logger;

public class FacebookAccountKitClass {
    /**
     * The host activity matches this code in onActivityResult before passing the data to
     * PhoneAccountState; it is static and not final, so every caller shares the same value.
     */
    public static int APP_REQUEST_CODE = 9009;

    private Context mContext = null;
    private static FacebookAccountKitClass mFacebookAccountKitClass;
    private IFacebookAccountKitClassChangedListener mIFacebookAccountKitClassChangedListener = null;

    /**
     * Only the application context of the first caller's context is ever stored, so no Activity
     * passed here stays referenced for the life of the process.
     */
    private FacebookAccountKitClass(Context context) {
        mContext = context.getApplicationContext();
        if (!AccountKit.isInitialized())
            AccountKit.initialize(mContext);
    }

    /**
     * Creates the instance on first use; later calls ignore their context argument, because only
     * the first caller's application context is kept.
     */
    public static FacebookAccountKitClass getInstance(Context context) {
        if (null == mFacebookAccountKitClass) {
            mFacebookAccountKitClass = new FacebookAccountKitClass(context);
        }
        return mFacebookAccountKitClass;
    }

    public void phoneLogin(View view, Context mActivity, PhoneNumber phoneNumber) {

        if (!AccountKit.isInitialized())
            AccountKit.initialize(mContext);

        // Ends the previous session first so an earlier account's session is not reused; a failure
        // here is only printed, and the login still starts.
        try {
            AccountKit.logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }


        final Intent intent = new Intent(mActivity, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder = new AccountKitConfiguration.AccountKitConfigurationBuilder(
                LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);

        // A null number leaves the phone field empty for the user to fill in.
        if (null != phoneNumber) {
            configurationBuilder.setInitialPhoneNumber(phoneNumber);
        }
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        ((Activity) mActivity).startActivityForResult(intent, APP_REQUEST_CODE);
    }


    /**
     * A null Intent counts as an error and ends the call at once.
     */
    public void PhoneAccountState(Intent data) {
        if (data == null) {
            if (null != mIFacebookAccountKitClassChangedListener) {
                mIFacebookAccountKitClassChangedListener.error();
            }
            return;
        }
        AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
        String toastMessage;
        boolean isKit = false;
        if (loginResult.getError() != null) {
            toastMessage = loginResult.getError().getErrorType().getMessage();
        } else if (loginResult.wasCancelled()) {
            toastMessage = "Login Cancelled";
        } else {
            if (loginResult.getAccessToken() != null) {
                toastMessage = "Success:" + loginResult.getAccessToken().getAccountId();
            } else {
                // With no access token, the text shows the first ten characters of the
                // authorization code; for example, a code beginning abcdefghijk gives
                // Success:abcdefghij...
                toastMessage = String.format("Success:%s...", loginResult.getAuthorizationCode().substring(0, 10));
            }
            isKit = true;
        }

        // isKit is true only when the result has neither an error nor a cancellation; every other
        // outcome goes straight to error().
        if (isKit) {

            AccountKit.getCurrentPhoneNumberLogInModel();
            Log.e("ddd", "ddd");

            // The account arrives in a callback, so the listener is notified after
            // PhoneAccountState has returned; success is reported only when both the account and
            // its phone number are present.
            AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {

                @Override
                public void onSuccess(final Account account) {
                    Logger.e("#####################facebook onSuccess ###################");
                    if (account != null) {
                        String useId = account.getId();
                        //获得手机号码
                        PhoneNumber phoneNum = account.getPhoneNumber();
                        if (phoneNum != null) {
                            String phoneNumber = phoneNum.toString();
                            if (null != mIFacebookAccountKitClassChangedListener) {
                                // The full phone number string is passed as phone and its country
                                // code as region.
                                mIFacebookAccountKitClassChangedListener.scuess(phoneNumber, phoneNum.getCountryCode());
                            }
                        } else {
                            if (null != mIFacebookAccountKitClassChangedListener) {
                                mIFacebookAccountKitClassChangedListener.error();
                            }
                        }

                    } else {
                        if (null != mIFacebookAccountKitClassChangedListener) {
                            mIFacebookAccountKitClassChangedListener.error();
                        }

                    }
                }

                @Override
                public void onError(AccountKitError accountKitError) {
                    Logger.e("#####################facebook onError 验证出错###################");
                    if (null != mIFacebookAccountKitClassChangedListener) {
                        mIFacebookAccountKitClassChangedListener.error();
                    }
                }
            });

        } else {
            if (null != mIFacebookAccountKitClassChangedListener) {
                mIFacebookAccountKitClassChangedListener.error();
            }
        }
    }

    /**
     * Replaces any earlier listener, since only one is held; because the singleton outlives
     * activities, that listener stays referenced until it is replaced.
     */
    public void addChangeListener(IFacebookAccountKitClassChangedListener listener) {
        mIFacebookAccountKitClassChangedListener = listener;
    }

    public interface IFacebookAccountKitClassChangedListener {
        void scuess(String phone, String region);

        void error();
    }

}
