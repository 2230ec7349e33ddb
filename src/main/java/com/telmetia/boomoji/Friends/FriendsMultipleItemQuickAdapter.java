/*
 * Shows a list of mixed rows, letting each row's type field pick one of three registered item
 * providers to build and bind it. setDataList replaces the whole contents, with the first list's
 * rows always ahead of the second's.
 */
package com.telmetia.boomoji.Friends;

import android.support.annotation.Nullable;

import com.telmetia.boomoji.Friends.provider.FriendItemProvider;
import com.telmetia.boomoji.Friends.provider.FriendstGGItemProvider;
import com.telmetia.boomoji.Friends.provider.WHItemProvider;
import com.telmetia.boomoji.Friends.provider.entity.NormalMultipleEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

public class FriendsMultipleItemQuickAdapter extends MultipleItemRvAdapter<NormalMultipleEntity, BaseViewHolder> {
    public static int contantNo = 0;
    private WHItemProvider whItemProvider = null;
    private FriendstGGItemProvider friendstGGItemProvider = null;
    private FriendItemProvider friendItemProvider = null;

    /**
     * finishInitialize must run in the constructor after super; it calls registerItemProvider and
     * sets up the provider lookup, and without it no row type has a provider.
     */
    public FriendsMultipleItemQuickAdapter(@Nullable List<NormalMultipleEntity> data) {
        super(data);
        finishInitialize();

    }

    @Override
    protected int getViewType(NormalMultipleEntity data) {
        return data.type;
    }

    @Override
    public void registerItemProvider() {
        whItemProvider = new WHItemProvider();
        friendstGGItemProvider = new FriendstGGItemProvider();
        friendItemProvider = new FriendItemProvider();
        mProviderDelegate.registerProvider(whItemProvider);
        mProviderDelegate.registerProvider(friendstGGItemProvider);
        mProviderDelegate.registerProvider(friendItemProvider);
    }

    /**
     * Null lists are skipped. For example, 2 rows and 5 rows give 7 rows, the 2 first. A full
     * notifyDataSetChanged redraws every row.
     */
    public void setDataList(List<NormalMultipleEntity> whdataList, List<NormalMultipleEntity> dataList) {
        getData().clear();
        if (whdataList != null) {
            getData().addAll(whdataList);
        }
        if (dataList != null) {
            getData().addAll(dataList);
        }
        notifyDataSetChanged();


    }
}
