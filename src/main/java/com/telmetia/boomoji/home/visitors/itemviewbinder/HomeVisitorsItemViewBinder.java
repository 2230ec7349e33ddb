/*
 * Binds each visitor from VisitorsListModel to one avatar cell in a MultiType list. The holder
 * finds the image view once, and each bind loads the visitor's avatar or a placeholder. Every cell
 * sends the same tap, without the visitor, to the listener given at construction.
 */
package com.telmetia.boomoji.home.visitors.itemviewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telmetia.boomoji.Friends.util.EaseUserUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.visitors.model.VisitorsListModel;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One avatar of the latest visitors on a home; a tap on any of them opens the visitor list.
 */
public class HomeVisitorsItemViewBinder extends ItemViewBinder<VisitorsListModel.UsersBean, HomeVisitorsItemViewBinder.ViewHolder> {

    /**
     * May be null, in which case taps are ignored.
     */
    private final VisitorClickListener mVisitorClickListener;

    public interface VisitorClickListener {
        void onVisitorClick();
    }

    public HomeVisitorsItemViewBinder(VisitorClickListener visitorClickListener) {
        this.mVisitorClickListener = visitorClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_visitors, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VisitorsListModel.UsersBean item) {
        // A null avatar sets the placeholder explicitly, so a recycled holder never keeps the
        // previous visitor's picture.
        if (item.getAvatar() != null) {
            EaseUserUtils.setInviteUserAvatar(holder.ivAvatar.getContext(), item.getAvatar(), holder.ivAvatar);
        } else {
            holder.ivAvatar.setImageResource(R.drawable.profile_placehold);
        }
        // The listener is replaced on each bind, and it carries no item, so the host only learns
        // that some visitor was tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps reach the listener only when DevUtil.isClickAllowed returns true.
                if (mVisitorClickListener != null && DevUtil.isClickAllowed()) {
                    mVisitorClickListener.onVisitorClick();
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_home_visitor_avatar);
        }
    }
}
