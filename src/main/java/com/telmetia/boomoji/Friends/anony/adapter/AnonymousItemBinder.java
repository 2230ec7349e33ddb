/*
 * Draws each AnonymousFriendtem in the crush row's nested list. onCreateViewHolder inflates one
 * item_anony_crush row and binds its views. onBindViewHolder fills the name and picks the icon
 * from the wrapped contact. An instance is registered with the MultiTypeAdapter in
 * AnonymousContactsAdapter, which calls these two methods per item.
 */
package com.telmetia.boomoji.Friends.anony.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.model.LocalContactsInfo;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import io.reactivex.annotations.NonNull;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @====================================
 * @== 匿名----- mMultiTypeAdapter
 */

public class AnonymousItemBinder extends ItemViewBinder<AnonymousFriendtem, AnonymousItemBinder.FriendHolder> {

    private int tmp = 0;

    @NonNull
    @Override
    protected FriendHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_anony_crush, parent, false);

        return new FriendHolder(root);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onBindViewHolder(@NonNull FriendHolder holder, @NonNull AnonymousFriendtem item) {

        LogUtil.d("onBindViewHolder-1", "position: " + getPosition(holder) + ", WhItem: " + item);

        LOGUtils.LOGE("position===items===AnonymousItemBinder");

        LocalContactsInfo info = item.friendInfo;

        String contactName = info.getStr_contact_name();

        // Falls back to the phone number when the name is null or empty; e.g. a contact named ""
        // shows its number.
        if (contactName == null || info.getStr_contact_name().equals("")) {
            holder.tvContactsName.setText(info.getStr_phone_number());
        } else {
            holder.tvContactsName.setText(contactName);
        }

        // The icon depends only on whether the email is empty: empty gives anony_crushe2x,
        // anything else anonymous_crush_icon2x.
        if (info.getStr_email().equals("")) {
            holder.tvContactChecked.setImageResource(R.drawable.anony_crushe2x);
        } else {
            holder.tvContactChecked.setImageResource(R.drawable.anonymous_crush_icon2x);
        }

    }

    /**
     * Static, so it holds no reference to the binder; ButterKnife fills its fields in the
     * constructor.
     */
    static class FriendHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_contacts_name)
        TextView tvContactsName;
        @BindView(R.id.tv_contact_checked)
        ImageView tvContactChecked;
        @BindView(R.id.rl_layout)
        LinearLayout rlLayout;

        FriendHolder(@NonNull View root) {
            super(root);
            LOGUtils.LOGE("position===items===AnonymousItemBinder===ViewHolder");
            ButterKnife.bind(this, root);
        }
    }
}
