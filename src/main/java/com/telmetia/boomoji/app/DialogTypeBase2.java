/*
 * Builds a modal dialog from the w_dialog_type_2 layout with an optional title, message text,
 * caller-supplied view and up to three text buttons, hiding each part whose input is null or
 * empty. A tap on a visible button dismisses the dialog and posts that button's code (0, 1 or 2)
 * to an internal Handler. The Handler then calls the matching OnDialogBackListener method, guarded
 * by a per-button flag that is set in the constructor and cleared on first delivery. After the
 * buttons are set up, the one meant to sit last is given a bottom-edge background based on which
 * button types are non-null. show and dismiss print and swallow exceptions from the base Dialog.
 */
package com.telmetia.boomoji.app;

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

public class DialogTypeBase2 extends Dialog {

	private View dialog_title_line = null;
	private TextView dialog_title=null;
	private TextView dialog_contact=null;
	private LinearLayout dialog_custom_layout=null;
	private TextView dialog_button1=null;
	private TextView dialog_button2=null;
	private TextView dialog_button3=null;

	/**
	 * Must be non-null while any visible button can be tapped, since every handled button code
	 * calls it directly.
	 */
	private OnDialogBackListener listener;

	/**
	 * These are false until the constructor sets them true. Once a button's message is handled its
	 * flag is false for the rest of this instance's life, so later taps on that button reach no
	 * listener.
	 */
	private boolean isButtonBack1 = false;
	private boolean isButtonBack2 = false;
	private boolean isButtonBack3 = false;

	/**
	 * isColseBtn sets whether the back key or an outside touch may cancel, and that path sends no
	 * message to the handler. The no-argument Handler in the handler field binds to the Looper of
	 * the constructing thread, so build the dialog on a Looper thread such as the UI thread; all
	 * listener calls arrive there.
	 */
	public DialogTypeBase2(Context context,
						   boolean isColseBtn, int colseBtnDrawble, String title,
						   String contact, View customView, String button1Text, DialogType button1Type,
						   String button2Text, DialogType button2Type,
						   String button3Text, DialogType button3Type, boolean isVertical, OnDialogBackListener listener) {
		super(context, R.style.dialog);
		this.listener = listener;
		View dView = LayoutInflater.from(context).inflate(
				R.layout.w_dialog_type_2, null);
		isButtonBack1 = true;
		isButtonBack2 = true;
		isButtonBack3 = true;
		this.dialog_title = (TextView) dView.findViewById(R.id.dialog_title);
		dialog_title_line = dView.findViewById(R.id.dialog_title_line);
		this.dialog_contact = (TextView) dView.findViewById(R.id.dialog_contact);
		this.dialog_custom_layout = (LinearLayout) dView.findViewById(R.id.dialog_custom_layout);
		this.dialog_button1 = (TextView) dView.findViewById(R.id.dialog_button1);
		this.dialog_button2 = (TextView) dView.findViewById(R.id.dialog_button2);
		this.dialog_button3 = (TextView) dView.findViewById(R.id.dialog_button3);
		setContentView(dView);
		setCancelable(isColseBtn);
		if(title!=null&&!title.equals("")){
			dialog_title.setVisibility(View.VISIBLE);
			dialog_title.setText(title);
		}else{
			dialog_title.setVisibility(View.GONE);
		}
		if(contact!=null&&!contact.equals("")){
			dialog_contact.setText(contact);
		}else{
			dialog_contact.setVisibility(View.GONE);
		}
		// A non-null view is added as a child of dialog_custom_layout, so it must not already have
		// a parent.
		if(customView!=null&&!customView.equals("")){
			dialog_custom_layout.addView(customView);
		}else{
			dialog_custom_layout.setVisibility(View.GONE);
		}
		if(button1Text!=null&&!button1Text.equals("")){
			dialog_button1.setVisibility(View.VISIBLE);
			dialog_button1.setText(button1Text);
			if(button1Type==DialogType.RED){
				dialog_button1.setTextColor(context.getResources().getColor(R.color.boo_common_login_containue));
			}else if (button1Type==DialogType.WRITE) {
				dialog_button1.setTextColor(context.getResources().getColor(R.color.boo_common_login_containue));
			}else if (button1Type==DialogType.BLUE) {
				dialog_button1.setTextColor(context.getResources().getColor(R.color.boo_common_login_containue));
			}
			// When the upper-cased text equals the shared cancel string, the label is rewritten to
			// that resource string and greyed, replacing whatever colour button1Type picked.
			if (button1Text.toUpperCase().equals(
					context.getResources().getString(R.string.s_common_cxl))) {
				dialog_button1.setText(context.getResources().getString(R.string.s_common_cxl));
				dialog_button1.setTextColor(context.getResources().getColor(R.color.m929292));
			}
			dialog_button1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The dialog is closed before the message is queued, so the listener always
					// runs after the dialog is gone and after this onClick has returned.
					DialogTypeBase2.this.dismiss();
					handler.sendEmptyMessage(0);
				}
			});
		}else{
			// A hidden button keeps a touch listener that consumes nothing and an empty click
			// listener, so performClick on it posts no code.
			dialog_button1.setVisibility(View.GONE);
			dialog_button1.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			dialog_button1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
		}
		if(button2Text!=null&&!button2Text.equals("")){
			dialog_button2.setVisibility(View.VISIBLE);
			dialog_button2.setText(button2Text);
			if(button2Type==DialogType.RED){
				dialog_button2.setTextColor(context.getResources().getColor(R.color.boo_common_login_containue));
			}else if (button2Type==DialogType.WRITE) {
				dialog_button2.setTextColor(context.getResources().getColor(R.color.boo_common_login_containue));
			}else if (button2Type==DialogType.BLUE) {
				dialog_button2.setTextColor(context.getResources().getColor(R.color.boo_common_login_containue));
			}
			if (button2Text.toUpperCase().equals(
					context.getResources().getString(R.string.s_common_cxl))) {
				dialog_button2.setText(context.getResources().getString(R.string.s_common_cxl));
				dialog_button2.setTextColor(context.getResources().getColor(R.color.m929292));
			}
			dialog_button2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					DialogTypeBase2.this.dismiss();
					handler.sendEmptyMessage(1);
				}
			});
		}else{
			dialog_button2.setVisibility(View.GONE);
			dialog_button2.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			dialog_button2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
		}
		if(button3Text!=null&&!button3Text.equals("")){
			dialog_button3.setVisibility(View.VISIBLE);
			dialog_button3.setText(button3Text);
			if(button3Type==DialogType.RED){
				dialog_button3.setTextColor(context.getResources().getColor(R.color.boo_common_login_containue));
			}else if (button3Type==DialogType.WRITE) {
				dialog_button3.setTextColor(context.getResources().getColor(R.color.boo_common_login_containue));
			}else if (button3Type==DialogType.BLUE) {
				dialog_button3.setTextColor(context.getResources().getColor(R.color.boo_common_login_containue));
			}
			if (button3Text.toUpperCase().equals(
					context.getResources().getString(R.string.s_common_cxl))) {
				dialog_button3.setText(context.getResources().getString(R.string.s_common_cxl));
				dialog_button3.setTextColor(context.getResources().getColor(R.color.m929292));
			}
			dialog_button3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Code 2 is button 3's slot in the handler, one past the two-button dialog's
					// numbering.
					DialogTypeBase2.this.dismiss();
					handler.sendEmptyMessage(2);
				}
			});
		}else{
			dialog_button3.setVisibility(View.GONE);
			dialog_button3.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			dialog_button3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
		}
		// The last button in use gets the bottom-edge background
		if(button3Type==null&&button2Type!=null&&button1Type!=null){
			dialog_button2.setBackgroundResource(R.drawable.select_dialog_button_write_bottom);
		}else if(button3Type==null&&button2Type==null&&button1Type!=null){
			dialog_button1.setBackgroundResource(R.drawable.select_dialog_button_write_bottom);
		}
	}

	/**
	 * The divider is left as the layout defines it unless this is called after construction.
	 */
	public void hideLine(){
		dialog_title_line.setVisibility(View.GONE);
	}

	/**
	 * Selects a visible button's label colour. A null type keeps the layout colour and also feeds
	 * the bottom-background choice in the constructor.
	 */
	public enum DialogType{
		RED,WRITE,BLUE;
	}
	
	// Message codes: 0-2 = buttons 1-3, 3 = close; each button reports only once
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Codes outside 0 to 3 fall through to default and are ignored.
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
				if (isButtonBack3) {
					isButtonBack3 = false;
					listener.onButton3Back();
				}
				break;
			case 3:
				listener.onClose();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Methods are invoked on the Looper thread the dialog was constructed on, after the dialog has
	 * been dismissed for the button callbacks.
	 */
	public interface OnDialogBackListener{
		public abstract void onClose();
		public abstract void onButton1Back();
		public abstract void onButton2Back();
		public abstract void onButton3Back();
	}

	/**
	 * Exceptions from the base show are printed and not rethrown, so a caller cannot tell from
	 * this call whether the dialog is on screen.
	 */
	public void show() {
		try {
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Button clicks come through here first. An exception is printed and swallowed, and the
	 * click's message is still posted afterwards.
	 */
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
