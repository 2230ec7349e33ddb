/*
 * Binds a GreetingHeader into the header row of a multi-type RecyclerView list. At creation, the
 * ViewHolder looks up its child views once. Each bind then does three things: it builds a fresh
 * horizontal inner list of six default Grade items, shows or hides the manage icon from the
 * header's flag, and writes the count text. The one View.OnClickListener passed to the constructor
 * is attached to both the manage icon and the create-greeting layout on every bind.
 */
package com.telmetia.boomoji.greeting.creation.main;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.greeting.creation.main.model.GreetingHeader;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class GreetingHeaderViewBinder extends
    ItemViewBinder<GreetingHeader, GreetingHeaderViewBinder.ViewHolder> {

  /**
   * Both clickable views get this same listener, so it can tell them apart only by the View passed
   * to onClick.
   */
  private final View.OnClickListener mOnClickListener;

  public GreetingHeaderViewBinder(View.OnClickListener onClickListener) {
    super();
    mOnClickListener = onClickListener;
  }

  @NonNull @Override
  protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    final View view = inflater.inflate(R.layout.greeting_creation_greeting_header, parent, false);
    return new ViewHolder(view);
  }

  @Override protected void onBindViewHolder(@NonNull ViewHolder holder,
      @NonNull GreetingHeader greetingHeader) {
    // A new adapter and a new layout manager are built on every bind. Re-binding a recycled holder
    // therefore replaces the inner list's setup instead of reusing the old one.
    final MultiTypeAdapter gradeAdapter = new MultiTypeAdapter();
    gradeAdapter.register(Grade.class, new GradeViewBinder());
    holder.mGradeRv.setLayoutManager(
        new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL,
            false));
    holder.mGradeRv.setHasFixedSize(true);
    // Turned off so the inner horizontal list does not take part in nested scrolling with the
    // outer list it sits in.
    holder.mGradeRv.setNestedScrollingEnabled(false);
    // The list always holds exactly six Grade items, whatever the GreetingHeader contains; only
    // the header's flag and count affect the rest of the row.
    final List<Grade> items = new ArrayList<>();
    items.add(new Grade());
    items.add(new Grade());
    items.add(new Grade());
    items.add(new Grade());
    items.add(new Grade());
    items.add(new Grade());
    gradeAdapter.setItems(items);
    holder.mGradeRv.setAdapter(gradeAdapter);

    // Both branches set the visibility, because a recycled holder may still carry the state from
    // its last bind. GONE also takes the icon out of the layout, while INVISIBLE would only hide
    // it.
    if (greetingHeader.isManageButtonVisible()) {
      holder.mGreetingManageActv.setVisibility(View.VISIBLE);
    } else {
      holder.mGreetingManageActv.setVisibility(View.GONE);
    }
    // The header's greetingSize (the user's greetings) is shown after the colon, out of the
    // stored catalogue size.
    holder.myGreetingCountActv.setText(":" + greetingHeader.getGreetingSize() + "/"
        + BooMojiApplication.getLocalData().getString("greeting_size"));
    // The listeners are set again on each bind, so the latest listener is always the one attached
    // even on recycled holders.
    holder.mGreetingManageActv.setOnClickListener(mOnClickListener);
    holder.rlCreatGreeting.setOnClickListener(mOnClickListener);
  }

  /**
   * Holds the header's child views, looked up once in the constructor so binding does no
   * findViewById calls.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView mGradeRv;
    private AppCompatTextView myGreetingActv;
    private AppCompatTextView myGreetingCountActv;
    private AppCompatImageView mGreetingManageActv;
    private RelativeLayout rlCreatGreeting;

    ViewHolder(View itemView) {
      super(itemView);
      mGreetingManageActv =
          ((AppCompatImageView) itemView.findViewById(R.id.greeting_creation_create_manger_actv));
      mGradeRv = ((RecyclerView) itemView.findViewById(R.id.greeting_creation_grade_rv));

      myGreetingActv =
          ((AppCompatTextView) itemView.findViewById(R.id.greeting_creation_create_my_gretting_actv));
      myGreetingCountActv = ((AppCompatTextView) itemView.findViewById(
          R.id.greeting_creation_create_my_gretting_count_actv));
      rlCreatGreeting = ((RelativeLayout) itemView.findViewById(R.id.rl_home_greeting_creat));
    }
  }
}
