/*
 * Builds a two-button alert from a fixed layout. The title, message text, caller-supplied view and
 * each button are hidden when their argument is null or empty, and shown otherwise. Tapping a
 * shown button dismisses the dialog and then posts message 0 or 1 to an internal Handler, which
 * calls the matching listener method on a later pass of the looper. Per-button flags, set in the
 * constructor, let each button callback fire at most once per instance. The show and dismiss
 * overrides print and swallow any exception thrown by the base dialog.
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

public class DialogTypeBase1 extends Dialog {
    private View dialog_title_line = null;
    private TextView dialog_title = null;
    private TextView dialog_contact = null;
    private LinearLayout dialog_custom_layout = null;
    private TextView dialog_button1 = null;
    private TextView dialog_button2 = null;
    /**
     * Chooses a button's label colour. Here RED, WRITE and BLUE all resolve to the same colour
     * resource, and a null type keeps the colour from the layout.
     */
    public enum DialogType {
        RED,//红
        WRITE,//白色
        BLUE//蓝色

    }

    /**
     * Both flags are armed in the constructor and cleared when the handler delivers that button's
     * callback. If quick taps post several messages, the listener is still reached only once per
     * button.
     */
    private boolean isButtonBack1 = false;
    private boolean isButtonBack2 = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so
     * listener calls run on that thread after the click handler has returned. Message 2 calls
     * onClose with no guard flag.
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
     * The handler calls this without a null check, so it must be non-null whenever a button is
     * shown.
     */
    private OnDialogBackListener listener;

    public DialogTypeBase1(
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
        // Inflated without a parent; setContentView below attaches the tree to the dialog window,
        // and the findViewById lookups before it already work on the inflated tree.
        View view = inflater.inflate(R.layout.w_dialog_type1, null);
        isButtonBack1 = true;
        isButtonBack2 = true;
        dialog_title_line = view.findViewById(R.id.dialog_title_line);
        dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        dialog_contact = (TextView) view.findViewById(R.id.dialog_contact);
        dialog_custom_layout = (LinearLayout) view.findViewById(R.id.dialog_custom_layout);
        dialog_button1 = (TextView) view.findViewById(R.id.dialog_button1);
        dialog_button2 = (TextView) view.findViewById(R.id.dialog_button2);
        setContentView(view);
        // With false, the back key cannot cancel the dialog, so it closes through a button or a
        // dismiss call from code.
        setCancelable(is_cancel);
        if (title == null || title.equals("")) {
            dialog_title.setVisibility(View.GONE);
        } else {
            dialog_title.setVisibility(View.VISIBLE);
            dialog_title.setText(title);
        }

        if (contact == null || contact.equals("")) {
            dialog_contact.setVisibility(View.GONE);
        } else {
            dialog_contact.setText(contact);
        }

        if (custom == null || custom.equals("")) {
            dialog_custom_layout.setVisibility(View.GONE);
        } else {
            // The view is added as given, so it must not already have a parent; addView throws in
            // that case.
            dialog_custom_layout.addView(custom);
        }

        if (button1 == null || button1.equals("")) {
            // A hidden button gets a pass-through touch listener and an empty click handler, so it
            // never posts a message even if it is made visible later.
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
                dialog_button1.setTextColor(context.getResources().getColor(R.color.boo_common_login_containue));
            }
            // Only the caller's text is upper-cased, so this matches only when the resource string
            // is itself upper case. Example: text typed in mixed case that spells the same word as
            // the resource matches, the label is replaced by the resource form, and it is drawn in
            // the grey resource colour, overriding the type colour chosen above.
            if (button1.toUpperCase().equals(context.getResources().getString(R.string.s_common_cxl))) {
                dialog_button1.setText(context.getResources().getString(R.string.s_common_cxl));
                dialog_button1.setTextColor(context.getResources().getColor(R.color.m929292));
            }
            dialog_button1.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View arg0) {
                    // dismiss runs first, so the dialog is already closing when the queued message
                    // reaches the listener; the callback does not run inside this click.
                    dismiss();
                    handler.sendEmptyMessage(0);
                }
            });
        }

        // Button 2 follows the same rules as button 1 and posts message 1 instead of 0.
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
                dialog_button2.setTextColor(context.getResources().getColor(R.color.boo_common_login_containue));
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
     * The line view is looked up in the constructor, so this works before or after show.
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
     * If the base show throws, the exception is printed and the dialog simply stays unshown;
     * callers get no error.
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
     * The button handlers call this too. An exception here is printed, and the handler message is
     * still posted afterwards.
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
