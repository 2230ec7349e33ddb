/*
 * Pulls offline chat messages from the history service, saves each as a ChatMsg row through
 * ChatDBManager, acknowledges it and announces it on EventBus. The main path is
 * getNewHistoryStateList, which getHistoryListMsgs can also start after a five-second delay. It
 * fetches the pending msg_id/room_id pairs, hands them to getHistoryChinaMsg for the full bodies,
 * and then requests the batch ack. getHistoryStateList is a separate path that reads per-room
 * unread counters. Network calls run on the RxJava io scheduler, and every stored message triggers
 * its own getBoomojiMsgSingleAck. The remaining methods record local sound paths, delete a
 * message, map send-failure replies to events and disconnect ImGenericFramework.
 */
package com.telmetia.boomoji.app.im.history;

import android.annotation.SuppressLint;
import android.content.ContentValues;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.event.FriendListDoneEvent;
import com.telmetia.boomoji.Friends.util.FriendsUtil;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.app.im.db.ChatDBManager;
import com.telmetia.boomoji.app.im.history.api.HistoryChatService;
import com.telmetia.boomoji.app.im.history.event.HistoryOneMsgEvent;
import com.telmetia.boomoji.app.im.history.event.MsgSendFailureEvent;
import com.telmetia.boomoji.me.setting.event.ChatMessageEvent;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.LogOutUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.pubnubsdk.ImGenericFramework;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.util.JSONUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ChatHistoryUtil {

    /**
     * Checks login once before arming the timer. getNewHistoryStateList repeats the login check
     * and adds a network check, so a logout during the five-second wait still stops the fetch.
     * Errors from the timer are swallowed.
     */
    public void getHistoryListMsgs() {
        if (PreferenceManager.getInstance().getLoginState()) {
            // Observable.timer emits on RxJava's computation scheduler, so getNewHistoryStateList
            // starts there and moves only its own request chain onto io.
            Observable.timer(5, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long s) throws Exception {
                            getNewHistoryStateList();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    public void getNewHistoryStateList() {
        LOGUtils.LOGE("HISTORY new 离线数据 准备 ...........................  ");
        boolean isNetworkConnected = new InterfaceManagement().isNetworkConnected(BooMojiApplication.mContext);
        if (!isNetworkConnected) {
            LOGUtils.LOGE("HISTORY   new  无网退出..............  ");
            return;
        }
        boolean loginState = PreferenceManager.getInstance().getLoginState();
        if (!loginState) {
            LOGUtils.LOGE("HISTORY  new  未登录退出 ................getLoginState...........  ");
            return;
        }
        ChatHistoryUtil chatHistoryUtil = this;
        HistoryChatService.getInstance().getHistoryChatApi().getBoomojiMsgState()
                .concatMap(historyState -> {
                    LOGUtils.LOGE("HISTORY 获取  new 离线 room list  state size   :  "
                            + (historyState.getData() != null ? historyState.getData().size() : 0));
                    // Each pending message becomes its own one-entry map, for example states
                    // {msg_id a, room_id r1} and {msg_id b, room_id r1} give [{a=r1}, {b=r1}]. Two
                    // messages in the same room therefore never overwrite each other.
                    List<HistoryNewState.DataBean> data = historyState.getData();
                    ArrayList<HashMap<String, String>> hashMaps = new ArrayList<>();
                    if (data != null && data.size() > 0) {
                        for (HistoryNewState.DataBean bean : data) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put(bean.getMsg_id(), bean.getRoom_id());
                            hashMaps.add(map);
                        }
                    }

                    // A null or empty data list skips the body fetch, but the ack request below is
                    // still made.
                    if (hashMaps.size() > 0) {
                        chatHistoryUtil.getHistoryChinaMsg(hashMaps);
                    }
                    return HistoryChatService.getInstance().getHistoryChatApi().getBoomojiMsgAck();
                })

                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<HistoryStateAck>() {
                    @Override
                    public void accept(HistoryStateAck historyStateAck) throws Exception {
                        // Posted sticky so that a subscriber registering after the sync still
                        // receives it.
                        EventBus.getDefault().postSticky(new FriendListDoneEvent(true, 0));
                        LOGUtils.LOGE("HISTORY  new 离线拉取成功  :  " + Thread.currentThread().getName());
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        LOGUtils.LOGE("HISTORY  new 离线拉取失败  :  " + Thread.currentThread().getName());
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getHistoryOneMsg(ArrayList<HashMap<String, String>> hashMaps) {
        MsgFetchReq req = new MsgFetchReq();
        req.setMsg_ids(hashMaps);
        ChatHistoryUtil chatHistoryUtil = this;
        HistoryChatService.getInstance().getHistoryChatApi().getBoomojiMsgsFetch(req)
                .concatMap(msgInfo -> {
                    LOGUtils.LOGE("HISTORY 获取  new 详细信息  :  " + String.valueOf(msgInfo));
                    // A null response or an empty data list stores nothing, but the chain still
                    // emits once and reports success.
                    if (msgInfo != null && msgInfo.getData() != null && msgInfo.getData().size() > 0) {
                        for (MsgInfo.DataBean bean : msgInfo.getData()) {
                            // Every message built here is marked unread (isRead 0) with direct 2,
                            // the same values that getHistoryChinaMsg and saveFriendMessage use.
                            ChatMsg chatMsg = new ChatMsg();
                            chatMsg.setMsg_id(bean.getId());
                            chatMsg.setSend_time(bean.getSt());
                            chatMsg.setRoom_id(bean.getRoomId());
                            chatMsg.setIsRead(0);
                            chatMsg.setVersion(bean.getV());
                            chatMsg.setSender_id(bean.getMsgFId());
                            chatMsg.setSender_username(bean.getMsgFUU());
                            chatMsg.setDirect(2);
                            chatMsg.setMsg_type(bean.getMsgT());
                            chatMsg.setReceiver_id(bean.getMsgTId());
                            chatMsg.setMaterial_name(bean.getMsg().getMaterial());
                            chatMsg.setSound_remote_url(bean.getMsg().getSound());
                            ChatDBManager.getInstance(BooMojiApplication.mContext).saveChatMsg(chatMsg);
                            // An id equal to "", the ChatMsg default, is still saved but raises no
                            // HistoryOneMsgEvent.
                            if (!chatMsg.getMsg_id().equals("")) {
                                LOGUtils.LOGE("HISTORY 离线  new 详细信息 HistoryOneMsgEvent   id ==:  " + chatMsg.getMsg_id() + "      " + Thread.currentThread().getName());
                                EventBus.getDefault().postSticky(new HistoryOneMsgEvent(true, chatMsg.getMsg_id()));
                            }
                            // The ack is sent only after the row is saved, one request per
                            // message, and each request runs on its own io subscription.
                            chatHistoryUtil.getBoomojiMsgSingleAck(bean.getRoomId(), bean.getId());
                        }
                    }
                    // Emits a single item, so the success consumer runs once per fetched batch
                    // rather than once per message.
                    return Observable.just("");
                }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        LOGUtils.LOGE("HISTORY 离线  new 详细信息 拉取成功  :  " + Thread.currentThread().getName());
                        EventBus.getDefault().postSticky(new FriendListDoneEvent(true, 0));
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        LOGUtils.LOGE("HISTORY 离线  new 详细信息 拉取失败  :  " + Thread.currentThread().getName());
                    }
                });
    }


    @SuppressLint("CheckResult")
    private void getHistoryChinaMsg(ArrayList<HashMap<String, String>> hashMaps) {
        MsgFetchReq req = new MsgFetchReq();
        req.setMsg_ids(hashMaps);
        ChatHistoryUtil chatHistoryUtil = this;
        HistoryChatService.getInstance().getHistoryChatApi().getBoomojiMsgsFetchChina(req)
                .concatMap(msgInfo -> {
                    LOGUtils.LOGE("HISTORY 获取  new 详细信息  :  " + String.valueOf(msgInfo));
                    if (msgInfo != null && msgInfo.getData() != null && msgInfo.getData().size() > 0) {
                        for (MsgInfoCn.DataBean bean : msgInfo.getData()) {
                            if (bean != null) {
                                BoomojiMessage boomojiMessage = JSONUtils.getPerson(bean.getMessage(), BoomojiMessage.class);
                                // getMsg() must be non-null, because material and sound are read
                                // from it a few lines below.
                                if (boomojiMessage != null && boomojiMessage.getMsg() != null) {
                                    ChatMsg chatMsg = new ChatMsg();
                                    chatMsg.setMsg_id(boomojiMessage.getId());
                                    chatMsg.setSend_time(boomojiMessage.getSt());
                                    chatMsg.setRoom_id(boomojiMessage.getRoomId());
                                    chatMsg.setIsRead(0);
                                    chatMsg.setVersion(boomojiMessage.getV());
                                    chatMsg.setSender_id(boomojiMessage.getMsgFId());
                                    chatMsg.setSender_username(boomojiMessage.getMsgFUU());
                                    chatMsg.setDirect(2);
                                    chatMsg.setMsg_type(boomojiMessage.getMsgT());
                                    chatMsg.setReceiver_id(boomojiMessage.getMsgTId());
                                    chatMsg.setMaterial_name(boomojiMessage.getMsg().getMaterial());
                                    chatMsg.setSound_remote_url(boomojiMessage.getMsg().getSound());
                                    ChatDBManager.getInstance(BooMojiApplication.mContext).saveChatMsg(chatMsg);
                                    if (!chatMsg.getMsg_id().equals("")) {
                                        LOGUtils.LOGE("HISTORY 离线  new 详细信息 getHistoryChinaMsg   id ==:  " + chatMsg.getMsg_id() + "      " + Thread.currentThread().getName());
                                        EventBus.getDefault().postSticky(new HistoryOneMsgEvent(true, chatMsg.getMsg_id()));
                                    }
                                    chatHistoryUtil.getBoomojiMsgSingleAck(boomojiMessage.getRoomId(), boomojiMessage.getId());
                                }
                            }
                        }
                    }
                    // The success callback only logs here; in this flow the FriendListDoneEvent
                    // comes from getNewHistoryStateList's ack handler.
                    return Observable.just("");
                }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                           LOGUtils.LOGE("HISTORY 离线  new 详细信息 拉取成功  :  " + Thread.currentThread().getName());
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        LOGUtils.LOGE("HISTORY 离线  new 详细信息 拉取失败  :  " + Thread.currentThread().getName());
                    }
                });
    }

    //HistoryChatApi.getUserHistoryState
    public enum HistoryType {
        /**
         * The constant names are sent to the server through toString(), so renaming any of them
         * changes the value the request carries.
         */
        all, //所有消息
        chat,
        business, //商务聊
        private_chat//私聊
    }


    @SuppressLint("CheckResult")
    public void getHistoryStateList() {
        LOGUtils.LOGE("HISTORY 离线数据 准备 ...........................  ");
        boolean isNetworkConnected = new InterfaceManagement().isNetworkConnected(BooMojiApplication.mContext);
        if (!isNetworkConnected) {
            LOGUtils.LOGE("HISTORY  无网退出..............  ");
            return;
        }
        boolean loginState = PreferenceManager.getInstance().getLoginState();
        if (!loginState) {
            LOGUtils.LOGE("HISTORY 未登录退出 ................getLoginState...........  ");
            return;
        }
        String registerBooId = PreferenceManager.getInstance().getRegisterBooId();
        // Yields "private_chat", the same text as IMConstant.ROOMID_PRIVATE_DEF.
        String private_chat = HistoryType.private_chat.toString();
        ChatHistoryUtil chatHistoryUtil = this;
        HistoryChatService.getInstance().getHistoryChatApi().getUserHistoryState(registerBooId, private_chat)
                .concatMap(historyState -> {
                    LOGUtils.LOGE("HISTORY 获取 离线 room list  state  :  " + new Gson().toJson(historyState));
                    if (null != historyState) {
                        // Also catches the NullPointerException from a null data list and any
                        // NumberFormatException thrown inside getUnreadList.
                        try {
                            LOGUtils.LOGE("HISTORY 离线来取完成  historySize= :  " + historyState.getData().size());
                            chatHistoryUtil.getUnreadList(historyState.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                            LOGUtils.LOGE("HISTORY 获取 离线 crash  :  " + e.toString() + "    "
                                    + (e.getCause() != null ? e.getCause().getMessage() : ""));
                        }
                    }
                    LOGUtils.LOGE("HISTORY  标记删除  :  " + Thread.currentThread().getName());
                    return Observable.just("");
                })

                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        LOGUtils.LOGE(" friends UI ----- onFriendListDoneEvent ...... 0-----");
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        LOGUtils.LOGE("HISTORY 离线拉取失败  :  " + Thread.currentThread().getName());
                        // Besides logging, passes the error on to BooException's own
                        // handleException.
                        super.handleException(e);
                    }
                });
    }


    /**
     * Sends one non-sticky ChatMessageEvent per room. For example, counter "3" from friend f1
     * gives ChatMessageEvent(f1, 3), and a null or empty counter gives 0. Rooms whose id contains
     * ROOMID_ANONYMOUS_DEF are skipped. A counter that is not a number throws, and the rooms after
     * it are not processed.
     */
    private void getUnreadList(List<StateData> unreads) {
        if (unreads != null && unreads.size() > 0) {
            for (StateData unread : unreads) {
                String roomId = unread.getRoom_id();
                String friendId = unread.getFrom_id();
                if (roomId.contains(IMConstant.ROOMID_ANONYMOUS_DEF)) {
                    continue;
                }
                String counter = unread.getCounter();
                int i = 0;
                if (counter != null && !counter.equals("")) {
                    i = Integer.valueOf(counter);
                }
                unread.getUpdated_at();

                EventBus.getDefault().post(new ChatMessageEvent(friendId, i));
            }
        }

    }


    @SuppressLint("CheckResult")
    public static void endPubnub() {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                if (ImGenericFramework.getInstance().getPubnubTime() != 0) {
                    ImGenericFramework.getInstance().disconnect();
                }
                return "";
            }
        }).subscribeOn(Schedulers.single())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getAuthImError(String friendId, String my_booId, String extra,
                               String msg_id, String material) {
        HistoryChatService.getInstance().getHistoryChatApi().getImErrorWhy(friendId, my_booId, extra)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        LOGUtils.LOGE("getAuthImError error = " + s);
                        if (s.contains("1001")) {
                            EventBus.getDefault().post(new MsgSendFailureEvent(1001, msg_id, material));
                            // Only code 1001 also runs LogOutUtils.getAuth() after posting its
                            // event.
                            new LogOutUtils().getAuth();
                        } else if (s.contains("1002")) {
                            EventBus.getDefault().post(new MsgSendFailureEvent(1002, msg_id, material));
                        } else if (s.contains("1003")) {
                            EventBus.getDefault().post(new MsgSendFailureEvent(1003, msg_id, material));
                        } else if (s.contains("2001")) {
                            EventBus.getDefault().post(new MsgSendFailureEvent(2001, msg_id, material));
                        } else if (s.contains("2002")) {
                            EventBus.getDefault().post(new MsgSendFailureEvent(2002, msg_id, material));
                        } else if (s.contains("4001")) {
                            EventBus.getDefault().post(new MsgSendFailureEvent(4001, msg_id, material));
                        } else if (s.contains("3001")) {
                            EventBus.getDefault().post(new MsgSendFailureEvent(3001, msg_id, material));
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        super.handleException(e);
                    }
                });
    }


    /**
     * Maps one BoomojiMessage with the same fields as the history fetches and saves it
     * synchronously on the caller's thread. It then posts a sticky HistoryOneMsgEvent and starts
     * the single ack. Unlike the fetch paths, the event is posted even when the id is empty.
     */
    public void saveFriendMessage(BoomojiMessage message) {
        if (message == null) return;
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.setMsg_id(message.getId());
        chatMsg.setSend_time(message.getSt());
        chatMsg.setRoom_id(message.getRoomId());
        chatMsg.setIsRead(0);
        chatMsg.setVersion(message.getV());
        chatMsg.setSender_id(message.getMsgFId());
        chatMsg.setSender_username(message.getMsgFUU());
        chatMsg.setDirect(2);
        chatMsg.setMsg_type(message.getMsgT());
        chatMsg.setReceiver_id(message.getMsgTId());
        chatMsg.setMaterial_name(message.getMsg().getMaterial());
        chatMsg.setSound_remote_url(message.getMsg().getSound());
        ChatDBManager.getInstance(BooMojiApplication.mContext).saveChatMsg(chatMsg);

        EventBus.getDefault().postSticky(new HistoryOneMsgEvent(true, message.getId()));
        getBoomojiMsgSingleAck(message.getRoomId(), message.getId());

    }


    @SuppressLint("CheckResult")
    public void appStartSendEventBus() {
        boolean loginState = PreferenceManager.getInstance().getLoginState();
        if (loginState) {
            Observable.fromCallable(() -> {
                List<ChatMsg> list = ChatDBManager.getInstance
                        (BooMojiApplication.mContext).queryChatMsgNoHaveSoundPath();
                if (list != null && list.size() > 0) {
                    for (ChatMsg bean : list) {
                        LOGUtils.LOGE("IM_   app 启动 时 查询没有 下载的msg ，发送 EventBus  " + bean.getMsg_id());
                        // EventBus keeps only the latest sticky event of each type, so a
                        // subscriber that registers after this loop sees only the last id.
                        EventBus.getDefault().postSticky(new HistoryOneMsgEvent(true, bean.getMsg_id()));
                    }
                }
                return "";
            }).subscribeOn(Schedulers.single())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    public void getBoomojiMsgSingleAck(String roomId, String msg_id) {
        HistoryChatService.getInstance().getHistoryChatApi()
                .getBoomojiMsgSingleAck(roomId, msg_id)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        LOGUtils.LOGE("getBoomojiMsgSingleAck 消息的ack  s = " + s);

                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        LOGUtils.LOGE("getBoomojiMsgSingleAck 消息的ack  handleException ");

                    }
                });
    }

    /**
     * 将远程音频 url 对应消息的本地路径写入数据库，并刷新相关好友
     */
    @SuppressLint("CheckResult")
    public void updateMsgSoundLocal(String material_name, String material_path) {


        // Both the material name and the path must be non-empty; otherwise nothing is queried or
        // updated.
        if (material_name != null && !material_name.equals("") && material_path != null
                && !material_path.equals("")) {
            // The related friend ids are read before the update. The list drives the greeting
            // refresh below and does not depend on the update's result.
            List<String> strings = ChatDBManager.getInstance(BooMojiApplication.mContext).queryChatMsgAboutUrl(material_name);

            LOGUtils.LOGE(" sound ===  所有friend count : " + strings.size() + "     " + strings);
            ContentValues cv = new ContentValues();
            cv.put("sound_local_url", material_path);
            ChatDBManager.getInstance(BooMojiApplication.mContext).updateChatMsgAboutUrl(material_name, cv);

            LOGUtils.LOGE(" sound ===  url : " + material_name + "    soundLocal: " + material_path);

            FriendsUtil util = new FriendsUtil();
            for (String str : strings) {
                // Sends one uploadBooFriendGreeting per returned friend, stamped with the current
                // time in milliseconds as a string.
                util.uploadBooFriendGreeting(str, String.valueOf(System.currentTimeMillis()), 1, 0);
            }

            // Refreshes the friend-list cache once, after all per-friend updates have been issued.
            FriendsUtil.updateBoomojiFriendListCache(1);
        }
    }

    /**
     * 删除消息
     */
    @SuppressLint("CheckResult")
    public void deleteMsgId(String c_id) {
        // A null or empty id is ignored, so no database call is made.
        if (c_id != null && !c_id.equals("")) {
            ChatDBManager.getInstance(BooMojiApplication.mContext).deleteChatMsgAboutMsgId(c_id);
        }
    }


}
