/*
 * Builds one MoreQualityFragment page per QueryDtlBean, passing the page index and the bean's
 * value code, and uses the bean's value name as the tab title. FragmentStatePagerAdapter creates
 * pages on demand through getItem and may destroy and recreate them, so each call builds a fresh
 * fragment.
 */
package com.melreza.xch.adapter.homepage.highquality;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melreza.xch.bean.quality.QueryDtlBySetcodeResponse;
import com.melreza.xch.view.homepage.quality.MoreQualityFragment;

import java.util.ArrayList;

public class QualityFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<QueryDtlBySetcodeResponse.QueryDtlBean> mDtlBeans;

    public QualityFragmentPagerAdapter(FragmentManager fm, ArrayList<QueryDtlBySetcodeResponse.QueryDtlBean> mDtlBeans) {
        super(fm);
        this.mDtlBeans = mDtlBeans;
    }

    @Override
    public Fragment getItem(int position) {
        return MoreQualityFragment.newInstance(position, mDtlBeans.get(position).getValueCode());
    }

    @Override
    public int getCount() {
        // The list is read directly, so it must not be null.
        return mDtlBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDtlBeans.get(position).getValueName();
    }
}
