/*
 * Finds four required views in a source view by id and assigns them, cast to their declared types,
 * onto the matching fields of a SuggestionAllActivity. unbind sets those fields back to null and
 * works only once for each binding.
 */
package com.telmetia.boomoji.Friends.schooltool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetia.boomoji.Friends.schooltool.widget.LoadMoreRecyclerView;
import com.telmetia.boomoji.Friends.widget.AnonymousZooImageView;
import com.telmetia.boomoji.R;

public class SuggestionAllActivity_ViewBinding<T extends SuggestionAllActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SuggestionAllActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given type; the quoted name labels the
    // error.
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'mBackImageView'", AnonymousZooImageView.class);
    target.mSchoolRecycleview = Utils.findRequiredViewAsType(source, R.id.friend_school_recyclerview, "field 'mSchoolRecycleview'", LoadMoreRecyclerView.class);
    target.text_suggestion = Utils.findRequiredViewAsType(source, R.id.text_suggestion, "field 'text_suggestion'", TextView.class);
    target.hide_etittext = Utils.findRequiredViewAsType(source, R.id.hide_etittext, "field 'hide_etittext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end of unbind makes a second call fail here instead of repeating
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackImageView = null;
    target.mSchoolRecycleview = null;
    target.text_suggestion = null;
    target.hide_etittext = null;

    this.target = null;
  }
}
