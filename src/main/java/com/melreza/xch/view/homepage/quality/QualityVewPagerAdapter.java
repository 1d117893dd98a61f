/*
 * Splits one item list into pages of maxSize items and makes an AppQualityPagerFragment for each
 * page. The page count and page contents are both worked out from the list at the time of each
 * call. As a FragmentStatePagerAdapter, it lets off-screen page fragments be destroyed and their
 * state saved.
 */
package com.melreza.xch.view.homepage.quality;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melreza.xch.bean.response.homepage.AppIndexInfosResponse;

import java.util.ArrayList;

public class QualityVewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<AppIndexInfosResponse.AppIndexInfoBean> qualityBeans;
    private int maxSize = 2;
    private int num = 0;
    private int itemNum = 0;

    public QualityVewPagerAdapter(FragmentManager fm, ArrayList<AppIndexInfosResponse.AppIndexInfoBean> qualityBeans) {
        super(fm);
        this.qualityBeans = qualityBeans;

    }

    @Override
    public Fragment getItem(int position) {
        // 子列表
        ArrayList<AppIndexInfosResponse.AppIndexInfoBean> appIndexInfoBeans = new ArrayList<>();
        // The last page may be partial. With 5 items and maxSize 2, position 2 gives 6 > 5, so i
        // runs from 4 to 4 and the page holds one item. Null entries are skipped, so a page can
        // hold fewer items still.
        if (maxSize * (position + 1) > qualityBeans.size()) {
            for (int i = maxSize * position; i < qualityBeans.size(); i++) {
                if (qualityBeans.get(i) != null) {
                    appIndexInfoBeans.add(qualityBeans.get(i));
                }
            }
        } else {
            for (int i = maxSize * position; i < maxSize * (position + 1); i++) {
                if (qualityBeans.get(i) != null) {
                    appIndexInfoBeans.add(qualityBeans.get(i));
                }
            }
        }
        return AppQualityPagerFragment.newInstance(position, appIndexInfoBeans);
    }

    @Override
    public int getCount() {
        // Rounds up: 5 items give 5 / 2 = 2 plus 1 for the remainder, so 3 pages; an empty list
        // gives 0.
        num = qualityBeans.size();
        itemNum = 0;
        if (num > 0) {
            itemNum = num / maxSize;
            if ((num % maxSize) > 0) {
                itemNum++;
            }

        }
        return itemNum;
    }

    @Override
    public int getItemPosition(Object object) {
        // Treats every existing page as changed, so notifyDataSetChanged recreates all pages from
        // the current list.
        return POSITION_NONE;
    }


}
