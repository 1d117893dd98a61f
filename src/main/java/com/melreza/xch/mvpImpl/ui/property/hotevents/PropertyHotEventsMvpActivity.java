/*
 * Shows the community-activity screen as a title bar, a fixed-mode tab strip and a pager with two
 * HotEventsMvpFragment pages. The first page is built with true, for unfinished activities, and
 * the second with false, for finished ones. onCreate binds the views through ButterKnife, then
 * init builds the fragment and title lists, then initView hands them to
 * CustomFragmentPagerAdapter, so each step depends on the one before it. The title bar's left
 * button closes the screen and its right button opens MyTypedEventsMvpActivity.
 */
package com.melreza.xch.mvpImpl.ui.property.hotevents;

import android.content.Context;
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
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.PropertyHotEventsIndexContact;
import com.melreza.xch.mvpImpl.presenter.property.hotevents.PropertyHotEventsIndexPresenter;
import com.melreza.xch.mvpImpl.ui.property.hotevents.fragment.HotEventsMvpFragment;
import com.melreza.xch.widget.other.SwitchViewPager;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * @describe: 物业服务-社区活动主页
 */
public class PropertyHotEventsMvpActivity extends LifecycleBaseActivity<PropertyHotEventsIndexContact.presenter> implements PropertyHotEventsIndexContact.view, OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tab_hot)
    TabLayout tabHot;
    @BindView(R.id.vp_hot)
    SwitchViewPager vpHot;

    /**
     * Kept so onDestroy can release the bound view fields.
     */
    private Unbinder unbinder;


    /**
     * Titles and fragments pair up by index, so both lists must keep the same order: unfinished
     * first, finished second.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page selected on start; initView sets it to 0.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_acitivities);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Must come before setOnTitleBarListener, because tbTitlebar stays null until the views
        // are bound.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        // init must run before initView, since the adapter is built from the lists that init
        // fills.
        init();
        initView();

    }


    private void init() {
        // Fragments are built only while the list is empty, so a repeat call adds no duplicates;
        // the titles, by contrast, are rebuilt on every call.
        if (fragments.size() == 0) {
            fragments = new ArrayList<>();
            HotEventsMvpFragment myHotFragment = HotEventsMvpFragment.newInstance(true);
            HotEventsMvpFragment endsFragment = HotEventsMvpFragment.newInstance(false);
            fragments.add(myHotFragment);
            fragments.add(endsFragment);
        }

        tabs = new ArrayList<>();
        tabs.add("未结束");
        tabs.add("已结束");
    }

    private void initView() {
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        // With only two pages, a limit of 2 keeps both alive, so switching tabs does not rebuild a
        // fragment's view and fetch its list again.
        vpHot.setOffscreenPageLimit(2);
        vpHot.setAdapter(adapter);
        // The tab strip is filled from the pager's adapter, so the tab entries follow the titles
        // passed in.
        tabHot.setupWithViewPager(vpHot);
        tabHot.setTabMode(TabLayout.MODE_FIXED);

        status = 0;
        // Selects page 0 in both the pager and the strip; getTabAt returns null for an index out
        // of range, hence the check.
        vpHot.setCurrentItem(status);
        TabLayout.Tab tab = tabHot.getTabAt(status);
        if (tab != null) {
            tab.select();
        }

    }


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
        startActivity(new Intent(PropertyHotEventsMvpActivity.this, MyTypedEventsMvpActivity.class));
    }


    @Override
    protected void onDestroy() {
        // Nulls the three bound view fields before the base class tears down.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public PropertyHotEventsIndexContact.presenter initPresenter() {
        // The activity is passed twice, once as the context and once as the view the presenter
        // reports to.
        return new PropertyHotEventsIndexPresenter(PropertyHotEventsMvpActivity.this, this);
    }

    @Override
    public void errorData(String message, String detail) {

    }

    @Override
    public Context getContext() {
        return PropertyHotEventsMvpActivity.this;
    }
}
