/*
 * A bottom-sheet dialog that lists the items of a purchase, shows their summed price and buys them
 * all with one tap. newInstance stores a type and a JSON array of resource names as arguments.
 * onCreateView runs initView, which opens the ObjectBox boxes; onViewCreated then runs initData,
 * which needs those boxes and loads rows on an IO thread into mList and mTotalBoocoins. A tap on
 * the purchase button calls getBooconis, which fetches the coin balance and, when it covers the
 * total, calls purchase. purchase sends one request built from mList, marks the bought rows in the
 * local box chosen by mType, saves the remaining balance, posts a PurchaseEvent and closes the
 * dialog.
 */
package com.telmetia.boomoji.character.shoppingcart;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.api.ProductRequestBean;
import com.telmetia.boomoji.character.api.ShoppingService;
import com.telmetia.boomoji.character.database.CharacterLocalData;
import com.telmetia.boomoji.character.database.CharacterLocalData_;
import com.telmetia.boomoji.character.database.ShoppingCartData;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.character.database.StoreLocalData_;
import com.telmetia.boomoji.character.shoppingcart.widget.LackBooCoinsDialogFragment;
import com.telmetia.boomoji.character.shoppingcart.widget.PurchaseFailedDialogFragment;
import com.telmetia.boomoji.character.store.PurchaseEvent;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResInfoLocalData_;
import com.telmetia.boomoji.user.dialog.ShowLoadingDialog;
import com.telmetia.boomoji.user.utils.LogOutUtils;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.NetworkUtils;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class ShoppingCartFragment extends DialogFragment
        implements View.OnClickListener {
    /**
     * Argument key for the cart type; its value is compared with SHOPPING_TYPE, CHARACTER_TYPE or
     * HOME_TYPE to choose the source box, the resType sent and the box updated after purchase.
     */
    public static final String TYPE = "com.telmetia.boomoji.character.shoppingcart.TYPE";
    public static final String SHOPPING_TYPE = "com.telmetia.boomoji.character.shoppingcart.SHOPPING_TYPE";
    public static final String CHARACTER_TYPE = "com.telmetia.boomoji.character.shoppingcart.CHARACTER_TYPE";
    public static final String HOME_TYPE = "com.telmetia.boomoji.character.shoppingcart.HOME_TYPE";
    /**
     * Argument key for a JSON array of resource name strings, parsed with JSON.parseArray by both
     * loaders.
     */
    public static final String RES_NAMES = "com.telmetia.boomoji.character.shoppingcart.RES_NAMES";
    private View mView;
    private RecyclerView mCartRv;
    private AppCompatTextView mTotalActv;
    private AppCompatButton mPurchaseAcb;
    private AppCompatTextView mDescriptionActv;
    private MultiTypeAdapter mMultiTypeAdapter;
    /**
     * Replaced wholesale by the loader's result; purchase builds its product list from whatever
     * this holds at tap time.
     */
    private List<ShoppingCartData> mList = new ArrayList<>();
    private ShoppingService mShoppingService;
    private Box<StoreLocalData> mStoreLocalDataBox;
    private Box<CharacterLocalData> mCharacterLocalDataBox;
    private Box<HomeResInfoLocalData> mHomeStoreLocalDataBox;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private String mType;
    /**
     * Sum of the listed prices, set when loading finishes and compared with the server balance in
     * getBooconis; until then it is 0.
     */
    private long mTotalBoocoins = 0;
    private ShowLoadingDialog mShowLoadingDialog;
    private String mResNames;

    public ShoppingCartFragment() {

    }

    /**
     * Arguments go in a Bundle so they are restored with the fragment; initData reads both keys
     * back.
     */
    public static ShoppingCartFragment newInstance(String type, String resNames) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putString(RES_NAMES, resNames);
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Window attributes are applied here because the dialog and its window exist by onStart; the
     * decor view gets a transparent background and zero padding so the layout's own background
     * reaches the edges, with a 0.7 dim behind the sheet.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = getDialog().getWindow();
            View rootView = getDialog().getWindow().getDecorView();
            rootView.setBackground(new ColorDrawable(Color.TRANSPARENT));
            rootView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.7f;
            params.gravity = Gravity.BOTTOM;
            // The sheet spans the full width at the bottom.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.setCanceledOnTouchOutside(true);
            window.setAttributes(params);
        }
    }

    /**
     * setStyle is called in onCreate because it only takes effect before the dialog is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // style id
        int style = DialogFragment.STYLE_NO_TITLE;
        // theme id
        int theme = R.style.ActionSheetDialogStyle;
        // 设置style 还有 theme
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_character_shopping_cart, container, false);
        initView();
        return mView;
    }

    /**
     * Opens the service and the three boxes that the loaders and purchase use; this must run
     * before initData, which is why onCreateView calls it ahead of onViewCreated.
     */
    private void initView() {
        mCartRv = mView.findViewById(R.id.character_shopping_cart_rv);
        mTotalActv = mView.findViewById(R.id.character_shopping_cart_total_count_actv);
        mPurchaseAcb = mView.findViewById(R.id.character_shopping_cart_purchase_acb);
        mDescriptionActv = mView.findViewById(R.id.character_shopping_cart_label_actv);
        mPurchaseAcb.setOnClickListener(this);
        mShoppingService = new ShoppingService();
        mStoreLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class);
        mCharacterLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterLocalData.class);
        mHomeStoreLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResInfoLocalData.class);
        mShowLoadingDialog = new ShowLoadingDialog(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Arguments are read here and again only through mType and mResNames; the type decides which
     * box the names are looked up in.
     */
    private void initData() {
        mType = getArguments().getString(TYPE);
        mResNames = getArguments().getString(RES_NAMES);
        if (HOME_TYPE.equals(mType)) {
            getHomeData();
        }
        if (SHOPPING_TYPE.equals(mType)) {
            getShoppingData();
        }
    }

    /**
     * Looks each resource name up in the home box on an IO thread, keeping the names' order and
     * skipping names with no row. Any exception inside the callable reaches the second consumer,
     * which only logs, so the list stays empty. On the main thread the result becomes the
     * adapter's items in a horizontal list, and the prices are summed: prices 30 and 50 give a
     * total of 80 and the s_var_items text formatted with "2".
     */
    private void getHomeData() {
        mCompositeDisposable.add(Observable.fromCallable(() -> {
            List<ShoppingCartData> shoppingCartDataList = new ArrayList<>();
            List<String> resNames = JSON.parseArray(mResNames, String.class);
            for (String resName : resNames) {
                Query<HomeResInfoLocalData> query = mHomeStoreLocalDataBox.query().equal(HomeResInfoLocalData_.resName, resName).build();
                HomeResInfoLocalData homeResInfoLocalData = query.findFirst();
                // Closing the built query frees its native resources once findFirst has returned.
                query.close();
                if (homeResInfoLocalData != null) {
                    ShoppingCartData shoppingCartData = home2Shopping(homeResInfoLocalData);
                    shoppingCartDataList.add(shoppingCartData);
                }
            }
            return shoppingCartDataList;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shoppingCartData -> {
                    Logger.d("==purchase== 加载购物车数据成功");
                    mMultiTypeAdapter = new MultiTypeAdapter();
                    mMultiTypeAdapter.register(ShoppingCartData.class, new ShoppingCartViewBinder());
                    mList = shoppingCartData;
                    mMultiTypeAdapter.setItems(mList);
                    mCartRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    mCartRv.setAdapter(mMultiTypeAdapter);
                    long totalMoney = 0;
                    for (int i = 0; i < shoppingCartData.size(); i++) {
                        totalMoney += shoppingCartData.get(i).getPrice();
                    }
                    mTotalBoocoins = totalMoney;
                    mTotalActv.setText(String.valueOf(totalMoney));
                    // Only a count above 1 uses the plural format; a count of 0 or 1 shows the
                    // s_1_item text.
                    if (shoppingCartData.size() > 1) {
                        String one = getString(R.string.s_var_items);
                        mDescriptionActv.setText(String.format(one, String.valueOf(shoppingCartData.size())));
                    } else {
                        String one = getString(R.string.s_1_item);
                        mDescriptionActv.setText(one);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.d("==purchase== 加载购物车数据失败");
                }));
    }

    /**
     * Same flow as getHomeData but reads from the store box and converts with store2Shopping; the
     * query matches resName only, without a gender filter.
     */
    private void getShoppingData() {
        mCompositeDisposable.add(Observable.fromCallable(() -> {
            List<ShoppingCartData> shoppingCartDataList = new ArrayList<>();
            List<String> resNames = JSON.parseArray(mResNames, String.class);
            for (String resName : resNames) {
                StoreLocalData storeLocalData = mStoreLocalDataBox.query().equal(StoreLocalData_.resName, resName).build().findFirst();
                if (storeLocalData != null) {
                    ShoppingCartData shoppingCartData = store2Shopping(storeLocalData);
                    shoppingCartDataList.add(shoppingCartData);
                }
            }
            return shoppingCartDataList;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shoppingCartData -> {
                    Logger.d("==purchase== 加载购物车数据成功");
                    mMultiTypeAdapter = new MultiTypeAdapter();
                    mMultiTypeAdapter.register(ShoppingCartData.class, new ShoppingCartViewBinder());
                    mList = shoppingCartData;
                    mMultiTypeAdapter.setItems(mList);
                    mCartRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    mCartRv.setAdapter(mMultiTypeAdapter);
                    long totalMoney = 0;
                    for (int i = 0; i < shoppingCartData.size(); i++) {
                        totalMoney += shoppingCartData.get(i).getPrice();
                    }
                    mTotalBoocoins = totalMoney;
                    mTotalActv.setText(String.valueOf(totalMoney));
                    if (shoppingCartData.size() > 1) {
                        String one = getString(R.string.s_var_items);
                        mDescriptionActv.setText(String.format(one, String.valueOf(shoppingCartData.size())));
                    } else {
                        String one = getString(R.string.s_1_item);
                        mDescriptionActv.setText(one);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.d("==purchase== 加载购物车数据失败");
                }));
    }

    /**
     * Copies the display and price fields into a cart row, including u3dType.
     */
    private ShoppingCartData store2Shopping(StoreLocalData data) {
        ShoppingCartData shoppingCartData = new ShoppingCartData();
        shoppingCartData.setDiscount(data.getDiscount());
        shoppingCartData.setIconUrl(data.getIconUrl());
        shoppingCartData.setPrice(data.getPrice());
        shoppingCartData.setResName(data.getResName());
        shoppingCartData.setResVersion(data.getResVersion());
        shoppingCartData.setShowName(data.getShowName());
        shoppingCartData.setU3dType(data.getU3dType());
        return shoppingCartData;
    }

    /**
     * Same copy as store2Shopping but leaves u3dType unset, since the home row is not read for it
     * here.
     */
    private ShoppingCartData home2Shopping(HomeResInfoLocalData data) {
        ShoppingCartData shoppingCartData = new ShoppingCartData();
        shoppingCartData.setDiscount(data.getDiscount());
        shoppingCartData.setIconUrl(data.getIconUrl());
        shoppingCartData.setPrice(data.getPrice());
        shoppingCartData.setResName(data.getResName());
        shoppingCartData.setResVersion(data.getResVersion());
        shoppingCartData.setShowName(data.getShowName());
        return shoppingCartData;
    }

    @Override
    public void onClick(View v) {
        // isClickAllowed gates the purchase against repeated taps.
        if (v == mPurchaseAcb && DevUtil.isClickAllowed()) {
            getBooconis();
        }
    }

    /**
     * Offline, the failed dialog shows without the loading dialog. When online the loading dialog
     * stays up across the balance call and into purchase, which dismisses it. Code 200 compares
     * the total with the balance: a total of 80 with 100 coins goes on to purchase, and with 50
     * coins it shows the lack-of-coins dialog. Code 401 goes to logOut; any other code or an error
     * shows the failed dialog. Connectivity is checked again just before purchase.
     */
    public void getBooconis() {
        if (NetworkUtils.isConnected()) {
            mShowLoadingDialog.show(false);
            mCompositeDisposable.add(mShoppingService.getShoppingApi().getBooconis()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(shoppingBean -> {
                        if (shoppingBean.getCode() == 200) {
                            long userBooCoins = shoppingBean.getData().getCoins();
                            Logger.d("==shoppingcart== 获取到的boocoins 数量为=" + userBooCoins);
                            if (mTotalBoocoins <= userBooCoins) {
                                if (NetworkUtils.isConnected()) {
                                    purchase();
                                } else {
                                    mShowLoadingDialog.dismiss();
                                    ToastUtil.showNoNetworkToast(getActivity(), getResources().getString(R.string.s_common_network_disconnected));
                                }
                            } else {
                                mShowLoadingDialog.dismiss();
                                LackBooCoinsDialogFragment.newInstance().show(getChildFragmentManager(), "LackBooCoinsDialogFragment");
                            }
                        } else if (shoppingBean.getCode() == 401) {
                            Logger.d("==shoppingcart== shoppingBean.getCode()" + shoppingBean.getCode());
                            logOut();
                        } else {
                            mShowLoadingDialog.dismiss();
                            PurchaseFailedDialogFragment.newInstance().show(getChildFragmentManager(), "PurchaseFailedDialogFragment");
                        }
                    }, throwable -> {
                        mShowLoadingDialog.dismiss();
                        PurchaseFailedDialogFragment.newInstance().show(getChildFragmentManager(), "PurchaseFailedDialogFragment");
                        throwable.printStackTrace();
                        Logger.d("===shoppingcart== 获取booconis 失败");
                    }));
        } else {
            PurchaseFailedDialogFragment.newInstance().show(getChildFragmentManager(), "PurchaseFailedDialogFragment");
        }
    }

    /**
     * Builds one product per listed item with resType 3 for home, 2 for shopping and 1 for
     * character, and posts them in a single request.
     */
    private void purchase() {
        ProductRequestBean productRequestBean = new ProductRequestBean();
        final List<ProductRequestBean.Product> productList = new ArrayList<>();
        for (ShoppingCartData data : mList) {
            ProductRequestBean.Product product = new ProductRequestBean.Product();
            product.setResName(data.getResName());
            if (mType.equals(HOME_TYPE)) {
                product.setResType(3);
            } else if (mType.equals(SHOPPING_TYPE)) {
                product.setResType(2);
            } else if (mType.equals(CHARACTER_TYPE)) {
                product.setResType(1);
            }
            productList.add(product);
        }
        productRequestBean.setProducts(productList);
        Logger.d("==shoppingcart== 购买请求参数:" + JSON.toJSONString(productRequestBean));
        mCompositeDisposable.add(mShoppingService.getShoppingApi().purchase(productRequestBean)
                .subscribeOn(Schedulers.io())
                .map(shoppingBean -> {
                    if (shoppingBean.getCode() == 200) {
                        List<StoreLocalData> lists = new ArrayList<>();
                        List<CharacterLocalData> lists1 = new ArrayList<>();
                        List<HomeResInfoLocalData> lists2 = new ArrayList<>();
                        for (ProductRequestBean.Product product : productList) {
                            if (mType.equals(SHOPPING_TYPE)) {
                                // Store rows are matched by resName and also by the gender saved
                                // under Constant.SEX, so a row for another gender is not marked.
                                StoreLocalData storeLocalData = mStoreLocalDataBox.query().equal(StoreLocalData_.resName, product.getResName()).equal(StoreLocalData_.gender, BooMojiApplication.getLocalData().getString(Constant.SEX)).build().findFirst();
                                if (storeLocalData != null) {
                                    storeLocalData.setStatus(1);
                                    lists.add(storeLocalData);
                                }
                            }
                            if (mType.equals(HOME_TYPE)) {
                                HomeResInfoLocalData homeResInfoLocalData = mHomeStoreLocalDataBox.query().equal(HomeResInfoLocalData_.resName, product.getResName()).build().findFirst();
                                if (homeResInfoLocalData != null) {
                                    homeResInfoLocalData.setProductStatus(1);
                                    lists2.add(homeResInfoLocalData);
                                }
                            }
                            // Character rows are looked up and put back without any field change.
                            if (mType.equals(CHARACTER_TYPE)) {
                                CharacterLocalData characterLocalData = mCharacterLocalDataBox.query().equal(CharacterLocalData_.resName, product.getResName()).build().findFirst();
                                if (characterLocalData != null) {
                                    lists1.add(characterLocalData);
                                }
                            }
                        }
                        // Each box receives one batched put, skipped when nothing matched.
                        if (lists.size() > 0) {
                            mStoreLocalDataBox.put(lists);
                        }
                        if (lists1.size() > 0) {
                            mCharacterLocalDataBox.put(lists1);
                        }
                        if (lists2.size() > 0) {
                            mHomeStoreLocalDataBox.put(lists2);
                        }
                    } else if (shoppingBean.getCode() == 401) {
                        Logger.d("==shoppingcart== shoppingBean.getCode()" + shoppingBean.getCode());
                        logOut();
                    } else {
                        mShowLoadingDialog.dismiss();
                        PurchaseFailedDialogFragment.newInstance().show(getChildFragmentManager(), "PurchaseFailedDialogFragment");
                    }
                    // The reply is passed on unchanged so the main-thread subscriber branches on
                    // the same code again.
                    return shoppingBean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shoppingBean -> {
                    if (shoppingBean.getCode() == 200) {
                        mShowLoadingDialog.dismiss();
                        Logger.d("==shoppingcart== 购买成功");
                        long booboinsNum = shoppingBean.getData().getCoins();
                        Logger.d("==shoppingcart== 购买完成后boocoins 剩余:" + booboinsNum);
                        // The balance left after purchase is stored under "userboocoins" before
                        // the event is posted.
                        BooMojiApplication.getLocalData().setLong("userboocoins", booboinsNum);
                        EventBus.getDefault().post(new PurchaseEvent());
                        ToastUtil.showSuccessToast(getActivity(), getResources().getString(R.string.s_purchased));
                        dismiss();
                    } else if (shoppingBean.getCode() == 401) {
                        Logger.d("==shoppingcart== shoppingBean.getCode()" + shoppingBean.getCode());
                        logOut();
                    } else {
                        mShowLoadingDialog.dismiss();
                        Logger.d("==shoppingcart== 购买失败");
                        PurchaseFailedDialogFragment.newInstance().show(getChildFragmentManager(), "PurchaseFailedDialogFragment");
                    }
                }, throwable -> {
                    mShowLoadingDialog.dismiss();
                    throwable.printStackTrace();
                    Logger.d("==shoppingcart== 购买失败");
                    PurchaseFailedDialogFragment.newInstance().show(getChildFragmentManager(), "PurchaseFailedDialogFragment");
                }));
    }

    /**
     * Called on a 401 from either request; delegates to LogOutUtils.getAuth.
     */
    private void logOut() {
        LogOutUtils logOutUtils = new LogOutUtils();
        logOutUtils.getAuth();
    }
}
