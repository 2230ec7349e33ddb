/*
 * Integer codes for group system messages, in two ranges: 100 to 112 for ordinary and public group
 * events, and 200 to 202 for school group events. Code that matches on these depends on the exact
 * numbers, so each value must stay unique and unchanged.
 */
package com.telmetia.pubnubsdk.type.system;

public class SystemGroupType {

    /**
     * Group creation opens the 100 range.
     */
    public static final int BOO_MESSAGE_SYSTEM_TYPE_GROUP_CREATE = 100;

    //邀请成员
    public static final int BOO_MESSAGE_SYSTEM_TYPE_GROUP_INVITE = 101;
    //t用户
    public static final int BOO_MESSAGE_SYSTEM_TYPE_GROUP_REMOVE_MEMBER = 102;
    //退出群
    public static final int BOO_MESSAGE_SYSTEM_TYPE_GROUP_LEAVE = 103;


    //被邀请者的消息，要显示邀请或加入群的消息
    public static final int BOO_MESSAGE_SYSTEM_TYPE_GROUP_JOIN_IN = 104;
    public static final int BOO_MESSAGE_SYSTEM_TYPE_GROUP_NOT_IN = 105;

    //邀请时被邀请着是自己的好友被删除 -----要删除这个人
    public static final int BOO_MESSAGE_SYSTEM_TYPE_MEMBER_BE_DELETE = 106;
    public static final int BOO_MESSAGE_SYSTEM_TYPE_GROUP_INVITE_CONTACT = 107;

    //转让管理员权限
    public static final int BOO_MESSAGE_SYSTEM_TYPE_GROUP_TRANSFER_ADMIN = 108;
    //增加  减少 群主
    public static final int BOO_MESSAGE_SYSTEM_TYPE_GROUP_ADD_MANAGER = 109;
    public static final int BOO_MESSAGE_SYSTEM_TYPE_GROUP_REMOVE_MANAGER = 110;

    /**
     * Public group codes continue the same range at 111 and 112.
     */
    public static final int BOO_MESSAGE_SYSTEM_TYPE_PUBLIC_GROUP_IN = 111;
    public static final int BOO_MESSAGE_SYSTEM_TYPE_PUBLIC_GROUP_CONFIRM_IN = 112;

    /**
     * School codes start a separate range at 200, which leaves a gap after 112.
     */
    public static final int BOO_MESSAGE_SYSTEM_TYPE_GROUP_CREATE_SCHOOL = 200;
    public static final int BOO_MESSAGE_SYSTEM_TYPE_GROUP_SCHOOL_IN = 201;
    public static final int BOO_MESSAGE_SYSTEM_TYPE_GROUP_SCHOOL_SAY_HI = 202;

}
