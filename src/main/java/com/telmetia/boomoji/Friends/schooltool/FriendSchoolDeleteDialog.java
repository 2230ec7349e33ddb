/*
 * Shows a confirmation sheet at the bottom of the screen that asks whether to remove a school
 * suggestion, with the user's name filled into the prompt. newInstance stores the name, booid and
 * position as fragment arguments. onCreateView reads the name, and the delete handler reads booid
 * and position and passes them to the host activity's deleteSchoolFriend. Cancel only dismisses.
 */
package com.telmetia.boomoji.Friends.schooltool;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;

public class FriendSchoolDeleteDialog extends DialogFragment {
	private Context mContext;

	@BindView(R.id.tv_name)
	TextView mNameTextView;

	/**
	 * The framework keeps the arguments Bundle when it recreates the fragment, which plain fields
	 * would not survive. The keys "name", "booid" and "position" must match the reads below.
	 */
	public static FriendSchoolDeleteDialog newInstance(String username, String booId, int position) {
		Bundle args = new Bundle();
		args.putString("name", username);
		args.putString("booid", booId);
		args.putInt("position", position);
		FriendSchoolDeleteDialog sheetDialog = new FriendSchoolDeleteDialog();
		sheetDialog.setArguments(args);
		return sheetDialog;
	}

	@Nullable
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_friend_delete_bottom_dialog, container, false);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
		// Gives the window a transparent background, zero decor padding, bottom gravity and full
		// width, so the sheet sits flush along the bottom edge.
		Window window = getDialog().getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		View decorView = getDialog().getWindow().getDecorView();
		decorView.setBackground(new ColorDrawable(0));
		getDialog().getWindow().getAttributes().windowAnimations = R.style.ActionSheetDialogAnimation;// 进出场动画（必需有）
		decorView.setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(layoutParams);
		ButterKnife.bind(this, view);
		String username = getArguments().getString("name");
		LOGUtils.LOGI("name=======" + username);
		String mGetName = getResources().getString(R.string.s_var_sure_to_del);
		// The string resource is a format pattern, and the username fills its placeholder.
		mNameTextView.setText(String.format(mGetName, username));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@OnClick(R.id.tv_cancel)
	public void onCancel(View view) {
		dismiss();
	}

	@OnClick(R.id.tv_delete)
	public void onReport(View view) {
		// Dismisses first, then forwards the stored booid and position. The cast means the host
		// must be a SuggestionActivity; any other host throws ClassCastException.
		dismiss();
		String booiid = getArguments().getString("booid");
		int position = getArguments().getInt("position");
		((SuggestionActivity) getActivity()).deleteSchoolFriend(booiid, position);
	}
}
