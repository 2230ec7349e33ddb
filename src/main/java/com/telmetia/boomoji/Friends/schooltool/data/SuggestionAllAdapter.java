/*
 * Feeds a RecyclerView of suggested friend rows plus one trailing footer row, working with
 * LoadMoreAdapter and LoadMoreRecyclerView. Callers load data with addDate, which replaces msgList
 * with the given list and appends a sentinel bean whose booid "0" or "1" tells loadDataFooter
 * whether more pages exist. Because getItemCount here returns msgList.size() rather than the base
 * size plus one, the sentinel, as the last element, is the row LoadMoreAdapter binds as footer.
 * Add-button taps go to FriendSchoolClickListener.onSchoolAdd, and loadMore forwards to
 * loadSchoolMore. No method here notifies the RecyclerView, so callers must do so after changing
 * the data.
 */
package com.telmetia.boomoji.Friends.schooltool.data;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.friendhome.FriendHomeBean;
import com.telmetia.boomoji.Friends.schooltool.widget.CommonRcViewHolder;
import com.telmetia.boomoji.Friends.schooltool.widget.FooterViewHolder;
import com.telmetia.boomoji.Friends.schooltool.widget.LoadMoreAdapter;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;
import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAllAdapter extends LoadMoreAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext = null;
    /**
     * Backing list for every row, including the trailing sentinel; addDate and setDate replace it
     * rather than clear it, so a list obtained earlier from getMsgList stops being the one shown.
     */
    private List<FriendsSchoolBean> msgList = null;
    /**
     * Time of the last accepted tap, shared by the add-button and row listeners of every row, so
     * an accepted tap on one row can suppress the next tap on another.
     */
    private long mLastClickTime = 0;
    private FriendSchoolClickListener mFriendClickListener;

    public SuggestionAllAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        msgList = new ArrayList<>();
    }

    public void setFriendSchoolClickListener(FriendSchoolClickListener mFriendClickListener) {
        this.mFriendClickListener = mFriendClickListener;
    }

    /**
     * Replaces rather than appends, so the list passed in must already hold every row to show.
     * Example: three beans with isLastPage false give a msgList of four entries, with rows at 0 to
     * 2 and a "0" sentinel at 3 that renders a spinner footer.
     */
    public void addDate(List<FriendsSchoolBean> list, boolean isLastPage) {
        clearLoad(list);
        if (isLastPage) {
            FriendsSchoolBean bean = new FriendsSchoolBean();
            bean.setBooid("1");
            msgList.add(bean);
        } else {
            FriendsSchoolBean bean = new FriendsSchoolBean();
            bean.setBooid("0");
            msgList.add(bean);
        }
    }

    /**
     * Copies into a fresh ArrayList, so later changes the caller makes to list do not reach the
     * adapter, and appending the sentinel leaves the caller's list untouched.
     */
    private void clearLoad(List<FriendsSchoolBean> list) {
        msgList = new ArrayList<>();
        msgList.addAll(list);
    }

    @Override
    public void loadMore() {
        // Called by LoadMoreRecyclerView when the footer becomes fully visible; if no listener is
        // set, the request is dropped.
        if (mFriendClickListener != null) {
            mFriendClickListener.loadSchoolMore();
        }
    }

    /**
     * Removes the last bean whose booid equals booId, because the loop keeps going past earlier
     * matches. The sentinel's booid is "0" or "1", so those values match the footer entry.
     */
    public void removeHide(String booId) {
        FriendsSchoolBean friendsSchoolBean = new FriendsSchoolBean();
        for (FriendsSchoolBean beans : msgList) {
            if (beans.getBooid().equals(booId)) {
                friendsSchoolBean = beans;
            }
        }
        msgList.remove(friendsSchoolBean);
    }

    /**
     * Only acts when booId is empty; then removes the last bean whose school id equals schoolco.
     * The trailing sentinel has no school id set, so beans without one are skipped.
     */
    public void removeHideContact(String booId, String schoolco) {
        if (TextUtils.isEmpty(booId)) {
            FriendsSchoolBean friendsSchoolBean = new FriendsSchoolBean();
            for (FriendsSchoolBean beans : msgList) {
                if (beans.getNewSchooleId() != null && beans.getNewSchooleId().equals(schoolco)) {
                    friendsSchoolBean = beans;
                }
            }
            msgList.remove(friendsSchoolBean);

        }
    }

    /**
     * Stores the caller's list itself with no sentinel appended, so its last element is the one
     * bound as the footer.
     */
    public void setDate(List<FriendsSchoolBean> list) {
        this.msgList = list;
    }

    /**
     * Returns the live list, including the sentinel when addDate was used, so a caller that edits
     * it changes the rows directly.
     */
    public List<FriendsSchoolBean> getMsgList() {
        return msgList;
    }

    @Override
    public CommonRcViewHolder getViewCommonRcHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View rootView = mLayoutInflater.inflate(R.layout.boochat_my_newfriends_suggestionall, parent, false);
        return new CommonRcViewHolder(rootView);
    }

    @Override
    public FooterViewHolder getViewFooterHolder(ViewGroup parent, int viewType) {
        View rootView = mLayoutInflater.inflate(R.layout.item_footer, parent, false);
        return new FooterViewHolder(rootView);
    }

    /**
     * The add button drawable is loaded through Resources so older API levels can bind rows.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void loadDataCommon(final CommonRcViewHolder commonHolder, final int position) {
        // position indexes msgList directly and is always below the last index, since
        // LoadMoreAdapter sends the last index to loadDataFooter.
        final FriendsSchoolBean msg = msgList.get(position);
        Log.e("msg.getMoji_icon()", "msg.getMoji_icon()==00   " + msg.getMoji_icon());
        // Type 13 rows always show the username; other types prefer a non-empty nickname, then a
        // non-empty username, and otherwise show an empty name.
        if (msg.getType() != 13) {
            String nameStr = msg.getNickname();
            String userStr = msg.getUsername();
            if (nameStr != null && !nameStr.equals("")) {
                msg.setNickname(nameStr);
            } else if (userStr != null && !userStr.equals("")) {
                nameStr = userStr;
            } else {
                nameStr = "";
            }
            commonHolder.headIcon.loadAvatar(msg.getMoji_icon(), R.drawable.me_avatar);
            commonHolder.name.setText(nameStr);
        } else {
            commonHolder.headIcon.loadAvatar(msg.getMoji_icon(), R.drawable.me_avatar);
            commonHolder.name.setText(msg.getUsername());
        }

        // Default caption for any type not listed below, so type 2, for example, keeps the
        // school-friend text. It is set on every bind so that a recycled holder drops the previous
        // row's caption.
        commonHolder.contact.setText(mContext.getResources().getString(R.string.s_school_frd));

        if (msg.getType() == 1) {
            // The count picks the wording: a count of 1 gives the singular string, while a count
            // of 4 formats the plural string with "4". Any count other than 1, including 0, uses
            // the plural.
            if (msg.getCount() == 1) {
                commonHolder.contact.setText(mContext.getResources().getString(R.string.s_1_mutual_friend));
            } else {
                String str = mContext.getResources().getString(R.string.s_var_mutual_friends);
                commonHolder.contact.setText(String.format(str, "" + msg.getCount()));
            }
        } else if (msg.getType() == 3) {
            if (msg.getCount() == 1) {
                commonHolder.contact.setText(mContext.getResources().getString(R.string.s_1_same_group));
            } else {
                String str = mContext.getResources().getString(R.string.s_var_same_groups);
                commonHolder.contact.setText(String.format(str, "" + msg.getCount()));
            }
        } else if (msg.getType() == 5) {
            commonHolder.contact.setText(mContext.getResources().getString(R.string.s_same_grade));
        } else if (msg.getType() == 7) {
            commonHolder.contact.setText(mContext.getResources().getString(R.string.s_school_frd));
        } else if (msg.getType() == 9) {
            commonHolder.contact.setText("Mutual Friends");
        } else if (msg.getType() == 11) {
            commonHolder.contact.setText("Mutual Friends");
        } else if (msg.getType() == 13) {
            commonHolder.contact.setText("Mutual Friends");
        }
        Drawable addDrawable = mContext.getResources().getDrawable(R.drawable.newfriendsschool2x);
        commonHolder.newfriendiconButton.setBackground(addDrawable);
        // Both branches set the text and spinner visibility because holders are reused; isAdd true
        // shows the spinner in place of the add label.
        if (msg.isAdd()) {
            commonHolder.newfriendiconButton.setText("");
            commonHolder.progressBarNewfriendicon.setVisibility(View.VISIBLE);
        } else {
            commonHolder.newfriendiconButton.setText(mContext.getResources().getString(R.string.s_add));
            commonHolder.newfriendiconButton.setTextColor(mContext.getResources().getColor(R.color.m33AEFF));
            commonHolder.progressBarNewfriendicon.setVisibility(View.GONE);
        }

        commonHolder.newfriendiconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce against mLastClickTime: a tap within 1000 ms of the last accepted tap
                // on any row is ignored.
                if (System.currentTimeMillis() - mLastClickTime < 1000) return;
                mLastClickTime = System.currentTimeMillis();
                LOGUtils.LOGE("响应事件position=2=2222222===" + position);
                if (mFriendClickListener != null) {
                    // The bind-time position is stored on the bean so the listener can find the
                    // row; it is the index from the most recent bind of this holder.
                    msg.setPosition(position);
                    mFriendClickListener.onSchoolAdd(msg);
                }
            }
        });

        commonHolder.headIcon.setClickListener(msg.getBooid(), msg.getUsername(), msg.getNickname(), OpenType.suggestion);

        commonHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps use a 1500 ms window on the same timestamp. An add tap at 0 ms blocks a
                // row tap at 1200 ms, but after a row tap at 0 ms an add tap at 1200 ms still goes
                // through.
                if (System.currentTimeMillis() - mLastClickTime < 1500) return;
                mLastClickTime = System.currentTimeMillis();
                // Type 5 rows do nothing when tapped. Other types pass a JSON-serialized
                // FriendHomeBean with a message count of 0 to PageJumpUtil.
                if (msg.getType() != 5) {
                    FriendHomeBean friendHomeBean = new FriendHomeBean();
                    friendHomeBean.setBooid(msg.getBooid());
                    friendHomeBean.setUsername(msg.getUsername());
                    friendHomeBean.setFriend_type(OpenType.suggestion);
                    friendHomeBean.setMessageCount(0);
                    String str = JSON.toJSONString(friendHomeBean);
                    PageJumpUtil.jumpGreetingShowActivity(mContext, str);
                }

            }
        });
    }


    /**
     * The footer reads the sentinel: "0" shows the spinner and hides the text, "1" hides the whole
     * footer. A "0" shows the footer again after an earlier "1" hide on a recycled holder.
     */
    @Override
    public void loadDataFooter(FooterViewHolder footHolder, int position) {
        // position is the last index, so this reads the sentinel added by addDate; after setDate
        // it reads a real bean instead.
        FriendsSchoolBean msg = msgList.get(position);
        if (msg != null) {
            String foot_id = msg.getBooid();
            // A booid other than "0" or "1" leaves the footer views as the recycled holder last
            // had them.
            if (foot_id.equals("0")) {
                footHolder.footer_layout.setVisibility(View.VISIBLE);
                footHolder.tv_foot.setVisibility(View.GONE);
                footHolder.progressBar3.setVisibility(View.VISIBLE);
            } else if (foot_id.equals("1")) {
                footHolder.footer_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getCount() {
        return msgList == null ? 0 : msgList.size();
    }

    /**
     * Overrides the base count of getCount()+1, so no extra footer row is added and the sentinel
     * inside msgList fills that role. With an empty list nothing is shown, not even the footer.
     */
    @Override
    public int getItemCount() {
        return msgList == null ? 0 : msgList.size();
    }

    /**
     * Callbacks to the owning screen: onSchoolAdd receives the tapped bean with its position set,
     * and loadSchoolMore is the next-page request.
     */
    public interface FriendSchoolClickListener {
        void onSchoolAdd(FriendsSchoolBean msgBean);

        void loadSchoolMore();
    }
}
