/*
 * Collects app usage statistics on one background HandlerThread and uploads them as JSON. The
 * public entry points only enqueue work. The worker thread owns mModel, the record for the current
 * session, and saves it and its related app, device, session and user rows to an ObjectBox store
 * that init supplies. Entering the foreground first resends every stored record, then creates and
 * uploads a new one. Entering the background closes the session and uploads it again, deleting the
 * stored rows when the server answers code "ok". A failed background upload or resend sets session
 * status 2 and keeps the rows, so the next foreground resends them.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.AppModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.DeviceModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.SessionModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.StatisticsModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.UserModel;
import com.telmetia.boomoji.manager.dipperhelp.statistics.net.RetryWithDelay;
import com.telmetia.boomoji.manager.dipperhelp.statistics.net.StatisticsService;
import com.telmetia.boomoji.manager.dipperhelp.statistics.util.LocationUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.objectbox.BoxStore;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class Statistics {

    private static final String TAG = "Statistics";
    private Context mContext = null;

    private StatisticsService mStatisticsService;
    /**
     * Record for the current session. It is created in handlerEnterForeground and left in place
     * after backgrounding, so events added later still land in it until the next foreground
     * replaces it. It is null until the first foreground, and while it is null, events and cookies
     * are dropped.
     */
    private StatisticsModel mModel;

    /**
     * Set only by init. Handler methods and upload callbacks use it without a null check, so init
     * has to run before the first doEnterForeground reaches the worker.
     */
    BoxStore mBoxStore;
    //  异步处理相关消息
    private StatisticsHandler mStatisticsHandler;

    /**
     * Message codes for StatisticsHandler.handleMessage. The worker handles them one at a time, in
     * the order they were sent.
     */
    private static final int HANDLER_INIT_STATISTICS = 0;
    private static final int HANDLER_ADD_EVENT = 1;
    private static final int HANDLER_ENTER_FOREGROUND = 2;
    private static final int HANDLER_ENTER_BACKGROUND = 3;
    private static final int HANDLER_UPDATE_COOKIE = 4;

    private static Statistics sInstance;

    private Statistics() {
        initThreadHandler();
    }

    /**
     * Created lazily under the class lock; the first call also starts the worker thread.
     */
    public synchronized static Statistics instance() {
        if (sInstance == null) {
            sInstance = new Statistics();
        }
        return sInstance;
    }

    private void initThreadHandler() {
        HandlerThread mHandlerThread = new HandlerThread("StatisticsWorker");
        mHandlerThread.start();
        mStatisticsHandler = new StatisticsHandler(mHandlerThread.getLooper());
        // The init message is queued before the constructor returns, so it is handled before any
        // message a caller can send, and the service exists before any upload starts.
        mStatisticsHandler.sendMessage(mStatisticsHandler.obtainMessage(HANDLER_INIT_STATISTICS));
    }

    /**
     * Inner handler bound to the worker's looper that dispatches each code to its handler method;
     * msg.obj carries the map for event and cookie messages.
     */
    public class StatisticsHandler extends Handler {
        public StatisticsHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_INIT_STATISTICS:
                    handlerInitStatistics();
                    break;
                case HANDLER_ADD_EVENT:
                    handlerAddEvent((Map<String, Object>) msg.obj);
                    break;
                case HANDLER_ENTER_FOREGROUND:
                    handlerEnterForeground();
                    break;
                case HANDLER_ENTER_BACKGROUND:
                    handlerEnterBackfround();
                    break;
                case HANDLER_UPDATE_COOKIE:
                    handlerAddCookie((Map<String, Object>) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    public void doEnterForeground() {
        mStatisticsHandler.sendMessage(mStatisticsHandler.obtainMessage(HANDLER_ENTER_FOREGROUND));
    }

    public void doEnterBackground() {
        mStatisticsHandler.sendMessage(mStatisticsHandler.obtainMessage(HANDLER_ENTER_BACKGROUND));
    }

    /**
     * Passes the map as msg.obj. The worker ignores a null or empty map, and any map sent before
     * the first foreground.
     */
    public void addEvent(Map<String, String> event) {
        mStatisticsHandler.sendMessage(mStatisticsHandler.obtainMessage(HANDLER_ADD_EVENT, event));
    }

    public void addCookie(Map<String, Object> cookie){
        mStatisticsHandler.sendMessage(mStatisticsHandler.obtainMessage(HANDLER_UPDATE_COOKIE,cookie));
    }


    /**
     * Builds the JSON text through StatisticsResult; a null model gives null.
     */
    private String trasform(StatisticsModel statisticsModel) {
        StatisticsResult result = StatisticsResult.transform(statisticsModel);
        if (result == null)
            return null;
        String resultJson = result.toString();
        return resultJson;
    }

    /**
     * Sends the new session record as soon as it is created. The chain transforms it, drops a zero
     * end_time, posts it, then checks whether the reply code is "ok". On error it resubscribes as
     * RetryWithDelay(3, 1000) decides. The result is ignored and nothing is deleted here, so the
     * record stays stored and the background upload sends it again.
     */
    public void enterForegroundUpload(final StatisticsModel statisticsModel) {
        if (statisticsModel == null) return;
        Observable.just(statisticsModel)
                .map(new Function<StatisticsModel, String>() {
                    @Override
                    public String apply(StatisticsModel model) throws Exception {
                        return trasform(model);
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        return filter(s);
                    }
                })
                .flatMap(new Function<String, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(String s) throws Exception {
                        return mStatisticsService.uploadStatisticsInfo(s);
                    }
                })
                .map(new Function<JSONObject, Boolean>() {
                    @Override
                    public Boolean apply(JSONObject res) throws Exception {
                        return "ok".equals(res.getString("code"));
                    }
                })
                .retryWhen(new RetryWithDelay(3,1000))
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sends the closed session. A reply code of "ok" deletes the record and its four related rows.
     * Any other code, or an error anywhere in the chain, calls onUploadFailed, which keeps the
     * record with session status 2.
     */
    public void enterBackgroundUpload(final StatisticsModel statisticsModel) {
        if (statisticsModel == null) return;

        Observable.just(statisticsModel)
                .map(new Function<StatisticsModel, String>() {
                    @Override
                    public String apply(StatisticsModel model) throws Exception {
                        return trasform(model);
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        return filter(s);
                    }
                })
                .flatMap(new Function<String, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(String s) throws Exception {
                        return mStatisticsService.uploadStatisticsInfo(s);
                    }
                })
                .map(new Function<JSONObject, Boolean>() {
                    @Override
                    public Boolean apply(JSONObject res) throws Exception {
                        return "ok".equals(res.getString("code"));
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onUploadFailed(statisticsModel);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean res) {
                        if (res) {
                            // runInTx makes the five deletes all-or-nothing; the related rows are
                            // removed by the ids their to-one relations point at. This runs on an
                            // io thread, not on the worker.
                            mBoxStore.runInTx(() -> {
                                mBoxStore.boxFor(StatisticsModel.class).remove(statisticsModel);
                                mBoxStore.boxFor(AppModel.class).remove(statisticsModel.appModelToOne.getTargetId());
                                mBoxStore.boxFor(DeviceModel.class).remove(statisticsModel.deviceModelToOne.getTargetId());
                                mBoxStore.boxFor(SessionModel.class).remove(statisticsModel.sessionModelToOne.getTargetId());
                                mBoxStore.boxFor(UserModel.class).remove(statisticsModel.userModelToOne.getTargetId());
                            });
                        } else {
                            onUploadFailed(statisticsModel);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Resends a record found in the store at foreground time. Success and failure are handled
     * exactly as in enterBackgroundUpload.
     */
    public void oldInfoUpload(final StatisticsModel statisticsModel) {
        if (statisticsModel == null) return;

        Observable.just(statisticsModel)
                .filter(new Predicate<StatisticsModel>() {
                    @Override
                    public boolean test(StatisticsModel statisticsModel) throws Exception {
                        // Holds back only a record that has mModel's id and whose session status
                        // is still 0. Example: with mModel.id 5, a stored record 5 with status 0
                        // is skipped, while record 5 with status 1, or record 7, is sent.
                        return mModel == null || mModel.id != statisticsModel.id || statisticsModel.sessionModelToOne.getTarget().getSessionStatus()
                                != 0;
                    }
                })
                .map(new Function<StatisticsModel, StatisticsModel>() {
                    @Override
                    public StatisticsModel apply(StatisticsModel model) throws Exception {
                        // Sets status 2 on the session object before it is turned into JSON; the
                        // change is not put back to the store here.
                        if (2 != model.sessionModelToOne.getTarget().getSessionStatus()) {
                            model.sessionModelToOne.getTarget().setSessionStatus(2);
                        }
                        return model;
                    }
                })
                .map(new Function<StatisticsModel, String>() {
                    @Override
                    public String apply(StatisticsModel model) throws Exception {
                        return trasform(model);
                    }
                })
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        return filter(s);
                    }
                })
                .flatMap(new Function<String, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(String s) throws Exception {
                        return mStatisticsService.uploadStatisticsInfo(s);
                    }
                })
                .map(new Function<JSONObject, Boolean>() {
                    @Override
                    public Boolean apply(JSONObject res) throws Exception {
                        return "ok".equals(res.getString("code"));
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onUploadFailed(statisticsModel);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean res) {
                        if (res) {
                            mBoxStore.runInTx(() -> {
                                mBoxStore.boxFor(StatisticsModel.class).remove(statisticsModel);
                                mBoxStore.boxFor(AppModel.class).remove(statisticsModel.appModelToOne.getTargetId());
                                mBoxStore.boxFor(DeviceModel.class).remove(statisticsModel.deviceModelToOne.getTargetId());
                                mBoxStore.boxFor(SessionModel.class).remove(statisticsModel.sessionModelToOne.getTargetId());
                                mBoxStore.boxFor(UserModel.class).remove(statisticsModel.userModelToOne.getTargetId());
                            });
                        } else {
                            onUploadFailed(statisticsModel);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Logs the JSON, then removes session_info.end_time when it is 0, so an unclosed session is
     * sent without an end time. Example: {"session_info":{"id":1,"end_time":0}} becomes
     * {"session_info":{"id":1}}.
     */
    private String filter(String s) {
        Log.d(TAG, s);

        JSONObject jsonObject = JSON.parseObject(s);
        JSONObject jo = jsonObject.getJSONObject("session_info");
        if (jo != null && 0 == jo.getLong("end_time")) {
            jo.remove("end_time");
        }
        return jsonObject.toJSONString();
    }

    private void checkOldInfo() {
        // 上传之前没有上传成功的信息，并且闪退回溯
        List<StatisticsModel> statisticsModels = mBoxStore.boxFor(StatisticsModel.class).query().build().find();
        // Runs on the worker before mModel is replaced, so the previous session's record is still
        // in mModel when oldInfoUpload filters. Each stored record starts its own upload.
        if (statisticsModels == null) {
            return;
        }
        if (statisticsModels.size() > 0) {
            for (StatisticsModel statisticsModel : statisticsModels) {
                oldInfoUpload(statisticsModel);
            }
        }
    }

    /**
     * 初始化统计服务
     */
    private void handlerInitStatistics() {
        // Always the first message the worker handles, because the constructor queues it.
        mStatisticsService = new StatisticsService();
    }

    /**
     * 处理上报Events
     */
    private void handlerAddEvent(Map<String, Object> event) {
        // The whole record is put again after each event, so a record that is not yet uploaded
        // keeps its events in the store for the next checkOldInfo.
        if (event == null || event.isEmpty() || mModel == null)
            return;
        mModel.addEvent(event);
        mBoxStore.boxFor(StatisticsModel.class).put(mModel);
    }

    /**
     * 处理上报Cookie
     */
    private void handlerAddCookie(Map<String, Object> cookie){
        if (cookie == null || cookie.isEmpty() || mModel == null)
            return;
        mModel.addCookie(cookie);
        // Only the device row is written back after the cookie is added.
        mBoxStore.boxFor(DeviceModel.class).put(mModel.deviceModelToOne.getTarget());
    }

    /**
     * 处理进入前台逻辑
     */
    private void handlerEnterForeground() {
        Log.d(TAG, "handlerEnterForeground");
        // Stored records are resent while mModel still holds the previous session; only then is
        // the new record created.
        checkOldInfo();
        if (mModel != null)
            mModel = null;
        mModel = StatisticsModel.create();
        // Location comes through PreferenceManager.mContext; a null location leaves latitude and
        // longitude unset.
        Location location = LocationUtils.getInstance(PreferenceManager.mContext).showLocation();
        if (location != null) {
            mModel.userModelToOne.getTarget().setLatitude(location.getLatitude());
            mModel.userModelToOne.getTarget().setLongitude(location.getLongitude());
        }
        // The record is stored before the upload, so a failed upload still leaves it for the next
        // checkOldInfo.
        mBoxStore.boxFor(StatisticsModel.class).put(mModel);
        enterForegroundUpload(mModel);
    }

    /**
     * 处理进入后台逻辑
     */
    private void handlerEnterBackfround() {
        // Does nothing before the first foreground. User, session (status 1 plus end time) and
        // cookie data are saved before the upload, so the stored record is complete even if the
        // upload fails.
        if (mModel != null) {
            Log.d(TAG, "handlerEnterBackfround");
            updateUserInfo();
            updateSessionStatus();
            updateCookieInfo();
            enterBackgroundUpload(mModel);
        }
    }

    /**
     * 初始化Context-BoxStore，其它数据信息通过BoxStore获取
     */
    public void init(Context context, BoxStore store) {
        // The context is only stored here. The store is what the handler methods read and write,
        // so this call must come before the first foreground.
        mContext = context;
        mBoxStore = store;
    }

    /**
     * Returns the current record's JSON without the end_time filtering that uploads apply; gives
     * null before the first foreground.
     */
    public String getResult() {
        return trasform(mModel);
    }

    /**
     * Sets session status 2 and saves the session, leaving the rest of the record stored for the
     * next foreground to resend through oldInfoUpload. It is called from upload chains on io
     * threads.
     */
    final void onUploadFailed(StatisticsModel statisticsModel) {
        SessionModel session = statisticsModel.sessionModelToOne.getTarget();
        if (session != null) {
            session.setSessionStatus(2);
            mBoxStore.boxFor(SessionModel.class).put(session);
        }
    }

	/*----------------------------------------更新数据-----------------------------------------------*/

    private void updateUserInfo() {
        UserModel user = mModel.userModelToOne.getTarget();
        if (user != null) {
            user.initUserInfo();
            mBoxStore.boxFor(UserModel.class).put(user);
        }
    }

    private void updateCookieInfo() {
        DeviceModel device = mModel.deviceModelToOne.getTarget();
        if (device != null) {
            device.updateCookieInfo();
            mBoxStore.boxFor(DeviceModel.class).put(device);
        }
    }

    /**
     * Status 1 with a nonzero end time marks the session closed. The end time survives filter
     * because only an end_time of 0 is removed.
     */
    private void updateSessionStatus() {
        SessionModel session = mModel.sessionModelToOne.getTarget();
        if (session != null) {
            session.setSessionStatus(1);
            session.setEndTime(System.currentTimeMillis());
            mBoxStore.boxFor(SessionModel.class).put(session);
        }
    }

    /**
     * Posted to the worker, so it runs after any queued messages. It saves the closing data
     * without uploading. It reads mModel without a null check, so it relies on a foreground having
     * run first.
     */
    public void updateOnBackPress() {
        mStatisticsHandler.post(() -> {
            updateSessionStatus();
            updateUserInfo();
            updateCookieInfo();
        });
    }
}
