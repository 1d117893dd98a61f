/*
 * Hosts the repair-record list screen: a scrollable tab strip bound to a pager that holds seven
 * record fragments, each created with its own position 0 to 6. onCreate binds the views and reads
 * the cached user and housing ids. It then runs initData before initView, because the pager
 * adapter needs the fragment list and the tab titles already filled. The Intent extra "type",
 * counted from 1, picks the starting tab. Presenter errors dismiss the loading dialog and show
 * their message, and the title bar's left button finishes the activity.
 */
package com.melreza.xch.mvpImpl.ui.property.repair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.smtx.lib.toast.XToast;
import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.CustomFragmentPagerAdapter;
import com.melreza.xch.mvp.base.LifecycleBaseActivity;
import com.melreza.xch.mvpImpl.presenter.property.repair.PropertyRepairCategoryContact;
import com.melreza.xch.mvpImpl.presenter.property.repair.PropertyRepairCategoryPresenter;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.other.SwitchViewPager;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

@SuppressWarnings({"rawtypes", "unchecked", "ConstantConditions"})
public class PropertyRepairRecordMvpActivity extends LifecycleBaseActivity<PropertyRepairCategoryContact.presenter> implements PropertyRepairCategoryContact.view, OnTitleBarListener, TabLayout.BaseOnTabSelectedListener {
    private String userId;
    private String housingId;

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tab_repair_record)
    TabLayout tabRepairRecords;
    @BindView(R.id.svp_repair_records)
    SwitchViewPager svpRepairRecords;

    private Unbinder unbinder;

    // Starting tab counted from 1, taken from the "type" extra; initView subtracts one to get the
    // zero-based pager index.
    private int entryType;
    // Tab titles; the title at position i labels the fragment at position i, so this list and
    // fragments must keep the same length and order.
    private List<String> tabnames = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_record);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Binding must come before the title bar call below, since tbTitlebar stays null until
        // ButterKnife fills it.
        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();

        initData();

        initView();

    }

    private void initData() {
        // A missing "type" extra defaults to 1, which opens the first tab.
        entryType = getIntent().getIntExtra("type", 1);
        // The size check keeps fragments already in the list; a new activity starts with an empty
        // list, so all seven are built here.
        if (fragments.size() == 0) {
            // init fragments
            fragments = new ArrayList<>();
            // Each fragment's argument is its own position, which it later sends as the third
            // argument of its record query, so fragment i loads the records for tab i.
            fragments.add(PropertyRepairRecordsMvpFragment.newInstance(0));
            fragments.add(PropertyRepairRecordsMvpFragment.newInstance(1));
            fragments.add(PropertyRepairRecordsMvpFragment.newInstance(2));
            fragments.add(PropertyRepairRecordsMvpFragment.newInstance(3));
            fragments.add(PropertyRepairRecordsMvpFragment.newInstance(4));
            fragments.add(PropertyRepairRecordsMvpFragment.newInstance(5));
            fragments.add(PropertyRepairRecordsMvpFragment.newInstance(6));
        }

        // init tabnames
        tabnames = new ArrayList<>();
        tabnames.add("全部");
        tabnames.add("待查看");
        tabnames.add("待派工");
        tabnames.add("待上门");
        tabnames.add("处理中");
        tabnames.add("待评价");
        tabnames.add("已完成");
    }

    private void initView() {
        // The adapter pairs fragments and tabnames by index to supply each page and its title.
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabnames);

        // Keeps two pages on each side of the current one alive, so swiping between nearby tabs
        // does not rebuild their views.
        svpRepairRecords.setOffscreenPageLimit(2);
        // The adapter is set first because setupWithViewPager below creates one tab per adapter
        // page and takes the titles from it.
        svpRepairRecords.setAdapter(adapter);

        //绑定tablayout
        tabRepairRecords.setupWithViewPager(svpRepairRecords);
        // Scrollable mode lets the seven titles run past the screen width instead of being
        // squeezed to fit.
        tabRepairRecords.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabRepairRecords.addOnTabSelectedListener(this);
        // Example: type 4 gives index 3, the fourth tab; the pager and the tab strip are both
        // moved so they agree.
        int index = entryType - 1;
        svpRepairRecords.setCurrentItem(index);
        TabLayout.Tab tabAt = tabRepairRecords.getTabAt(index);
        // getTabAt returns null for an index below 0 or past the last tab, for example type 0 or
        // 8, and then no tab is selected here.
        if (tabAt != null) {
            tabAt.select();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null and must not be used.
        unbinder.unbind();
    }

    @Override
    public PropertyRepairCategoryContact.presenter initPresenter() {
        return new PropertyRepairCategoryPresenter(this, this);
    }

    @Override
    public void errorData(String msg, String tag) {
        dismissLoadingDialog();
        XToast.show(msg);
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

    @Override
    public Context getContext() {
        // Returns the activity itself as the Context the view contract asks for.
        return this;
    }
}
