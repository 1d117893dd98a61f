/*
 * Shows more recommendations as two tabbed pages, hot and common, each a HouseServiceMoreFragment
 * created with index 0 or 1. The starting tab comes from the "type" extra set by
 * HouseServiceIndex2Activity. initData must run before initView, because initView reads the
 * fragment list and tab names it builds.
 */
package com.melreza.xch.view.homepage.hs2;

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
import com.melreza.xch.widget.other.SwitchViewPager;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 更多推荐服务页面
 */
public class HouseServiceMoreActivity extends BaseActivity  implements OnTitleBarListener, TabLayout.BaseOnTabSelectedListener {

    private Unbinder unbinder;
    private int type;
    private List<Fragment> fragments;
    private ArrayList<String> tabNames;

    @BindView(R.id.tb_title)
    MainTitleBar tbTitle;
    @BindView(R.id.sliding_tabs)
    TabLayout tabSliding;
    @BindView(R.id.vp_service_more)
    SwitchViewPager vpServiceMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_service_more);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitle.setOnTitleBarListener(this);
        tbTitle.setTitle("更多推荐");
        initData();
        initView();
    }

    private void initData() {
        // Defaults to 0, the hot tab, when the extra is absent. Only 0 and 1 match a tab.
        type = getIntent().getIntExtra("type", 0);
        tabNames = new ArrayList<>();
        // The names are in the same order as the fragments, and the pager adapter pairs them by
        // index.
        tabNames.add("热门推荐");
        tabNames.add("常用推荐");
        // The null check keeps an existing fragment list rather than adding a second pair.
        if (fragments == null) {
            fragments = new ArrayList<>();
            HouseServiceMoreFragment hotFragment = HouseServiceMoreFragment.newInstance(0);
            HouseServiceMoreFragment commonFragment = HouseServiceMoreFragment.newInstance(1);
            fragments.add(hotFragment);
            fragments.add(commonFragment);
        }
    }

    public void initView() {
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabNames);
        // A limit equal to the page count, two here, keeps both fragments alive while switching
        // tabs.
        vpServiceMore.setOffscreenPageLimit(fragments.size());
        vpServiceMore.setAdapter(adapter);
        // This creates the tabs from the adapter's titles, so getTabAt below can find them.
        tabSliding.setupWithViewPager(vpServiceMore);
        tabSliding.setTabMode(TabLayout.MODE_FIXED);
        tabSliding.addOnTabSelectedListener(this);
        // The pager and the tab strip are both set to type so that they start in agreement.
        vpServiceMore.setCurrentItem(type);
        tabSliding.getTabAt(type).select();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
