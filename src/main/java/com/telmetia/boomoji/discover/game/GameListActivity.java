/*
 * Shows the cached games from the local object store as a vertical list, and opens the matching
 * game screen when an entry is tapped. onCreate inflates and binds the layout, moves the header
 * below any notch, registers the item binder, starts the asynchronous load and then looks up the
 * game named in the launch intent. initData reads the box on an IO thread and gives a non-empty
 * result to the adapter on the main thread. If the box is empty, it asks GameTabDataDelegate to
 * fetch and re-runs itself when that fetch completes with games stored. Taps come back from
 * GameListItemViewBinder through ongameItemClick.
 */
package com.telmetia.boomoji.discover.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.game.itemviewbinder.GameListItemViewBinder;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.telmetia.boomoji.discover.game.server.GameTabDataDelegate;
import com.telmetia.boomoji.discover.widget.ScRecyclerView;
import com.telmetia.boomoji.games.ChallengeGameActivity;
import com.telmetia.boomoji.games.GameUnityActivity;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class GameListActivity extends BaseActivityLogin implements GameListItemViewBinder.GameItemClickListeren {

    @BindView(R.id.game_list_back_aciv)
    AppCompatImageView gameListBackAciv;
    @BindView(R.id.game_list_title_tv)
    AppCompatTextView gameListTitleTv;
    @BindView(R.id.game_list_top_rl)
    RelativeLayout gameListTopRl;
    @BindView(R.id.rv_game_list)
    ScRecyclerView rvGameList;
    private Context mContext;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Static, so it is created when the class loads; the application singleton and its BoxStore
     * must already exist at that moment.
     */
    private final static Box<TabGameModel> tabGameModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(TabGameModel.class);
    private String gameId;
    private TabGameModel mTabGameModel;

    /**
     * Intent extra key whose value initGameId reads as the game id to look up in the box.
     */
    public static String mGameNameID = "com.telmetia.boomoji.discover.game";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50, 0, 0, 0));
        // A positive getNotchHeight result becomes the header's top margin, pushing the bar below the
        // cutout; zero or less leaves the layout as inflated.
        if (getNotchHeight(this) > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gameListTopRl.getLayoutParams();
            layoutParams.setMargins(0, getNotchHeight(this), 0, 0);
            gameListTopRl.setLayoutParams(layoutParams);
        }
        setSwipeBackEnable(false);
        mContext = this;

        // initView must run before initData, because the subscriber writes into multiTypeAdapter;
        // initGameId does not feed the list.
        initView();
        initData();
        initGameId();
    }

    /**
     * Scans every stored model instead of querying. If several share the id, the last one wins; a
     * missing extra or no match leaves mTabGameModel null.
     */
    private void initGameId() {
        gameId = getIntent().getStringExtra(mGameNameID);
        if (gameId != null) {
            List<TabGameModel> tabGameModels = tabGameModelBox.getAll();
            for (TabGameModel model : tabGameModels) {
                if (gameId.equals(model.getGameId())) {
                    mTabGameModel = model;
                }
            }
        }
    }


    private void initView() {
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(TabGameModel.class, new GameListItemViewBinder(this));
        rvGameList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvGameList.setAdapter(multiTypeAdapter);
    }

    private void initData() {
        List<Object> objects = new ArrayList<>();
        List<TabGameModel> data = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<List<Object>>() {

            // Only the empty-cache branch returns without emitting or completing; that
            // subscription later emits an empty list from the callback, or the list is filled by
            // the fresh initData call made from it.
            @Override
            public void subscribe(ObservableEmitter<List<Object>> observableEmitter) {
                // The query is closed as soon as its results are copied, before anything is
                // emitted.
                Query<TabGameModel> tabGameModelQuery = tabGameModelBox.query().build();
                List<TabGameModel> tabGameModels = new ArrayList<TabGameModel>();
                tabGameModels.addAll(tabGameModelQuery.find());
                tabGameModelQuery.close();
                if (tabGameModels.size() > 0) {
                    objects.addAll(tabGameModels);
                    observableEmitter.onNext(objects);
                    observableEmitter.onComplete();
                } else {
                    // Nothing cached yet: fetch from the server and reload once done
                    // If the fetch stored games, completion re-enters initData from the start, so
                    // the box is read again and they are emitted then.
                    GameTabDataDelegate.instance(mContext).addCallback(new GameTabDataDelegate.Callback() {

                        @Override
                        public void complete() {
                            if (tabGameModelBox.count() > 0) {
                                initData();
                            } else {
                                observableEmitter.onNext(objects);
                                observableEmitter.onComplete();
                            }
                        }

                        @Override
                        public void error(String errorMsg) {
                            observableEmitter.onNext(objects);
                            observableEmitter.onComplete();
                        }
                    });
                    GameTabDataDelegate.instance(mContext).fetchDatas(null);
                    return;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Object>>() {

            @Override
            public void accept(List<Object> object) throws Exception {
                if (object.size() > 0) {
                    // setItems replaces the whole list with the freshly built one, so a reload
                    // overwrites the list rather than appending to it.
                    multiTypeAdapter.setItems(object);
                    multiTypeAdapter.notifyDataSetChanged();
                } else {
                    showEmptyView();
                }
            }
        }, new Consumer<Throwable>() {

            // Any exception thrown inside subscribe, such as a failed box read, arrives here.
            @Override
            public void accept(Throwable throwable) {
                Logger.d("获取boomoji profile 失败");
                showEmptyView();
            }
        });
    }

    private void showEmptyView() {

    }

    @OnClick(R.id.game_list_back_aciv)
    public void onViewClicked() {
        closeActivity();
    }

    /**
     * Routes by game type: a model whose getGameType() is "1" opens ChallengeGameActivity, and any
     * other value, including null, opens GameUnityActivity. For example, type "2" launches the
     * Unity screen.
     */
    @Override
    public void ongameItemClick(View sdvImage, TabGameModel discoverGameItem, int i) {
        Intent intent;
        if (discoverGameItem != null && "1".equals(discoverGameItem.getGameType())) {
            intent = new Intent(this, ChallengeGameActivity.class);
        } else {
            intent = new Intent(this, GameUnityActivity.class);
        }

        // Both targets get the same three extras, and the circle icon, not the list icon, is
        // passed as gameicon.
        intent.putExtra("gameid", discoverGameItem.getGameId());
        intent.putExtra("gameicon", discoverGameItem.getCircleIcon());
        intent.putExtra("gameName", discoverGameItem.getGameName());
        startActivity(intent);
    }
}
