/*
 * Runs the property section as a two-page screen: a pager holding a home fragment and a mine
 * fragment, switched from a bottom navigation bar, under a title bar that shows the housing name.
 * onCreate binds the views, reads the user id, registers the navigation listener, builds the pager
 * and then posts a PropertyIndexEvent on EventBus. Each onResume reloads the user id, housing id
 * and housing name from MMkvHelper, so the title follows changes made while the screen was hidden.
 * The PropertyIndexView error callbacks are shown as toasts.
 */
package com.melreza.xch.view.homepage.property;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.smtx.lib.toast.XToast;
import com.socks.library.KLog;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.CustomFragmentPagerAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.event.homepage.PropertyIndexEvent;
import com.melreza.xch.mvpImpl.ui.property.PropertyHomeMvpFragment;
import com.melreza.xch.mvpImpl.ui.property.PropertyMineMvpFragment;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.property.view.PropertyIndexView;
import com.melreza.xch.widget.other.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * 物业首页
 */
public class PropertyIndexActivity extends BaseActivity implements ViewPager.OnPageChangeListener, PropertyIndexView, BottomNavigationView
        .OnNavigationItemSelectedListener, OnTitleBarListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.vp_container)
    NoScrollViewPager vpContainer;
    @BindView(R.id.bnv_property)
    BottomNavigationViewEx bnProperty;

    private Unbinder unbinder;

    /**
     * 页面Fragment数据
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts at -1, meaning no tab has been picked yet, so the first selection of any position,
     * including 0, still moves the pager.
     */
    private int previousPosition = -1;

    private String userId;
    private String housingId;
    private String housingName;

    /**
     * Built once in initFragment over the fragments list, with the home page at index 0 and the
     * mine page at index 1.
     */
    CustomFragmentPagerAdapter fragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_index);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must come before the title bar listener is set, because tbTitlebar is null until
        // this call fills it.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);

        // The steps run in this order, so the navigation listener is registered before the pager
        // and its fragments exist.
        initData();
        initView();
        //初始化Fragment页面
        initFragment();
    }

    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
    }

    @Override
    public void onResume() {
        super.onResume();

        KLog.d("PROPERTY_HOME_INDEX", "onResume");
        // onResume also runs after onCreate, so the title is filled from the cache on first
        // display as well as on every return.
        refreshCommunity();

    }

    private void refreshCommunity() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        housingName = MMkvHelper.INSTANCE.getHousingName();
        tbTitlebar.setTitle(housingName);
    }

    private void initView() {
        bnProperty.setOnNavigationItemSelectedListener(this);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The menu index is used directly as the page index, so the order of the menu items must
        // match the order of the fragments list.
        int position = bnProperty.getMenuItemPosition(item);
        // Re-selecting the current tab is ignored, so the pager is not reset to the page it
        // already shows.
        if (previousPosition != position) {
            previousPosition = position;
            vpContainer.setCurrentItem(position);
        }
        // Returning true lets the bottom bar show the tapped item as selected.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors a pager position back into the bottom bar, so the highlighted tab matches the
        // visible page.
        bnProperty.setCurrentItem(position);
    }

    /**
     * 初始化Fragment页面
     */
    private void initFragment() {
        fragments.add(new PropertyHomeMvpFragment());
        fragments.add(new PropertyMineMvpFragment());
        fragmentPagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 covers both pages, so neither fragment is torn down when the user switches
        // tabs.
        vpContainer.setOffscreenPageLimit(2);
        vpContainer.setAdapter(fragmentPagerAdapter);
        vpContainer.setCurrentItem(0);

        // Posted after the pager is set up; because the post is not sticky, only subscribers
        // already registered at this moment receive it.
        EventBus.getDefault().post(new PropertyIndexEvent(1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void error() {
        // Skips the toast once the fragment manager is destroyed, so a late failed request does
        // not show a message for a screen that is closing.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }

        // Any failure while showing the toast is caught and logged, so an error callback never
        // crashes the activity.
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorResult(String errMsg) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }

        try {
            XToast.show(errMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields; onDestroy runs once per instance, so the binding's
        // check against a second unbind is never reached.
        unbinder.unbind();
        super.onDestroy();
    }


    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void onLeftClick(View v) {
        // The title bar's left button closes the screen.
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }
}
