/*
 * String constants that name business events for friends, groups, pushes and voice calls. Each one
 * is a public static final String set to a literal, so it is a compile-time constant that javac
 * copies into every class that reads it, and changing a value means rebuilding those classes too.
 * All twenty-one values are distinct, so an incoming string equals at most one constant.
 */
package com.telmetia.pubnubsdk.type;

public class BooBusinessType {

    /**
     * Compare incoming strings with equals rather than ==, because a value parsed from JSON is a
     * different String object from this literal even when the text matches.
     */
    public static final String BooBusinessFriendInvite = "FRIEND_INVITE";
    public static final String BooBusinessFriendAccept = "FRIEND_ACCEPT";
    public static final String BooBusinessFriendDelete = "FRIEND_DELETE";
    public static final String BooBusinessFriendEditNickname = "FRIEND_EDIT_NICKNAME";
    public static final String BooBusinessFriendEditAvatar  = "FRIEND_EDIT_AVATAR";
    public static final String BooBusinessFriendOnlineNotify  = "FRIEND_ONLINE_NOTIFY";
    public static final String BooBusinessGroupInvite = "GROUP_INVITE";
    public static final String BooBusinessGroupMemberAdd = "GROUP_MEMBER_ADD";
    public static final String BooBusinessGroupExit = "GROUP_EXIT";
    public static final String BooBusinessGroupEditAN = "GROUP_EDIT_AN";
    public static final String BooBusinessPushFriendSignup = "PUSH_FRIEND_SIGNUP";
    public static final String BooBusinessPushLensNotify = "PUSH_LENS_NOTIFY";
    public static final String BooBusinessPushSeventyNotify = "PUSH_SEVENTY_NOTIFY";
    public static final String BooBusinessVoiceCall = "VOICE_CALL";

    /**
     * This block uses a longer field prefix, but every value still starts with GROUP_, as the four
     * group entries above do, so matching on a GROUP_ prefix alone would catch entries from both
     * blocks.
     */
    public static final String BooMessageBusinessTypeGroupClaimMember = "GROUP_CLAIM_MEMBER";
    public static final String BooMessageBusinessTypeGroupRemoveManager = "GROUP_REMOVE_MANAGER";
    public static final String BooMessageBusinessTypeGroupRemoveMember = "GROUP_REMOVE_MEMBER";
    public static final String BooMessageBusinessTypeGroupAddManager = "GROUP_ADD_MANAGER";
    public static final String BooMessageBusinessTypeGroupTransferAdminor = "GROUP_TRANSFER_ADMINOR";
    public static final String BooMessageBusinessTypeGroupBanDelete = "GROUP_BAN_DELETE";
    public static final String BooMessageBusinessTypeGroupBanWarning = "GROUP_BAN_WARNING";
}
