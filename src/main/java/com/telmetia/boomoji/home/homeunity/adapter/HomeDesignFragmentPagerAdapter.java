/*
 * Serves an ordered in-memory list of HomeDesignFragment pages to a FragmentStatePagerAdapter, so
 * the page count and each page come straight from the list. addFragment appends or inserts a page,
 * and callers then notify the adapter.
 */
package com.telmetia.boomoji.home.homeunity.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.telmetia.boomoji.home.homeunity.HomeDesignFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * home的adapter
 */
public class HomeDesignFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<HomeDesignFragment> mFragments;

    public HomeDesignFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public void addFragment(HomeDesignFragment fragment) {
        mFragments.add(fragment);
    }

    public void addFragment(int position, HomeDesignFragment fragment) {
        mFragments.add(position, fragment);
    }

    public int indexOf(HomeDesignFragment fragment) {
        return mFragments.indexOf(fragment);
    }

    public HomeDesignFragment getFragment(int position) {
        return mFragments.get(position);
    }

    /**
     * Returning POSITION_NONE for every object makes the pager recreate all pages on each data
     * change, so a page inserted mid-list appears instead of stale pages keeping their old slots.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
