/*
 * Serves the remote IM calls inside the service process. Each send parses the client's JSON into a
 * BoomojiMessage, publishes it through a new ImGenericFramework and inspects the PubNub status
 * that comes back; an access-denied 403 triggers a contact update through ProcessHelp. Receiving
 * registers a MessageHelper listener that serializes each incoming message back to JSON and tags
 * it with a source code before forwarding it. Game-room calls go to ImSdkHelp.
 */
package com.telmetia.boomoji.app.im.aidl;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.im.ImSdkHelp;
import com.telmetia.boomoji.app.im.ProcessHelp;
import com.telmetia.boomoji.app.im.friendim.MessageCallBack;
import com.telmetia.boomoji.app.im.friendim.MessageHelper;
import com.telmetia.pubnubsdk.ImGenericFramework;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.util.IMJSONUtils;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;

public class ImSendReceiveCallImp implements ImSendReceive {

    @Override
    public void imSend(final String message) {
        // The message is parsed once and captured by the listener, so the result handling sees the
        // same id and sender that were sent.
        final BoomojiMessage mBooMessage = IMJSONUtils.fromJson(message, BoomojiMessage.class);
        new ImGenericFramework().send(mBooMessage, new ImGenericFramework.OnCallBacklistener() {
            @Override
            public void onSuccess(int type, PNPublishResult result, PNStatus status) {
                // A missing status counts as a failure, but it is only logged, because this
                // overload has no callback to report to.
                if (status == null) {
                    LOGUtil.e("IM_", "send ddd -- onFaiture  ");
                } else {
                    if (status.isError()) {
                        LOGUtil.e("IM_", "send ddd -- onFaiture  ");
                        // Only the access-denied category combined with status code 403 updates
                        // contact state. It passes getMsgTId(), the message id, and the material,
                        // or an empty string when the body or its material is null.
                        if (status.getCategory().equals(PNStatusCategory.PNAccessDeniedCategory) && status.getStatusCode() == 403) {
                            String posterID = mBooMessage.getMsgTId();
                            String posterPic = mBooMessage.getMsg() != null && mBooMessage.getMsg().getMaterial() != null ? mBooMessage.getMsg().getMaterial() : "";
                            ProcessHelp.getInstance().changeIsContact(posterID, mBooMessage.getId(), posterPic);
                        }
                    } else {
                        LOGUtil.e("IM_", "send ddd -- onSuccess ");

                    }
                }


            }
        });
    }

    @Override
    public void imSend(final String message, final ImSendReceiveCallBack callBack) {
        final BoomojiMessage mBooMessage = IMJSONUtils.fromJson(message, BoomojiMessage.class);
        new ImGenericFramework().send(mBooMessage, new ImGenericFramework.OnCallBacklistener() {
            @Override
            public void onSuccess(int type, PNPublishResult result, PNStatus status) {
                if (status == null) {
                    LOGUtil.e("IM_", "send ddd -- onFaiture  ");
                    callBack.onImSendResult(mBooMessage.getId(), 0);
                } else {
                    if (status.isError()) {
                        LOGUtil.e("IM_", "send ddd -- onFaiture  ");
                        // The failure is reported before the 403 contact update runs, so the
                        // client has already been told even if that update throws.
                        callBack.onImSendResult(mBooMessage.getId(), 0);
                        if (status.getCategory().equals(PNStatusCategory.PNAccessDeniedCategory) && status.getStatusCode() == 403) {
                            String posterID = mBooMessage.getMsgTId();
                            String posterPic = mBooMessage.getMsg() != null && mBooMessage.getMsg().getMaterial() != null ? mBooMessage.getMsg().getMaterial() : "";
                            ProcessHelp.getInstance().changeIsContact(posterID, mBooMessage.getId(), posterPic);
                        }
                    } else {
                        LOGUtil.e("IM_", "send ddd -- onSuccess ");
                        callBack.onImSendResult(mBooMessage.getId(), 1);

                    }
                }


            }
        });
    }


    @Override
    public void imReceive(final ImSendReceiveCallBack callBack) {
        // The first argument of onImReceiveResult says which listener method fired: 0 friend, 1
        // group, 2 game, 3 minisite chat, 4 anonymous. The incoming type moves to the second
        // argument.
        MessageHelper.getInstance().addMessageCallBackListener(new MessageCallBack() {
            @Override
            public void onFriend(int type, BoomojiMessage message, long timer, boolean isConsume) {
                // Messages cross the process boundary as JSON strings, so each handler serializes
                // the BoomojiMessage again.
                String result = IMJSONUtils.toJson(message, BoomojiMessage.class);
                callBack.onImReceiveResult(0, type, result, timer, isConsume);

            }

            @Override
            public void onGroup(int type, BoomojiMessage message, long timer, boolean isConsume) {
                String result = IMJSONUtils.toJson(message, BoomojiMessage.class);
                callBack.onImReceiveResult(1, type, result, timer, isConsume);

            }

            @Override
            public void onGame(int type, BoomojiMessage message, long timer, boolean isConsume) {
                String result = IMJSONUtils.toJson(message, BoomojiMessage.class);
                callBack.onImReceiveResult(2, type, result, timer, isConsume);

            }

            @Override
            public void onMinisiteChat(int type, BoomojiMessage message, long timer, boolean isConsume) {
                String result = IMJSONUtils.toJson(message, BoomojiMessage.class);
                // Unlike the other handlers, this path ignores the supplied timer and sends the
                // current time in milliseconds.
                callBack.onImReceiveResult(3, type, result, System.currentTimeMillis(), isConsume);

            }

            @Override
            public void onAnonymous(int type, BoomojiMessage message, long timer, boolean isConsume) {
                String result = IMJSONUtils.toJson(message, BoomojiMessage.class);
                callBack.onImReceiveResult(4, type, result, timer, isConsume);
            }
        });
    }

    @Override
    public void addGameRoom(String channelId) {
        // Joining needs a Context, which comes from the application's static field; leaving needs
        // only the channel id.
        ImSdkHelp.getInstance().addGameRoom(BooMojiApplication.mContext, channelId);
    }

    @Override
    public void removeGameRoom(String channelId) {
        ImSdkHelp.getInstance().removeGameRoom(channelId);
    }
}
