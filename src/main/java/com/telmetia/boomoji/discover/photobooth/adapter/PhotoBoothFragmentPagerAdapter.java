/*
 * Holds PhotoBoothFragment pages in list order for a ViewPager. Callers add pages, then call
 * notifyDataSetChanged; because getItemPosition answers POSITION_NONE, that call makes the pager
 * drop its pages and rebuild them from the list.
 */
package com.telmetia.boomoji.discover.photobooth.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.telmetia.boomoji.discover.photobooth.PhotoBoothFragment;

import java.util.ArrayList;
import java.util.List;

public class PhotoBoothFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * List order is page order. getItem and getFragment throw IndexOutOfBoundsException for a
     * position outside 0..size-1.
     */
    private List<PhotoBoothFragment> mFragments = new ArrayList<>();

    public PhotoBoothFragmentPagerAdapter(FragmentManager fm) {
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

    public void addFragment(PhotoBoothFragment fragment) {
        mFragments.add(fragment);
    }

    /**
     * index may equal the size, which appends; a larger index throws.
     */
    public void addFragment(int index, PhotoBoothFragment fragment) {
        mFragments.add(index, fragment);
    }

    public int indexOf(PhotoBoothFragment fragment) {
        // Returns -1 when the fragment was never added.
        return mFragments.indexOf(fragment);
    }

    public PhotoBoothFragment getFragment(int index) {
        return mFragments.get(index);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
