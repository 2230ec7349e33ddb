/*
 * Shows one store category of character items in a four-column grid, with an optional row of
 * colour swatches and a brightness slider, and sends the chosen item and colour to the character
 * scene through ChangeFeature. After the view is created, initData queries the visible subtypes
 * and items for this type and gender from ObjectBox on an IO thread, flattens them into Label
 * headers and items, and restores the remembered selection from the application's store map or
 * local settings. The selected item decides which swatches showColor displays and which one is
 * marked. A tapped item goes through lock checks, updates the shared selection state, builds an
 * HSB colour string and applies the feature, while the swatch callback and the slider re-apply
 * only a colour. Missing bundles are downloaded and unzipped on an IO thread, with progress posted
 * through a Handler and list rows replaced by uid.
 */
package com.telmetia.boomoji.character.store;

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
import com.telmetia.boomoji.character.character.ChangeFeature;
import com.telmetia.boomoji.character.character.HSBViewBinder;
import com.telmetia.boomoji.character.character.LabelViewBinder;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.CharacterLocalData_;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData_;
import com.telmetia.boomoji.character.database.StoreSubTypeLocalData;
import com.telmetia.boomoji.character.database.StoreSubTypeLocalData_;
import com.telmetia.boomoji.character.database.StoreTypeLocalData;
import com.telmetia.boomoji.character.model.HSB;
import com.telmetia.boomoji.character.model.Label;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.NetworkUtils;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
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

/**
 * 商店fragment
 */

public class StoreFragment extends Fragment implements StoreLocalDataViewBinder.OnStoreLocalDataSelectListener {

    private View mView;
    private RecyclerView mCharacterRv;
    private MultiTypeAdapter mMultiTypeAdapter;
    /**
     * Set from the category in onCreateView; it prefixes every key this class writes to the shared
     * selection, colour and progress maps and to local settings.
     */
    private int mType;
    private StoreTypeLocalData mStoreTypeLocalData;
    private AppCompatSeekBar mAppCompatSeekBar;
    private StoreLocalDataViewBinder mStoreLocalDataViewBinder;
    private RecyclerView mColorRv;

    private MultiTypeAdapter mColorMultiTypeAdapter;
    private HSBViewBinder mHsbViewBinder;
    /**
     * Filled by getSubTypeData before it calls showData, so showColor, which iterates it, runs
     * only after this list has been set.
     */
    private List<StoreSubTypeLocalData> mStoreSubTypeLocalDataList;
    /**
     * Holds the two query pipelines of getSubTypeData and showData.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * The three boxes are fetched when the fragment object is constructed, so the application
     * instance and its BoxStore must already exist by then.
     */
    private final Box<StoreLocalData> mStoreLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class);
    /**
     * The list last handed to mMultiTypeAdapter; setItem replaces rows in it by uid, so it must be
     * the adapter's own list for download updates to show.
     */
    private List<Object> mList = new ArrayList<>();
    private final Box<StoreSubTypeLocalData> mStoreSubTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreSubTypeLocalData.class);
    private final Box<CharacterLocalData> mCharacterLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterLocalData.class);
    /**
     * Null until showData finds the remembered uid or the user taps an item; while it is null the
     * colour and slider code skips every per-item map key and falls back to defaults.
     */
    private StoreLocalData mSelectedStoreLocalData = null;
    /**
     * Uids of downloads started here, with key equal to value; it stops a second download of the
     * same uid and is cleared each time showData delivers a new list.
     */
    private Map<String, String> mDownloadingMap = new HashMap<>();
    /**
     * Used both as a query filter and as part of the settings keys, so selections are kept
     * separately per gender.
     */
    private String mGender = null;

    /**
     * The category travels as a fastjson string in the arguments Bundle and is parsed back into a
     * new object in onCreateView.
     */
    public static StoreFragment newInstance(StoreTypeLocalData storeTypeLocalData, String gender) {
        Bundle bundle = new Bundle();
        bundle.putString("storeTypeLocalData", JSON.toJSONString(storeTypeLocalData));
        bundle.putString("gender", gender);
        StoreFragment fragment = new StoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns 0 until onCreateView has run.
     */
    public int getType() {
        return mType;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_character, container, false);
        // The category must be parsed and mType set before initView, because HSBViewBinder
        // receives mType at construction.
        mStoreTypeLocalData = JSON.parseObject(getArguments().getString("storeTypeLocalData"), StoreTypeLocalData.class);
        mGender = getArguments().getString("gender");
        mType = mStoreTypeLocalData.getU3dType();
        // EventBus throws if the same subscriber registers twice, and the view can be created
        // again for the same fragment instance, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return mView;
    }

    /**
     * Sets up the item grid and the swatch row; the grid's layout manager is replaced in showData
     * by one that lets Label headers span the full width.
     */
    private void initView() {
        mCharacterRv = mView.findViewById(R.id.character_rv);
        mCharacterRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mMultiTypeAdapter = new MultiTypeAdapter();

        mAppCompatSeekBar = mView.findViewById(R.id.character_acsb);
        mStoreLocalDataViewBinder = new StoreLocalDataViewBinder(this, mGender);
        mMultiTypeAdapter.register(StoreLocalData.class, mStoreLocalDataViewBinder);
        // Any nonzero flag counts as coming from the character screen.
        mStoreLocalDataViewBinder.setFromCharacter(mStoreTypeLocalData.getIsFromChacater() == 0 ? false : true);

        mColorRv = mView.findViewById(R.id.character_color_rv);
        mMultiTypeAdapter.register(Label.class, new LabelViewBinder());
        mColorRv.setVisibility(View.GONE);
        mColorRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mColorMultiTypeAdapter = new MultiTypeAdapter();
        // The swatch callback stores the choice as "h,s/100,b/100" under
        // character_selected_color_gender_type, so h 30, s 50, b 80 is saved as "30,0.5,0.8", and
        // shows the slider only for swatches with a nonzero wb.
        mHsbViewBinder = new HSBViewBinder(mType, mGender, (position, hsb) -> {
            mColorMultiTypeAdapter.notifyDataSetChanged();
            Logger.d("==character== hsb.getWb()=" + hsb.getWb());
            String keyValue = hsb.getH() + "," + (float) hsb.getS() / 100f + "," + (float) hsb.getB() / 100f;
            BooMojiApplication.getLocalData().setString("character_selected_color_" + mGender + "_" + mType, keyValue);
            if (hsb.getWb() > 0) {
                mAppCompatSeekBar.setVisibility(View.VISIBLE);
                // initSeekbar stores this swatch in the selected-colour map for the current item,
                // so when wb is positive the lookup below finds it.
                initSeekbar(hsb);
            }


            //判断 mSelectedStoreLocalData
            //判断selectColorMap是否有选中颜色 如果有选中颜色判断
            if (mSelectedStoreLocalData != null) {
                // The key is mType joined with the item uid as text, so type 102 and uid "abc"
                // give "102abc".
                if (BooMojiApplication.getInstance().getSelectedColorMap().containsKey(mType + mSelectedStoreLocalData.getUid())) {
                    String selectedColor = BooMojiApplication.getInstance().getSelectedColorMap().get(mType + mSelectedStoreLocalData.getUid());
                    int progress;
                    // Progress is kept per type, uid and the swatch's JSON; without a saved value
                    // the slider midpoint 50 is used.
                    if (BooMojiApplication.getInstance().getProgressMap().get(mType + mSelectedStoreLocalData.getUid() + selectedColor) != null) {
                        progress = BooMojiApplication.getInstance().getProgressMap().get(mType + mSelectedStoreLocalData.getUid() + selectedColor);
                    } else {
                        progress = 50;
                    }
                    // Brightness is b minus wb plus 2·wb·progress/100, scaled by 1/100 and passed
                    // to CharacterUtil.formatDoubleToInt; for b 60, wb 20 and progress 75 the sum
                    // is 40 + 30 = 70, giving 0.7 before formatting.
                    int b = CharacterUtil.formatDoubleToInt(String.valueOf(((hsb.getB() - hsb.getWb() + hsb.getWb() * 2 / 100.0 * progress) / 100.0)));
                    HSB saveHsb = new HSB();
                    saveHsb.setH(hsb.getH());
                    saveHsb.setS(hsb.getS());
                    saveHsb.setB(b);
                    saveHsb.setUid(hsb.getUid());
                    saveHsb.setWb(hsb.getWb());
                    setColor(saveHsb);
                } else {
                    setColor(hsb);
                }
            } else {
                setColor(hsb);
            }
        });
        mColorMultiTypeAdapter.register(HSB.class, mHsbViewBinder);
        mColorRv.setAdapter(mColorMultiTypeAdapter);
    }

    /**
     * Records the swatch as the item's selected colour, seeds its progress from the progress map,
     * then settings, then 50, paints the thumb and track, restores the position and only then
     * attaches a listener.
     */
    private void initSeekbar(HSB hsb) {
        if (mSelectedStoreLocalData != null) {
            BooMojiApplication.getInstance().getSelectedColorMap().put(mType + mSelectedStoreLocalData.getUid(),
                    JSON.toJSONString(hsb));
            //如果seekbarMap没有值 sp也没有值 设置默认值
            if (!BooMojiApplication.getInstance().getProgressMap().containsKey(mType + mSelectedStoreLocalData.getUid() + JSON.toJSONString(hsb))) {
                //判断sp内是否有值 如果有值取sp现存 如果没有设置默认值50
                int progress = BooMojiApplication.getLocalData().getInt(mType + mSelectedStoreLocalData.getUid() + JSON.toJSONString(hsb), -1);
                if (progress != -1) {
                    BooMojiApplication.getInstance().getProgressMap().put(mType + mSelectedStoreLocalData.getUid() + JSON.toJSONString(hsb), progress);
                } else {
                    BooMojiApplication.getInstance().getProgressMap().put(mType + mSelectedStoreLocalData.getUid() + JSON.toJSONString(hsb), 50);
                }
            }
        }
        //清除之前设置的监听
        mAppCompatSeekBar.setOnSeekBarChangeListener(null);
        // A copy, so the slider changes B on this object and not on the swatch held by the
        // adapter.
        final HSB saveHsb = new HSB();
        saveHsb.setB(hsb.getB());
        saveHsb.setH(hsb.getH());
        saveHsb.setS(hsb.getS());
        saveHsb.setWb(hsb.getWb());
        saveHsb.setUid(hsb.getUid());
        // Color.HSVToColor takes saturation and value in 0..1, while the stored S and B are
        // percentages, hence the 0.01 factors.
        int centerColor = Color.HSVToColor(new float[]{saveHsb.getH(), saveHsb.getS() * 0.01f, saveHsb.getB() * 0.01f});

        // The track runs from b minus wb to b plus wb; b 60 with wb 20 spans 40 to 80, with 60 at
        // progress 50.
        final int minB = saveHsb.getB() - saveHsb.getWb();
        final int maxB = saveHsb.getB() + saveHsb.getWb();

        int leftColor = Color.HSVToColor(new float[]{saveHsb.getH(), saveHsb.getS() * 0.01f, (minB) * 0.01f});
        int rightColor = Color.HSVToColor(new float[]{saveHsb.getH(), saveHsb.getS() * 0.01f, (maxB) * 0.01f});
        // Both the thumb and the progress drawable are cast to GradientDrawable, so the layout
        // must supply shape drawables of that type.
        GradientDrawable thumb = (GradientDrawable) mAppCompatSeekBar.getThumb();
        thumb.setColor(centerColor);
        mAppCompatSeekBar.setThumb(thumb);

        GradientDrawable progressDrawable = (GradientDrawable) mAppCompatSeekBar.getProgressDrawable();
        progressDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        int[] colors = new int[2];
        colors[0] = leftColor;
        colors[1] = rightColor;
        progressDrawable.setColors(colors);

        // Without a selected item the slider sits at 50; otherwise the progress map wins, then the
        // settings value, and 50 when settings give -1.
        if (mSelectedStoreLocalData == null)
            mAppCompatSeekBar.setProgress(50);
        else if (BooMojiApplication.getInstance().getProgressMap().containsKey(mType + mSelectedStoreLocalData.getUid() + JSON.toJSONString(hsb))) {
            int progress = BooMojiApplication.getInstance().getProgressMap().get(mType + mSelectedStoreLocalData.getUid() + JSON.toJSONString(hsb));
            mAppCompatSeekBar.setProgress(progress);
        } else {
            int progress = BooMojiApplication.getLocalData().getInt(mType + mSelectedStoreLocalData.getUid() + JSON.toJSONString(hsb), -1);
            if (progress == -1) {
                mAppCompatSeekBar.setProgress(50);
            } else {
                mAppCompatSeekBar.setProgress(progress);
            }
        }
        mAppCompatSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mSelectedStoreLocalData != null)
                    BooMojiApplication.getInstance().getProgressMap().put(mType + mSelectedStoreLocalData.getUid() + JSON.toJSONString(hsb), progress);
                //计算滑动的百分比
                int resultB = (int) (minB + (saveHsb.getWb() * 2) / 100.0 * progress);
                Logger.d("==color== " + resultB);
                // saveHsb is captured once, but each move recomputes B from the fixed minB, so
                // earlier moves do not accumulate.
                saveHsb.setB(resultB);
                Logger.d("==colors== 滑动开始 " + JSON.toJSONString(saveHsb));
                //设置颜色
                setColor(saveHsb);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    //设置颜色
    private void setColor(HSB callColor) {
        // Applies a colour to the current page's type, adding the selected item's name, bundle
        // path and version when one is selected; S and B become fractions, so h 30, s 50, b 70 is
        // sent as "HSB(30,0.5,0.7)" through ChangeFeatureColorJson.
        ChangeFeature.Feature feature = new ChangeFeature.Feature();
        feature.setType(String.valueOf(mStoreTypeLocalData.getU3dType()));
        if (mSelectedStoreLocalData != null) {
            feature.setName(mSelectedStoreLocalData.getResName());
            feature.setPath(mSelectedStoreLocalData.getLocalBundlePath());
            feature.setVersion(mSelectedStoreLocalData.getResVersion());
        }
        float hkey = Integer.valueOf(callColor.getS()).intValue() / 100.0f;
        float hbv = Integer.valueOf(callColor.getB()).intValue() / 100.0f;
        String color = "HSB(" + callColor.getH() + "," + hkey + "," + hbv + ")";
        if (color != null && color.length() > 0) {
            feature.setColor(color);
        }
        ChangeFeature changeFeature = new ChangeFeature();
        changeFeature.ChangeFeatureColorJson(feature);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the view exists, because the query results write straight into
        // the views.
        initData();
    }

    /**
     * A first, unordered subtype query whose result is kept for showColor; showData is started
     * from its success, so an error here leaves the grid unchanged.
     */
    private void getSubTypeData() {
        mCompositeDisposable.add(
                Observable.fromCallable(() -> mStoreSubTypeLocalDataBox.query().equal(StoreSubTypeLocalData_.u3dType, mType).equal(StoreSubTypeLocalData_.visible, 1).equal(StoreSubTypeLocalData_.gender, mGender).build().find())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(storeSubTypeLocalData -> {
                            mStoreSubTypeLocalDataList = storeSubTypeLocalData;
                            showData();
                        }, throwable -> {
                        })
        );
    }

    /**
     * Builds the grid list on an IO thread: subtypes ordered by order descending and deduplicated
     * by uid; with several subtypes each one gets a Label followed by its own items, otherwise the
     * items of the whole type are listed without headers.
     */
    private void showData() {
        mCompositeDisposable.add(
                Observable.fromCallable(() -> {
                            List<Object> list = new ArrayList<>();
                            List<StoreSubTypeLocalData> storeSubTypeLocalData = mStoreSubTypeLocalDataBox.query().equal(StoreSubTypeLocalData_.u3dType, mType).equal(StoreSubTypeLocalData_.visible, 1).equal(StoreSubTypeLocalData_.gender, mGender).orderDesc(StoreSubTypeLocalData_.order).build().find();
                            List<String> subId = new ArrayList<>();
                            List<StoreSubTypeLocalData> subList = new ArrayList<>();
                            for (StoreSubTypeLocalData ss : storeSubTypeLocalData) {
                                // The linear contains check keeps the first row for each uid,
                                // which with the descending sort is the one with the highest
                                // order.
                                if (!subId.contains(ss.getUid())) {
                                    subId.add(ss.getUid());
                                    subList.add(ss);
                                }
                            }
                            // With one or no distinct subtype no header is shown, and items are
                            // fetched without a subtype filter.
                            if (subList.size() > 1) {
                                for (StoreSubTypeLocalData storeSubTypeLocalData1 : subList) {
                                    Label label = new Label();
                                    label.setName(storeSubTypeLocalData1.getName());
                                    label.setUrl(storeSubTypeLocalData1.getIconUrl());
                                    label.setColors(storeSubTypeLocalData1.getColors());
                                    label.setSubTypeId(storeSubTypeLocalData1.getUid());
                                    list.add(label);
                                    List<StoreLocalData> localData = mStoreLocalDataBox.query().equal(StoreLocalData_.u3dType, mType).equal(StoreLocalData_.gender, mGender).equal(StoreLocalData_.visible, 1).equal(StoreLocalData_.subtypeId, storeSubTypeLocalData1.getUid()).orderDesc(StoreLocalData_.order).build().find();
                                    List<String> id = new ArrayList<>();
                                    List<StoreLocalData> storeLocalDataList = new ArrayList<>();
                                    for (StoreLocalData storeLocalData : localData) {
                                        if (!id.contains(storeLocalData.getUid())) {
                                            id.add(storeLocalData.getUid());
                                            storeLocalDataList.add(storeLocalData);
                                        }
                                    }
                                    list.addAll(storeLocalDataList);
                                }
                            } else {
                                List<StoreLocalData> localData = mStoreLocalDataBox.query().equal(StoreLocalData_.u3dType, mType).equal(StoreLocalData_.visible, 1).orderDesc(StoreLocalData_.order).equal(StoreLocalData_.gender, mGender).build().find();
                                List<String> id = new ArrayList<>();
                                List<StoreLocalData> storeLocalDataList = new ArrayList<>();
                                for (StoreLocalData storeLocalData : localData) {
                                    if (!id.contains(storeLocalData.getUid())) {
                                        id.add(storeLocalData.getUid());
                                        storeLocalDataList.add(storeLocalData);
                                    }
                                }
                                list.addAll(storeLocalDataList);
                            }
                            // A stored sort of -1 is treated as 1; with sort 2, items with price
                            // above 0, visible 1 and status 0 move to the end in their current
                            // order while Labels stay put, so [L1, a, b, L2, c] with a and c
                            // matching becomes [L1, b, L2, a, c].
                            int sort = BooMojiApplication.getLocalData().getInt("sort");
                            if (sort == -1) {
                                sort = 1;
                            }
                            if (sort == 2) {
                                List<Object> tags = new ArrayList<>();
                                for (Object obj : list) {
                                    if (obj instanceof StoreLocalData) {
                                        StoreLocalData data = (StoreLocalData) obj;
                                        if (data.getPrice() > 0 && data.getVisible() == 1 && data.getStatus() == 0) {
                                            tags.add(obj);
                                        }
                                    }
                                }
                                if (tags.size() > 0) {
                                    list.removeAll(tags);
                                    list.addAll(tags);
                                }
                            }
                            return list;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(items -> {
                            // The new list holds new row objects, so the download guard is reset;
                            // running downloads still find their rows through setItem by uid.
                            mDownloadingMap.clear();
                            this.mList = items;
                            Logger.d("==character== 获取 " + mType + " 数据成功");
                            // A Label takes all four columns and an item takes one, so each header
                            // sits on its own row.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
                            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    if (items.get(position) instanceof Label)
                                        return 4;
                                    return 1;
                                }
                            });
                            mCharacterRv.setLayoutManager(gridLayoutManager);
                            mMultiTypeAdapter.setItems(items);
                            mCharacterRv.setAdapter(mMultiTypeAdapter);

                            //判断选中item位置
                            String storeId = BooMojiApplication.getLocalData().getString("selected_" + mGender + "_" + mStoreTypeLocalData.getU3dType());
                            for (Object object : items) {
                                if (object instanceof StoreLocalData) {
                                    StoreLocalData sl = (StoreLocalData) object;
                                    if (BooMojiApplication.getInstance().getStoreMap().containsKey(String.valueOf(mType)))
                                        storeId = BooMojiApplication.getInstance().getStoreMap().get(String.valueOf(mType));
                                    if (sl.getUid().equals(storeId)) {
                                        mSelectedStoreLocalData = sl;
                                        BooMojiApplication.getInstance().getStoreMap().put(String.valueOf(mType), mSelectedStoreLocalData.getUid());
                                        break;
                                    }
                                }
                            }
                            // Runs after the selection is settled, because the swatch list depends
                            // on the selected item.
                            showColor();
                        }, throwable -> {
                            throwable.printStackTrace();
                            Logger.d("==character== 获取 " + mType + " 数据出错");
                        })
        );
    }

    /**
     * Chooses the swatches: the selected item's subtype colours, or the first subtype's colours
     * when nothing is selected; an unknown subtype or an empty subtype list gives an empty list,
     * which hides the row.
     */
    private void showColor() {
        if (mSelectedStoreLocalData != null) {
            StoreSubTypeLocalData targetStoreSubTypeLocalData = null;
            //根据 mSelectedStoreLocalData 选中的subtypeid去显示颜色
            for (StoreSubTypeLocalData storeSubTypeLocalData : mStoreSubTypeLocalDataList) {
                if (mSelectedStoreLocalData.getSubtypeId().equals(storeSubTypeLocalData.getUid())) {
                    targetStoreSubTypeLocalData = storeSubTypeLocalData;
                    break;
                }
            }
            if (targetStoreSubTypeLocalData != null) {
                // A subtype's colors field holds a JSON array of HSB objects.
                List<HSB> hsbList = JSON.parseArray(targetStoreSubTypeLocalData.getColors(), HSB.class);
                showColorBanner(hsbList);
            } else {
                List<HSB> hsbList = Collections.emptyList();
                showColorBanner(hsbList);
            }
        } else {
            if (mStoreSubTypeLocalDataList.size() > 0) {
                List<HSB> hsbList = JSON.parseArray(mStoreSubTypeLocalDataList.get(0).getColors(), HSB.class);
                showColorBanner(hsbList);
            } else {
                List<HSB> hsbList = Collections.emptyList();
                showColorBanner(hsbList);
            }

        }
    }

    /**
     * Marks a swatch before the list is set: the newer character_selected_color key is read first,
     * then the older selected_color key; "-1,-1,-1" selects no swatch, "0,0,1" selects the first,
     * and any other value is matched to the nearest swatch.
     */
    private void showColorBanner(List<HSB> hsbList) {
        if (hsbList.size() > 0) {
            String targetColor = BooMojiApplication.getLocalData().getString("character_selected_color_" + mGender + "_" + mType);
            //如果标准是null 录制用以前的标准获取
            if (targetColor == null || "".equals(targetColor))
                targetColor = BooMojiApplication.getLocalData().getString("selected_color_" + mGender + "_" + mType);
            if (!targetColor.equals("")) {
                //如果是无颜色选项 (-1,-1,-1)
                if (targetColor.equals("-1,-1,-1")) {
                    mHsbViewBinder.setSelectedColor(targetColor);
                    mHsbViewBinder.setShowFirst(false);
                    mHsbViewBinder.setSelectedPosition(-1);
                } else if ("0,0,1".equals(targetColor)) {
                    //如果是原颜色 选中第一个颜色
                    HSB hsb = hsbList.get(0);
                    String keyValue = hsb.getH() + "," + (float) hsb.getS() / 100f + "," + (float) hsb.getB() / 100f;
                    mHsbViewBinder.setSelectedColor(keyValue);
                    mHsbViewBinder.setShowFirst(true);
                    mHsbViewBinder.setSelectedPosition(0);
                } else {
                    //计算出最靠近的 显示选中态
                    setSelectedColor(hsbList, targetColor);
                }
            } else {
                //取出现存录制结果有了选择到现存录制
                String selectedClorStr = BooMojiApplication.getLocalData().getString("character_selected_color_" + mGender + "_" + mType);
                // This branch is reached when both keys are empty, so the re-read stays empty and
                // the first swatch's value becomes the selected colour with setShowFirst(false).
                if (selectedClorStr == null || "".equals(selectedClorStr)) {
                    HSB hsb = hsbList.get(0);
                    String keyValue = hsb.getH() + "," + (float) hsb.getS() / 100f + "," + (float) hsb.getB() / 100f;
                    mHsbViewBinder.setSelectedColor(keyValue);
                    mHsbViewBinder.setShowFirst(false);
                } else {
                    if (selectedClorStr.equals("-1,-1,-1")) {
                        mHsbViewBinder.setSelectedColor("-1,-1,-1");
                        mHsbViewBinder.setShowFirst(false);
                        mHsbViewBinder.setSelectedPosition(-1);
                    } else {
                        mHsbViewBinder.setSelectedColor(selectedClorStr);
                        mHsbViewBinder.setShowFirst(false);
                    }
                }
            }
            mColorRv.setVisibility(View.VISIBLE);
            // The items are set after the binder state so that the redraw shows the mark.
            mColorMultiTypeAdapter.setItems(hsbList);
            //设置点选中态
            mColorMultiTypeAdapter.notifyDataSetChanged();
        } else {
            mColorRv.setVisibility(View.GONE);
        }
        // The slider is hidden on every call and shows again only when a swatch with a nonzero wb
        // is chosen.
        mAppCompatSeekBar.setVisibility(View.GONE);
    }

    //设置选中颜色
    public void setSelectedColor(List<HSB> hsbList, String selectHbs) {
        String[] selectStr = selectHbs.split(",");
        int hkey = Integer.valueOf(selectStr[0]);
        int skey = CharacterUtil.formatDoubleToInt(selectStr[1]);
        int bkey = CharacterUtil.formatDoubleToInt(selectStr[2]);
        int resultIndex = -1;
        int gap = 100;
        for (int i = 0; i < hsbList.size(); i++) {
            HSB hbs = hsbList.get(i);
            if (hbs.getH() == hkey && hbs.getS() == skey) {
                int absV = Math.abs(hbs.getB() - bkey);
                if (absV < gap) {
                    gap = absV;
                    resultIndex = i;
                }
            }
        }

        // With no match the binder keeps its previous state; index 0 is marked as position 0, any
        // other index sets only the colour string with position -1.
        if (resultIndex != -1) {
            HSB hsb = hsbList.get(resultIndex);
            String keyValue = hsb.getH() + "," + (float) hsb.getS() / 100f + "," + (float) hsb.getB() / 100f;
            if (resultIndex == 0) {
                mHsbViewBinder.setSelectedColor(keyValue);
                mHsbViewBinder.setShowFirst(true);
                mHsbViewBinder.setSelectedPosition(0);
            } else {
                mHsbViewBinder.setSelectedColor(keyValue);
                mHsbViewBinder.setShowFirst(false);
                mHsbViewBinder.setSelectedPosition(-1);
            }
        }
    }

    /**
     * Called on first creation and again when a page-change event names this type.
     */
    private void initData() {
        getSubTypeData();
    }

    //商店物品选中
    @Override
    public void onStoreLocalDataSelected(StoreLocalData storeLocalData) {
        // Taps are ignored until CharacterNewActivity reports the scene as loaded.
        if (!CharacterNewActivity.mIsSceneLoaded)
            return;
        // Set before the lock checks, so a locked tap still changes the current item even though
        // it returns early.
        mSelectedStoreLocalData = storeLocalData;
        //判断物品是否解锁
        if (storeLocalData.getLockType() != 0) {
            if (storeLocalData.getLockType() == 1) {
                if (!BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO)) {

                    mStoreLocalDataViewBinder.setSelectedUid(null);
                    LockClickDialogFragment.newInstance().show(getChildFragmentManager(), "LockClickDialogFragment");
                    return;
                }
            } else if (storeLocalData.getLockType() == 2) {
                int friendCount = PreferenceManager.getInstance().getMaxFriendCount();
                if (storeLocalData.getLockStatus() >= friendCount) {
                    mStoreLocalDataViewBinder.setSelectedUid(null);
                    startActivity(new Intent(getActivity(), HomeGiftsActivity.class));
                    return;
                }
            }
        }

        // Types 301, 302 and 303 exclude one another: choosing 301 clears 302 and 303 from the
        // store map and settings, and choosing 302 or 303 clears 301, saves itself, and fills the
        // other type of the pair with its default item if none is stored.
        if (storeLocalData.getU3dType() == 301) {
            BooMojiApplication.getInstance().getStoreMap().put(String.valueOf(mType), storeLocalData.getUid());
            BooMojiApplication.getInstance().getStoreMap().remove(String.valueOf(302));
            BooMojiApplication.getInstance().getStoreMap().remove(String.valueOf(303));
            BooMojiApplication.getLocalData().setString("selected_" + mGender + "_" + 302, null);
            BooMojiApplication.getLocalData().setString("selected_" + mGender + "_" + 303, null);
        } else if (storeLocalData.getU3dType() == 302) {
            BooMojiApplication.getInstance().getStoreMap().remove(String.valueOf(301));
            BooMojiApplication.getLocalData().setString("selected_" + mGender + "_" + 301, null);
            BooMojiApplication.getInstance().getStoreMap().put(String.valueOf(mType), storeLocalData.getUid());

            BooMojiApplication.getLocalData().setString("selected_" + mGender + "_" + 302, storeLocalData.getUid());
            if (!BooMojiApplication.getInstance().getStoreMap().containsKey(String.valueOf(303))) {
                // The default lookup runs on an IO thread and is not added to
                // mCompositeDisposable, so the store map and settings get the partner's default
                // item some time after this method returns, and only if one with isDefault 1
                // exists for this gender.
                Observable.create((ObservableOnSubscribe<StoreLocalData>) e -> {
                    StoreLocalData defaultItem = mStoreLocalDataBox.query().equal(StoreLocalData_.u3dType, 303).equal(StoreLocalData_.gender, mGender).equal(StoreLocalData_.isDefault, 1).build().findFirst();
                    if (defaultItem != null) {
                        BooMojiApplication.getLocalData().setString("selected_" + mGender + "_" + 303, defaultItem.getUid());
                        BooMojiApplication.getInstance().getStoreMap().put(String.valueOf(303), defaultItem.getUid());
                    }
                }).subscribeOn(Schedulers.io()).subscribe(o -> {
                }, throwable -> {
                });
            }
        } else if (storeLocalData.getU3dType() == 303) {
            BooMojiApplication.getInstance().getStoreMap().remove(String.valueOf(301));
            BooMojiApplication.getLocalData().setString("selected_" + mGender + "_" + 301, null);
            BooMojiApplication.getInstance().getStoreMap().put(String.valueOf(mType), storeLocalData.getUid());

            BooMojiApplication.getLocalData().setString("selected_" + mGender + "_" + 303, storeLocalData.getUid());
            if (!BooMojiApplication.getInstance().getStoreMap().containsKey(String.valueOf(302))) {
                Observable.create((ObservableOnSubscribe<StoreLocalData>) e -> {
                    StoreLocalData defaultItem = mStoreLocalDataBox.query().equal(StoreLocalData_.u3dType, 302).equal(StoreLocalData_.gender, mGender).equal(StoreLocalData_.isDefault, 1).build().findFirst();
                    if (defaultItem != null) {
                        BooMojiApplication.getLocalData().setString("selected_" + mGender + "_" + 302, defaultItem.getUid());
                        BooMojiApplication.getInstance().getStoreMap().put(String.valueOf(302), defaultItem.getUid());
                    }
                }).subscribeOn(Schedulers.io()).subscribe(o -> {
                }, throwable -> {
                });
            }
        } else {
            // Other types store the uid under this page's type.
            BooMojiApplication.getInstance().getStoreMap().put(String.valueOf(mType), storeLocalData.getUid());
        }

        // Shows the new item's swatches, then redraws the grid so the highlight moves.
        showColor();
        mMultiTypeAdapter.notifyDataSetChanged();

        ChangeFeature.Feature feature = new ChangeFeature.Feature();
        feature.setType(String.valueOf(storeLocalData.getU3dType()));
        if (storeLocalData.getResName() != null) {
            feature.setName(storeLocalData.getResName());
        }
        if (storeLocalData.getLocalBundlePath() != null) {
            feature.setPath(storeLocalData.getLocalBundlePath());
        }
        // The colour string starts empty; items whose colors field is "[]" take their colour from
        // the subtype's swatches, while items with their own list use those values at the slider
        // midpoint.
        String color = "";
        //未解析的
        String originColor = storeLocalData.getColors();
        //颜色
        if ("[]".equals(originColor)) {
            StoreSubTypeLocalData targetStoreSubTypeLocalData = null;
            if (mStoreSubTypeLocalDataList != null) {
                out:
                for (StoreSubTypeLocalData storeSubTypeLocalData : mStoreSubTypeLocalDataList) {
                    if (storeLocalData.getSubtypeId().equals(storeSubTypeLocalData.getUid())) {
                        targetStoreSubTypeLocalData = storeSubTypeLocalData;
                        break out;
                    }
                }
            }
            // With no matching subtype, or a subtype without swatches, the neutral "HSB(0,0,1)" is
            // used.
            if (targetStoreSubTypeLocalData == null) {
                color = "HSB(" + 0 + "," + 0 + "," + 1 + ")";
            } else {
                if (targetStoreSubTypeLocalData.getColors().equals("[]")) {
                    color = "HSB(" + 0 + "," + 0 + "," + 1 + ")";
                } else {
                    String hAndS = null;
                    // The binder's current colour string is used; unless it is "-1,-1,-1", and if
                    // this item has a stored selected colour, its brightness is recomputed from
                    // the saved slider progress with the same formula as in the swatch callback.
                    if (mHsbViewBinder.getSelectedColor() != null) {
                        hAndS = mHsbViewBinder.getSelectedColor();
                        color = hAndS;
                        String b = null;
                        if (!hAndS.equals("-1,-1,-1") && BooMojiApplication.getInstance().getSelectedColorMap().containsKey(mType + mSelectedStoreLocalData.getUid())) {
                            // The binder's current HSB JSON is preferred over the stored entry,
                            // and the progress lookup uses that JSON, so it has to match the text
                            // initSeekbar used as key.
                            if (mHsbViewBinder.getSelectedHSB() != null) {
                                b = JSON.toJSONString(mHsbViewBinder.getSelectedHSB());
                            } else {
                                b = BooMojiApplication.getInstance().getSelectedColorMap().get(mType + mSelectedStoreLocalData.getUid());
                            }
                            int progress;
                            if (BooMojiApplication.getInstance().getProgressMap().get(mType + mSelectedStoreLocalData.getUid() + b) != null) {
                                progress = BooMojiApplication.getInstance().getProgressMap().get(mType + mSelectedStoreLocalData.getUid() + b);
                            } else {
                                progress = 50;
                            }
                            HSB hsb = JSON.parseObject(b, HSB.class);
                            int _b = CharacterUtil.formatDoubleToInt(String.valueOf(((hsb.getB() - hsb.getWb() + hsb.getWb() * 2 / 100.0 * progress) / 100.0)));
                            hsb.setB(_b);
                            color = hsb.getH() + "," + (float) hsb.getS() / 100f + "," + (float) hsb.getB() / 100f;
                        }
                    } else {
                        // Without a binder selection, the older selected_color setting is used.
                        color = BooMojiApplication.getLocalData().getString("selected_color_" + mGender + "_" + mType);
                    }
                    //没有选中颜色时使用默认值
                    if (color == null || "".equals(color))
                        color = "HSB(" + 0 + "," + 0 + "," + 1 + ")";
                    else {
                        // Wraps the triple, so "30,0.5,0.7" becomes "HSB(30,0.5,0.7)" and
                        // "-1,-1,-1" becomes "HSB(-1,-1,-1)".
                        color = "HSB(" + color + ")";
                    }
                }
            }
        } else {
            // Each entry carries h, s, b and wb as strings; brightness uses progress 50, where b
            // minus wb plus wb is b itself before formatting, and the entries are joined with
            // commas, the trailing comma removed.
            if (originColor != null && originColor.length() > 0) {
                try {
                    JSONArray jsonArray = new JSONArray(originColor);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject = jsonArray.getJSONObject(i);
                        //暂时强转
                        float hkey = Integer.valueOf(jsonObject.getString("s")).intValue() / 100.0f;
                        float hbv = Float.valueOf(jsonObject.getString("b")).floatValue();
                        int wb = Integer.valueOf(jsonObject.getString("wb")).intValue();
                        hbv = CharacterUtil.formatDoubleToInt(String.valueOf(((hbv - wb + wb * 2 / 100.0 * 50) / 100.0))) / 100f;
                        color += "HSB(" + jsonObject.getString("h") + "," + hkey + "," + hbv + "),";
                        Logger.d("==colors== 滑动开始之前 " + color);
                    }
                    if (color.length() > 0)
                        color = color.substring(0, color.length() - 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
        if (color != null && color.length() > 0) {
            //如果是无颜色选项, 取本地存储的渐变色
            if (mType == 102 && color.equals("HSB(-1,-1,-1)")) {
                String gradient = BooMojiApplication.getLocalData().getString("gradient_114_color");
                if (!"".equals(gradient)) {
                    List<HSB> hsbs = JSON.parseArray(gradient, HSB.class);
                    if (hsbs.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (HSB hsbTemp : hsbs) {
                            sb.append("HSB(" + hsbTemp.getH() + "," + (float) hsbTemp.getS() / 100f + "," + (float) hsbTemp.getB() / 100f + "),");
                        }
                        String colorTemp = sb.toString();
                        color = colorTemp.substring(0, colorTemp.length() - 1);
                    }

                }
            }


            feature.setColor(color);
        }

        ((CharacterNewActivity) getActivity()).showPurchaseView(String.valueOf(storeLocalData.getU3dType()), storeLocalData.getResName(), storeLocalData.getPrice(), storeLocalData.getStatus());

        // Lock types 1 and 2 apply the feature only when unlocked by the same tests used above;
        // type 0 and any other type apply it directly.
        if (storeLocalData.getLockType() == 0) {
            changeFeature(storeLocalData, color);
        } else if (storeLocalData.getLockType() == 1) {
            //判断新数据解锁
            if (BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO)) {
                changeFeature(storeLocalData, color);
            }
        } else if (storeLocalData.getLockType() == 2) {
            int friendCount = PreferenceManager.getInstance().getMaxFriendCount();
            if (storeLocalData.getLockStatus() < friendCount) {
                changeFeature(storeLocalData, color);
            }
        } else {
            changeFeature(storeLocalData, color);
        }
    }

    /**
     * Sends the item's type, name, bundle path, version and the colour string built above through
     * ChangeFeature; the colour may be empty when no branch produced one.
     */
    private void changeFeature(StoreLocalData storeLocalData, String color) {
        ChangeFeature.Feature feature = new ChangeFeature.Feature();
        feature.setType(String.valueOf(storeLocalData.getU3dType()));
        feature.setName(storeLocalData.getResName());
        feature.setPath(storeLocalData.getLocalBundlePath());
        feature.setColor(color);
        feature.setVersion(storeLocalData.getResVersion());
        ChangeFeature changeFeature = new ChangeFeature();
        changeFeature.ChangeFeature(feature);
    }

    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStorePageChangedEvent(StorePageChangedEvent storePageChangedEvent) {
        // Every page receives the event, but only the page whose type matches hides its slider and
        // reloads.
        if (mType == storePageChangedEvent.getStoreTypeLocalData().getU3dType()) {
            mAppCompatSeekBar.setVisibility(View.GONE);
            initData();
        }
    }

    @Override
    public void onDownload(StoreLocalDataViewBinder.ViewHolder holder, StoreLocalData storeLocalData, int positionInAdapter) {
        //判断网络
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showNoNetworkToast(getActivity(), getResources().getString(R.string.s_common_network_disconnected));
            return;
        }
        //判断资源本地路径
        String localBundlePath = storeLocalData.getLocalBundlePath();
        if (localBundlePath == null) {
            startToDownload(holder, storeLocalData, positionInAdapter);
        } else {
            File bundleFile = new File(localBundlePath);
            //判断本地路径文件是否存在
            if (!bundleFile.exists()) {
                startToDownload(holder, storeLocalData, positionInAdapter);
            }
        }
    }

    private void startToDownload(StoreLocalDataViewBinder.ViewHolder holder, StoreLocalData storeLocalData, int positionInAdapter) {
        // The fragment-level guard stops a second start for the same uid; the application-wide map
        // holds "1" while running, "-1" after a failure, and loses the entry on success.
        if (mDownloadingMap.get(storeLocalData.getUid()) != null) {
            return;
        }
        BooMojiApplication.getInstance().getDownloadingMap().put(storeLocalData.getUid(), "1");
        mDownloadingMap.put(storeLocalData.getUid(), storeLocalData.getUid());
        // A Handler built with only a callback uses the looper of the calling thread, so progress
        // reported from the download thread is handled and drawn on that thread.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Each progress message marks the item as downloading, updates it in the list, and
                // updates the bar when the recycled row's tag is a uid found in mDownloadingMap.
                if (msg.what == 1) {
                    storeLocalData.setDownloadStatus(1);
                    storeLocalData.setProgress(msg.arg1);
                    setItem(storeLocalData);
                    if (holder.itemView.getTag() != null) {
                        //判断是否是同一个item
                        if (mDownloadingMap.containsKey(holder.itemView.getTag())) {
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.selectedAciv.setVisibility(View.GONE);
                            holder.progressBar.setProgress(msg.arg1);
                        }
                    }
                }
                return false;
            }
        });
        Observable.create(new ObservableOnSubscribe<StoreLocalData>() {
            @Override
            public void subscribe(ObservableEmitter<StoreLocalData> e) throws Exception {
                BoomojiDownloadUtil boomojiDownloadUtil = new BoomojiDownloadUtil();
                // The remote file name is built from the resource name, version, gender and an
                // _android suffix.
                String resNameAndType = storeLocalData.getResName() + "_" + storeLocalData.getResVersion() + "_" + mGender + "_android";
                String url = "https://cdn.example/srcfile/" + resNameAndType;
                String c_bundle_path = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getCharacterBundlePath();
                Logger.d("==character== 下载的url=" + url);
                String zipPath = boomojiDownloadUtil.downloadAddedZipWithSuffix(url, c_bundle_path, progress -> {
                    Logger.d("==character== 进度更新");
                    Message message = handler.obtainMessage();
                    message.arg1 = (int) (progress);
                    message.what = 1;
                    handler.sendMessage(message);
                });
                // A null path, a missing file or a zero-length file counts as failure; a
                // zero-length file is deleted first.
                if (zipPath != null) {
                    File file = new File(zipPath);
                    if (file.exists()) {
                        if (file.length() == 0) {
                            file.delete();
                            e.onError(new IllegalArgumentException("下载失败"));
                            return;
                        }
                    } else {
                        e.onError(new IllegalArgumentException("下载失败"));
                        return;
                    }
                } else {
                    e.onError(new IllegalArgumentException("下载失败"));
                    return;
                }
                // The row is read again from the box, matched by uid, type, visible 1 and gender,
                // so the stored entity is updated and saved rather than the tapped object.
                StoreLocalData localData = mStoreLocalDataBox.query().equal(StoreLocalData_.uid, storeLocalData.getUid()).equal(StoreLocalData_.u3dType, mType).equal(StoreLocalData_.visible, 1).equal(StoreLocalData_.gender, mGender).build().findFirst();
                // Unzips into an unzip/ folder under the bundle path; on success both paths are
                // saved.
                String unZipPath = boomojiDownloadUtil.unzipFile(zipPath, c_bundle_path + "unzip/");
                if (unZipPath != null) {
                    localData.setLocalZipPath(zipPath);
                    localData.setLocalBundlePath(unZipPath);
                    mStoreLocalDataBox.put(localData);
                    // A matching character entry, when one exists, gets the same paths, so both
                    // tables point to the same files.
                    CharacterLocalData characterLocalData = mCharacterLocalDataBox.query().equal(CharacterLocalData_.uid, storeLocalData.getUid()).equal(CharacterLocalData_.u3dType, mType).equal(CharacterLocalData_.visible, 1).equal(CharacterLocalData_.gender, mGender).build().findFirst();
                    if (characterLocalData != null) {
                        characterLocalData.setLocalZipPath(zipPath);
                        characterLocalData.setLocalBundlePath(unZipPath);
                        mCharacterLocalDataBox.put(characterLocalData);
                    }
                    // The refreshed row is delivered on the main thread, where onNext puts it into
                    // the list.
                    e.onNext(localData);
                    e.onComplete();
                } else {
                    e.onError(new IllegalArgumentException("解压失败"));
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<StoreLocalData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(StoreLocalData storeLocalDataTemp) {
                        // On success the guard and the application-wide entry are removed, and the
                        // fresh row replaces the old one with status 0 and progress 100.
                        mDownloadingMap.remove(storeLocalData.getUid());
                        Logger.d("==character== 下载成功");
                        //通知列表更新
                        storeLocalDataTemp.setDownloadStatus(0);
                        storeLocalDataTemp.setProgress(100);
                        BooMojiApplication.getInstance().getDownloadingMap().remove(storeLocalData.getUid());
                        setItem(storeLocalDataTemp);

                        mMultiTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the item shows status -1 with progress 0, and the
                        // application-wide map records "-1" for the uid.
                        mDownloadingMap.remove(storeLocalData.getUid());
                        Logger.d("==character== 下载失败");
                        e.printStackTrace();
                        //通知列表更新
                        storeLocalData.setProgress(0);
                        storeLocalData.setDownloadStatus(-1);
                        BooMojiApplication.getInstance().getDownloadingMap().put(storeLocalData.getUid(), "-1");
                        setItem(storeLocalData);
                        mMultiTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Puts the item in place of the rows of its uid in the current list; a reload while it
     * downloads may have moved or dropped its row, so the tapped position is not used.
     */
    private void setItem(StoreLocalData storeLocalData) {
        // If the uid has no row in the current list, nothing changes.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof StoreLocalData && storeLocalData.getUid().equals(((StoreLocalData) mList.get(i)).getUid())) {
                mList.set(i, storeLocalData);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreateView, so page-change events stop once the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
