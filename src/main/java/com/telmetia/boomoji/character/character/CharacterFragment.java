/*
 * A fragment for one character part type (u3dType) and one gender. It shows a grid of free items
 * grouped under sub-type headers, a strip of preset HSB colours, and two brightness seek bars, and
 * it sends each choice to the character scene as a ChangeFeature.Feature. Loading is a chain:
 * onViewCreated calls initData, which finds the stored selection and then calls getSubTypeData.
 * That calls showData, which fills the grid and then calls showColor and showColorBanner to
 * restore the highlighted colour. Item taps, colour taps, seek bar moves and downloads all read
 * and write state shared across the app: the application's character, selected-colour, progress
 * and downloading maps, plus local-data strings keyed by gender and type. Each step of the chain
 * runs its ObjectBox query on an io thread and touches views on the main thread. The EventBus
 * registration and every subscription end in onDestroy.
 */
package com.telmetia.boomoji.character.character;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.action.HomeGiftsActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.character.CharacterUtil;
import com.telmetia.boomoji.character.LockClickDialogFragment;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.CharacterLocalData_;
import com.telmetia.boomoji.character.database.CharacterSubTypeLocalData;
import com.telmetia.boomoji.character.database.CharacterSubTypeLocalData_;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData_;
import com.telmetia.boomoji.character.model.HSB;
import com.telmetia.boomoji.character.model.Label;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.NetworkUtils;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CharacterFragment extends Fragment
        implements CharacterLocalDataViewBinder.OnCharacterLocalDataSelectListener {

    /**
     * Holds every Rx subscription started here, including downloads. onDestroy clears it so that
     * queries and downloads still pending stop delivering results to a destroyed view.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private View mView;
    private RecyclerView mCharacterRv, mColorRv;
    private AppCompatSeekBar mAppCompatSeekBar, mAppCompatColorSeekBar;
    private MultiTypeAdapter mMultiTypeAdapter, mColorMultiTypeAdapter;
    private HSBViewBinder mHsbViewBinder;

    /**
     * The boxes come from the application's shared BoxStore. They are queried on io threads by
     * initData, getSubTypeData, showData and the download task.
     */
    private final Box<CharacterLocalData> mCharacterLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterLocalData.class);
    private final Box<CharacterSubTypeLocalData> mCharacterSubTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterSubTypeLocalData.class);
    private final Box<StoreLocalData> mStoreLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class);

    /**
     * Filled by getSubTypeData and read by showColor and onCharacterLocalDataSelected. It stays
     * null until the first sub-type query returns.
     */
    private List<CharacterSubTypeLocalData> mCharacterSubTypeLocalDataList;
    /**
     * The same list instance is handed to mMultiTypeAdapter. Download callbacks replace entries in
     * it by adapter position to show progress and status.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * The chosen item for this type. initData sets it from the stored uid and a tap sets it in
     * onCharacterLocalDataSelected. Its uid, prefixed by mType, keys the selected-colour and
     * progress maps.
     */
    private CharacterLocalData mSelectedCharacterLocalData = null;
    /**
     * Holds the uids downloading from this fragment, each mapped to itself. showData clears it, so
     * the duplicate-download guard in startToDownload only covers the list currently shown.
     */
    private Map<String, String> mDownloadingMap = new HashMap<>();
    /**
     * The u3dType of the type argument. As a number it prefixes map keys (mType + uid), and as
     * text it ends local-data keys such as "..._" + mType.
     */
    private int mType;
    private String mGender = null;
    private CharacterTypeLocalData mCharacterTypeLocalData;

    /**
     * The type record is stored as fastjson text because a Bundle holds strings. onCreateView
     * parses it back into a new CharacterTypeLocalData, so later changes to the caller's object
     * are not seen here.
     */
    public static CharacterFragment newInstance(CharacterTypeLocalData characterTypeLocalData, String gender) {

        Bundle args = new Bundle();

        args.putString("characterTypeLocalData", JSON.toJSONString(characterTypeLocalData));
        args.putString("gender", gender);

        CharacterFragment fragment = new CharacterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_character, container, false);
        // Must run before initView, because mType and mGender are passed into both view binders
        // there.
        mCharacterTypeLocalData = JSON.parseObject(getArguments().getString("characterTypeLocalData"), CharacterTypeLocalData.class);
        mGender = getArguments().getString("gender");
        mType = mCharacterTypeLocalData.getU3dType();
        // onCreateView can run again for the same fragment instance when its view is recreated.
        // EventBus throws if an object registers twice, hence the check. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return mView;
    }

    private void initView() {
        mCharacterRv = (RecyclerView) mView.findViewById(R.id.character_rv);
        mColorRv = (RecyclerView) mView.findViewById(R.id.character_color_rv);
        mAppCompatSeekBar = (AppCompatSeekBar) mView.findViewById(R.id.character_acsb);
        mAppCompatColorSeekBar = (AppCompatSeekBar) mView.findViewById(R.id.character_color_acsb);

        // The grid holds two row kinds: Label headers from showData and CharacterLocalData items,
        // whose binder reports taps and download requests back to this fragment.
        mMultiTypeAdapter = new MultiTypeAdapter();
        mMultiTypeAdapter.register(CharacterLocalData.class, new CharacterLocalDataViewBinder(this, mGender));
        mMultiTypeAdapter.register(Label.class, new LabelViewBinder());

        // The colour strip stays hidden until showColorBanner receives a non-empty list.
        mColorRv.setVisibility(View.GONE);
        mColorRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mColorMultiTypeAdapter = new MultiTypeAdapter();
        // Runs when a preset colour is tapped. It redraws the strip, stores the colour, sets up
        // the preset brightness bar when the colour has a range, and sends the colour to the scene
        // through setColorNew.
        mHsbViewBinder = new HSBViewBinder(mType, mGender, (position, hsb) -> {
            mColorMultiTypeAdapter.notifyDataSetChanged();

            Logger.d("==character== hsb.getWb()=" + hsb.getWb());
            // Picking a preset colour for type 102 erases this gender's stored selection for type
            // 114 and drops 114 from the character map. Together with the 114 branch in
            // onCharacterLocalDataSelected, this keeps the two types from holding colour state at
            // the same time.
            if (mType == 102) {
                BooMojiApplication.getLocalData().setString("selected_" + mGender + "_114", null);
                BooMojiApplication.getInstance().getCharacterMap().remove("114_character");
            }

            /**修改身体部位的颜色*/
            String color = hsb.getH() + "," + hsb.getS() / 100f + "," + hsb.getB() / 100f;

            // Stored as "h,s/100,b/100". For example H=30, S=50, B=80 is saved as "30,0.5,0.8".
            // showColorBanner reads it back to highlight the preset on the next load.
            BooMojiApplication.getLocalData().setString("character_selected_color_" + mGender + "_" + mType, color);

            // wb is the brightness range around B. The bar is shown only for wb above zero.
            // initSeekbar also records this hsb in the selected-colour map, so the check on the
            // next line is then true whenever an item is selected.
            if (hsb.getWb() > 0) {
                mAppCompatSeekBar.setVisibility(View.VISIBLE);
                mAppCompatColorSeekBar.setVisibility(View.GONE);
                initSeekbar(mAppCompatSeekBar, hsb);
            }
            // When the selected item already has a colour in the map, the brightness sent follows
            // the slider progress saved for that colour rather than the preset B.
            if (mSelectedCharacterLocalData != null) {
                if (BooMojiApplication.getInstance().getSelectedColorMap().containsKey(mType + mSelectedCharacterLocalData.getUid())) {
                    String hsbNew = BooMojiApplication.getInstance().getSelectedColorMap().get(mType + mSelectedCharacterLocalData.getUid());
                    int progress = 50;
                    if (BooMojiApplication.getInstance().getProgressMap().get(mType + mSelectedCharacterLocalData.getUid() + hsbNew) != null) {
                        progress = (int) BooMojiApplication.getInstance().getProgressMap().get(mType + mSelectedCharacterLocalData.getUid() + hsbNew);
                    }

                    // Maps progress 0..100 onto B-wb..B+wb. For example B=60, wb=10 and progress
                    // 50 give 50+20/100*50 = 60, progress 0 gives 50, and progress 100 gives 70.
                    // The result is divided by 100 and passed through
                    // CharacterUtil.formatDoubleToInt to get the B sent.
                    double temp = hsb.getB() - hsb.getWb() + ((double) hsb.getWb() * 2 / 100 * progress);
                    int i = CharacterUtil.formatDoubleToInt(String.valueOf(temp / 100));
                    HSB hsbColor = new HSB();
                    hsbColor.setH(hsb.getH());
                    hsbColor.setS(hsb.getS());
                    hsbColor.setB(i);
                    hsbColor.setUid(hsb.getUid());
                    hsbColor.setWb(hsb.getWb());
                    setColorNew(hsbColor);
                } else {
                    setColorNew(hsb);
                }

            } else {
                setColorNew(hsb);
            }

        });
        mColorMultiTypeAdapter.register(HSB.class, mHsbViewBinder);
        mColorRv.setAdapter(mColorMultiTypeAdapter);
        // Scrolling the item grid hides only the preset brightness bar (mAppCompatSeekBar). The
        // item brightness bar keeps its state.
        mCharacterRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger.d("==mCharacterRv== onScrollStateChanged=" + newState);
                if (mAppCompatSeekBar.getVisibility() == View.VISIBLE) {
                    mAppCompatSeekBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.d("==mCharacterRv== onScrolled=");
            }
        });
    }

    /**
     * Builds a Feature for the current type and sends only its colour, through
     * ChangeFeatureColorJson. Name, path and version are added only when an item is selected. S
     * and B are divided by 100, so H=30, S=50, B=80 becomes "HSB(30,0.5,0.8)".
     */
    private void setColorNew(HSB hsb) {
        final ChangeFeature.Feature feature = new ChangeFeature.Feature();

        feature.setType(String.valueOf(mCharacterTypeLocalData.getU3dType()));
        if (mSelectedCharacterLocalData != null)
            feature.setName(mSelectedCharacterLocalData.getResName());
        if (mSelectedCharacterLocalData != null) {

            feature.setPath(mSelectedCharacterLocalData.getLocalBundlePath());
            feature.setVersion(mSelectedCharacterLocalData.getResVersion());
        }

        String StrHData;

        StrHData = "HSB(" + hsb.getH() + "," + Integer.valueOf(hsb.getS())
                / 100f + "," + Integer.valueOf(hsb.getB()) / 100f + ")";

        String jsonColorString = StrHData;

        if (jsonColorString != null && jsonColorString.length() > 0) {

            feature.setColor(jsonColorString);
        }
        ChangeFeature changeFeature = new ChangeFeature();
        changeFeature.ChangeFeatureColorJson(feature);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the view exists, because every result callback in the chain
        // writes to the RecyclerViews and seek bars.
        initData();
    }

    /**
     * Step one of the load chain. Items for this type and gender are read on an io thread, and on
     * the main thread the stored selection is matched. Only after that does getSubTypeData run, so
     * showColor later sees both the selection and the sub-type list.
     */
    private void initData() {
        mCompositeDisposable.add(Observable.fromCallable(() -> {
            return mCharacterLocalDataBox.query()
                    .equal(CharacterLocalData_.u3dType, mType)
                    .equal(CharacterLocalData_.gender, mGender)
                    .build().find();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(characterLocalDataList -> {
                    /**获取选中的 element 数据 begin*/
                    String smallType = BooMojiApplication.getLocalData().getString("selected_" + mGender + "_" + mCharacterTypeLocalData.getU3dType());  //小类型
                    // The stored uid comes from local data, but an entry "<type>_character" in the
                    // in-memory character map overrides it. The first item with that uid becomes
                    // the selection and is written back to the map. With no match,
                    // mSelectedCharacterLocalData keeps any earlier value, for example when a
                    // page-change event reruns this method.
                    for (Object suitObj : characterLocalDataList) {
                        if (!(suitObj instanceof CharacterLocalData)) {
                            continue;
                        }
                        CharacterLocalData characterLocalData = (CharacterLocalData) suitObj;
                        if (BooMojiApplication.getInstance().getCharacterMap().containsKey(mType + "_character")) {
                            smallType = BooMojiApplication.getInstance().getCharacterMap().get(mType + "_character");
                        }
                        if (characterLocalData.getUid().equals(smallType)) {
                            mSelectedCharacterLocalData = characterLocalData;
                            BooMojiApplication.getInstance().getCharacterMap().put(mType + "_character", mSelectedCharacterLocalData.getUid());

                            break;
                        }
                    }

                    /**获取选中的 element 数据 end*/
                    getSubTypeData();
                }, Throwable::printStackTrace));


    }

    /**
     * Step two of the chain: reads the visible sub-types for this type and gender, keeps them in
     * mCharacterSubTypeLocalDataList, then calls showData. The error handler is empty, so a failed
     * query ends the chain with nothing shown.
     */
    private void getSubTypeData() {
        mCompositeDisposable.add(Observable.fromCallable(() -> {
            return mCharacterSubTypeLocalDataBox.query()
                    .equal(CharacterSubTypeLocalData_.u3dType, mType)
                    .equal(CharacterSubTypeLocalData_.visible, 1)
                    .equal(CharacterSubTypeLocalData_.gender, mGender)  // 性别
                    .build().find();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subTypeList -> {
                    this.mCharacterSubTypeLocalDataList = subTypeList;
                    showData();
                }, throwable -> {
                }));
    }


    /**
     * Builds the grid list on an io thread. With more than one distinct sub-type, each sub-type
     * gets a Label followed by its visible free items. Otherwise the list is a flat run of visible
     * free items. For example, sub-types A and B give [Label A, a1, a2, Label B, b1]. Only items
     * priced 0 enter the list.
     */
    private void showData() {
        mCompositeDisposable.add(Observable.fromCallable(() -> {
            List<Object> list = new ArrayList<>();
            List<CharacterSubTypeLocalData> subTypeList = mCharacterSubTypeLocalDataBox.query()
                    .equal(CharacterSubTypeLocalData_.u3dType, mType)
                    .equal(CharacterSubTypeLocalData_.visible, 1)
                    .equal(CharacterSubTypeLocalData_.gender, mGender)  // 性别
                    .build().find();

            // Duplicates by uid are dropped, keeping the first row met and the query order. The
            // same is done for items within each sub-type and in the flat branch.
            List<String> seenSubTypeUids = new ArrayList<>();
            List<CharacterSubTypeLocalData> uniqueSubTypes = new ArrayList<>();

            //去除重复项
            for (CharacterSubTypeLocalData characterSubTypeLocalData : subTypeList) {
                if (!seenSubTypeUids.contains(characterSubTypeLocalData.getUid())) {
                    seenSubTypeUids.add(characterSubTypeLocalData.getUid());
                    uniqueSubTypes.add(characterSubTypeLocalData);
                }
            }
            // A single sub-type, or none at all, gets no header row; all free items then come from
            // one query without a sub-type filter.
            if (uniqueSubTypes.size() > 1) {
                for (CharacterSubTypeLocalData characterSubTypeLocalData : uniqueSubTypes) {
                    Label label = new Label();
                    label.setName(characterSubTypeLocalData.getName());
                    label.setUrl(characterSubTypeLocalData.getIconUrl());
                    label.setColors(characterSubTypeLocalData.getColors());
                    label.setSubTypeId(characterSubTypeLocalData.getUid());
                    list.add(label);
                    List<CharacterLocalData> characterLocalDataList = mCharacterLocalDataBox.query()
                            .equal(CharacterLocalData_.u3dType, mType)
                            .equal(CharacterLocalData_.gender, mGender)
                            .equal(CharacterLocalData_.visible, 1)
                            .equal(CharacterLocalData_.subtypeId, characterSubTypeLocalData.getUid())
                            .build().find();

                    List<String> seenUids = new ArrayList<>();
                    List<CharacterLocalData> uniqueItems = new ArrayList<>();
                    for (CharacterLocalData characterLocalData : characterLocalDataList) {
                        if (!seenUids.contains(characterLocalData.getUid())) {
                            seenUids.add(characterLocalData.getUid());
                            uniqueItems.add(characterLocalData);
                        }

                    }

                    for (CharacterLocalData characterLocalData : uniqueItems) {

                        if (characterLocalData.getPrice() == 0) {

                            list.add(characterLocalData);
                        }
                    }
                }

            } else {

                List<CharacterLocalData> characterLocalDataList = mCharacterLocalDataBox.query()
                        .equal(CharacterLocalData_.u3dType, mType)
                        .equal(CharacterLocalData_.visible, 1)
                        .equal(CharacterLocalData_.gender, mGender)  // 性别
                        .build().find();

                List<String> seenUids = new ArrayList<>();
                List<CharacterLocalData> uniqueItems = new ArrayList<>();

                //去除重复项
                for (CharacterLocalData characterLocalData : characterLocalDataList) {
                    if (!seenUids.contains(characterLocalData.getUid())) {
                        seenUids.add(characterLocalData.getUid());
                        uniqueItems.add(characterLocalData);
                    }
                }
                for (CharacterLocalData characterLocalData : uniqueItems) {

                    if (characterLocalData.getPrice() == 0) {

                        list.add(characterLocalData);
                    }
                }
            }

            return list;
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(list -> {
                            // Resetting the local downloading map lets a download started against
                            // the previous list be requested again for the new one.
                            mDownloadingMap.clear();
                            mList = list;
                            Logger.d("==character== \u83b7\u53d6 " + mType + " \u6570\u636e\u6210\u529f");
                            // Four columns. A Label spans all four so each header fills a row, and
                            // each item takes one cell.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
                            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    return (list.get(position) instanceof Label) ? 4 : 1;
                                }
                            });
                            mCharacterRv.setLayoutManager(gridLayoutManager);

                            mMultiTypeAdapter.setItems(list);
                            mCharacterRv.setAdapter(mMultiTypeAdapter);
                            // The colour strip is set up only after the grid, using the selection
                            // and sub-types fixed earlier in the chain.
                            showColor();
                        }, throwable -> {
                            throwable.printStackTrace();
                            Logger.d("==character== \u83b7\u53d6 " + mType + " \u6570\u636e\u51fa\u9519");
                        }));

    }

    /**
     * Chooses which presets to show. It uses the colours of the selected item's sub-type, or the
     * first sub-type's when nothing is selected. If that sub-type is not found or there are no
     * sub-types, the empty list hides the strip. Sub-type colours are a JSON array parsed into HSB
     * objects.
     */
    private void showColor() {
        if (mSelectedCharacterLocalData != null) {
            CharacterSubTypeLocalData characterSubTypeLocalData = null;
            for (CharacterSubTypeLocalData characterSubTypeLocal : mCharacterSubTypeLocalDataList) {
                if (mSelectedCharacterLocalData.getSubtypeId().equals(characterSubTypeLocal.getUid())) {
                    characterSubTypeLocalData = characterSubTypeLocal;
                    break;
                }
            }
            if (characterSubTypeLocalData != null) {
                List<HSB> colorList = JSON.parseArray(characterSubTypeLocalData.getColors(), HSB.class);
                showColorBanner(colorList);
            } else {
                showColorBanner(Collections.emptyList());
            }
        } else {
            if (mCharacterSubTypeLocalDataList.size() > 0) {
                List<HSB> colorList = JSON.parseArray(mCharacterSubTypeLocalDataList.get(0).getColors(), HSB.class);
                showColorBanner(colorList);
            } else {
                showColorBanner(Collections.emptyList());
            }
        }
    }

    /**
     * Restores the highlighted preset. character_selected_color (written by colour taps) takes
     * priority over selected_color. "-1,-1,-1" highlights nothing (position -1). "0,0,1"
     * highlights the first preset. Any other value goes to setSelectedColor to find the nearest
     * preset.
     */
    private void showColorBanner(List<HSB> colorList) {
        if (colorList.size() > 0) {

            /**设置之前选中的颜色  start*/

            String selectedColor = BooMojiApplication.getLocalData().getString("selected_color_" + mGender + "_" + mType);

            String charactersColor = BooMojiApplication.getLocalData().getString("character_selected_color_" + mGender + "_" + mType);
            if (charactersColor != null && !"".equals(charactersColor)) {
                selectedColor = charactersColor;
            }

            if (!selectedColor.equals("")) {
                if (selectedColor.equals("-1,-1,-1")) {
                    mHsbViewBinder.setSelectedPosition(-1);
                    mHsbViewBinder.setSelectedColor(selectedColor);
                    mHsbViewBinder.setShowFirst(false);
                } else if ("0,0,1".equals(selectedColor)) {
                    // The first preset is formatted like stored colours, "h,s/100,b/100", so the
                    // binder can compare strings.
                    HSB firstHsb = colorList.get(0);
                    String colors = firstHsb.getH() + "," + firstHsb.getS() / 100f + "," + firstHsb.getB() / 100f;
                    mHsbViewBinder.setSelectedColor(colors);
                    mHsbViewBinder.setShowFirst(true);
                    mHsbViewBinder.setSelectedPosition(0);
                } else {
                    /**默认选中设置 start*/
                    setSelectedColor(colorList, selectedColor);
                    /**默认选中设置 end*/
                }
            } else {
                // Reached when selected_color is empty. The same key is read again: "-1,-1,-1"
                // clears the highlight, another value is passed as is, and with nothing stored the
                // first preset's string is set without marking it as first.
                charactersColor = BooMojiApplication.getLocalData().getString("character_selected_color_" + mGender + "_" + mType);
                if (charactersColor != null && !"".equals(charactersColor)) {
                    if (charactersColor.equals("-1,-1,-1")) {
                        mHsbViewBinder.setSelectedColor("-1,-1,-1");
                        mHsbViewBinder.setShowFirst(false);
                        mHsbViewBinder.setSelectedPosition(-1);
                    } else {
                        mHsbViewBinder.setSelectedColor(charactersColor);
                        mHsbViewBinder.setShowFirst(false);

                    }
                } else {
                    HSB firstHsb = colorList.get(0);
                    String colors = firstHsb.getH() + "," + firstHsb.getS() / 100f + "," + firstHsb.getB() / 100f;
                    mHsbViewBinder.setSelectedColor(colors);
                    mHsbViewBinder.setShowFirst(false);
                }
            }
            /**设置之前选中的颜色  end*/
            mColorRv.setVisibility(View.VISIBLE);
            mColorMultiTypeAdapter.setItems(colorList);
            mColorMultiTypeAdapter.notifyDataSetChanged();
        } else {
            mColorRv.setVisibility(View.GONE);
        }

        // The item brightness bar is hidden on every call. onCharacterLocalDataSelected calls
        // showColor first and only then may show that bar again.
        mAppCompatColorSeekBar.setVisibility(View.GONE);
    }

    /**
     * Parses "h,s,b". h must be integer text or Integer.valueOf throws, while s and b go through
     * CharacterUtil.formatDoubleToInt. Among presets with equal h and s it picks the one whose B
     * is nearest, and a tie keeps the earlier preset. For example, if s and b convert to 50 and
     * 62, presets (30,50,60) and (30,50,70) are 2 and 8 away, so index 0 wins.
     */
    public void setSelectedColor(List<HSB> colorList, String selectedColor) {
        String[] selectedColors = selectedColor.split(",");
        int h = Integer.valueOf(selectedColors[0]);
        int s = CharacterUtil.formatDoubleToInt(selectedColors[1]);

        int b = CharacterUtil.formatDoubleToInt(selectedColors[2]);

        int position = -1;
        // Starting at 100 means a preset is chosen only when its B differs from b by less than
        // 100.
        int temMinB = 100;
        for (int i = 0; i < colorList.size(); i++) {
            HSB hsb = colorList.get(i);
            if (hsb.getH() == h && hsb.getS() == s) {
                int temp = Math.abs(hsb.getB() - b);
                if (temp < temMinB) {
                    position = i;
                    temMinB = temp;
                }
            }
        }
        // With no match the binder keeps its previous state. Index 0 also sets showFirst and
        // position 0. Any other index only sets the colour string, with position -1.
        if (position != -1) {
            HSB closestHsb = colorList.get(position);
            String colors = closestHsb.getH() + "," + closestHsb.getS() / 100f + "," + closestHsb.getB() / 100f;
            if (position == 0) {

                mHsbViewBinder.setSelectedColor(colors);
                mHsbViewBinder.setShowFirst(true);
                mHsbViewBinder.setSelectedPosition(0);
            } else {
                mHsbViewBinder.setSelectedColor(colors);
                mHsbViewBinder.setShowFirst(false);
                mHsbViewBinder.setSelectedPosition(-1);
            }
        }
    }

    /**
     * A page change reaches every registered fragment. Only the one whose type matches the event
     * hides both bars and reruns the whole load chain from initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCharacterPageChangedEvent(CharacterPageChangedEvent event) {
        if (event.getU3dType() == mCharacterTypeLocalData.getU3dType()) {
            mAppCompatColorSeekBar.setVisibility(View.GONE);
            mAppCompatSeekBar.setVisibility(View.GONE);
            initData();
        }
    }

    @Override
    public void onCharacterLocalDataSelected(CharacterLocalData characterLocalData) {
        Logger.d("==CharacterNewActivity.mIsSceneLoaded== " + CharacterNewActivity.mIsSceneLoaded);
        if (!CharacterNewActivity.mIsSceneLoaded)
            return;

        mAppCompatSeekBar.setVisibility(View.GONE);

        // Choosing a type 114 item saves its colours as gradient_114_color, resets type 102's
        // stored colours to "-1,-1,-1", and drops 102's entry from the selected-colour map. A
        // later type 102 selection then reaches the gradient branch further down.
        if (mType == 114) {
            BooMojiApplication.getLocalData().setString("gradient_114_color", characterLocalData.getColors());
            String sex = BooMojiApplication.getLocalData().getString(Constant.SEX);
            BooMojiApplication.getLocalData().setString("selected_color_" + mGender + "_" + 102, "-1,-1,-1");
            String oldID = BooMojiApplication.getInstance().getCharacterMap().get(102 + "_character");
            BooMojiApplication.getInstance().getSelectedColorMap().remove(102 + oldID);
            BooMojiApplication.getLocalData().setString("character_selected_color_" + mGender + "_" + 102, "-1,-1,-1");
        }

        int lockType = characterLocalData.getLockType();
        int lockStatus = characterLocalData.getLockStatus();

        // Lock gate: a blocked item is neither selected nor sent. lockType 1 needs the ACTIVITYBOO
        // flag, or a dialog is shown. lockType 2 needs the max friend count to exceed lockStatus,
        // or the gifts screen opens. For example lockStatus 5 blocks at count 5 and passes at
        // count 6.
        if (lockType != 0) {
            if (lockType == 1) {
                if (!BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO)) {
                    LockClickDialogFragment.newInstance().show(getChildFragmentManager(), "LockClickDialogFragment");
                    return;
                }
            } else if (lockType == 2) {
                int currentCount = PreferenceManager.getInstance().getMaxFriendCount();
                int needCount = lockStatus;
                if (needCount >= currentCount) {
                    startActivity(new Intent(getActivity(), HomeGiftsActivity.class));
                    return;
                }
            }
        }

        mSelectedCharacterLocalData = characterLocalData;
        // Uses the same key that initData reads, so the choice survives a reload of this page.
        BooMojiApplication.getInstance().getCharacterMap().put(characterLocalData.getU3dType() + "_character", characterLocalData.getUid());

        mMultiTypeAdapter.notifyDataSetChanged();
        showColor();

        /**
         * 拖动调色
         */
        String colors = characterLocalData.getColors();
        // The item brightness bar appears only when the item has colours and every entry has wb
        // above zero; the first entry sets its range.
        if (colors != null) {
            List<HSB> characterColorList = JSON.parseArray(colors, HSB.class);
            if (characterColorList.size() > 0) {
                boolean cansee = true;
                for (HSB hsb : characterColorList) {
                    if (hsb.getWb() == 0) {
                        cansee = false;
                        break;
                    }
                }
                if (cansee) {
                    mAppCompatColorSeekBar.setVisibility(View.VISIBLE);
                    HSB hsb = characterColorList.get(0);
                    initSeekbar(mAppCompatColorSeekBar, hsb);
                } else {
                    mAppCompatSeekBar.setVisibility(View.GONE);
                }
            } else {
                mAppCompatSeekBar.setVisibility(View.GONE);
            }
        } else {
            mAppCompatSeekBar.setVisibility(View.GONE);

        }

        // Name, path and version are set only when present on the item, so the Feature carries
        // just the type when they are null.
        final ChangeFeature.Feature feature = new ChangeFeature.Feature();

        feature.setType(String.valueOf(characterLocalData.getU3dType()));
        if (characterLocalData.getResName() != null) {

            feature.setName(characterLocalData.getResName());
        }
        if (characterLocalData.getLocalBundlePath() != null) {

            feature.setPath(characterLocalData.getLocalBundlePath());
        }
        if (characterLocalData.getResVersion() != null) {

            feature.setVersion(characterLocalData.getResVersion());
        }
        ChangeFeature changeFeature = new ChangeFeature();

        String jsonColorString = "";
        String StrHData = "";

        // "[]" means the item has no colours of its own, so the sub-type decides. Empty sub-type
        // colours give "HSB(0,0,1)". Otherwise the binder's selected colour is used, adjusted by
        // saved progress, or the stored selected_color, with "HSB(0,0,1)" as the last fallback.
        // Items with their own colours get one HSB per entry.
        String characterColors = characterLocalData.getColors();
        if ("[]".equals(characterColors)) {
            CharacterSubTypeLocalData characterSubTypeLocalData = null;
            if (mCharacterSubTypeLocalDataList != null) {
                for (CharacterSubTypeLocalData characterSubTypeLocal : mCharacterSubTypeLocalDataList) {
                    if (characterLocalData.getSubtypeId().equals(characterSubTypeLocal.getUid())) {
                        characterSubTypeLocalData = characterSubTypeLocal;
                        break;
                    }
                }
            }
            if (characterSubTypeLocalData != null) {
                if (characterSubTypeLocalData.getColors().equals("[]")) {
                    StrHData = "HSB(0,0,1)";
                } else {

                    String selectedColor = null;

                    // "-1,-1,-1" skips the progress adjustment and is sent as "HSB(-1,-1,-1)". The
                    // 102 branch below looks for exactly that text.
                    if (mHsbViewBinder.getSelectedColor() != null) {
                        selectedColor = mHsbViewBinder.getSelectedColor();
                        if (!selectedColor.equals("-1,-1,-1")) {
                            if (BooMojiApplication.getInstance().getSelectedColorMap().containsKey(mType + characterLocalData.getUid())) {
                                String hsbNew = "";
                                // The binder's current HSB, as JSON, is preferred over the map
                                // entry because the progress map is keyed with the JSON of the hsb
                                // passed to initSeekbar.
                                if (mHsbViewBinder.getSelectedHSB() != null) {
                                    hsbNew = JSON.toJSONString(mHsbViewBinder.getSelectedHSB());
                                } else {
                                    hsbNew = BooMojiApplication.getInstance().getSelectedColorMap().get(mType + characterLocalData.getUid());
                                }

                                int progress = 50;

                                if (BooMojiApplication.getInstance().getProgressMap().get(mType + characterLocalData.getUid() + hsbNew) != null) {
                                    progress = (int) BooMojiApplication.getInstance().getProgressMap().get(mType + characterLocalData.getUid() + hsbNew);
                                }

                                HSB hsb = JSON.parseObject(hsbNew, HSB.class);
                                // Same progress formula as the colour-tap path: B=60, wb=10 and
                                // saved progress 25 give 55 before the division by 100 and the
                                // formatDoubleToInt step.
                                double b = hsb.getB() - hsb.getWb() + ((double) hsb.getWb() * 2 / 100 * progress);
                                int i = CharacterUtil.formatDoubleToInt(String.valueOf(b / 100));
                                hsb.setB(i);
                                selectedColor = hsb.getH() + "," + hsb.getS() / 100f + "," + hsb.getB() / 100f;
                            }
                        }
                    } else {

                        selectedColor = BooMojiApplication.getLocalData().getString("selected_color_" + mGender + "_" + mType);
                    }

                    if (selectedColor != null && !"".equals(selectedColor)) {
                        StrHData = "HSB(" + selectedColor + ")";
                    } else {
                        StrHData = "HSB(0,0,1)";
                    }
                }
            } else {
                StrHData = "HSB(0,0,1)";
            }
        } else if (characterColors != null && characterColors.length() > 0) {

            // Each entry is turned into "HSB(h,s/100,B)" and the entries are joined by commas.
            // Brightness uses progress 50, where B-W+W*2/100*50 equals B, so only the
            // divide-by-100 and formatDoubleToInt round trip can change it.
            try {
                JSONArray colorObj = new JSONArray(characterColors);
                for (int i = 0; i < colorObj.length(); i++) {
                    JSONObject colors2 = new JSONObject();
                    JSONObject json = colorObj.getJSONObject(i);
                    float S = Integer.valueOf(json.getString("s")) / 100f;
                    float B = Float.valueOf(json.getString("b"));
                    int W = Integer.valueOf(json.getString("wb"));

                    //第一次滑动的时候
                    double b = B - W + ((double) W * 2 / 100 * 50);
                    int newB = CharacterUtil.formatDoubleToInt(String.valueOf(b / 100));
                    B = (newB / 100f);
                    StrHData = StrHData + "HSB(" + json.getString("h") + "," + S + "," + B + "),";
                    Logger.d("==colors== \u6ed1\u52a8\u5f00\u59cb\u4e4b\u524d " + StrHData);
                }
                // Strips the trailing comma, so two entries give "HSB(..),HSB(..)". With an empty
                // array StrHData stays empty and no colour is set.
                if (StrHData.length() > 0) {
                    StrHData = StrHData.substring(0, StrHData.length() - 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        jsonColorString = StrHData;
        if (jsonColorString != null && jsonColorString.length() > 0) {
            Logger.d("hsbcolor charactercolor=" + jsonColorString);

            // For type 102 with the "-1" marker left by a 114 pick, the colour becomes the stored
            // 114 gradient, one HSB per entry joined by commas. If gradient_114_color is empty, or
            // parses to no entries, the marker string is sent unchanged.
            if (mType == 102 && jsonColorString.equals("HSB(-1,-1,-1)")) {
                String colorString = BooMojiApplication.getLocalData().getString("gradient_114_color");
                jsonColorString = StrHData;
                Logger.d("hsbcolor colors=" + jsonColorString);
                if (!"".equals(colorString)) {
                    StrHData = "";
                    List<HSB> characterColorList = JSON.parseArray(colorString, HSB.class);
                    if (characterColorList.size() > 0) {

                        for (HSB hsb : characterColorList) {

                            StrHData = StrHData + "HSB(" + hsb.getH() + "," + hsb.getS() / 100f + "," + hsb.getB() / 100f + "),";
                        }
                        jsonColorString = StrHData.substring(0, StrHData.length() - 1);
                    }
                }
            }
            feature.setColor(jsonColorString);
        }

        // The lock type is checked again when sending. Types 0 and a passing 2 also call
        // showRightView on the hosting CharacterNewActivity. lockType 1 with the flag set, and
        // unknown types, send without it.
        if (characterLocalData.getLockType() == 0) {
            ((CharacterNewActivity) getActivity()).showRightView();
            changeFeature.ChangeFeature(feature);
        } else if (characterLocalData.getLockType() == 1) {

            if (!BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO)) {
                LockClickDialogFragment.newInstance().show(getChildFragmentManager(), "LockClickDialogFragment");
            } else
                changeFeature.ChangeFeature(feature);
        } else if (characterLocalData.getLockType() == 2) {
            int currentCount = PreferenceManager.getInstance().getMaxFriendCount();
            int needCount = characterLocalData.getLockStatus();
            if (needCount < currentCount) {
                ((CharacterNewActivity) getActivity()).showRightView();
                changeFeature.ChangeFeature(feature);
            } else {
                startActivity(new Intent(getActivity(), HomeGiftsActivity.class));
            }
        } else {
            changeFeature.ChangeFeature(feature);
        }

    }


    /**
     * Records hsb as the item's selected colour and seeds its progress: the int stored under the
     * same key, or 50 when none exists. It then paints the bar and attaches a listener that sends
     * brightness while dragging.
     */
    private void initSeekbar(AppCompatSeekBar brightnessBar, HSB hsb) {

        if (mSelectedCharacterLocalData != null) {
            BooMojiApplication.getInstance().getSelectedColorMap().put(mType + mSelectedCharacterLocalData.getUid(), JSON.toJSONString(hsb));
            if (!BooMojiApplication.getInstance().getProgressMap().containsKey(mType + mSelectedCharacterLocalData.getUid() + JSON.toJSONString(hsb))) {
                // The local-data key is the same string as the progress-map key: type, uid, then
                // the hsb JSON.
                int nowPro = BooMojiApplication.getLocalData().getInt(mType + mSelectedCharacterLocalData.getUid() + JSON.toJSONString(hsb), -1);

                // -1 means there is no saved progress, so 50, the centre position, is used.
                if (nowPro != -1)
                    BooMojiApplication.getInstance().getProgressMap().put(mType + mSelectedCharacterLocalData.getUid() + JSON.toJSONString(hsb), nowPro);
                else
                    BooMojiApplication.getInstance().getProgressMap().put(mType + mSelectedCharacterLocalData.getUid() + JSON.toJSONString(hsb), 50);

            }
        }

        // Removing the old listener first stops the setProgress call below from firing a listener
        // bound to the previous colour.
        brightnessBar.setOnSeekBarChangeListener(null);

        // The listener changes B on this copy. hsb itself stays untouched because its JSON keys
        // the progress map.
        HSB shownHsb = new HSB();
        shownHsb.setB(hsb.getB());
        shownHsb.setH(hsb.getH());
        shownHsb.setS(hsb.getS());
        shownHsb.setWb(hsb.getWb());
        shownHsb.setUid(hsb.getUid());

        // Color.HSVToColor takes saturation and value in 0..1, hence the 0.01 factors. The track
        // runs from B-wb on the left to B+wb on the right, and the thumb shows B.
        int currentColor = Color.HSVToColor(new float[]{shownHsb.getH(), shownHsb.getS() * 0.01f, shownHsb.getB() * 0.01f});
        int lowestB = shownHsb.getB() - shownHsb.getWb();
        int highestB = shownHsb.getB() + shownHsb.getWb();
        int leftColor = Color.HSVToColor(new float[]{shownHsb.getH(), shownHsb.getS() * 0.01f, lowestB * 0.01f});
        int rightColor = Color.HSVToColor(new float[]{shownHsb.getH(), shownHsb.getS() * 0.01f, highestB * 0.01f});
        GradientDrawable thumb = (GradientDrawable) brightnessBar.getThumb();
        thumb.setColor(currentColor);
        brightnessBar.setThumb(thumb);
        GradientDrawable progressDrawable = (GradientDrawable) brightnessBar.getProgressDrawable();
        progressDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        int[] colors = new int[2];
        colors[0] = leftColor;
        colors[1] = rightColor;
        progressDrawable.setColors(colors);

        // Progress comes from the map, then local data, then 50. With no selected item the bar
        // simply sits at 50.
        if (mSelectedCharacterLocalData == null) {
            brightnessBar.setProgress(50);
        } else {
            if (BooMojiApplication.getInstance().getProgressMap().containsKey(mType + mSelectedCharacterLocalData.getUid() + JSON.toJSONString(hsb))) {
                brightnessBar.setProgress(BooMojiApplication.getInstance().getProgressMap().get(mType + mSelectedCharacterLocalData.getUid() + JSON.toJSONString(hsb)));
            } else {
                int nowPro = BooMojiApplication.getLocalData().getInt(mType + mSelectedCharacterLocalData.getUid() + JSON.toJSONString(hsb), -1);

                if (nowPro == -1)
                    brightnessBar.setProgress(50);
                else
                    brightnessBar.setProgress(nowPro);
            }
        }

        // Each move saves the progress and sends brightness lowestB + wb*2/100*progress, with the
        // fraction cut off. For example B=60, wb=10 and progress 25 gives 55. The progress key
        // uses the original hsb, not the changed copy.
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger.d("==progress== " + progress + " hsb=" + JSON.toJSONString(shownHsb));
                if (mSelectedCharacterLocalData != null) {
                    BooMojiApplication.getInstance().getProgressMap().put(mType + mSelectedCharacterLocalData.getUid() + JSON.toJSONString(hsb), progress);
                }
                double temp = lowestB + ((double) shownHsb.getWb() * 2 / 100 * progress);
                int i = (int) temp;
                shownHsb.setB(i);

                Logger.d("==colors== \u6ed1\u52a8\u5f00\u59cb " + JSON.toJSONString(shownHsb));
                setColorNew(shownHsb);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * Offline, a toast is shown and nothing starts. Online, a download starts only when the item
     * has no bundle path or that path no longer exists on disk; an existing bundle is left alone.
     */
    @Override
    public void onDonwload(CharacterLocalDataViewBinder.ViewHolder holder, CharacterLocalData characterLocalData, int position) {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showNoNetworkToast(getActivity(), getResources().getString(R.string.s_common_network_disconnected));
            return;
        }

        String absoluteLocalPath = characterLocalData.getLocalBundlePath();
        if (absoluteLocalPath == null) {
            startToDownload(holder, characterLocalData, position);
        } else {
            File localPath = new File(absoluteLocalPath);
            if (!localPath.exists()) {
                startToDownload(holder, characterLocalData, position);
            }
        }
    }

    /**
     * The download runs on an io thread: fetch the zip, reject a missing or empty file, unzip it,
     * write the paths into the stored item and matching store record, and emit that record.
     * Success marks the row status 0 with progress 100. Failure marks it -1 and writes "-1" to the
     * app-wide downloading map.
     */
    private void startToDownload(CharacterLocalDataViewBinder.ViewHolder holder, CharacterLocalData characterLocalData, int position) {
        Logger.d("==download== \u5f00\u59cb\u4e0b\u8f7d");

        // Guards against a second download of the same uid from this fragment while one is
        // running.
        if (mDownloadingMap.get(characterLocalData.getUid()) != null) {
            //已经在下载中
            Logger.d("==download== \u5df2\u7ecf\u5728\u4e0b\u8f7d\u4e2d");
            return;
        }
        BooMojiApplication.getInstance().getDownloadingMap().put(characterLocalData.getUid(), String.valueOf(1));
        mDownloadingMap.put(characterLocalData.getUid(), characterLocalData.getUid());
        // Handler(Callback) binds to the looper of the thread that creates it, the main thread
        // here, so progress posted from the io thread updates views safely. The row's bar is
        // touched only when the holder's tag is a uid still downloading.
        Handler handler = new Handler(msg -> {
            if (msg.what == 1) {
                characterLocalData.setDownloadStatus(1);
                characterLocalData.setProgress(msg.arg1);
                // position was captured when the download began, and mList must still be the list
                // it indexes.
                mList.set(position, characterLocalData);
                if (holder.itemView.getTag() != null && mDownloadingMap.containsKey(holder.itemView.getTag())) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.selectedAciv.setVisibility(View.GONE);
                    holder.progressBar.setProgress(msg.arg1);
                }
            }
            return false;
        });

        mCompositeDisposable.add(Observable.create((ObservableEmitter<CharacterLocalData> emitter) -> {
            BoomojiDownloadUtil downloadUtil = new BoomojiDownloadUtil();

            // With no gender on the type, the download ends through the error callback.
            String gender = mCharacterTypeLocalData.getGender();
            if (gender == null || "".equals(gender)) {
                Logger.d("==character== \u4e0b\u8f7d\u6587\u4ef6\u51fa\u9519 \uff0c\u6027\u522b\u4e0d\u8be6");
                emitter.onError(new IllegalArgumentException("\u4e0b\u8f7d\u5931\u8d25"));
                return;
            }

            // The remote file name is resName_resVersion_gender_android, using this fragment's
            // gender rather than the type's.
            String fileName = characterLocalData.getResName() + "_" + characterLocalData.getResVersion() + "_" + mGender + "_" + "android";

            String url = "https://files.example/srcfile/" + fileName;

            String destFileDir = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getCharacterBundlePath();

            Logger.d("==character== \u4e0b\u8f7d\u7684url=" + url);
            String afterZipPath = downloadUtil.downloadAddedZipWithSuffix(url, destFileDir, progress -> {
                Logger.d("==character== \u8fdb\u5ea6\u66f4\u65b0");
                Message message = handler.obtainMessage();
                message.arg1 = (int) progress;
                message.what = 1;
                handler.sendMessage(message);
            });
            // If the subscription was disposed during the blocking download, nothing is emitted.
            if (emitter.isDisposed()) {
                return;
            }
            if (afterZipPath != null) {
                File afterZip = new File(afterZipPath);
                if (afterZip.exists()) {
                    // A zero-length file is deleted and treated like a failed download.
                    if (afterZip.length() == 0) {
                        afterZip.delete();
                        emitter.onError(new IllegalArgumentException("\u4e0b\u8f7d\u5931\u8d25"));
                        return;
                    }
                } else {
                    emitter.onError(new IllegalArgumentException("\u4e0b\u8f7d\u5931\u8d25"));
                    return;
                }
            } else {
                emitter.onError(new IllegalArgumentException("\u4e0b\u8f7d\u5931\u8d25"));
                return;
            }

            // A fresh record is read from the box by uid, type and gender. The paths are written
            // into it and stored, and it is what onNext delivers.
            CharacterLocalData storedCharacterLocalData = mCharacterLocalDataBox.query().equal(CharacterLocalData_.uid, characterLocalData.getUid()).equal(CharacterLocalData_.u3dType, characterLocalData.getU3dType()).equal(CharacterLocalData_.gender, mGender).build().findFirst();

            // Archives unzip into an "unzip/" folder under the bundle directory, and the returned
            // path becomes the item's bundle path.
            String unzipDstPath = destFileDir + "unzip/";

            String afterUnziPath = downloadUtil.unzipFile(afterZipPath, unzipDstPath);
            if (afterUnziPath != null) {

                storedCharacterLocalData.setLocalZipPath(afterZipPath);
                storedCharacterLocalData.setLocalBundlePath(afterUnziPath);
                mCharacterLocalDataBox.put(storedCharacterLocalData);

                //同时更新 商店数据
                StoreLocalData storeLocalData = mStoreLocalDataBox.query().equal(StoreLocalData_.uid, characterLocalData.getUid()).equal(StoreLocalData_.u3dType, mType).equal(StoreLocalData_.visible, 1).equal(StoreLocalData_.gender, mGender).build().findFirst();
                // The matching visible store record, if any, gets the same zip and bundle paths.
                if (storeLocalData != null) {

                    storeLocalData.setLocalZipPath(afterZipPath);
                    storeLocalData.setLocalBundlePath(afterUnziPath);
                    mStoreLocalDataBox.put(storeLocalData);
                }
                emitter.onNext(storedCharacterLocalData);
                emitter.onComplete();
            } else {

                if (!emitter.isDisposed())
                    emitter.onError(new IllegalArgumentException("\u89e3\u538b\u5931\u8d25"));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnDispose(() -> BooMojiApplication.getInstance().getDownloadingMap().remove(characterLocalData.getUid())).subscribe(downloaded -> {
                    // The uid is cleared from both downloading maps before the redraw, so the row
                    // is no longer treated as downloading.
                    mDownloadingMap.remove(characterLocalData.getUid());
                    Logger.d("==character== \u4e0b\u8f7d\u6210\u529f");
                    BooMojiApplication.getInstance().getDownloadingMap().remove(characterLocalData.getUid());
                    downloaded.setDownloadStatus(0);
                    downloaded.setProgress(100);
                    mList.set(position, downloaded);
                    mMultiTypeAdapter.notifyDataSetChanged();
                },
                e -> {

                    mDownloadingMap.remove(characterLocalData.getUid());
                    Logger.d("==character== \u4e0b\u8f7d\u5931\u8d25");
                    e.printStackTrace();
                    // On failure the app-wide map keeps the uid with "-1" rather than dropping it,
                    // and the row resets to status -1 with progress 0.
                    characterLocalData.setDownloadStatus(-1);
                    characterLocalData.setProgress(0);
                    BooMojiApplication.getInstance().getDownloadingMap().put(characterLocalData.getUid(), String.valueOf(-1));
                    mList.set(position, characterLocalData);
                    mMultiTypeAdapter.notifyDataSetChanged();

                }));
    }


    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView. Clearing the disposables disposes a running
        // download, whose doOnDispose removes its uid from the app-wide downloading map.
        EventBus.getDefault().unregister(this);
        mCompositeDisposable.clear();
        super.onDestroy();
    }

}
