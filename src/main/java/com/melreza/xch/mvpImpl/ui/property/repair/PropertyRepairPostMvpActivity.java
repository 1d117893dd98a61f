/*
 * Screen for posting a repair request, with two tabs whose pages are two separate fragments shown
 * in a pager. onCreate sets the layout and binds the views. initData then fills the fragment and
 * tab-name lists, and initView gives them to the pager adapter, so initData must run first. The
 * title bar's left button closes the screen and its right button opens the repair record screen.
 * The presenter reports failures through errorData, which shows them as a toast.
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
import com.melreza.xch.mvpImpl.presenter.property.repair.PropertyRepairPostContact;
import com.melreza.xch.mvpImpl.presenter.property.repair.PropertyRepairPostPresenter;
import com.melreza.xch.mvpImpl.ui.property.repair.fragment.PropertyRepairPostPersonalMvpFragment;
import com.melreza.xch.mvpImpl.ui.property.repair.fragment.PropertyRepairPostPublicMvpFragment;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.widget.other.SwitchViewPager;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * The activity is its own presenter view, title bar listener and tab listener, so all three kinds
 * of callback arrive on this class.
 */
public class PropertyRepairPostMvpActivity extends LifecycleBaseActivity<PropertyRepairPostContact.presenter>
        implements PropertyRepairPostContact.view, OnTitleBarListener, TabLayout.BaseOnTabSelectedListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tab_repair_type)
    TabLayout tabRepairType;
    @BindView(R.id.vp_repair)
    SwitchViewPager vpRepair;

    private Unbinder unbinder;
    private List<String> tabNames = new ArrayList<>();
    /**
     * Built in the same order as tabNames, personal fragment first and public fragment second, so
     * entries at the same position belong together.
     */
    private List<Fragment> fragments = new ArrayList<>();
    // 1-based index of the selected tab
    private int type;
    private String userId;
    private String housingId;
    private String housingName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_repair_post);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Must come after setContentView so the ids can be found, and before tbTitlebar is used on
        // the next line, because that field is null until binding.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        initData();
        initView();
    }

    @Override
    public PropertyRepairPostContact.presenter initPresenter() {
        return new PropertyRepairPostPresenter(this, this);
    }

    private void initData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
        // On a new activity the list is empty, so both fragments are created, each with the
        // argument 1; the guard stops them from being added twice if initData runs again.
        if (fragments.size() == 0) {
            fragments = new ArrayList<>();
            PropertyRepairPostPersonalMvpFragment personalFragment = PropertyRepairPostPersonalMvpFragment.newInstance(1);
            PropertyRepairPostPublicMvpFragment publicFragment = PropertyRepairPostPublicMvpFragment.newInstance(1);
            fragments.add(personalFragment);
            fragments.add(publicFragment);
        }

        // Unlike fragments, the tab names are rebuilt every time, and always hold exactly two
        // entries.
        tabNames = new ArrayList<>();
        tabNames.add("居家报修");
        tabNames.add("公共报事");
    }

    private void initView() {
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabNames);
        // With a limit of 2 and only two pages, neither fragment is dropped when the user switches
        // tabs, so whatever was entered on the other page stays.
        vpRepair.setOffscreenPageLimit(2);
        vpRepair.setAdapter(adapter);
        // Creates the tabs from the adapter and keeps the selected tab and the visible page in
        // sync in both directions.
        tabRepairType.setupWithViewPager(vpRepair);
        tabRepairType.setTabMode(TabLayout.MODE_FIXED);
        tabRepairType.addOnTabSelectedListener(this);
    }

    @Override
    public void errorData(String error, String erroCode) {
        // Any exception from showing the toast is caught and printed, so an error report cannot
        // crash the screen.
        try {
            XToast.show(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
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
        toRepairRecord();
    }

    private void toRepairRecord() {
        startActivity(new Intent(getContext(), PropertyRepairRecordMvpActivity.class));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Maps the 0-based tab position to type: position 0 gives 1 and position 1 gives 2.
        type = tab.getPosition() + 1;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the activity is torn down; unbinder is only set in
        // onCreate, so this relies on onCreate having finished.
        unbinder.unbind();
        super.onDestroy();
    }
}
