/*
 * Shows the house-repair orders on six swipeable tabs, each page a HouseServiceOrder2Fragment
 * created with its own status string. onCreate inflates the layout, binds the views, attaches the
 * title-bar listener, then runs initData and initView in that order. initData builds the tab
 * titles and fragments as two parallel lists, and initView hands both to the pager adapter and
 * links the TabLayout to the pager. The left title-bar button closes the screen, and onDestroy
 * releases the view bindings.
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
 * 房屋维修订单主页
 */
public class HouseServiceOrderCategory2Activity extends BaseActivity implements OnTitleBarListener,TabLayout.BaseOnTabSelectedListener{

    @BindView(R.id.tb_title)
    MainTitleBar tbTitle;
    @BindView(R.id.sliding_tabs)
    TabLayout tabSliding;
    @BindView(R.id.vp_orders)
    SwitchViewPager vpOrders;
    private Unbinder unbinder;
    private ArrayList<String> tabNames;
    private List<Fragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_service_order_category2);
        setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout; tbTitle is used on the next line, so the order cannot change.
        unbinder = ButterKnife.bind(this);
        tbTitle.setOnTitleBarListener(this);
        // initData must run before initView, because the adapter is built from tabNames and
        // fragments and would otherwise receive null lists.
        initData();
        initView();
    }

    private void initData() {
        // Tab titles pair with fragments by index, so this list and the fragments list must keep
        // the same length and order (six each).
        tabNames=new ArrayList<>();
        tabNames.add("全部");
        tabNames.add("待支付");
        tabNames.add("待派工");
        tabNames.add("服务中");
        tabNames.add("待确认");
        tabNames.add("已完成");


        // The null check means a second call keeps the existing fragments instead of creating new
        // ones.
        if (fragments==null){
            fragments=new ArrayList<>();
            // The letter in each variable name does not follow list order (fragmentd is added
            // first); only the add order below decides which tab shows which status string.
            HouseServiceOrder2Fragment fragmentd = HouseServiceOrder2Fragment.newInstance("-1");
            HouseServiceOrder2Fragment fragmenta = HouseServiceOrder2Fragment.newInstance("0");
            HouseServiceOrder2Fragment fragmentb = HouseServiceOrder2Fragment.newInstance("1");
            HouseServiceOrder2Fragment fragmentc = HouseServiceOrder2Fragment.newInstance("2");
            HouseServiceOrder2Fragment fragmente = HouseServiceOrder2Fragment.newInstance("4");
            HouseServiceOrder2Fragment fragmentf = HouseServiceOrder2Fragment.newInstance("5");
            fragments.add(fragmentd);
            fragments.add(fragmenta);
            fragments.add(fragmentb);
            fragments.add(fragmentc);
            fragments.add(fragmente);
            fragments.add(fragmentf);
        }
    }

    public void initView(){
        //创建ViewPager适配器
        CustomFragmentPagerAdapter pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabNames);
        //给ViewPager设置适配器
        vpOrders.setOffscreenPageLimit(2);
        // Up to two pages on each side of the current one are kept alive instead of being rebuilt
        // on every swipe.
        vpOrders.setAdapter(pagerAdapter);
        //将TabLayout和ViewPager关联起来。
        tabSliding.setupWithViewPager(vpOrders);
        // Fixed mode spreads all six tabs across the full width instead of scrolling them.
        tabSliding.setTabMode(TabLayout.MODE_FIXED);
        tabSliding.addOnTabSelectedListener(this);
        // Both the pager and the tab strip start on the first page, the "全部" tab.
        vpOrders.setCurrentItem(0);
        tabSliding.getTabAt(0).select();
    }

    /**
     * The tab callbacks do nothing; page switching comes from setupWithViewPager.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onLeftClick(View view) {
        this.finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; unbinder is assigned in onCreate.
        unbinder.unbind();
    }
}
