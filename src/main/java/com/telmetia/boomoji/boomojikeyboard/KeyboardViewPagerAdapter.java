/*
 * Pages a prebuilt list of views and pairs each index with a TypeModel. For every page whose type
 * is not "keyboard", it fills the page's RecyclerView with stickers of that type. Loading runs on
 * an RxJava io thread, and the result is bound on the main thread as a four-column grid that may
 * end with a full-width banner item. The target app's package is kept in a static field;
 * setPackageName writes it, and both the banner decision here and the tap handler in
 * StickeModelViewBinder read it.
 */
package com.telmetia.boomoji.boomojikeyboard;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.model.TypeModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import me.drakeet.multitype.MultiTypeAdapter;

public class KeyboardViewPagerAdapter extends PagerAdapter {
    /**
     * Static, so one value is shared by every adapter and read directly by StickeModelViewBinder;
     * it is null until something assigns it.
     */
    public static String packageName;
    /**
     * mViews and mTypeModelList are matched by index, so the type list needs at least getCount()
     * entries in the same order as the views.
     */
    private final List<View> mViews;
    private final List<TypeModel> mTypeModelList;
    private final View.OnClickListener onClickListener;

    public KeyboardViewPagerAdapter(Context context, List<View> views, List<TypeModel> mTypeModelList, View.OnClickListener onClickListener) {
        mViews = views;
        // Handed to each BannerViewBinder, so it handles taps on the banner item.
        this.onClickListener = onClickListener;
        this.mTypeModelList = mTypeModelList;
    }

    @Override
    public int getCount() {
        // A null view list gives zero pages; the count ignores the size of the type list.
        return mViews == null ? 0 : mViews.size();
    }

    public void setPackageName(String packageName) {
        KeyboardViewPagerAdapter.packageName = packageName;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        // Each type must be non-null. Pages typed "keyboard" are shown as they are, with no query.
        if (!mTypeModelList.get(position).getType().equals("keyboard")) {
            // Every sticker page must contain a RecyclerView with id m_recycler_view. The query
            // runs again each time the pager instantiates the page.
            RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.m_recycler_view);
            initData(mRecyclerView,  mTypeModelList.get(position));
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only removes the view from the container; it stays in mViews, so the same view object is
        // added back when the page returns.
        container.removeView(mViews.get(position));
    }

    private void initData(final RecyclerView sdvImageView,  final TypeModel model) {
        // Carries the banner decision from the io-thread callable to the main-thread consumer. It
        // starts false, so an empty recommend list leaves the banner off.
        final AtomicBoolean needShowBanner = new AtomicBoolean(false);
        KeyboardObserableManager.newInstance().clear();
        Disposable disposable = Observable.fromCallable(new Callable<List<StickerModel>>() {
            @Override
            public List<StickerModel> call() throws Exception {
                StickerProviderDelegate stickerProviderDelegate = new StickerProviderDelegate();
                // Both queries use the stored sex setting. Only the list for the page's own type
                // is displayed; the "recommend" list only drives the banner decision.
                List<StickerModel> items = stickerProviderDelegate.queryStickersByType(BooMojiApplication.getAppContext(), model.getType(), BooMojiApplication.getLocalData().getString(Constant.SEX));
                List<StickerModel> recommendList = stickerProviderDelegate.queryStickersByType(BooMojiApplication.getAppContext(), "recommend", BooMojiApplication.getLocalData().getString(Constant.SEX));
                // Only the first recommended sticker with status below 4 decides; the banner shows
                // unless the target package is "com.telmetia.boomoji", and stays hidden when no such
                // sticker exists.
                for (StickerModel stickerModel : recommendList) {
                    if (stickerModel.getStatus() < 4) {
                        if ("com.telmetia.boomoji".equalsIgnoreCase(packageName)){
                            needShowBanner.set(false);
                        }else {
                            needShowBanner.set(true);
                        }
                        break;
                    }
                }
                return items;
            }
        }).subscribeOn(Schedulers.io())    //执行在io线程
                .observeOn(AndroidSchedulers.mainThread())    //回调在主线程
                .subscribe(new Consumer<List<StickerModel>>() {
                    @Override
                    public void accept(final List<StickerModel> items) throws Exception {
                        // A new MultiTypeAdapter is built for each load: StickerModel items are
                        // drawn by StickeModelViewBinder and Banner items by BannerViewBinder.
                        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
                        multiTypeAdapter.register(StickerModel.class, new StickeModelViewBinder());
                        multiTypeAdapter.register(Banner.class, new BannerViewBinder(onClickListener));
                        Logger.e("isNeedShowBanner =" + (needShowBanner.get()));
                        if (needShowBanner.get()) {
                            // The banner is appended last. For example, 10 stickers give 11 items
                            // with the banner at position 10, which the span lookup widens to all
                            // 4 columns.
                            final List<Object> bannerItems = new ArrayList<>();
                            bannerItems.addAll(items);
                            bannerItems.add(new Banner());
                            multiTypeAdapter.setItems( bannerItems);
                            sdvImageView.setAdapter(multiTypeAdapter);
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(sdvImageView.getContext(), 4);
                            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    // The trailing banner spans the whole row
                                    return position == bannerItems.size() - 1 ? 4  : 1;
                                }
                            });
                            sdvImageView.setLayoutManager(gridLayoutManager);
                        } else {
                            // Without a banner, every item takes one of the 4 columns.
                            sdvImageView.setLayoutManager(new GridLayoutManager(sdvImageView.getContext(), 4));
                            multiTypeAdapter.setItems( items);
                            sdvImageView.setAdapter(multiTypeAdapter);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Query errors are logged; a failed load leaves the grid without an
                    // adapter.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e(throwable, "Sticker query failed");
                    }
                });
        KeyboardObserableManager.newInstance().addKeyboardObserable(disposable); //将订阅者加入管理站
    }

}
