/*
 * Keeps the locally stored game list in step with the server. fetchDatas asks GameTabService for
 * the list on an IO thread and handles results on the main thread. A non-empty response replaces
 * every stored TabGameModel with the list sorted by descending order, and an empty one clears the
 * box. On success the caller's action runs, then the single registered Callback; on failure only
 * the Callback hears of it. state records the phase of the latest fetch.
 */
package com.telmetia.boomoji.discover.game.server;

import android.content.Context;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.game.model.TabGameModel;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GameTabDataDelegate {

    private Context mContext;
    private static GameTabDataDelegate sHolder;
    /**
     * Resolved when the singleton is built, so the application's BoxStore must exist before the
     * first instance call.
     */
    final Box<TabGameModel> tabGameModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(TabGameModel.class);
    private GameTabService gameTabService;
    private static final int STATE_FETCHING = 2;
    private static final int STATE_FAILED = 3;
    private static final int STATE_SUCCESS = 4;
    private static final int STATE_START = 1;
    /**
     * Moves from STATE_START to STATE_FETCHING at each fetch, then to STATE_SUCCESS or
     * STATE_FAILED.
     */
    private int state = STATE_START;
    private Callback mCallback;
    BoxStore mBoxStore;

    private GameTabDataDelegate(Context context) {
        this.mContext = context;
        this.gameTabService = new GameTabService();
        this.mBoxStore = BooMojiApplication.getInstance().getBoxStore();
    }

    /**
     * Synchronized lazy singleton; only the first caller's context is kept and later arguments are
     * ignored.
     */
    public synchronized static GameTabDataDelegate instance(Context context) {
        if (sHolder == null) {
            sHolder = new GameTabDataDelegate(context);
        }
        return sHolder;
    }


    /**
     * The service emits one list and then completes, so the database write in the consumer happens
     * before the doOnComplete block runs the action. On error the action is never run.
     */
    public void fetchDatas(Action action) {
        state = STATE_FETCHING;
        gameTabService
                .getTabGameList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        state = STATE_SUCCESS;
                        if (null != action) {
                            action.run();
                        }
                        if (null != mCallback) {
                            mCallback.complete();
                        }
                    }
                }).subscribe(new Consumer<List<TabGameModel>>() {
            @Override
            public void accept(final List<TabGameModel> tabGameModels) throws Exception {
                if (tabGameModels != null && tabGameModels.size() > 0) {
                    // The transaction makes clear, sort and insert atomic, so a failure keeps the
                    // previous records instead of leaving the box empty.
                    BooMojiApplication.getInstance().getBoxStore().runInTx(() -> {
                        tabGameModelBox.removeAll();
                        setSort(tabGameModels);
                        tabGameModelBox.put(tabGameModels);
                    });
                } else {
                    // Reached for an empty list, which the service produces when the server's data
                    // array is empty.
                    mBoxStore.boxFor(TabGameModel.class).removeAll();
                }

            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors are reported only through mCallback; with none registered, the failure
                // shows only in state. The message may be null.
                state = STATE_FAILED;
                if (mCallback != null) {
                    mCallback.error(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Sorts in place, largest order first: orders 3, 7, 5 become 7, 5, 3. It runs before put, so
     * new ids are assigned in that order.
     */
    final void setSort(List<TabGameModel> tabGameModels){
        Collections.sort(tabGameModels, new Comparator<TabGameModel>() {
            @Override
            public int compare(TabGameModel o1, TabGameModel o2) {
                return o2.getOrder()-o1.getOrder();
            }
        });
    }

    public interface Callback {
        void complete();

        void error(String msg);
    }

    /**
     * Replaces any earlier callback; only one listener is held at a time.
     */
    public void addCallback(Callback callback) {
        this.mCallback = callback;
    }

}
