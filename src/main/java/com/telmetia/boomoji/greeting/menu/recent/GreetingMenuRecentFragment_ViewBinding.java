/*
 * Connects a GreetingMenuRecentFragment to its views. The constructor finds the recent-list
 * RecyclerView and a text view under the given root view and stores them in the fragment's fields.
 * unbind sets those fields to null and drops the target, so the binding stops holding the views.
 */
package com.telmetia.boomoji.greeting.menu.recent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class GreetingMenuRecentFragment_ViewBinding<T extends GreetingMenuRecentFragment> implements Unbinder {
	protected T target;

	@UiThread
	public GreetingMenuRecentFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.greetingRecentSrv = Utils.findRequiredViewAsType(source, R.id.greeting_recent_srv, "field 'greetingRecentSrv'", RecyclerView.class);
		target.greetingRecentAtv = Utils.findRequiredViewAsType(source, R.id.greeting_recent_atv, "field 'greetingRecentAtv'", AppCompatTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds the target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.greetingRecentSrv = null;
		target.greetingRecentAtv = null;

		this.target = null;
	}
}
