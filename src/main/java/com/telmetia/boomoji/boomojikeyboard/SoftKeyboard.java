package com.telmetia.boomoji.boomojikeyboard;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.anysoftkeyboard.AnySoftKeyboard;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.model.TypeModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Key-down events are ignored and the settings id is empty; typing comes from AnySoftKeyboard.
 * The input view is a pager: the typing keyboard first (type "keyboard"), then one sticker page
 * per sticker type.
 */
public class SoftKeyboard extends AnySoftKeyboard {

    private KeyboardViewPagerAdapter mPagerAdapter;

    @Override
    protected String getSettingsInputMethodId() {
        return "";
    }

    @Override
    public void onFirstDownKey(int primaryCode) {
    }

    @Override
    public View onCreateInputView() {
        View keyboardView = super.onCreateInputView();
        List<View> pages = new ArrayList<>();
        List<TypeModel> types = new ArrayList<>();
        if (keyboardView != null) {
            TypeModel keyboard = new TypeModel();
            keyboard.setType("keyboard");
            types.add(keyboard);
            pages.add(keyboardView);
        }
        String sex = BooMojiApplication.getLocalData().getString(Constant.SEX);
        StickerProviderDelegate delegate = new StickerProviderDelegate();
        List<TypeModel> stickerTypes = !TextUtils.isEmpty(sex) && TextUtils.isDigitsOnly(sex)
                ? delegate.queryStickerTypes(this, Integer.parseInt(sex)) : delegate.queryStickerTypes(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (TypeModel type : stickerTypes) {
            // as the stickers screen: the avatar UI and double-sticker types are no pages
            if (type.getType().equalsIgnoreCase("uires") || type.getType().equalsIgnoreCase("doubleframe")) {
                continue;
            }
            types.add(type);
            pages.add(inflater.inflate(R.layout.keyboard_sticker_page, null));
        }
        ViewPager pager = new ViewPager(this);
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (260 * getResources().getDisplayMetrics().density)));
        // The footer banner opens the app.
        mPagerAdapter = new KeyboardViewPagerAdapter(this, pages, types, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launch);
                }
            }
        });
        pager.setAdapter(mPagerAdapter);
        return pager;
    }

    /**
     * Stickers are shared to the app being typed in, so its package is handed to the pages.
     */
    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        if (mPagerAdapter != null && info != null) {
            mPagerAdapter.setPackageName(info.packageName);
        }
    }
}
