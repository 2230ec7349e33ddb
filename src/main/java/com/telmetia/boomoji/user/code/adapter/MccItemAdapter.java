/*
 * Adapts a list of Mcc entries to a ListView, showing each name and "+"-prefixed code. In the
 * unfiltered list a row shows a header with its name's first character only when it is the first
 * row with that uppercase initial. setListData must be called before the list draws, since getView
 * reads the list without a null check.
 */
package com.telmetia.boomoji.user.code.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.code.Mcc;

import java.util.ArrayList;

public class MccItemAdapter extends BaseAdapter {

    /**
     * Cached child views of one row, stored as the row's tag so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView itemName;
        TextView itemMcc;
        TextView itemMccFirst;
    }

    private ArrayList<Mcc> mMccLsit = null;
    private Context mContext;
    /**
     * When true (search results), every letter header is hidden.
     */
    private boolean isSelected;

    public MccItemAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show on the next redraw.
     */
    public void setListData(ArrayList<Mcc> mMlist, boolean isSelected) {
        mMccLsit = mMlist;
        this.isSelected = isSelected;
    }

    @Override
    public int getCount() {
        return mMccLsit != null ? mMccLsit.size() : 0;

    }

    @Override
    public Object getItem(int position) {
        if (mMccLsit == null) {
            return null;
        } else {
            // A position past the end yields null instead of throwing.
            if (mMccLsit.size() > position) {
                return mMccLsit.get(position);
            } else {
                return null;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        // A null convertView means a new row must be inflated; otherwise the recycled row and its
        // holder are reused.
        if (convertView == null) {

            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.w_usersystem_mcc_item, null);

            holder.itemName = (TextView) view.findViewById(R.id.us_mcc_item_name);
            holder.itemMcc = (TextView) view.findViewById(R.id.us_mcc_item_mcc);
            holder.itemMccFirst = (TextView) view.findViewById(R.id.tv_select_first);

            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        Mcc mcc = mMccLsit.get(position);
        int section = getSectionForPosition(position);

        if (isSelected){
            holder.itemMccFirst.setVisibility(View.GONE);
        }else {
            // A header shows when this row is the first with its initial. In "Belgium", "Brazil",
            // "Canada", Belgium and Canada get "B" and "C", and Brazil gets none.
            if (position == getPositionForSection(section)) {
                holder.itemMccFirst.setVisibility(View.VISIBLE);
                holder.itemMccFirst.setText(mcc.getName().charAt(0) + "");
            } else {
                holder.itemMccFirst.setVisibility(View.GONE);
            }
        }

        if (mcc != null) {
            holder.itemName.setText(mcc.getName());
            holder.itemMcc.setText("+"+mcc.getMcc());
        }

        return view;
    }

    /**
     * The section is the uppercased first character of the name as a char code. For example, "Brazil" gives
     * 66.
     */
    public int getSectionForPosition(int position) {
        return mMccLsit.get(position).getName().toUpperCase().charAt(0);
    }

    /**
     * Scans from the top for the first name whose uppercased initial equals sectionIndex,
     * returning -1 if none does; each call is linear in the list size.
     */
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < mMccLsit.size(); i++) {
            String sortClassName = mMccLsit.get(i).getName();
            if (sortClassName.toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }
}
