/*
 * Shows friend entries as RecyclerView rows, each with an avatar, a caption and a progress or
 * retry overlay. Callers hand in the list through setDataList or setData and push one shared
 * progress value through setLoadingType. onBindViewHolder then picks each row's look from the
 * entry's booid and scaleType. A tap on a row is debounced and turned into an EventBus event:
 * scaleType 0 posts a VirFileEvent, and scaleType 2 switches the entry to 1 and posts a
 * VirFilePositionEvent. The list is kept by reference, so the entry change on retry is visible to
 * whoever passed the list in.
 */
package com.telmetia.boomoji.discover.vrfilm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.model.BoomojiFriendInfo;
import com.telmetia.boomoji.Friends.util.EaseUserUtils;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.vrfilm.event.VirFileEvent;
import com.telmetia.boomoji.discover.vrfilm.event.VirFilePositionEvent;
import com.telmetia.boomoji.discover.widget.CustomProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class BoomojiVrFilmAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; later replaced by the
     * caller's own list, not a copy.
     */
    private List<BoomojiFriendInfo> list = new ArrayList<>();
    private Random mRandom;
    private boolean isEnable = false;
    /**
     * One value for the whole adapter, not per row; every row with scaleType 1 shows a progress of
     * 100 minus this value.
     */
    private int loadingType = 0;

    public BoomojiVrFilmAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mRandom = new Random();
    }

    public void setDataList(List<BoomojiFriendInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Swaps in the list but redraws only the given row, so other rows keep their old views until
     * they are bound again.
     */
    public void setData(List<BoomojiFriendInfo> list, int position) {
        this.list = list;
        notifyItemChanged(position);
    }

    /**
     * Stores the shared progress value and redraws only the given row, although any other bound
     * row with scaleType 1 reads the same value when it is next bound.
     */
    public void setLoadingType(int position, int loadingType) {
        this.loadingType = loadingType;
        notifyItemChanged(position);
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
        notifyDataSetChanged();
    }

    public List<BoomojiFriendInfo> getData() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_virfile, parent, false);
        return new VirFilmHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VirFilmHolder viewHolder = (VirFilmHolder) holder;
        BoomojiFriendInfo friendInfo = list.get(position);
        // A non-null entry with a non-blank booid shows the friend's name and avatar. Otherwise
        // the row shows a placeholder image and a numbered role caption, with position 0 shown as
        // 1.
        if (friendInfo != null && !friendInfo.getBooid().trim().equals("")) {
            LOGUtils.LOGE("count == 787878==" + position);
            viewHolder.tvAnonyLove.setText(friendInfo.getBooname());
            viewHolder.imageViewFriend.setBackground(BooMojiApplication.getAppContext().getResources().getDrawable(R.drawable.friend_avatar_shape));
            EaseUserUtils.setInviteUserAvatar(holder.itemView.getContext(), friendInfo.getAvatar(), viewHolder.imageViewFriend);
        } else {
            LOGUtils.LOGE("count == 6969696969" + position);
            viewHolder.imageViewFriend.setImageResource(R.drawable.video_friends2x);
            viewHolder.tvAnonyLove.setVisibility(View.VISIBLE);
            String roles = BooMojiApplication.getAppContext().getResources().getString(R.string.s_var_role);
            viewHolder.tvAnonyLove.setText(String.format(roles, "" + (position + 1)));
        }
        // Reset first because recycled holders keep the visibility that was set for the previous
        // row.
        viewHolder.imageTopRetry.setVisibility(View.GONE);
        viewHolder.role_progress.setVisibility(View.GONE);
        LOGUtils.LOGE("count == loadingType" + loadingType);
        // scaleType 0 with a booid leaves the overlay hidden. The later branches reuse the same
        // booid test without trim, so a booid made only of spaces falls into the last branch.
        if (list.get(position).getScaleType() == 0 && !list.get(position).getBooid().equals("")) {
            viewHolder.imageTopRetry.setVisibility(View.GONE);
            viewHolder.role_progress.setVisibility(View.GONE);
        } else if (list.get(position).getScaleType() == 1 && !list.get(position).getBooid().equals("")) {
            viewHolder.imageTopRetry.setVisibility(View.GONE);
            // Example: loadingType 30 gives progress 70, a visible bar and the loading caption.
            // loadingType 100 or more hides the bar and sets its progress to 100.
            if (100 - loadingType > 0) {
                viewHolder.role_progress.setProgress(100 - loadingType);
                viewHolder.role_progress.setVisibility(View.VISIBLE);
                viewHolder.tvAnonyLove.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_loading_1));
            } else {
                viewHolder.role_progress.setVisibility(View.GONE);
                viewHolder.role_progress.setProgress(100);
            }

        } else if (list.get(position).getScaleType() == 2 && !list.get(position).getBooid().equals("")) {
            viewHolder.imageTopRetry.setVisibility(View.VISIBLE);
            viewHolder.role_progress.setVisibility(View.GONE);
            viewHolder.tvAnonyLove.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_retry));
        } else {
            // Reached for an empty booid or any scaleType other than 0, 1 or 2 and shows a full
            // bar.
            viewHolder.role_progress.setVisibility(View.VISIBLE);
            viewHolder.role_progress.setProgress(100);
        }

        // A new listener is set on every bind, and it captures the position passed to this bind.
        viewHolder.relRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PageJumpUtil holds the last click time statically, so a click anywhere else that
                // also uses it within CLICK_TIME blocks this one too.
                if ((System.currentTimeMillis() - PageJumpUtil.mLastClickTime) < PageJumpUtil.CLICK_TIME) {
                    return;
                }
                PageJumpUtil.mLastClickTime = System.currentTimeMillis();
                // scaleType 1 and any other value fall through without any action.
                if (list.get(position).getScaleType() == 0) {
                    LOGUtils.LOGE("count == 9090909090");
                    VirFileEvent virFileEvent = new VirFileEvent();
                    virFileEvent.setPosition(position);
                    EventBus.getDefault().post(virFileEvent);
                } else if (list.get(position).getScaleType() == 2) {//重试
                    LOGUtils.LOGE("count == E)E)E)E)E)E");
                    // The overlay is switched right away on the tapped holder, before the full
                    // refresh below binds it again.
                    viewHolder.role_progress.setVisibility(View.VISIBLE);
                    viewHolder.imageTopRetry.setVisibility(View.GONE);
                    // The entry is changed in place, so the event below carries type 1, and the
                    // rebind takes the loading branch.
                    list.get(position).setScaleType(1);
                    VirFilePositionEvent virFileEvent = new VirFilePositionEvent();
                    virFileEvent.setPosition(position);
                    virFileEvent.setType(list.get(position).getScaleType());
                    EventBus.getDefault().post(virFileEvent);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinding class.
     */
    static final class VirFilmHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view_friend)
        ImageView imageViewFriend;
        @BindView(R.id.image_top_retry)
        ImageView imageTopRetry;
        @BindView(R.id.rel_role)
        RelativeLayout relRole;
        @BindView(R.id.tv_anony_love)
        TextView tvAnonyLove;
        @BindView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @BindView(R.id.role_progress)
        CustomProgressBar role_progress;

        public VirFilmHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
