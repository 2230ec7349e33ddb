/*
 * Holds the handlers that MessageHelper.onMessage calls for each incoming message: markUnread for
 * every message, then at most one of messageBooFimaly, messageFriends, messageGroup or
 * messageGameFriends, chosen by sender and getMsgS value. Apart from markUnread, those four also
 * take the isOldMessage flag. In the bodies here, none of the methods changes any state.
 */
package com.telmetia.boomoji.app.im.friendim;

import android.content.Context;

import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.type.BooMessage;

public class MessageImUtil {
    public void MessageImUtil(){
    }


    public void markUnread(Context context) {

    }

    public void messageBooFimaly(Context context, boolean isOldMessage) {
        if (!isOldMessage) {

        }
    }

    // 好友消息
    public void messageFriends(Context context, BoomojiMessage boomojiMessage, boolean isOldMessage) {
        if (!isOldMessage) {
        }
    }

    public void updateFirendTableData(Context context, BooMessage booMessage) {
    }

    // 群组消息
    public void messageGroup(Context context, BoomojiMessage boomojiMessage, boolean isOldMessage) {
        if (!isOldMessage) {
        }
    }

    // 公共游戏聊天消息
    public void messageGameFriends(Context context, BoomojiMessage boomojiMessage, boolean isOldMessage) {
    }

}
