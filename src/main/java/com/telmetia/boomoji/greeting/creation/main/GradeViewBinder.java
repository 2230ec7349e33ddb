/*
 * Binds grade rows in a multitype list. Each row's adapter position picks one of six friend-count
 * thresholds and its icons from three parallel arrays. A row whose threshold is reached by the
 * stored maximum friend count gets the selected icon and background and no lock overlay; otherwise
 * it is locked. A click posts a GradeEvent to the default EventBus with the row's position and
 * whether its threshold was met.
 */
package com.telmetia.boomoji.greeting.creation.main;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class GradeViewBinder extends ItemViewBinder<Grade, GradeViewBinder.ViewHolder> {

    /**
     * Indexed by adapter position together with SELECTED_ICONS and FRIENDS_COUNT, so the adapter
     * can hold at most six grade rows; a seventh position would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] NORMAL_ICONS = {R.drawable.greeting_creation_grade_3_normal,
            R.drawable.greeting_creation_grade_5_normal,
            R.drawable.greeting_creation_grade_7_normal,
            R.drawable.greeting_creation_grade_10_normal,
            R.drawable.greeting_creation_grade_20_normal,
            R.drawable.greeting_creation_grade_30_normal,};

    private static final int[] SELECTED_ICONS = {R.drawable.greeting_creation_grade_3_selected,
            R.drawable.greeting_creation_grade_5_selected,
            R.drawable.greeting_creation_grade_7_selected,
            R.drawable.greeting_creation_grade_10_selected,
            R.drawable.greeting_creation_grade_20_selected,
            R.drawable.greeting_creation_grade_30_selected};
    private static final int[] FRIENDS_COUNT = {3, 5, 7, 10, 20, 30};

    @Override
    @NonNull
    protected GradeViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_greeting_creation_grade, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Grade item) {
        // Visibility is set in both branches because recycled holders keep the state of the row
        // they showed before; only the adapter's last item hides this view.
        if (holder.getAdapterPosition() == getAdapter().getItemCount() - 1) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }

        int maxFriendCount = PreferenceManager.getInstance().getMaxFriendCount();
        int position = holder.getAdapterPosition();
        // For example, with a maximum friend count of 7, positions 0 to 2 (thresholds 3, 5, 7) are
        // unlocked and position 3 (threshold 10) onward are locked.
        if (maxFriendCount >= FRIENDS_COUNT[position]) {
            holder.avatarAciv.setImageResource(SELECTED_ICONS[position]);
            // INVISIBLE rather than GONE keeps the lock overlay's space, so the row layout does
            // not shift.
            holder.lockLl.setVisibility(View.INVISIBLE);
            holder.view.setBackgroundResource(R.drawable.greeting_creation_grade_selected_bg);
            // The position is read when the row is clicked, not when it is bound, so the event
            // follows moves made after binding. Each bind replaces the listener left by a recycled
            // row.
            holder.itemView.setOnClickListener(view -> EventBus.getDefault().post(new GradeEvent(holder.getAdapterPosition(), true)));
        } else {
            holder.avatarAciv.setImageResource(NORMAL_ICONS[position]);
            holder.lockLl.setVisibility(View.VISIBLE);
            holder.view.setBackgroundResource(R.drawable.greeting_creation_grade_normal_bg);
            holder.itemView.setOnClickListener(view -> EventBus.getDefault().post(new GradeEvent(holder.getAdapterPosition(), false)));
        }
    }

    /**
     * Looks up the icon, the background view and the lock overlay once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView avatarAciv;
        private View view;
        private LinearLayout lockLl;

        ViewHolder(View itemView) {
            super(itemView);
            avatarAciv = itemView.findViewById(R.id.greeting_creation_grade_lock_aciv);
            view = itemView.findViewById(R.id.greeting_creation_grade_view);
            lockLl = itemView.findViewById(R.id.greeting_creation_lock_ll);
        }
    }

}
