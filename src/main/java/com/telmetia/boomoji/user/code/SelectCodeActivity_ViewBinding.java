/*
 * Connects SelectCodeActivity's view fields to views in the layout. The constructor fills each
 * field from source. unbind clears them and drops the target, so it works once per binding.
 */
package com.telmetia.boomoji.user.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class SelectCodeActivity_ViewBinding<T extends SelectCodeActivity> implements Unbinder {
	protected T target;

	@UiThread
	public SelectCodeActivity_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view has another type, naming
		// the field in its message.
		target.relTitleView = Utils.findRequiredViewAsType(source, R.id.rel_title_view, "field 'relTitleView'", RelativeLayout.class);
		target.mccName = Utils.findRequiredViewAsType(source, R.id.mcc_name, "field 'mccName'", EditText.class);
		target.mccDelete = Utils.findRequiredViewAsType(source, R.id.mcc_iv_delete, "field 'mccDelete'", ImageView.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
		target.iv_tool_bar_left = Utils.findRequiredViewAsType(source, R.id.iv_tool_bar_left, "field 'iv_tool_bar_left'", ImageView.class);
		target.meFriendsSearchNoResult = Utils.findRequiredViewAsType(source, R.id.meFriendsSearchNoResult, "field 'meFriendsSearchNoResult'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because target is set to null at the end of the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.relTitleView = null;
		target.mccName = null;
		target.mccDelete = null;
		target.listView = null;
		target.iv_tool_bar_left = null;
		target.meFriendsSearchNoResult = null;

		this.target = null;
	}
}
