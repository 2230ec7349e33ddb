/*
 * Pages through one channel's stored history, asking for up to 100 messages per request with
 * PubNub's reverse flag set so pages run forward in time from a start timetoken. Each non-empty
 * page goes to handleResponse, and the next request starts from that page's end timetoken. The
 * first error or empty page ends the chain with finish, and every step after the first runs inside
 * the asynchronous response callback.
 */
package com.telmetia.pubnubsdk.util;

import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.history.PNHistoryResult;

import java.util.concurrent.CountDownLatch;

public class PubnubHistoryFetcher {

    private PubNub pubnub;
    private String channel;

    public PubnubHistoryFetcher(PubNub pubnub, String channel) {
        this.pubnub = pubnub;
        this.channel = channel;
    }

    public static abstract class CallbackSkeleton {
        public abstract void handleResponse(PNHistoryResult historyResult);
        public abstract void finish();
    }

    public void getAllMessages(final CallbackSkeleton callback) {
        getAllMessages(null, callback);
    }

    public void getAllMessages(Long startTimestamp, final CallbackSkeleton callback) {
        final CountDownLatch latch = new CountDownLatch(1);
        if(startTimestamp == null){
            // A null start becomes -1, and that value is sent as the start of the first request.
            startTimestamp = -1L;
        }
        LOGUtil.e("IM_", "Pubnub History Fetcher startTimestamp =  " + startTimestamp + "  channel =  " + channel);
        pubnub.history().channel(channel).count(100).reverse(true).start(startTimestamp).async(new PNCallback<PNHistoryResult>() {
            @Override
            public void onResponse( PNHistoryResult historyResult, PNStatus status) {
                LOGUtil.e("IM_", "Pubnub History Fetcher historyResult = " + historyResult + " status = " + status);
                // The error check comes first, so historyResult is read only when the status
                // reports no error, and an empty page reaches finish without a handleResponse
                // call.
                if (status.isError() || historyResult.getMessages().size() == 0) {
                    callback.finish();
                    return;
                }
                callback.handleResponse(historyResult);
                // This chains asynchronously rather than growing the stack, because the call
                // returns at once and its own response continues the walk.
                getAllMessages(historyResult.getEndTimetoken(), callback);
            }
        });
    }
}
