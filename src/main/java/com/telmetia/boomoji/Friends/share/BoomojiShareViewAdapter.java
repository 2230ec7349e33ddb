/*
 * Feeds a RecyclerView of share targets: each BoomojiShareInfo in list becomes one row whose icon
 * and label are picked by its openType. The table used depends on AppUtil.getGoogleVersion: when
 * it is false, openType 0 to 7 select eight entries; when true, 0 to 3 select four. Taps are
 * throttled through the shared PageJumpUtil.mLastClickTime and then passed on as the openType to
 * the listener set with addIBottomLensFragmentListener, which must be set before the first tap.
 */
package com.telmetia.boomoji.Friends.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.service.model.BoomojiList;
import com.telmetia.boomoji.Friends.share.bean.BoomojiShareInfo;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class BoomojiShareViewAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<BoomojiShareInfo> list = new ArrayList<>();
    private BoomojiList mBoomojiList = new BoomojiList();
    private Context context;
    /**
     * Stays null until addIBottomLensFragmentListener runs; the click handler calls it without a
     * check.
     */
    private IBottomLensFragmentListener mIBottomLensFragmentListener = null;
    private Items items;

    public BoomojiShareViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    public void setData(List<BoomojiShareInfo> list){
        this.list = list;
        notifyDataSetChanged();
    }
    public List<BoomojiShareInfo> getDataList(){
        return list;
    }
    /**
     * Replaces one element and redraws only that row; position must lie in 0 to size-1 or List.set
     * throws IndexOutOfBoundsException.
     */
    public void setDataList(int position, BoomojiShareInfo infos){
        this.list.set(position, infos);
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false gives the row layout params from parent without attaching it;
        // RecyclerView attaches it itself.
        View holder = LayoutInflater.from(context).inflate(R.layout.view_share_boomoji, parent, false);
        ViewGroup.LayoutParams lp = holder.getLayoutParams();
        holder.setLayoutParams(lp);
        return new HeadHolder(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HeadHolder headHolder = (HeadHolder) holder;
        DisplayMetrics dm;
        dm = BooMojiApplication.getAppContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        BoomojiShareInfo infos = list.get(position);
        if (!AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())) {
            // Integer division sizes a square icon from screen width, e.g. a 1080 px wide screen
            // gives 1080 / 5 = 216, minus 65 = 151 px per side.
            int cardWidth = screenWidth / 5 - 65;
            ViewGroup.LayoutParams lp = headHolder.friendHeadicon.getLayoutParams();
            lp.width = cardWidth;
            lp.height = cardWidth;
            headHolder.friendHeadicon.setLayoutParams(lp);

            // An openType outside 0 to 7 sets neither icon nor label, so a reused holder keeps
            // whatever the previous row showed.
            if (infos.getOpenType() == 0) {
                headHolder.friendHeadicon.setImageResource(R.drawable.share_wechat);
                headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_22));
            } else if (infos.getOpenType() == 1) {
                headHolder.friendHeadicon.setImageResource(R.drawable.share_wechat_friend);
                headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_23));
            } else if (infos.getOpenType() == 2) {
                headHolder.friendHeadicon.setImageResource(R.drawable.share_qq_friend);
                headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_24));
            } else if (infos.getOpenType() == 3) {
                headHolder.friendHeadicon.setImageResource(R.drawable.share_qq_zone);
                headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_6));
            } else if (infos.getOpenType() == 4) {
                headHolder.friendHeadicon.setImageResource(R.drawable.share_sina);
                headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.sharetype_1));
            } else if (infos.getOpenType() == 5) {
                headHolder.friendHeadicon.setImageResource(R.drawable.share_tiktok);
                headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_tiktok));

            } else if (infos.getOpenType() == 6) {
                headHolder.friendHeadicon.setImageResource(R.drawable.share_save);
                headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_save));

            } else if (infos.getOpenType() == 7) {
                headHolder.friendHeadicon.setImageResource(R.drawable.share_more);
                headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_more));

            }
        } else {
            // Same size calculation as the other branch, so icon size does not depend on the flag.
            int cardWidth = screenWidth / 5 - 65;
            ViewGroup.LayoutParams lp = headHolder.friendHeadicon.getLayoutParams();
            lp.width = cardWidth;
            lp.height = cardWidth;
            headHolder.friendHeadicon.setLayoutParams(lp);

            // The same openType maps to a different target than in the other branch, e.g. 1 shows
            // the save icon here but a different share icon there.
            if (infos.getOpenType() == 0) {
                headHolder.friendHeadicon.setImageResource(R.drawable.share_ins);
                headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_instagram));
            } else if (infos.getOpenType() == 1) {
                headHolder.friendHeadicon.setImageResource(R.drawable.share_save);
                headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_save));
            } else if (infos.getOpenType() == 2) {
                headHolder.friendHeadicon.setImageResource(R.drawable.share_more);
                headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_common_more));
            }else if (infos.getOpenType() == 3) {
                headHolder.friendHeadicon.setImageResource(R.drawable.share_tiktok);
                headHolder.friendName.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_tiktok));
            }
        }

        // A new listener is set on each bind, replacing the old one; it captures this bind's
        // position and re-reads list at that index on tap.
        headHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoomojiShareInfo messgeInfo = list.get(position);
                // mLastClickTime is a shared static, so a tap within CLICK_TIME ms of any earlier
                // tap recorded through PageJumpUtil is ignored, not only taps in this list.
                if (System.currentTimeMillis() - PageJumpUtil.mLastClickTime < PageJumpUtil.CLICK_TIME) {
                    return;
                }
                // The time is recorded before dispatching, so taps that arrive while the listener
                // is still working are also throttled.
                PageJumpUtil.mLastClickTime = System.currentTimeMillis();
                // The flag is read again at tap time and picks the callback matching the table
                // used when the row was bound.
                if (!AppUtil.getGoogleVersion(BooMojiApplication.getAppContext())) {
                    mIBottomLensFragmentListener.onClickchina(messgeInfo.getOpenType());
                } else {
                    mIBottomLensFragmentListener.onClickgoogle(messgeInfo.getOpenType());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<BoomojiShareInfo> getItemList() {
        return list;
    }

    /**
     * ButterKnife.bind fills the two fields through the generated binding class, which assigns
     * them directly, so they cannot be private.
     */
    public class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.friend_headicon)
        ImageView friendHeadicon;
        @BindView(R.id.friend_name)
        TextView friendName;

        public HeadHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void addIBottomLensFragmentListener(IBottomLensFragmentListener listener) {
        this.mIBottomLensFragmentListener = listener;
    }

    /**
     * Both methods get the raw openType, whose meaning depends on which of the two icon tables was
     * used for the tapped row.
     */
    public interface IBottomLensFragmentListener {
        void onClickchina(int type);

        void onClickgoogle(int type);

    }
}
