/*
 * Shows a dialog from a fixed layout holding an animated image, a close icon and a confirm text
 * view. The button strings only decide whether each control reacts. A tap dismisses the dialog and
 * posts message 0 or 1 to a Handler, which calls the listener once per control because of flags
 * armed in the constructor. The show and dismiss overrides print and swallow any exception thrown
 * by the base dialog.
 */
package com.telmetia.boomoji.Friends.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.humrousz.sequence.AnimationImageView;

public class DialogTypeContact extends Dialog {

    private ImageView dialog_button1 = null;
    private TextView dialog_button2 = null;

    public enum DialogType {
        RED,//红
        WRITE,//白色
        BLUE//蓝色
    }

    /**
     * Armed in the constructor and cleared by the handler, so each control's callback is delivered
     * at most once per instance.
     */
    private boolean isButtonBack1 = false;
    private boolean isButtonBack2 = false;
    /**
     * Runs on the looper of the thread that builds the dialog; message 2 calls onClose with no
     * flag check.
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
     * The handler calls this without a null check, so it must be set whenever a control can post a
     * message.
     */
    private OnDialogBackListener listener;

    public DialogTypeContact(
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
        View view = inflater.inflate(R.layout.dialog_contact, null);
        isButtonBack1 = true;
        isButtonBack2 = true;

        // Button 1 is an image, so the button1 string is only tested for null or empty and is
        // never displayed.
        dialog_button1 = (ImageView) view.findViewById(R.id.image_close);
        dialog_button2 = (TextView) view.findViewById(R.id.text_ok);

        AnimationImageView guideView = (AnimationImageView) view.findViewById(R.id.image_guide_friend);
        loadLoveLetterContacts(guideView);

        setContentView(view);
        // With false, the back key cannot cancel the dialog.
        setCancelable(is_cancel);

        if (button1 == null || button1.equals("")) {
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

            dialog_button1.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View arg0) {
                    // Dismissal comes first; the listener runs later, when the looper delivers the
                    // message.
                    dismiss();
                    handler.sendEmptyMessage(0);
                }
            });
        }

        // With an empty button2 the confirm text stays visible but gets no click listener, so
        // tapping it does nothing. Unlike button 1, its visibility is never changed.
        if (button2 != null && !button2.equals("")) {
            dialog_button2.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View arg0) {
                    dismiss();
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    public void hideLine() {
    }

    public interface OnDialogBackListener {
        void onButton1Back();

        void onButton2Back();

        void onClose();
    }

    /**
     * If the base show throws, the exception is printed and the dialog stays unshown.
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
     * The click handlers call this before posting their message, so an exception here is printed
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

    private void loadLoveLetterContacts(AnimationImageView guideView) {
    }
}
