/*
 * Dispatches each incoming BoomojiMessage to a handler chosen by its sender and type. onMessage
 * makes a fresh MessageImUtil, calls markUnread for every message, then checks the getMsgFId
 * sender first and the getMsgS value after that. The matching MessageImUtil method runs, followed
 * by one method of the single registered MessageCallBack, which receives getMsgT as msgType.
 * Without a listener, only the MessageImUtil handling runs.
 */
package com.telmetia.boomoji.app.im.friendim;

import android.content.Context;

import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.util.IMConstant;
import com.telmetia.pubnubsdk.util.LOGUtil;

public class MessageHelper {
    private static MessageHelper instance;
    private MessageCallBack mMessageCallBack = null;

    public static synchronized MessageHelper getInstance() {
        if (instance == null) {
            instance = new MessageHelper();
        }
        return instance;
    }

    private MessageHelper() {
    }

    public void addMessageCallBackListener(MessageCallBack messageCallBack) {
        // Replaces any earlier listener, since only one callback is held; passing null stops
        // callback delivery.
        this.mMessageCallBack = messageCallBack;
    }

    public void onMessage(Context context, BoomojiMessage boomojiMessage, long timeStamp, boolean isOldMessage) {
        MessageImUtil messageImUtil = new MessageImUtil();
        messageImUtil.markUnread(context);
        // Checked before getMsgS, so a message from this sender goes to messageBooFimaly and
        // onFriend whatever its getMsgS value; getMsgFId must not be null or equals throws.
        if (boomojiMessage.getMsgFId().equals(IMConstant.sendboofimaly)) {
            LOGUtil.e("message", "ACCEPT MEGS --- BooFamily发来的消息");
            messageImUtil.messageBooFimaly(context, isOldMessage);
            if (null != mMessageCallBack) {
                mMessageCallBack.onFriend(boomojiMessage.getMsgT(), boomojiMessage, timeStamp, isOldMessage);
            }
        } else if (boomojiMessage.getMsgS() == 0) {
            messageImUtil.messageFriends(context, boomojiMessage, isOldMessage);
            if (null != mMessageCallBack)
                mMessageCallBack.onFriend(boomojiMessage.getMsgT(), boomojiMessage, timeStamp, isOldMessage);
        } else if (boomojiMessage.getMsgS() == 1) {
            messageImUtil.messageGroup(context, boomojiMessage, isOldMessage);
            if (mMessageCallBack != null)
                mMessageCallBack.onGroup(boomojiMessage.getMsgT(), boomojiMessage, timeStamp, isOldMessage);
        } else if (boomojiMessage.getMsgS() == 2) {

        } else if (boomojiMessage.getMsgS() == 3) {
            // Values 3 and 7 go straight to the callback without any MessageImUtil method.
            if (null != mMessageCallBack) {
                mMessageCallBack.onAnonymous(boomojiMessage.getMsgT(), boomojiMessage, timeStamp, isOldMessage);
            }
        } else if (boomojiMessage.getMsgS() == 4) {
            messageImUtil.messageGameFriends(context, boomojiMessage, isOldMessage);
            if (null != mMessageCallBack) {
                mMessageCallBack.onGame(boomojiMessage.getMsgT(), boomojiMessage, timeStamp, isOldMessage);
            }
        } else if (boomojiMessage.getMsgS() == 7) {
            if (null != mMessageCallBack){
                mMessageCallBack.onMinisiteChat(boomojiMessage.getMsgT(),boomojiMessage,timeStamp,isOldMessage);
            }
        }
    }
}
