/*
 * Shows a list of BoomojiFriendInfo as rows of the boomoji_anony_friend layout with avatar and
 * name, and posts a BoomojiCrushEvent carrying a row's item when that row is tapped. setData
 * replaces the list and setEnableClick switches tapping, each followed by a full refresh. Taps are
 * ignored until setEnableClick(true). Rows whose item has isSelected equal to 1 are greyed and
 * disabled. Taps are throttled through the last-click time kept in PageJumpUtil, which the friend
 * adapter also writes, so a tap in either list can cause a quick tap in the other to be dropped.
 */
package com.telmetia.boomoji.discover.vrfilm.select.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.service.model.BoomojiFriendInfo;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;
import com.telmetia.boomoji.Friends.util.EaseUserUtils;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.vrfilm.event.BoomojiCrushEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BoomojiCrushAdapter extends RecyclerView.Adapter{
    private LayoutInflater mLayoutInflater;
    /**
     * setData swaps in the caller's list reference rather than a copy, so edits to that list
     * appear only after another refresh. A null list makes getItemCount throw.
     */
    private List<BoomojiFriendInfo> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    private int bigNum;
    /**
     * Read by each row's listener at the moment of the tap. While false, every tap is ignored.
     */
    private boolean isOnclick = false;

    private List<LocalContactsInfo> messageList = new ArrayList<>();


    public BoomojiCrushAdapter(Context context){
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<BoomojiFriendInfo> datas){
        list = datas;
        this.notifyDataSetChanged();
    }

    public void setEnableClick(boolean enable){
        this.isOnclick = enable;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.boomoji_anony_friend, parent, false);
        return new ContactsLoveHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ContactsLoveHolder, so this cast holds.
        ContactsLoveHolder holder1 = (ContactsLoveHolder) holder;
        BoomojiFriendInfo info = list.get(position);

        if (list != null && list.size() > 0) {
            holder1.tvAnonyLove.setVisibility(View.GONE);
            // The avatar is drawn into the ImageView field tvContactChecked.
            EaseUserUtils.setInviteUserAvatar(holder.itemView.getContext(), list.get(position).getAvatar(),
                    holder1.tvContactChecked);

            holder1.tvContactsName.setText(list.get(position).getBooname());
            // Both branches set enabled state, text colour, background and alpha, because a
            // recycled holder keeps whatever the previous row set.
            if (info.getIsSelected() == 1) {//是否选中
                holder1.rlLayout.setEnabled(false);
                holder1.tvContactsName.setTextColor(BooMojiApplication.getAppContext().getResources().getColor(R.color.m929292));
                holder1.rlLayout.setBackgroundColor(BooMojiApplication.getAppContext().getResources().getColor(R.color.white));
                holder1.tvContactChecked.setAlpha(0.6f);
            } else {
                holder1.rlLayout.setEnabled(true);
                holder1.tvContactsName.setTextColor(BooMojiApplication.getAppContext().getResources().getColor(R.color.black));
                holder1.rlLayout.setBackground(BooMojiApplication.getAppContext().getResources().getDrawable(R.drawable.item_row_bg));
                holder1.tvContactChecked.setAlpha(1f);
            }

        }


        // Each bind replaces the listener. It captures this bind's info, so a tap posts the item
        // that was shown when the row was bound.
        holder1.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnclick) {
                    // A tap less than PageJumpUtil.CLICK_TIME milliseconds after the last accepted
                    // tap returns without posting. Only accepted taps move the shared timestamp.
                    if (System.currentTimeMillis() - PageJumpUtil.mLastClickTime < PageJumpUtil.CLICK_TIME) {
                        return;
                    }
                    PageJumpUtil.mLastClickTime = System.currentTimeMillis();
                    BoomojiCrushEvent event = new BoomojiCrushEvent(info);
                    EventBus.getDefault().post(event);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Returns the char code of the name's first character, with case unchanged. For example, "bob"
     * gives 98. An empty name throws.
     */
    public int getSectionForPosition(int position) {
        return list.get(position).getBooname().charAt(0);
    }

    /**
     * Scans from the top for the first row whose uppercased name starts with section, returning -1
     * if none matches. For example, names "amy","Bob" with section 66 ('B') give 1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String sortStr = list.get(i).getBooname().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 获取英文拼音首字母
     */
    private String getAlpha(String str) {
        // Takes the first non-blank character and uppercases it, returning it only if it is A to Z
        // and "#" otherwise. For example, " dan" gives "D" and "7up" gives "#". A blank string
        // throws.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an id follows the slot, not the item in it.
        return position;
    }


    /**
     * Views are filled by ButterKnife.bind through the matching ViewBinding class, which assigns
     * these package-visible fields directly.
     */
    final static class ContactsLoveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_anony_love)
        TextView tvAnonyLove;
        @BindView(R.id.tv_contacts_name)
        TextView tvContactsName;
        @BindView(R.id.tv_contact_checked)
        ImageView tvContactChecked;
        @BindView(R.id.rel_love_Letter)
        RelativeLayout relLoveLetter;
        @BindView(R.id.view_contacts)
        View viewContacts;
        @BindView(R.id.rl_layout)
        LinearLayout rlLayout;

        @BindView(R.id.friend_anony)
        ImageView friend_anony;

        public ContactsLoveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }



}
