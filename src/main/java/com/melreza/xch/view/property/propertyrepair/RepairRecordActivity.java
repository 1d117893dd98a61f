/*
 * Shows repair records as swipeable pages under a scrollable strip of seven status tabs. onCreate
 * binds the views and builds the tab titles. It hands those titles, with the support fragment
 * manager, to PropertyRepairFragmentPagerAdapter, then links the tab strip to the pager so tab
 * taps and swipes stay in step. onDestroy releases the bindings.
 */
package com.melreza.xch.view.property.propertyrepair;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melreza.xch.R;
import com.melreza.xch.adapter.homepage.property.PropertyRepairFragmentPagerAdapter;
import com.melreza.xch.base.BaseActivity;
import com.melreza.xch.bean.response.community.CommunityBean;

import java.util.ArrayList;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * <pre>
 *     Description : 报修记录
 * </pre>
 */
public class RepairRecordActivity extends BaseActivity implements OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;

    @BindView(R.id.tab_repair_record)
    TabLayout tabRepairRecords;
    @BindView(R.id.svp_repair_records)
    ViewPager svpRepairRecords;

    private Unbinder unbinder;
    private FragmentManager fragmentManager;
    private PropertyRepairFragmentPagerAdapter pagerAdapter;
    private ArrayList<String> repairTypes;

    private CommunityBean mCommunity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_record);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);
        tbTitlebar.setOnTitleBarListener(this);


        fragmentManager = getSupportFragmentManager();

        // Tab titles in display order, from all records through each status to finished ones; the
        // same list is handed to the adapter.
        repairTypes = new ArrayList<>();
        repairTypes.add("全部");
        repairTypes.add("待查看");
        repairTypes.add("待派工");
        repairTypes.add("待上门");
        repairTypes.add("处理中");
        repairTypes.add("待评价");
        repairTypes.add("已完成");

        pagerAdapter = new PropertyRepairFragmentPagerAdapter(fragmentManager, repairTypes);

        svpRepairRecords.setAdapter(pagerAdapter);
        // Links tabs and pager both ways, so tapping a tab changes the page and swiping selects
        // the tab.
        tabRepairRecords.setupWithViewPager(svpRepairRecords);
        // Scrollable mode lets the seven titles keep their natural width instead of being squeezed
        // to fit the screen.
        tabRepairRecords.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields after the activity is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {}

    @Override
    public void onTitleClick(View v) {}
}
