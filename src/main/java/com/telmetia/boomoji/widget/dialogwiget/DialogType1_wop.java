/*
 * Builds a modal dialog with an optional icon, title, message, custom view and up to two styled
 * buttons, choosing between two layouts at construction. All settings are applied in the
 * constructor, and the class adds no methods to change them later. Clicks dismiss the dialog and
 * post a message to an internal Handler, which calls the OnDialogBackListener on the thread that
 * created the dialog; each button's callback fires at most once. The close button only works in
 * the first layout. show() and dismiss() print exceptions instead of throwing them.
 */
package com.telmetia.boomoji.widget.dialogwiget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DialogType1_wop extends Dialog {
	private RelativeLayout dialog_iconlay = null;
	private View dialog_icon_juli = null;
	private TextView dialog_title = null;
	private View dialog_title_line=null;
	private TextView dialog_contact = null;
	private LinearLayout dialog_custom_layout = null;
	private Button dialog_button1 = null;
	private Button dialog_button2 = null;
	private Button dialog_close = null;
	private Context mContext;
	/**
	 * One-shot guards for onButton1Back and onButton2Back: both constructor branches set them
	 * true, and the Handler clears each one before calling the listener.
	 */
	private boolean isButtonBack1 = false;
	private boolean isButtonBack2 = false;
	/**
	 * The listener is called without a null check, so one is required whenever a visible button,
	 * or the first layout's close button, can be clicked.
	 */
	private OnDialogBackListener listener;
	private Uri uri = null;
	/**
	 * Selects a button's look. RED gives a filled background with white text, and WRITE gives
	 * btn_bg with coloured text. Any other value, including null, keeps the layout's default look
	 * and adds no touch listener, though the click still works.
	 */
	public enum DialogType {
		RED, WRITE;
	}
	/**
	 * Callbacks arrive from the Handler after the dialog has been dismissed: button1 maps to
	 * message 0, button2 to message 1 and the close button to message 2.
	 */
	public interface OnDialogBackListener {
		 void onButton1Back();

		  void onButton2Back();
		  void onClose();
	}

	/**
	 * icon is a drawable resource id, or -1 for no icon; a null or empty title, content or button
	 * name hides its view. isType1 picks w_dialog_type1 with a working close button; otherwise
	 * w_dialog_type2 is used, whose close button does nothing.
	 */
	public DialogType1_wop(Context context, boolean cancelable,
			int icon, String title, String content,
			View customLayout, String button1Name, DialogType dialogType1,
			String button2Name, DialogType dialogType2, boolean isType1, OnDialogBackListener listener) {
		super(context, R.style.dialog);
		this.mContext = context;
		this.listener = listener;
//1是直接退出
		if(isType1) {
			// Inflating with a null root ignores the layout root's own layout params;
			// setContentView below hands the view to the dialog window.
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			final View contentView = layoutInflater.inflate(
					R.layout.w_dialog_type1, null);
			
			String packageName = this.mContext.getPackageName();
			
			// Arms both one-shot callbacks; each stays true until its first Handler message.
			isButtonBack1 = true;
			isButtonBack2 = true;
			dialog_iconlay = (RelativeLayout) contentView.findViewById(R.id.dialog_iconlay);
			dialog_icon_juli=contentView.findViewById(R.id.dialog_icon_juli);
			dialog_title = (TextView) contentView.findViewById(R.id.dialog_title);
			dialog_title_line=contentView.findViewById(R.id.dialog_title_line);
			dialog_contact = (TextView) contentView.findViewById(R.id.dialog_contact);
			dialog_custom_layout = (LinearLayout) contentView.findViewById(R.id.dialog_custom_layout);
			dialog_button1 = (Button) contentView
					.findViewById(R.id.dialog_button1);
			dialog_button2 = (Button) contentView
					.findViewById(R.id.dialog_button2);
			dialog_close = (Button) contentView.findViewById(R.id.dialog_close);
			setContentView(contentView);
			setCancelable(cancelable);
			// icon---------------------
			if (icon == -1) {
				// -1 means no icon; the icon container and dialog_icon_juli are both hidden.
				dialog_iconlay.setVisibility(View.GONE);
				dialog_icon_juli.setVisibility(View.GONE);
 			} else { // 显示
				dialog_iconlay.setVisibility(View.VISIBLE);
				dialog_icon_juli.setVisibility(View.VISIBLE);
				final float scale = context.getResources().getDisplayMetrics().density;
				// The icon is a square of 98 dp converted to pixels and truncated: at density 2.0
				// it is 196 px, at 1.5 it is 147 px.
				int image_qiu_hw = (int)(98*scale);
				
				SimpleDraweeView draweeView=new SimpleDraweeView(mContext);
				RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(image_qiu_hw, image_qiu_hw);

				// A new SimpleDraweeView is added to the container each time; the setLayoutParams
				// call after addView replaces the default params that addView assigned.
				dialog_iconlay.addView(draweeView);
				draweeView.setLayoutParams(params);
				 uri = Uri.parse("res://"+packageName+"/"+icon);
				draweeView.setImageURI(uri);

			}
			// title---------------------
			if (title != null && !title.equals("")) {
				dialog_title.setVisibility(View.VISIBLE);
				dialog_title_line.setVisibility(View.VISIBLE);
				dialog_title.setText(title);
			} else {
				dialog_title.setVisibility(View.GONE);
				dialog_title_line.setVisibility(View.GONE);
			}
			// content---------------------
			if (content != null && !content.equals("")) {
				dialog_contact.setText(content);
			} else {
				// A missing message hides only the message view; no separator is hidden, unlike
				// the title case.
				dialog_contact.setVisibility(View.GONE);
			}
			// customLayout---------------------
			if (customLayout != null && !customLayout.equals("")) {
				// The caller's view is added as-is; a view that already has a parent makes addView
				// throw.
				dialog_custom_layout.addView(customLayout);
			} else {
				dialog_custom_layout.setVisibility(View.GONE);
			}
			// button1---------------------
			if (button1Name != null && !button1Name.equals("")) {// 设置文本内容，并显示
				dialog_button1.setVisibility(View.VISIBLE);
				dialog_button1.setText(button1Name);
				if (dialogType1 == DialogType.RED) {
					dialog_button1.setBackgroundResource(R.drawable.user_login_bg_enable);
					dialog_button1.setTextColor(Color.parseColor("#ffffff"));
					// Shows dark grey text on press and white again on release. Returning false
					// lets the button still handle the touch, so the click listener below still
					// fires.
					dialog_button1.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==MotionEvent.ACTION_DOWN){
								dialog_button1.setTextColor(Color.parseColor("#333333"));
							}else if(event.getAction() == MotionEvent.ACTION_UP){
								dialog_button1.setTextColor(Color.parseColor("#ffffff"));
							}
							return false;
						}
					});
				} else if (dialogType1 == DialogType.WRITE) {
					dialog_button1.setBackgroundResource(R.drawable.btn_bg);
					// WRITE uses btn_bg with coloured text, and the touch listener restores that
					// same colour on release.
					dialog_button1.setTextColor(Color.parseColor("#f02949"));
					dialog_button1.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==MotionEvent.ACTION_DOWN){
								dialog_button1.setTextColor(Color.parseColor("#333333"));
							}else if(event.getAction() == MotionEvent.ACTION_UP){
								dialog_button1.setTextColor(Color.parseColor("#f02949"));
							}
							return false;
					}
				});
				}
				// Dismisses first, then posts message 0, so the listener runs on a later pass of
				// the Handler's looper, after dismiss has returned.
				dialog_button1.setOnClickListener(new View.OnClickListener() {

					
						@Override
						public void onClick(View v) {
							dismiss();
							handler.sendEmptyMessage(0);

						}
					});
			} else {// 隐藏
				// With no name the button is hidden and given touch and click listeners that do
				// nothing.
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
			// button2---------------------
			if (button2Name != null && !button2Name.equals("")) {// 设置button2的内容
				dialog_button2.setVisibility(View.VISIBLE);
				dialog_button2.setText(button2Name);
				if (dialogType2 == DialogType.RED) {
					dialog_button2.setBackgroundResource(R.drawable.user_login_bg_enable);
					dialog_button2.setTextColor(Color.parseColor("#ffffff"));
					dialog_button2.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==MotionEvent.ACTION_DOWN){
								dialog_button2.setTextColor(Color.parseColor("#333333"));
							}else if(event.getAction() == MotionEvent.ACTION_UP){
								dialog_button2.setTextColor(Color.parseColor("#ffffff"));
							}
							return false;
						}
					});
				} else if (dialogType2 == DialogType.WRITE) {
					dialog_button2.setBackgroundResource(R.drawable.btn_bg);
					dialog_button2.setTextColor(Color.parseColor("#f02949"));
					dialog_button2.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==MotionEvent.ACTION_DOWN){
								dialog_button2.setTextColor(Color.parseColor("#333333"));
							}else if(event.getAction() == MotionEvent.ACTION_UP){
								dialog_button2.setTextColor(Color.parseColor("#f02949"));
							}
							return false;
						}
					});
				}
				dialog_button2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						handler.sendEmptyMessage(1);
					}
				});
			} else {// 隐藏button2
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
			// In this layout the close button dismisses and posts message 2, whose callback has no
			// one-shot guard.
			dialog_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					handler.sendEmptyMessage(2);
				}
			});
		}else{//点击按钮之外的地方不会退出
			// Same steps as the first branch, but with w_dialog_type2 and an empty close-button
			// listener at the end.
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			final View contentView = layoutInflater.inflate(
					R.layout.w_dialog_type2, null);
			String packageName = this.mContext.getPackageName();
			isButtonBack1 = true;
			isButtonBack2 = true;
			dialog_iconlay = (RelativeLayout) contentView.findViewById(R.id.dialog_iconlay);
			dialog_icon_juli=contentView.findViewById(R.id.dialog_icon_juli);
			dialog_title = (TextView) contentView.findViewById(R.id.dialog_title);
			dialog_title_line=contentView.findViewById(R.id.dialog_title_line);
			dialog_contact = (TextView) contentView.findViewById(R.id.dialog_contact);
			dialog_custom_layout = (LinearLayout) contentView.findViewById(R.id.dialog_custom_layout);
			dialog_button1 = (Button) contentView
					.findViewById(R.id.dialog_button1);
			dialog_button2 = (Button) contentView
					.findViewById(R.id.dialog_button2);
			dialog_close = (Button) contentView.findViewById(R.id.dialog_close);
			setContentView(contentView);
			setCancelable(cancelable);
			// icon---------------------
			if (icon == -1) {
				dialog_iconlay.setVisibility(View.GONE);
				dialog_icon_juli.setVisibility(View.GONE);
			} else { // 显示
				dialog_iconlay.setVisibility(View.VISIBLE);
				dialog_icon_juli.setVisibility(View.VISIBLE);
				final float scale = context.getResources().getDisplayMetrics().density;
				int image_qiu_hw = (int)(98*scale);

				SimpleDraweeView draweeView=new SimpleDraweeView(mContext);
				RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(image_qiu_hw, image_qiu_hw);
				dialog_iconlay.addView(draweeView);
				draweeView.setLayoutParams(params);
				uri = Uri.parse("res://"+packageName+"/"+icon);
				draweeView.setImageURI(uri);

			}
			// title---------------------
			if (title != null && !title.equals("")) {
				dialog_title.setVisibility(View.VISIBLE);
				dialog_title_line.setVisibility(View.VISIBLE);
				dialog_title.setText(title);
			} else {
				dialog_title.setVisibility(View.GONE);
				dialog_title_line.setVisibility(View.GONE);
			}
			// content---------------------
			if (content != null && !content.equals("")) {
				dialog_contact.setText(content);
			} else {
				dialog_contact.setVisibility(View.GONE);
			}
			// customLayout---------------------
			if (customLayout != null && !customLayout.equals("")) {
				dialog_custom_layout.addView(customLayout);
			} else {
				dialog_custom_layout.setVisibility(View.GONE);
			}
			// button1---------------------
			if (button1Name != null && !button1Name.equals("")) {// 设置文本内容，并显示
				dialog_button1.setVisibility(View.VISIBLE);
				dialog_button1.setText(button1Name);
				if (dialogType1 == DialogType.RED) {
					dialog_button1.setBackgroundResource(R.drawable.user_login_bg_enable);
					dialog_button1.setTextColor(Color.parseColor("#ffffff"));
					dialog_button1.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==MotionEvent.ACTION_DOWN){
								dialog_button1.setTextColor(Color.parseColor("#333333"));
							}else if(event.getAction() == MotionEvent.ACTION_UP){
								dialog_button1.setTextColor(Color.parseColor("#ffffff"));
							}
							return false;
						}
					});
				} else if (dialogType1 == DialogType.WRITE) {
					dialog_button1.setBackgroundResource(R.drawable.btn_bg);
					dialog_button1.setTextColor(Color.parseColor("#f02949"));
					dialog_button1.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==MotionEvent.ACTION_DOWN){
								dialog_button1.setTextColor(Color.parseColor("#333333"));
							}else if(event.getAction() == MotionEvent.ACTION_UP){
								dialog_button1.setTextColor(Color.parseColor("#f02949"));
							}
							return false;
						}
					});
				}
				dialog_button1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						handler.sendEmptyMessage(0);

					}
				});
			} else {// 隐藏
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
			// button2---------------------
			if (button2Name != null && !button2Name.equals("")) {// 设置button2的内容
				dialog_button2.setVisibility(View.VISIBLE);
				dialog_button2.setText(button2Name);
				if (dialogType2 == DialogType.RED) {
					dialog_button2.setBackgroundResource(R.drawable.user_login_bg_enable);
					dialog_button2.setTextColor(Color.parseColor("#ffffff"));
					dialog_button2.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==MotionEvent.ACTION_DOWN){
								dialog_button2.setTextColor(Color.parseColor("#333333"));
							}else if(event.getAction() == MotionEvent.ACTION_UP){
								dialog_button2.setTextColor(Color.parseColor("#ffffff"));
							}
							return false;
						}
					});
				} else if (dialogType2 == DialogType.WRITE) {
					dialog_button2.setBackgroundResource(R.drawable.btn_bg);
					dialog_button2.setTextColor(Color.parseColor("#f02949"));
					dialog_button2.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction()==MotionEvent.ACTION_DOWN){
								dialog_button2.setTextColor(Color.parseColor("#333333"));
							}else if(event.getAction() == MotionEvent.ACTION_UP){
								dialog_button2.setTextColor(Color.parseColor("#f02949"));
							}
							return false;
						}
					});
				}
				dialog_button2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						handler.sendEmptyMessage(1);
					}
				});
			} else {// 隐藏button2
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
			// Empty listener: tapping close in this layout neither dismisses the dialog nor
			// notifies the listener, so onClose is never reached from here.
			dialog_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		}
	}

	/**
	 * Instance field initialisers run right after super() and before the constructor body, so
	 * handler is already set when the click listeners are created. The no-argument Handler binds
	 * to the Looper of the constructing thread, so that thread must have one.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				 	// Clearing the flag before calling the listener makes a second message 0, from
				 	// a tap before the dialog disappears, do nothing.
				 	if(isButtonBack1){
				 		isButtonBack1=false;
						listener.onButton1Back();
				 	}
				break;
			case 1:
				if(isButtonBack2){
					isButtonBack2=false;
					listener.onButton2Back();
			 	}
				break;

			case 2:
				// onClose has no guard and runs for every message 2.
				listener.onClose();
				break;
				
			default:
				break;
			}
		}
	};

	@Override
	public void show() {
		// Any exception from the base show, for example when the owning activity's window is no
		// longer valid, is printed and swallowed, so show() never throws to callers.
		try {
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dismiss() {
		// Same handling for dismiss; every click listener calls this override, so failures there
		// are swallowed too.
		try {
			super.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
}
