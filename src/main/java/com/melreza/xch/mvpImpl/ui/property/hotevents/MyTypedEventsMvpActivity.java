/*
 * Shows the user's events as five tabs over a pager, each tab a MyEventsMvpFragment built with one
 * status value. initData fills the fragment and label lists, which must line up by index. initView
 * then hands both lists to the adapter before linking the tab strip. The presenter is created but
 * not called here, and only the back arrow among the title and tab callbacks does anything.
 */
package com.melreza.xch.mvpImpl.ui.property.hotevents;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.CustomFragmentPagerAdapter;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.MyTypedEventsIndexContact;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.MyTypedEventsIndexPresenter;
import com.melreza.xch.mvpImpl.ui.property.hotevents.fragment.MyEventsMvpFragment;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.other.SwitchViewPager;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * @desc 我的活动
 */
public class MyTypedEventsMvpActivity extends LifecycleBaseActivity<MyTypedEventsIndexContact.presenter> implements MyTypedEventsIndexContact.view, TabLayout.BaseOnTabSelectedListener, OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tab_my_events)
    TabLayout tabMyEvents;
    @BindView(R.id.vp_my_events)
    SwitchViewPager vpMyEvents;

    private Unbinder unbinder;
    private String userId;
    private String housingId;
    /**
     * Pager pages and their tab labels; index i of one list pairs with index i of the other.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_typed_activities);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        initData();
        initView();
    }

    @Override
    public MyTypedEventsIndexContact.presenter initPresenter() {
        return new MyTypedEventsIndexPresenter(this, this);
    }

    private void initData() {
        // Built only when the list is empty. The values run -1, 0, 2, 4, 3, so the fourth tab uses
        // 4 and the fifth uses 3 rather than following numeric order.
        if (fragments.size() == 0) {
            fragments = new ArrayList<>();
            // How each fragment treats the value it is given, including -1 for the first tab, is
            // decided inside MyEventsMvpFragment.
            MyEventsMvpFragment allFragment = MyEventsMvpFragment.newInstance(-1);
            MyEventsMvpFragment unpaidFragment = MyEventsMvpFragment.newInstance(0);
            MyEventsMvpFragment ticketFragment = MyEventsMvpFragment.newInstance(2);
            MyEventsMvpFragment cancelledFragment = MyEventsMvpFragment.newInstance(4);
            MyEventsMvpFragment endedFragment = MyEventsMvpFragment.newInstance(3);
            fragments.add(allFragment);
            fragments.add(unpaidFragment);
            fragments.add(ticketFragment);
            fragments.add(cancelledFragment);
            fragments.add(endedFragment);
        }

        // The labels are rebuilt on every call and must stay in the same order as the fragments
        // above.
        tabNames = new ArrayList<>();
        tabNames.add("全部");
        tabNames.add("待支付");
        tabNames.add("待验票");
        tabNames.add("已取消");
        tabNames.add("已结束");

        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initView() {
        CustomFragmentPagerAdapter mViewPagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabNames);
        // Keeps up to two pages on each side of the current one alive, so from the first tab the
        // next two fragments stay created.
        vpMyEvents.setOffscreenPageLimit(2);
        vpMyEvents.setAdapter(mViewPagerAdapter);
        tabMyEvents.setupWithViewPager(vpMyEvents);  //需要放在设置adapter后面
        tabMyEvents.setTabMode(TabLayout.MODE_FIXED);
        vpMyEvents.setCurrentItem(0);
        // The listener is added after the pager is linked, and its three handlers are empty, so
        // tab switching relies on the TabLayout and pager link alone.
        tabMyEvents.addOnTabSelectedListener(this);
    }


    @Override
    protected void onDestroy() {
        // Unbinds after the superclass teardown; the view fields are null once it returns.
        super.onDestroy();
        unbinder.unbind();
    }


    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Presenter errors are ignored on this screen.
     */
    @Override
    public void errorData(String text, String tag) {
    }

    @Override
    public Context getContext() {
        return MyTypedEventsMvpActivity.this;
    }
}
