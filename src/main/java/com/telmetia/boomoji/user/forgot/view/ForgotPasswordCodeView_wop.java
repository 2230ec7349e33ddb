/*
 * Runs the forgot-password code screen. The user types a four-digit code here, the screen asks the
 * server to send that code, and then checks the code by email or by phone, as a PreferenceManager
 * flag decides. Building the view inflates the layout, wires the four boxes and sends the first
 * code request at once. That request starts a 60-second countdown, and the resend button stays
 * disabled until it ends. A tap on any box moves focus to the first box; that box's watcher moves
 * each extra digit into the next empty box, and a digit landing in the fourth box starts
 * verification. Requests run on RxJava io threads, report on the main thread, and end in Handler
 * messages that give the listener BACK, GET_CODE_SUCCESS, GET_CODE_FAILURE or DONE.
 */
package com.telmetia.boomoji.user.forgot.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.code.VerificationCodeReq;
import com.telmetia.boomoji.user.dialog.ShowLoadingDialog;
import com.telmetia.boomoji.user.forgot.data.EmailCodeRequst;
import com.telmetia.boomoji.user.forgot.data.EmailRequest;
import com.telmetia.boomoji.user.forgot.data.PhoneCodeRequest;
import com.telmetia.boomoji.user.net.ErrorRes;
import com.telmetia.boomoji.user.net.ExceptionHandler;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.usermodel.BaseRes;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.user.widget.LoginLoadingButton;
import com.telmetia.boomoji.utils.fileutils.KeyAes;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * The view holds the inflated layout, the typing state (strcode and the three counters), the
 * countdown and one CompositeDisposable for all its requests, and it reports results only through
 * the listener passed to its constructor.
 */
@SuppressLint("NewApi")
public class ForgotPasswordCodeView_wop extends FrameLayout {

    /**
     * Results passed to the listener: BACK from the toolbar back button, GET_CODE_SUCCESS or
     * GET_CODE_FAILURE after a send-code request, and DONE once the server accepts the typed code.
     */
    public enum ForgotPasswordCodeResult {BACK, GET_CODE_SUCCESS,GET_CODE_FAILURE, DONE}

    /**
     * The host implements this; calls arrive through the handler below, on the looper of the
     * thread that built the view, so the listener must not be null by the time any request or back
     * tap completes.
     */
    public interface OnForgotPasswordCodeBackListener {
        void onForgotPasswordCodeBack(ForgotPasswordCodeResult forgotPasswordCodeResult);
    }

    /**
     * Layout region whose touch and click listeners below make it absorb taps.
     */
    private LinearLayout bt_registercode_view;
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    private LoginLoadingButton bt_registercode_continue;
    /**
     * The four code boxes; only box 1 takes typing, and boxes 2 to 4 are filled by box 1's
     * watcher.
     */
    private EditText et_registercode_yzm1, et_registercode_yzm2, et_registercode_yzm3, et_registercode_yzm4;
    private TextView tv_registercode_error, et_registercode_tip1, et_registercode_tip2;
    private RelativeLayout rel_title_view;
    private ShowLoadingDialog mLoadingDialog;
    private UserService userService;

    /**
     * Length of box 1 after the latest edit; a value of 2 means a second digit was just typed into
     * it and must be moved out.
     */
    private int count = 0;
    /**
     * Length of strcode, that is, the total number of digits before the current edit.
     */
    private int count1 = 0;
    /**
     * Total digits across all four boxes after the current edit; comparing it with count1 tells
     * whether a digit was added or removed.
     */
    private int count2 = 0;
    /**
     * All four boxes joined together, as they stood at the end of the last run of box 1's watcher;
     * it starts empty, so the first digit counts as growth.
     */
    private String strcode = "";
    /**
     * Holds every request this view has in flight; clear() disposes them so that late callbacks do
     * not reach the listener or the views.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private OnForgotPasswordCodeBackListener listener;

    /**
     * All three constructors only call the matching super constructor and then
     * initRegisterCodeView, so each one inflates the layout and sends a code request right away.
     */
    public ForgotPasswordCodeView_wop(Activity context, AttributeSet attrs, int defStyleAttr, OnForgotPasswordCodeBackListener listener) {
        super(context, attrs, defStyleAttr);

        initRegisterCodeView(context, listener);
    }

    public ForgotPasswordCodeView_wop(Activity context, AttributeSet attrs, OnForgotPasswordCodeBackListener listener) {
        super(context, attrs);

        initRegisterCodeView(context, listener);
    }

    public ForgotPasswordCodeView_wop(Activity context, OnForgotPasswordCodeBackListener listener) {
        super(context);

        initRegisterCodeView(context, listener);
    }

    /**
     * Binds the views and listeners, adds the inflated layout as this FrameLayout's only child,
     * then sends the first code request and sets the keyboard to open on the first layout pass.
     */
    private void initRegisterCodeView(Activity context, OnForgotPasswordCodeBackListener listener) {
        mContext = context;
        this.listener = listener;
        mLoadingDialog = new ShowLoadingDialog(context);
        // This must exist before initsendCode and onAttachedToWindow, because both call start();
        // it runs 60000 ms in total with a tick every 1000 ms.
        mTimeCount = new TimeCount(60000, 1000);
        mLayoutInflater = LayoutInflater.from(context);
        userService = new UserService();
        // Inflated with no parent, so its match-parent layout params are set by hand just before
        // addView.
        View view = mLayoutInflater.inflate(R.layout.w_usersystem_register_code, null);
        et_registercode_tip1 = view.findViewById(R.id.et_registercode_tip1);
        et_registercode_tip2 = view.findViewById(R.id.et_registercode_tip2);
        bt_registercode_continue = view.findViewById(R.id.bt_registercode_continue);
        bt_registercode_view = view.findViewById(R.id.bt_registercode_view);
        et_registercode_yzm1 = (EditText) view.findViewById(R.id.et_registercode_yzm1);
        et_registercode_yzm2 = (EditText) view.findViewById(R.id.et_registercode_yzm2);
        et_registercode_yzm3 = (EditText) view.findViewById(R.id.et_registercode_yzm3);
        et_registercode_yzm4 = (EditText) view.findViewById(R.id.et_registercode_yzm4);
        tv_registercode_error = (TextView) view.findViewById(R.id.tv_registercode_error);
        rel_title_view = view.findViewById(R.id.rel_title_view);
        // Every box sends its touches to OnTouch_lay, which takes focus back to box 1, so a tap
        // never puts the cursor in boxes 2 to 4. OnTouch_lay is already set here even though it is
        // declared further down, because Java runs field initializers before the constructor body.
        et_registercode_yzm1.setOnTouchListener(OnTouch_lay);
        et_registercode_yzm2.setOnTouchListener(OnTouch_lay);
        et_registercode_yzm3.setOnTouchListener(OnTouch_lay);
        et_registercode_yzm4.setOnTouchListener(OnTouch_lay);
        // On a device with a notch, the title bar is pushed down by the notch height plus 10, and
        // getNotchHeight already adds 10 of its own. For example, a raw height of 80 gives getNotchHeight 90,
        // which then gets another 10 added.
        if (getNotchHeight(mContext) > 0) {
            final LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) rel_title_view.getLayoutParams();
            headerLayoutParams.setMargins(0, getNotchHeight(mContext) + 10, 0, 0);
            rel_title_view.setLayoutParams(headerLayoutParams);
        }
        // The button starts with the disabled look; onTick keeps it that way until the countdown's
        // onFinish.
        bt_registercode_continue.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
        // Returning false leaves the view's normal touch handling in place, so the click listener
        // below still runs.
        bt_registercode_view.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // A click listener, even an empty one, makes this layout clickable, so taps on it stop
        // here and do not reach views drawn beneath it.
        bt_registercode_view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.iv_tool_bar_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pending send or verify requests are dropped first, so none of them can post
                // GET_CODE or DONE after the host has gone back.
                mCompositeDisposable.clear();
                KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm1);
                KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm2);
                KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm3);
                KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm4);
                // Routed through the handler, where message 0 becomes BACK.
                handler.sendEmptyMessage(0);
            }
        });

        // Box 1 is the only box that is typed into, so this watcher does the moving between boxes:
        // it compares the new total with strcode to tell growth from shrink.
        et_registercode_yzm1.addTextChangedListener(new android.text.TextWatcher() {

            public void afterTextChanged(Editable edt) {
                // When box 1 empties, any error message from the last try is hidden.
                if (edt.length() == 0) {
                    tv_registercode_error.setVisibility(GONE);
                }

                // Measured after the edit; the other boxes have no watcher, so this is the only
                // place that sees their totals change.
                count2 = et_registercode_yzm1.length() + et_registercode_yzm2.length()
                        + et_registercode_yzm3.length() + et_registercode_yzm4.length();
                count = edt.length();
                count1 = strcode.length();
                // Growth: only a second digit in box 1 is handled. Example: boxes 1,2,_,_ with
                // strcode 12; typing 3 makes box 1 read 13, count2 3 > count1 2, so box 3 gets 3
                // and box 1 is cut back to 1.
                if (count2 > count1) {
                    if (count == 2) {
                        if (et_registercode_yzm2.length() == 0) {
                            // The target box is filled before box 1 is trimmed. The setText on box
                            // 1 runs this watcher again, nested; there count is 1, so it only
                            // refreshes strcode.
                            et_registercode_yzm2.setText(edt.subSequence(1, 2));
                            et_registercode_yzm1.setText(edt.subSequence(0, 1));
                            et_registercode_yzm1.setSelection(1);
                        } else if (et_registercode_yzm3.length() == 0) {
                            et_registercode_yzm3.setText(edt.subSequence(1, 2));
                            et_registercode_yzm1.setText(edt.subSequence(0, 1));
                            et_registercode_yzm1.setSelection(1);
                        } else if (et_registercode_yzm4.length() == 0) {
                            // Filling box 4 fires box 4's watcher at once, while box 1 still holds
                            // two digits; that is why that watcher takes only the first digit of
                            // box 1.
                            et_registercode_yzm4.setText(edt.subSequence(1, 2));
                            et_registercode_yzm1.setText(edt.subSequence(0, 1));
                            et_registercode_yzm1.setSelection(1);
                        } else {
                            // All four boxes are full, so the extra digit is dropped and box 1
                            // keeps its first one.
                            et_registercode_yzm1.setText(edt.subSequence(0, 1));
                            et_registercode_yzm1.setSelection(1);
                        }
                    }
                } else if (count2 < count1) {
                    if ((et_registercode_yzm4.length() > 0) && (count1 == 4)) {
                        et_registercode_yzm4.setText("");
                        et_registercode_yzm1.setText(strcode.substring(0, 1));
                        et_registercode_yzm1.setSelection(strcode.substring(0, 1).length());
                    } else if ((et_registercode_yzm3.length() > 0) && (count1 == 3)) {
                        et_registercode_yzm3.setText("");
                        et_registercode_yzm1.setText(strcode.substring(0, 1));
                        et_registercode_yzm1.setSelection(strcode.substring(0, 1).length());
                    } else if ((et_registercode_yzm2.length() > 0) && (count1 == 2)) {
                        et_registercode_yzm2.setText("");
                        et_registercode_yzm1.setText(strcode.substring(0, 1));
                        et_registercode_yzm1.setSelection(strcode.substring(0, 1).length());
                    } else if ((et_registercode_yzm1.length() > 0) && (count1 == 1)) {
                        et_registercode_yzm1.setText("");
                    }

                }

                // strcode is set last, after any nested runs caused by setText, so the next edit
                // is compared with what the boxes show now.
                strcode = et_registercode_yzm1.getText().toString() +
                        et_registercode_yzm2.getText().toString() +
                        et_registercode_yzm3.getText().toString() +
                        et_registercode_yzm4.getText().toString();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });

        // A DEL key press on box 1 is taken here and never edits box 1 itself. The last filled box
        // among 4, 3 and 2 is cleared instead, or box 1 when it is the only one with a digit.
        et_registercode_yzm1.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 删除键的操作
                    String firstBoxText = et_registercode_yzm1.getText().toString();
                    if ((et_registercode_yzm4.length() > 0)) {
                        et_registercode_yzm4.setText("");
                        // Setting box 1 to its own text runs its watcher. That run finds no branch
                        // to take (for example strcode 123 with box 3 just cleared), so it only
                        // lowers strcode to the new total.
                        et_registercode_yzm1.setText(firstBoxText);
                        et_registercode_yzm1.setSelection(firstBoxText.length());
                    } else if (et_registercode_yzm3.length() > 0) {
                        et_registercode_yzm3.setText("");
                        et_registercode_yzm1.setText(firstBoxText);
                        et_registercode_yzm1.setSelection(firstBoxText.length());
                    } else if (et_registercode_yzm2.length() > 0) {
                        et_registercode_yzm2.setText("");
                        et_registercode_yzm1.setText(firstBoxText);
                        et_registercode_yzm1.setSelection(firstBoxText.length());
                    } else if (et_registercode_yzm1.length() > 0) {
                        et_registercode_yzm1.setText("");
                    }
                    // Returning true for DEL, even when every box is empty, keeps the key away
                    // from box 1's own text handling.
                    return true;
                }
                // Any other key, digits included, goes on to normal text input.
                return false;
            }
        });

        // This watcher submits the code: box 4 is the last box that box 1's watcher fills, so a
        // digit here is taken as a full code.
        et_registercode_yzm4.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable edt) {
                // Clearing box 4, as both delete paths do, also hides the error from the last try.
                if (edt.length() == 0) {
                    tv_registercode_error.setVisibility(GONE);
                }
                if (edt.length() > 0) {

                    // Box 1 may still hold two digits at this moment (see box 1's watcher), so
                    // only its first digit is used.
                    String code1 = et_registercode_yzm1.getText().toString().substring(0, 1);
                    String code2 = et_registercode_yzm2.getText().toString();
                    String code3 = et_registercode_yzm3.getText().toString();
                    String code4 = et_registercode_yzm4.getText().toString();
                    // The joined code is saved in PreferenceManager and read straight back; the
                    // value read back is the one sent.
                    PreferenceManager.getInstance().setRegisterCode(code1 + code2 + code3 + code4);
                    String phone = PreferenceManager.getInstance().getLoginFogotPagerPhone();
                    String email = PreferenceManager.getInstance().getLoginFogotPagerEmail();
                    String mcc = PreferenceManager.getInstance().getMccThisMcc();
                    String code = PreferenceManager.getInstance().getRegisterCode();
                    // True means the email flow and false the phone flow; sendCode uses the same
                    // flag to choose which send-code request to make.
                    if (PreferenceManager.getInstance().getForgotPhoneEmail()) {
                        // In the email branch the loading dialog is shown before the network
                        // check.
                        mLoadingDialog.show();
                        KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm1);
                        KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm2);
                        KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm3);
                        KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm4);
                        EmailRequest mEmailRequest = new EmailRequest();
                        mEmailRequest.setEmail(email);
                        mEmailRequest.setCode(code);
                        RequestData data = new RequestData();
                        String json = JSON.toJSONString(mEmailRequest);
                        // The request body is the request object's JSON, encoded with KeyAes and
                        // carried in RequestData's data field; both flows use the same shape.
                        data.setData(KeyAes.encode("YOUR_AES_KEY", json));
                        if (new InterfaceManagement().isNetworkConnected(mContext)) {
                            // The request runs on an io thread and reports on the main thread, so
                            // the callbacks may touch views; it is added to mCompositeDisposable
                            // so back and detach can cancel it.
                            mCompositeDisposable.add(userService.getUserApi().verifyEmail(data)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<String>() {
                                                   @Override
                                                   public void accept(String s) throws Exception {
                                                       try {
                                                           // The reply is parsed twice: its data field is
                                                           // itself a JSON string holding the boolean rst. If
                                                           // rst is true, message 3 reports DONE; if false, the
                                                           // wrong-code text is shown and the boxes are left as
                                                           // they are.
                                                           String Data = new JSONObject(s).getString("data");
                                                           boolean rst = new JSONObject(Data).getBoolean("rst");
                                                           mLoadingDialog.dismiss();
                                                           if (rst) {
                                                               handler.sendEmptyMessage(3);
                                                           } else {
                                                               tv_registercode_error.setVisibility(VISIBLE);
                                                               tv_registercode_error.setText(getResources().getString(R.string.s_wrong_verification_code));
                                                           }
                                                       } catch (JSONException e) {
                                                           e.printStackTrace();
                                                           mLoadingDialog.dismiss();
                                                           tv_registercode_error.setVisibility(VISIBLE);
                                                           tv_registercode_error.setText(getResources().getString(R.string.s_sth_went_wrong));
                                                       } catch (Exception e) {
                                                           e.printStackTrace();
                                                       }

                                                   }
                                               },
                                            new BooException() {
                                                @Override
                                                protected void handleException(Throwable e) {
                                                    // An HTTP error body is read into ErrorRes. The
                                                    // server text "code is not match" is swapped for the
                                                    // local wrong-code string, and any other message is
                                                    // shown as the server sent it.
                                                    if (e instanceof HttpException) {
                                                        try {
                                                            String s = ((HttpException) e).response().errorBody().string();
                                                            ErrorRes res = JSONUtils.fromJson(s, ErrorRes.class);
                                                            res.getCode();
                                                            mLoadingDialog.dismiss();
                                                            String msg = res.getMessage();
                                                            tv_registercode_error.setVisibility(VISIBLE);
                                                            if (msg.equals("code is not match")) {
                                                                tv_registercode_error.setText(getResources().getString(R.string.s_wrong_verification_code));
                                                            } else {
                                                                tv_registercode_error.setText(msg);
                                                            }
                                                        } catch (IOException e1) {
                                                            e1.printStackTrace();
                                                        }
                                                    } else {
                                                        // Failures without an HTTP response, such as
                                                        // timeouts, go to the shared ExceptionHandler after
                                                        // the dialog is closed.
                                                        mLoadingDialog.dismiss();
                                                        ExceptionHandler.handException(e, mContext);
                                                    }
                                                }
                                            }
                                    )
                            );
                        } else {
                            // With no connection only a toast appears, and no request is made.
                            ToastUtil.showNoNetworkToast(mContext, mContext.getString(R.string.s_common_network_disconnected));
                        }
                    } else {
                        KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm1);
                        KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm2);
                        KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm3);
                        KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm4);
                        // Unlike the email branch, this one shows the dialog only after the
                        // connectivity check passes.
                        if (new InterfaceManagement().isNetworkConnected(mContext)) {
                            mLoadingDialog.show();

                            RequestData data = new RequestData();
                            // The phone check sends the code together with the stored country code
                            // mcc and number phone.
                            PhoneCodeRequest mPhoneCodeRequest = new PhoneCodeRequest();
                            mPhoneCodeRequest.setCode(code);
                            mPhoneCodeRequest.setMcc(mcc);
                            mPhoneCodeRequest.setPhone(phone);
                            String json = JSON.toJSONString(mPhoneCodeRequest);
                            data.setData(KeyAes.encode("YOUR_AES_KEY", json));
                            mCompositeDisposable.add(userService.getUserApi().verifyPhone(data)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            new Consumer<String>() {
                                                @Override
                                                public void accept(String s) throws Exception {
                                                    try {
                                                        String Data = new JSONObject(s).getString("data");
                                                        JSONObject object = new JSONObject(Data);
                                                        boolean rst = object.getBoolean("rst");
                                                        mLoadingDialog.dismiss();
                                                        if (rst) {
                                                            handler.sendEmptyMessage(3);
                                                        } else {
                                                            tv_registercode_error.setVisibility(VISIBLE);
                                                            tv_registercode_error.setText(getResources().getString(R.string.s_wrong_verification_code));
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        mLoadingDialog.dismiss();
                                                        tv_registercode_error.setVisibility(VISIBLE);
                                                        tv_registercode_error.setText(getResources().getString(R.string.s_sth_went_wrong));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            },
                                            new BooException() {
                                                @Override
                                                protected void handleException(Throwable e) {
                                                    // Same handling as in the email branch, except that
                                                    // here the dialog is closed before the error body is
                                                    // read.
                                                    if (e instanceof HttpException) {
                                                        try {
                                                            mLoadingDialog.dismiss();
                                                            String s = ((HttpException) e).response().errorBody().string();
                                                            ErrorRes res = JSONUtils.fromJson(s, ErrorRes.class);
                                                            res.getCode();
                                                            String msg = res.getMessage();
                                                            tv_registercode_error.setVisibility(VISIBLE);
                                                            if (msg.equals("code is not match")) {
                                                                tv_registercode_error.setText(getResources().getString(R.string.s_wrong_verification_code));
                                                            } else {
                                                                tv_registercode_error.setText(msg);
                                                            }

                                                        } catch (IOException e1) {
                                                            e1.printStackTrace();
                                                        }
                                                    } else {
                                                        mLoadingDialog.dismiss();
                                                        ExceptionHandler.handException(e, mContext);
                                                    }
                                                }
                                            }
                                    ));
                        } else {
                            ToastUtil.showNoNetworkToast(mContext, mContext.getString(R.string.s_common_network_disconnected));
                        }
                    }
                }
            }

        });

        // Resend asks for a new code; it can only be clicked once the countdown has finished,
        // because each onTick disables the button.
        bt_registercode_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode();
            }
        });

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The inflated root has no parent to give it params, so it is set to fill this view before
        // it is added.
        view.setLayoutParams(layoutParams);
        addView(view);
        // Sends the first code as soon as the view is built, so creating this view is enough to
        // start a send-code request.
        initsendCode();
        // Layout passes repeat, so openCishu limits the automatic keyboard to the first pass; the
        // listener stays registered, and later passes only raise the counter.
        et_registercode_yzm1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                openCishu++;
                if (openCishu == 1) {
                    autoOpen(et_registercode_yzm1);
                }
            }
        });
    }

    /**
     * Counts the global layout passes of box 1; only the pass that brings it to 1 opens the
     * keyboard.
     */
    private int openCishu = 0;
    /**
     * Returning true takes every touch on a box, so the tap itself gives no box focus or a cursor.
     * On release, focus goes to box 1 with the cursor at its end, and the keyboard opens.
     */
    private OnTouchListener OnTouch_lay = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                et_registercode_yzm1.requestFocus();
                et_registercode_yzm1.setSelection(et_registercode_yzm1.length());
                autoOpen(et_registercode_yzm1);
            }
            return true;
        }
    };

    /**
     * Makes the given box focusable again, focuses it with the cursor after its text, and asks
     * KeyboardManagement to show the keyboard for it. The parameter hides the field of the same
     * name; both callers pass box 1.
     */
    private void autoOpen(final EditText et_registercode_yzm1) {
        et_registercode_yzm1.setFocusable(true);
        et_registercode_yzm1.setFocusableInTouchMode(true);
        et_registercode_yzm1.requestFocus();
        et_registercode_yzm1.setSelection(et_registercode_yzm1.length());
        KeyboardManagement.OpenKeyboard(mContext, et_registercode_yzm1);
    }

    /**
     * Fills the two tip lines for the chosen flow, then calls sendCode, which starts the countdown
     * again. The phone tip reads "+", mcc, a space, then the number; mcc 44 and phone 7700 give
     * "+44 7700".
     */
    private void initsendCode() {
        String phone = PreferenceManager.getInstance().getLoginFogotPagerPhone();
        String email = PreferenceManager.getInstance().getLoginFogotPagerEmail();
        String mcc = PreferenceManager.getInstance().getMccThisMcc();
        mTimeCount.start();// 开始计时
        if (PreferenceManager.getInstance().getForgotPhoneEmail()) {
            String sentEmailTip = mContext.getResources().getString(R.string.s_var_code_sent);
            et_registercode_tip1.setText(sentEmailTip);
            et_registercode_tip2.setText(email);
        } else {
            String sentTip = mContext.getResources().getString(R.string.s_var_code_sent);
            et_registercode_tip1.setText(sentTip);
            et_registercode_tip2.setText("+" + mcc + " " + phone);
        }
        sendCode();
    }

    /**
     * Asks the server to send a new code to the stored email or phone, as the forgot flag chooses.
     * The outcome reaches the listener as message 1 or 2, and sendCode is used for both the first
     * send and every resend.
     */
    private void sendCode() {
        String phone = PreferenceManager.getInstance().getLoginFogotPagerPhone();
        String email = PreferenceManager.getInstance().getLoginFogotPagerEmail();
        String mcc = PreferenceManager.getInstance().getMccThisMcc();
        // Every call starts the 60-second countdown over, even when no request is made for lack of
        // a network.
        mTimeCount.start();// 开始计时
        if (PreferenceManager.getInstance().getForgotPhoneEmail()) {
            if (new InterfaceManagement().isNetworkConnected(mContext)) {
                EmailCodeRequst mEmailCodeRequst = new EmailCodeRequst();
                // did comes from PreferenceManager's device identifier; the email request carries
                // only did and the address.
                mEmailCodeRequst.setDid(PreferenceManager.getInstance().getMyIdentifier());
                mEmailCodeRequst.setEmail(email);
                RequestData data = new RequestData();
                String json = JSON.toJSONString(mEmailCodeRequst);
                // Logs the request JSON before it is encoded.
                Logger.d("data=" + json);
                data.setData(KeyAes.encode("YOUR_AES_KEY", json));
                mCompositeDisposable.add(userService.getUserApi().getEmailCode(data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        try {
                                            // Success means the body parses to a BaseRes. Message
                                            // 1 is sent before data is decoded, so the listener
                                            // gets GET_CODE_SUCCESS before the tip lines are
                                            // refreshed. A NullPointerException anywhere in this
                                            // block becomes message 2, GET_CODE_FAILURE.
                                            String data = JSONUtils.fromJson(s, BaseRes.class).getData();
                                            handler.sendEmptyMessage(1);
                                            KeyAes.decode("YOUR_AES_KEY", data);
                                            String sentTip = mContext.getResources().getString(R.string.s_var_code_sent);
                                            et_registercode_tip1.setText(sentTip);
                                            et_registercode_tip2.setText(email);
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                            handler.sendEmptyMessage(2);
                                        }
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        // An HTTP error reports GET_CODE_FAILURE, shows the
                                        // server's message under the boxes and reopens the
                                        // keyboard on box 4; this branch uses a plain Consumer,
                                        // while the phone branch uses BooException.
                                        if (e instanceof HttpException) {
                                            try {
                                                String s = ((HttpException) e).response().errorBody().string();
                                                handler.sendEmptyMessage(2);
                                                String msg = JSONUtils.fromJson(s, ErrorRes.class).getMessage();
                                                tv_registercode_error.setVisibility(VISIBLE);
                                                tv_registercode_error.setText(msg);
                                                KeyboardManagement.OpenKeyboard(mContext, et_registercode_yzm4);
                                            } catch (IOException e1) {
                                                e1.printStackTrace();
                                            }
                                        } else {
                                            // Failures without an HTTP response skip message 2 and
                                            // go only to ExceptionHandler.
                                            ExceptionHandler.handException(e, mContext);
                                        }
                                    }
                                }
                        ));
            } else {
                ToastUtil.showNoNetworkToast(mContext, mContext.getString(R.string.s_common_network_disconnected));
            }
        } else {
            // The phone request, with phone, mcc and did, is built before the connectivity check.
            VerificationCodeReq mVerificationCodeReq = new VerificationCodeReq();
            mVerificationCodeReq.setPhone(phone);
            mVerificationCodeReq.setMcc(mcc);
            mVerificationCodeReq.setDid(PreferenceManager.getInstance().getMyIdentifier());
            if (new InterfaceManagement().isNetworkConnected(mContext)) {
                RequestData data = new RequestData();
                String json = JSON.toJSONString(mVerificationCodeReq);
                Logger.d("data=" + json);
                data.setData(KeyAes.encode("YOUR_AES_KEY", json));
                mCompositeDisposable.add(userService.getUserApi().getPhoneCode(data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        try {
                                            String data = JSONUtils.fromJson(s, BaseRes.class).getData();
                                            handler.sendEmptyMessage(1);
                                            KeyAes.decode("YOUR_AES_KEY", data);
                                            String sentTip = mContext.getResources().getString(R.string.s_var_code_sent);
                                            et_registercode_tip1.setText(sentTip);
                                            // The tip is refreshed with the number as formatted by
                                            // PhoneNumberUtils, placed after a space, "+" and mcc;
                                            // mcc 44 gives text starting " +44 ".
                                            String formatNumber = PhoneNumberUtils.formatNumber(mVerificationCodeReq.getPhone());
                                            et_registercode_tip2.setText(" +" + mVerificationCodeReq.getMcc() + " " + formatNumber);
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                            handler.sendEmptyMessage(2);
                                        }
                                    }
                                },
                                new BooException() {
                                    @Override
                                    protected void handleException(Throwable e) {
                                        if (e instanceof HttpException) {
                                            try {
                                                String s = ((HttpException) e).response().errorBody().string();
                                                // The failure message is sent before the error body
                                                // is parsed, so the listener gets GET_CODE_FAILURE
                                                // even if ErrorRes cannot be read.
                                                handler.sendEmptyMessage(2);
                                                ErrorRes res = JSONUtils.fromJson(s, ErrorRes.class);
                                                res.getCode();
                                                String msg = res.getMessage();
                                                tv_registercode_error.setVisibility(VISIBLE);
                                                tv_registercode_error.setText(msg);
                                                KeyboardManagement.OpenKeyboard(mContext, et_registercode_yzm4);

                                            } catch (IOException e1) {
                                                e1.printStackTrace();
                                            }
                                        } else {
                                            // As in the email branch, a failure without an HTTP
                                            // response sends no message and goes to
                                            // ExceptionHandler.
                                            ExceptionHandler.handException(e, mContext);
                                        }
                                    }
                                }

                        ));
            } else {
                ToastUtil.showNoNetworkToast(mContext, mContext.getString(R.string.s_common_network_disconnected));
            }
        }
    }


    /**
     * Turns message codes into listener results: 0 is BACK, 1 GET_CODE_SUCCESS, 2 GET_CODE_FAILURE
     * and 3 DONE; other codes are ignored. It is created without a Looper, so it binds to the
     * looper of the thread building the view.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    listener.onForgotPasswordCodeBack(ForgotPasswordCodeResult.BACK);
                    break;
                case 1:
                    listener.onForgotPasswordCodeBack(ForgotPasswordCodeResult.GET_CODE_SUCCESS);
                    break;
                case 2:
                    listener.onForgotPasswordCodeBack(ForgotPasswordCodeResult.GET_CODE_FAILURE);
                    break;
                case 3:
                    listener.onForgotPasswordCodeBack(ForgotPasswordCodeResult.DONE);
                    break;
                default:
                    break;
            }

        }


    };

    /**
     * Created in initRegisterCodeView; initsendCode, sendCode and onAttachedToWindow each start
     * it, and onDetachedFromWindow cancels it.
     */
    private TimeCount mTimeCount;

    /**
     * Drives the resend button: each tick disables it and shows the seconds left, and the finish
     * enables it again with the plain resend label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // The enabled background replaces the disabled one that every tick sets.
            bt_registercode_continue.setLoadingBackground(getResources().getDrawable(R.drawable.user_sign_up_bg));
            bt_registercode_continue.setEnabled(true);
            bt_registercode_continue.setFocusable(true);
            bt_registercode_continue.setLoadingText(getResources().getString(R.string.s_common_resend));
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // The button is disabled on every tick, not only the first, so a restarted countdown
            // locks it again at once.
            bt_registercode_continue.setLoadingBackground(getResources().getDrawable(R.drawable.user_login_bg_not_enable));
            bt_registercode_continue.setEnabled(false);
            bt_registercode_continue.setFocusable(false);
            // Seconds are cut off, not rounded: 59999 ms left shows "59s", and 999 ms shows "0s".
            bt_registercode_continue.setLoadingText(getResources().getString(R.string.s_common_resend) + " " + millisUntilFinished / 1000 + "s");

        }

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown and drops pending requests, so neither the timer nor a late reply
        // touches this view once it has left the window; onAttachedToWindow starts the timer again
        // if the view comes back.
        mTimeCount.cancel();
        mCompositeDisposable.clear();
        mLoadingDialog.dismiss();
        // This only asks the runtime to collect garbage; the runtime may do nothing.
        System.gc();
    }

    /**
     * Any keyboard left open by an earlier screen is closed when this view is attached. The
     * keyboard opens again on the first layout pass. The resend countdown, cancelled on detach,
     * starts again here.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mTimeCount.start();
        KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm1);
        KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm2);
        KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm3);
        KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm4);
    }

    /**
     * Lets the host hide the keyboard for all four boxes, the same steps the back button takes,
     * but without sending BACK or cancelling requests.
     */
    public void closeKey() {
        KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm1);
        KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm2);
        KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm3);
        KeyboardManagement.closeKeyboard(mContext, et_registercode_yzm4);
    }


    /**
     * 功能描述: 获取刘海高度(加10)，无刘海时返回0
     */
    public int getNotchHeight(Context context) {
        // Looks up a dimen named notch_height in the android package by name. The id is 0 where
        // the system has no such resource, and the method then returns 0. Otherwise it returns the
        // size in pixels plus 10, so 60 px gives 70.
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            Settings.Global.getInt(context.getContentResolver(), "force_black", 0);
            int result = context.getResources().getDimensionPixelSize (resourceId);
            LOGUtils.LOGE ("resourceId-====" + resourceId);
            LOGUtils.LOGE ("resourceId-===result=" + result);
            return result+10;
        } else {
            return 0;
        }
    }

}
