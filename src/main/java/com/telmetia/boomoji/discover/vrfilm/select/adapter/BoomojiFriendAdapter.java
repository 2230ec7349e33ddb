/*
 * Lists BoomojiFriendInfo rows grouped by each item's letter string, with a letter header above
 * the first row of each group and an avatar and name in every row. setData and setEnableClick each
 * replace state and then refresh all rows. Taps post a BoomojiFriendEvent only after
 * setEnableClick(true), and only outside the click window whose timestamp sits in PageJumpUtil and
 * is shared with the crush adapter. A header appears only at the first matching row found from the
 * top of the list.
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

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.model.BoomojiFriendInfo;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;
import com.telmetia.boomoji.Friends.util.EaseUserUtils;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.vrfilm.event.BoomojiFriendEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BoomojiFriendAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    /**
     * setData stores the caller's list itself, not a copy. Every header decision scans this list.
     */
    private List<BoomojiFriendInfo> list = new ArrayList<>();

    private LayoutInflater inflater;
    private Context mContext;
    private int bigNum;

    private List<LocalContactsInfo> messageList = new ArrayList<>();
    /**
     * Checked by the listener when a tap happens. While false, taps do nothing.
     */
    private boolean isOnclick = false;

    public BoomojiFriendAdapter(Context context){
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<BoomojiFriendInfo> datas){
        list = datas;
        notifyDataSetChanged();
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ContactsLoveHolder holder1 = (ContactsLoveHolder) holder;
        // This is the row's letter code. The next check compares it against a scan from the top,
        // so binding a row can cost up to one pass over the list.
        int sections = getSectionForPosition(position);
        final BoomojiFriendInfo info = list.get(position);

        if (list != null && list.size() > 0) {
            // True only for the first row whose uppercased letter matches this row's letter code.
            // For example, letters "A","A","B" show headers at positions 0 and 2, and row 1 hides
            // it.
            if (position == getPositionForSection(sections)) {
                holder1.tvAnonyLove.setVisibility(View.VISIBLE);
                LOGUtils.LOGE("position).getBooname()==" + list.get(position).getBooname());
                // The header shows the full letter string, not only the first character used for
                // matching.
                holder1.tvAnonyLove.setText(list.get(position).getIsLetter());
            } else {
                holder1.tvAnonyLove.setVisibility(View.GONE);
            }

            holder1.tvContactsName.setText(list.get(position).getBooname());
            LOGUtils.LOGE("position).getBooname()==" + list.get(position).getBooname());
            // friend_anony is hidden for every row in this list.
            holder1.friend_anony.setVisibility(View.GONE);

            EaseUserUtils.setInviteUserAvatar(holder.itemView.getContext(), list.get(position).getAvatar(),
                    holder1.tvContactChecked);


            // Both branches set enabled state, text colour, background and alpha, since a recycled
            // holder would otherwise keep the previous row's look.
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

        // Each bind sets a new listener. It reads list.get(position) at tap time, so after setData
        // it posts whatever item the new list holds at the bound position.
        holder1.rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnclick) {
                    // Taps less than PageJumpUtil.CLICK_TIME milliseconds after the last accepted
                    // one are dropped. Only accepted taps update the shared timestamp.
                    if (System.currentTimeMillis() - PageJumpUtil.mLastClickTime < PageJumpUtil.CLICK_TIME) {
                        return;
                    }
                    PageJumpUtil.mLastClickTime = System.currentTimeMillis();
                    BoomojiFriendInfo info = list.get(position);
                    BoomojiFriendEvent event = new BoomojiFriendEvent(info);
                    EventBus.getDefault().post(event);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //该位置所属的首字母
    public int getSectionForPosition(int position) {
        // Returns the char code of the letter string's first character, with case unchanged. For
        // example, "B" gives 66. An empty letter string throws.
        return list.get(position).getIsLetter().charAt(0);
    }

    /**
     * Linear scan for the first row whose uppercased letter starts with section, returning -1 if
     * none does. For example, letters "a","b" with section 66 give 1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String sortStr = list.get(i).getIsLetter().toUpperCase();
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
        // Uppercases the first non-blank character and keeps it only if it is A to Z, otherwise
        // returning "#". For example, " eve" gives "E" and "9" gives "#". A blank string throws.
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
        // Ids equal positions, so they track the slot rather than the item.
        return position;
    }


    /**
     * Fields are filled by ButterKnife.bind through the matching ViewBinding class, which writes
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
