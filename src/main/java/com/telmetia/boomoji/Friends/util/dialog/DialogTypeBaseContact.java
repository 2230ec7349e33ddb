/*
 * Builds a two-button alert from a fixed layout. The title, message, caller-supplied view and each
 * button are hidden when their argument is null or empty. A shown title is also sized by its
 * length, and a BLUE button gets its own colour. Tapping a shown button dismisses the dialog, then
 * posts message 0 or 1 to an internal Handler, which calls the listener on a later looper pass.
 * Flags armed in the constructor keep each button callback to a single delivery. The show and
 * dismiss overrides print and swallow base-class exceptions.
 */
package com.telmetia.boomoji.Friends.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmetia.boomoji.R;

public class DialogTypeBaseContact extends Dialog {
    private View dialog_title_line = null;
    private TextView dialog_title = null;
    private TextView dialog_contact = null;
    private LinearLayout dialog_custom_layout = null;
    private TextView dialog_button1 = null;
    private TextView dialog_button2 = null;
    /**
     * Selects a button's label colour. RED and WRITE share one colour resource, BLUE uses a second
     * one, and a null type keeps the layout colour.
     */
    public enum DialogType {
        RED,//红
        WRITE,//白色
        BLUE//蓝色

    }

    /**
     * Set true in the constructor and cleared on the first delivered callback, so several queued
     * messages from repeated taps reach the listener only once.
     */
    private boolean isButtonBack1 = false;
    private boolean isButtonBack2 = false;
    /**
     * Bound to the looper of the constructing thread, because it is created without an explicit
     * looper; message 2 reaches onClose unguarded.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isButtonBack1) {
                        isButtonBack1 = false;
                        listener.onButton1Back();
                    }
                    break;
                case 1:
                    if (isButtonBack2) {
                        isButtonBack2 = false;
                        listener.onButton2Back();
                    }
                    break;
                case 2:
                    listener.onClose();
                    break;
            }
        }
    };
    /**
     * The listener is invoked without a null check, so it must be set whenever either button is
     * visible.
     */
    private OnDialogBackListener listener;

    public DialogTypeBaseContact(
            Context context,
            boolean is_cancel,
            int type,
            String title,
            String contact,
            View custom,
            String button1,
            DialogType button1_type,
            String button2,
            DialogType button2_type,
            boolean not,
            OnDialogBackListener _listener) {
        super(context, R.style.dialog);
        listener = _listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; the dialog window becomes the parent through setContentView
        // below.
        View view = inflater.inflate(R.layout.w_dialog_type_contact, null);
        isButtonBack1 = true;
        isButtonBack2 = true;
        dialog_title_line = view.findViewById(R.id.dialog_title_line);
        dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        dialog_contact = (TextView) view.findViewById(R.id.dialog_contact);
        dialog_custom_layout = (LinearLayout) view.findViewById(R.id.dialog_custom_layout);
        dialog_button1 = (TextView) view.findViewById(R.id.dialog_button1);
        dialog_button2 = (TextView) view.findViewById(R.id.dialog_button2);
        setContentView(view);
        // Passing false stops the back key from cancelling, leaving the buttons or code as the
        // only way to close.
        setCancelable(is_cancel);
        if (title == null || title.equals("")) {
            dialog_title.setVisibility(View.GONE);
        } else {
            dialog_title.setVisibility(View.VISIBLE);
            dialog_title.setText(title);
            // setTextSize takes scaled pixels. Example: a 24-character title is set to 16sp, and
            // one of exactly 23 characters is set to 19sp.
            if(title.length() > 23) {
                dialog_title.setTextSize(16);
            }else{
                dialog_title.setTextSize(19);
            }
        }

        if (contact == null || contact.equals("")) {
            dialog_contact.setVisibility(View.GONE);
        } else {
            dialog_contact.setText(contact);
        }

        if (custom == null || custom.equals("")) {
            dialog_custom_layout.setVisibility(View.GONE);
        } else {
            // addView throws if the custom view is still attached to another parent.
            dialog_custom_layout.addView(custom);
        }

        if (button1 == null || button1.equals("")) {
            // The hidden button keeps a touch listener that returns false and a do-nothing click
            // listener, so it cannot post a message.
            dialog_button1.setVisibility(View.GONE);
            dialog_button1.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            dialog_button1.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View arg0) {
                }
            });
        } else {
            dialog_button1.setVisibility(View.VISIBLE);
            dialog_button1.setText(button1);
            if (button1_type == DialogType.RED) {
                dialog_button1.setTextColor(context.getResources().getColor(R.color.boo_common_login_containue));
            } else if (button1_type == DialogType.WRITE) {
                dialog_button1.setTextColor(context.getResources().getColor(R.color.boo_common_login_containue));
            } else if (button1_type == DialogType.BLUE) {
                dialog_button1.setTextColor(context.getResources().getColor(R.color.m007AFF));
            }
            // Only the caller's text is upper-cased, so a match needs an upper-case resource
            // string. On a match, the label is replaced by the resource text and drawn in the grey
            // resource colour, overriding the type colour.
            if (button1.toUpperCase().equals(context.getResources().getString(R.string.s_common_cxl))) {
                dialog_button1.setText(context.getResources().getString(R.string.s_common_cxl));
                dialog_button1.setTextColor(context.getResources().getColor(R.color.m929292));
            }
            dialog_button1.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View arg0) {
                    // Closing happens before the message is queued, so the listener runs after
                    // this click returns.
                    dismiss();
                    handler.sendEmptyMessage(0);
                }
            });
        }

        // Button 2 mirrors button 1 and posts message 1 instead.
        if (button2 == null || button2.equals("")) {
            dialog_button2.setVisibility(View.GONE);
            dialog_button2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            dialog_button2.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View arg0) {
                }
            });
        } else {
            dialog_button2.setVisibility(View.VISIBLE);
            dialog_button2.setText(button2);
            if (button2_type == DialogType.RED) {
                dialog_button2.setTextColor(context.getResources().getColor(R.color.boo_common_login_containue));
            } else if (button2_type == DialogType.WRITE) {
                dialog_button2.setTextColor(context.getResources().getColor(R.color.boo_common_login_containue));
            } else if (button2_type == DialogType.BLUE) {
                dialog_button2.setTextColor(context.getResources().getColor(R.color.m007AFF));
            }
            if (button2.toUpperCase().equals(context.getResources().getString(R.string.s_common_cxl))) {
                dialog_button2.setText(context.getResources().getString(R.string.s_common_cxl));
                dialog_button2.setTextColor(context.getResources().getColor(R.color.m929292));
            }
            dialog_button2.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View arg0) {
                    dismiss();
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    /**
     * The line view already exists from the constructor, so this can be called before or after
     * show.
     */
    public void hideLine() {
        dialog_title_line.setVisibility(View.GONE);
    }

    public interface OnDialogBackListener {
        void onButton1Back();

        void onButton2Back();

        void onClose();
    }

    /**
     * A failure in the base show is printed and swallowed, leaving the dialog unshown without
     * telling the caller.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button handlers call this before posting their message, so an exception here is printed
     * and the callback still follows.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
