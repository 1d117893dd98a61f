/*
 * Hosts two RedPacketFragment pages in a tabbed pager under a title bar: type 1 for cash packets
 * and type 2 for exclusive packets. onCreate binds the views and registers for title-bar clicks.
 * initData then builds the fragment and tab-name lists, and initView hands them to the pager
 * adapter. The left title button closes the screen and the right one opens a description dialog.
 */
package com.melreza.xch.view.house.tab.redpacket;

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
import com.melreza.xch.widget.redpacket.RPDescDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import widget.xch.titlebar.MainTitleBar;
import widget.xch.titlebar.OnTitleBarListener;

/**
 * ============================================================
 * 描   述： 红包Tab Activity
 * ============================================================
 **/
public class RedPacketTabActivity extends BaseActivity implements OnTitleBarListener {

    @BindView(R.id.tb_titlebar)
    MainTitleBar tbTitlebar;
    @BindView(R.id.tab_redpacket)
    TabLayout tabRedpacket;
    @BindView(R.id.vp_redpacket)
    SwitchViewPager vpRedpacket;
    private Unbinder unbinder;

    private List<String> tab_names = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_tab);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        unbinder = ButterKnife.bind(this);

        tbTitlebar.setOnTitleBarListener(this);
        initData();
        initView();
    }

    private void initData() {
        // Fragments are built only when the list is empty, while the tab names are always rebuilt
        // in the same order as the fragments.
        if (fragments.size() == 0) {
            fragments = new ArrayList<>();
            RedPacketFragment fragment1 = RedPacketFragment.newInstance(1);// 现金红包
            RedPacketFragment fragment2 = RedPacketFragment.newInstance(2);// 专属红包

            fragments.add(fragment1);
            fragments.add(fragment2);
        }
        tab_names = new ArrayList<>();
        tab_names.add("现金红包");
        tab_names.add("专属红包");

    }

    private void initView() {
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, tab_names);
        // A limit of 2 with two pages keeps both fragments' views alive when switching tabs.
        vpRedpacket.setOffscreenPageLimit(2);
        vpRedpacket.setAdapter(adapter);
        tabRedpacket.setupWithViewPager(vpRedpacket);
        tabRedpacket.setTabMode(TabLayout.MODE_FIXED);

        // Index 0 opens the cash tab, and the tab is selected as well so the tab bar matches the
        // page.
        type = 0;
        vpRedpacket.setCurrentItem(type);

        TabLayout.Tab tab = tabRedpacket.getTabAt(type);
        if (tab != null) {
            tab.select();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the bound view fields.
        unbinder.unbind();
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

        RPDescDialog rpDescDialog = RPDescDialog.newInstance(null);
        rpDescDialog.show(Objects.requireNonNull(getSupportFragmentManager()), "toRpdesc");
    }


}
