/*
 * Looks up five required views in a source view by resource id and assigns them, cast to their
 * declared types, onto fields of a SuggestionActivity. unbind later sets those same fields to null
 * so the activity no longer holds the views. The constructor must run before unbind, and unbind
 * works only once per binding.
 */
package com.telmetia.boomoji.Friends.schooltool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.widget.SwipeRecyclerView;
import com.telmetia.boomoji.R;

public class SuggestionActivity_ViewBinding<T extends SuggestionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SuggestionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name only labels that error message.
    target.suggestionsLayout = Utils.findRequiredViewAsType(source, R.id.suggestions_layout, "field 'suggestionsLayout'", LinearLayout.class);
    target.suggestionsTableLayout = Utils.findRequiredViewAsType(source, R.id.suggestions_table_layout, "field 'suggestionsTableLayout'", RelativeLayout.class);
    target.mSchoolRecycleview = Utils.findRequiredViewAsType(source, R.id.suggestion_school_recyclerview, "field 'mSchoolRecycleview'", SwipeRecyclerView.class);
    target.txt_suggestion_school = Utils.findRequiredViewAsType(source, R.id.txt_suggestion_school, "field 'txt_suggestion_school'", TextView.class);
    target.txt_suggestion_school_seeall = Utils.findRequiredViewAsType(source, R.id.txt_suggestion_school_seeall, "field 'txt_suggestion_school_seeall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.suggestionsLayout = null;
    target.suggestionsTableLayout = null;
    target.mSchoolRecycleview = null;
    target.txt_suggestion_school = null;
    target.txt_suggestion_school_seeall = null;

    // Clearing target here is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
