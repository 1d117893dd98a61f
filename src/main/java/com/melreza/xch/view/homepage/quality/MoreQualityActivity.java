/*
 * Screen with a title bar, a tab strip and a pager, where each tab is one category returned to
 * this view by the presenter. A "200" response with at least one category replaces the stored list
 * and rebuilds one MoreQualityFragment per category, then links the tabs to the pager and selects
 * the first. Failures from the presenter are shown as toasts. The callbacks return early once the
 * fragment manager is destroyed, so a late response does not touch the pager. The left title-bar
 * button closes the screen.
 */
package com.melreza.xch.view.homepage.quality;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.CustomFragmentPagerAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.quality.QueryDtlBySetcodeResponse;
import com.melreza.xch.presenter.homepage.actv.MoreAcitivitiesPresenter;
import com.melreza.xch.view.homepage.actv.view.MoreActivitiesView;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class MoreQualityActivity extends BaseActivity implements MoreActivitiesView, TabLayout.OnTabSelectedListener, OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.sliding_tabs)
    TabLayout tabQualitys;
    /**
     * Kept parallel with fragments: the title at index i belongs to the fragment at index i.
     */
    private List<String> tabQualityTypes = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.viewpager)
    ViewPager vpQuality;
    private Unbinder unbinder;
    private MoreAcitivitiesPresenter presenter;
    /**
     * Holds the categories from the last successful response; initView reads it.
     */
    private ArrayList<QueryDtlBySetcodeResponse.QueryDtlBean> types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_quality);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // The Unbinder is kept so that onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        types = new ArrayList<>();
        // The presenter gets this activity as its view and reports results through
        // queryDtlBySetCodeYDD, error and errorResult.
        presenter = new MoreAcitivitiesPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void queryDtlBySetCodeYDD(QueryDtlBySetcodeResponse queryDtlBySetcodeResponse) {
        // A response that arrives after the activity is torn down would otherwise build and attach
        // fragments to a destroyed manager.
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // Only a "200" code with a non-empty list replaces the categories. Any other result,
        // including "200" with an empty list, leaves the current tabs as they are.
        if ("200".equals(queryDtlBySetcodeResponse.getCode()) && queryDtlBySetcodeResponse.getObj() != null && queryDtlBySetcodeResponse.getObj().size() > 0) {
            types.clear();
            types.addAll(queryDtlBySetcodeResponse.getObj());
            initView();
        }
    }

    private void initView() {
        // Both lists start non-null, so clearing is the usual path; it makes a repeated response
        // rebuild the pages instead of appending to them.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        if (tabQualityTypes == null) {
            tabQualityTypes = new ArrayList<>();
        } else {
            tabQualityTypes.clear();
        }
        for (int i = 0; i < types.size(); i++) {
            QueryDtlBySetcodeResponse.QueryDtlBean queryDtlBean = types.get(i);
            // newInstance stores only the category's valueCode; the index i is not kept in its
            // arguments.
            MoreQualityFragment qualityFragment = MoreQualityFragment.newInstance(i, queryDtlBean.getValueCode());
            tabQualityTypes.add(queryDtlBean.getValueName());
            fragments.add(qualityFragment);
        }
        CustomFragmentPagerAdapter moreSightsAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabQualityTypes);
        // Keeps up to two pages on each side of the current one instantiated.
        vpQuality.setOffscreenPageLimit(2);
        vpQuality.setAdapter(moreSightsAdapter);
        // The tabs are created from the pager adapter's pages.
        tabQualitys.setupWithViewPager(vpQuality);
        tabQualitys.setTabMode(TabLayout.MODE_FIXED);
        tabQualitys.addOnTabSelectedListener(this);
        // Starts on the first category. getTabAt returns null when there is no tab at that index,
        // hence the check.
        vpQuality.setCurrentItem(0);
        TabLayout.Tab tabAt = tabQualitys.getTabAt(0);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    @Override
    public void error() {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // A failure while showing the toast is only logged, so it cannot break the callback.
        try {
            XToast.show("网络访问失败,请重试!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorResult(String message) {
        if (getContext() == null || getSupportFragmentManager() == null || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        try {
            XToast.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Returns the activity itself, so the getContext() null check in the callbacks always passes.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
