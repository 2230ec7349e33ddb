/*
 * Fetches history for several channels backwards from a given timetoken, taking up to 25 messages
 * per channel per request, until the page position falls below historyTime. Each successful page
 * goes to handleResponse along with historyTime. After that, the next start timetoken is derived
 * from the page. A channel that returns fewer than 25 messages is removed from the channels list,
 * which is the list passed to the constructor. Later requests query only the channels that are
 * left, and an empty list ends the walk with finish.
 */
package com.telmetia.pubnubsdk.util;

import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.history.PNFetchMessagesResult;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PubnubRecursiveHistoryFetcher {

    private PubNub pubNub;
    private List<String> channels;

    /**
     * Retry counter for timeout and bad-request responses. It is never reset, so the five retries
     * are shared by every page of every walk on this instance.
     */
    private int pubnubCount = 0;

    public PubnubRecursiveHistoryFetcher(PubNub mPubnub,List<String> channels) {
        this.pubNub = mPubnub;
        this.channels = channels;
    }

    public static abstract class CallbackSkeleton {
        public abstract void handleResponse(PNFetchMessagesResult fetchMessagesResult, Long historyTime);
        public abstract void finish();
    }

    public void getAllMessages(Long nowTimestamp,final Long historyTime, final CallbackSkeleton callback) {

        LOGUtil.e("IM_", "PubnubRecursiveHistoryFetcher nowtimestamp =  " + nowTimestamp + "  historyTime =  " + historyTime
                + "  channels =  " + channels + "   System.currentTimeMillis() = " + System.currentTimeMillis());

        // This is also how a walk normally ends: once every channel has returned a short page, the
        // next call lands here.
        if(channels.size() == 0) {
            callback.finish();
            return;
        }

        try {
            // Any exception thrown while the request is being built or dispatched is caught below
            // and printed, and in that case no callback method is called.
            pubNub.fetchMessages().channels(channels).start(nowTimestamp).maximumPerChannel(25).async(new PNCallback<PNFetchMessagesResult>() {
                @Override
                public void onResponse(PNFetchMessagesResult result, PNStatus status) {
                    LOGUtil.e("IM_", "PubnubRecursiveHistoryFetcher startTimestamp onResponse = " + result + " status = " + status);
                    if (status.isError() || result.getChannels().size() == 0) {
                        LOGUtil.e("IM_", "PubnubRecursiveHistoryFetcher startTimestamp timeEnd");
                        // retry the same page up to 5 times on timeout or bad request
                        if (status.getCategory() == PNStatusCategory.PNTimeoutCategory || status.getCategory() == PNStatusCategory.PNBadRequestCategory) {
                            pubnubCount ++;
                            // For example, with five earlier retries, a sixth timeout makes the
                            // count 6, and finish is called instead of the same page being
                            // requested again.
                            if(pubnubCount <= 5) {
                                getAllMessages(nowTimestamp,historyTime,callback);
                            } else {
                                callback.finish();
                            }

                        } else {
                            callback.finish();
                        }
                        return;
                    }

                    callback.handleResponse(result,historyTime);

                    // Stays nowTimestamp if every channel list is empty; otherwise it ends as the
                    // newest of the channels' oldest timetokens, so no channel skips messages (one
                    // whose page reached further back gets some again).
                    Long timeToken = nowTimestamp;
                    List<PNMessageResult> messages = new ArrayList<>();
                    for (Map.Entry<String, List<PNMessageResult>> entry : result.getChannels().entrySet()) {
                        List<PNMessageResult> messageResultList = entry.getValue();
                        // fewer than a full page means this channel's history is exhausted
                        if (messageResultList.size() < 25) {
                            // The removal changes the shared list that the next request uses. The
                            // loop itself iterates over the result map, not this list.
                            PubnubRecursiveHistoryFetcher.this.channels.remove(entry.getKey());
                        }

                        if(messageResultList.size() > 0) {
                            synchronized (messageResultList){
                                try {
                                    // Ascending timetoken order puts the channel's oldest message
                                    // at index 0.
                                    Collections.sort(messageResultList, new Comparator<PNMessageResult>() {
                                        @Override
                                        public int compare(PNMessageResult first, PNMessageResult second) {
                                            return first.getTimetoken().compareTo(second.getTimetoken());
                                        }
                                    });
                                }catch (IllegalArgumentException e){
                                    e.printStackTrace();
                                }

                            }

                            // Each channel adds its oldest message here, and the descending sort
                            // keeps the newest of those oldest messages at index 0.
                            messages.add(messageResultList.get(0));
                            synchronized (messages){
                                try {
                                    Collections.sort(messages, new Comparator<PNMessageResult>() {
                                        @Override
                                        public int compare(PNMessageResult first, PNMessageResult second) {
                                            return second.getTimetoken().compareTo(first.getTimetoken());
                                        }
                                    });
                                }catch (IllegalArgumentException e){
                                    e.printStackTrace();
                                }
                            }

                            // For example, if channel A's oldest is 500 and channel B's oldest is
                            // 300, timeToken becomes 500. If every page is empty, all channels are
                            // dropped, so the next call hits the empty-list check and finishes.
                            timeToken = messages.get(0).getTimetoken();
                            LOGUtil.e("IM_", "PubnubRecursiveHistoryFetcher startTimestamp timetoken = " + timeToken);
                        }

                    }

                    // For example, with historyTime 1000, a timeToken of 1200 fetches again from
                    // 1200, while 900 stops the walk.
                    if (timeToken >= historyTime ) {
                        getAllMessages(timeToken,historyTime, callback);
                    } else {
                        if (status.getCategory() == PNStatusCategory.PNTimeoutCategory || status.getCategory() == PNStatusCategory.PNBadRequestCategory) {
                            pubnubCount ++;
                            if(pubnubCount <= 5) {
                                getAllMessages(nowTimestamp,historyTime,callback);
                            }
                        }else{
                            // A page that reaches past historyTime without a timeout or
                            // bad-request category ends the walk here.
                            callback.finish();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only request-setup failures reach this point, because errors from the server arrive
            // through the response callback instead.
            e.printStackTrace();
        }
    }

}
