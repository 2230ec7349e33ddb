/*
 * Builds a modal dialog from the w_dialog_type_1 layout with an optional title, message text,
 * caller-supplied view and up to two text buttons. Each part whose input is null or empty is
 * hidden. Tapping a visible button dismisses the dialog and posts a code to an internal Handler,
 * which then calls the matching OnDialogBackListener method. Per-button flags are set true during
 * construction and cleared on first delivery. show and dismiss print and swallow exceptions from
 * the base Dialog instead of passing them on.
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

public class DialogTypeBase1 extends Dialog {

	private View dialog_title_line = null;
	private TextView dialog_title=null;
	private TextView dialog_contact=null;
	private LinearLayout dialog_custom_layout=null;
	private TextView dialog_button1=null;
	private TextView dialog_button2=null;

	/**
	 * Must be non-null whenever a visible button can be tapped, because handleMessage calls it
	 * without a null check.
	 */
	private OnDialogBackListener listener;

	/**
	 * These start false and become true in the constructor. The handler clears each one on first
	 * delivery, so a second tap whose message is queued before the first is handled is dropped.
	 */
	private boolean isButtonBack1 = false;
	private boolean isButtonBack2 = false;

	/**
	 * Parts are set up in a fixed order: title, message, custom view, button 1, then button 2.
	 * isColseBtn decides whether the back key and outside touches may cancel the dialog, and such
	 * a cancel posts no handler message. The handler field is built with the no-argument Handler
	 * during construction, so the constructor must run on a thread with a Looper, and the
	 * callbacks are delivered on that thread.
	 */
	public DialogTypeBase1(Context context,
						   boolean isColseBtn, int colseBtnDrawble, String title,
						   String contact,  View customView,String button1Text,   DialogType button1Type,
						   String button2Text,  DialogType button2Type, boolean isVertical, OnDialogBackListener listener) {
		super(context,R.style.dialog);
		this.listener = listener;
		View dView = LayoutInflater.from(context).inflate(R.layout.w_dialog_type_1, null);
		isButtonBack1 = true;
		isButtonBack2 = true;

		dialog_title_line = dView.findViewById(R.id.dialog_title_line);
		this.dialog_title = (TextView) dView.findViewById(R.id.dialog_title);
		this.dialog_contact = (TextView) dView.findViewById(R.id.dialog_contact);
		this.dialog_custom_layout = (LinearLayout) dView.findViewById(R.id.dialog_custom_layout);
		this.dialog_button1 = (TextView) dView.findViewById(R.id.dialog_button1);
		this.dialog_button2 = (TextView) dView.findViewById(R.id.dialog_button2);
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
			// If the caller's text, upper-cased, equals the shared cancel string, the label is
			// replaced by that resource string and greyed. This overrides any colour chosen from
			// button1Type just above.
			if (button1Text.toUpperCase().equals(
					context.getResources().getString(R.string.s_common_cxl))) {
				dialog_button1.setText(context.getResources().getString(R.string.s_common_cxl));
				dialog_button1.setTextColor(context.getResources().getColor(R.color.m929292));
			}
			dialog_button1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Dismiss comes first, then the post. The listener therefore runs on a later
					// pass of the message loop, after this click has returned and the dialog has
					// closed.
					DialogTypeBase1.this.dismiss();
					handler.sendEmptyMessage(0);
				}
			});
		}else{
			// A gone button gets a touch listener that returns false and a click listener that
			// does nothing, so even a programmatic click posts no message.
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
					DialogTypeBase1.this.dismiss();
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
	}

	/**
	 * The constructor never changes the divider's visibility, so this must be called on the built
	 * dialog to remove it.
	 */
	public void hideLine(){
		dialog_title_line.setVisibility(View.GONE);
	}

	/**
	 * Picks the label colour of a visible button. A null type matches no branch and keeps the
	 * layout's own colour.
	 */
	public enum DialogType{
		RED,WRITE,BLUE;
	}

	// Message codes: 0 = button 1, 1 = button 2, 2 = close; each button reports only once
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Any code not listed in the cases is ignored.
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
				default:
					break;
			}
		}
	};
	
	public interface OnDialogBackListener{
		public abstract void onClose();
		public abstract void onButton1Back();
		public abstract void onButton2Back();
	}

	/**
	 * Exceptions from the base show are printed and swallowed, so callers get no signal that the
	 * dialog failed to appear.
	 */
	public void show() {
		try {
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This is also reached from the button clicks. If it throws, the exception is printed and the
	 * click still posts its message.
	 */
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
