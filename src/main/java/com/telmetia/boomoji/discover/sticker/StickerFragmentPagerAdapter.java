/*
 * Supplies the sticker pager's pages from a list of tab fragments in insertion order. getItem
 * returns the stored instance itself rather than creating a new one, and getCount is the list
 * size.
 */
package com.telmetia.boomoji.discover.sticker;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StickerFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<StickerTabFragment> mFragments = new ArrayList<>();

    public StickerFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public void addFragment(StickerTabFragment fragment) {
        mFragments.add(fragment);
    }

    public void addFragment(int position, StickerTabFragment fragment) {
        // Inserting at a position shifts every later page up by one.
        mFragments.add(position, fragment);
    }

    public int indexOf(StickerTabFragment fragment) {
        return mFragments.indexOf(fragment);
    }

    public StickerTabFragment getFragment(int position) {
        return mFragments.get(position);
    }


    //每次刷新时都重新创建页面
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-request every page, instead of
        // keeping the existing ones.
        return POSITION_NONE;
    }
}
