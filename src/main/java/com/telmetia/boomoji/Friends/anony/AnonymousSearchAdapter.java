/*
 * Backs a RecyclerView of contact search results from which the user picks contacts, up to a
 * limit. setData supplies the rows, setAnonyLeft the limit, and setSelectedLocalContactList the
 * list of chosen contacts, which the adapter then edits in place on clicks. onBindViewHolder shows
 * a letter header on the first row of each letter group and an extra view under the last row, and
 * ticks a row's check box when its contact is flagged. Clicks change the flags and the selected
 * list, post events on the default EventBus and redraw every row.
 */
package com.telmetia.boomoji.Friends.anony;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;
import com.telmetia.boomoji.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnonymousSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<LocalContactsInfo> mSearchList = new ArrayList<>();
    private LayoutInflater inflater;
    private String phoneNumber;
    private List<LocalContactsInfo> mSelectedLocalContactsList;
    /**
     * The most contacts that may be selected. It starts at 0, so until setAnonyLeft is called
     * every click takes the at-limit branch.
     */
    private int bigNum;
    /**
     * Scratch buffer for entries to remove from the selected list. It is filled during the scan
     * and cleared right after removeAll, so the selected list is not changed inside its own loop.
     */
    private List<LocalContactsInfo> messageList = new ArrayList<>();


    public AnonymousSearchAdapter(Context mContext) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        mSelectedLocalContactsList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, not a copy, so clearList and the flag changes also affect
     * that list.
     */
    public void setData(List<LocalContactsInfo> list) {
        this.mSearchList = list;
        notifyDataSetChanged();
    }

    public void setAnonyLeft(int bigNum) {
        this.bigNum = bigNum;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_anony_love, parent, false);
        return new ContactsLoveHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ContactsLoveHolder heartHolder = (ContactsLoveHolder) holder;

        // The section is the char code of the first character of the row's letter. A row shows the
        // header only if it is the first row whose letter starts with that character: letters A,
        // A, B give headers on rows 0 and 2.
        int c = getSectionForPosition(position);

        final LocalContactsInfo info = mSearchList.get(position);
        mSearchList.get(position).setRemind(0);

        if (mSearchList != null && mSearchList.size() > 0) {
            if (position == getPositionForSection(c)) {
                heartHolder.mTvAnonyLove.setVisibility(View.VISIBLE);
                heartHolder.mTvAnonyLove.setText(mSearchList.get(position).getStr_letter());
            } else {
                heartHolder.mTvAnonyLove.setVisibility(View.GONE);
            }
            heartHolder.mTvContacts.setText(mSearchList.get(position).getStr_contact_name());
            phoneNumber = mSearchList.get(position).getStr_phone_number();
        }
        // The extra view appears only under the last row.
        if (position == mSearchList.size() - 1) {
            heartHolder.view_contacts.setVisibility(View.VISIBLE);
        } else {
            heartHolder.view_contacts.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, and it reads bigNum and the selected list at click
        // time, not at bind time.
        heartHolder.rel_love_Letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOGUtils.LOGE("rel_love_Letter==bigNum==" + bigNum);
                // Below the limit a click toggles the row. At or above it, a click can only remove
                // a row that is already checked.
                if (mSelectedLocalContactsList.size() < bigNum) {

                    if (mSearchList.get(position).isRemind() == 0) {
                        // 没有被选中，添加到选中列表
                        mSearchList.get(position).setIsRemind(1);
                        mSelectedLocalContactsList.add(mSearchList.get(position));
                        EventBus.getDefault().post(new ContactSearchEvent(mSearchList.get(position)));
                    } else {
                        // 已经选中，取消
                        mSearchList.get(position).setIsRemind(0);
                        // Removes every selected entry with the same phone number, so all copies
                        // of one number go together.
                        for (int i = 0; i < mSelectedLocalContactsList.size(); i++) {
                            if (mSelectedLocalContactsList.get(i).getStr_phone_number().equals(mSearchList.get(position).getStr_phone_number())) {
                                messageList.add(mSelectedLocalContactsList.get(i));
                            }
                        }
                        mSelectedLocalContactsList.removeAll(messageList);
                        messageList.clear();
                        EventBus.getDefault().post(new ContactSearchEvent(mSearchList.get(position)));
                    }
                    // Posted on both the add and the remove path, after the ContactSearchEvent.
                    EventBus.getDefault().post(new ContactAddEvent(info));
                } else {
                    // At the limit, the check box state set during the last bind decides what
                    // happens.
                    if (heartHolder.checkedTextView.isChecked()) {
                        mSearchList.get(position).setIsRemind(0);
                        for (int i = 0; i < mSelectedLocalContactsList.size(); i++) {
                            if (mSelectedLocalContactsList.get(i).getStr_phone_number().equals(mSearchList.get(position).getStr_phone_number())) {
                                messageList.add(mSelectedLocalContactsList.get(i));
                            }
                        }
                        mSelectedLocalContactsList.removeAll(messageList);
                        messageList.clear();
                        EventBus.getDefault().post(new ContactSearchEvent(info));
                        EventBus.getDefault().post(new ContactAddEvent(info));
                    } else {
                        // For an unchecked row at the limit nothing changes, and only this event
                        // is posted.
                        EventBus.getDefault().post(new AnonymousSearchEvent());
                    }
                }
                // Rebinds all rows, so every check box and header reflects the updated flags.
                notifyDataSetChanged();
            }
        });

        // Flags every search row whose phone number and name both match a selected contact, so
        // contacts chosen elsewhere show as checked. This loop only sets flags and never clears
        // them.
        if (mSelectedLocalContactsList != null) {
            for (int i = 0; i < mSearchList.size(); i++) {
                for (int s = 0; s < mSelectedLocalContactsList.size(); s++) {
                    if (mSelectedLocalContactsList.get(s).getStr_phone_number().equals(mSearchList.get(i).getStr_phone_number()) && mSelectedLocalContactsList.get(s).getStr_contact_name().equals(mSearchList.get(i).getStr_contact_name())) {
                        mSearchList.get(i).setIsRemind(1);
                    }
                }
            }
            if (mSearchList.get(position).getIsRemind() == 1) {
                heartHolder.checkedTextView.setChecked(true);
            } else {
                heartHolder.checkedTextView.setChecked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mSearchList.size();
    }

    /**
     * Throws if the letter string is empty.
     */
    public int getSectionForPosition(int position) {
        return mSearchList.get(position).getStr_letter().charAt(0);
    }

    /**
     * Scans rows in order for the first one whose upper-cased first letter equals section, and
     * returns -1 when none matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mSearchList.size(); i++) {
            char firstChar = mSearchList.get(i).getStr_letter().toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public void setSelectedLocalContact(LocalContactsInfo contact) {
    }

    /**
     * Shares the given list with the caller, and clicks add to and remove from it directly. If the
     * list is null, binding skips the check box update.
     */
    public void setSelectedLocalContactList(List<LocalContactsInfo> mSelectedLocalContactList) {
        this.mSelectedLocalContactsList = mSelectedLocalContactList;
        if (mSelectedLocalContactsList != null)
            LOGUtils.LOGE("bigNum====bigNum=mSelectedLocalContactsList=" + mSelectedLocalContactsList.size());
        notifyDataSetChanged();
    }

    public List<LocalContactsInfo> getSelectedLocalContactsList() {
        return mSelectedLocalContactsList;
    }

    /**
     * Builds a new list of the flagged rows in display order, separate from the selected list.
     */
    public List<LocalContactsInfo> getLocalList() {
        List<LocalContactsInfo> list = new ArrayList<>();
        for (int i = 0; i < mSearchList.size(); i++) {
            if (mSearchList.get(i).getIsRemind() == 1) {
                list.add(mSearchList.get(i));
            }
        }
        return list;
    }

    /**
     * True when at least one row is flagged, and false for an empty list.
     */
    public boolean getSelectedContact() {
        boolean hasSelect = false;
        for (int i = 0; i < mSearchList.size(); i++) {
            if (mSearchList.get(i).getIsRemind() == 1)
                hasSelect = true;
        }
        return hasSelect;
    }

    /**
     * Empties the selected list, which may be the caller's own list, and clears the flag on every
     * row.
     */
    public void clearSleectList() {
        mSelectedLocalContactsList.clear();
        for (int i = 0; i < mSearchList.size(); i++) {
            mSearchList.get(i).setIsRemind(0);
        }
        notifyDataSetChanged();
    }

    /**
     * The fields are assigned directly by the binding class through ButterKnife.bind, so they
     * cannot be private.
     */
    static final class ContactsLoveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_contacts_name)
        TextView mTvContacts;
        @BindView(R.id.tv_anony_love)
        TextView mTvAnonyLove;
        @BindView(R.id.tv_contact_checked)
        CheckedTextView checkedTextView;
        @BindView(R.id.rel_love_Letter)
        RelativeLayout rel_love_Letter;
        @BindView(R.id.view_contacts)
        View view_contacts;

        public ContactsLoveHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public List<LocalContactsInfo> getData() {
        return mSearchList;
    }

    /**
     * Empties the list passed to setData, so the caller's list is emptied too.
     */
    public void clearList() {
        mSearchList.clear();
        notifyDataSetChanged();
    }

    /**
     * Ids are positions, so a row's id changes when rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
