/*
 * Connects a RecentAdapter.ViewHolder to the five views of its item layout. The constructor finds
 * each view by id under the item's root view, casts it to the field's type and stores it in the
 * matching field. unbind sets the same five fields to null and then drops the target, so a binding
 * can be cleared only once.
 */
package com.telmetia.boomoji.greeting.menu.recent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class RecentAdapter$ViewHolder_ViewBinding<T extends RecentAdapter.ViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public RecentAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws rather than returning null when no view has this id or the
		// view is of another type, so the item layout must contain all five views.
		target.greetingCreationOptionSdv = Utils.findRequiredViewAsType(source, R.id.greeting_creation_option_sdv, "field 'greetingCreationOptionSdv'", AppCompatImageView.class);
		target.greetingCreationOptionActv = Utils.findRequiredViewAsType(source, R.id.greeting_creation_option_actv, "field 'greetingCreationOptionActv'", AppCompatTextView.class);
		target.greetingCreationOptionLockAciv = Utils.findRequiredViewAsType(source, R.id.greeting_creation_option_lock_aciv, "field 'greetingCreationOptionLockAciv'", AppCompatImageView.class);
		target.greetingCreationOptionRecordedAciv = Utils.findRequiredViewAsType(source, R.id.greeting_creation_option_recorded_aciv, "field 'greetingCreationOptionRecordedAciv'", AppCompatImageView.class);
		target.greetingCreationOptionSelectedAciv = Utils.findRequiredViewAsType(source, R.id.greeting_creation_option_selected_aciv, "field 'greetingCreationOptionSelectedAciv'", AppCompatImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.greetingCreationOptionSdv = null;
		target.greetingCreationOptionActv = null;
		target.greetingCreationOptionLockAciv = null;
		target.greetingCreationOptionRecordedAciv = null;
		target.greetingCreationOptionSelectedAciv = null;

		// Clearing the target last makes the null check above reject any later call.
		this.target = null;
	}
}
