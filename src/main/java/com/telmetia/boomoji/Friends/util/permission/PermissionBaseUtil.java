/*
 * Routes a request for one runtime permission to the matching flow and reports the outcome on the
 * EventBus as a PermissionEvent carrying the permission name and a granted flag. getPermission and
 * getPermissionOne choose the flow. Most permissions go through setSettingRefused. READ_CONTACTS
 * first checks a stored flag, then shows an explainer dialog or a settings dialog. Requests go to
 * the PermissionManager singleton, whose single result listener each flow sets right after
 * starting a request, and markRequested records the request in PermissionPreference.
 * onActivityResult handles screens started with the request codes below and posts its events from
 * a worker thread after 300 ms.
 */
package com.telmetia.boomoji.Friends.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.util.dialog.DialogTypeBase1;
import com.telmetia.boomoji.Friends.util.dialog.DialogTypeBaseContact;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.DialogTypeBase2;

import org.greenrobot.eventbus.EventBus;

public class PermissionBaseUtil {
    private PermissionManager mPermissionManager = null;
    /**
     * Request code for a result whose Intent carries the permission name under PremissionName.
     * onActivityResult then reads PremissionResultTurnOn or PremissionResultNot as its result
     * code.
     */
    public static final int PremissionResultCode = 401;
    /**
     * Request code for a return from settings. onActivityResult answers it with an event that has
     * an empty name and its setting flag set to true.
     */
    public static final int PremissionSetting = 400;
    /**
     * Intent extra key read in onActivityResult. A missing value falls back to an empty string.
     */
    public static final String PremissionName = "premission_name";

    /**
     * Result code for going ahead. onActivityResult then makes the real system request through
     * setSetting.
     */
    public static final int PremissionResultTurnOn = 1001;
    /**
     * Result code for declining. onActivityResult posts a denied event without asking the system.
     */
    public static final int PremissionResultNot = 1002;
    private int type;


    /**
     * Returns a new object on every call. The state that persists across calls lives in the
     * PermissionManager singleton and in PermissionPreference.
     */
    public static PermissionBaseUtil getInstance() {
        return new PermissionBaseUtil();
    }

    public PermissionBaseUtil() {
        mPermissionManager = PermissionManager.getInstance();
    }

    /**
     * True only when PermissionManager reports the permission as granted right now. The stored
     * requested flags play no part.
     */
    public boolean hasPermission(String permission) {
        if (mPermissionManager.hasPermission(permission)) {
            return true;
        }
        return false;
    }

    public void setLocationType(int type) {
        this.type = type;
    }


    /**
     * Handles READ_CONTACTS only, and only while its stored flag is unset. It then requests at
     * once with no explainer dialog, because ispermission is passed as true. Any other permission,
     * or a call after the flag is set, does nothing and posts no event.
     */
    public void getPermissionOne(Activity activity, String permission) {
        if (permission.equals(Manifest.permission.READ_CONTACTS)) {
            if (!PermissionPreference.getInstance().getReadContactsState()) {
                showContact(activity, permission,true);
            }
        }
    }

    /**
     * The boolean matters only for READ_CONTACTS: false shows the explainer dialog first and true
     * skips it. A permission outside the listed branches gets no request and no event.
     */
    public void getPermission(Activity activity, String permission,boolean is) {
        LOGUtils.LOGE("PermissionBaseUtil.......getPermission 。。。 。 " + permission.toString());
        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)||permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            setSettingRefused(activity, permission);
        } else if (permission.equals(Manifest.permission.CAMERA)) {
            setSettingRefused(activity, permission);
        } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
            setSettingRefused(activity, permission);
        } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            setSettingRefused(activity, permission);

        } else if (permission.equals(Manifest.permission.READ_CONTACTS)) {
            // The stored contacts flag is set by markRequested once a request has been made, so a
            // second request goes to the settings dialog instead.
            if (!PermissionPreference.getInstance().getReadContactsState()) {
                showContact(activity, permission,is);
            } else {
                showReContact(activity, permission);
            }
        } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            setSettingRefused(activity, permission);
        } else if (permission.equals(Manifest.permission.SEND_SMS)) {
            setSettingRefused(activity, permission);
        }
    }

    /**
     * Only CAMERA and ACCESS_FINE_LOCATION open a dialog here; for any other permission a denial
     * event is posted directly.
     */
    private void showRefusedDialog(Activity  activity, String permission) {
        LOGUtils.LOGE("PermissionBaseUtil.......setSettingRefused 。 showRefusedDialog。。onNoGranted 。。。 。 " + permission.toString());
        // Reached only from setSettingRefused's result callback, after the system has reported a
        // denial.
        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)||permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EventBus.getDefault().post(new PermissionEvent(permission, false));
        } else if (permission.equals(Manifest.permission.CAMERA)) {
            showReCamera(activity, permission);
        } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
            EventBus.getDefault().post(new PermissionEvent(permission, false));
        } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            showReAccessFineLocation(activity, permission);

        } else {
            EventBus.getDefault().post(new PermissionEvent(permission, false));
        }
    }

    /**
     * The left button posts a denied event. The right button opens the app's settings page and
     * posts no event here.
     */
    private void showReCamera(Activity context, String permission) {
        LOGUtils.LOGE("PermissionBaseUtil showReCamera .....");
        showDialogCamera(context, context.getResources().getString(R.string.s_use_camera),
                context.getResources().getString(R.string.s_allow_camera_access),
                context.getResources().getString(R.string.s_common_stayalone),
                context.getResources().getString(R.string.s_setgs),
                new OnBackListener() {
                    @Override
                    public void onLeft() {
                        EventBus.getDefault().post(new PermissionEvent(permission, false));
                    }

                    @Override
                    public void onRight() {
                        PageJumpUtil.jumpAppDetailSetting(context);
                    }
                });
    }

    /**
     * Records that the permission has been requested at least once by setting its stored flag
     * to true; it runs before the request, not only after a denial.
     */
    private void markRequested(String permission) {
        // Both storage permissions share the single write-storage flag, so asking for either one
        // marks it as requested.
        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)||permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionPreference.getInstance().setWriteStorageState(true);
        } else if (permission.equals(Manifest.permission.CAMERA)) {
            PermissionPreference.getInstance().setCameraState(true);
        } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
            PermissionPreference.getInstance().setRecordAudioState(true);
        } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionPreference.getInstance().setAccessFineLocationState(true);

        } else if (permission.equals(Manifest.permission.READ_CONTACTS)) {
            PermissionPreference.getInstance().setReadContactsState(true);
        } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            PermissionPreference.getInstance().setReadPhoneState(true);
        } else if (permission.equals(Manifest.permission.SEND_SMS)) {
            PermissionPreference.getInstance().setSendSmsState(true);
        }
    }

    /**
     * A null Intent returns early with no event. The permission is marked as requested before the
     * result code is checked, so a decline also counts as a request.
     */
    public void onActivityResult(final Context context, int requestCode, int resultCode, Intent data) {
        LOGUtils.LOGE("setResult ... onActivityResult...." + data);
        if (requestCode == PremissionResultCode) {
            if (data == null) return;
            final String permission = data.getExtras().getString(PremissionName, "");
            markRequested(permission);
            if (resultCode == PremissionResultNot) {
                // The event is posted from a new thread after a 300 ms sleep, so it arrives after
                // this method has returned. An interrupt cuts the wait short, but the event is
                // still posted.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        EventBus.getDefault().post(new PermissionEvent(permission, false));
                    }
                }).start();

            } else if (resultCode == PremissionResultTurnOn) {
                // setSetting marks the permission again and asks the system. Its answer arrives as
                // an event from the result listener.
                setSetting(context, permission);
            }
        } else if (requestCode == PremissionSetting) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // This event names no permission. Subscribers can tell it apart by its setting
                    // flag.
                    PermissionEvent event = new PermissionEvent("", false);
                    event.setSetting(true);
                    EventBus.getDefault().post(event);
                }
            }).start();
        }

    }

    /**
     * Reports every system answer, granted or not, as an event with that answer. Example: the user
     * grants READ_CONTACTS, PermissionManager passes a Permission with granted true to the
     * listener, and an event with true is posted. If the permission was already granted, only the
     * empty onSuccess runs, so no event is posted.
     */
    private void setSetting(final Context context, final String permission) {
        markRequested(permission);
        mPermissionManager.requestPermissions(context, new PermissionManager.OnRequestListener() {
            @Override
            public void onSuccess() {
            }
        }, permission);
        // The listener is stored on the PermissionManager singleton and replaces any listener an
        // earlier flow set. Each answer goes to whichever listener is set when it arrives.
        mPermissionManager.setNoGrantedListener(new PermissionManager.OnNoGrantedListener() {
            @Override
            public void onNoGranted(final Permission permission) {//没有权限之后需要做什么
                LOGUtils.LOGE("PermissionBaseUtil.......setSetting 。。。onNoGranted 。。。 。 " + permission.toString());
                EventBus.getDefault().post(new PermissionEvent(permission.name, permission.granted));
            }
        });
    }

    /**
     * A grant is posted once, through onSuccess, when the request completes with the permission
     * granted. Granted answers also reach onNoGranted but are ignored there, so a grant is never
     * posted twice. A denial posts a denied event for location and calls showRefusedDialog for any
     * other permission.
     */
    private void setSettingRefused(final Activity context, final String permission) {
        markRequested(permission);
        mPermissionManager.requestPermissions(context, new PermissionManager.OnRequestListener() {
            @Override
            public void onSuccess() {
                LOGUtils.LOGE("PermissionBaseUtil.......setSettingRefused 。。。onSuccess 。。。 。 " + permission.toString());
                EventBus.getDefault().post(new PermissionEvent(permission, true));
            }
        }, permission);
        mPermissionManager.setNoGrantedListener(new PermissionManager.OnNoGrantedListener() {
            @Override
            public void onNoGranted(final Permission permissionResult) {
                LOGUtils.LOGE("PermissionBaseUtil.......setSettingRefused 。。。onNoGranted 。。。 。 " + permissionResult.toString());
                if (permissionResult.granted == false) {
                    if(permissionResult.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                        EventBus.getDefault().post(new PermissionEvent(permissionResult.name, false));
                    }else {
                        showRefusedDialog(context, permissionResult.name);
                    }

                }
            }
        });
    }

    //contact
    private void showDialogContact(Context context, String title, String explain, String left_text, String right_text, final OnBackListener listener) {
        // The dialog's first button maps to onLeft and the second to onRight. Closing the dialog
        // calls neither, so no event is posted, and with a null listener the buttons call nothing
        // here.
        DialogTypeBaseContact dialog1 = new DialogTypeBaseContact(context, false, -1, title, explain, null, left_text, DialogTypeBaseContact.DialogType.BLUE, right_text, DialogTypeBaseContact.DialogType.BLUE, true, new DialogTypeBaseContact.OnDialogBackListener() {

            @Override
            public void onButton1Back() {
                if (listener != null) {
                    listener.onLeft();
                }

            }

            @Override
            public void onButton2Back() {
                if (listener != null) {
                    listener.onRight();
                }
            }

            @Override
            public void onClose() {
            }
        });
        dialog1.show();
    }

    /**
     * Same dialog type and button mapping as showDialogContact. showReContact uses it for the
     * contacts settings prompt.
     */
    private void showSettingContact(Context context, String title, String explain, String left_text, String right_text, final OnBackListener listener) {
        DialogTypeBaseContact dialog1 = new DialogTypeBaseContact(context, false, -1, title, explain, null, left_text, DialogTypeBaseContact.DialogType.BLUE, right_text, DialogTypeBaseContact.DialogType.BLUE, true, new DialogTypeBaseContact.OnDialogBackListener() {

            @Override
            public void onButton1Back() {
                if (listener != null) {
                    listener.onLeft();
                }

            }

            @Override
            public void onButton2Back() {
                if (listener != null) {
                    listener.onRight();
                }
            }

            @Override
            public void onClose() {
            }
        });
        dialog1.show();
    }

    //verify
    private void showDialogVe(Context context, String title, String explain, String left_text, String right_text, final OnBackListener listener) {
        DialogTypeBase1 dialog1 = new DialogTypeBase1(context, false, -1, title, explain, null, left_text, DialogTypeBase1.DialogType.BLUE, right_text, DialogTypeBase1.DialogType.BLUE, true, new DialogTypeBase1.OnDialogBackListener() {

            @Override
            public void onButton1Back() {
                if (listener != null) {
                    listener.onLeft();
                }

            }

            @Override
            public void onButton2Back() {
                if (listener != null) {
                    listener.onRight();
                }
            }

            @Override
            public void onClose() {
            }
        });
        dialog1.show();
    }

    /**
     * The third button gets empty text and a no-op callback, so only the first two buttons reach
     * the listener and closing reaches neither. The camera and location settings prompts both use
     * this dialog.
     */
    private void showDialogCamera(Context context, String title, String explain, String text1, String text2, final OnBackListener listener) {
        DialogTypeBase2 dialog1 = new DialogTypeBase2(context, false, -1, title, explain, null, text1, DialogTypeBase2.DialogType.BLUE, text2, DialogTypeBase2.DialogType.BLUE, "", null, true, new DialogTypeBase2.OnDialogBackListener() {
            @Override
            public void onButton1Back() {
                if (listener != null) {
                    listener.onLeft();
                }
            }

            @Override
            public void onButton2Back() {
                if (listener != null) {
                    listener.onRight();
                }
            }

            @Override
            public void onButton3Back() {

            }

            @Override
            public void onClose() {

            }
        });
        dialog1.show();
    }


    /**
     * With ispermission false, an explainer dialog comes first. "Don’t Allow" marks the permission
     * as requested and posts a denied event, so the next getPermission call shows the settings
     * dialog instead. "OK" runs setSetting. With ispermission true, the request starts at once.
     */
    private void showContact(Activity context, String permission,boolean ispermission) {
        if (!ispermission) {
            showDialogContact(context, "",
                    "Find which of your friends are already on Boo. You can collaborate with your friends to create stickers, AR videos and profile photos.",
                    "Don’t Allow", "OK",
                    new OnBackListener() {
                        @Override
                        public void onLeft() {
                            markRequested(permission);
                            EventBus.getDefault().post(new PermissionEvent(permission, false));
                        }

                        @Override
                        public void onRight() {
                            setSetting(context, permission);
                        }
                    });
        }else {
            // markRequested also runs inside setSetting; calling it twice only sets the same flag
            // again.
            markRequested(permission);
            setSetting(context, permission);
        }

    }

    /**
     * Shown once the contacts flag is set. The left button posts a denied event, and the right
     * button opens the app's settings page without posting.
     */
    private void showReContact(Activity context, String permission) {
        LOGUtils.LOGE("PermissionBaseUtil showReContact .....");
        showSettingContact(context, context.getResources().getString(R.string.s_use_contacts),
                context.getResources().getString(R.string.s_allow_contacts_access),
                context.getResources().getString(R.string.s_common_stayalone),
                context.getResources().getString(R.string.s_setgs),
                new OnBackListener() {
                    @Override
                    public void onLeft() {
                        EventBus.getDefault().post(new PermissionEvent(permission, false));
                    }

                    @Override
                    public void onRight() {
                        PageJumpUtil.jumpAppDetailSetting(context);
                    }
                });
    }


    /**
     * Offers the same two choices as the camera prompt, but uses literal title and body text
     * instead of string resources.
     */
    private void showReAccessFineLocation(Activity context, String permission) {
        LOGUtils.LOGE("PermissionBaseUtil showReAccessFineLocation .....");
        showDialogCamera(context, "获取蓝牙",
                "获取蓝牙",
                context.getResources().getString(R.string.s_common_stayalone),
                context.getResources().getString(R.string.s_setgs),
                new OnBackListener() {
                    @Override
                    public void onLeft() {
                        EventBus.getDefault().post(new PermissionEvent(permission, false));
                    }

                    @Override
                    public void onRight() {
                        PageJumpUtil.jumpAppDetailSetting(context);
                    }
                });
    }



    /**
     * Button callbacks shared by every dialog in this class. The dialog's first button calls
     * onLeft and its second calls onRight.
     */
    public interface OnBackListener {
        void onLeft();

        void onRight();
    }
}
