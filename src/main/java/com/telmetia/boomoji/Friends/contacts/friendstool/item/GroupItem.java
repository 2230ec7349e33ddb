/*
 * Pairs one GroupInfo, fixed at construction, with a flag isGroupTable that starts false.
 * GroupItemViewBinder reads the field directly, and when it is true the group's isTop value no
 * longer affects the row background.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.item;

import com.telmetia.boomoji.Friends.contacts.friendstool.bean.GroupInfo;

import io.reactivex.annotations.NonNull;

public class GroupItem {

    @NonNull
    public final GroupInfo groupInfo;

    @NonNull
    public boolean isGroupTable = false;

    public GroupItem(@NonNull GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public boolean isGroupTable() {
        return isGroupTable;
    }

    public void setGroupTable(boolean groupTable) {
        isGroupTable = groupTable;
    }
}
