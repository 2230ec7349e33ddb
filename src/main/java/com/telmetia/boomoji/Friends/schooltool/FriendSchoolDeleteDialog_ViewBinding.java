/*
 * Binds the delete dialog's views for ButterKnife. The constructor finds the name TextView and the
 * cancel and delete views in the inflated layout, failing at once if an id is missing, and routes
 * clicks through debouncing listeners to onCancel and onReport. unbind detaches the listeners and
 * nulls every reference. A second unbind throws because target is already null.
 */
package com.telmetia.boomoji.Friends.schooltool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class FriendSchoolDeleteDialog_ViewBinding<T extends FriendSchoolDeleteDialog> implements Unbinder {
	protected T target;

	private View tvCancel;
	private View tvDelete;

	@UiThread
	public FriendSchoolDeleteDialog_ViewBinding(T target, View source) {
		this.target = target;
		target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTextView'",
				TextView.class);

		tvCancel = Utils.findRequiredView(source, R.id.tv_cancel,
				"method 'onCancel'");
		tvCancel.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onCancel(clickedView);
			}
		});

		tvDelete = Utils.findRequiredView(source, R.id.tv_delete,
				"method 'onReport'");
		tvDelete.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onReport(clickedView);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mNameTextView = null;

		// The listeners are removed before the fields are nulled, so the views stop holding the
		// anonymous listeners that reference target.
		tvCancel.setOnClickListener(null);
		tvCancel = null;

		tvDelete.setOnClickListener(null);
		tvDelete = null;

		this.target = null;
	}
}
