/*
 * Connects a GreetingShowActicity to its views: the constructor looks up each of the activity's
 * eleven bound views by id in the source view and writes it into the matching field. unbind later
 * clears those fields and the stored target. One instance serves one target, and unbind may run
 * only once.
 */
package com.telmetia.boomoji.greeting.show;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.R;

public class GreetingShowActicity_ViewBinding<T extends GreetingShowActicity> implements Unbinder {

	protected T target;

	/**
	 * Each lookup through Utils.findRequiredViewAsType throws if the id is not found in source or
	 * the view is not of the given class; the quoted field name is used in that error message.
	 */
	@UiThread
	public GreetingShowActicity_ViewBinding( T target, View source ) {
		this.target = target;

		target.greetingBackAciv = Utils.findRequiredViewAsType(source, R.id.greeting_back_aciv, "field 'greetingBackAciv'",
				AppCompatImageView.class);
		target.greetingProfileAciv = Utils.findRequiredViewAsType(source, R.id.greeting_profile_aciv, "field 'greetingProfileAciv'",
				AppCompatImageView.class);
		target.greetingNewVisitorActv = Utils.findRequiredViewAsType(source, R.id.greeting_new_visitor_actv, "field 'greetingNewVisitorActv'",
				AppCompatTextView.class);
		target.greetingTotalVisitor = Utils.findRequiredViewAsType(source, R.id.greeting_total_visitor, "field 'greetingTotalVisitor'",
				AppCompatTextView.class);
		target.greetingReplayAciv = Utils.findRequiredViewAsType(source, R.id.greeting_replay_aciv, "field 'greetingReplayAciv'",
				AppCompatImageView.class);
		target.greetingMessageOnBooActv = Utils.findRequiredViewAsType(source, R.id.greeting_message_on_boo_actv, "field 'greetingMessageOnBooActv'",
				AppCompatTextView.class);
		target.greetingAddFriendActv = Utils.findRequiredViewAsType(source, R.id.greeting_add_friend_actv, "field 'greetingAddFriendActv'",
				AppCompatTextView.class);
		target.greetingBoothAciv = Utils.findRequiredViewAsType(source, R.id.greeting_booth_aciv, "field 'greetingBoothAciv'",
				AppCompatImageView.class);
		target.greetingLensesAciv = Utils.findRequiredViewAsType(source, R.id.greeting_lenses_aciv, "field 'greetingLensesAciv'",
				AppCompatImageView.class);
		target.greetingTheaterAciv = Utils.findRequiredViewAsType(source, R.id.greeting_theater_aciv, "field 'greetingTheaterAciv'",
				AppCompatImageView.class);
		target.greetingStickerAciv = Utils.findRequiredViewAsType(source, R.id.greeting_sticker_aciv, "field 'greetingStickerAciv'",
				AppCompatImageView.class);
	}

	/**
	 * Subclasses overriding this must call it. Calling it a second time throws
	 * IllegalStateException because target is already null.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if ( target == null ) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		// Nulling the fields drops the activity's references to its views so they are not held
		// after unbinding.
		target.greetingBackAciv = null;
		target.greetingProfileAciv = null;
		target.greetingNewVisitorActv = null;
		target.greetingTotalVisitor = null;
		target.greetingReplayAciv = null;
		target.greetingMessageOnBooActv = null;
		target.greetingAddFriendActv = null;
		target.greetingBoothAciv = null;
		target.greetingLensesAciv = null;
		target.greetingTheaterAciv = null;
		target.greetingStickerAciv = null;

		// Clearing target marks this binding as used, which is what the null check above detects.
		this.target = null;
	}
}
