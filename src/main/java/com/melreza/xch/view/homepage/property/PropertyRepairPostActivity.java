/*
 * Hosts two repair-report tabs, a personal repair form and a public issue form, each a fragment in
 * a SwitchViewPager linked to a TabLayout. onCreate binds views and sets the title bar listener,
 * then builds the fragment and tab-title lists before the pager adapter that consumes them. The
 * left title button closes the screen, and the right one opens the repair record list. Selecting a
 * tab stores its 1-based position in type, and the user and housing ids are read from MMkvHelper
 * into fields.
 */
package com.melreza.xch.view.homepage.property;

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
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.mvpImpl.ui.property.repair.PropertyRepairRecordMvpActivity;
import com.melreza.xch.mvpImpl.ui.property.repair.fragment.PropertyRepairPostPersonalMvpFragment;
import com.melreza.xch.mvpImpl.ui.property.repair.fragment.PropertyRepairPostPublicMvpFragment;
import com.melreza.xch.utils.cache.MMkvHelper;
import com.melreza.xch.view.homepage.property.view.PropertyRepairPostView;
import com.melreza.xch.widget.other.SwitchViewPager;

import java.util.ArrayList;
import java.util.List;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

public class PropertyRepairPostActivity extends BaseActivity implements PropertyRepairPostView, OnTitleBarListener, TabLayout.BaseOnTabSelectedListener {
    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tab_repair_type)
    TabLayout tabRepairType;
    @BindView(R.id.vp_repair)
    SwitchViewPager vpRepair;

    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private Unbinder unbinder;

    private String userId;
    private String housingId;
    private String housingName;

    /**
     * Set in onTabSelected from the tab position plus one.
     */
    private int type;//1居家报修 2公共报事



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_repair_post);

        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        // Must follow setContentView, or the bound views would not be found.
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);
        initData();
        initView();
    }

    private void refreshData() {
        userId = MMkvHelper.INSTANCE.getBoundUserIdUuid();
        housingId = MMkvHelper.INSTANCE.getHousingId();
    }

    private void initData() {
        refreshData();
        // The list starts empty, so the first create always builds both fragments; both get the
        // argument 1.
        if (fragments.size() == 0) {
            fragments = new ArrayList<>();
            PropertyRepairPostPersonalMvpFragment fragment1 = PropertyRepairPostPersonalMvpFragment.newInstance(1);
            PropertyRepairPostPublicMvpFragment fragment2 = PropertyRepairPostPublicMvpFragment.newInstance(1);
            fragments.add(fragment1);
            fragments.add(fragment2);
        }

        // Titles are added in the same order as the fragments, so tab 0 is personal and tab 1 is
        // public.
        tabNames = new ArrayList<>();
        tabNames.add("居家报修");
        tabNames.add("公共报事");
    }

    private void initView() {

        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabNames);
        // A limit of 2 covers both pages, so switching tabs never destroys the other fragment.
        vpRepair.setOffscreenPageLimit(2);
        vpRepair.setAdapter(adapter);

        // Tabs are created from the adapter's page titles, so the adapter must be set first.
        tabRepairType.setupWithViewPager(vpRepair);
        tabRepairType.setTabMode(TabLayout.MODE_FIXED);
        tabRepairType.addOnTabSelectedListener(this);
    }

    /**
     * The view interface asks for a Context, and the activity supplies itself.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void error() {
        // Skips the toast once the activity's fragment manager is destroyed, and any exception
        // from the toast is printed.
        if (getContext() != null && (getSupportFragmentManager() != null) && !getSupportFragmentManager().isDestroyed()) {
            try {
                XToast.show("网络访问失败,请重试!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorResult(String info) {
        if (getContext() != null && (getSupportFragmentManager() != null) && !getSupportFragmentManager().isDestroyed()) {
            try {
                XToast.show(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void indentifyNoData(int code, String message) {

    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        toRepairRecord();
    }

    @Override
    public void onTitleClick(View view) {

    }

    private void toRepairRecord(){
        startActivity(new Intent(getContext(), PropertyRepairRecordMvpActivity.class));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // For example, the second tab has position 1, so type becomes 2.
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
        // Views are released before the superclass tears the activity down.
        unbinder.unbind();
        super.onDestroy();
    }
}
