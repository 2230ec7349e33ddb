package com.telmetia.boomoji.character.character;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the avatar editor's pager, one CharacterFragment per type; the list is set once by
 * CharacterNewActivity before the pager is attached.
 */
public class CharacterFragmentPager extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();

    public CharacterFragmentPager(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
