/*
 * Loads the Discover tab's sections from local stores on an IO thread and hands them to the view
 * on the main thread. getDiscoverData first sets the shared UserStickerModel and reads the stored
 * sex. It then collects, in one background pass, recommended stickers, theater types with their
 * visible entries, type 1 photo booth items and all games, with theaters capped at three and the
 * other sections at nine. If no visible theater type is stored, a remote fetch is started and the
 * theater section stays null for this load. Any exception in that pass makes the view show its
 * empty state.
 */
package com.telmetia.boomoji.discover.discovertab;

import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel_;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.model.UserStickerModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.discover.vrfilm.model.VrFilmModel;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreatTypeLocalData;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreatTypeLocalData_;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData_;
import com.telmetia.boomoji.discover.vrfilm.server.VrFilmDataDelegate;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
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

public class DiscoverTabPresenter extends DiscoverTabContract.Presenter {
    /**
     * Static boxes are opened once when the class loads and are shared by every presenter; the two
     * theater boxes below are opened per instance in the constructor.
     */
    private static final Box<PhotoBoothModel> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothModel.class);
    private final Box<ThreatTypeLocalData> mThreatTypeLocalDataBox;
    private final Box<ThreaterInfoLocalData> mThreaterInfoLocalDataBox;
    private static final Box<TabGameModel> tabGameModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(TabGameModel.class);
    /**
     * Stays 0 until a stored sex is found; after that it keeps the last parsed value whenever the
     * stored value is empty.
     */
    private int mSex;
    private List<VrFilmModel> mVrFilmModellist;
    /**
     * Replaced with a new empty list on each load.
     */
    private List<StickerModel> mStickerModel;
    private final DiscoverTabContract.View view;

    public DiscoverTabPresenter (DiscoverTabContract.View view){
        this.view = view;
        mThreatTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ThreatTypeLocalData.class);
        mThreaterInfoLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ThreaterInfoLocalData.class);

    }

    @Override
    public void getDiscoverData() {
        // On every load the shared UserStickerModel singleton gets the registered boo id and an
        // empty friend id.
        UserStickerModel.getInstance().setFriendid("");
        UserStickerModel.getInstance().setBooid(PreferenceManager.getInstance().getRegisterBooId());
        mStickerModel = new ArrayList<>();
        final DiscoverTabData discoverTabData = new DiscoverTabData();
        // Runs on the calling thread, outside the stream. A non-numeric stored value makes
        // Integer.parseInt throw NumberFormatException out of getDiscoverData instead of reaching
        // the error consumer.
        if (BooMojiApplication.getLocalData().getString(Constant.SEX) != null&&
                !BooMojiApplication.getLocalData().getString(Constant.SEX).equals("")){
            mSex = Integer.parseInt(BooMojiApplication.getLocalData().getString(Constant.SEX));
        }
        Observable
                .create(new ObservableOnSubscribe<DiscoverTabData>() {
                    @Override
                    public void subscribe(ObservableEmitter<DiscoverTabData> e) {
                        StickerProviderDelegate stickerSdkDelegate = new StickerProviderDelegate();
                        List<StickerModel> stickerModels = new ArrayList<>();
                        // Recommended stickers are queried only when at least one sticker type
                        // exists for this sex; otherwise the section gets an empty list.
                        if (stickerSdkDelegate.queryStickerTypes(BooMojiApplication.getAppContext(), mSex).size() > 0) {
                            LogUtil.e("first stickers type:" + "recommend");
                            stickerModels = stickerSdkDelegate.queryStickersByType(BooMojiApplication.getAppContext(), "recommend", String.valueOf(mSex));
                            // Caps the list at nine. For example, 12 stickers become the first 9,
                            // while exactly 9 pass through because subList(0,9) then covers the
                            // whole list. subList returns a view backed by the queried list.
                            if (stickerModels.size() > 8){
                                stickerModels = stickerModels.subList(0,9);
                            }
                        }
                        // Always set, so the sticker section is never null, unlike the theater and
                        // game sections.
                        discoverTabData.setStickerModels(stickerModels);

                        //获取本地数据
                        Query<ThreatTypeLocalData> threatTypeLocalDataQuery = mThreatTypeLocalDataBox.query()
                                .equal(ThreatTypeLocalData_.visible,1)
                                .build();
                        List<ThreatTypeLocalData> threatTypeLocalDatalist = threatTypeLocalDataQuery.find();
                        threatTypeLocalDataQuery.close();
                        // With no visible theater type stored, a fetch is started and then a
                        // callback that does nothing is registered, so the fetched data can appear
                        // only on a later load.
                        if (threatTypeLocalDatalist.size() == 0){
                            VrFilmDataDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(null);
                            VrFilmDataDelegate.instance(BooMojiApplication.getAppContext()).addCallback(new VrFilmDataDelegate.Callback() {
                                @Override
                                public void complete() {
                                }

                                @Override
                                public void error(String errorMsg) {
                                }
                            });
                        }else {
                            List<DiscoverThreaterListData> vrFilmModellistDatas = new ArrayList<>();
                            // One query per theater type collects that type's visible entries, so
                            // the result keeps the order in which the first query returned the
                            // types.
                            for (ThreatTypeLocalData threatTypeLocalData: threatTypeLocalDatalist) {
                                Query<ThreaterInfoLocalData> threaterInfoLocalDataQuery = mThreaterInfoLocalDataBox.query()
                                        .equal(ThreaterInfoLocalData_.visible,1)
                                        .equal(ThreaterInfoLocalData_.threaterInfoTypeUid,threatTypeLocalData.getUid()).build();
                                List<ThreaterInfoLocalData> threaterInfoLocalDatas = threaterInfoLocalDataQuery.find();
                                threaterInfoLocalDataQuery.close();
                                DiscoverThreaterListData discoverThreaterListData = new DiscoverThreaterListData();
                                discoverThreaterListData.setName(threatTypeLocalData.getName());
                                discoverThreaterListData.setThreaterInfoLocalData(threaterInfoLocalDatas);
                                vrFilmModellistDatas.add(discoverThreaterListData);
                            }
                            if (vrFilmModellistDatas.size() > 0){
                                // Keeps at most three theater types; for example, five become the
                                // first three.
                                if (vrFilmModellistDatas.size() > 2){
                                    vrFilmModellistDatas = vrFilmModellistDatas.subList(0,3);
                                }
                                discoverTabData.setVrFilmModels(vrFilmModellistDatas);
                            }
                        }

                        // Photo booth items of type "1" are taken in descending order. If none
                        // exist, the data keeps its default empty list rather than null.
                        Query<PhotoBoothModel> query = boomojiBox.query().equal(PhotoBoothModel_.type, "1").orderDesc(PhotoBoothModel_.order).build();
                        List<PhotoBoothModel> boomojiModellist = new ArrayList<>();
                        boomojiModellist.addAll(query.find());
                        query.close();
                        if (boomojiModellist.size() > 0) {
                            if (boomojiModellist.size() > 8){
                                boomojiModellist = boomojiModellist.subList(0,9);
                            }
                            discoverTabData.setPhotoBoothModels(boomojiModellist);
                        }

                        // Games are read without a filter and capped at nine like the stickers;
                        // with none, the game section stays null.
                        Query<TabGameModel> tabGameModelQuery=tabGameModelBox.query().build();
                        List<TabGameModel> tabGameModellist= new ArrayList<>();
                        tabGameModellist.addAll(tabGameModelQuery.find());
                        tabGameModelQuery.close();
                        if (tabGameModellist.size() > 0){
                            if (tabGameModellist.size() > 8){
                                tabGameModellist = tabGameModellist.subList(0,9);
                            }
                            discoverTabData.setTabGameModels(tabGameModellist);
                        }
                        // Exactly one result is emitted per load, after all sections are filled.
                        e.onNext(discoverTabData);
                        e.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DiscoverTabData>() {
                    @Override
                    public void accept(DiscoverTabData data) throws Exception {
                        view.showData(data);
                    }
                }, new Consumer<Throwable>() {
                    // Observable.create routes exceptions thrown in subscribe here, and RxJava's
                    // lambda observer also sends exceptions thrown by showData here, so both end
                    // in showNoDataView; this presenter never calls showNetErro.
                    public void accept(Throwable throwable) {
                        Logger.d("#########discover 失败");
                        view.showNoDataView();
                    }
                });
    }
}
