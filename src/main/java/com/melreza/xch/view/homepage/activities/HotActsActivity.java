/*
 * Screen with two tabbed pages of hot events, each a HotActivitiesFragment, the first created with
 * true and the second with false. onCreate binds the views, registers itself for title-bar clicks,
 * fills the fragment and title lists in init, and only then builds the pager in initView, because
 * the adapter is given those lists. The left title action closes the screen, and the right one
 * opens MyTypedEventsMvpActivity.
 */
package com.melreza.xch.view.homepage.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.CustomFragmentPagerAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.mvpImpl.ui.property.hotevents.MyTypedEventsMvpActivity;
import com.melreza.xch.widget.other.SwitchViewPager;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class HotActsActivity extends BaseActivity implements OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tab_hot)
    TabLayout tabHot;
    @BindView(R.id.vp_hot)
    SwitchViewPager vpHot;

    /**
     * Paired with fragments by index: index 0 is titled "未结束" and index 1 "已结束", so both lists
     * must keep the same order and length.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_acitivities);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        init();
        initView();
    }

    private void init() {
        // Fragments are created only when the list is empty, so calling init again cannot add
        // duplicates; the titles are rebuilt on every call.
        if (fragments.size() == 0) {
            fragments = new ArrayList<>();
            HotActivitiesFragment unfinishedFragment = HotActivitiesFragment.newInstance(true);
            HotActivitiesFragment finishedFragment = HotActivitiesFragment.newInstance(false);
            fragments.add(unfinishedFragment);
            fragments.add(finishedFragment);
        }

        tabs = new ArrayList<>();
        tabs.add("未结束");
        tabs.add("已结束");
    }

    private void initView() {
        //1.Viewpager

        CustomFragmentPagerAdapter customFragmentPagerAdapter
                = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        vpHot.setOffscreenPageLimit(2);
        vpHot.setAdapter(customFragmentPagerAdapter);

        //2.Tablayout
        tabHot.setupWithViewPager(vpHot);
        // Fixed mode shares the tab bar width equally between the two tabs.
        tabHot.setTabMode(TabLayout.MODE_FIXED);

        // 0 selects the first page, the one made with newInstance(true).
        status = 0;

        vpHot.setCurrentItem(status);

        // getTabAt returns null for an index with no tab, hence the check before select.
        TabLayout.Tab tabAt = tabHot.getTabAt(status);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    /**
     * Written only in initView; it is the index of the page shown first.
     */
    private int status;

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        toMyJoined();
    }

    private void toMyJoined() {
        Intent intent = new Intent(this, MyTypedEventsMvpActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound view fields, so it runs before the base class tears the
        // activity down.
        unbinder.unbind();
        super.onDestroy();
    }
}
