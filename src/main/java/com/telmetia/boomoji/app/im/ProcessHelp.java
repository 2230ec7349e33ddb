/*
 * Builds an outgoing greeting from the signed-in user's stored booid and username and routes it by
 * the IM configuration's isChina flag. On the YunXin path a refused send leads to changeIsContact,
 * which asks ChatHistoryUtil for the reason. On the PubNub path the serialised message goes to
 * ImSendReceiveCallImp.imSend, and no result comes back here. The singleton holds no fields
 * besides its instance, so any screen can call it.
 */
package com.telmetia.boomoji.app.im;

import com.telmetia.boomoji.app.im.aidl.ImSendReceiveCallImp;
import com.telmetia.boomoji.app.im.history.ChatHistoryUtil;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.pubnubsdk.ImGenericFramework;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.boomoji.messageType.MessageGreeting;
import com.telmetia.pubnubsdk.util.BooidSort;
import com.telmetia.pubnubsdk.util.IMConstant;
import com.telmetia.pubnubsdk.util.IMJSONUtils;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.netease.nimlib.sdk.RequestCallback;

import java.util.UUID;

/**
 * Sends greetings from the screens to the IM layer, and handles a send the server refused.
 */
public class ProcessHelp {

    private static ProcessHelp instance;

    private ProcessHelp() {
    }

    /**
     * Lazily created under the class lock, so concurrent first calls still share one instance.
     */
    public static synchronized ProcessHelp getInstance() {
        if (instance == null) {
            instance = new ProcessHelp();
        }
        return instance;
    }

    /**
     * Builds a greeting (msgT 1001, msgS 0) from the signed-in user to the friend and sends it:
     * through YunXin on the China build, through PubNub (ImSendReceiveCallImp) elsewhere.
     */
    public void sendGreeting(final String friendBooId, String friendUserName, String voiceUrl, final String resName, String greetingVersion) {
        String myBooId = PreferenceManager.getInstance().getRegisterBooId();
        final BoomojiMessage message = new BoomojiMessage();
        // A fresh UUID on every call means sending twice makes two distinct messages. The same id
        // appears in the logs and is the msgId reported on failure.
        message.setId(UUID.randomUUID().toString());
        message.setMsgT(1001);
        message.setMsgS(0);
        message.setMsgFId(myBooId);
        message.setMsgFUU(PreferenceManager.getInstance().getRegisterUsername());
        message.setMsgTId(friendBooId);
        message.setMsgTUU(friendUserName);
        // The room id is derived by BooidSort from the private-room default and both booids, with
        // the sender's booid first in the argument list.
        message.setRoomId(BooidSort.friendCreateRoomid(IMConstant.ROOMID_PRIVATE_DEF, myBooId, friendBooId));
        // The send time is stored as a string of epoch milliseconds.
        message.setSt(String.valueOf(System.currentTimeMillis()));
        // getMsg must return an existing MessageGreeting, because its setters are called on it
        // directly.
        MessageGreeting greeting = message.getMsg();
        greeting.setMaterial(resName);
        greeting.setSound(voiceUrl);
        greeting.setGreeting_version(greetingVersion);

        if (ImGenericFramework.getInstance().getConfiguration().isChina()) {
            ImGenericFramework.getInstance().sendYXMsg(message, new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    LOGUtil.e("YIM_", "sendGreeting onSuccess " + message.getId());
                }

                @Override
                public void onFailed(int code) {
                    LOGUtil.e("YIM_", "sendGreeting onFailed " + code);
                    // Only onFailed, where YunXin returns a code, starts the refusal lookup, and
                    // onException just logs. The resource name goes in as posterPic.
                    changeIsContact(friendBooId, message.getId(), resName);
                }

                @Override
                public void onException(Throwable exception) {
                    LOGUtil.e("YIM_", "sendGreeting onException " + exception);
                }
            });
        } else {
            // The message is serialised to JSON as a BoomojiMessage and handed over as a string.
            new ImSendReceiveCallImp().imSend(IMJSONUtils.toJson(message, BoomojiMessage.class));
        }
    }

    /**
     * A send to this friend was refused: asks the server why (ChatHistoryUtil.getAuthImError),
     * which posts a MsgSendFailureEvent for the message.
     */
    public void changeIsContact(String posterID, String msgId, String posterPic) {
        // The friend's booid goes first and the signed-in user's second, tagged as a private_chat
        // history lookup.
        new ChatHistoryUtil().getAuthImError(posterID, PreferenceManager.getInstance().getRegisterBooId(),
                ChatHistoryUtil.HistoryType.private_chat.toString(), msgId, posterPic);
    }
}
