/*
 * Serves a caller-supplied list of fragments as ViewPager pages, with optional tab titles kept in
 * a second list that shares the same index. The item lookups and the page count all read that one
 * fragment list, so the order and number of pages follow it directly.
 */
package com.melreza.xch.adapter.homepage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class CustomFragmentPagerAdapter extends LazyFragmentPagerAdapter {

    /**
     * 缓存的fragments
     */
    private List<Fragment> fragments;

    /**
     * Lines up with fragments by index. Only the three-argument constructor sets it.
     */
    private List<String> tabTitles;


    public CustomFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public CustomFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> tabTitles) {
        super(fm);
        this.fragments = fragments;
        this.tabTitles = tabTitles;
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    /**
     * Returning POSITION_NONE for every object makes the ViewPager treat each page as removed when
     * notifyDataSetChanged is called. The pages are then rebuilt from the current list.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
