package com.telmetia.boomoji.app.im.friendim;

import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;

/**
 * Receives incoming messages from MessageHelper.onMessage, which calls at most one method per
 * message, chosen by sender and getMsgS value, passing getMsgT as msgType plus the message, its
 * timestamp and its old-message flag.
 */
public interface MessageCallBack {
    void onGroup(int msgType, BoomojiMessage boomojiMessage, long timeStamp, boolean isOldMessage);

    void onFriend(int msgType, BoomojiMessage boomojiMessage, long timeStamp, boolean isOldMessage);

    void onGame(int msgType, BoomojiMessage boomojiMessage, long timeStamp, boolean isOldMessage);

    void onAnonymous(int msgType, BoomojiMessage boomojiMessage,long timeStamp, boolean isOldMessage);

    void onMinisiteChat(int msgType, BoomojiMessage boomojiMessage,long timeStamp,boolean isOldMessage);
}
