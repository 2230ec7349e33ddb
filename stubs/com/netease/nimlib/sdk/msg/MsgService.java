// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib): not served by the registry (basesdk refused),
// and its IM servers are out of reach here. Plain in-process stand-in with only what the app calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResultFuture;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * No NIM server is reachable, so a sent message only reaches this process: a message to the
 * logged-in account is delivered to the receive observers (after a round trip through the custom
 * attachment parser, as from the wire); others are kept in the outbox until their account logs
 * in here, which delivers them to it the same way. Sending while logged out fails with code 1000.
 */
public class MsgService {
    private MsgAttachmentParser parser;
    private final List<IMMessage> outbox = new ArrayList<>();
    private int unreadCount;

    public MsgService() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(status -> {
            if (status == StatusCode.LOGINED) {
                deliverWaiting();
            }
        }, true);
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        ResultFuture<Void> future = new ResultFuture<>();
        String self = NIMClient.getService(AuthService.class).currentAccount();
        if (self == null) {
            future.failWith(1000);
            return future;
        }
        if (self.equals(message.getSessionId())) {
            deliver(message);
        } else {
            synchronized (outbox) {
                outbox.add(message);
            }
        }
        future.succeed(null);
        return future;
    }

    /** The outbox's messages to the account that has just logged in reach it. */
    private void deliverWaiting() {
        String self = NIMClient.getService(AuthService.class).currentAccount();
        List<IMMessage> waiting = new ArrayList<>();
        synchronized (outbox) {
            for (Iterator<IMMessage> it = outbox.iterator(); it.hasNext(); ) {
                IMMessage message = it.next();
                if (message.getSessionId().equals(self)) {
                    waiting.add(message);
                    it.remove();
                }
            }
        }
        for (IMMessage message : waiting) {
            deliver(message);
        }
    }

    private void deliver(IMMessage message) {
        IMMessage received = message;
        if (parser != null && message.getAttachment() != null) {
            MsgAttachment parsed = parser.parse(message.getAttachment().toJson(true));
            received = MessageBuilder.createCustomMessage(message.getSessionId(), message.getSessionType(), "", parsed);
        }
        unreadCount++;
        NIMClient.getService(MsgServiceObserve.class).receive.post(Collections.singletonList(received));
    }

    public void clearAllUnreadCount() {
        unreadCount = 0;
    }
}
