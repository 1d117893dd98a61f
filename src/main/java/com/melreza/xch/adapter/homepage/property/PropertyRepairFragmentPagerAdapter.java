/*
 * Backs a tabbed pager of repair records: each string in repairs gives one page and its tab title,
 * and each page is a new RepairRecordFragment built from its index. Returning POSITION_NONE makes
 * the pager rebuild its pages whenever the data set changes.
 */
package com.melreza.xch.adapter.homepage.property;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.melreza.xch.adapter.homepage.LazyFragmentPagerAdapter;
import com.melreza.xch.view.property.propertyrepair.fragment.RepairRecordFragment;

import java.util.ArrayList;

public class PropertyRepairFragmentPagerAdapter extends LazyFragmentPagerAdapter {
    /**
     * Tab titles; the size sets the page count, so the list must not be null.
     */
    private ArrayList<String> repairs;

    public PropertyRepairFragmentPagerAdapter(FragmentManager fm,ArrayList<String> repairs) {
        super(fm);
        this.repairs=repairs;
    }

    @Override
    public int getCount() {
        return repairs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return repairs.get(position);
    }

    /**
     * Called by the lazy base class when a page is needed; it makes a fresh fragment each call,
     * identified only by its position.
     */
    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        RepairRecordFragment fragment=RepairRecordFragment.newInstance(position);
        return fragment;
    }

    /**
     * Makes a new fragment for the position each time it is called, with the same construction as
     * the lazy variant.
     */
    @Override
    public Fragment getItem(int position) {
        RepairRecordFragment fragment=RepairRecordFragment.newInstance(position);
        return fragment;
    }

    /**
     * POSITION_NONE tells ViewPager that every existing page is stale, so after
     * notifyDataSetChanged it removes them and asks for new ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
