/*
 * Shows house-service orders in six tabs. Each tab name pairs by position with a
 * HouseServiceOrderFragment built from a status code string. A pager adapter feeds these fragments
 * to a SwitchViewPager linked to a TabLayout, and the first tab is selected at start. The left
 * title-bar button closes the screen; the tab and right-button callbacks do nothing.
 */
package com.melreza.xch.view.homepage.hs;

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
 * @ProjectName: xch
 * @Package: com.melreza.xch.view.homepage.hs
 * @Description: 家政服务订单分类
 */
public class HouseServiceOrderCategoryActivity extends BaseActivity implements OnTitleBarListener, TabLayout.BaseOnTabSelectedListener {

    @BindView(R.id.tb_title)
    MainTitleBar tbTitle;
    @BindView(R.id.sliding_tabs)
    TabLayout tabSliding;
    @BindView(R.id.vp_orders)
    SwitchViewPager vpOrders;
    private Unbinder unbinder;
    /**
     * Tab names and fragments must stay the same length and order, because index i labels fragment
     * i in the adapter.
     */
    private ArrayList<String> tabNames;
    private List<Fragment> fragments;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_service_order_category);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // The layout must be set before binding, and both must happen before initView uses the
        // bound views.
        unbinder = ButterKnife.bind(this);

        tbTitle.setOnTitleBarListener(this);

        initData();
        initView();

    }

    private void initData() {
        tabNames = new ArrayList<>();
        tabNames.add("全部");
        tabNames.add("待支付");
        tabNames.add("待派工");
        tabNames.add("服务中");
        tabNames.add("待确认");
        tabNames.add("待评价");

        // Fragments are built only while the list is null.
        if (fragments == null) {
            fragments = new ArrayList<>();
            // The codes "-1", "0", "1", "2", "4" and "5" are passed in tab order, matching the six
            // names above.
            HouseServiceOrderFragment allOrdersFragment = HouseServiceOrderFragment.newInstance("-1");
            HouseServiceOrderFragment unpaidOrdersFragment = HouseServiceOrderFragment.newInstance("0");
            HouseServiceOrderFragment undispatchedOrdersFragment = HouseServiceOrderFragment.newInstance("1");
            HouseServiceOrderFragment inServiceOrdersFragment = HouseServiceOrderFragment.newInstance("2");
            HouseServiceOrderFragment unconfirmedOrdersFragment = HouseServiceOrderFragment.newInstance("4");
            HouseServiceOrderFragment unreviewedOrdersFragment = HouseServiceOrderFragment.newInstance("5");
            fragments.add(allOrdersFragment);
            fragments.add(unpaidOrdersFragment);
            fragments.add(undispatchedOrdersFragment);
            fragments.add(inServiceOrdersFragment);
            fragments.add(unconfirmedOrdersFragment);
            fragments.add(unreviewedOrdersFragment);
        }
    }

    public void initView() {
        // The adapter receives the fragments and the names together; tab labels come from it
        // through setupWithViewPager.
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabNames);
        // Keeps up to two pages on each side of the current one alive instead of recreating them.
        vpOrders.setOffscreenPageLimit(2);
        vpOrders.setAdapter(adapter);
        tabSliding.setupWithViewPager(vpOrders);
        // Fixed mode divides the bar's width among all six tabs rather than letting them scroll.
        tabSliding.setTabMode(TabLayout.MODE_FIXED);
        tabSliding.addOnTabSelectedListener(this);
        // Opens on the first tab, the one built with code "-1", and marks that tab selected.
        vpOrders.setCurrentItem(0);
        tabSliding.getTabAt(0).select();
    }


    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the activity's own teardown.
        unbinder.unbind();
    }

    @Override
    public void onRightClick(View view) {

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
