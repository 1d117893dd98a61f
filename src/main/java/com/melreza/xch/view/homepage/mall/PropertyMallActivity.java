/*
 * Hosts the community mall as a tabbed pager with a single tab, whose page is a
 * PropertyMallFragment created with argument 1. onCreate binds the views, sets the title bar
 * listener, and reads a type extra and the cached user and housing values. initView then builds
 * the fragment list and the tab titles, attaches the adapter, links the tab bar to the pager and
 * selects the first tab.
 */
package com.melreza.xch.view.homepage.mall;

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
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.other.SwitchViewPager;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class PropertyMallActivity extends BaseActivity implements OnTitleBarListener {


    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tab_mall)
    TabLayout tabMall;
    @BindView(R.id.vp_mall)
    SwitchViewPager vpMall;

    private String userId;
    private int entryType;
    private String housingBusinessId;
    private String housingId;

    private Unbinder unbinder;
    /**
     * Tab titles, matched by index with fragments; the adapter receives both lists.
     */
    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Index of the page to open; initView sets it to 0 before using it.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_mall);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        // Defaults to 1 when the caller passes no type extra.
        entryType = getIntent().getIntExtra("type", 1);
        refreshData();
        initView();
    }

    /**
     * 数据
     */
    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingBusinessId = MMkvHelper.INSTANCE.getHousingBusinessId();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    /**
     * 界面
     */
    private void initView() {
        // Fragments are created only when the list is empty, so a repeated initView reuses the
        // existing page while the tab names are rebuilt each time.
        if (fragments.size() == 0) {
            fragments = new ArrayList<>();
            PropertyMallFragment fragment = PropertyMallFragment.newInstance(1);
            fragments.add(fragment);
        }

        tabNames = new ArrayList<>();
        tabNames.add("社区商城");

        CustomFragmentPagerAdapter mPagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabNames);
        // Keeps up to two pages alive on each side of the current one; with a single page there is
        // nothing to keep.
        vpMall.setOffscreenPageLimit(2);
        vpMall.setAdapter(mPagerAdapter);
        tabMall.setupWithViewPager(vpMall);
        tabMall.setTabMode(TabLayout.MODE_FIXED);

        type = 0;
        vpMall.setCurrentItem(type);
        // getTabAt returns null for an index with no tab, so the result is checked before
        // select().
        TabLayout.Tab tabAt = tabMall.getTabAt(type);
        if (tabAt != null) {
            tabAt.select();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }
}
